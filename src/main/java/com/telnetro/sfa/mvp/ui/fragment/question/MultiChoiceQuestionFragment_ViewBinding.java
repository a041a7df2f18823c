/*
 * Assigns MultiChoiceQuestionFragment's four annotated view fields from the inflated layout,
 * throwing when a required view is missing or of the wrong type. unbind clears them again; no
 * click handlers are wired here.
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

public class MultiChoiceQuestionFragment_ViewBinding implements Unbinder {
  private MultiChoiceQuestionFragment target;

  @UiThread
  public MultiChoiceQuestionFragment_ViewBinding(MultiChoiceQuestionFragment target, View source) {
    this.target = target;

    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.sevenTaskContent = Utils.findRequiredViewAsType(source, R.id.sevenTaskContent, "field 'sevenTaskContent'", LinearLayout.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChoiceQuestionFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswer = null;
    target.taskTitle = null;
    target.sevenTaskContent = null;
    target.taskPhoto = null;
  }
}
