/*
 * Holds the application context set by init, and offers version lookups and a keyboard helper.
 * getContext returns null until GlobalApplication.onCreate calls init. Methods in DisplayUtils and
 * FileUtils that use it must therefore run after that point.
 */
package com.telnetro.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * description: AppUtils
 *
 * 功能：全局 Context、版本信息、软键盘。
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    private static Context context;

    /**
     * 由 GlobalApplication.onCreate 设置
     */
    public static void init(Context context) {
        // The field stores getApplicationContext rather than the argument, so this static field
        // never keeps an Activity alive.
        AppUtils.context = context.getApplicationContext();
    }

    /**
     * 全局的 ApplicationContext
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 应用的版本号（versionCode），读不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用的版本名（versionName），读不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Both version getters share this lookup. A NameNotFoundException is logged and turned into
     * null, which the callers map to 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package info not found", e);
            return null;
        }
    }

    /**
     * 点在输入框以外时收起软键盘
     *
     * @param event   按下事件
     * @param focused 当前获得焦点的 View，可为 null
     */
    public static void hideKeyboardOnTouchOutside(MotionEvent event, View focused, Activity activity) {
        // Only an EditText with focus is handled. A null or any other view returns without
        // touching the keyboard.
        if (!(focused instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        // getRawX and getRawY are screen coordinates, so the view's bounds are taken on screen
        // too, and the edges count as inside. Example: an EditText at (100, 200) sized 300x50 and
        // a touch at (150, 260). 260 is beyond 250, so the touch is outside and the keyboard is
        // hidden.
        focused.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        boolean inside = x >= location[0] && x <= location[0] + focused.getWidth()
                && y >= location[1] && y <= location[1] + focused.getHeight();
        if (!inside) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, and then nothing is hidden.
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
