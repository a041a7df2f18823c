/*
 * Shows a question that has only a title image and no input, hosted in QuestionActivity's pager.
 * Like the completion page, it waits to set up: setUserVisibleHint and onActivityCreated both call
 * tryLazyLoad, which runs lazyLoad once the page is visible and its view exists. lazyLoad reads
 * the question by index from the serialized task, shows or hides the required marker and loads the
 * image. Tapping the image opens it full screen. saveAnswer records a placeholder answer and moves
 * to the next question.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.QuestionFragmentView;
import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.AnswerUtils;

public class GroundHeapQuestionFragment extends BaseMVPCompatFragment<SimpleQuestionPresenter>
        implements QuestionFragmentView {

    @BindView(R.id.iv_groundheap_point)
    ImageView ivGroundheapPoint;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.ground_heap_title)
    TextView groundHeapTitle;
    @BindView(R.id.ground_heap_diagram)
    ImageView groundHeapDiagram;

    QuestionTaskBean taskBean;
    Question question;
    AllSaveQuestionAnswer answers = new AllSaveQuestionAnswer();
    /**
     * Full image URL, set in lazyLoad only when the question has title media, and passed to
     * ImageShowActivity on tap.
     */
    String imageUrl;

    /**
     * Position of this question both in the task's question list and in the answer list.
     */
    private int questionIndex;
    // 标记是否尚未完成懒加载
    private boolean initPending = true;
    // 标记Fragment是否对用户可见
    private boolean userVisible = false;

    Boolean preView;

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ground_heap;
    }

    @Override
    public void lazyLoad(Bundle bundle) {
        Bundle bundle1 = getArguments();
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        preView = bundle1.getBoolean("isPreView");
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        questionIndex = bundle1.getInt("questionnum");

        taskBean = (QuestionTaskBean) bundle1.getSerializable("questionTaskBean");
        question = taskBean.getTask().getQuestion().get(questionIndex);
        // The required marker is shown only when the must-answer value is "1".
        if (question.getMustAnswer().equals("1")) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }

        // The URL is the activity's static base URL plus the media path, and the diagram is made
        // visible once loading starts.
        if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionIndex).getTitleMedia())) {
            imageUrl = QuestionActivity.webUrl
                    + taskBean.getTask().getQuestion().get(questionIndex).getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), imageUrl, groundHeapDiagram);
            groundHeapDiagram.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Packs the task, preview flag and question index under the keys that lazyLoad and
     * onActivityCreated read back.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreView, int questionnum) {
        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreView);
        args.putInt("questionnum", questionnum);
        GroundHeapQuestionFragment fragment = new GroundHeapQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void afterInit(@Nullable Bundle savedInstanceState) {

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lazy loading is tried first; the fields are then read again so saveAnswer has the
        // question and index even if the page was never visible.
        tryLazyLoad(userVisible);
        Bundle bundle1 = getArguments();
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        preView = bundle1.getBoolean("isPreView");
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        questionIndex = bundle1.getInt("questionnum");
        taskBean = (QuestionTaskBean) bundle1.getSerializable("questionTaskBean");
        question = taskBean.getTask().getQuestion().get(questionIndex);


    }
    /**
     * Runs lazyLoad at most once, only when the page is visible, the view exists and initPending
     * is still true; whichever lifecycle call meets the last condition triggers it.
     */
    private void tryLazyLoad(boolean userVisible) {
        if (userVisible && viewCreated && initPending) {
            lazyLoad(null);
            // 初始化完成
            initPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        // Stored so a later onActivityCreated can use the visibility reported before the view
        // existed.
        userVisible = isVisibleToUser;
        tryLazyLoad(userVisible);
    }

    /**
     * Like the text-description page: the page has no input, so leaving it records an empty slot
     * for the question (when it has none yet) and moves on to the next question.
     */
    public void saveAnswer(int pos) {
        // A placeholder is appended only when the list is not longer than the index; for example
        // index 3 with 3 saved answers appends a fourth entry, while 5 saved answers leave the
        // list unchanged.
        if (answers.getAnswers().size() <= questionIndex) {
            answers.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
        }
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    /**
     * Opens the full-size image; it is reached through the click listener set in the view binding.
     */
    @OnClick(R.id.ground_heap_diagram)
    public void onViewClicked() {
        final Intent intent = new Intent(getActivity(), ImageShowActivity.class);
        intent.putExtra("imageuri", imageUrl);
        ((QuestionActivity) getActivity()).startActivity(intent);
    }

}
