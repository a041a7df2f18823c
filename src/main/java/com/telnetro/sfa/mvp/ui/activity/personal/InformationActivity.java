/*
 * Shows the user's messages as a paged list. initView sets up the title bar and an empty adapter,
 * wires pull-to-refresh and load-more to the presenter's loadMessages with a page number, and
 * requests the first page. The presenter answers through setData, which hands the list to the
 * adapter. Tapping a row asks the presenter to mark that position read and hides the row's dot at
 * once, without waiting for a reply.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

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
import com.telnetro.sfa.bean.response.MessageListBean;
import com.telnetro.sfa.mvp.contract.page.MessageListContract;
import com.telnetro.sfa.mvp.location.MessagePresenter;
import com.telnetro.sfa.mvp.ui.adapter.personal.InformationAdapter;

import java.util.ArrayList;

/**
 * 我的消息：分页列出消息，未读的带小圆点；点一条即标为已读
 */
public class InformationActivity extends BaseMVPCompatActivity<MessagePresenter> implements MessageListContract.View2 {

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
    /**
     * Created in initView before any request is made, so setData always finds it set.
     */
    InformationAdapter adapter;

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
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.personal_information_title));
        // Starts with an empty list, so the screen is blank until the first reply arrives.
        adapter = new InformationAdapter(mContext, new ArrayList<MessageListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the adapter position is passed, so the presenter must map it to a message
                // in the list it last sent.
                mPresenter.markRead(position);
                // 已读的不再显示小圆点
                view.findViewById(R.id.iv_tuoyuan).setVisibility(View.GONE);
            }
        });
        spRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 first means the next load-more asks for page 2. For example,
                // after loading pages 1 to 3, a refresh requests page 1 again, and the load-more
                // that follows requests 2.
                pageNumber = 1;
                mPresenter.loadMessages(pageNumber);
                // The refresh animation ends after a fixed 1500 ms, not when the reply arrives.
                refreshLayout.finishRefresh(1500);
            }
        });
        spRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request goes out. From page 1, a load-more
                // requests page 2.
                pageNumber = pageNumber + 1;
                mPresenter.loadMessages(pageNumber);
                refreshLayout.finishLoadMore(1500);
            }
        });
        // The first page is requested on open, while pageNumber is still 1.
        mPresenter.loadMessages(pageNumber);
    }

    @Override
    public void setData(ArrayList<MessageListBean> data) {
        // Each reply reaches the adapter as a whole list through replaceData.
        adapter.replaceData(data);
    }
}
