/*
 * Contract for a media-answer fragment. The view shows or hides a picker, reports progress,
 * enables upload and picking, caps the count through setMaxCount, and refreshes or clears its
 * images. The presenter works on recorded or chosen audio stored in the shared
 * AllSaveQuestionAnswer.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

import java.io.File;

public interface ImageUploadContract {
    interface View2 extends BaseFragmentView {
        void showPicker();

        /**
         * Reports an overall progress value together with a file position, for example current 2
         * of total 5.
         */
        void updateProgress(int progress, int current, int total);

        void setUploadEnabled(boolean enabled);

        void setPickerEnabled(boolean enabled);

        void uploadFile(File file);

        void setUploadProgress(int progress);

        void setMaxCount(int count);

        void refreshImages();

        void clearImages();

        void hidePicker();
    }

    interface Presenter extends BasePresenter {
        /** 录音键：开始录音（或先让用户选择录音/选文件），再按一次停止并保存 */
        void toggleRecording(AllSaveQuestionAnswer saveQuestionAnswer, QuestionTaskBean result, int position);

        /** 选择的音频文件（请求码 17）保存为答案 */
        void saveSelectedAudio(AllSaveQuestionAnswer saveQuestionAnswer, QuestionTaskBean result, int answerSize, Intent data);

        /** 离开本题时检查答案 */
        void validateAudioAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int answerSize, int maxCount);

        /** 选择框里选了“录音”：开始录音 */
        void pauseRecording();
    }
}
