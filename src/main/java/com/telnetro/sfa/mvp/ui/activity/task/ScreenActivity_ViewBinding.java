/*
 * Connects ScreenActivity's annotated fields to the views in its layout and routes clicks on the
 * two toggles and the confirm button to onViewClicked. The constructor looks up each id under the
 * given root view and fails with the quoted field description if an id is missing or has the wrong
 * type. The three clickable views are also kept here, so unbind can detach their listeners after
 * it clears the activity's fields.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class ScreenActivity_ViewBinding implements Unbinder {

    private ScreenActivity target;

    private View tvScreenNoView;
    private View tvScreenView;
    private View btnKnowView;

    @UiThread
    public ScreenActivity_ViewBinding(ScreenActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        View view;
        // One local is reused for each clickable view: it is fetched as a plain View, cast into
        // the field, remembered for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_screen_no, "field 'tvScreenNo' and method 'onViewClicked'");
        target.tvScreenNo = Utils.castView(view, R.id.tv_screen_no, "field 'tvScreenNo'", TextView.class);
        tvScreenNoView = view;
        // The listener passes the tapped view itself, so onViewClicked tells the three sources
        // apart with getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
        target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        tvScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onViewClicked'");
        target.btnKnow = Utils.castView(view, R.id.btn_know, "field 'btnKnow'", Button.class);
        btnKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.lvScreen = Utils.findRequiredViewAsType(source, R.id.lv_screen, "field 'lvScreen'", RecyclerView.class);
        target.screenSv = Utils.findRequiredViewAsType(source, R.id.screen_sv, "field 'screenSv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenActivity target = this.target;
        // unbind can run only once; a second call finds target null and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tvScreenNo = null;
        target.tvScreen = null;
        target.btnKnow = null;
        target.ll = null;
        target.lvScreen = null;
        target.screenSv = null;

        // Listeners are removed through the views remembered here, not through the activity
        // fields, because those fields were set to null just above.
        tvScreenNoView.setOnClickListener(null);
        tvScreenNoView = null;

        tvScreenView.setOnClickListener(null);
        tvScreenView = null;

        btnKnowView.setOnClickListener(null);
        btnKnowView = null;
    }
}
