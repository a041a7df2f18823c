/*
 * Looks up the name and count text, the AmountView and the warning icon of a
 * PurchaseSurfaceAdapter row by resource id, and clears those references on unbind.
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
import com.telnetro.sfa.widget.AmountView;

public class PurchaseSurfaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Row currently bound; null after unbind, which makes any further unbind throw.
   */
  private PurchaseSurfaceAdapter.ViewHolder target;

  @UiThread
  public PurchaseSurfaceAdapter$ViewHolder_ViewBinding(PurchaseSurfaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_purchasesurface lacks the id or holds a view of another class, so
    // all four ids must stay in that layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.avNumber = Utils.findRequiredViewAsType(source, R.id.av_number, "field 'avNumber'", AmountView.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSurfaceAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so calling unbind twice throws
    // IllegalStateException instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.avNumber = null;
    target.ivWarning = null;
  }
}
