/*
 * Binds OtherTaskActivity's four view fields to views found by id under a source view. There are
 * no click listeners, so unbind only has to null those fields after checking that it has not
 * already run.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class OtherTaskActivity_ViewBinding implements Unbinder {
  private OtherTaskActivity target;

  @UiThread
  public OtherTaskActivity_ViewBinding(OtherTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherTaskActivity target = this.target;
    // Calling unbind a second time throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.flContainer = null;
    target.tlTabs = null;
  }
}
