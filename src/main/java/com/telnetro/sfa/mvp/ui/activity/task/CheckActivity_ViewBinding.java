/*
 * Connects CheckActivity's six view fields to views found by id under a source view. Clicks on the
 * close icon and the send-mail row are routed to onViewClicked. The constructor binds everything
 * once. unbind nulls the activity's fields and removes both listeners, and it may only be called
 * once.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  /**
   * Raw references to the two clickable views, kept so unbind can detach their listeners after the
   * typed fields are nulled.
   */
  private View ivCloseView;

  private View rlSendmailView;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws, with the quoted field name used in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Clicks arriving before the debouncer's posted reset has run are ignored, so a double tap on
    // close or send-mail is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views only need a typed reference, so they are found and cast in one call with no
    // listener.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvSendmail = Utils.findRequiredViewAsType(source, R.id.tv_sendmail, "field 'tvSendmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sendmail, "field 'rlSendmail' and method 'onViewClicked'");
    target.rlSendmail = Utils.castView(view, R.id.rl_sendmail, "field 'rlSendmail'", RelativeLayout.class);
    rlSendmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rl = null;
    target.rlCheck = null;
    target.ll = null;
    target.tvSendmail = null;
    target.rlSendmail = null;

    // The listeners hold the activity captured at construction, so removing them is what stops
    // clicks from reaching onViewClicked after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlSendmailView.setOnClickListener(null);
    rlSendmailView = null;
  }
}
