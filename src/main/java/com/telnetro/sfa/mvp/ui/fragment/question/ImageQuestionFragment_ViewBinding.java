/*
 * Binds ImageQuestionFragment's annotated view fields to views found by id under the given root,
 * and sends clicks on both clickable views to its onViewClicked through debouncing listeners.
 * unbind reverses this: it nulls each field, detaches the listeners and throws if called twice.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

/**
 * Holds the target and the two clickable views so that unbind can remove their listeners.
 */
public class ImageQuestionFragment_ViewBinding implements Unbinder {
  private ImageQuestionFragment target;

  private View viewEndTaskTakePhoto;

  private View viewUploadPhoto;

  @UiThread
  public ImageQuestionFragment_ViewBinding(final ImageQuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
    target.endTaskContent = Utils.findRequiredViewAsType(source, R.id.endTaskContent, "field 'endTaskContent'", EditText.class);
    // The view is kept apart from the field so its listener can still be cleared after the field
    // is nulled.
    view = Utils.findRequiredView(source, R.id.endTaskTakePhoto, "field 'endTaskTakePhoto' and method 'onViewClicked'");
    target.endTaskTakePhoto = Utils.castView(view, R.id.endTaskTakePhoto, "field 'endTaskTakePhoto'", Button.class);
    viewEndTaskTakePhoto = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing one
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto' and method 'onViewClicked'");
    target.uploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'uploadPhoto'", ImageView.class);
    viewUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnRelativelayout = Utils.findRequiredViewAsType(source, R.id.btn_relativelayout, "field 'btnRelativelayout'", LinearLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageQuestionFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswer = null;
    target.taskTitle = null;
    target.taskPhoto = null;
    target.endTaskContent = null;
    target.endTaskTakePhoto = null;
    target.uploadPhoto = null;
    target.btnRelativelayout = null;
    target.tvSurplus = null;

    viewEndTaskTakePhoto.setOnClickListener(null);
    viewEndTaskTakePhoto = null;
    viewUploadPhoto.setOnClickListener(null);
    viewUploadPhoto = null;
  }
}
