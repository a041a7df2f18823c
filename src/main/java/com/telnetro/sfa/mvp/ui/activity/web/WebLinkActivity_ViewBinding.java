/*
 * Binds and unbinds the view fields of a WebLinkActivity. The constructor finds five views under
 * the source view by id and stores them on the activity, and unbind clears those fields again. The
 * binding keeps a reference to the activity only until unbind, which may run once.
 */
package com.telnetro.sfa.mvp.ui.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class WebLinkActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; it is set to null by unbind, which marks
   * the binding as cleared.
   */
  private WebLinkActivity target;

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type, so
    // the layout must contain all five ids.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mLayoutBack'", RelativeLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvTitle = null;
    target.mLayoutBack = null;
    target.mLayoutTitle = null;
  }
}
