/*
 * Connects CompletionQuestionFragment's view fields to the inflated layout and clears them again.
 * The constructor looks up each of the nine views by id and assigns it to the fragment. unbind
 * sets the same fields to null so the fragment holds no views once it is unbound.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class CompletionQuestionFragment_ViewBinding implements Unbinder {
  private CompletionQuestionFragment target;

  @UiThread
  public CompletionQuestionFragment_ViewBinding(CompletionQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.secondTaskEdit = Utils.findRequiredViewAsType(source, R.id.secondTaskEdit, "field 'secondTaskEdit'", EditText.class);
    target.minZhi = Utils.findRequiredViewAsType(source, R.id.minZhi, "field 'minZhi'", TextView.class);
    target.seekbarSelf = Utils.findRequiredViewAsType(source, R.id.seekbar_self, "field 'seekbarSelf'", SeekBar.class);
    target.maxZhi = Utils.findRequiredViewAsType(source, R.id.maxZhi, "field 'maxZhi'", TextView.class);
    target.seekBarLayout = Utils.findRequiredViewAsType(source, R.id.seekBarLayout, "field 'seekBarLayout'", RelativeLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionQuestionFragment target = this.target;
    // A second unbind is rejected: target is cleared just below, so any later call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswer = null;
    target.taskTitle = null;
    target.secondTaskEdit = null;
    target.minZhi = null;
    target.seekbarSelf = null;
    target.maxZhi = null;
    target.seekBarLayout = null;
    target.keyboardView = null;
    target.taskPhoto = null;
  }
}
