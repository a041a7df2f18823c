/*
 * Checks a typed answer against its question's input code and writes it into the shared answer
 * list. Codes select integer, e-mail, three numeric formats or, for anything else, an emoji check.
 * Each rejection clears the field, disables Prev and shows a toast. Inputs that pass a numeric
 * format then face optional max and min limits. Accepted text overwrites the slot at questionIndex
 * or is appended, and the view's navigation is refreshed. A rejected or blank required answer only
 * ensures an empty placeholder and moves the view to the given step.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.widget.EditText;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.QuestionNavContract;
import com.telnetro.sfa.utils.AnswerUtils;

public class AnswerInputPresenter
  extends BasePresenter<QuestionNavContract.View2>
  implements QuestionNavContract.Presenter
{
  Question question = new Question();
  private DataSourceProxy dataManager;
  
  public AnswerInputPresenter(DataSourceProxy dataManager)
  {
    this.dataManager = dataManager;
  }
  
  public void setQuestion(Question question)
  {
    this.question = question;
  }
  
  /**
   * questionIndex is the index into the saved answers and step the step passed to setStep. accepted
   * marks accepted input and checkRange enables the range checks. A rejected format clears the field,
   * disables Prev and shows a toast.
   */
  public void validateAndSaveInput(AllSaveQuestionAnswer allAnswers, EditText editText, Question question, int questionIndex, int step)
  {
    int accepted = 0;
    int checkRange = 1;
    
    // Integer ("2") and e-mail ("3") input never sets checkRange, so they skip the min and max checks.
    // Only a valid "90", "91" or "92" input reaches the range checks.
    if ("2".equals(question.getInputNum())) {
      if (StringUtils.isIntegerInput(editText.getText().toString()))
      {
        checkRange = 0;
        accepted = 1;
      }
      else
      {
        checkRange = 0;
        editText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity155));
      }
    } else if ("3".equals(question.getInputNum())) {
      if (StringUtils.isEmail(editText.getText().toString()))
      {
        checkRange = 0;
        accepted = 1;
      }
      else
      {
        checkRange = 0;
        editText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.mailbox));
      }
    } else if ("90".equals(question.getInputNum())) {
      if (StringUtils.isFormat90(editText.getText().toString()))
      {
        checkRange = 1;
        accepted = 1;
      }
      else
      {
        checkRange = 0;
        view.setPrevEnabled(false);
        editText.setText("");
        view.showToast(ResourceUtils.getString2(R.string.activity157));
      }
    } else if (("91".equals(question.getInputNum())) && (!"1".equals(question.getFillMode()))) {
      if (StringUtils.isFormat91(editText.getText().toString()))
      {
        checkRange = 1;
        accepted = 1;
      }
      else
      {
        checkRange = 0;
        view.setPrevEnabled(false);
        editText.setText("");
        view.showToast(ResourceUtils.getString2(R.string.activity158));
      }
    } else if (("92".equals(question.getInputNum())) && (!"1".equals(question.getFillMode()))) {
      if (StringUtils.isFormat92(editText.getText().toString()))
      {
        checkRange = 1;
        accepted = 1;
      }
      else
      {
        editText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity159));
        checkRange = 0;
      }
    } else if (StringUtils.containsEmoji(editText.getText().toString())) {
      checkRange = 0;
      editText.setText("");
      view.setPrevEnabled(false);
      view.showToast(ResourceUtils.getString2(R.string.text_include_emoji));
    } else {
      checkRange = 0;
      accepted = 1;
    }
    boolean aboveMax = false;
    // Limits apply only when set and the fill mode is empty. The text has passed a 90, 91 or 92
    // check and is parsed with Float.parseFloat, which throws NumberFormatException on text it
    // cannot read. Example: max "100" and input "120" clear the field, and the toast ends with
    // 100.0.
    if ((checkRange != 0) && (question.getMaxValue() != null) && (!"".equals(question.getMaxValue())) && (StringUtils.isEmpty(question.getFillMode()))) {
      if (Float.parseFloat(editText.getText().toString()) <= Float.parseFloat(question.getMaxValue()))
      {
        aboveMax = false;
        accepted = 1;
      }
      else
      {
        editText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity160) + Float.parseFloat(question.getMaxValue()));
        aboveMax = true;
        accepted = 0;
      }
    }
    // Example: min "5" and input "3" clear the field, and the toast ends with 5.0.
    if ((checkRange != 0) && (!aboveMax) && (question.getMinValue() != null) && (!"".equals(question.getMinValue())) && (StringUtils.isEmpty(question.getFillMode()))) {
      // a failed maximum check has already cleared the text, so it is not parsed again
      if ((!aboveMax) && (Float.parseFloat(editText.getText().toString()) >= Float.parseFloat(question.getMinValue())))
      {
        accepted = 1;
      }
      else
      {
        editText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity161) + Float.parseFloat(question.getMinValue()));
        accepted = 0;
      }
    }
    // "0".endsWith(m) is true only when m is "0" or "", so a rejection lands here unless
    // mustAnswer is one of those and the field is empty. Every rejection above clears the field. A
    // null mustAnswer throws.
    if ((accepted == 0) && ((!"0".endsWith(question.getMustAnswer())) || (!StringUtils.isEmpty(editText.getText().toString()))))
    {
      // When size is at most questionIndex, one placeholder is appended, so the slot is filled
      // only when size equals the index. Example: size 2 and index 2 add slot 2.
      if ((allAnswers.getAnswers().size() < questionIndex) || (allAnswers.getAnswers().size() == questionIndex)) {
        allAnswers.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
      }
      view.setStep(step);
      view.setPrevEnabled(true);
      view.setNextEnabled(true);
    }
    else if (question.getMustAnswer().equals("1"))
    {
      // For a required question, non-blank text is saved and Next is disabled. Blank text only
      // ensures a placeholder and enables Next.
      if (!editText.getText().toString().trim().equals(""))
      {
        // When size > questionIndex, the slot already exists and is overwritten. Otherwise the answer
        // is appended, which lands at questionIndex only when size equals questionIndex. Example: size 4,
        // index 4.
        if ((allAnswers.getAnswers().size() >= questionIndex) && (allAnswers.getAnswers().size() != questionIndex))
        {
          allAnswers.getAnswers().get(questionIndex).setAnswer(editText.getText().toString().trim());
          notifyAnswerSaved();
        }
        else
        {
          allAnswers.getAnswers().add(AnswerUtils.newAnswer(question.getId(), editText.getText().toString().trim(), "0"));
          notifyAnswerSaved();
        }
        view.setNextEnabled(false);
      }
      else
      {
        if ((allAnswers.getAnswers().size() < questionIndex) || (allAnswers.getAnswers().size() == questionIndex)) {
          allAnswers.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
        }
        view.setStep(step);
        view.setNextEnabled(true);
      }
    }
    else if ((allAnswers.getAnswers().size() >= questionIndex) && (allAnswers.getAnswers().size() != questionIndex))
    {
      allAnswers.getAnswers().get(questionIndex).setAnswer(editText.getText().toString().trim());
      notifyAnswerSaved();
    }
    else
    {
      allAnswers.getAnswers().add(AnswerUtils.newAnswer(question.getId(), editText.getText().toString().trim(), "0"));
      notifyAnswerSaved();
    }
    // Runs on every path, rejections included.
    view.hideKeybord();
  }
  
  /**
   * Called after each stored answer so the view redraws its navigation.
   */
  private void notifyAnswerSaved()
  {
    view.refreshNav();
  }
}
