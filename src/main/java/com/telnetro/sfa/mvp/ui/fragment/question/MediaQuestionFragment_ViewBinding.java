/*
 * Connects MediaQuestionFragment's annotated view fields and click handler to the inflated layout.
 * The constructor looks up each view by id and throws when a required view is missing or of the
 * wrong type. It wires both recordVideo and mediaPlay to onViewClicked. unbind reverses all of
 * this once, clearing the fields and the listeners.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class MediaQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MediaQuestionFragment target;

  /**
   * Kept so that unbind can detach the listener after the fragment's own field is cleared.
   */
  private View recordVideoView;

  private View mediaPlayView;

  @UiThread
  public MediaQuestionFragment_ViewBinding(final MediaQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recordVideo, "field 'recordVideo' and method 'onViewClicked'");
    target.recordVideo = Utils.castView(view, R.id.recordVideo, "field 'recordVideo'", ImageView.class);
    recordVideoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a double tap doesn't start recording or preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mediaPlay, "field 'mediaPlay' and method 'onViewClicked'");
    target.mediaPlay = Utils.castView(view, R.id.mediaPlay, "field 'mediaPlay'", ImageView.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaQuestionFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswer = null;
    target.taskTitle = null;
    target.taskPhoto = null;
    target.recordVideo = null;
    target.ivVideo = null;
    target.mediaPlay = null;
    target.rlPlay = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    recordVideoView.setOnClickListener(null);
    recordVideoView = null;
    mediaPlayView.setOnClickListener(null);
    mediaPlayView = null;
  }
}
