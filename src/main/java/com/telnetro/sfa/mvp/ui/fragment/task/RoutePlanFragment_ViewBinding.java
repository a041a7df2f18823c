/*
 * Wires the views that RoutePlanFragment declares into its fields and sends clicks on the
 * start-position label and the use-route button to its onViewClicked. Each required view is looked
 * up by id under the layout root, and the constructor fails at once if a view is missing or has
 * another type. The two clickable views are also kept in this object, so unbind can detach their
 * listeners after the fragment's fields are nulled. unbind works once and throws if it is called
 * again.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.telnetro.sfa.R;
import com.yinglan.scrolllayout.ScrollLayout;

public class RoutePlanFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and the marker unbind checks to reject a second
     * call.
     */
    private RoutePlanFragment target;

    /**
     * Saved here because the fragment's own field for this view is nulled before its listener is
     * removed.
     */
    private View tvMinePostionView;
    private View tvUseRouteView;

    @UiThread
    public RoutePlanFragment_ViewBinding(final RoutePlanFragment target, View source) {
        this.target = target;

        target.tvStartingPosition = Utils.findRequiredViewAsType(source, R.id.tv_starting_position, "field 'tvStartingPosition'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_mine_postion, "field 'tvMinePostion' and method 'onViewClicked'");
        target.tvMinePostion = Utils.castView(view, R.id.tv_mine_postion, "field 'tvMinePostion'", TextView.class);
        tvMinePostionView = view;
        // The debouncing listener ignores further clicks until a runnable it posts to the main
        // thread has run, so a fast double tap reaches onViewClicked once rather than opening
        // StartPositionActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_route, "field 'tvUseRoute' and method 'onViewClicked'");
        target.tvUseRoute = Utils.castView(view, R.id.tv_use_route, "field 'tvUseRoute'", TextView.class);
        tvUseRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlUseRoute = Utils.findRequiredViewAsType(source, R.id.rl_use_route, "field 'rlUseRoute'", RelativeLayout.class);
        target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextureMapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
        target.routeMap = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'routeMap'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoutePlanFragment target = this.target;
        // The target is cleared right after this check, so any later call reaches it with null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartingPosition = null;
        target.tvMinePostion = null;
        target.tvUseRoute = null;
        target.rlUseRoute = null;
        target.tvMap = null;
        target.recyclerView = null;
        target.rlNodata = null;
        target.mScrollLayout = null;
        target.routeMap = null;

        // Detaching through the saved references releases the listeners, which capture the
        // fragment, so the views no longer hold it.
        tvMinePostionView.setOnClickListener(null);
        tvMinePostionView = null;
        tvUseRouteView.setOnClickListener(null);
        tvUseRouteView = null;
    }
}
