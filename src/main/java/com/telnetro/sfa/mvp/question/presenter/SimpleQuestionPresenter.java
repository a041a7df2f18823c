/*
 * Presenter for a QuestionFragmentView that only holds the DataSourceProxy it is given and an
 * empty Question. It declares no methods beyond its constructor, so all behaviour comes from
 * BasePresenter.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.QuestionFragmentView;
import com.telnetro.sfa.mvp.contract2.QuestionPresenter;

public class SimpleQuestionPresenter
  extends BasePresenter<QuestionFragmentView>
  implements QuestionPresenter
{
  Question question = new Question();
  private DataSourceProxy dataManager;
  
  public SimpleQuestionPresenter(DataSourceProxy dataManager)
  {
    this.dataManager = dataManager;
  }
}
