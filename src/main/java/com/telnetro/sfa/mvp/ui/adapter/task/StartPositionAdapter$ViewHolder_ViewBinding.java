/*
 * Looks up the icon and the two text views of a StartPositionAdapter row by resource id and clears
 * them on unbind.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class StartPositionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StartPositionAdapter.ViewHolder target;

  @UiThread
  public StartPositionAdapter$ViewHolder_ViewBinding(StartPositionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The iv_name view is an ImageView here, unlike the TextView of the same id in the route-plan
    // row; each lookup throws if item_start_postion lacks the id or the class differs.
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPostion'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPositionAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivName = null;
    target.tvPostion = null;
    target.tvName = null;
  }
}
