package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.QuestionContract;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionPinleiActivity;
import com.telnetro.sfa.utils.AnswerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for category questions. It opens the per-category screen, merges the returned category
 * answers into the saved answers, and decides whether to move on.
 */
public class CategoryQuestionPresenter
  extends BasePresenter<QuestionContract.View2>
  implements QuestionContract.Presenter
{
  Question question = new Question();
  private DataSourceProxy dataManager;
  
  public CategoryQuestionPresenter(DataSourceProxy paramDataSourceProxy)
  {
    this.dataManager = paramDataSourceProxy;
  }
  
  public void openCategoryQuestions(QuestionTaskBean paramQuestionTaskBean, int paramInt, AllSaveQuestionAnswer paramAllSaveQuestionAnswer)
  {
    showCategoryQuestions(paramQuestionTaskBean, paramInt, paramAllSaveQuestionAnswer);
  }
  
  /**
   * paramInt1 is the question index in the task and paramInt2 the category index within it. Both
   * must be in range, or get() throws.
   */
  public void openCategoryActivity(boolean paramBoolean, AllSaveQuestionAnswer paramAllSaveQuestionAnswer, QuestionTaskBean paramQuestionTaskBean, int paramInt1, View paramView, int paramInt2)
  {
    ArrayList localArrayList = ((Question)paramQuestionTaskBean.getTask().getQuestion().get(paramInt1)).getCategoryQuestion();
    CategoryQuestionBean localCategoryQuestionBean = (CategoryQuestionBean)localArrayList.get(paramInt2);
    // The start times are set only while they are null. Reopening a category therefore keeps the
    // first recorded times.
    if (paramAllSaveQuestionAnswer != null)
    {
      String str = DateUtils.getCurrentDateTime();
      if (paramAllSaveQuestionAnswer.getCurrentStartTime() == null) {
        paramAllSaveQuestionAnswer.setCurrentStartTime(str);
      }
      if (paramAllSaveQuestionAnswer.getStartTime() == null) {
        paramAllSaveQuestionAnswer.setStartTime(str);
      }
      DateUtils.getTimeOffset(paramAllSaveQuestionAnswer.getStartTime(), paramAllSaveQuestionAnswer.getCurrentStartTime());
    }
    Intent localIntent = new Intent(AppUtils.getContext(), QuestionPinleiActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("allSaveQuestionAnswer", paramAllSaveQuestionAnswer);
    localBundle.putInt("questionnum", paramInt1);
    localBundle.putInt("pinleiNum", paramInt2);
    localBundle.putBoolean("isPreView", paramBoolean);
    localBundle.putSerializable("questionTaskBean", paramQuestionTaskBean);
    localIntent.putExtras(localBundle);
    // The result must be matched against request code 23.
    view.startForResult(localIntent, 23);
  }
  
  /**
   * Needs the "category" extra. If it is missing, getCategoryAnswers() throws. After merging, the
   * whole answer set goes back to the view.
   */
  public void onCategoryResult(AllSaveQuestionAnswer paramAllSaveQuestionAnswer, QuestionTaskBean paramQuestionTaskBean, int paramInt, Intent paramIntent)
  {
    paramIntent.getStringExtra("pinleiPositionId");
    Category localCategory = (Category)paramIntent.getSerializableExtra("category");
    if (localCategory.getCategoryAnswers() != null) {
      saveCategoryAnswer(paramQuestionTaskBean, question, paramInt, paramAllSaveQuestionAnswer, localCategory);
    } else {
      saveCategoryAnswer(paramQuestionTaskBean, question, paramInt, paramAllSaveQuestionAnswer, localCategory);
    }
    view.saveAnswer(paramAllSaveQuestionAnswer, paramInt);
  }
  
  /**
   * The answers list is indexed by question number. When size <= paramInt, one placeholder is
   * appended. Example: size 3, index 3 adds index 3. With size 2 and index 3, get(3) still throws,
   * so the index may be at most the current size.
   */
  public void saveCategoryAnswer(QuestionTaskBean paramQuestionTaskBean, Question paramQuestion, int paramInt, AllSaveQuestionAnswer paramAllSaveQuestionAnswer, Category paramCategory)
  {
    if (paramAllSaveQuestionAnswer != null)
    {
      if ((paramAllSaveQuestionAnswer.getAnswers().size() < paramInt) || (paramAllSaveQuestionAnswer.getAnswers().size() == paramInt)) {
        paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(paramQuestionTaskBean.getTask().getQuestion().get(paramInt).getId(), "", "", "", "8"));
      }
      List<Category> localList = ((SaveQuestionAnswer)paramAllSaveQuestionAnswer.getAnswers().get(paramInt)).getCategoryAnswers();
      // A category with answers replaces the answers of the entry with the same id, or is appended
      // when no entry matches. A category with null answers removes its entries instead.
      if (paramCategory.getCategoryAnswers() != null)
      {
        if ((localList != null) && (localList.size() > 0))
        {
          boolean bool = false;
          for (int i = 0; i < localList.size(); i++)
          {
            Category localCategory = localList.get(i);
            // Only the first entry with a matching id is updated. Later duplicates keep their old
            // answers.
            if (localCategory.getCategoryId().equals(paramCategory.getCategoryId()))
            {
              localCategory.setCategoryAnswers(paramCategory.getCategoryAnswers());
              bool = true;
              break;
            }
          }
          if (!bool) {
            localList.add(paramCategory);
          }
        }
        else
        {
          localList.add(paramCategory);
        }
      }
      else if ((localList != null) && (localList.size() > 0))
      {
        removeCategoryAnswer(localList, paramCategory);
      }
      ((QuestionContract.View2)view).setCategories(localList);
    }
  }
  
  /**
   * Removes every entry with the given id, not only the first. Using the iterator's remove avoids
   * ConcurrentModificationException. A null id on paramCategory throws.
   */
  public void removeCategoryAnswer(List<Category> paramList, Category paramCategory)
  {
    String str = paramCategory.getCategoryId();
    if ((paramList != null) && (paramList.size() > 0))
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext()) {
        if (str.equals(((Category)localIterator.next()).getCategoryId())) {
          localIterator.remove();
        }
      }
    }
  }
  
  /**
   * paramInt1 indexes the saved answers and paramInt2 is the page handed to setPageIndex. An
   * answer slot is ensured before the mustAnswer check. A mustAnswer other than "0" or "1" changes
   * nothing else.
   */
  public void checkMustAnswer(QuestionTaskBean paramQuestionTaskBean, AllSaveQuestionAnswer paramAllSaveQuestionAnswer, Question paramQuestion, int paramInt1, int paramInt2)
  {
    LogUtils.debug("next的case 20 品类题进来了");
    LogUtils.debug("此时的questionNO为:----------------------------" + String.valueOf(paramInt1));
    ArrayList localArrayList = new ArrayList();
    localArrayList.clear();
    if ((paramAllSaveQuestionAnswer.getAnswers().size() < paramInt1) || (paramAllSaveQuestionAnswer.getAnswers().size() == paramInt1)) {
      paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(paramQuestion.getId(), "", "", "", "8"));
    }
    if ("0".equals(paramQuestion.getMustAnswer()))
    {
      showIncompleteError();
      view.setLoading(false);
    }
    else if ("1".equals(paramQuestion.getMustAnswer()))
    {
      List localList = ((SaveQuestionAnswer)paramAllSaveQuestionAnswer.getAnswers().get(paramInt1)).getCategoryAnswers();
      List localList1 = AnswerUtils.findMissingMustAnswers(paramQuestionTaskBean, paramInt1, localList);
      if ((localList != null) && (localList.size() > 0) && (localList1.size() == 0))
      {
        showIncompleteError();
        view.setLoading(false);
      }
      else
      {
        view.setPageIndex(paramInt2);
        view.setLoading(true);
      }
    }
  }
  
  /**
   * Only asks the view to reload. Nothing else is shown from here.
   */
  private void showIncompleteError()
  {
    view.reloadData();
  }
  
  /**
   * Does nothing when the question has no category sub-questions. paramInt must be a valid
   * question index.
   */
  public void showCategoryQuestions(QuestionTaskBean paramQuestionTaskBean, int paramInt, AllSaveQuestionAnswer paramAllSaveQuestionAnswer)
  {
    Question localQuestion = (Question)paramQuestionTaskBean.getTask().getQuestion().get(paramInt);
    ArrayList localArrayList = localQuestion.getCategoryQuestion();
    if ((localArrayList != null) && (localArrayList.size() > 0)) {
      ((QuestionContract.View2)view).setCategoryData(localArrayList, paramQuestionTaskBean, paramInt);
    }
  }
}
