/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib, support-library era; not served by any
 * registry, the AndroidX 2.7.x on Maven Central does not fit): ImmersiveManage, colours the
 * status and navigation bars of an activity's window.
 */
package com.luck.picture.lib.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersiveManage {

    private ImmersiveManage() {
    }

    /**
     * From API 23 on: draws the bars in the given colours, with dark status bar icons when
     * isDarkStatusBarIcon (for light bars). Below API 23 the window is left as it is.
     */
    public static void immersiveAboveAPI23(Activity activity, int statusBarColor, int navigationBarColor,
                                           boolean isDarkStatusBarIcon) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isDarkStatusBarIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
