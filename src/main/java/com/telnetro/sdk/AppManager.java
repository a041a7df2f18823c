/*
 * Tracks every Activity created in the process, in creation order, so they can all be closed at
 * once. GlobalApplication registers the single instance as lifecycle callbacks. onActivityCreated
 * appends to the list and onActivityDestroyed removes from it. exitApp and SdkClient.signOut call
 * finishAllActivity, which empties the list and then finishes each tracked Activity.
 */
package com.telnetro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * description: AppManager
 *
 * 功能：记录打开着的 Activity（GlobalApplication 注册它为生命周期回调），退出应用时全部关闭。
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppManager";

    private static final AppManager INSTANCE = new AppManager();

    /**
     * 打开着的 Activity，按打开顺序
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * 退出应用：关闭所有打开着的 Activity
     */
    public void exitApp(Context context, ApplicationInfo appInfo) {
        // context and appInfo are used only for this log line. When appInfo is null, the package
        // name comes from the context instead.
        Log.i(TAG, "exitApp " + (appInfo != null ? appInfo.packageName : context.getPackageName()));
        finishAllActivity();
    }

    /**
     * 关闭所有打开着的 Activity
     */
    void finishAllActivity() {
        // The loop runs over a copy and the real list is cleared first. The destroy callbacks that
        // follow finish() then find nothing to remove, and they cannot change the list being
        // looped over.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
