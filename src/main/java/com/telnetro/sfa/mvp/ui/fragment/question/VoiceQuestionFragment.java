/*
 * Presents an audio-answer question page inside QuestionActivity: the HTML title, an optional
 * title image, a required-answer marker, a record control, and a playback row showing the
 * duration. Recording, playback, choosing an audio file and validating the answer are delegated to
 * AudioQuestionPresenter, and the presenter drives the screen back through the
 * ImageUploadContract.View2 callbacks here; several of those callbacks only forward to
 * QuestionActivity for paging, ending the task or advancing. As on the other pages, lazyLoad runs
 * once when the page is visible and has its view, and then asks the presenter to reload any
 * recording already saved for this index.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.telnetro.sfa.mvp.contract2.ImageUploadContract;
import com.telnetro.sfa.mvp.question.presenter.AudioQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.MediaUtils;

import java.io.File;

/**
 * <br> ClassName:   VoiceQuestionFragment
 * <br> Description: 语音类型的问题
 * <br>
 */

public class VoiceQuestionFragment extends BaseMVPCompatFragment<AudioQuestionPresenter> implements ImageUploadContract.View2 {


    /**
     * Bound by VoiceQuestionFragment_ViewBinding; clicks on recordAudio and audioPlay arrive at
     * onViewClicked.
     */
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    @BindView(R.id.tv_start_audio)
    TextView tvStartAudio;
    @BindView(R.id.audiotime)
    TextView audiotime;
    @BindView(R.id.recordAudio)
    RelativeLayout recordAudio;
    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.rl_audioPlay)
    RelativeLayout rlAudioPlay;
    @BindView(R.id.audiotimelong)
    TextView audiotimelong;

    QuestionTaskBean taskBean;
    int questionNum;

    /**
     * Replaced by the object QuestionActivity.updateAnwser() returns. That object is passed to
     * every presenter call, and restoreAnswer reads it at index questionNum.
     */
    AllSaveQuestionAnswer saveAnswers = new AllSaveQuestionAnswer();
    /**
     * firstLoad limits lazyLoad to one run; userVisible holds the last visibility hint for
     * onActivityCreated.
     */
    private boolean firstLoad = true;
    private boolean userVisible = false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audioquestion;
    }

    @Override
    protected void initInjector() {
        // 注入 Component
        getFragmentComponent().inject(this);
    }

    /**
     * Empty because setup waits for lazyLoad.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Both are set from the arguments; isPreView decides whether lazyLoad disables the record
     * control.
     */
    private boolean isPreView;//是否为预览
    private Question currentQuestion;//当前问题，默认为空


    /**
     * Reads its own arguments because onActivityCreated calls loadIfVisible before it sets the
     * fields. The view setup comes first, and restoreAnswer runs last.
     */
    @Override
    public void lazyLoad(Bundle arg) {
        Bundle args = getArguments();
        isPreView = args.getBoolean("isPreView");
        saveAnswers = ((QuestionActivity) getActivity()).updateAnwser();

       taskBean = (QuestionTaskBean) args.getSerializable("questionTaskBean");
        questionNum = args.getInt("questionnum");
        currentQuestion = taskBean.getTask().getQuestion().get(questionNum);

        // Appending "" turns a null title into the text "null" before it is parsed as HTML.
        taskTitle.setText(Html.fromHtml(currentQuestion.getTitle() + ""));


        // In preview the record control is disabled and made unfocusable, and the play button is
        // made unfocusable.
        if (isPreView) {

            recordAudio.setFocusable(false);
            recordAudio.setEnabled(false);
            audioPlay.setFocusable(false);
            audioPlay.setFocusable(false);
        }

        // A mustAnswer value of "1" marks the question as required and shows ivAnswer; any other
        // value hides it.
        if (currentQuestion.getMustAnswer().equals("1")) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }

        // Same title-image handling as the text page: webUrl plus titleMedia, shown only when
        // titleMedia is non-empty, and a tap opens ImageShowActivity.
        if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionNum).getTitleMedia())) {
            final String mediaUrl = QuestionActivity.webUrl + taskBean.getTask().getQuestion().get(questionNum).getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), mediaUrl, taskPhoto);
            taskPhoto.setVisibility(View.VISIBLE);
            taskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                    intent.putExtra("imageuri", mediaUrl);
                    ((QuestionActivity) getActivity()).startActivity(intent);
                }
            });
        }

        // Runs after the title and controls are set, so a reloaded recording lands in a ready
        // view.
        restoreAnswer();

    }

    /**
     * 展示回答
     */
    private void restoreAnswer() {

        //是否有值
        if (saveAnswers.getAnswers().size() > questionNum) {

            // A recording is reloaded only when an entry exists at questionNum and its answer
            // string is non-empty; that string is handed to presenter.loadRecording as the
            // recording's location. For example, with two saved answers and questionNum 2, nothing
            // is restored.
            if (!saveAnswers.getAnswers().get(questionNum).getAnswer().equals("")) {//是否有回答值

                String imgUrl = saveAnswers.getAnswers().get(questionNum).getAnswer();
                if (!StringUtils.isEmpty(imgUrl)) {
                    String mediaUrl =  imgUrl;
                    presenter.loadRecording(mediaUrl);
                }
            }
        }

    }

    /**
     * The argument keys must match the ones read in lazyLoad and onActivityCreated.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreView, int questionnum) {

        VoiceQuestionFragment fragment = new VoiceQuestionFragment();

        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreView);
        args.putInt("questionnum", questionnum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * recordAudio toggles recording with the answer set, task and index. audioPlay first hides the
     * elapsed-time text and then toggles playback.
     */
    @OnClick({R.id.recordAudio, R.id.audioPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.recordAudio:
                presenter.toggleRecording(saveAnswers, taskBean, questionNum);


                break;
            case R.id.audioPlay:
                audiotime.setVisibility(View.GONE);
                presenter.togglePlayback();
                break;
        }
    }


    /**
     * Only request code 17 is handled, and only when data is non-null; the returned Intent goes to
     * saveSelectedAudio together with the answer set, task and index. A result with null data is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 17:
                if (data!=null) {
                    presenter.saveSelectedAudio(saveAnswers, taskBean, questionNum, data);
                }
                break;
        }
    }

    /**
     * Starting the activity from the fragment routes its result to this fragment's
     * onActivityResult rather than the activity's.
     */
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the UI into recording state: it hides the playback row and duration, shows the timer
     * reset to 00:00:00, and applies the task text color and the recording background.
     */
    @Override
    public void showPicker() {
        rlAudioPlay.setVisibility(View.GONE);
        audiotime.setText("00:00:00");
        audiotime.setVisibility(View.VISIBLE);
        audiotimelong.setVisibility(View.GONE);
        tvStartAudio.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
        audiotime.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
        recordAudio.setBackground(ResourceUtils.getDrawable2(R.mipmap.btn_audioing));
    }

    /**
     * Shows the playback row with the duration MediaUtils.getAudioDuration reads from the file.
     * The marker switches to the unanswer image only while it is actually shown, so an optional
     * question keeps it hidden.
     */
    @Override
    public void uploadFile(File file) {
        rlAudioPlay.setVisibility(View.VISIBLE);
        audiotimelong.setVisibility(View.VISIBLE);
        audiotimelong.setText(MediaUtils.getAudioDuration(file.getAbsolutePath()));
        if (ivAnswer.isShown()) {
            ivAnswer.setImageResource(R.mipmap.unanswer);
        }
    }

    /**
     * The int is used as a drawable resource id for the play button, not as a percentage.
     */
    @Override
    public void setUploadProgress(int progress) {
        audioPlay.setImageResource(progress);
    }

    /**
     * Shows the playback row and switches the marker to the unanswer image, whether or not the
     * marker is visible.
     */
    @Override
    public void hidePicker() {
        rlAudioPlay.setVisibility(View.VISIBLE);
        ivAnswer.setImageResource(R.mipmap.unanswer);
    }

    /**
     * pos is passed through unchanged to validateAudioAnswer together with the answer set,
     * question and index.
     */
    public void saveAnswer(int pos) {
        presenter.validateAudioAnswer(saveAnswers, currentQuestion, questionNum, pos);
    }

    /**
     * This and the next three callbacks only forward to QuestionActivity: the count goes to
     * setViewPager, the flag to setEndTask, clearImages to showNextQuestion, and setPickerEnabled
     * to setViewPagerState. The callback names come from the contract, not from what they do here.
     */
    @Override
    public void setMaxCount(int maxCount) {
        ((QuestionActivity) getActivity()).setViewPager(maxCount);
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        ((QuestionActivity) getActivity()).setEndTask(enabled);
    }

    @Override
    public void clearImages() {
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    @Override
    public void setPickerEnabled(boolean enabled) {
        ((QuestionActivity) getActivity()).setViewPagerState(enabled);
    }

    /**
     * Writes the elapsed time as h:m:s, with each part passed through DateUtils.padTwoDigits;
     * showPicker starts the same field at 00:00:00.
     */
    @Override
    public void updateProgress(int h, int m, int s) {
        audiotime.setText(DateUtils.padTwoDigits(h) + ":"
                + DateUtils.padTwoDigits(m) + ":" + DateUtils.padTwoDigits(s));
    }

    @Override
    public void refreshImages() {
        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.activity74))
                .setPositiveButton(getString(R.string.activity75), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        showPicker();
                        setPickerEnabled(false);
                        presenter.pauseRecording();
                    }
                })
                .setNegativeButton(getString(R.string.activity76), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setType("audio/*");
                        /* 使用Intent.ACTION_GET_CONTENT这个Action */
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        launchForResult(intent, AudioQuestionPresenter.RECORD_REQUEST_CODE);
                    }
                })
                .show();
    }

    /**
     * The load attempt comes before the argument reads so that a page already marked visible loads
     * at once; the reads then set the fields saveAnswer and the click handlers use, even if the
     * page is never shown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadIfVisible(userVisible);

        Bundle args = getArguments();

        isPreView = args.getBoolean("isPreView");
        saveAnswers = ((QuestionActivity) getActivity()).updateAnwser();

        taskBean = (QuestionTaskBean) args.getSerializable("questionTaskBean");
        questionNum = args.getInt("questionnum");
        currentQuestion = taskBean.getTask().getQuestion().get(questionNum);
    }

    /**
     * Loads only if the page is visible, the inherited viewCreated flag is set and nothing has
     * loaded yet; after one load, firstLoad stays false.
     */
    private void loadIfVisible(boolean visible) {
        if (visible && viewCreated && firstLoad) {
            lazyLoad(null);
            firstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs the inherited viewCreated flag.
        Log.e("visible", viewCreated + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint may arrive before the view exists, so it is stored and the load is tried again
        // in onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        userVisible = isVisibleToUser;
        loadIfVisible(userVisible);
    }
}
