/*
 * Acts as Butter Knife's Unbinder for PagingQuestionFragment: it assigns the fragment's four bound
 * view fields from a layout and clears them again.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class PagingQuestionFragment_ViewBinding implements Unbinder {
  private PagingQuestionFragment target;

  @UiThread
  public PagingQuestionFragment_ViewBinding(PagingQuestionFragment target, View source) {
    this.target = target;

    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.fenyeLayoutPinlei = Utils.findRequiredViewAsType(source, R.id.fenyeLayoutPinlei, "field 'fenyeLayoutPinlei'", LinearLayout.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works only once: the target is cleared first, so a second call throws IllegalStateException,
    // and the fields are then nulled so the fragment no longer holds the views.
    PagingQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.ivAnswer = null;
    target.fenyeLayoutPinlei = null;
    target.taskPhoto = null;
  }
}
