/*
 * Finds the seven views of an appeal list row by id and assigns them to the matching
 * MyAppealAdapter.ViewHolder fields, then sets them back to null on unbind. Each lookup is
 * required: a missing id or a view of another type stops binding with an error that names the
 * field from the quoted string. Binding happens once per holder, and unbind works only once.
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

public class MyAppealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAppealAdapter.ViewHolder target;

  @UiThread
  public MyAppealAdapter$ViewHolder_ViewBinding(MyAppealAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMyappealTime = Utils.findRequiredViewAsType(source, R.id.iv_myappeal_time, "field 'ivMyappealTime'", ImageView.class);
    target.tvMyappeal = Utils.findRequiredViewAsType(source, R.id.tv_myappeal, "field 'tvMyappeal'", TextView.class);
    target.tvMyappealTime = Utils.findRequiredViewAsType(source, R.id.tv_myappeal_time, "field 'tvMyappealTime'", TextView.class);
    target.tvMyappealType = Utils.findRequiredViewAsType(source, R.id.tv_myappeal_type, "field 'tvMyappealType'", TextView.class);
    target.ivMyappealStore = Utils.findRequiredViewAsType(source, R.id.iv_myappeal_store, "field 'ivMyappealStore'", ImageView.class);
    target.tvMyappealStore = Utils.findRequiredViewAsType(source, R.id.tv_myappeal_store, "field 'tvMyappealStore'", TextView.class);
    target.tvMyappealStoreName = Utils.findRequiredViewAsType(source, R.id.tv_myappeal_store_name, "field 'tvMyappealStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppealAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently doing
    // nothing, and the holder stops keeping the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyappealTime = null;
    target.tvMyappeal = null;
    target.tvMyappealTime = null;
    target.tvMyappealType = null;
    target.ivMyappealStore = null;
    target.tvMyappealStore = null;
    target.tvMyappealStoreName = null;
  }
}
