/*
 * Wires the TaskFragment layout to its fields and clicks: the constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target, and gives the two header
 * icons debounced listeners that forward to onViewClicked. unbind reverses this, nulling the
 * fields and detaching the listeners, and may run only once.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View selectPositionView;

  private View navSelectionView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every bound view.
    view = Utils.findRequiredView(source, R.id.select_position, "field 'selectPosition' and method 'onViewClicked'");
    target.selectPosition = Utils.castView(view, R.id.select_position, "field 'selectPosition'", ImageView.class);
    selectPositionView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.taskNO = Utils.findRequiredViewAsType(source, R.id.taskNO, "field 'taskNO'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_selection, "field 'navSelection' and method 'onViewClicked'");
    target.navSelection = Utils.castView(view, R.id.nav_selection, "field 'navSelection'", ImageView.class);
    navSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Clearing target first means a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPosition = null;
    target.taskNO = null;
    target.tlTabs = null;
    target.navSelection = null;
    target.flContainer = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    selectPositionView.setOnClickListener(null);
    selectPositionView = null;
    navSelectionView.setOnClickListener(null);
    navSelectionView = null;
  }
}
