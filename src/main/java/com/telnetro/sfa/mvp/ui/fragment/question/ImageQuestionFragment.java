/*
 * Shows one image-answer question of a questionnaire task and passes photo capture, album picking,
 * preview and answer restoring to a QuestionPhotoPresenter, which calls back through the
 * PhotoContract.View2 methods. The arguments set by newInstance carry the task, a preview flag and
 * the question index. The shared answer record comes from the hosting QuestionActivity, which also
 * receives several of the callbacks. The view is filled lazily: lazyLoad runs once, and only after
 * the view exists and the page is visible. Activity results with request codes 1, 10 and 13 go
 * back to the presenter, keyed by questionIndex into both the question list and the answer list.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.PhotoContract;
import com.telnetro.sfa.mvp.question.presenter.QuestionPhotoPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.ImagesShow;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImageQuestionFragment extends BaseMVPCompatFragment<QuestionPhotoPresenter> implements
        PhotoContract.View2 {
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    @BindView(R.id.endTaskContent)
    EditText endTaskContent;
    @BindView(R.id.endTaskTakePhoto)
    Button endTaskTakePhoto;
    @BindView(R.id.upload_photo)
    ImageView uploadPhoto; // 上传的图片
    @BindView(R.id.btn_relativelayout)
    LinearLayout btnRelativelayout;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus; // 剩余上传图片的数量


    /**
     * When true, lazyLoad disables the take-photo button, so the question is shown read-only.
     */
    private boolean isPreView; // 是否预览
    /**
     * Passed to the picture selector as the preselected media when the album is opened.
     */
    private List<LocalMedia> localMediaList; // 已选图片列表

    /**
     * lazyLoad and onActivityCreated replace this with the record held by QuestionActivity, so
     * edits made here and by the presenter land in the activity's shared record.
     */
    AllSaveQuestionAnswer answerRecord = new AllSaveQuestionAnswer();
    QuestionTaskBean taskBean;

    private Question question; // 当前问题
    /**
     * Index into both the task's question list and the answer record's answer list.
     */
    int questionIndex; // 当前问题索引


    /**
     * Cleared after the first lazyLoad, so the view is filled only once even if visibility changes
     * again.
     */
    private boolean needsInit = true;
    /**
     * Last value from setUserVisibleHint; lazy loading needs it together with viewCreated.
     */
    private boolean visibleToUser = false;

    /**
     * Stores the task, preview flag and question index in the argument bundle under the keys that
     * lazyLoad and onActivityCreated read back, so the values survive fragment re-creation.
     */
    public static Fragment newInstance(QuestionTaskBean taskBean, boolean isPreView, int questionNum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionTaskBean", taskBean);
        bundle.putBoolean("isPreView", isPreView);
        bundle.putInt("questionnum", questionNum);
        Fragment imageQuestionFragment = new ImageQuestionFragment();
        imageQuestionFragment.setArguments(bundle);
        return imageQuestionFragment;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_imagequestion;
    }

    /**
     * Fills the view from the arguments and the activity's answer record; loadWhenVisible calls it
     * once with a null bundle. The task's question list must hold an entry at questionIndex, and
     * the casts require the host to be a QuestionActivity.
     */
    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        isPreView = bundle.getBoolean("isPreView");
        answerRecord = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
        questionIndex = bundle.getInt("questionnum");
        question = taskBean.getTask().getQuestion().get(questionIndex);
        if (isPreView) {
            // 预览
            endTaskTakePhoto.setClickable(false);
            endTaskTakePhoto.setEnabled(false);
        }
        if (question == null) {
            return;
        }

        if (!TextUtils.isEmpty(question.getOptionValue()) && "8".equals(question.getOptionValue())) {
            endTaskTakePhoto.setBackground(ContextCompat.getDrawable(context, R.drawable.pic_stitch_task_icon));
        }
        // When inputNum is "1", a red explanatory note is appended to the title as HTML; the same
        // value also limits the text field to digits below.
        if ("1".equals(question.getInputNum())) {
            taskTitle.setText(Html.fromHtml(question
                    .getTitle() + "<br><font color=\"#FF0000\">整体拍：问卷中的整体拍题目所拍摄的图片系统不上传，只作用于后面的图片题要拍摄的图片可直接从整体拍所拍摄的图片中选择上传，不用再进行拍照</font>"));
        } else {
            taskTitle.setText(Html.fromHtml(question.getTitle() + ""));
        }
        // Picks the button background from optionValue: the stitch icon for "8", the take-photo
        // icon for anything else.
        if ("8".equals(question.getOptionValue())) {
            endTaskTakePhoto.setBackground(ResourceUtils.getDrawable2(R.mipmap.pic_stitch_task_icon));
        } else {
            endTaskTakePhoto.setBackground(ResourceUtils.getDrawable2(R.mipmap.take_photo));
        }

        if (question.getInputNum() != null && "1".equals(question.getInputNum())) {
            endTaskContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The text field is shown only when the title contains the reason marker text or
        // explainMedia is "1"; it is then prefilled with getLogic when that is not empty.
        if (question.getTitle().contains("补填理由") || (question.getExplainMedia() != null && "1"
                .equals(question.getExplainMedia()))) {
            endTaskContent.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(question.getLogic())) {
                endTaskContent.setText(question.getLogic());
            }
        }

        // A title image path is appended to QuestionActivity.webUrl; tapping the loaded image
        // opens ImageShowActivity with that full URL under "imageuri".
        if (!StringUtils
                .isEmpty(taskBean.getTask().getQuestion().get(questionIndex).getTitleMedia())) {
            final String photoUrl = QuestionActivity.webUrl + taskBean.getTask()
                    .getQuestion().get(questionIndex).getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), photoUrl, taskPhoto);
            taskPhoto.setVisibility(View.VISIBLE);
            taskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), ImageShowActivity.class);
                    i.putExtra("imageuri", photoUrl);
                    ((QuestionActivity) getActivity()).startActivity(i);
                }
            });
        }
        // The required-answer marker is visible only when mustAnswer is "1".
        if ("1".equals(question.getMustAnswer())) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        // The counter text is set first, so restoreAnswer can replace it with the picture count
        // when a saved image exists.
        updateSurplusText();
        restoreAnswer();
    }

    /**
     * 恢复答案
     */
    private void restoreAnswer() {
        if ("1".equals(taskBean.getTask().getQuestion().get(questionIndex).getMustAnswer())) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        // Restores only when the answer list reaches questionIndex; an empty saved answer or image
        // string leaves the field and the preview untouched.
        if (answerRecord != null && answerRecord.getAnswers() != null && answerRecord
                .getAnswers().size() > questionIndex) {
            if (!answerRecord.getAnswers().get(questionIndex).getAnswer().equals("")) {
                endTaskContent.setText(answerRecord.getAnswers().get(questionIndex).getAnswer());
            }
            // 回显图片
            if (!answerRecord.getAnswers().get(questionIndex).getImage().equals("")) {
                if (ivAnswer.getVisibility() == View.VISIBLE) {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                }
                uploadPhoto.setVisibility(View.VISIBLE);
                // 如果选择多张图片，根据分号分割，最后一张作为预览
                String[] pics = answerRecord.getAnswers().get(questionIndex).getImage().split(";");
                setPhotoIndex(pics.length);
                presenter.showMediaPreview(pics[pics.length - 1]);
            }
        }
    }

    /**
     * Bound through ButterKnife to both the take-photo button and the preview image.
     */
    @OnClick({R.id.endTaskTakePhoto, R.id.upload_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endTaskTakePhoto:
                // 检查并拍照
                presenter.checkAndTakePhoto(taskBean, answerRecord, question, questionIndex);
                break;
            case R.id.upload_photo:
                // Tapping the preview does nothing when optionValue is "8". Otherwise ImagesShow
                // opens with request code 10, and its result goes to handleCameraResult.
                if (!"8".equals(question.getOptionValue())) {
                    Intent intent = new Intent(getActivity(), ImagesShow.class);
                    // With no answers at all, an empty "image" extra is sent; when answers exist
                    // but none at questionIndex, no extras are added.
                    if (answerRecord == null || answerRecord.getAnswers() == null || answerRecord
                            .getAnswers().size() <= 0) { // 图片为空
                        intent.putExtra("image", "");
                    } else if (answerRecord.getAnswers() != null && answerRecord.getAnswers()
                            .size() > questionIndex) {

                        intent.putExtra("image", answerRecord.getAnswers().get(questionIndex)
                                .getImage());
                        intent.putExtra("path", presenter.getFilePaths(
                                answerRecord.getAnswers().get(questionIndex).getImage()));
                    }
                    startActivityForResult(intent, 10);
                }
                break;
        }
    }


    @Override
    public void showPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            ivAnswer.setImageResource(R.mipmap.unanswer);
            uploadPhoto.setVisibility(View.VISIBLE);
        }
        DisplayUtils.loadImage(AppUtils.getContext(), bitmap, uploadPhoto);
    }

    @Override
    public void setPhotoPath(String path) {
        DisplayUtils.loadLocalImage(AppUtils.getContext(), path, uploadPhoto);
    }

    /**
     * Forwards to QuestionActivity.setEndTask; the next few callbacks likewise only forward to the
     * host activity.
     */
    @Override
    public void setRetakeEnabled(boolean state) {
        ((QuestionActivity) getActivity()).setEndTask(state);
    }

    @Override
    public void setSubmitEnabled(boolean state) {
        ((QuestionActivity) getActivity()).setMustAnswer(state);
    }

    @Override
    public void removePhotoAt(int position) {
        ((QuestionActivity) getActivity()).setViewPager(position);
    }

    /**
     * With the required marker visible, true shows the unanswer icon and false shows the answer
     * icon. In both marker states, false also hides the preview and resets the counter text.
     */
    @Override
    public void setUploadEnabled(boolean state) {
        if (ivAnswer.getVisibility() == View.VISIBLE) {
            if (state) {
                ivAnswer.setImageResource(R.mipmap.unanswer);
            } else {
                ivAnswer.setImageResource(R.mipmap.answer);
                uploadPhoto.setVisibility(View.GONE);
                updateSurplusText();
            }
        } else {
            if (!state) {
                uploadPhoto.setVisibility(View.GONE);
                updateSurplusText();
            }
        }
    }

    @Override
    public void setPhotoIndex(int photoIndex) {
        String uploadNumMax = taskBean.getTask().getQuestion().get(questionIndex).getUploadNumMax();
        tvSurplus.setText(ResourceUtils.getString2(R.string.uplaopicture) + photoIndex + ResourceUtils
                .getString2(R.string.activity58) + uploadNumMax + ResourceUtils.getString2(R.string.activity581));
    }

    /**
     * Called from outside with a page position; the presenter reads the text field itself and
     * receives the position unchanged.
     */
    public void saveAnswer(int position) {
        // UI层保存操作：调用Presenter保存文本答案
        presenter.saveTextAnswer(endTaskContent, answerRecord, question, questionIndex, position);
    }

    @Override
    public void setPhotoEnabled(boolean state) {
        ((QuestionActivity) getActivity()).setIsVerifyHasUploadCount(state);
    }

    @Override
    public void clearPhotos() {
        // 展示下一题：调用activity方法
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    @Override
    public void refreshPhotos() {
        // 重置UI：更新图片选择文本
        updateSurplusText();
        if ("1".equals(question.getMustAnswer())) { // 必答
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        uploadPhoto.setVisibility(View.GONE);
    }

    @Override
    public void startCamera(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void addPhotoAt(String path, int total) {
        if (total < 1) {
            showToast(getString(R.string.picture_limit));
        } else {
            PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage()).setOutputCameraPath(path).theme(R.style.picture_default_style)
                    .previewImage(true)
                    .isCamera(false)
                    .enableCrop(false).compress(false).maxSelectNum(total).glideOverride(160, 160).previewEggs(true).openClickSound(false)
                    .selectionMedia(localMediaList).forResult(13);
        }
    }

    @Override
    public void startGallery(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void showPhotoInfo(String gps, String gpsCategories) {
        answerRecord.setDoorGPS(gps);
        answerRecord.setDoorAddress(gpsCategories);
    }

    @Override
    public void bindQuestion(final QuestionTaskBean taskBean, final AllSaveQuestionAnswer
            answerRecord, final int questionNum, final int photoNum, final boolean cameraFirst) {
        // 更新Ui：显示对话框
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.activity70))
                .setPositiveButton(
                        getString(R.string.activity71), new DialogInterface
                                .OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 拍照逻辑：计算耗时并调用Presenter
                                long takeTime = 0;
                                // Null start times are first set to the current time, so on the
                                // first take both hold the same timestamp. The offset between them
                                // becomes takeTime, which stays 0 when the record is null.
                                if (answerRecord != null) {
                                    String currentTime = DateUtils.getCurrentDateTime();
                                    if (answerRecord.getCurrentStartTime() == null) {
                                        answerRecord.setCurrentStartTime(currentTime);
                                    }
                                    if (answerRecord.getStartTime() == null) {
                                        answerRecord.setStartTime(currentTime);
                                    }
                                    takeTime = DateUtils.
                                            getTimeOffset(answerRecord.getStartTime(), answerRecord
                                                    .getCurrentStartTime());
                                }
                                presenter.startCameraActivity(taskBean, answerRecord,
                                        questionNum, takeTime,
                                        photoNum, cameraFirst);
                            }
                        })
                .setNegativeButton(getString(R.string.activity72),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 相册逻辑：调用Presenter
                                presenter.openPhotoPicker(taskBean,
                                        questionNum,
                                        photoNum, cameraFirst);
                            }
                        }
                ).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    presenter.handleSplicingResult(answerRecord, taskBean, questionIndex, data);
                }
                break;
            case 10:
                if (data != null) {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                    presenter.handleCameraResult(answerRecord, taskBean, questionIndex, data);
                }
                break;
            case 13:
                if (data != null) {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                    // 图片选择结果回调
                    presenter.handleAlbumResult(answerRecord, taskBean, questionIndex, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新剩余文本
     */
    private void updateSurplusText() {
        // getIndexOwner must hold a decimal integer or parseInt throws. When inputNum is "1" a
        // fixed text is shown; otherwise an optionValue other than "8" shows the number, and
        // optionValue "8" leaves the text unchanged.
        int num = Integer.parseInt(question.getIndexOwner());
        if ("1".equals(question.getInputNum())) {
            tvSurplus.setText(getString(R.string.activity2251));
        } else if (!"8".equals(question.getOptionValue())) {
            tvSurplus.setText(getString(R.string.activity225) + num + getString(R.string.activity227));
        }
    }


    @Override
    public void onDestroy() {
        presenter.stopLocation();
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadWhenVisible(visibleToUser);

        Bundle bundle = getArguments();
        isPreView = bundle.getBoolean("isPreView");
        answerRecord = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
        questionIndex = bundle.getInt("questionnum");
        question = taskBean.getTask().getQuestion().get(questionIndex);
    }

    /**
     * Runs lazyLoad at most once, and only when the page is visible and viewCreated, from the base
     * fragment, is true.
     */
    private void loadWhenVisible(boolean visible) {
        if (visible && viewCreated) {
            if (needsInit) {
                lazyLoad(null);
                needsInit = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        loadWhenVisible(visibleToUser);
    }
}
