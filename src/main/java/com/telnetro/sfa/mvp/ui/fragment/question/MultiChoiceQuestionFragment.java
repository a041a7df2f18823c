/*
 * Shows one multiple-choice question whose option views are added to sevenTaskContent through
 * CheckboxListContract callbacks from CheckboxQuestionPresenter, and then restores any saved
 * selection. A saved answer holds the chosen option view ids as a comma-separated string, plus
 * free text for the extra option row that sits last in the container. As on the media page,
 * lazyLoad runs once, when the view exists and the page is visible. saveAnswer hands the container
 * to the presenter, whose callbacks update the must-answer icon and steer the host
 * QuestionActivity.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.CheckboxListContract;
import com.telnetro.sfa.mvp.question.presenter.CheckboxQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;

public class MultiChoiceQuestionFragment extends BaseMVPCompatFragment<CheckboxQuestionPresenter> implements
    CheckboxListContract.View2 {


  @BindView(R.id.iv_answer)
  ImageView ivAnswer;
  @BindView(R.id.taskTitle)
  TextView taskTitle;
  @BindView(R.id.taskPhoto)
  ImageView taskPhoto;
  @BindView(R.id.sevenTaskContent)
  LinearLayout sevenTaskContent;
  private boolean isPreView;

  QuestionTaskBean taskBean;
  int questionNum;
  @Override
  public int getLayoutId() {
    return R.layout.fragment_multichoicequestion;
  }

  @Override
  protected void initInjector() {
    buildComponent().inject(this);
  }

  /**
   * Replaced by QuestionActivity.updateAnwser() in lazyLoad and onActivityCreated.
   */
  AllSaveQuestionAnswer allAnswers = new AllSaveQuestionAnswer();
  Question question;

  @Override
  public void lazyLoad(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    isPreView = bundle.getBoolean("isPreView");
    taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
    allAnswers = ((QuestionActivity)getActivity()).updateAnwser();
    questionNum = bundle.getInt("questionnum");
    question = taskBean.getTask().getQuestion().get(questionNum);
    // The marker shows only when mustAnswer is exactly "1".
    if ("1".equals(question.getMustAnswer())) {
      ivAnswer.setVisibility(View.VISIBLE);
    } else {
      ivAnswer.setVisibility(View.GONE);
    }
    // showSavedAnswer walks the children of sevenTaskContent, so it can only restore options
    // already added by this point through bindCheckBox, addRowAt or addItemView.
    presenter.setCheckboxOptions(question, isPreView);


    showSavedAnswer();
    // Concatenating with "" turns a null title into the text "null".
    taskTitle.setText(Html.fromHtml("" + question.getTitle()));
    // The optional title image's relative path is appended to QuestionActivity.webUrl, and a tap
    // opens it full size.
    if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionNum).getTitleMedia())) {
      final String imageUrl = QuestionActivity.webUrl + taskBean.getTask().getQuestion().get(questionNum).getTitleMedia();
      DisplayUtils.loadImage(AppUtils.getContext(), imageUrl, taskPhoto);
      taskPhoto.setVisibility(View.VISIBLE);
      taskPhoto.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), ImageShowActivity.class);
          intent.putExtra("imageuri", imageUrl);
          ((QuestionActivity)getActivity()).startActivity(intent);
        }
      });
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs before the fields below are filled; lazyLoad reads the arguments itself.
    initOnVisible(userVisible);
    // Filled here too, so saveAnswer works even if lazyLoad has never run.
    Bundle bundle = getArguments();
    isPreView = bundle.getBoolean("isPreView");
    allAnswers = ((QuestionActivity) getActivity()).updateAnwser();
    taskBean = (QuestionTaskBean) bundle.getSerializable("questionTaskBean");
    questionNum = bundle.getInt("questionnum");
    question = taskBean.getTask().getQuestion().get(questionNum);
  }

  private boolean firstLoad = true;

  private boolean userVisible = false;


  // Loads the question only once, when the view exists and the page is visible.
  private void initOnVisible(boolean userVisible) {
    // viewCreated comes from the base fragment. If lazyLoad throws, firstLoad stays true and the
    // next visible call tries again.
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
    // A pager may call this before the view exists; onActivityCreated then repeats the check with
    // the stored flag.
    super.setUserVisibleHint(isVisibleToUser);
    Log.e("visible", viewCreated + "&" + isVisibleToUser);
    this.userVisible = isVisibleToUser;
    initOnVisible(this.userVisible);
  }

  /**
   * Needs a saved entry at questionNum; for example, questionNum 4 needs five. A non-empty
   * otherAnswer ticks checkBoxPlus and fills editTextPlus in the container's last child, which
   * must contain both views.
   */
  private void showSavedAnswer() {
    if (allAnswers.getAnswers().size() > questionNum) {
      if(!allAnswers.getAnswers().get(questionNum).getOtherAnswer().equals("")){
        View childAt = sevenTaskContent.getChildAt(sevenTaskContent.getChildCount() - 1);
        EditText editTextPlus = (EditText) childAt.findViewById(R.id.editTextPlus);
        CheckBox checkBoxPlus = (CheckBox) childAt.findViewById(R.id.checkBoxPlus);
        checkBoxPlus.setChecked(true);
        editTextPlus.setText(allAnswers.getAnswers().get(questionNum).getOtherAnswer());
      }
      if(!allAnswers.getAnswers().get(questionNum).getAnswer().equals("")){
        // "3,7" splits into 3 and 7. Each plain CheckBox child, or the first child of each
        // LinearLayout row, whose id matches is ticked, and other child types are skipped. Each
        // entry must parse as an integer, or parseInt throws NumberFormatException.
        String[] selectedAnsArr = allAnswers.getAnswers().get(questionNum).getAnswer().split(",");
        for (int i = 0; i < sevenTaskContent.getChildCount(); i++) {
          View childAt = sevenTaskContent.getChildAt(i);
          if (childAt instanceof CheckBox) {
            for (int j = 0; j < selectedAnsArr.length; j++) {
              if (childAt.getId() == Integer.parseInt(selectedAnsArr[j])) {
                ((CheckBox) childAt).setChecked(true);
              }
            }
          } else if (childAt instanceof LinearLayout) {
            LogUtils.debug("填充多选");
            View firstCheckBox = ((LinearLayout) childAt).getChildAt(0);
            for (int j = 0; j < selectedAnsArr.length; j++) {
              if (firstCheckBox.getId() == Integer.parseInt(selectedAnsArr[j])) {
                ((CheckBox) firstCheckBox).setChecked(true);
              }
            }
          }
        }
      }


    }
  }


  /**
   * The argument keys match those read in lazyLoad and onActivityCreated; questionNum picks the
   * question from the task's list.
   */
  public static Fragment newInstance(QuestionTaskBean taskBean, boolean isPreView, int questionNum) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("questionTaskBean", taskBean);
    bundle.putBoolean("isPreView", isPreView);
    bundle.putInt("questionnum", questionNum);
    MultiChoiceQuestionFragment fragment = new MultiChoiceQuestionFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Sets the icon to unanswer when checkBoxContainOther is true. Otherwise it is answer only when
   * isAllUnchecked finds nothing ticked, and unanswer as soon as anything is ticked.
   */
  @Override
  public void setCheckState(boolean checkBoxContainOther, boolean isWrite) {
    if (checkBoxContainOther) {
      ivAnswer.setImageResource(R.mipmap.unanswer);
    } else {
      if (isAllUnchecked(sevenTaskContent, isWrite)) {
        ivAnswer.setImageResource(R.mipmap.answer);
      } else {
        ivAnswer.setImageResource(R.mipmap.unanswer);
      }
    }

  }

  /**
   * With isEditTextContain set, every child is cast to LinearLayout and its first child is tested;
   * otherwise the child itself is tested. A ticked CheckBox, or a ticked checkBoxPlus inside any
   * other view, returns false at once. An empty container returns true.
   */
  private Boolean isAllUnchecked(LinearLayout sevenTaskContent, boolean isEditTextContain) {
    for (int i = 0; i < sevenTaskContent.getChildCount(); i++) {
      View childAt = null;
      if (isEditTextContain) {
        childAt = ((LinearLayout) sevenTaskContent.getChildAt(i)).getChildAt(0);
      } else {
        childAt = sevenTaskContent.getChildAt(i);
      }
      if (childAt instanceof CheckBox) {
        if (((CheckBox) childAt).isChecked()) {
          return false;
        }
      } else {
        CheckBox checkBoxPlus = (CheckBox) childAt.findViewById(R.id.checkBoxPlus);
        if (checkBoxPlus.isChecked()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Opens ImageShowActivity on webUrl + mediaPath and passes mediaPath as the image name.
   */
  @Override
  public void setItemText(String webUrl, String mediaPath) {
    Intent intent = new Intent(AppUtils.getContext(), ImageShowActivity.class);
    intent.putExtra("imageuri", webUrl + mediaPath);
    intent.putExtra("imagename", mediaPath);
    getActivity().startActivity(intent);
  }

  /**
   * n must be between 0 and the current child count, or addView throws IndexOutOfBoundsException.
   */
  @Override
  public void bindCheckBox(CheckBox questionCheckbox, int n) {
    // 添加组件
    sevenTaskContent.addView(questionCheckbox, n);
  }

  @Override
  public void addRowAt(LinearLayout answerRow, int n) {
    sevenTaskContent.addView(answerRow, n);
  }

  /**
   * Appends after every existing child; whatever is added last is the view showSavedAnswer treats
   * as the free-text row.
   */
  @Override
  public void addItemView(View taskItemView) {
    sevenTaskContent.addView(taskItemView);
  }

  /**
   * Forwards the flag to QuestionActivity.setEndTask.
   */
  @Override
  public void setAllChecked(boolean allChecked) {
    ((QuestionActivity) getActivity()).setEndTask(allChecked);
  }

  /**
   * Relays the page index to QuestionActivity.setViewPager.
   */
  @Override
  public void setItemCount(int f) {
    ((QuestionActivity) getActivity()).setViewPager(f);
  }

  /**
   * Asks the host activity to show the next question.
   */
  @Override
  public void resetChecks() {
    ((QuestionActivity) getActivity()).showNextQuestion();

  }

  /**
   * Forwards the flag to QuestionActivity.setMustAnswer.
   */
  @Override
  public void setOptionsVisible(boolean isEndTaskEnable) {
    ((QuestionActivity) getActivity()).setMustAnswer(isEndTaskEnable);
  }

  @Override
  public void setupViews(@Nullable Bundle savedInstanceState) {

  }

  /**
   * Passes f unchanged to presenter.onCheckboxAnswerChanged, along with the answers, the question,
   * the option container and the index.
   */
  public void saveAnswer(int f) {
    presenter.onCheckboxAnswerChanged(allAnswers,question, sevenTaskContent, questionNum, f);
  }
}
