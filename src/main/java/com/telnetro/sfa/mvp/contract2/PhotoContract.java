package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;
import android.graphics.Bitmap;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

/**
 * Photo capture fragment contract. Photos are added and removed by list position. bindQuestion
 * ties a task, its saved answer, a question index and a photo index to the view. The camera and
 * gallery open through given Intents.
 */
public interface PhotoContract {
    interface View2 extends BaseFragmentView {
        void setPhotoIndex(int index);

        void showPhoto(Bitmap bitmap);

        void setRetakeEnabled(boolean enabled);

        void setPhotoPath(String path);

        void showPhotoInfo(String title, String content);

        void setUploadEnabled(boolean enabled);

        void setSubmitEnabled(boolean enabled);

        void bindQuestion(QuestionTaskBean taskBean, AllSaveQuestionAnswer answer, int questionIndex, int photoIndex, boolean flag);

        void addPhotoAt(String path, int position);

        void removePhotoAt(int position);

        void clearPhotos();

        void refreshPhotos();

        void setPhotoEnabled(boolean enabled);

        void startCamera(Intent intent);

        void startGallery(Intent intent);
    }

    interface Presenter extends BasePresenter {

    }
}
