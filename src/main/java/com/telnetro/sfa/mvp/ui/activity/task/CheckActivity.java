/*
 * Shows a RecyclerView of SurfacePositionBean entries taken from the "check" intent extra, after
 * dropping entries whose add count is zero. The close button finishes the screen. The send-mail
 * button forwards the filtered list, together with the "checkname", "email" and "responseId"
 * extras copied from the incoming intent, to SendMailActivity. Both buttons record a tracking
 * event before acting.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.tracking.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;
import com.telnetro.sfa.bean.response.SurfacePositionBean;
import com.telnetro.sfa.mvp.ui.adapter.task.CheckAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckActivity extends BaseCompatActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl)
    RelativeLayout rl;

    CheckAdapter checkAdapter;
    @BindView(R.id.rl_check)
    RecyclerView rlCheck;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_sendmail)
    TextView tvSendmail;
    @BindView(R.id.rl_sendmail)
    RelativeLayout rlSendmail;
    /**
     * The empty list is only a default. initView replaces it with the list deserialized from the
     * intent, and the adapter and the send-mail bundle both use that replaced list.
     */
    private List<SurfacePositionBean> checkList = new ArrayList<>();
    /**
     * Zero-count entries are collected first and removed after the loop, so the index-based loop
     * never walks a list that is shrinking under it.
     */
    private List<SurfacePositionBean> zeroAddNumList=new ArrayList<>();
    /**
     * Only filled when the send-mail button is pressed, from the incoming intent's extras.
     */
    String responseId;

    @Override
    protected void initView(Bundle savedInstanceState) {

        checkList = (ArrayList<SurfacePositionBean>) getIntent().getSerializableExtra("check");

        //移除addnum==0的数据
        for (int i=0;i<checkList.size();i++){
            if (checkList.get(i).getAddNum()==0){
                zeroAddNumList.add(checkList.get(i));
            }
        }
        if (zeroAddNumList.size()>0){
            // For example, add counts [2, 0, 5] leave [2, 5]. removeAll matches by equals, and the
            // collected items are the list's own instances, so each one is found.
            checkList.removeAll(zeroAddNumList);
        }

        checkAdapter = new CheckAdapter(mContext, checkList);
        rlCheck.setLayoutManager(new LinearLayoutManager(mContext));
        rlCheck.setAdapter(checkAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }



    @OnClick({R.id.iv_close, R.id.rl_sendmail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                EventTracker.track("50005");//关闭通用控件id
                finish();
                break;
            case R.id.rl_sendmail:
                Bundle bundle = new Bundle();
                EventTracker.track("50004");//发送邮件控件id
                String checkname=getIntent().getExtras().getString("checkname");
                String email=getIntent().getExtras().getString("email");
                responseId=getIntent().getExtras().getString("responseId");
                bundle.putString("checkname",checkname);
                bundle.putString("email",email);
                // This is the filtered list, not the original extra. It deserialized as an
                // ArrayList, so the Serializable cast holds.
                bundle.putSerializable("check", (Serializable) checkList);
                bundle.putString("responseId",responseId);
                startActivity(SendMailActivity.class, bundle);
                break;
        }
    }
}
