/*
 * Attaches the six views of a not-included task row to NotIncludeAdapter.ViewHolder by id and
 * detaches them again in unbind. Every lookup is required and typed, so the layout must hold
 * tv_add and the other ids with the listed widget classes, including a RelativeLayout for rl_name.
 * The binding supports a single unbind.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class NotIncludeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotIncludeAdapter.ViewHolder target;

  @UiThread
  public NotIncludeAdapter$ViewHolder_ViewBinding(NotIncludeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPostion'", TextView.class);
    target.tvPostionName = Utils.findRequiredViewAsType(source, R.id.tv_postion_name, "field 'tvPostionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotIncludeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw, and the field resets that follow drop the
    // holder's references to the row views.
    this.target = null;

    target.ivRecommend = null;
    target.tvAdd = null;
    target.tvName = null;
    target.rlName = null;
    target.tvPostion = null;
    target.tvPostionName = null;
  }
}
