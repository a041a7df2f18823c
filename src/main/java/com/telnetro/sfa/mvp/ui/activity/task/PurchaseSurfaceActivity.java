/*
 * Shows the purchase items for one response and lets the user set an added amount for each item
 * before confirming. initView takes "responseId" from the intent extras and asks the presenter to
 * load the data. The presenter answers through setData, which stores the item list, shop name and
 * sender email and attaches the adapter. Each amount change is written into that shared list, and
 * the confirm button is enabled only while at least one item has a non-zero amount. Confirming
 * hands the same list, name, email and id to CheckActivity.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.response.PurchaseSurfaceBean;
import com.telnetro.sfa.bean.response.SurfacePositionBean;
import com.telnetro.sfa.mvp.contract3.PurchaseContract;
import com.telnetro.sfa.mvp.presenter2.PurchaseSurfacePresenter;
import com.telnetro.sfa.mvp.ui.adapter.task.PurchaseSurfaceAdapter;
import com.telnetro.sfa.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseSurfaceActivity extends BaseMVPCompatActivity<PurchaseSurfacePresenter> implements PurchaseContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_purchase)
    RecyclerView rlPurchase;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    String responseId;
    PurchaseSurfaceAdapter adapter;
    /**
     * Starts empty and is replaced by the loaded list in setData; both the amount listener and the
     * confirm click read it.
     */
    private List<SurfacePositionBean> positions = new ArrayList<>();
    private String shopName;
    private String senderEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_surface;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.purchasesurface));
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_middle));
        tvAppeal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Bundle b = getIntent().getExtras();
        responseId = b.getString("responseId");
        mPresenter.loadPurchaseSurface(responseId);
        //恢复确认按钮初始状态
        tvConfirm.setBackground(ResourceUtils.getDrawable2(R.drawable.purchase_btn_gray));
        tvConfirm.setSelected(false);
        // Disabled here so the confirm click cannot run before any amount has been entered.
        tvConfirm.setEnabled(false);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        Bundle b = new Bundle();
        EventTracker.onEvent("50002");
        b.putString("checkname", shopName);
        b.putString("email", senderEmail);
        b.putString("responseId", responseId);
        // The bundle carries the list under "check" with the amounts set by the amount listener;
        // the cast succeeds only if the runtime list object is Serializable.
        b.putSerializable("check", (Serializable) positions);
        startActivity(CheckActivity.class, b);
    }

    @Override
    public void onBackPressedSupport() {
        EventTracker.onEvent("50003");
        super.onBackPressedSupport();

    }

    @Override
    public void setData(PurchaseSurfaceBean data) {
        // The listener below indexes this list with the adapter's item position, so it must keep
        // the adapter's item order.
        positions = data.getList();
        shopName = data.getShopName();
        senderEmail = data.getSenderEmail();
        adapter = new PurchaseSurfaceAdapter(mContext, data.getList());
        rlPurchase.setLayoutManager(new LinearLayoutManager(mContext));
        rlPurchase.setAdapter(adapter);
        adapter.setOnItemClickListener(new PurchaseSurfaceAdapter.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount, int position) {
                positions.get(position).setAddNum(amount);
                // Counts items whose amount is zero. For three items with amounts 0, 2 and 0 the
                // count is 2, not 3, so the button is enabled.
                int sum = 0;
                for (int i = 0; i < positions.size(); i++) {
                    if (positions.get(i).getAddNum() == 0) {
                        sum += 1;
                    }

                }
                if (sum == positions.size()) {//判断所有的单品都为0时置灰确认按钮
                    tvConfirm.setBackground(ResourceUtils.getDrawable2(R.drawable.purchase_btn_gray));
                    tvConfirm.setSelected(false);
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setSelected(true);
                    tvConfirm.setBackground(ResourceUtils.getDrawable2(R.drawable.purchase_btn_bg));
                }
            }
        });
        adapter.setOnItemLongClickListener(new PurchaseSurfaceAdapter.OnWarningClickListener() {
            @Override
            public void onWarningClick(View view, int position) {
                // Shows the same dialog for every item; the view and position are not used.
                DialogUtils.showKnowDialog(PurchaseSurfaceActivity.this);
            }
        });
    }


}
