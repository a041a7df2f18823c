/*
 * Binds the name and number text views of a CheckAdapter row by id and releases them on unbind.
 * Both ids must exist in the row layout as TextViews, or binding fails with an error naming the
 * field.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class CheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewHolder target;

  @UiThread
  public CheckAdapter$ViewHolder_ViewBinding(CheckAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
  }
}
