/*
 * Looks up the three views of an information list row by id and stores them in the
 * InformationAdapter.ViewHolder fields, then clears them again on unbind. The constructor needs a
 * view that contains all three ids, and unbind may be called only once.
 */
package com.telnetro.sfa.mvp.ui.adapter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class InformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationAdapter.ViewHolder target;

  @UiThread
  public InformationAdapter$ViewHolder_ViewBinding(InformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTuoyuan = Utils.findRequiredViewAsType(source, R.id.iv_tuoyuan, "field 'ivTuoyuan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTime = null;
    target.ivTuoyuan = null;
  }
}
