/*
 * Butter Knife binder for TextDescriptionQuestionFragment. The constructor looks up the title text
 * view and two image views under the source view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class TextDescriptionQuestionFragment_ViewBinding implements Unbinder {
    private TextDescriptionQuestionFragment target;

    @UiThread
    public TextDescriptionQuestionFragment_ViewBinding(TextDescriptionQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
        // layout must contain all three ids.
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
        target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
        target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextDescriptionQuestionFragment target = this.target;
        // unbind works once: it drops the target before nulling the fields, and a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskTitle = null;
        target.taskPhoto = null;
        target.ivAnswer = null;
    }
}
