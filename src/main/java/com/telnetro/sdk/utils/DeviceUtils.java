/*
 * Reads device identifiers: a random UUID kept in private SharedPreferences, plus the IMEI, device
 * id and IMSI from TelephonyManager. Each identifier becomes "" when the system returns null or
 * denies access with a SecurityException.
 */
package com.telnetro.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_UUID = "uuid";

    private DeviceUtils() {
    }

    /**
     * 本机的唯一标识：第一次调用时随机生成并保存，之后一直返回同一个值（卸载应用后重新生成）
     */
    public static String getUuid(Context context) {
        // A missing key yields null, which triggers generating a new UUID. apply writes to disk
        // asynchronously, but the in-memory preferences hold the value at once, so later calls
        // return the same UUID.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * IMEI（需要 READ_PHONE_STATE 权限；无权限或系统不允许时返回 ""）
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // From Android O the code uses getImei; on older versions only getDeviceId exists.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 设备 id（GSM 为 IMEI，CDMA 为 MEID；需要 READ_PHONE_STATE 权限，无权限或系统不允许时返回 ""）
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String deviceId = tm.getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * IMSI（SIM 卡用户标识；需要 READ_PHONE_STATE 权限，无 SIM 卡、无权限或系统不允许时返回 ""）
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 应用包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
