/*
 * Binds views from a MapListFrament layout into that fragment's fields and sends clicks on four
 * image buttons to the fragment's single onViewClicked handler. The constructor looks up each
 * required view by id under the given root, and fails at once if a view is absent or has the wrong
 * type. It also keeps its own references to the four clickable views. unbind reverses all of this
 * exactly once: it clears the fragment's fields, detaches the listeners through the saved
 * references and drops the target, so a second call throws.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.telnetro.sfa.R;

public class MapListFrament_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on a null value here to detect that
     * it was already called.
     */
    private MapListFrament target;

    /**
     * Kept apart from the fragment's fields so that unbind can still reach the view and remove its
     * listener after those fields have been nulled.
     */
    private View btnAutolocationView;
    private View btnHomesearchView;
    private View btnScreenView;
    private View ivMapCloseView;

    @UiThread
    public MapListFrament_ViewBinding(final MapListFrament target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException built from this description
        // string when the id is missing from the layout; the string has no other use.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_texturemapview, "field 'mMapView'", TextureMapView.class);
        target.ivMaplocation = Utils.findRequiredViewAsType(source, R.id.iv_maplocation, "field 'ivMaplocation'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_autolocation, "field 'btnAutolocation' and method 'onViewClicked'");
        target.btnAutolocation = Utils.castView(view, R.id.btn_autolocation, "field 'btnAutolocation'", ImageView.class);
        btnAutolocationView = view;
        // The debouncing listener ignores further clicks until a runnable it posts to the main
        // thread has run, so quick repeated taps reach onViewClicked once. All four buttons share
        // that one handler, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_homesearch, "field 'btnHomesearch' and method 'onViewClicked'");
        target.btnHomesearch = Utils.castView(view, R.id.btn_homesearch, "field 'btnHomesearch'", ImageView.class);
        btnHomesearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onViewClicked'");
        target.btnScreen = Utils.castView(view, R.id.btn_screen, "field 'btnScreen'", ImageView.class);
        btnScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map_close, "field 'ivMapClose' and method 'onViewClicked'");
        target.ivMapClose = Utils.castView(view, R.id.iv_map_close, "field 'ivMapClose'", ImageView.class);
        ivMapCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMapNoData = Utils.findRequiredViewAsType(source, R.id.rl_map_no_data, "field 'rlMapNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapListFrament target = this.target;
        // Guards against a second unbind. The target is cleared on the next line, so a repeated
        // call sees null here and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.ivMaplocation = null;
        target.btnAutolocation = null;
        target.btnHomesearch = null;
        target.btnScreen = null;
        target.ivMapClose = null;
        target.rlMapNoData = null;

        // The fragment's button fields were nulled above, so the saved View references are the
        // only way left to remove the listeners. Without this step each view would keep an
        // anonymous listener that holds the fragment.
        btnAutolocationView.setOnClickListener(null);
        btnAutolocationView = null;
        btnHomesearchView.setOnClickListener(null);
        btnHomesearchView = null;
        btnScreenView.setOnClickListener(null);
        btnScreenView = null;
        ivMapCloseView.setOnClickListener(null);
        ivMapCloseView = null;
    }
}
