/*
 * Shows the tasks already included in the plan as a paged, refreshable list driven by a
 * PlanTaskPresenter, which reports back through the TaskListContract.View2 callbacks. lazyLoad
 * wires the adapter and listeners before requesting the first page. Pull-to-refresh resets
 * currentPage to 1, load-more increments it, and both go through loadData. Remove clicks and long
 * presses on rows go to the presenter. The date is read from the parent CyclePlanFragment, and
 * refresh and showEmpty ask the hosting RoutePlanActivity to reload its day data, so this fragment
 * only works inside that parent and activity.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.mvp.contract3.TaskListContract;
import com.telnetro.sfa.mvp.presenter2.PlanTaskPresenter;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.AlreadyContainedAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AlreadyContainedFragment extends BaseMVPCompatFragment<PlanTaskPresenter> implements TaskListContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spRefreshLayout)
    SmartRefreshLayout spRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    AlreadyContainedAdapter adapter;
    /**
     * Page number passed to loadAlreadyPlan: starts at 1, is set back to 1 by a refresh and goes
     * up by one on each load-more, e.g. 1 → 2 → 3 after two load-mores.
     */
    int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }


    private void initViews() {
        // The adapter starts with an empty list; rows arrive later through showTasks.
        adapter = new AlreadyContainedAdapter(context, new ArrayList<>());
        tvNodata.setText(ResourceUtils.getString2(R.string.not_already_data));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        spRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                AlreadyContainedFragment.this.currentPage = 1;
                loadData();
                // The spinner is closed after a fixed 1500 ms delay, whether or not the presenter
                // has answered yet.
                refreshLayout.finishRefresh(1500);
            }
        });
        spRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                AlreadyContainedFragment.this.currentPage++;
                loadData();
                refreshLayout.finishLoadMore(1500);
            }
        });

        adapter.setOnItemClickListener(new AlreadyContainedAdapter.RemoveListener() {
            @Override
            public void onRemoveClick(TaskNotCludedBean id, int position) {
                // The removed item and its adapter position both go to the presenter.
                presenter.submitTask(id, position);
            }
        });

        adapter.setOnItemLongClickListener(new AlreadyContainedAdapter.PositionListener() {
            @Override
            public void onPositionClick(TaskNotCludedBean id) {
                presenter.navigateToTask(id);
            }
        });
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        // initViews must run first, because loadData can lead to showTasks, which needs the
        // adapter created there.
        initViews();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug(hidden + "===");
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again always requests page 1 but leaves currentPage as it was, so a
            // later load-more continues from the old counter.
            presenter.loadAlreadyPlan(1);
        }
    }

    private void loadData() {
        presenter.loadAlreadyPlan(currentPage);
    }


    // 获取任务数据
    @Override
    public void showTasks(List<TaskNotCludedBean> allRoutePlanTaskBeans) {
        adapter.replaceData(allRoutePlanTaskBeans);
    }

    // 获取当前日期
    @Override
    public String getTitle() {
        // Casts the parent to CyclePlanFragment, so any other parent throws a ClassCastException.
        // getDate returns the same value.
        return ((CyclePlanFragment) getParentFragment()).getDataTime2();
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    // 获取当前日期
    @Override
    public String getDate() {
        return ((CyclePlanFragment) getParentFragment()).getDataTime2();
    }

    // 刷新信息
    @Override
    public void refresh() {
        // 通知其他页面数据发生变化
        ((RoutePlanActivity) getActivity()).getDayData();
    }

    /**
     * Changes no views here; it reaches RoutePlanActivity through the parent fragment's activity
     * and asks it to reload the day data.
     */
    @Override
    public void showEmpty() {
        ((RoutePlanActivity) getParentFragment().getActivity()).getDayData();
    }

    @Override
    public void showLoading() {
        // Reverses stateError: hides the no-data panel and shows the list again.
        rlNodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        // After the base handling, swaps the list for the no-data panel, whose text was set in
        // initViews.
        super.stateError();
        rlNodata.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
