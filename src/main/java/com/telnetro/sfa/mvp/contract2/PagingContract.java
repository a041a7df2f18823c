/*
 * Contract for the paged-question activity. All the work sits on the view: it shows image answers
 * from result strings, opens the camera and splicing screens with Intents, and shows the submit,
 * progress and per-question dialogs. It can also finish or leave the activity. The presenter
 * declares nothing beyond BasePresenter.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.PagingQuestionBean;

import java.util.ArrayList;
import java.util.List;

public interface PagingContract {

    interface View2 extends BaseView {
        void titleImagesShow(String resultString);

        void setImageAnswer(String resultStrings, SaveQuestionAnswer oldSaveQuestionAnswer);

        void startImagesShow(String resultStrings);

        void showAlertDialogSubmit();

        void setDialog(PagingQuestionBean questionItem, EditText editText);

        void showAlertDialog(PagingQuestionBean data);

        void backQuestion(Intent data);

        void selectPicturePaging(String imageFilePath);

        void showDialogSubmit(ArrayList<String> list);

        void startActivity();

        /**
         * Both counts come from the caller: the answers still incomplete and the images not yet
         * uploaded.
         */
        void showProgressDialog(int incompleteAnswers, int unUploadedImgNum);

        void dismiss();

        void startTakePhoto(Intent intent, int resultCode);

        void startSplicing(Intent intent);

        void takePictureSplicingetails(PagingQuestionBean questionItem);

        void finishActivity();

        void takePicturePaging(PagingQuestionBean questionItem);

        void addView(View view);

        void setAnswer(List<SaveQuestionAnswer> oldSaveQuestionAnswerList1);
    }

    interface Presenter extends BasePresenter {
    }
}
