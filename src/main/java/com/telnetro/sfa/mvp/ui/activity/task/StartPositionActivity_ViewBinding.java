/*
 * Binds StartPositionActivity's fields to its layout and makes the city label clickable. Every id
 * is looked up under the root view given to the constructor, and a missing or wrongly typed view
 * fails at once with the quoted description. Only the city label gets a listener, so it is the one
 * view kept here for unbind to detach.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class StartPositionActivity_ViewBinding implements Unbinder {

    private StartPositionActivity target;

    private View tvLocationView;

    @UiThread
    public StartPositionActivity_ViewBinding(StartPositionActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        // Bound as a plain View, so no type check applies to it.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvPostionUse = Utils.findRequiredViewAsType(source, R.id.tv_postion_use, "field 'tvPostionUse'", TextView.class);
        target.rlUseRoute = Utils.findRequiredViewAsType(source, R.id.rl_use_route, "field 'rlUseRoute'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartPositionActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvLocation = null;
        target.ivLocation = null;
        target.view = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tvPostionUse = null;
        target.rlUseRoute = null;

        // The listener is removed through the reference kept here, because target.tvLocation was
        // set to null above.
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
    }
}
