/*
 * Static helpers for files, storage and memory. copyFile streams through an 8 KB buffer and only
 * logs failures, and the size helpers convert bytes with MB = 1048576. getDownloadFilePath derives
 * a file name from a URL. decodeSampledBitmapFromFile reads the image bounds first, then decodes
 * with a power-of-two sample size fitted to the screen.
 */
package com.telnetro.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与存储空间
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final long MB = 1024 * 1024;

    private FileUtils() {
    }

    /**
     * 复制文件，目标文件所在目录不存在时先创建；目标已存在则覆盖。失败时只记日志。
     */
    public static void copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // mkdirs creates every missing parent directory. Its result is not checked, so a failure
        // surfaces as an IOException when the output stream opens.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            // FileOutputStream truncates an existing destination file before writing.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + srcPath + " -> " + destPath + " failed", e);
        } finally {
            // Both streams are closed whether or not the copy failed. A failure part way through
            // leaves a partial destination file.
            close(in);
            close(out);
        }
    }

    /**
     * 关闭流（为 null 时不做处理），关闭时的异常忽略
     */
    public static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 删除文件（存在时）
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // isFile is false for directories and missing paths, so only regular files are deleted;
        // the result of delete is ignored.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除外部存储上的文件：外部存储已挂载且文件存在时删除
     */
    public static void deleteExternalFile(String path) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFile(path);
        }
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 文件大小，单位字节
     */
    public static long getFileAvailableBytes(File file) {
        // File.length returns 0 for a file that does not exist.
        return file.length();
    }

    /**
     * 字节转 MB
     */
    public static double bytesToMb(long bytes) {
        // Example: 1572864 bytes give 1.5.
        return bytes / (double) MB;
    }

    /**
     * 外部存储的可用空间，单位 MB
     */
    public static long getExternalAvailableMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Integer division drops the remainder, so 1.9 MB free reports 1.
        return stat.getAvailableBytes() / MB;
    }

    /**
     * 系统当前可用内存，单位 MB
     */
    public static long getAvailableMemoryMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem / MB;
    }

    /**
     * 下载文件的保存路径：应用外部存储的 Download 目录（不存在时创建）加上下载地址中的文件名
     */
    public static String getDownloadFilePath(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = url;
        // The query string is cut off before taking the part after the last '/'. Example:
        // "files/app.apk?v=2" gives "app.apk". A URL ending in '/' leaves an empty name, which
        // becomes "download.apk", and a string with no '/' is used whole.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "download.apk";
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 指定包名的应用的数据目录是否存在（即该应用是否安装在本机上），
     * 数据目录与本应用的数据目录同在一个父目录下（/data/data 或 /data/user/N）
     */
    public static boolean isAppDataDirExists(String packageName) {
        // Requires AppUtils.init to have run; the check looks only at whether the directory
        // exists.
        File ownDataDir = new File(AppUtils.getContext().getApplicationInfo().dataDir);
        return new File(ownDataDir.getParentFile(), packageName).exists();
    }

    /**
     * 按屏幕大小缩小采样读取图片（RGB_565），避免大图占用过多内存；读取失败返回 null
     */
    public static Bitmap decodeSampledBitmapFromFile(String path) {
        DisplayMetrics metrics = AppUtils.getContext().getResources().getDisplayMetrics();
        // 横竖方向无关：长边对长边、短边对短边
        int reqLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int reqShort = Math.min(metrics.widthPixels, metrics.heightPixels);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding only fills outWidth and outHeight without
        // allocating pixels. An unreadable file leaves both at -1, so the loop never runs and the
        // sample size stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        while (longSide / (inSampleSize * 2) >= reqLong && shortSide / (inSampleSize * 2) >= reqShort) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
