/*
 * Attaches QuestionPinleiActivity's annotated fields to views found under the given root and sends
 * bt_done clicks to onViewClicked through a debouncing listener. unbind clears every field and
 * detaches the listener. It can run only once, and a second call throws.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class QuestionPinleiActivity_ViewBinding implements Unbinder {
  private QuestionPinleiActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View viewBtDone;

  @UiThread
  public QuestionPinleiActivity_ViewBinding(final QuestionPinleiActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dongtaiLayoutPinlei = Utils.findRequiredViewAsType(source, R.id.dongtaiLayoutPinlei, "field 'dongtaiLayoutPinlei'", LinearLayout.class);
    // A single lookup serves both the btDone field and the click handler. A missing view throws
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onViewClicked'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    viewBtDone = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession after one
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPinleiActivity target = this.target;
    // The target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.dongtaiLayoutPinlei = null;
    target.btDone = null;
    target.llDone = null;

    viewBtDone.setOnClickListener(null);
    viewBtDone = null;
  }
}
