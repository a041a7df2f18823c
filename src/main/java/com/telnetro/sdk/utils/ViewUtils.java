package com.telnetro.sdk.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 把一个（可以未加入界面的）View 按其内容大小绘制成 Bitmap，例如地图 Marker 图标
     */
    public static Bitmap toBitmap(View view) {
        return BitmapUtils.toBitmap(view);
    }
}
