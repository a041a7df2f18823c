/*
 * Shows one text-only question page inside QuestionActivity: the title is rendered as HTML, there
 * is an optional title image that opens a full-screen viewer, and an empty answer slot is added
 * for the page. Loading is deferred until the page is both visible and has its view, and it
 * happens once; setUserVisibleHint and onActivityCreated both try it, because either may come
 * last. saveAnswer hands the answer set, question and index to
 * SimpleQuestionPresenter2.recordAnswer, and the refreshView callback moves the host to the next
 * question. Every host call casts getActivity() to QuestionActivity, so another host throws
 * ClassCastException.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.ProgressContract;
import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenter2;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.AnswerUtils;

/**
 * <br> ClassName:   TextDescriptionQuestionFragment
 * <br> Description: 纯文本类型的问题
 * <br>
 */
public class TextDescriptionQuestionFragment extends BaseMVPCompatFragment<SimpleQuestionPresenter2> implements ProgressContract.View2 {
    /**
     * Filled in by TextDescriptionQuestionFragment_ViewBinding from
     * fragment_textdescriptionquestion; they are only valid between binding and unbind.
     */
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    /**
     * taskBean and questionNum come from the arguments; currentQuestion is the entry at index
     * questionNum in the task's question list.
     */
    QuestionTaskBean taskBean;
    int questionNum;
    Question currentQuestion;//当前问题，默认为空
    private boolean isPreView;//是否为预览

    /**
     * This placeholder is replaced by the object QuestionActivity.updateAnwser() returns, in both
     * lazyLoad and onActivityCreated, and that object is what saveAnswer passes to the presenter.
     */
    AllSaveQuestionAnswer saveAnswers = new AllSaveQuestionAnswer();
    /**
     * firstLoad limits lazyLoad to one run; userVisible remembers the last visibility hint so that
     * onActivityCreated can load a page that was shown before its view existed.
     */
    private boolean firstLoad = true;
    private boolean userVisible = false;

    /**
     * The keys "questionTaskBean", "isPreView" and "questionnum" must match the ones read back in
     * lazyLoad and onActivityCreated; arguments survive fragment recreation, unlike constructor
     * fields.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreView, int questionnum) {

        TextDescriptionQuestionFragment fragment = new TextDescriptionQuestionFragment();

        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreView);
        args.putInt("questionnum", questionnum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInjector() {
        // 注入 Component
        getFragmentComponent().inject(this);
    }

    /**
     * Empty because all setup waits for lazyLoad.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Reads the arguments itself instead of using the fields, because onActivityCreated calls
     * loadIfVisible before it sets them. Throws if questionNum is outside the task's question list
     * or the host is not a QuestionActivity.
     */
    @Override
    public void lazyLoad(Bundle arg) {
        Bundle args = getArguments();

        taskBean = (QuestionTaskBean) args.getSerializable("questionTaskBean");
        saveAnswers = ((QuestionActivity) getActivity()).updateAnwser();
        questionNum = args.getInt("questionnum");
        currentQuestion = taskBean.getTask().getQuestion().get(questionNum);

        // Parsed as HTML so markup in the question title is rendered rather than shown as text.
        taskTitle.setText(Html.fromHtml(currentQuestion.getTitle()));

        // An empty answer is appended only when it lands at index questionNum, i.e. every earlier
        // page has its slot. When the page shows before the previous one is saved (a swipe or a
        // skip), that slot belongs to the previous page; recordAnswer adds this one on leaving.
        if (saveAnswers.getAnswers().size() == questionNum) {
            //没有多余的,需要增加一条"空数据"
            saveAnswers.getAnswers().add(AnswerUtils.newEmptyAnswer(currentQuestion.getId()));
        }

        // Runs only when the question has titleMedia. The image address is QuestionActivity.webUrl
        // followed by that value, and a tap opens ImageShowActivity with it in the "imageuri"
        // extra. Without titleMedia, taskPhoto keeps its layout visibility.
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
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_textdescriptionquestion;
    }

    /**
     * pos is passed through unchanged to recordAnswer together with the current answer set,
     * question and index.
     */
    public void saveAnswer(int pos) {
        presenter.recordAnswer(saveAnswers, currentQuestion, questionNum, pos);
    }

    /**
     * ProgressContract.View2 callback; moving on is left entirely to
     * QuestionActivity.showNextQuestion.
     */
    @Override
    public void refreshView() {
        ((QuestionActivity) getActivity()).showNextQuestion();

    }

    /**
     * The load attempt comes first so that a page already marked visible loads as soon as the view
     * exists; the argument reads that follow set the fields saveAnswer depends on even when the
     * page has not been shown.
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
     * Loads only if all three hold. For example, a hint of true with viewCreated and firstLoad
     * both true runs lazyLoad and clears firstLoad, so later true hints do nothing; viewCreated is
     * inherited, not declared here.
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
        // The hint can arrive before the view exists, so it is kept in userVisible; the load is
        // tried now and tried again in onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        userVisible = isVisibleToUser;
        loadIfVisible(userVisible);
    }
}
