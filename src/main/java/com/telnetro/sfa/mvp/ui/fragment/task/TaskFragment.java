/*
 * Hosts the task screen: a tab bar swaps between a map child and a list child inside one
 * container, with a count badge and two header buttons. lazyLoad builds both children and wires
 * the tabs, then asks the presenter for local answers, a refresh and an upgrade check; the
 * presenter answers through the View2 methods. The task payload is held in taskData and pushed
 * into both children, and later pages are merged into it before the list child rebuilds. The list
 * child calls loadTasks and refreshTasks back on this fragment, and the static resumed flag
 * decides whether a resume reloads tasks.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.a_2;
import com.baidu.location.BDLocation;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.TabLayoutUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.mvp.contract3.LocationContract;
import com.telnetro.sfa.mvp.presenter2.TaskPresenter;
import com.telnetro.sfa.mvp.ui.activity.task.OtherTaskActivity;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class TaskFragment extends BaseMVPCompatFragment<TaskPresenter> implements LocationContract.View2 {
    @Override
    @Nullable
    public Context getViewContext() {
        return super.getActivity();
    }
    // set after the first resume so later resumes reload the tasks
    private static boolean resumed;
    @BindView(R.id.select_position)
    ImageView selectPosition;
    @BindView(R.id.taskNO)
    TextView taskNO;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.nav_selection)
    ImageView navSelection;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private List<Fragment> fragments;
    // 当前选中tab索引
    int selectedTab = 1;
    /**
     * Index 0 holds the map child and index 1 the list child, matching tab positions 0 and 1 that
     * switchTab relies on.
     */
    private SupportFragment[] tabFragments = new SupportFragment[2];

    /**
     * Latest full task payload; it stays null until showRetData runs, and showResult appends
     * further pages into it.
     */
    private RetDataBean taskData;

    TaskListFragment taskListFragment;
    MapListFrament mapListFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragments = new ArrayList<>();
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }


    @Override
    public void lazyLoad(Bundle bundle) {
        mapListFragment = new MapListFrament();
        taskListFragment = new TaskListFragment();
        tabFragments[0] = mapListFragment;
        tabFragments[1] = taskListFragment;
        // Adds both children to fl_container with position 1, the list, shown first; the order
        // they are added here is the order switchTab later reads back from the child fragment
        // manager.
        loadMultipleRootFragment(R.id.fl_container, 1, tabFragments[0], tabFragments[1]);
        initTabs(new String[]{ResourceUtils.getString2(R.string.map),
                ResourceUtils.getString2(R.string.task)});
        TabLayoutUtils.setTabWidthsToText(tlTabs);
        // Selecting tab 1 fires the listener, so switchTab(1) shows the list and hides the map,
        // keeping tab and container in step.
        tlTabs.getTabAt(1).select();
        presenter.loadLocalAnswers();
        presenter.refresh();
        a_2.b("initui");
        presenter.checkUpgrade();
    }

    @OnClick({R.id.select_position, R.id.nav_selection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_position:
                EventTracker.trackEvent("10001");
                navigateTo(context, OtherTaskActivity.class);
                break;
            case R.id.nav_selection:
                EventTracker.trackEvent("10004");
                presenter.resolveCity();
                break;
        }
    }


    public void initTabs(String[] tabNames) {
        for (int i = 0; i < tabNames.length; i++) {
            tlTabs.addTab(tlTabs.newTab().setText(tabNames[i]));
        }
        // The listener is added only after the tabs, so the automatic selection of the first added
        // tab does not trigger switchTab or its tracking event.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < tabNames.length; i++) {
            tlTabs.getTabAt(i).setText(tabNames[i]);
        }
    }


    @Override
    public void showRetData(RetDataBean retDataBean) {
        this.taskData = retDataBean;
        // Both children receive the same object, so the map and the list draw from one payload.
        taskListFragment.showData(taskData);
        mapListFragment.setData(taskData);
    }

    @Override
    public void showResult(RetDataBean retDataBean) {
        // A page without a task list is ignored; otherwise its tasks are appended to the held
        // payload and the list child rebuilds from the merged whole, so showRetData must already
        // have set taskData.
        if (retDataBean.getTask() != null) {
            taskData.getTask().addAll(retDataBean.getTask());
            taskListFragment.appendTasks(taskData);
        }
    }

    @Override
    public void showLocation(BDLocation location) {
        // The map child exists only after lazyLoad, so a location arriving earlier is dropped.
        if (mapListFragment != null)
            mapListFragment.moveToLocation(location);
    }

    @Override
    public void setProgress(int progress) {
        // For example, 3 puts "3" in the badge and shows it, while 0 hides it.
        taskNO.setText(progress + "");
        if (progress != 0) {
            taskNO.setVisibility(View.VISIBLE);
        } else {
            taskNO.setVisibility(View.GONE);
        }
    }


    @Override
    public void setLoading(boolean active) {
        navigateTo(context, RoutePlanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    public RetDataBean getTaskData() {
        return this.taskData;
    }

    /**
     * Positions 0 and 1 send different tracking events; then the child at the tab's index is shown
     * and every other child hidden, e.g. i = 0 shows the map and hides the list.
     */
    private void switchTab(int i) {
        if (i == 0)
            EventTracker.trackEvent("10002");
        else
            EventTracker.trackEvent("10003");
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();

        // This relies on getFragments returning the children in the order lazyLoad added them.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int index = 0; index < fragments.size(); index++) {
            if (index == i) {
                transaction.show(fragments.get(index));
            } else {
                transaction.hide(fragments.get(index));
            }

        }
        // commitAllowingStateLoss lets the switch go through after the state has been saved
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Called by the list child with its current page and trimmed search text.
     */
    public void loadTasks(int page, String searchWord) {
        presenter.requestTasks(page, searchWord);
    }

    public void refreshTasks() {
        presenter.refresh();
    }

    /**
     * When the map is showing and the text is non-empty, the map moves to that text and it is
     * saved under the "range" preference; in every case the first page is fetched with an empty
     * search word.
     */
    public void onSearchChanged(String s) {
        if (mapListFragment.isVisible()) {
            if (!StringUtils.isEmpty(s)) {
                mapListFragment.moveToPoint(s);
                PreferenceUtils.putString2(AppUtils.getContext(), "range", s);
            }
            presenter.fetchTasks(1, "");
        } else {
            presenter.fetchTasks(1, "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        a_2.b("resume");
        presenter.loadLocalAnswers();
        // The first resume only sets the flag, since lazyLoad already refreshes; each later resume
        // asks the presenter to reload tasks.
        if (resumed)
            presenter.reloadTasks();
        else resumed = true;

    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the base teardown runs.
        presenter.stopLocating();
        super.onDestroy();
    }

    public void setResumed(boolean resume) {
        // Lets a caller reset the flag, e.g. false so the next resume skips the reload.
        resumed = resume;
    }
}
