/*
 * Connects SplicingdetailsActivity's twenty view fields to views found by id under a source view,
 * and routes clicks on eleven of them to the activity's single onViewClicked method. The
 * constructor does all lookups, casts and listener wiring in one pass. unbind reverses it: it
 * nulls every field on the activity and detaches each listener. The object must be constructed
 * once and unbound at most once, because a second unbind throws.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class SplicingdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared and is the
   * guard against a second unbind.
   */
  private SplicingdetailsActivity target;

  /**
   * Each field of this kind keeps the raw clickable view so unbind can still remove its listener
   * after the typed field on the activity has been nulled.
   */
  private View rlBackView;

  private View tvSubtitleView;

  private View llSplicingdetailsView;

  private View splicingCompleteView;

  private View splicingIvView;

  private View splicingStartView;

  private View ivNextrowView;

  private View rlSplicingCheckView;

  private View tvDirectionCheckView;

  private View ivFirstTakePictureView;

  private View rlSelectPictureView;

  /**
   * Each required lookup throws if the id is missing from the source view or the view has the
   * wrong class, and the description string names the field in that error. One absent view
   * therefore aborts binding partway, leaving some fields set and others not.
   */
  @UiThread
  public SplicingdetailsActivity_ViewBinding(SplicingdetailsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern. The view is found once as a plain View, cast into the
    // activity's typed field, and stored raw here so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks until a message it posts after the first
    // click has run on the main thread, so a quick double tap normally reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the activity must tell
        // the eleven sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one call, and no raw reference is kept
    // because there is no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle' and method 'onViewClicked'");
    target.tv_subtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    tvSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_splicingdetails, "field 'llSplicingdetails' and method 'onViewClicked'");
    target.llSplicingdetails = Utils.castView(view, R.id.ll_splicingdetails, "field 'llSplicingdetails'", LinearLayout.class);
    llSplicingdetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.splicing_complete, "field 'splicingComplete' and method 'onViewClicked'");
    target.splicingComplete = Utils.castView(view, R.id.splicing_complete, "field 'splicingComplete'", TextView.class);
    splicingCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.splicing_iv, "field 'splicingIv' and method 'onViewClicked'");
    target.splicingIv = Utils.castView(view, R.id.splicing_iv, "field 'splicingIv'", ImageView.class);
    splicingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.warningIv = Utils.findRequiredViewAsType(source, R.id.warning_iv, "field 'warningIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.splicing_start, "field 'splicingStart' and method 'onViewClicked'");
    target.splicingStart = Utils.castView(view, R.id.splicing_start, "field 'splicingStart'", TextView.class);
    splicingStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nextrow, "field 'ivNextrow' and method 'onViewClicked'");
    target.ivNextrow = Utils.castView(view, R.id.iv_nextrow, "field 'ivNextrow'", ImageView.class);
    ivNextrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // splicingView is stored as a plain View with no cast, so any view class under that id is
    // accepted.
    target.splicingView = Utils.findRequiredView(source, R.id.splicing_view, "field 'splicingView'");
    target.llAddView = Utils.findRequiredViewAsType(source, R.id.ll_add_view, "field 'llAddView'", LinearLayout.class);
    target.splicingcheckIv = Utils.findRequiredViewAsType(source, R.id.splicingcheck_iv, "field 'splicingcheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_splicing_check, "field 'rlSplicingCheck' and method 'onViewClicked'");
    target.rlSplicingCheck = Utils.castView(view, R.id.rl_splicing_check, "field 'rlSplicingCheck'", RelativeLayout.class);
    rlSplicingCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRightleft = Utils.findRequiredViewAsType(source, R.id.iv_rightleft, "field 'ivRightleft'", ImageView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_direction_check, "field 'tv_direction_check' and method 'onViewClicked'");
    target.tv_direction_check = Utils.castView(view, R.id.tv_direction_check, "field 'tv_direction_check'", TextView.class);
    tvDirectionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_takePicture, "field 'ivFirstTakePicture' and method 'onViewClicked'");
    target.ivFirstTakePicture = Utils.castView(view, R.id.iv_first_takePicture, "field 'ivFirstTakePicture'", ImageView.class);
    ivFirstTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_picture, "field 'rlSelectPicture' and method 'onViewClicked'");
    target.rlSelectPicture = Utils.castView(view, R.id.rl_select_picture, "field 'rlSelectPicture'", RelativeLayout.class);
    rlSelectPictureView = view;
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
    SplicingdetailsActivity target = this.target;
    // Unbinding twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's views so that a failure later in this method
    // still leaves the binding marked as cleared.
    this.target = null;

    // After this point the activity's view fields read as null, so any code touching them after
    // unbind must check for that.
    target.rlBack = null;
    target.tvTitle = null;
    target.tv_subtitle = null;
    target.llSplicingdetails = null;
    target.splicingComplete = null;
    target.splicingIv = null;
    target.warningIv = null;
    target.splicingStart = null;
    target.rlLayout = null;
    target.llLayout = null;
    target.ivNextrow = null;
    target.splicingView = null;
    target.llAddView = null;
    target.splicingcheckIv = null;
    target.rlSplicingCheck = null;
    target.ivRightleft = null;
    target.tv_direction = null;
    target.tv_direction_check = null;
    target.ivFirstTakePicture = null;
    target.rlSelectPicture = null;

    // The anonymous listeners captured the activity directly, not through this.target, so
    // detaching them is what actually stops clicks from reaching onViewClicked. The raw references
    // are then dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSubtitleView.setOnClickListener(null);
    tvSubtitleView = null;
    llSplicingdetailsView.setOnClickListener(null);
    llSplicingdetailsView = null;
    splicingCompleteView.setOnClickListener(null);
    splicingCompleteView = null;
    splicingIvView.setOnClickListener(null);
    splicingIvView = null;
    splicingStartView.setOnClickListener(null);
    splicingStartView = null;
    ivNextrowView.setOnClickListener(null);
    ivNextrowView = null;
    rlSplicingCheckView.setOnClickListener(null);
    rlSplicingCheckView = null;
    tvDirectionCheckView.setOnClickListener(null);
    tvDirectionCheckView = null;
    ivFirstTakePictureView.setOnClickListener(null);
    ivFirstTakePictureView = null;
    rlSelectPictureView.setOnClickListener(null);
    rlSelectPictureView = null;
  }
}
