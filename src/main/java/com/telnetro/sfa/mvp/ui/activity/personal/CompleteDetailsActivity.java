/*
 * Lists the answer sheets submitted under one task, page by page, and lets the user redo one. The
 * task id is read once from the intent and sent with every page request. getData resets to page 1
 * and loads; it serves the first load, pull-to-refresh and, through the contract, the presenter
 * after a redo. Load-more advances the page instead. Results come back through setData.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.response.CompleteDetailListBean;
import com.telnetro.sfa.mvp.contract.page.CompleteDetailContract;
import com.telnetro.sfa.mvp.location.CompleteDetailPresenter;
import com.telnetro.sfa.mvp.ui.adapter.personal.CompleteDetailsAdapter;

import java.util.ArrayList;

/**
 * 完成明细：一个任务（intent 的 "taskid"）下已提交的答卷，分页列出，可重做其中一份
 */
public class CompleteDetailsActivity extends BaseMVPCompatActivity<CompleteDetailPresenter> implements CompleteDetailContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spRefreshLayout)
    SmartRefreshLayout spRefreshLayout;

    /**
     * 当前页码，从 1 开始
     */
    int pageNumber = 1;
    String taskId;
    CompleteDetailsAdapter adapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.personal_complete_detail_title));
        // Read once here; if the intent lacks "taskid", the field stays null and is passed on as
        // such.
        taskId = getIntent().getStringExtra("taskid");
        adapter = new CompleteDetailsAdapter(this, new ArrayList<CompleteDetailListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // 重做：确认对话框确认后撤回这份答卷
        adapter.setOnItemClickListener(new CompleteDetailsAdapter.OnDetailRedoListener() {
            @Override
            public void onRedo(String id) {
                mPresenter.revokeResponse(id, "");
            }
        });
        spRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes through getData so the page number is reset in one place.
                getData();
                // The indicator closes after 1500 ms regardless of the request.
                refreshLayout.finishRefresh(1500);
            }
        });
        spRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: from page 1, a pull-up asks for page 2 of the same task.
                pageNumber = pageNumber + 1;
                mPresenter.loadPage(pageNumber, taskId);
                refreshLayout.finishLoadMore(1500);
            }
        });
        getData();
    }

    @Override
    public void setData(ArrayList<CompleteDetailListBean> data) {
        // Each result replaces the adapter's list via replaceData.
        adapter.replaceData(data);
    }

    /**
     * 从第一页重新加载（打开时、下拉刷新、重做成功后）
     */
    @Override
    public void getData() {
        // Resetting here makes a later load-more count from page 1 again; for example, after
        // reaching page 4, a refresh makes the next pull-up ask for page 2.
        pageNumber = 1;
        mPresenter.loadPage(pageNumber, taskId);
    }
}
