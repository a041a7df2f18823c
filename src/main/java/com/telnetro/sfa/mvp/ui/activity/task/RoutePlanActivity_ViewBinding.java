/*
 * Connects the route plan activity's fields to views in its layout. It forwards clicks on the
 * calendar toggle and on both day arrows to the single onViewClicked(View) method, which tells
 * them apart by view id. unbind clears the fields, removes the three click listeners and may run
 * only once.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class RoutePlanActivity_ViewBinding implements Unbinder {
  private RoutePlanActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View tvCalendarView;

  private View nextDayView;

  private View beforeDayView;

  @UiThread
  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or bound to a view of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
    target.tvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    tvCalendarView = view;
    // The clicked view is passed on so onViewClicked can switch on its id. Debouncing drops clicks
    // that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // Both arrows use the same handler as the toggle; the activity decides the direction from
    // R.id.iv_nextday or R.id.iv_beforeday.
    view = Utils.findRequiredView(source, R.id.iv_nextday, "field 'ivNextday' and method 'onViewClicked'");
    target.ivNextday = Utils.castView(view, R.id.iv_nextday, "field 'ivNextday'", ImageView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beforeday, "field 'ivBeforeday' and method 'onViewClicked'");
    target.ivBeforeday = Utils.castView(view, R.id.iv_beforeday, "field 'ivBeforeday'", ImageView.class);
    beforeDayView = view;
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
    RoutePlanActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tlTabs = null;
    target.flContainer = null;
    target.tvDay = null;
    target.tvCalendar = null;
    target.calendarView = null;
    target.ivNextday = null;
    target.ivBeforeday = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    tvCalendarView.setOnClickListener(null);
    tvCalendarView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
    beforeDayView.setOnClickListener(null);
    beforeDayView = null;
  }
}
