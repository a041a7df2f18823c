/*
 * Binds the fragment's @BindView fields by looking up each id in the given root view, checking its
 * type and assigning the result. unbind nulls those same fields and forgets the fragment, so a
 * second call fails with IllegalStateException.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class UnCommitedFragment_ViewBinding implements Unbinder {
  private UnCommitedFragment target;

  @UiThread
  public UnCommitedFragment_ViewBinding(UnCommitedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the message names the field.
    target.lvUndo = Utils.findRequiredViewAsType(source, R.id.lv_undo, "field 'lvUndo'", RecyclerView.class);
    target.ivSelectHeadB = Utils.findRequiredViewAsType(source, R.id.iv_select_head_b, "field 'ivSelectHeadB'", ImageView.class);
    target.tvSelectHeadB = Utils.findRequiredViewAsType(source, R.id.tv_select_head_b, "field 'tvSelectHeadB'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.tvHeadBSubmit = Utils.findRequiredViewAsType(source, R.id.tv_head_b_submit, "field 'tvHeadBSubmit'", TextView.class);
    target.tvHeadBDelet = Utils.findRequiredViewAsType(source, R.id.tv_head_b_delet, "field 'tvHeadBDelet'", TextView.class);
    target.tvHeadBCountNum = Utils.findRequiredViewAsType(source, R.id.tv_head_b_count_num, "field 'tvHeadBCountNum'", TextView.class);
    target.othertaskUncommited = Utils.findRequiredViewAsType(source, R.id.othertask_uncommited, "field 'othertaskUncommited'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCommitedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any later unbind call fail.
    this.target = null;

    target.lvUndo = null;
    target.ivSelectHeadB = null;
    target.tvSelectHeadB = null;
    target.rlSelect = null;
    target.tvHeadBSubmit = null;
    target.tvHeadBDelet = null;
    target.tvHeadBCountNum = null;
    target.othertaskUncommited = null;
  }
}
