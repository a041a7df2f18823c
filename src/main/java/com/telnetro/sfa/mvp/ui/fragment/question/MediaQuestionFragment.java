/*
 * Shows one video-answer question of a questionnaire page and routes recording, picking, preview
 * and saving through VideoQuestionPresenter. The arguments set by newInstance carry the task, the
 * question index and a preview flag. lazyLoad runs once, when the view exists and the page is
 * visible, and draws the title, the optional title image, the must-answer marker and any saved
 * answer. The presenter calls back through the ContactContract.View2 methods to start pickers,
 * show the chosen video's thumbnail, open a player, or move the host QuestionActivity between
 * pages. Answers live in an AllSaveQuestionAnswer obtained from the host activity and indexed by
 * question number.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract2.ContactContract;
import com.telnetro.sfa.mvp.question.presenter.VideoQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.MediaUtils;

import java.io.File;

public class MediaQuestionFragment extends BaseMVPCompatFragment<VideoQuestionPresenter> implements ContactContract.View2 {

    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    @BindView(R.id.recordVideo)
    ImageView recordVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.mediaPlay)
    ImageView mediaPlay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    /**
     * True when the page is only for viewing; lazyLoad then disables the record button but leaves
     * playback working.
     */
    private boolean isPreView;

    /**
     * Set in both onActivityCreated and lazyLoad, so presenter calls made before the page is first
     * shown still have the task and index.
     */
    QuestionTaskBean taskBean;
    int questionNum;

    private Question question;


    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Replaced from QuestionActivity.updateAnwser() in lazyLoad and onActivityCreated; this
     * initial instance only serves calls made before either runs.
     */
    AllSaveQuestionAnswer allAnswers = new AllSaveQuestionAnswer();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mediaquestion;
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Keys must match those written by newInstance; a missing questionnum falls back to 0.
        isPreView = bundle.getBoolean("isPreView");
        allAnswers = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
        questionNum = bundle.getInt("questionnum");
        // get(questionNum) throws IndexOutOfBoundsException when the index is past the end of the
        // task's question list.
        question = taskBean.getTask().getQuestion().get(questionNum);
        // The marker shows only when mustAnswer is exactly the string "1"; null or any other value
        // hides it.
        if ("1".equals(question.getMustAnswer())) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }


        // The binding attaches the click listener before lazyLoad runs, so disabling the view here
        // is what stops recording in preview.
        if (isPreView) {
            recordVideo.setClickable(false);
            recordVideo.setEnabled(false);
        }
        // Concatenating with "" turns a null title into the text "null" rather than passing null
        // to Html.fromHtml.
        taskTitle.setText(Html.fromHtml("" + question.getTitle()));
        // The title image is optional. Its stored relative path is appended to
        // QuestionActivity.webUrl, and tapping the image opens that URL full size in
        // ImageShowActivity.
        if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionNum).getTitleMedia())) {
            final String imageUrl = QuestionActivity.webUrl + taskBean.getTask().getQuestion().get(questionNum).getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), imageUrl, taskPhoto);
            taskPhoto.setVisibility(View.VISIBLE);
            taskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                    intent.putExtra("imageuri", imageUrl);
                    ((QuestionActivity) getActivity()).startActivity(intent);
                }
            });
        }
        // Runs last so the marker's visibility is already decided when showSavedAnswer checks it.
        showSavedAnswer();
    }

    /**
     * A saved answer counts only when the answer list reaches this index and its text is
     * non-empty; for example, questionNum 2 needs at least three entries. The text then goes to
     * presenter.showSavedVideo, and a visible marker switches to the unanswer mipmap.
     */
    private void showSavedAnswer() {
        if (allAnswers.getAnswers().size() > questionNum) {
            if (!allAnswers.getAnswers().get(questionNum).getAnswer().equals("")) {
                String savedAnswer = allAnswers.getAnswers().get(questionNum).getAnswer();
                if (ivAnswer.getVisibility() == View.VISIBLE) {
                    ivAnswer.setBackground(ResourceUtils.getDrawable2(R.mipmap.unanswer));
                }
                presenter.showSavedVideo(savedAnswer);
            }
        }
    }


    /**
     * Packs the task, the preview flag and the page position into the argument keys that lazyLoad
     * and onActivityCreated read back; the position becomes questionNum.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreView, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionTaskBean", questionTaskBean);
        bundle.putBoolean("isPreView", isPreView);
        bundle.putInt("questionnum", position);
        MediaQuestionFragment fragment = new MediaQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 18 comes from the video picker that clearSearch starts and is passed to
        // saveVideoResult; code 20 is passed to saveVideoFromGallery. Results are filtered only by
        // a non-null data intent.
        switch (requestCode) {
            case 18:
                if (data != null)
                    presenter.saveVideoResult(allAnswers, taskBean, questionNum, data);
                break;
            case 20:
                if (data != null) {
                    presenter.saveVideoFromGallery(allAnswers, taskBean, questionNum, data);
                }
                break;
        }
    }

    /**
     * Both buttons pass the shared answers, task and index: recordVideo goes to
     * presenter.recordVideoOnSelect and mediaPlay to presenter.previewVideo.
     */
    @OnClick({R.id.recordVideo, R.id.mediaPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recordVideo:
                presenter.recordVideoOnSelect(allAnswers, questionNum, taskBean);
                break;
            case R.id.mediaPlay:
                presenter.previewVideo(allAnswers, taskBean, questionNum);
                break;
        }
    }

    /**
     * Starting from the fragment rather than the activity makes the result arrive at this
     * fragment's onActivityResult.
     */
    @Override
    public void startPickerForResult(Intent intent, int result) {
        startActivityForResult(intent, result);
    }

    /**
     * Starts an activity with no result expected; setDisplayName uses it to open the video player.
     */
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows the play area and thumbnail view. If the must-answer marker is visible, its background
     * changes to the unanswer mipmap; a hidden marker is left alone.
     */
    @Override
    public void loadContacts() {
        rlPlay.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.VISIBLE);
        if (ivAnswer.getVisibility() == View.VISIBLE) {
            ivAnswer.setBackground(ResourceUtils.getDrawable2(R.mipmap.unanswer));
        }
    }

    /**
     * The dialog offers two sources. The positive button picks an existing video with
     * ACTION_GET_CONTENT under request code 18, and the negative button asks the presenter to
     * start a capture. Both need more than 50 MB of external space; at exactly 50 the memory_msg
     * toast appears and nothing is launched.
     */
    @Override
    public void clearSearch() {
        new AlertDialog.Builder(getActivity())
                .setMessage(ResourceUtils.getString2(R.string.activity77))
                .setPositiveButton(ResourceUtils.getString2(R.string.activity78), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FileUtils.getExternalAvailableMb() > 50) {
                            Intent i = new Intent();
                            i.setType("video/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startPickerForResult(i, 18);
                        } else {
                            showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }
                    }
                })
                .setNegativeButton(ResourceUtils.getString2(R.string.activity79), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FileUtils.getExternalAvailableMb() > 50) {
                            // A capture failure is shown in a toast; the dialog closes and the
                            // answer stays as it was.
                            try {
                                presenter.startVideoCapture();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }

                    }
                })
                .show();
    }

    /**
     * Passes i unchanged to presenter.validateVideoAnswer, along with the current task, answers,
     * question and index.
     */
    public void saveAnswer(int i) {
        presenter.validateVideoAnswer(taskBean, allAnswers, question, questionNum, i);
    }

    /**
     * Asks the content resolver for only the "_data" column of the given Uri, the MediaStore
     * column holding a file path. The caller owns the returned Cursor, which may be null, and must
     * close it.
     */
    @Override
    public Cursor queryContact(Uri contactUri) {
        return getActivity().getContentResolver().query(contactUri, new String[]{"_data"}, null, null, null);
    }

    /**
     * keyword is used as a local video path. MediaUtils.getVideoFrame takes a frame from it and
     * DisplayUtils shows that frame as the thumbnail, and then the marker is updated as in
     * loadContacts.
     */
    @Override
    public void setKeyword(String keyword) {
        rlPlay.setVisibility(View.VISIBLE);
        DisplayUtils.loadThumbnail(AppUtils.getContext(), MediaUtils.getVideoFrame(keyword), ivVideo);
        if (ivAnswer.getVisibility() == View.VISIBLE) {
            ivAnswer.setBackground(ResourceUtils.getDrawable2(R.mipmap.unanswer));
        }
    }

    @Override
    public void setDisplayName(String keyword) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        File file = new File(keyword);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            com.b.a.a_2.a(MyApplication.getContext().getPackageName() + "=====");
            Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "video/*");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces every flag set before it, so only FLAG_ACTIVITY_NEW_TASK remains.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "video/*");

        }
        launchActivity(intent);
    }

    /**
     * Relays the presenter's page index to QuestionActivity.setViewPager.
     */
    @Override
    public void setSelectedIndex(int position) {
        ((QuestionActivity) getActivity()).setViewPager(position);
    }

    /**
     * Asks the host QuestionActivity to show the next question.
     */
    @Override
    public void hideKeyboard() {
        ((QuestionActivity) getActivity()).showNextQuestion();

    }

    /**
     * Forwards isEdit to QuestionActivity.setEndTask.
     */
    @Override
    public void setSearchEnabled(boolean isEdit) {
        ((QuestionActivity) getActivity()).setEndTask(isEdit);
    }

    /**
     * Cleared after the first lazyLoad so that later visibility changes don't rebuild the page.
     */
    private boolean firstLoad = true;

    /**
     * Holds the last value from setUserVisibleHint, so onActivityCreated can load a page that
     * became visible before its view existed.
     */
    private boolean userVisible = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the fields below are filled, so a load started here depends on lazyLoad
        // reading the arguments itself.
        initOnVisible(userVisible);
        // Filled here too, so saveAnswer and onActivityResult have the task and answers even if
        // the page was never visible and lazyLoad never ran.
        Bundle bundle = getArguments();
        isPreView = bundle.getBoolean("isPreView");
        allAnswers = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
        questionNum = bundle.getInt("questionnum");
        question = taskBean.getTask().getQuestion().get(questionNum);
    }

    // Loads the question only once, when the view exists and the page is visible.
    private void initOnVisible(boolean userVisible) {
        // viewCreated comes from the base fragment. firstLoad is cleared only after lazyLoad
        // returns, so if lazyLoad throws, the next visible call tries again.
        if (userVisible && viewCreated) {
            if (firstLoad) {
                lazyLoad(null);
                firstLoad = false;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before the view exists. initOnVisible then does nothing, and
        // onActivityCreated repeats the check with the stored flag.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        this.userVisible = isVisibleToUser;
        initOnVisible(this.userVisible);
    }
}
