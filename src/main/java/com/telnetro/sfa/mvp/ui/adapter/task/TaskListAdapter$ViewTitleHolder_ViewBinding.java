/*
 * Binds the single title TextView of a TaskListAdapter.ViewTitleHolder from its row view and
 * releases it on unbind, which may be called only once.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class TaskListAdapter$ViewTitleHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewTitleHolder target;

  @UiThread
  public TaskListAdapter$ViewTitleHolder_ViewBinding(TaskListAdapter.ViewTitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewTitleHolder target = this.target;
    // A null target means unbind already ran, and the exception stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
