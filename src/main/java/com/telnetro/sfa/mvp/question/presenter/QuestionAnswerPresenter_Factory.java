/*
 * Supplies QuestionAnswerPresenter instances to Dagger. On each get() it builds a presenter from
 * the DataSourceProxy its provider returns, then runs the members injector over it. The static
 * create method is the way to obtain the factory.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuestionAnswerPresenter_Factory implements Factory<QuestionAnswerPresenter> {
  private final MembersInjector<QuestionAnswerPresenter> membersInjector;
  private final Provider<DataSourceProxy> dataManagerProvider;

  @Override
  public QuestionAnswerPresenter get() {
    // Every request yields a newly constructed presenter.
    return createPresenter();

  } public QuestionAnswerPresenter_Factory(MembersInjector<QuestionAnswerPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    // Assertions are active only when enabled at runtime, so a null argument is otherwise stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;

  } public QuestionAnswerPresenter createPresenter() {
    // Builds through the constructor first, then injects members into that same instance and
    // returns it.
    return MembersInjectors.injectMembers(membersInjector, new QuestionAnswerPresenter(dataManagerProvider.get()));

  } public static Factory<QuestionAnswerPresenter> create(MembersInjector<QuestionAnswerPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    return new QuestionAnswerPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
