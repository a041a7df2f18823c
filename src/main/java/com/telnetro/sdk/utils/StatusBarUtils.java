/*
 * Lays the window out under the status bar and makes that bar see-through. It then marks the first
 * child of the content view to fit system windows, so that child's content is padded below the
 * bar.
 */
package com.telnetro.sdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 透明化状态栏：窗口延伸到状态栏下面，状态栏颜色透明；
     * 页面根布局留出状态栏高度（fitsSystemWindows），状态栏处显示根布局的背景。
     * 需在 setContentView 之后调用。
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop the bar colour itself can be set transparent, which needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with the translucent flag cleared; on KitKat only the
        // translucent flag is available, and earlier versions change nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // If the content view has no child yet, for example when this is called before
        // setContentView, the padding step is skipped without any error.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
