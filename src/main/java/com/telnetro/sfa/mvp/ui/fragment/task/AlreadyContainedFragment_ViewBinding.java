/*
 * Binds AlreadyContainedFragment's four view fields by resource ID from the inflated root view and
 * clears them again on unbind. findRequiredViewAsType throws if an ID is missing or the view has a
 * different type, so the layout must contain all four views.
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

public class AlreadyContainedFragment_ViewBinding implements Unbinder {
  private AlreadyContainedFragment target;

  @UiThread
  public AlreadyContainedFragment_ViewBinding(AlreadyContainedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spRefreshLayout, "field 'spRefreshLayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyContainedFragment target = this.target;
    // unbind may run only once. The target reference is nulled before the fields are cleared, so a
    // second call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.spRefreshLayout = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
