package com.telnetro.sfa.mvp.question.presenter;

import android.widget.EditText;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.QuestionNavContract;
import com.telnetro.sfa.utils.AnswerUtils;

/**
 * Presenter for typed answers. It checks the text against the question's input format and range,
 * then writes it into the answer at the question's index.
 */
public class AnswerInputPresenter
  extends BasePresenter<QuestionNavContract.View2>
  implements QuestionNavContract.Presenter
{
  Question question = new Question();
  private DataSourceProxy dataManager;
  
  public AnswerInputPresenter(DataSourceProxy paramDataSourceProxy)
  {
    this.dataManager = paramDataSourceProxy;
  }
  
  public void setQuestion(Question paramQuestion)
  {
    question = paramQuestion;
  }
  
  /**
   * paramInt1 is the index into the saved answers and paramInt2 the step passed to setStep. i
   * marks accepted input and k enables the range checks. A rejected format clears the field,
   * disables Prev and shows a toast.
   */
  public void validateAndSaveInput(AllSaveQuestionAnswer paramAllSaveQuestionAnswer, EditText paramEditText, Question paramQuestion, int paramInt1, int paramInt2)
  {
    int i = 0;
    int k = 1;
    
    // Integer ("2") and e-mail ("3") input never sets k, so they skip the min and max checks.
    // Only a valid "90", "91" or "92" input reaches the range checks.
    if ("2".equals(paramQuestion.getInputNum())) {
      if (StringUtils.isIntegerInput(paramEditText.getText().toString()))
      {
        k = 0;
        i = 1;
      }
      else
      {
        k = 0;
        paramEditText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity155));
      }
    } else if ("3".equals(paramQuestion.getInputNum())) {
      if (StringUtils.isEmail(paramEditText.getText().toString()))
      {
        k = 0;
        i = 1;
      }
      else
      {
        k = 0;
        paramEditText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.mailbox));
      }
    } else if ("90".equals(paramQuestion.getInputNum())) {
      if (StringUtils.isFormat90(paramEditText.getText().toString()))
      {
        k = 1;
        i = 1;
      }
      else
      {
        k = 0;
        view.setPrevEnabled(false);
        paramEditText.setText("");
        view.showToast(ResourceUtils.getString2(R.string.activity157));
      }
    } else if (("91".equals(paramQuestion.getInputNum())) && (!"1".equals(paramQuestion.getFillMode()))) {
      if (StringUtils.isFormat91(paramEditText.getText().toString()))
      {
        k = 1;
        i = 1;
      }
      else
      {
        k = 0;
        view.setPrevEnabled(false);
        paramEditText.setText("");
        view.showToast(ResourceUtils.getString2(R.string.activity158));
      }
    } else if (("92".equals(paramQuestion.getInputNum())) && (!"1".equals(paramQuestion.getFillMode()))) {
      if (StringUtils.isFormat92(paramEditText.getText().toString()))
      {
        k = 1;
        i = 1;
      }
      else
      {
        paramEditText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity159));
        k = 0;
      }
    } else if (StringUtils.containsEmoji(paramEditText.getText().toString())) {
      k = 0;
      paramEditText.setText("");
      view.setPrevEnabled(false);
      view.showToast(ResourceUtils.getString2(R.string.text_include_emoji));
    } else {
      k = 0;
      i = 1;
    }
    boolean bool = false;
    // Range limits apply only when fill mode is empty. The accepted text must parse as a float, or
    // parseFloat throws. Example: max "10" and input "12.5" clears the field and shows the limit
    // as 10.0.
    if ((k != 0) && (paramQuestion.getMaxValue() != null) && (!"".equals(paramQuestion.getMaxValue())) && (StringUtils.isEmpty(paramQuestion.getFillMode()))) {
      if (Float.parseFloat(paramEditText.getText().toString()) <= Float.parseFloat(paramQuestion.getMaxValue()))
      {
        bool = false;
        i = 1;
      }
      else
      {
        paramEditText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity160) + Float.parseFloat(paramQuestion.getMaxValue()));
        bool = true;
        i = 0;
      }
    }
    if ((k != 0) && (!bool) && (paramQuestion.getMinValue() != null) && (!"".equals(paramQuestion.getMinValue())) && (StringUtils.isEmpty(paramQuestion.getFillMode()))) {
      // a failed maximum check has already cleared the text, so it is not parsed again
      if ((!bool) && (Float.parseFloat(paramEditText.getText().toString()) >= Float.parseFloat(paramQuestion.getMinValue())))
      {
        i = 1;
      }
      else
      {
        paramEditText.setText("");
        view.setPrevEnabled(false);
        view.showToast(ResourceUtils.getString2(R.string.activity161) + Float.parseFloat(paramQuestion.getMinValue()));
        i = 0;
      }
    }
    // Rejection clears the field first. So for a mustAnswer of "0", the empty text falls through
    // to the store branches below.
    if ((i == 0) && ((!"0".endsWith(paramQuestion.getMustAnswer())) || (!StringUtils.isEmpty(paramEditText.getText().toString()))))
    {
      if ((paramAllSaveQuestionAnswer.getAnswers().size() < paramInt1) || (paramAllSaveQuestionAnswer.getAnswers().size() == paramInt1)) {
        paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(paramQuestion.getId()));
      }
      view.setStep(paramInt2);
      view.setPrevEnabled(true);
      view.setNextEnabled(true);
    }
    else if (paramQuestion.getMustAnswer().equals("1"))
    {
      if (!paramEditText.getText().toString().trim().equals(""))
      {
        // When size > paramInt1, the slot already exists and is overwritten. Otherwise the answer
        // is appended, which lands at paramInt1 only when size equals paramInt1. Example: size 4,
        // index 4.
        if ((paramAllSaveQuestionAnswer.getAnswers().size() >= paramInt1) && (paramAllSaveQuestionAnswer.getAnswers().size() != paramInt1))
        {
          ((SaveQuestionAnswer)paramAllSaveQuestionAnswer.getAnswers().get(paramInt1)).setAnswer(paramEditText.getText().toString().trim());
          notifyAnswerSaved();
        }
        else
        {
          paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswer(paramQuestion.getId(), paramEditText.getText().toString().trim(), "0"));
          notifyAnswerSaved();
        }
        view.setNextEnabled(false);
      }
      else
      {
        // A required question left blank gets only a placeholder slot, and the text is not stored.
        if ((paramAllSaveQuestionAnswer.getAnswers().size() < paramInt1) || (paramAllSaveQuestionAnswer.getAnswers().size() == paramInt1)) {
          paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(paramQuestion.getId()));
        }
        view.setStep(paramInt2);
        view.setNextEnabled(true);
      }
    }
    else if ((paramAllSaveQuestionAnswer.getAnswers().size() >= paramInt1) && (paramAllSaveQuestionAnswer.getAnswers().size() != paramInt1))
    {
      ((SaveQuestionAnswer)paramAllSaveQuestionAnswer.getAnswers().get(paramInt1)).setAnswer(paramEditText.getText().toString().trim());
      notifyAnswerSaved();
    }
    else
    {
      paramAllSaveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswer(paramQuestion.getId(), paramEditText.getText().toString().trim(), "0"));
      notifyAnswerSaved();
    }
    // The keyboard is hidden on every path, including rejected input.
    view.hideKeybord();
  }
  
  private void notifyAnswerSaved()
  {
    view.refreshNav();
  }
}
