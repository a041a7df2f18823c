/*
 * Builds and shows an alert dialog from the custom_dialog layout; both its confirm and cancel text
 * views simply cancel the dialog.
 */
package com.telnetro.sfa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnetro.sfa.R;

public class DialogUtils {
    public static void showKnowDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View inflate = View.inflate(context, R.layout.custom_dialog, null);
        builder.setView(inflate);
        RelativeLayout ll_know = (RelativeLayout) inflate.findViewById(R.id.ll_know);
        TextView dialog_Determine = (TextView) inflate.findViewById(R.id.dialog_Determine);
        TextView dialog_cancel = (TextView) inflate.findViewById(R.id.dialog_cancel);
        TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
        TextView tv_titlename = (TextView) inflate.findViewById(R.id.tv_titlename);
        // The listeners are attached after show() but to views already inflated into the dialog,
        // and they capture this final dialog reference so they can close it.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog_Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The isShowing check keeps a tap that arrives after the dialog has closed from
                // cancelling it again.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }
}
