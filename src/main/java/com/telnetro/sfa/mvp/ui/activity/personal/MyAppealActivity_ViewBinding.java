/*
 * Butter Knife binding for MyAppealActivity. The constructor fills six view fields from the source
 * view and routes date-icon clicks to onViewClicked. unbind clears those fields and the listener,
 * and throws if called a second time.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAppealActivity_ViewBinding implements Unbinder {
  private MyAppealActivity target;

  /**
   * Only the date icon gets a listener, so it is the only view kept for detaching in unbind.
   */
  private View ivDateView;

  @UiThread
  public MyAppealActivity_ViewBinding(MyAppealActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing or of the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spRefreshLayout, "field 'spRefreshLayout'", SmartRefreshLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    // Butter Knife's debouncing wrapper ignores clicks that follow one another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppealActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.spRefreshLayout = null;
    target.ivNodata = null;
    target.ivDate = null;

    ivDateView.setOnClickListener(null);
    ivDateView = null;
  }
}
