/*
 * Shows toasts either in the platform's default look or through a text view built in code: a dark
 * translucent rounded background, white 15 sp text, centred on screen. Every method shows the
 * toast through the application context, taken from AppUtils or from the given context, so it is
 * not tied to the caller's activity. showSuccessToast is the short form of the custom toast.
 */
package com.telnetro.sdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * 短提示
     */
    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * 提示，duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showToast(String message, int duration) {
        // Toasts must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(AppUtils.getContext(), message, duration).show();
    }

    /**
     * 屏幕中间的自定义样式提示（深色圆角底、白字），duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showCustomToast(Context context, String message, int duration) {
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black at 0xCC (204 of 255) opacity, about 80%.
        background.setColor(0xCC000000);
        // Radius and padding scale with density: at density 3, 8 dp becomes 24 px, and the padding
        // becomes 60 by 36 px.
        background.setCornerRadius(8 * density);

        TextView textView = new TextView(appContext);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int horizontal = (int) (20 * density);
        int vertical = (int) (12 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setBackground(background);

        // A Toast made with new and setView skips makeText's standard layout, so duration and
        // gravity have to be set on it directly.
        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * 长提示
     */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 短提示，文字取自字符串资源
     */
    public static void showShortToastResId(Context context, int resId) {
        // Passing an int selects the makeText overload that loads a string resource, which throws
        // if the id does not exist.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长提示，文字取自字符串资源
     */
    public static void showLongToastResId(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 操作成功的提示（屏幕中间的自定义样式）
     */
    public static void showSuccessToast(Context context, String message) {
        showCustomToast(context, message, Toast.LENGTH_SHORT);
    }
}
