/*
 * Connects ImageShowActivity's PhotoView field to its layout and clears it again. The constructor
 * finds iv_imageshow in the given root view and stores it as a PhotoView in ivImageshow;
 * findRequiredViewAsType fails if the view is missing. unbind nulls both the target and the field.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

import uk.co.senab.photoview.PhotoView;

public class ImageShowActivity_ViewBinding implements Unbinder {
  private ImageShowActivity target;

  @UiThread
  public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
    this.target = target;

    target.ivImageshow = Utils.findRequiredViewAsType(source, R.id.iv_imageshow, "field 'ivImageshow'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageShowActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageshow = null;
  }
}
