/*
 * Lets the user email a store's suggested order list: the store name, the sender address and the
 * selected items arrive as intent extras, and the user types the recipient. Tapping send logs an
 * analytics event and hands the store name and item list to the presenter. The recipient, subject
 * and response id are not passed in that call; they are exposed through the View2 getters.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.response.SurfacePositionBean;
import com.telnetro.sfa.mvp.contract3.EmailContract;
import com.telnetro.sfa.mvp.presenter2.MailPresenter;

import java.util.ArrayList;
import java.util.List;

public class SendMailActivity extends BaseMVPCompatActivity<MailPresenter> implements EmailContract.View2{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_addressee)
    EditText etAddressee;
    @BindView(R.id.et_sender)
    EditText etSender;
    @BindView(R.id.tv_themw)
    TextView tvThemw;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_themw)
    ImageView ivThemw;
    @BindView(R.id.iv_name)
    TextView ivName;
    String checkName,email;
    /**
     * Replaced in initView by the "check" extra; the cast expects the caller to have put an
     * ArrayList there.
     */
    private List<SurfacePositionBean> checkList = new ArrayList<SurfacePositionBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_mail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        checkName = getIntent().getExtras().getString("checkname");
        email = getIntent().getExtras().getString("email");
        checkList = (ArrayList<SurfacePositionBean>) getIntent().getSerializableExtra("check");
        // Both labels get the same text, the store name plus a fixed suffix; getSubject reads
        // tvName, so this text is also the mail subject, and a missing extra shows as "null"
        // through string concatenation.
        ivName.setText(checkName+"店建议进货单");
        tvName.setText(checkName+"店建议进货单");
        etSender.setText(email);
        // The sender address is shown for information only and cannot be edited or tapped.
        etSender.setEnabled(false);
        etSender.setClickable(false);
        etAddressee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolours the send label as the recipient changes; it does not stop send
                // from being tapped while the recipient is empty.
                if(!StringUtils.isEmpty(etAddressee.getText().toString())) {
                    tvSend.setTextColor(ResourceUtils.getColor2(R.color.task_send));
                }else{
                    tvSend.setTextColor(ResourceUtils.getColor2(R.color.colorGray));
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_send:
                EventTracker.onEvent("50006");
                // Only the store name and item list are passed; the recipient and subject are
                // available through getEmail and getSubject.
                mPresenter.sendMail(checkName,checkList);
                break;
            default:
                break;
        }
    }

    @Override
    public String getResponseId() {
        // Read from the intent on every call rather than cached in a field.
        return getIntent().getExtras().getString("responseId");
    }

    @Override
    public String getEmail() {
        // Trimmed, so leading and trailing spaces never reach the caller.
        return etAddressee.getText().toString().trim();
    }

    @Override
    public String getSubject() {
        return tvName.getText().toString();
    }
    @Override
    public void setSendBtn() {
        // Only stops further taps; the text colour stays as the watcher last set it.
        tvSend.setClickable(false);
    }
}
