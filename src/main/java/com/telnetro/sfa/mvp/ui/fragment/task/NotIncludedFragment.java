/*
 * Shows a paged list of tasks in a RecyclerView and hands user actions to a
 * NotIncludedTaskPresenter, which loads and submits them. lazyLoad sets up the views and then
 * requests the page stored in pageIndex. Pull-to-refresh, load-more and becoming visible again
 * each change that counter before asking for a page. The presenter answers through showTasks,
 * openIntent and the state callbacks. Several contract methods cast the parent fragment to
 * CyclePlanFragment or the activity to RoutePlanActivity, so calls to them throw
 * ClassCastException when this fragment is hosted elsewhere.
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
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.mvp.contract3.TaskSearchContract;
import com.telnetro.sfa.mvp.presenter2.NotIncludedTaskPresenter;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.NotIncludeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotIncludedFragment extends BaseMVPCompatFragment<NotIncludedTaskPresenter> implements TaskSearchContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spRefreshLayout)
    SmartRefreshLayout spRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    NotIncludeAdapter adapter;

    /**
     * 1-based page number shared by refresh, load-more and onHiddenChanged, and the only value
     * loadData sends. Load-more raises it with no upper bound checked here; for example, two
     * load-mores after a refresh give page 3.
     */
    int pageIndex = 1;

    @Override
    protected void initInjector() {
        // Supplies presenter, which loadData and every listener set up in initViews dereference.
        buildComponent().inject(this);
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        initViews();
        loadData();
    }

    private void initViews() {
        tvNodata.setText(ResourceUtils.getString2(R.string.not_include_data));
        // The adapter starts with an empty list; the rows come only from the lists that showTasks
        // later passes to replaceData.
        adapter = new NotIncludeAdapter(context, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // 刷新
        spRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1. finishRefresh(1500) is called right after loadData
                // returns, so it does not wait for the response.
                pageIndex = 1;
                loadData();
                refreshLayout.finishRefresh(1500);
            }

        });
        // 加载更多
        spRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more requests the next page. finishLoadMore(1500) likewise runs right after the request
                // is issued.
                pageIndex++;
                loadData();
                refreshLayout.finishLoadMore(1500);
            }
        });
        // The adapter's remove callback passes the row's bean and its adapter position to
        // presenter.submitTask, then records a tracking event.
        adapter.setOnItemClickListener(new NotIncludeAdapter.RemoveListener() {
            @Override
            public void onRemoveClick(TaskNotCludedBean bean, int position) {
                presenter.submitTask(bean, position);
                EventTracker.onEvent("60006");
            }
        });
        // A long click on a row asks the presenter to open the map for that task.
        adapter.setOnItemLongClickListener(new NotIncludeAdapter.PositionListener() {
            @Override
            public void onPositionClick(TaskNotCludedBean bean) {
                presenter.openMap(bean);
            }
        });
    }

    /**
     * Always requests the current pageIndex, so callers must set the counter before calling this.
     */
    private void loadData() {
        presenter.loadPage(pageIndex);
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showTasks(List<TaskNotCludedBean> list) {
        adapter.replaceData(list);
    }

    @Override
    public String getTitle() {
        // Returns the parent's getDataTime2 value, not anything computed here.
        return ((CyclePlanFragment) getParentFragment()).getDataTime2();
    }

    @Override
    public String getDate() {
        // The value comes from the parent's getSearchText.
        return ((CyclePlanFragment) getParentFragment()).getSearchText();
    }

    /**
     * Only clears the parent's search text; it does not reset pageIndex or reload anything.
     */
    @Override
    public void refresh() {
        ((CyclePlanFragment) getParentFragment()).clearSearchText();
    }

    /**
     * Asks the host RoutePlanActivity for day data and leaves pageIndex unchanged.
     */
    @Override
    public void loadMore() {
        ((RoutePlanActivity) getActivity()).getDayData();
    }

    @Override
    public void showLoading() {
        ((RoutePlanActivity) NotIncludedFragment.this.getParentFragment().getActivity()).getDayData();
    }

    @Override
    public void showEmpty() {
        rlNodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        super.stateError();
        // On error the no-data panel, whose text is set in initViews, replaces the list.
        rlNodata.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug(hidden + "===");
        super.onHiddenChanged(hidden);
        // Becoming visible resets the counter to 1 and requests page 1 directly, which has the
        // same effect as calling loadData after the reset.
        if (!hidden) {
            pageIndex = 1;
            presenter.loadPage(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan;
    }
}
