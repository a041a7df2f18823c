/*
 * Lists the user's appeals in a paged, pull-to-refresh list backed by MyAppealAdapter. pageNumber
 * tracks the page: a refresh resets it to 1 and a load-more pull adds one, and each request goes
 * to the AppealPresenter as a string. Lists delivered through setData are handed to the adapter.
 * Tapping an item passes its position to the presenter, while goMyAppeal opens the detail screen.
 * The date icon requests appeals for one picked day instead.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.AppealItemBean;
import com.telnetro.sfa.mvp.contract.page.AppealContract;
import com.telnetro.sfa.mvp.location.AppealPresenter;
import com.telnetro.sfa.mvp.ui.adapter.personal.MyAppealAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 申诉
 */
public class MyAppealActivity extends BaseMVPCompatActivity<AppealPresenter> implements AppealContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spRefreshLayout)
    SmartRefreshLayout spRefreshLayout;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    /**
     * Current page, starting at 1; shared by the initial load, refresh and load-more.
     */
    int pageNumber=1;
    MyAppealAdapter adapter;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appeal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.myAppeal));
        // Requests page 1 before initList creates the adapter and its listeners.
        loadData();
        initList();
    }

    private void initList() {
        adapter=new MyAppealAdapter(mContext,new ArrayList<AppealItemBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the clicked position is passed on, not the item itself.
                mPresenter.openAppeal(position);
            }
        });
        spRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1; finishRefresh(1500) ends the indicator after 1.5
                // seconds whether or not data has arrived.
                pageNumber=1;
                loadData();
                refreshLayout.finishRefresh(1500);
            }
        });
        spRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for the next page; from page 2, a pull sends "3". The
                // counter is raised before the request, and nothing here rolls it back.
                pageNumber=pageNumber+1;
                loadData();
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    private void loadData() {
        mPresenter.loadAppeals(""+pageNumber);
    }

    @Override
    public void stateError() {

    }

    @OnClick(R.id.iv_date)
    public void onViewClicked() {
        Calendar calendar= Calendar.getInstance();
        DatePickerDialog dialog=new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // DatePicker months are zero-based, hence +1. There is no zero padding, so year Y,
                // month index 2, day 5 gives "Y-3-5".
                String date=i+"-"+(i1+1)+"-"+i2;
                // A date search always asks for page "1" and leaves pageNumber unchanged, so a
                // later load-more continues the unfiltered paging.
                mPresenter.loadAppealsByDate(date,"1");
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void goMyAppeal(Intent intent) {
        // Opens the appeal detail screen with the intent passed in.
        startActivity(AppealInforActivity.class, intent);
    }

    @Override
    public void setData(List<AppealItemBean> list) {
    adapter.replaceData(list);
    }
}
