/*
 * Confirmation dialog built when it is first created. The constructor takes the confirm button's
 * text and the message, onCreate inflates alertdialog_splicing and fills both, and each button
 * reports to whatever ConfirmCallback is current. Neither button dismisses the dialog in this
 * code, so closing it is up to the callback.
 */
package com.telnetro.sfa.widget.picture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnetro.sfa.R;

/**
 * 拼接页删除一排照片前的确认框：一句提示、“取消”和确认按钮（按钮文字由调用方给出）。
 */
public class SplicingDialog extends Dialog {

    private final String confirmText;
    private final String message;
    /**
     * Not final and may be null; a tap made while no callback is set does nothing.
     */
    private ConfirmCallback callback;

    public SplicingDialog(Context context, String confirmText, String message) {
        super(context, R.style.Dialog);
        this.confirmText = confirmText;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the view becomes the dialog's whole content through
        // setContentView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alertdialog_splicing, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setText(confirmText);
        // 回调在点击时才读取，所以 show() 之后再 setCallback 也有效
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        setContentView(view);
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * 确认 / 取消
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
