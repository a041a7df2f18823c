/*
 * Shows a password change form with three fields (current, new, confirm), each paired with a clear
 * icon that is visible only while its field holds text. Tapping the confirm row asks the
 * ChangePasswordPresenter to change the password. The three getters expose the current field text
 * through the View2 contract, and jumptoLogin leaves for the login screen. Views and listeners are
 * wired by ModifyPasswordActivity_ViewBinding, and the presenter is supplied through initInject.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.mvp.contract.page.PasswordChangeContract;
import com.telnetro.sfa.mvp.location.ChangePasswordPresenter;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;

public class ModifyPasswordActivity extends BaseMVPCompatActivity<ChangePasswordPresenter> implements PasswordChangeContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_primaryPassword)
    TextView tvPrimaryPassword;
    @BindView(R.id.iv_py_delete)
    ImageView ivPyDelete;
    @BindView(R.id.primaryPassword)
    EditText primaryPassword;
    @BindView(R.id.tv_newPassword)
    TextView tvNewPassword;
    @BindView(R.id.iv_new_delete)
    ImageView ivNewDelete;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.tv_confirmPassword)
    TextView tvConfirmPassword;
    @BindView(R.id.iv_cp_delete)
    ImageView ivCpDelete;
    @BindView(R.id.confirmPassword)
    EditText confirmPassword;
    @BindView(R.id.confirmmodify)
    TextView confirmmodify;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initInject() {
        // Dagger injection through the activity component; ModifyPasswordMembersInjector hands the
        // ChangePasswordPresenter provider to the base injector.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.modifyPassword));
        // The clear icons start hidden and are shown by the text-change handlers below once a
        // field has text.
        ivCpDelete.setVisibility(View.GONE);
        ivNewDelete.setVisibility(View.GONE);
        ivPyDelete.setVisibility(View.GONE);
    }

    @Override
    public void stateError() {

    }

    @Override
    public String getConfirmPassword() {
        // Each getter returns the field's current text as a String snapshot, so later edits do not
        // change a value already read.
        return confirmPassword.getText().toString();
    }

    @Override
    public String getPassword() {
        return primaryPassword.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPassword.getText().toString();
    }

    @Override
    public void jumptoLogin() {
        // Opens the login screen, then finish() removes this screen so Back does not return to the
        // password form.
        startActivity(LoginActivity.class);
        finish();
    }


    @OnClick({R.id.iv_cp_delete, R.id.iv_new_delete, R.id.iv_py_delete,R.id.rl_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // One handler serves all four clickable views, chosen by view id: each of the three
            // icons empties its own field, and the confirm row starts the change.
            case R.id.iv_cp_delete:
                StringUtils.clearText(confirmPassword);
                break;
            case R.id.iv_new_delete:
                StringUtils.clearText(newPassword);
                break;
            case R.id.iv_py_delete:
                StringUtils.clearText(primaryPassword);
                break;
            case R.id.rl_confirm:
                mPresenter.changePassword();
                break;
        }
    }

    @OnTextChanged(value = R.id.newPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onNewTextChanged(CharSequence s) {
        // Shows the clear icon for non-empty text and hides it once the field is empty again; the
        // next two handlers apply the same rule to their own fields.
        if (!StringUtils.isEmpty(s.toString())) {
            ivNewDelete.setVisibility(View.VISIBLE);
        } else {
            ivNewDelete.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.confirmPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onConfirmTextChanged(CharSequence s) {
        if (!StringUtils.isEmpty(s.toString())) {
            ivCpDelete.setVisibility(View.VISIBLE);
        } else {
            ivCpDelete.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.primaryPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPrimaryTextChanged(CharSequence s) {
        if (!StringUtils.isEmpty(s.toString())) {
            ivPyDelete.setVisibility(View.VISIBLE);
        } else {
            ivPyDelete.setVisibility(View.GONE);
        }
    }


}
