/*
 * Looks up the four row views of an OtherTaskAdapter.ViewHolder by resource id and stores them in
 * its fields, then drops those references again when unbind is called.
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

public class OtherTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row being bound; it is set to null on unbind, and that null is how a second unbind
   * is detected.
   */
  private OtherTaskAdapter.ViewHolder target;

  @UiThread
  public OtherTaskAdapter$ViewHolder_ViewBinding(OtherTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, so
    // item_task_uncommit_new must contain all four ids with these view classes.
    target.surveryName = Utils.findRequiredViewAsType(source, R.id.survery_name, "field 'surveryName'", TextView.class);
    target.subSurveryName = Utils.findRequiredViewAsType(source, R.id.sub_survery_name, "field 'subSurveryName'", TextView.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'taskTime'", TextView.class);
    target.cbUncommit = Utils.findRequiredViewAsType(source, R.id.cb_uncommit, "field 'cbUncommit'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherTaskAdapter.ViewHolder target = this.target;
    // Reading and nulling the target before clearing the fields makes a repeated unbind fail
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveryName = null;
    target.subSurveryName = null;
    target.taskTime = null;
    target.cbUncommit = null;
  }
}
