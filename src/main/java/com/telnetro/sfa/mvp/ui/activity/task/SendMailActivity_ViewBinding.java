/*
 * Binds SendMailActivity's fields to its layout and sends taps on the cancel and send labels to
 * onViewClicked. Views are looked up under the root passed to the constructor, and a missing id or
 * wrong view type fails at once with the quoted description. The two clickable views are
 * remembered so unbind can remove their listeners after it has set the activity's fields to null.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class SendMailActivity_ViewBinding implements Unbinder {
    private SendMailActivity target;

    private View tvCancelView;
    private View tvSendView;

    @UiThread
    public SendMailActivity_ViewBinding(SendMailActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first, so the same object can be cast into the field and also
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // Both listeners call the same handler with the tapped view, which the activity tells
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without listeners are found and type-checked in one step, since the raw View is
        // not needed later.
        target.etAddressee = Utils.findRequiredViewAsType(source, R.id.et_addressee, "field 'etAddressee'", EditText.class);
        target.etSender = Utils.findRequiredViewAsType(source, R.id.et_sender, "field 'etSender'", EditText.class);
        target.tvThemw = Utils.findRequiredViewAsType(source, R.id.tv_themw, "field 'tvThemw'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivThemw = Utils.findRequiredViewAsType(source, R.id.iv_themw, "field 'ivThemw'", ImageView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvSend = null;
        target.etAddressee = null;
        target.etSender = null;
        target.tvThemw = null;
        target.tvName = null;
        target.ivThemw = null;
        target.ivName = null;

        // Done after clearing the fields, through the references this binding kept.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
