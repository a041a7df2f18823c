/*
 * Binds the checkbox and three text fields of an UnCompletedapter.ViewHolder from the row view by
 * id, failing on a missing or mistyped view, and nulls them on unbind. The holder reference
 * doubles as the bound flag: unbind clears it, so a second unbind throws.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class UnCompletedapter$ViewHolder_ViewBinding implements Unbinder {
  private UnCompletedapter.ViewHolder target;

  @UiThread
  public UnCompletedapter$ViewHolder_ViewBinding(UnCompletedapter.ViewHolder target, View source) {
    this.target = target;

    // The check box that bindItem sets from the answer's flag.
    target.cbUncommit = Utils.findRequiredViewAsType(source, R.id.cb_uncommit, "field 'cbUncommit'", CheckBox.class);
    target.surveryName = Utils.findRequiredViewAsType(source, R.id.survery_name, "field 'surveryName'", TextView.class);
    target.subSurveryName = Utils.findRequiredViewAsType(source, R.id.sub_survery_name, "field 'subSurveryName'", TextView.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'taskTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCompletedapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUncommit = null;
    target.surveryName = null;
    target.subSurveryName = null;
    target.taskTime = null;
  }
}
