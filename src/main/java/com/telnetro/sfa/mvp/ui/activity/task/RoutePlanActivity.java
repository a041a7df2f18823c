/*
 * Hosts two sibling fragments, cycle plan and route plan, in one container and switches between
 * them with tabs. A date navigator sits above them, backed by a calendar widget that toggles
 * between a hidden week mode and a visible month mode. The selected day is kept as a compact
 * string in dataTime and exposed through getDataTime. Every date change, whether from a calendar
 * tap or a next or previous arrow, updates the title text and dataTime and then calls
 * refreshCurrentFragment. The current calendar mode is stored in preferences under "calendar", and
 * the presenter's day list arrives in setDays as red dots. Leaving through the toolbar or the back
 * key first saves the route if the route plan is showing.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.TabLayoutUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.mvp.contract3.CalendarContract;
import com.telnetro.sfa.mvp.presenter2.StatisticsPresenter;
import com.telnetro.sfa.mvp.ui.fragment.task.AlreadyContainedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanMapFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.NotIncludedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.RoutePlanFragment;
import com.telnetro.sfa.widget.DrawableDayDecorator;
import com.telnetro.sfa.widget.EventDotDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAdjusters;

/**
 * Description:routeplan
 */
public class RoutePlanActivity extends BaseMVPCompatActivity<StatisticsPresenter> implements CalendarContract.View2 {
    /**
     * These are the positions shared by the fragments array and the tabs: FIRST is the cycle plan
     * and SECOND is the route plan.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Holds the selected day as an eight-digit year-month-day string. It is set to today in
     * initView, updated on every date change and read through getDataTime.
     */
    String dataTime;

    private static final DateTimeFormatter dateTitleFormatter = DateTimeFormatter.ofPattern("yyyy年MMMd日  EEEE");
    private static final DateTimeFormatter compactDateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.iv_nextday)
    ImageView ivNextday;
    @BindView(R.id.iv_beforeday)
    ImageView ivBeforeday;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SupportFragment[] fragments = new SupportFragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.routeplan));
        tvTitle.setTextSize(18);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the route before leaving only while the route plan tab is showing;
                // onBackPressedSupport follows the same rule.
                if (routePlanFragment.isVisible()) {
                    routePlanFragment.saveRoute();
                }

                finish();
            }
        });


        // On a fresh start, both fragments are created and loaded into the container with FIRST as
        // the one shown. After a restore, the fragments are already present again, so they are
        // looked up instead of being created a second time.
        if (savedInstanceState == null) {
            cyclePlanFragment = new CyclePlanFragment();
            fragments[FIRST] = cyclePlanFragment;
            routePlanFragment = new RoutePlanFragment();
            fragments[SECOND] = routePlanFragment;
            loadMultipleRootFragment(R.id.fl_container, FIRST, fragments[FIRST], fragments[SECOND]);
        } else {
            // 这里我们需要拿到mFragments的引用
            cyclePlanFragment = findFragment(CyclePlanFragment.class);
            fragments[FIRST] = cyclePlanFragment;
            routePlanFragment = findFragment(RoutePlanFragment.class);
            fragments[SECOND] = routePlanFragment;

        }
        mPresenter.loadStatistics();

        // Starts on today, which matches the selection set on the calendar just below.
        dataTime = compactDateFormatter.format(LocalDate.now());
        showTabList(new String[]{ResourceUtils.getString2(R.string.cycleplan), ResourceUtils.getString2(R.string.routeadministration)});
        tvCalendar.setText(ResourceUtils.getString2(R.string.monthlycalendar));
        tvDay.setText(DateUtils.getChineseDate());
        calendarView.setSelectedDate(LocalDate.now());
        // Starts collapsed, because initWeekCalendar hides the widget and stores "0" as the
        // current mode.
        initWeekCalendar();

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                tvDay.setText(dateTitleFormatter.format(date.getDate()));
                // Read before the mode can change here; "1" means the month view was open when the
                // day was tapped.
                String calendar = PreferenceUtils.getString(AppUtils.getContext(), "calendar", "null");
                dataTime = compactDateFormatter.format(date.getDate());
                // The back arrow is hidden on today, because the calendar's minimum date is today
                // and there is no earlier day to step to.
                if (calendarView != null) {
                    if (calendarView.getSelectedDate() != null) {
                        if (calendarView.getSelectedDate().getDate().equals(LocalDate.now())) {
                            ivBeforeday.setVisibility(View.GONE);
                        } else {
                            ivBeforeday.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivBeforeday.setVisibility(View.GONE);
                    }
                }

                refreshCurrentFragment();
                // Picking a day in the month view collapses it back to the hidden week view.
                if ("1".equals(calendar)) {
                    initWeekCalendar();
                }

            }
        });

    }

    /**
     * Puts the calendar in week mode with today as the minimum date, hides it and records "0"
     * under "calendar". The toggle button and the date listener read that value to know the
     * current mode.
     */
    private void initWeekCalendar() {
        calendarView.setVisibility(View.GONE);
        calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS)
                .setMinimumDate(CalendarDay.from(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay())).commit();

        tvCalendar.setText(ResourceUtils.getString2(R.string.monthlycalendar));

        calendarView.addDecorator(new DrawableDayDecorator(this));
        PreferenceUtils.putString2(AppUtils.getContext(), "calendar", "0");

    }

    /**
     * Counterpart of initWeekCalendar: it sets month mode with the same minimum date, shows the
     * widget and stores "1" as the mode.
     */
    private void initMonthCalendar() {
        tvCalendar.setText(ResourceUtils.getString2(R.string.monthlycalendar));
        calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS)
                .setMinimumDate(CalendarDay.from(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay())).commit();
        calendarView.addDecorator(new DrawableDayDecorator(this));
        calendarView.setShowOtherDates(2);
        calendarView.setVisibility(View.VISIBLE);
        PreferenceUtils.putString2(AppUtils.getContext(), "calendar", "1");

    }

    /**
     * Adds one tab per title in array order, so tab position i selects fragment manager entry i in
     * switchFragment.
     */
    public void showTabList(String[] tabList) {
        for (int i = 0; i < tabList.length; i++) {
            tlTabs.addTab(tlTabs.newTab().setText(tabList[i]));
        }
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabList.length; i++) {
            tlTabs.getTabAt(i).setText(tabList[i]);
        }
        // Posted so the margins are applied after the tab views have been laid out.
        tlTabs.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setTabMargins(tlTabs, 50, 50);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 with data carries the picked location as the "GPS" and "address"
        // extras.
        if (resultCode == 1 && data != null) {

            String gpsInfo = data.getExtras().getString("GPS");
            String address = data.getExtras().getString("address");
            // While the route plan is hidden, its presenter is updated directly. Otherwise
            // switchFragment(SECOND) runs first, which also resets the calendar to week mode.
            if (routePlanFragment.isHidden()) {//隐藏中 先false后true 时机
                routePlanFragment.presenter.setLocationSelected(true);
                routePlanFragment.presenter.setGps(gpsInfo);
            } else {//显示中 先true 在false 时机
                switchFragment(SECOND);
                routePlanFragment.presenter.setLocationSelected(true);
                routePlanFragment.presenter.setGps(gpsInfo);

            }
            // Both branches end here, so the start marker is shown with the picked address and
            // coordinates in either case.
            routePlanFragment.presenter.showStartMarker(address, gpsInfo);

        }
    }

    /**
     * Set in initView, either freshly created or found after a restore. The toolbar, back, result
     * and refresh handlers all dereference them.
     */
    RoutePlanFragment routePlanFragment;
    CyclePlanFragment cyclePlanFragment;

    @Override
    public void onBackPressedSupport() {
        if (routePlanFragment.isVisible()) {
            routePlanFragment.saveRoute();
        }
        finish();

    }


    private void switchFragment(int position) {
        // Every tab switch collapses the calendar back to week mode first.
        initWeekCalendar();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (position == 0) {
            EventTracker.onEvent("60001");//周期规划
        } else {
            EventTracker.onEvent("60002");
        }
        // Shows the fragment whose index in the manager's list equals the tab position and hides
        // the rest. For position 1, it hides entry 0 and shows entry 1. This relies on the two
        // root fragments being the manager's entries in FIRST, SECOND order.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    @OnClick({R.id.tv_calendar, R.id.iv_nextday, R.id.iv_beforeday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nextday:
                LocalDate date = calendarView.getSelectedDate().getDate();
                LocalDate tomorrow = date.plusDays(1);
                // When the selected day is the last of its month, the calendar pages forward first
                // so the next day, the first of the new month, is on the visible page.
                if (date.equals(date.with(TemporalAdjusters.lastDayOfMonth()))) {
                    calendarView.goToNext();
                }
                tvDay.setText(dateTitleFormatter.format(tomorrow));
                calendarView.setSelectedDate(tomorrow);
                // The back arrow is shown unconditionally, since the new day is after today
                // whenever the selection was not before today.
                ivBeforeday.setVisibility(View.VISIBLE);
                dataTime = compactDateFormatter.format(tomorrow);
                refreshCurrentFragment();


                break;
            case R.id.iv_beforeday:
                LocalDate curDate = calendarView.getSelectedDate().getDate();
                // Mirrors the forward case: on the first day of a month, the calendar pages back
                // before the previous day is selected.
                if (curDate.equals(curDate.with(TemporalAdjusters.firstDayOfMonth()))) {
                    calendarView.goToPrevious();
                }
                LocalDate yesterday = curDate.minusDays(1);
                tvDay.setText(dateTitleFormatter.format(yesterday));
                calendarView.setSelectedDate(yesterday);
                dataTime = compactDateFormatter.format(yesterday);
                // Stepping back onto today hides the back arrow. For example, one step back from
                // tomorrow lands on today.
                if (yesterday.equals(LocalDate.now())) {
                    ivBeforeday.setVisibility(View.GONE);
                }
                refreshCurrentFragment();
                break;
            case R.id.tv_calendar:
                // Any stored value other than "0", including the "null" default, switches to the
                // week view.
                String calendar = PreferenceUtils.getString(AppUtils.getContext(), "calendar", "null");
                if ("0".equals(calendar)) {//0 表示当前为周视图，切换为月视图
                    initMonthCalendar();
                } else {
                    initWeekCalendar();
                }

                break;

        }
    }

    /**
     * Called after every date change. Within the cycle plan, it asks the visible child fragment's
     * presenter for page 1. On the route plan, it sets the "dataupnew" preference to "1" before
     * calling saveRoute.
     */
    private void refreshCurrentFragment() {
        if (cyclePlanFragment.isVisible()) {
            List<Fragment> fragments = cyclePlanFragment.getChildFragmentManager().getFragments();
            //此处循环当前可见的Fragment,在局部刷新界面
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).isVisible()) {
                    if (fragments.get(i) instanceof AlreadyContainedFragment) {
                        AlreadyContainedFragment f = (AlreadyContainedFragment) fragments.get(i);
                        f.presenter.loadAlreadyPlan(1);
                    } else if (fragments.get(i) instanceof NotIncludedFragment) {
                        NotIncludedFragment f = (NotIncludedFragment) fragments.get(i);
                        f.presenter.loadPage(1);
                    } else if (fragments.get(i) instanceof CyclePlanMapFragment) {
                        CyclePlanMapFragment f = (CyclePlanMapFragment) fragments.get(i);
                        f.presenter.loadNotIncludedTasks(1);
                        EventTracker.onEvent("60003");
                    }
                }
            }
        } else if (routePlanFragment.isVisible()) {
            EventTracker.onEvent("60020");
            PreferenceUtils.putString2(AppUtils.getContext(), "dataupnew", "1");
            routePlanFragment.saveRoute();
        }
    }

    public String getDataTime() {
        return dataTime;
    }


    @Override
    public void setDays(List<CalendarDay> day) {
        // Removing all decorators also drops the DrawableDayDecorator added by the mode methods,
        // which add it again on their next call.
        calendarView.removeDecorators();
        calendarView.addDecorator(new EventDotDecorator(Color.RED, day));
    }

    /**
     * Starts the same statistics load that initView starts.
     */
    public void getDayData() {
        mPresenter.loadStatistics();
    }
}
