/*
 * Handles a question made of category sub-questions. It shows the question's categories, opens a
 * separate activity for one category, and merges the Category that comes back into the saved
 * answer for that question. Answers live in AllSaveQuestionAnswer, whose list is indexed by
 * question number, and each method that writes ensures a placeholder entry exists first.
 * saveCategoryAnswer() replaces the answers of a category with the same id, adds a new category,
 * or removes it when the returned one has no answers. checkMustAnswer() decides whether the view
 * reloads or moves to a page.
 */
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

public class CategoryQuestionPresenter
  extends BasePresenter<QuestionContract.View2>
  implements QuestionContract.Presenter
{
  Question question = new Question();
  private DataSourceProxy dataManager;
  
  public CategoryQuestionPresenter(DataSourceProxy dataManager)
  {
    this.dataManager = dataManager;
  }
  
  public void openCategoryQuestions(QuestionTaskBean taskBean, int questionNum, AllSaveQuestionAnswer allAnswers)
  {
    showCategoryQuestions(taskBean, questionNum, allAnswers);
  }
  
  /**
   * questionNum is the question index in the task and categoryIndex the category index within it. Both
   * must be in range, or get() throws.
   */
  public void openCategoryActivity(boolean isPreView, AllSaveQuestionAnswer allAnswers, QuestionTaskBean taskBean, int questionNum, View itemView, int categoryIndex)
  {
    ArrayList<CategoryQuestionBean> categoryQuestions = taskBean.getTask().getQuestion().get(questionNum).getCategoryQuestion();
    CategoryQuestionBean categoryQuestion = categoryQuestions.get(categoryIndex);
    if (allAnswers != null)
    {
      String now = DateUtils.getCurrentDateTime();
      // Both timestamps are set only while still null, so reopening keeps the earlier times. On
      // the first open both take the same value.
      if (allAnswers.getCurrentStartTime() == null) {
        allAnswers.setCurrentStartTime(now);
      }
      if (allAnswers.getStartTime() == null) {
        allAnswers.setStartTime(now);
      }
      DateUtils.getTimeOffset(allAnswers.getStartTime(), allAnswers.getCurrentStartTime());
    }
    Intent intent = new Intent(AppUtils.getContext(), QuestionPinleiActivity.class);
    Bundle bundle = new Bundle();
    // These key strings must match the ones the receiving activity reads from its extras.
    bundle.putSerializable("allSaveQuestionAnswer", allAnswers);
    bundle.putInt("questionnum", questionNum);
    bundle.putInt("pinleiNum", categoryIndex);
    bundle.putBoolean("isPreView", isPreView);
    bundle.putSerializable("questionTaskBean", taskBean);
    intent.putExtras(bundle);
    // Request code 23 identifies this launch when its result comes back.
    view.startForResult(intent, 23);
  }
  
  /**
   * data must carry a Category under "category", or the null check on its answers throws. After
   * merging, the view gets the whole answer set together with questionNum.
   */
  public void onCategoryResult(AllSaveQuestionAnswer allAnswers, QuestionTaskBean taskBean, int questionNum, Intent data)
  {
    data.getStringExtra("pinleiPositionId");
    Category category = (Category)data.getSerializableExtra("category");
    if (category.getCategoryAnswers() != null) {
      saveCategoryAnswer(taskBean, question, questionNum, allAnswers, category);
    } else {
      saveCategoryAnswer(taskBean, question, questionNum, allAnswers, category);
    }
    view.saveAnswer(allAnswers, questionNum);
  }
  
  /**
   * The answers list is indexed by question number. When size <= questionNum, one placeholder is
   * appended. Example: size 3, index 3 adds index 3. With size 2 and index 3, get(3) still throws,
   * so the index may be at most the current size.
   */
  public void saveCategoryAnswer(QuestionTaskBean taskBean, Question question, int questionNum, AllSaveQuestionAnswer allAnswers, Category category)
  {
    if (allAnswers != null)
    {
      if ((allAnswers.getAnswers().size() < questionNum) || (allAnswers.getAnswers().size() == questionNum)) {
        allAnswers.getAnswers().add(AnswerUtils.newAnswerWithOther(taskBean.getTask().getQuestion().get(questionNum).getId(), "", "", "", "8"));
      }
      List<Category> categories = allAnswers.getAnswers().get(questionNum).getCategoryAnswers();
      // Adding needs the slot's category list to be non-null, since both add calls run on it. A
      // null list throws NullPointerException here.
      if (category.getCategoryAnswers() != null)
      {
        if ((categories != null) && (categories.size() > 0))
        {
          boolean found = false;
          // Matching is by category id, and the first match keeps its saved object with the new
          // answers. Example: saved ids A and B with returned B update B in place, while a
          // returned C is appended.
          for (int i = 0; i < categories.size(); i++)
          {
            Category savedCategory = categories.get(i);
            if (savedCategory.getCategoryId().equals(category.getCategoryId()))
            {
              savedCategory.setCategoryAnswers(category.getCategoryAnswers());
              found = true;
              break;
            }
          }
          if (!found) {
            categories.add(category);
          }
        }
        else
        {
          categories.add(category);
        }
      }
      else if ((categories != null) && (categories.size() > 0))
      {
        removeCategoryAnswer(categories, category);
      }
      // The view gets the list even when it is null or unchanged.
      view.setCategories(categories);
    }
  }
  
  /**
   * Removes every entry with the given id, not only the first. Using the iterator's remove avoids
   * ConcurrentModificationException. A null id on category throws.
   */
  public void removeCategoryAnswer(List<Category> categories, Category category)
  {
    String categoryId = category.getCategoryId();
    if ((categories != null) && (categories.size() > 0))
    {
      Iterator<Category> iterator = categories.iterator();
      while (iterator.hasNext()) {
        // Because categoryId.equals is called, saved entries with a null id are skipped rather
        // than throwing.
        if (categoryId.equals(iterator.next().getCategoryId())) {
          iterator.remove();
        }
      }
    }
  }
  
  /**
   * questionNum indexes the saved answers and pageIndex is the page handed to setPageIndex. An
   * answer slot is ensured before the mustAnswer check. A mustAnswer other than "0" or "1" changes
   * nothing else.
   */
  public void checkMustAnswer(QuestionTaskBean taskBean, AllSaveQuestionAnswer allAnswers, Question question, int questionNum, int pageIndex)
  {
    LogUtils.debug("next的case 20 品类题进来了");
    LogUtils.debug("此时的questionNO为:----------------------------" + String.valueOf(questionNum));
    if ((allAnswers.getAnswers().size() < questionNum) || (allAnswers.getAnswers().size() == questionNum)) {
      allAnswers.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", "", "8"));
    }
    // A question that is not required reloads and turns loading off at once.
    if ("0".equals(question.getMustAnswer()))
    {
      showIncompleteError();
      view.setLoading(false);
    }
    else if ("1".equals(question.getMustAnswer()))
    {
      List<Category> categories = allAnswers.getAnswers().get(questionNum).getCategoryAnswers();
      List<String> missingAnswers = AnswerUtils.findMissingMustAnswers(taskBean, questionNum, categories);
      // Reloads when at least one category is saved and findMissingMustAnswers reports none
      // missing. Otherwise it moves to pageIndex with loading on. Example: two saved categories
      // and an empty missing list reload.
      if ((categories != null) && (categories.size() > 0) && (missingAnswers.size() == 0))
      {
        showIncompleteError();
        view.setLoading(false);
      }
      else
      {
        view.setPageIndex(pageIndex);
        view.setLoading(true);
      }
    }
  }
  
  /**
   * Only asks the view to reload its data.
   */
  private void showIncompleteError()
  {
    view.reloadData();
  }
  
  /**
   * Does nothing when the question has no category sub-questions. questionNum must be a valid
   * question index.
   */
  public void showCategoryQuestions(QuestionTaskBean taskBean, int questionNum, AllSaveQuestionAnswer allAnswers)
  {
    Question question = taskBean.getTask().getQuestion().get(questionNum);
    ArrayList<CategoryQuestionBean> categoryQuestions = question.getCategoryQuestion();
    if ((categoryQuestions != null) && (categoryQuestions.size() > 0)) {
      view.setCategoryData(categoryQuestions, taskBean, questionNum);
    }
  }
}
