/*
 * Contract for a photo-answer fragment. The view launches the camera or gallery through
 * startCamera and startGallery, using Intents it is handed, so building those Intents stays
 * outside the view. The presenter's handler methods take the returned Intent together with the
 * shared AllSaveQuestionAnswer and the question position, and record the photos there. The view
 * keeps an ordered photo list it can insert into, remove from, clear and refresh. It also switches
 * the retake, upload, submit and photo controls on and off separately.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

public interface PhotoContract {
    interface View2 extends BaseFragmentView {
        void setPhotoIndex(int index);

        void showPhoto(Bitmap bitmap);

        void setRetakeEnabled(boolean enabled);

        void setPhotoPath(String path);

        void showPhotoInfo(String title, String content);

        void setUploadEnabled(boolean enabled);

        void setSubmitEnabled(boolean enabled);

        /**
         * The flag travels with both a question index and a photo index, so one call addresses a
         * single photo slot of a single question.
         */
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
        /** 开始定位（门头照记录位置） */
        void startLocation();

        /** 检查存储/内存/张数后，按题目设置打开相机、拍照/相册选择框或拼接页 */
        void checkAndTakePhoto(QuestionTaskBean questionTask, AllSaveQuestionAnswer questionAnswer, Question question, int position);

        /** 相机（请求码 1）返回：拼接题为拼接数据，其他为照片路径列表 */
        void handleSplicingResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position, Intent intent);

        /** 相册选择（请求码 13）返回 */
        void handleAlbumResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position, Intent intent);

        /** 打开相册选择 */
        void openPhotoPicker(QuestionTaskBean questionTask, int position, int uploadNumMax, boolean unlimitedCount);

        /** 离开本题时保存说明文字并检查必答张数 */
        void saveTextAnswer(EditText etPhotoContent, AllSaveQuestionAnswer questionAnswer, Question question, int position, int viewPosition);

        /** 图片浏览页（请求码 10）返回的图片名列表 */
        void handleCameraResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position, Intent intent);

        /** 按文件名找到本地路径并预览 */
        void showMediaPreview(String imageName);

        /** 停止定位 */
        void stopLocation();

        /** 打开应用内相机 */
        void startCameraActivity(QuestionTaskBean questionTask, AllSaveQuestionAnswer questionAnswer, int position, long answerDuration, int uploadNumMax, boolean unlimitedCount);
    }
}
