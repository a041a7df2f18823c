/*
 * Reports the free space on the internal data partition in whole megabytes.
 */
package com.telnetro.sdk.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * 手机内部存储（/data）的可用空间，单位 MB
     */
    public static long getAndroidAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Integer division drops the remainder, so 1.5 MB free (1572864 bytes) is reported as 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
