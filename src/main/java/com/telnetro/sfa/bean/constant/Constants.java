/*
 * Global values for timing, image compression and sizes, and storage paths. The paths are computed
 * once when the class is first touched, so the application instance and context must already exist
 * at that point.
 */
package com.telnetro.sfa.bean.constant;

import android.os.Environment;

import com.telnetro.sdk.utils.AppInfoUtils;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.global.MyApplication;

import java.io.File;

public class Constants {
    public static final int TIME = 1500;
    public static final String AUTO = "1";
    /**
     * Captured once at class load; a phone stored later is not seen unless code reassigns this
     * non-final field.
     */
    public static String phone = PreferenceUtils.getString(AppUtils.getContext(), SPConstant.PHONE, SPConstant.NULL);
    public static final String PATH_DATA =
            MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String PATH_CACHE = PATH_DATA + "/LenzNetCache";
    public static int mincompress = 94;
    public static int midcompress = 96;
    public static int maxcompress = 98;
    public static int nocompress = 100;

    public static int width = 80;
    public static int height = 80;

    public static int thubWidth = 50;
    public static int thubHeight = 50;

    /**
     * APK_PATH is built from this value at class initialization, so reassigning ANSWERS afterwards
     * does not move APK_PATH.
     */
    public static String ANSWERS = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Android" + File.separator + "data" + File.separator
            + AppInfoUtils.getPackageName(AppUtils.getContext()) + File.separator + "files" + File.separator
            + "taskMobile";
    public static String SAVE_PICTURES =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
    //升级包存储路径
    public static String APK_PATH = ANSWERS + "/APK";
    public static String TIME_NAME = "updatetime.txt";
}
