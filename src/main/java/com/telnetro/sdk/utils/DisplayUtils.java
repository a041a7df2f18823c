/*
 * Unit conversion, screen height and Glide image loading. dp2px needs AppUtils.init to have run
 * first. The loaders tie each request to the given context, and the thumbnail loaders share
 * options that crop to the view and bypass both Glide caches.
 */
package com.telnetro.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 尺寸换算、屏幕尺寸与图片显示（Glide）
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 3.3 dp at density 1.5
        // is 4.95; adding 0.5 gives 5.45, which truncates to 5.
        float density = AppUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕可见区域高度：屏幕高度减去状态栏高度，单位 px
     */
    public static int getVisibleHeight(Context context) {
        Resources resources = context.getResources();
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system has no such dimen, and the status bar then
        // counts as 0. Example: heightPixels 1920 and a 72 px status bar give 1848.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = resources.getDimensionPixelSize(id);
        }
        return screenHeight - statusBarHeight;
    }

    /**
     * 显示图片：网络地址或本地文件路径
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 显示内存中的图片
     */
    public static void loadImage(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * 显示本地文件中的图片
     */
    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        // path must not be null, because the File constructor rejects a null path.
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * 显示缩略图（居中裁剪到控件大小）；刚拍的照片可能写在同一路径上，所以不走缓存
     */
    public static void loadThumbnail(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(thumbnailOptions()).into(imageView);
    }

    /**
     * 显示内存中图片的缩略图（居中裁剪到控件大小）
     */
    public static void loadThumbnail(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).apply(thumbnailOptions()).into(imageView);
    }

    /**
     * centerCrop fills the ImageView and cuts off the overflow. With neither the disk nor the
     * memory cache, each load decodes the source again, so an image rewritten under the same path
     * shows its new content.
     */
    private static RequestOptions thumbnailOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
    }
}
