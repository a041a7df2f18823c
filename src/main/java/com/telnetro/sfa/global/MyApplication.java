/*
 * Sets up process-wide services once at startup and hands them out through static members. The
 * static block registers SmartRefreshLayout header and footer factories when the class loads.
 * onCreate then records the instance, starts the Baidu map SDK, opens the greenDAO session, starts
 * Bugly crash reporting and caches the screen metrics. getInstance, getDaoSession and
 * getMyAppComponent depend on onCreate having run first; before that they give null or build from
 * a null instance.
 */
package com.telnetro.sfa.global;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.telnetro.sdk.global.GlobalApplication;
import com.telnetro.sdk.utils.DynamicTimeFormat;
import com.telnetro.sfa.R;
import com.telnetro.sfa.di.AppComponent;
import com.telnetro.sfa.di.ServiceProvider;
import com.telnetro.sfa.di.module.AppModule;
import com.telnetro.sfa.di.module.NetworkModule;
import com.telnetro.sfa.gen.DaoMaster;
import com.telnetro.sfa.gen.DaoSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends GlobalApplication {

    /**
     * These stay at -1 until getScreenSize runs from onCreate, so code that reads them earlier
     * must handle -1.
     */
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;
    public static int DIMEN_DPI = -1;
    public static float DIMEN_RATE = -1.0F;
    /**
     * Holds the dependency graph; it stays null until the first getMyAppComponent call builds it.
     */
    public static ServiceProvider appComponent = null;

    private DaoSession daoSession;
    /**
     * Assigned in onCreate and read by getInstance, so it is null before the application is
     * created.
     */
    private static MyApplication instance2;
    public static boolean mIsDiff = false;


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                Random rand = new Random();
                // The offset is below 7 days in milliseconds: 7*24*60*60*1000 = 604,800,000, which
                // still fits in an int. The shown last-update time therefore falls somewhere in
                // the past week.
                int time = rand.nextInt(7 * 24 * 60 * 60 * 1000);
                // Each layout gets its own new header instance.
                ClassicsHeader header = new ClassicsHeader(context);
                header.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
                header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
                header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                return footer;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        instance2 = this;
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "lenz.realm");
        // getWritableDb opens or creates the database file. DaoMaster wraps that database, and
        // newSession gives the session that getDaoSession returns.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        //腾讯Bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        getScreenSize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


    }

    /**
     * 单例模式获取唯一MyApplication对象
     */
    public static synchronized MyApplication getInstance() {
        return instance2;
    }


    /**
     * Reads the default display's metrics into the static fields. A landscape reading is swapped
     * so that width is always the short edge: 2340 x 1080 is stored as SCREEN_WIDTH 1080 and
     * SCREEN_HEIGHT 2340, while a portrait reading is stored unchanged.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //获取屏幕分辨率
        MyApplication.DIMEN_RATE = dm.density / 1.0F;
        MyApplication.DIMEN_DPI = dm.densityDpi;
        MyApplication.SCREEN_WIDTH = dm.widthPixels;
        MyApplication.SCREEN_HEIGHT = dm.heightPixels;
        if (MyApplication.SCREEN_WIDTH > MyApplication.SCREEN_HEIGHT) {
            int temp = MyApplication.SCREEN_HEIGHT;
            MyApplication.SCREEN_HEIGHT = MyApplication.SCREEN_WIDTH;
            MyApplication.SCREEN_WIDTH = temp;
        }
    }

    /**
     * Builds the component on the first call, with an AppModule holding the application and a
     * NetworkModule. Every later call returns the same object. It has to run after onCreate,
     * because getInstance returns null before then.
     */
    public static ServiceProvider getMyAppComponent() {
        if (MyApplication.appComponent == null) {
            MyApplication.appComponent =
                    AppComponent.builder()
                            .setAppModule(
                                    new AppModule(MyApplication.getInstance()))
                            .setNetworkModule(
                                    new NetworkModule())
                            .build();
        }

        return MyApplication.appComponent;
    }

    /**
     * Null until onCreate has opened the database.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

}
