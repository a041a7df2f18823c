/*
 * A two-button confirm/cancel dialog that inflates its layout in onCreate and reports the tapped
 * button to a ConfirmCancelListener. The caller builds it with the two strings, calls setListener,
 * then shows it. Both buttons share one click handler that branches on the clicked view's id.
 */
package com.telnetro.sfa.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnetro.sfa.R;

/**
 * 确定取消弹框
 */
public class ConfirmDialog extends Dialog {

    private Context context;
    private String message, title;
    /**
     * setListener must be called before either button can be tapped, because the click handler
     * calls this field directly.
     */
    private ConfirmCancelListener listener;

    public ConfirmDialog(Context context, String message, String title) {
        super(context, R.style.Dialog);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_splicing, null);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // The caller passes the question as the title and the confirm button's word as the message.
        message.setText(title);
        confirm.setText(this.message);
        confirm.setOnClickListener(new ButtonClickListener());
        // Neither click path calls dismiss, so closing the dialog after a tap is left to the
        // listener.
        cancel.setOnClickListener(new ButtonClickListener());
        setContentView(view);
    }

    //设置确认或取消监听器
    public void setListener(ConfirmCancelListener listener) {
        this.listener = listener;
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Ids other than cancel and confirm fall through both branches and are ignored.
            if (id != R.id.cancel) {
                //确认
                if (id == R.id.confirm) {
                    listener.onConfirm();
                }
            } else {
                //取消
                listener.onCancel();
            }
        }
    }

    //确认或取消监听器
    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }
}
