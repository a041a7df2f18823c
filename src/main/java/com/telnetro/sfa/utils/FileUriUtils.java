/*
 * Turns a Uri into a filesystem path in one of two ways. copyUriToCache copies the content into
 * the app cache. getPathFromUri reads the path that the Uri or the media store already records.
 * The copy first settles on a file name, trying the provider's display name, then the last path
 * segment, then a time-stamped fallback. It then streams the bytes into the cache.
 */
package com.telnetro.sfa.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 系统选择器（ACTION_GET_CONTENT）返回的 Uri 转成本地文件路径。
 */
public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 把 Uri 指向的内容复制到应用缓存目录，返回副本的路径（文件名取自 Uri 的显示名）。
     * 读不到内容时返回 null。
     */
    public static String copyUriToCache(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = null;
        // Only content Uris are queried for a display name. Other schemes go straight to the path
        // segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            // For example, a Uri with no usable name becomes "media_" followed by the current time
            // in milliseconds.
            name = "media_" + System.currentTimeMillis();
        }
        // 只保留最后一段，防止显示名里带目录
        name = name.substring(name.lastIndexOf('/') + 1);
        // A later copy with the same name overwrites the earlier one in the cache.
        File target = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1, writing only the bytes actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the partial copy is removed, so no truncated file stays in the cache.
            target.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uri 对应的文件路径：file 直接取路径，content 查媒体库的 "_data" 列。找不到时返回 null。
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // For file Uris the path is returned as is, with no check that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // If the provider lacks the "_data" column or the query throws, the exception is
                // printed and null is returned.
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
