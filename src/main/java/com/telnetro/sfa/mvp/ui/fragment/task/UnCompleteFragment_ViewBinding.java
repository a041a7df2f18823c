/*
 * Binds the fragment's @BindView fields by looking up each id in the given root view with a type
 * check. unbind nulls those same fields and forgets the fragment, so calling it twice fails with
 * IllegalStateException.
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

public class UnCompleteFragment_ViewBinding implements Unbinder {
  private UnCompleteFragment target;

  @UiThread
  public UnCompleteFragment_ViewBinding(UnCompleteFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with a message naming the field.
    target.lvUndo = Utils.findRequiredViewAsType(source, R.id.lv_undo, "field 'lvUndo'", RecyclerView.class);
    target.ivSelectOthertasks = Utils.findRequiredViewAsType(source, R.id.iv_select_othertasks, "field 'ivSelectOthertasks'", ImageView.class);
    target.tvSelectOthertasks = Utils.findRequiredViewAsType(source, R.id.tv_select_othertasks, "field 'tvSelectOthertasks'", TextView.class);
    target.rlSelectUndo = Utils.findRequiredViewAsType(source, R.id.rl_select_undo, "field 'rlSelectUndo'", RelativeLayout.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tv_delet, "field 'tvDelet'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.othertaskUndo = Utils.findRequiredViewAsType(source, R.id.othertask_undo, "field 'othertaskUndo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call takes the exception path above.
    this.target = null;

    target.lvUndo = null;
    target.ivSelectOthertasks = null;
    target.tvSelectOthertasks = null;
    target.rlSelectUndo = null;
    target.tvDelet = null;
    target.tvCountNum = null;
    target.othertaskUndo = null;
  }
}
