/*
 * Wires each view field of a TaskListAdapter.ViewHolder to its view in the inflated row, and
 * clears the fields again on unbind. The constructor looks up every view by id inside the given
 * source view and fails if one is missing or has the wrong type. It keeps the holder so that
 * unbind can release it exactly once.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding sets; it becomes null after unbind, which marks the binding
   * as released.
   */
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast;
    // the quoted field name goes into that error message.
    target.ivIconShop = Utils.findRequiredViewAsType(source, R.id.iv_icon_shop, "field 'ivIconShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.ivIconLocation = Utils.findRequiredViewAsType(source, R.id.iv_icon_location, "field 'ivIconLocation'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconShop = null;
    target.tvShopName = null;
    target.tvSurplusNum = null;
    target.ivIconLocation = null;
    target.tvLocationName = null;
    target.llTask = null;
  }
}
