/*
 * Binds the question screen's views to its fields by resource id and routes clicks on the back,
 * two commit and next-question views to onViewClicked. unbind clears every bound field and
 * detaches the four click listeners, and refuses to run a second time.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.telnetro.sfa.widget.viewpager.SimpleViewPager;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View rlBackView;
  private View endTaskQuickCommitView;
  private View endTaskLaterCommitView;
  private View questionRightView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores clicks arriving too close together, which guards against
    // double commits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.currentNO = Utils.findRequiredViewAsType(source, R.id.currentNO, "field 'currentNO'", TextView.class);
    target.xiegang = Utils.findRequiredViewAsType(source, R.id.xiegang, "field 'xiegang'", TextView.class);
    target.sumNO = Utils.findRequiredViewAsType(source, R.id.sumNO, "field 'sumNO'", TextView.class);
    target.questionViewPager = Utils.findRequiredViewAsType(source, R.id.questionViewPager, "field 'questionViewPager'", SimpleViewPager.class);
    view = Utils.findRequiredView(source, R.id.endTaskQuickCommit, "field 'endTaskQuickCommit' and method 'onViewClicked'");
    target.endTaskQuickCommit = Utils.castView(view, R.id.endTaskQuickCommit, "field 'endTaskQuickCommit'", Button.class);
    endTaskQuickCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTaskLaterCommit, "field 'endTaskLaterCommit' and method 'onViewClicked'");
    target.endTaskLaterCommit = Utils.castView(view, R.id.endTaskLaterCommit, "field 'endTaskLaterCommit'", Button.class);
    endTaskLaterCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.endTaskButtonLayout = Utils.findRequiredViewAsType(source, R.id.endTaskButtonLayout, "field 'endTaskButtonLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.questionRight, "field 'questionRight' and method 'onViewClicked'");
    target.questionRight = Utils.castView(view, R.id.questionRight, "field 'questionRight'", Button.class);
    questionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlQuestionRight = Utils.findRequiredViewAsType(source, R.id.rl_questionRight, "field 'rlQuestionRight'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Nulling target on the first call makes a second unbind fail here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.currentNO = null;
    target.xiegang = null;
    target.sumNO = null;
    target.questionViewPager = null;
    target.endTaskQuickCommit = null;
    target.endTaskLaterCommit = null;
    target.endTaskButtonLayout = null;
    target.questionRight = null;
    target.rlQuestionRight = null;
    target.wv = null;

    // Detaching the listeners stops the removed views from calling back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    endTaskQuickCommitView.setOnClickListener(null);
    endTaskQuickCommitView = null;
    endTaskLaterCommitView.setOnClickListener(null);
    endTaskLaterCommitView = null;
    questionRightView.setOnClickListener(null);
    questionRightView = null;
  }
}
