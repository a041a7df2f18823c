/*
 * Entry point for the app layer. signOut finishes every Activity tracked by AppManager and then
 * restarts the app from its launcher Activity.
 */
package com.telnetro.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * description: SdkClient
 *
 * 功能：应用层调用的入口。
 */
public class SdkClient {

    private static final String TAG = "SdkClient";

    private static final SdkClient INSTANCE = new SdkClient();

    private SdkClient() {
    }

    public static SdkClient getInstance() {
        return INSTANCE;
    }

    /**
     * 退出登录：关闭所有页面，从启动页重新进入应用（调用方已清除登录信息，启动页随后进入登录页）
     */
    public void signOut(Context context, String userId) {
        Log.i(TAG, "signOut user " + userId);
        AppManager.getInstance().finishAllActivity();
        // getLaunchIntentForPackage returns null when the package has no launcher Activity, and
        // then nothing is restarted.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK lets a non-Activity context start the Activity, and CLEAR_TASK drops
            // whatever is still left in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
