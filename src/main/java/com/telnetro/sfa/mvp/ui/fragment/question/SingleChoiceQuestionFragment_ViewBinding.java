/*
 * Acts as Butter Knife's Unbinder for SingleChoiceQuestionFragment: it assigns the fragment's five
 * bound view fields, including the custom SimpleRadioGroup, from the layout and clears them on
 * unbind.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.telnetro.sfa.widget.SimpleRadioGroup;

public class SingleChoiceQuestionFragment_ViewBinding implements Unbinder {
  private SingleChoiceQuestionFragment target;

  @UiThread
  public SingleChoiceQuestionFragment_ViewBinding(SingleChoiceQuestionFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing under source or the
    // view is of another type.
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.fiveTaskRadioGroup = Utils.findRequiredViewAsType(source, R.id.fiveTaskRadioGroup, "field 'fiveTaskRadioGroup'", SimpleRadioGroup.class);
    target.otherAnswer = Utils.findRequiredViewAsType(source, R.id.otherAnswer, "field 'otherAnswer'", EditText.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException because the target is cleared before the fields
    // are nulled.
    SingleChoiceQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswer = null;
    target.taskTitle = null;
    target.fiveTaskRadioGroup = null;
    target.otherAnswer = null;
    target.taskPhoto = null;
  }
}
