/*
 * Shows a two-button AlertDialog. The confirm button runs the caller's listener and the cancel
 * button only dismisses the dialog.
 */
package com.telnetro.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 确认对话框：点击确认按钮时回调 confirmListener，点击取消按钮只关闭对话框
     *
     * @param message         提示内容
     * @param confirmText     确认按钮文字
     * @param cancelText      取消按钮文字
     * @param confirmListener 确认回调
     */
    public static void showConfirmDialog(Context context, String message, String confirmText, String cancelText,
                                         DialogInterface.OnClickListener confirmListener) {
        // An AlertDialog needs a window, so context should be an Activity; show() both builds and
        // displays the dialog. If confirmListener is null, the confirm button just closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, confirmListener)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
