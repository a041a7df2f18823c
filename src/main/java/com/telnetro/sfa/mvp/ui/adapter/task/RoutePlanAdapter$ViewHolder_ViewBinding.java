/*
 * Looks up the three TextViews of a RoutePlanAdapter row by resource id and clears them on unbind.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class RoutePlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoutePlanAdapter.ViewHolder target;

  @UiThread
  public RoutePlanAdapter$ViewHolder_ViewBinding(RoutePlanAdapter.ViewHolder target, View source) {
    this.target = target;

    // The iv_name view is looked up as a TextView, matching the field type; a lookup throws if
    // item_route_plan lacks the id or the class differs.
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanAdapter.ViewHolder target = this.target;
    // Clearing the target first means a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivName = null;
    target.tvName = null;
    target.tvPostion = null;
  }
}
