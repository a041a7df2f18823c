/*
 * Base screen for the app's activities, built on the Fragmentation support activity. onCreate runs
 * the onViewCreated hook before the framework's own onCreate, then applies white immersive status
 * and navigation bars when isImmersive allows. After that, init sets the theme, inflates
 * getLayoutId, binds views, registers with the event bus and calls initView last. The isTransAnim
 * flag, set true in initData, decides whether the startActivity helpers and finish add the zoom
 * and slide animations. onDestroy undoes the event-bus registration and view binding made in init,
 * and onResume and onPause report the page to EventTracker under TAG.
 */
package com.telnetro.sfa.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnetro.sdk.EventBusManager;
import com.telnetro.sdk.global.GlobalApplication;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StatusBarUtils;
import com.telnetro.sdk.utils.ThemeUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sdk.widgets.WaitProgressDialog;
import com.telnetro.sfa.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * description: BaseCompatActivity
 *
 * 功能：v7
 */
public abstract class BaseCompatActivity extends SupportActivity {
    /**全局对象**/
    protected GlobalApplication mApplication;

    /**标记**/
    protected String TAG;
    /**上下文**/
    protected Context mContext;
    /**等待对话框**/
    protected WaitProgressDialog mWaitPorgressDialog;
    /**是否有过度动画**/
    protected boolean isTransAnim; // 是否显示过渡动画

    /**
     * 沉浸式状态栏，状态栏与导航栏均为白色
     */
    public void immersive() {
        com.luck.picture.lib.immersive.ImmersiveManage.immersiveAboveAPI23(this, ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.white), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, so subclasses such as the MVP base can inject and
        // attach a presenter before the framework's creation work and before init touches any
        // view.
        onViewCreated();
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            immersive();
        }
        // init runs after super.onCreate, so setTheme, setContentView and view binding happen on
        // an activity the framework has already created, and subclasses get initView last.
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and unbinds what init registered and bound; mUnBinder is only assigned in
        // init, so this relies on init having run.
        super.onDestroy();
        // 事件注销
        EventBusManager.getInstance().unregister(this);
        mUnBinder.unbind();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments managed by Fragmentation inside this activity use the vertical default
        // animator.
        return new DefaultVerticalAnimator();
    }

    /**
     * 采用分发的机制
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 隐藏输入法
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so one tap triggers one keyboard check rather than
            // every move event.
            AppUtils.hideKeyboardOnTouchOutside(event, getCurrentFocus(), this);
        }
        // The event is always passed on, so the touched view still handles it after the keyboard
        // check.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Layout resource that init inflates through setContentView, before view binding.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in init, after views are bound, initData has run and the event bus registration
     * is done.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Empty hook invoked before super.onCreate; code here runs before any layout or theme from
     * init exists.
     */
    protected void onViewCreated() {
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    private void init(Bundle savedInstanceState) {
        // 主题
        setTheme(ThemeUtils.themes[PreferenceUtils.getThemeIndex(this)][PreferenceUtils.isNightMode(this) ? 1 : 0]);

        // The theme above comes from a two-column table: the row is the stored theme index and the
        // column is 1 in night mode, 0 otherwise, so index 2 with night mode on selects
        // themes[2][1]. TAG is the simple class name, which onResume and onPause use as the page
        // name.
        TAG = getClass().getSimpleName();

        // 设置布局文件
        setContentView(getLayoutId());

        // ButterKnife注入
        mUnBinder = ButterKnife.bind(this);

        // 透明化状态栏
        StatusBarUtils.makeStatusBarTransparent(this);

        // 子类初始化数据
        initData();

        // 事件注册
        EventBusManager.getInstance().register(this);

        // 初始化View
        initView(savedInstanceState);
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Restarts this screen with the intent that launched it, so its extras carry over; the
        // no-animation flag and the zero transitions keep the swap from animating.
        Intent intent = getIntent();
        // 进入的动画
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The overridden finish may queue the finish animation when isTransAnim is true; the zero
        // transition right after it replaces that animation.
        finish();
        // 离开的动画
        overridePendingTransition(0, 0);
        // The relaunched intent is the one from getIntent, now also carrying
        // FLAG_ACTIVITY_NO_ANIMATION.
        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // mContext comes from AppUtils, not from this activity instance.
        mContext = AppUtils.getContext();
        mApplication = (GlobalApplication) getApplication();
        // Subclasses that override initData must call super, because showProgressDialog uses this
        // dialog without a null check.
        mWaitPorgressDialog = new WaitProgressDialog(this);
        // Animations start enabled; a setIsTransAnim(false) made before init would be reset here,
        // so change it in initView or later.
        isTransAnim = true;
    }

    @Override
    public boolean isImmersive() {
        // Returning true makes onCreate call immersive(); a subclass can override this to return
        // false and skip the white bars.
        return true;
    }

    protected void showProgressDialog(String message) {
        mWaitPorgressDialog.setMessage(message);
        mWaitPorgressDialog.show();
    }

    protected void hideProgressDialog() {
        // The null check lets this run before initData has created the dialog; it then does
        // nothing.
        if (mWaitPorgressDialog != null) {
            mWaitPorgressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        // Each launch helper applies the same zoom pair after starting, and only when isTransAnim
        // is true.
        startActivity(new Intent(this, cls));
        if (isTransAnim) {
            overridePendingTransition(R.anim.activity_start_zoom_in, R.anim.activity_start_zoom_out);
        }
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // The caller's intent is changed in place: its target component becomes cls, replacing any
        // earlier one.
        intent.setClass(this, cls);
        startActivity(intent);
        if (isTransAnim) {
            overridePendingTransition(R.anim.activity_start_zoom_in, R.anim.activity_start_zoom_out);
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // A null bundle launches the activity with no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isTransAnim) {
            overridePendingTransition(R.anim.activity_start_zoom_in, R.anim.activity_start_zoom_out);
        }
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode is passed to the framework unchanged; the result comes back through
        // onActivityResult.
        startActivityForResult(intent, requestCode);
        if (isTransAnim) {
            overridePendingTransition(R.anim.activity_start_zoom_in, R.anim.activity_start_zoom_out);
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one inside reload, queues the slide animation when
        // isTransAnim is true.
        super.finish();
        if (isTransAnim) {
            overridePendingTransition(R.anim.activity_finish_trans_in, R.anim.activity_finish_trans_out);
        }
    }

    /**
     * Returns false when no view has focus.
     */
    protected boolean hiddenKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            return false;
        }
        // Returns the input method manager's own result for hiding the keyboard from the focused
        // view's window.
        return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    protected void initTitleBar(Toolbar toolbar, String title) {
        // The toolbar shows the title itself; the overload below puts it in a separate TextView
        // instead.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed as the action bar, so the two
        // display options apply to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.backx);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon routes to onBackPressedSupport, the back handling supplied
                // by the Fragmentation base activity.
                onBackPressedSupport();
            }
        });
    }

    protected void initTitleBar(Toolbar toolbar, TextView mTvTitle, String title) {
        mTvTitle.setText(title);
        // The toolbar title is blanked so the text appears only in mTvTitle and not twice.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.backx);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back routing as the single-title overload.
                onBackPressedSupport();
            }
        });
    }

    protected boolean isTransAnim() {
        return isTransAnim;
    }

    /**
     * Setting false turns off the animations in every startActivity helper, startActivityForResult
     * and finish.
     */
    protected void setIsTransAnim(boolean isTransAnim) {
        this.isTransAnim = isTransAnim;
    }

    /**
     * Holds the ButterKnife binding made in init; it is released in onDestroy.
     */
    private Unbinder mUnBinder;

    @Override
    public void onResume() {
        // Tracking calls come before super.onResume; the page is named by TAG, which init set.
        EventTracker.onActivityResume(this);
        EventTracker.onPageStart(TAG);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Page tracking ends before super.onPause, mirroring onResume.
        EventTracker.onActivityPause(this);
        EventTracker.onPageEnd(TAG);
        super.onPause();
    }

    static {
        // Runs once when the class loads, before any instance exists, enabling vector drawables
        // loaded from resources through the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
