/*
 * Shows one category-type question of a task inside the QuestionActivity pager: its title, a
 * required-answer icon, and a list of categories, each flagged when the shared answer set already
 * holds answers for it. Setup reads the task, the question index and the preview flag from the
 * arguments set by newInstance, and takes the shared answers from the host activity. The presenter
 * then builds the category list and calls back setCategoryData. Tapping a category asks the
 * presenter to open its screen; that screen's result returns through onActivityResult to the
 * presenter and back into saveAnswer. Loading runs once, and only after the view exists and the
 * page is visible to the user.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.DisplayUtils2;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.QuestionContract;
import com.telnetro.sfa.mvp.question.presenter.CategoryQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.adapter.list.SortAdapter;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.widget.NestedListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryQuestionFragment extends BaseMVPCompatFragment<CategoryQuestionPresenter> implements QuestionContract.View2 {


    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.title_pinlei)
    TextView titlePinlei;
    @BindView(R.id.sort_listview)
    NestedListView sortListview;
    /**
     * Preview flag from the arguments, passed unchanged to the presenter when a category is
     * opened.
     */
    private boolean isPreView;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    /**
     * Index of this page's question in the task's question list; it also indexes the saved
     * answers.
     */
    QuestionTaskBean taskBean;
    int questionNum;
    private Question question;

    /**
     * Cleared after the first lazyLoad, so later visibility changes do not reload the page.
     */
    private boolean needsInitialLoad = true;
    /**
     * Last visibility hint, kept because the hint can arrive before the view exists.
     */
    private boolean userVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_pinlei;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    /**
     * Replaced by the host activity's shared answer set during setup; this empty instance is only
     * the starting value.
     */
    AllSaveQuestionAnswer allAnswers = new AllSaveQuestionAnswer();

    @Override
    public void lazyLoad(Bundle bundle) {
        // Requires the arguments from newInstance and a QuestionActivity host; without them the
        // reads or the cast fail.
        Bundle arguments = getArguments();
        isPreView = arguments.getBoolean("isPreView");
        allAnswers = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) arguments.getSerializable("questionTaskBean");
        questionNum = arguments.getInt("questionnum");
        // Throws if questionnum is outside the task's question list.
        question = taskBean.getTask().getQuestion().get(questionNum);
        presenter.openCategoryQuestions(taskBean, questionNum, allAnswers);
        // A must-answer value of 1 shows the required icon; any other value, including null, hides
        // it, and setCategories later changes the icon only while it is shown.
        if ("1".equals(taskBean.getTask().getQuestion().get(questionNum).getMustAnswer())) {
            //必答
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        // The title is rendered as HTML; an empty title leaves the text as laid out.
        if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionNum).getTitle())) {
            titlePinlei.setText(Html.fromHtml("" + taskBean.getTask().getQuestion().get(questionNum).getTitle()));
        }
    }

    /**
     * The argument keys must match the ones read in lazyLoad and onActivityCreated.
     */
    public static Fragment newInstance(QuestionTaskBean taskBean, boolean isPreView, int questionnum) {
        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", taskBean);
        args.putBoolean("isPreView", isPreView);
        args.putInt("questionnum", questionnum);
        CategoryQuestionFragment fragment = new CategoryQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Marks category m as answered (type 1) when any saved category answer for this question has
     * the same category id. Marking is skipped without error when the answer set, its list or its
     * category answers are null, or when no answer exists at questionnum: with questionnum 2 and
     * two saved answers, a size of 2 is not greater than 2. categoryQuestions must follow the
     * order of the question's own category list, because index m is used in both.
     */
    @Override
    public void setCategoryData(ArrayList<CategoryQuestionBean> categoryQuestions, QuestionTaskBean taskBean, int questionnum) {
        //判断所有答案里是否有相应类别的答案，若有则标记为已答

        if (allAnswers != null) {
            if (allAnswers.getAnswers() != null) {
                if (allAnswers.getAnswers().size() > questionnum) {
                    if (allAnswers.getAnswers().get(questionnum).getCategoryAnswers() != null) {
                        for (int m = 0; m < question.getCategoryQuestion().size(); m++) {

                            for (int i = 0; i < allAnswers.getAnswers().get(questionnum).getCategoryAnswers().size
                                    (); i++) {

                                if (question.getCategoryQuestion().get(m).getId().equals
                                        (allAnswers
                                                .getAnswers().get(questionnum).getCategoryAnswers().get(i).getCategoryId())) {
                                    categoryQuestions.get(m).setType("1");//已经答过的
                                }
                            }
                        }
                    }

                }
            }
        }


        // A new adapter replaces the old rows on every call, and DisplayUtils2 then sizes the list
        // from its children.
        SortAdapter adapter = new SortAdapter(context, categoryQuestions, taskBean.getTask().getQuestion().get
                (questionnum).getId());
        sortListview.setAdapter(adapter);

        DisplayUtils2.setListViewHeightBasedOnChildren(sortListview);
        sortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A visible done mark on the tapped row triggers a confirmation before reopening
                // the category; a missing or hidden mark opens it directly.
                ImageView isCheck = (ImageView) view.findViewById(R.id.iv_done);
                if (isCheck != null && isCheck.getVisibility() == View.VISIBLE) {
                    // The dialog cannot be dismissed by back or outside taps, and its negative
                    // button does nothing, so only the positive button opens the category.
                    new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.dialogbyme1))
                            .setMessage(getResources().getString(R.string.activity340))
                            .setPositiveButton(getResources().getString(R.string.activity341), new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.openCategoryActivity(isPreView, allAnswers, taskBean, questionnum, view,
                                            position);
                                }
                            }).setNegativeButton(getResources().getString(R.string.activity342), new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).setCancelable(false).show();
                } else {
                    presenter.openCategoryActivity(isPreView, allAnswers, taskBean, questionnum, view, position);
                }
            }
        });
    }

    @Override
    public void startForResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 with result data goes to the presenter; other results are ignored.
        if (requestCode == 23 && data != null) {
            presenter.onCategoryResult(allAnswers, taskBean, questionNum, data);
        }
    }

    /**
     * Passes both this page's own index and the given index to the presenter's must-answer check.
     */
    public void recordAnswer(int questionnum) {
        presenter.checkMustAnswer(taskBean, allAnswers, question, questionNum, questionnum);
    }

    /**
     * This callback and the next two forward presenter requests to the host activity, so the host
     * must be a QuestionActivity.
     */
    @Override
    public void setLoading(boolean bShow) {
        ((QuestionActivity) getActivity()).setEndTask(bShow);
    }

    @Override
    public void setPageIndex(int position) {
        ((QuestionActivity) getActivity()).setViewPager(position);
    }


    @Override
    public void reloadData() {
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    /**
     * Changes the required icon only while it is visible. When categories is non-empty and
     * AnswerUtils reports no missing must-answers, it shows the unanswer image; otherwise it shows
     * the answer image. Any exception is printed and leaves the icon unchanged.
     */
    @Override
    public void setCategories(List<Category> categories) {
        try {
            List<Category> list = new ArrayList<>();
            list.clear();
            List<String> choosedAnswerList = AnswerUtils.findMissingMustAnswers(taskBean, questionNum, categories);
            if (ivAnswer.getVisibility() != View.GONE) {
                if (categories != null && categories.size() > 0 && choosedAnswerList.size() == 0) {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                } else {
                    ivAnswer.setImageResource(R.mipmap.answer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the flags after a category result: every category is reset to type 0, then set to
     * 1 when a saved category answer has its id, and a new adapter replaces the rows. The method
     * requires the answer set to hold an entry at questionnum with non-null category answers.
     */
    @Override
    public void saveAnswer(AllSaveQuestionAnswer allAnswers, int questionnum) {
        ArrayList<CategoryQuestionBean> categoryQuestions = question.getCategoryQuestion(); //是全部的选项
        for (int j = 0; j < question.getCategoryQuestion().size(); j++) {
            // Resetting first unmarks categories whose answers are no longer saved.
            categoryQuestions.get(j).setType("0");
            for (int i = 0; i < allAnswers.getAnswers().get(questionnum).getCategoryAnswers().size(); i++) {
                if (question.getCategoryQuestion().get(j).getId().equals(allAnswers.getAnswers().get(questionnum)
                        .getCategoryAnswers().get(i).getCategoryId())) {
                    categoryQuestions.get(j).setType("1");//已经答过的
                }
            }
        }
        SortAdapter adapter = new SortAdapter(context, categoryQuestions, taskBean.getTask().getQuestion().get
                (questionnum).getId());
        sortListview.setAdapter(adapter);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tries the lazy load now that the view exists, which covers a visibility hint that
        // arrived earlier.
        loadIfVisible(userVisible);
        // Reads the arguments again, so the fields are set even when the page is not yet visible
        // and lazyLoad has not run.
        Bundle arguments = getArguments();
        isPreView = arguments.getBoolean("isPreView");
        allAnswers = ((QuestionActivity) getActivity()).updateAnwser();
        taskBean = (QuestionTaskBean) arguments.getSerializable("questionTaskBean");
        questionNum = arguments.getInt("questionnum");
        question = taskBean.getTask().getQuestion().get(questionNum);
    }

    /**
     * Loads only when the page is visible, the base-class viewCreated flag is set and no load has
     * happened yet; clearing the flag makes lazyLoad run once per instance.
     */
    private void loadIfVisible(boolean visible) {
        if (visible && viewCreated && needsInitialLoad) {
            lazyLoad(null);
            needsInitialLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May be called before or after the view exists; the stored hint lets onActivityCreated
        // load later if the view was not there yet.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        this.userVisible = isVisibleToUser;
        loadIfVisible(this.userVisible);
    }
}
