/*
 * Looks up the label and checkbox of a ScreenAdapter row by resource id and clears them on unbind.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class ScreenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ViewHolder target;

  @UiThread
  public ScreenAdapter$ViewHolder_ViewBinding(ScreenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_screen lacks the id or holds a view of another class.
    target.itemScreenTv = Utils.findRequiredViewAsType(source, R.id.item_screen_tv, "field 'itemScreenTv'", TextView.class);
    target.itemScreenCb = Utils.findRequiredViewAsType(source, R.id.item_screen_cb, "field 'itemScreenCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenAdapter.ViewHolder target = this.target;
    // Nulling the target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemScreenTv = null;
    target.itemScreenCb = null;
  }
}
