/*
 * Butter Knife binder for VoiceQuestionFragment. The constructor finds all nine views under the
 * source view and assigns them to the fragment, and it attaches click listeners on recordAudio and
 * audioPlay that call onViewClicked. unbind reverses this: it nulls the fragment's fields and then
 * removes both listeners.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class VoiceQuestionFragment_ViewBinding implements Unbinder {
    private VoiceQuestionFragment target;

    /**
     * Kept so that unbind can detach the listeners it installed here.
     */
    private View recordAudio;
    private View audioPlay;

    @UiThread
    public VoiceQuestionFragment_ViewBinding(final VoiceQuestionFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view has the wrong type, so the
        // layout must provide every bound view.
        target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
        target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
        target.tvStartAudio = Utils.findRequiredViewAsType(source, R.id.tv_start_audio, "field 'tvStartAudio'", TextView.class);
        target.audiotime = Utils.findRequiredViewAsType(source, R.id.audiotime, "field 'audiotime'", TextView.class);
        // The clickable views are found as plain views and then cast. Each gets a
        // DebouncingOnClickListener, which drops rapid repeat clicks and forwards the rest to
        // onViewClicked with the clicked view.
        view = Utils.findRequiredView(source, R.id.recordAudio, "field 'recordAudio' and method 'onViewClicked'");
        target.recordAudio = Utils.castView(view, R.id.recordAudio, "field 'recordAudio'", RelativeLayout.class);
        recordAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioPlay, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audioPlay, "field 'audioPlay'", ImageView.class);
        audioPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audioPlay, "field 'rlAudioPlay'", RelativeLayout.class);
        target.audiotimelong = Utils.findRequiredViewAsType(source, R.id.audiotimelong, "field 'audiotimelong'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceQuestionFragment target = this.target;
        // unbind works once: the target is cleared first, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAnswer = null;
        target.taskTitle = null;
        target.taskPhoto = null;
        target.tvStartAudio = null;
        target.audiotime = null;
        target.recordAudio = null;
        target.audioPlay = null;
        target.rlAudioPlay = null;
        target.audiotimelong = null;

        // Removing the listeners drops their reference to the fragment before the stored views are
        // released.
        recordAudio.setOnClickListener(null);
        recordAudio = null;
        audioPlay.setOnClickListener(null);
        audioPlay = null;
    }
}
