/*
 * Finds the progress bar and container frame of a DataFragment in its root view by id, failing if
 * either is missing or of the wrong type, and nulls both on unbind. A second unbind throws because
 * the first one clears the target reference.
 */
package com.telnetro.sfa.mvp.ui.fragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    // flNetView is the container that initWebView adds the WebView to.
    target.flNetView = Utils.findRequiredViewAsType(source, R.id.fl_net_view, "field 'flNetView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWeb = null;
    target.flNetView = null;
  }
}
