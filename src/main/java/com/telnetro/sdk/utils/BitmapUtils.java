/*
 * Renders a View that was never shown into an ARGB_8888 bitmap by measuring it, laying it out and
 * drawing it onto a Canvas itself.
 */
package com.telnetro.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap 工具
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 把一个 View 按其内容大小测量、布局后绘制成 Bitmap（用于 inflate 出来、尚未显示的 Marker 布局）
     */
    public static Bitmap toBitmap(View view) {
        // UNSPECIFIED lets the view take the size it wants, and layout must follow measure or the
        // draw has no bounds. A measured width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 同 {@link #toBitmap(View)}
     */
    public static Bitmap viewToBitmap(View view) {
        return toBitmap(view);
    }
}
