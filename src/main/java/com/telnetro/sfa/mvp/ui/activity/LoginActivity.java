/*
 * Login screen acting as the view side of LoginContract.View2. The injected LoginPresenter runs
 * restoreLogin and autoLogin at start and handles the sign-in and clear taps. It reads and writes
 * the two fields through getUserName, getPassword, setUserName, setPassword and the clear methods.
 * Text and focus handlers only update the clear icons and the field underlines. Each onResume
 * starts OpenCV and then loads native-lib, which backs the static native image methods declared
 * here.
 */
package com.telnetro.sfa.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.DoubleBackExit;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.ResultData;
import com.telnetro.sfa.mvp.contract.LoginContract;
import com.telnetro.sfa.mvp.presenter.LoginPresenter;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

public class LoginActivity extends BaseMVPCompatActivity<LoginPresenter> implements LoginContract.View2 {


    @BindView(R.id.delete_user)
    ImageView deleteUser;
    @BindView(R.id.login_editText)
    EditText loginEditText;
    @BindView(R.id.line_userName)
    View lineUserName;
    @BindView(R.id.ed_username)
    RelativeLayout edUsername;

    @BindView(R.id.login_delete)
    ImageView loginDelete;
    @BindView(R.id.login_Password)
    EditText loginPassword;
    @BindView(R.id.line_passWord)
    View linePassWord;
    @BindView(R.id.ed_password)
    RelativeLayout edPassword;

    @BindView(R.id.sign)
    RelativeLayout sign;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Both calls go through mPresenter, which initInject has to have set by now; they run in
        // this order each time the view is set up.
        mPresenter.restoreLogin();
        mPresenter.autoLogin();

    }
    /**
     * One handler serves three buttons and dispatches on the view id; the clear buttons go through
     * the presenter instead of editing the fields here.
     */
    @OnClick({R.id.sign, R.id.delete_user, R.id.login_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign:
                mPresenter.login();
                break;
            case R.id.delete_user:
                mPresenter.clearUserName2();
                break;
            case R.id.login_delete:
                mPresenter.clearPassword2();
                break;
        }
    }

    @OnTextChanged({R.id.login_Password})
    void onPassTextChanged(CharSequence text) {
        // The clear icon shows only while the password is non-empty; GONE also frees its layout
        // space.
        if (!StringUtils.isEmpty(text.toString()))
            loginDelete.setVisibility(View.VISIBLE);
        else
            loginDelete.setVisibility(View.GONE);
    }

    @OnTextChanged({R.id.login_editText})
    void onEditTextChanged(CharSequence text) {
        if (!StringUtils.isEmpty(text.toString())) {
            deleteUser.setVisibility(View.VISIBLE);
        } else {
            deleteUser.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.login_Password)
    void onPasswordFocusChange(View view, boolean hasfocus) {
        // hasfocus is not read, so this runs on both gain and loss of focus and always paints the
        // password underline white and the username underline gray.
        linePassWord.setBackgroundColor(ResourceUtils.getColor2(R.color.sc_white));
        lineUserName.setBackgroundColor(ResourceUtils.getColor2(R.color.linegray));


    }

    @OnFocusChange(R.id.login_editText)
    void onEditTextFocusChange(View view, boolean hasfocus) {
        lineUserName.setBackgroundColor(ResourceUtils.getColor2(R.color.sc_white));
        linePassWord.setBackgroundColor(ResourceUtils.getColor2(R.color.linegray));
    }


    @Override
    public void onBackPressedSupport() {
        // Back is handed to DoubleBackExit instead of finishing the login screen directly.
        DoubleBackExit.handleBackPress(this);
    }


    /**
     * Shared by both OpenCV start paths in onResume; on SUCCESS it loads native-lib, and any other
     * status falls through to the base callback's handling.
     */
    private BaseLoaderCallback _baseLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface
                        .SUCCESS: {
                    // The native methods below cannot be called until this library is loaded; a
                    // call before that fails with UnsatisfiedLinkError.
                    System.loadLibrary("native-lib");
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    /**
     * Starts OpenCV (bundled, else through the OpenCV Manager); the callback then loads native-lib.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.0.0", this, _baseLoaderCallback);
        } else {
            // When OpenCV is bundled, the callback is called directly with SUCCESS, so native-lib
            // loads the same way as after the async start; on later resumes, repeated loadLibrary
            // calls for the same library are ignored by the runtime.
            _baseLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    @Override
    protected void initInject() {
        // Sets mPresenter through the activity component; initView needs it to be set.
        getActivityComponent().inject(this);
    }

    /**
     * These are implemented in native-lib and are static, so they can be called without an
     * instance once onResume has loaded the library.
     */
    public native static int checkimage(Object obj, int i, double a, double b);

    public native static double blur(long i);

    public native static double detection(long i);

    public native static boolean getfeaturedata(Object obj, int i, double a, double b);

    public native static ResultData StitchPanorama(Object[] obj, String str, int i, boolean a, boolean b, ResultData result);


    @Override
    public String getUserName() {
        // Values are trimmed, so leading or trailing spaces never reach the presenter.
        return loginEditText.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return loginPassword.getText().toString().trim();
    }

    @Override
    public void clearUserName() {
        // The null check covers calls after unbind, which sets the bound fields to null.
        if (loginEditText != null) {
            loginEditText.setText("");
        }
    }

    @Override
    public void clearPassword() {
        if (loginPassword != null) {
            loginPassword.setText("");
        }
    }

    @Override
    public void setUserName(String username) {
        loginEditText.setText(username);
    }

    @Override
    public void setPassword(String password) {
        loginPassword.setText(password);
    }

    @Override
    public void jumptoMain() {
        // finish() drops login from the back stack once MainActivity starts.
        startNewActivity(MainActivity.class);
        finish();
    }


}
