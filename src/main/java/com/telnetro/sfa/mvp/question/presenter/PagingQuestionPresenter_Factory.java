/*
 * Supplies PagingQuestionPresenter instances to Dagger. Every get() constructs one from the
 * DataSourceProxy its provider returns, then applies members injection. The static create method
 * wraps the two inputs in a new factory.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PagingQuestionPresenter_Factory implements Factory<PagingQuestionPresenter> {
  private final MembersInjector<PagingQuestionPresenter> membersInjector;
  private final Provider<DataSourceProxy> dataManagerProvider;

  @Override
  public PagingQuestionPresenter get() {
    // Each call creates a fresh presenter; nothing is cached here.
    return createPresenter();

  } public PagingQuestionPresenter_Factory(MembersInjector<PagingQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    // These checks take effect only when Java assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;

  } public PagingQuestionPresenter createPresenter() {
    // The data source is looked up at creation time, not when the factory is built.
    return MembersInjectors.injectMembers(membersInjector, new PagingQuestionPresenter(dataManagerProvider.get()));

  } public static Factory<PagingQuestionPresenter> create(MembersInjector<PagingQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    return new PagingQuestionPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
