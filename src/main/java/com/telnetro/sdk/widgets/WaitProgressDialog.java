/*
 * A wait dialog built entirely in code: a padded horizontal row holding an indeterminate spinner
 * followed by a text label, whose text callers change through setMessage before or while it is
 * shown.
 */
package com.telnetro.sdk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * description: WaitProgressDialog
 *
 * 功能：等待对话框，转圈加一行提示文字。
 */
public class WaitProgressDialog extends Dialog {

    private final TextView messageView;

    public WaitProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels, for example density 2.0 gives 32 px; the int cast truncates,
        // so density 1.33 gives 21.28, which becomes 21.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        messageView = new TextView(context);
        // Left padding only, so the text sits one padding width to the right of the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);

        setContentView(layout);
        // Taps outside the dialog don't close it; the back key still cancels it because cancelable
        // stays at the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 提示文字
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
