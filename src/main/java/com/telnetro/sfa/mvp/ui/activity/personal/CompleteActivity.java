/*
 * Lists submitted answer sheets page by page and lets the user redo one or open a task's details.
 * The view keeps only the page number and the adapter. Every load, redo and detail lookup goes to
 * CompletePresenter, which answers through setData and startDetail. Refresh and redo reset the
 * page to 1, load-more moves it forward, and the first page is requested at the end of initView
 * once the listeners are set.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.CompleteListBean;
import com.telnetro.sfa.mvp.contract.page.CompleteListContract;
import com.telnetro.sfa.mvp.location.CompletePresenter;
import com.telnetro.sfa.mvp.ui.adapter.personal.CompleteAdapter;

import java.util.ArrayList;

/**
 * 已完成任务：分页列出已提交的答卷，可重做（撤回）一份答卷，点开一行进入该任务的完成明细
 */
public class CompleteActivity extends BaseMVPCompatActivity<CompletePresenter> implements CompleteListContract.View2 {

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
    CompleteAdapter adapter;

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
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.personal_complete_title));
        adapter = new CompleteAdapter(this, new ArrayList<CompleteListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // 重做：确认对话框确认后撤回这份答卷；撤回后列表从第 1 页重新加载
        adapter.setOnItemClickListener(new CompleteAdapter.OnRedoListener() {
            @Override
            public void onRedo(String responseId) {
                // The page is reset before the revoke, so any reload the presenter triggers
                // afterwards starts from page 1.
                pageNumber = 1;
                mPresenter.revokeResponse(responseId);
            }
        });
        // 点开一行：进入该任务的完成明细
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.openDetail(position);
            }
        });
        spRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                mPresenter.loadPage(pageNumber);
                // The refresh indicator closes 1500 ms later whether or not the request has
                // answered.
                refreshLayout.finishRefresh(1500);
            }
        });
        spRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 were shown, a pull-up asks for page 3.
                pageNumber = pageNumber + 1;
                mPresenter.loadPage(pageNumber);
                refreshLayout.finishLoadMore(1500);
            }
        });
        // Runs last so the adapter and listeners are in place before the first page arrives.
        mPresenter.loadPage(pageNumber);
    }

    @Override
    public void setData(ArrayList<CompleteListBean> data) {
        // The list from the presenter goes to replaceData as a whole; the view does not merge
        // pages itself.
        adapter.replaceData(data);
    }

    @Override
    public void startDetail(Intent intent) {
        // The presenter fills the intent for the tapped row in openDetail; this method only names
        // the target screen.
        startActivity(CompleteDetailsActivity.class, intent);
    }
}
