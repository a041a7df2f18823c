/*
 * Binds the four views that NotIncludedFragment declares with @BindView from an inflated layout
 * and clears them again on unbind. Each lookup fails during construction if its id is missing or
 * the view has another type. No click handlers are attached here, so unbind only needs to null the
 * four fields and release the target, and a second call to unbind throws.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotIncludedFragment_ViewBinding implements Unbinder {
    private NotIncludedFragment target;

    @UiThread
    public NotIncludedFragment_ViewBinding(NotIncludedFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.spRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spRefreshLayout, "field 'spRefreshLayout'", SmartRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotIncludedFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.spRefreshLayout = null;
        target.tvNodata = null;
        target.rlNodata = null;
    }
}
