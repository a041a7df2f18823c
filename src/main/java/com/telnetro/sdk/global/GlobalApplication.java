/*
 * Application base class. onCreate stores the application context, initialises AppUtils with the
 * same context and registers AppManager, so Activities created after that are tracked.
 */
package com.telnetro.sdk.global;

import android.app.Application;
import android.content.Context;

import com.telnetro.sdk.AppManager;
import com.telnetro.sdk.utils.AppUtils;

/**
 * description: GlobalApplication
 *
 * 功能：应用的基类。启动时记下全局 Context，并登记打开着的页面。
 */
public class GlobalApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppUtils.init(this);
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    /**
     * 全局的 ApplicationContext，onCreate 之前为 null
     */
    public static Context getContext() {
        return context;
    }
}
