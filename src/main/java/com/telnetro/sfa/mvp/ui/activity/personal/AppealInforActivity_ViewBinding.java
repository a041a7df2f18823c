/*
 * Binds AppealInforActivity's four layout views (title, toolbar, progress bar and frame) and
 * clears them in unbind. The WebView field is not bound here, because the activity creates it in
 * code.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

/**
 * Binds AppealInforActivity's views. It sets no listeners, so unbind() only clears the fields.
 */
public class AppealInforActivity_ViewBinding implements Unbinder {
  private AppealInforActivity target;

  @UiThread
  public AppealInforActivity_ViewBinding(AppealInforActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view
    // there has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.flNetView = Utils.findRequiredViewAsType(source, R.id.fl_net_view, "field 'flNetView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealInforActivity target = this.target;
    // unbind may run only once; target is nulled before the fields are cleared, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.pbWeb = null;
    target.flNetView = null;
  }
}
