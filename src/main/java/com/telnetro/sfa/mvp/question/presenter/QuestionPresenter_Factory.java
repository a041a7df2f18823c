/*
 * Supplies QuestionPresenter instances to Dagger. Each get() asks the provider for a
 * DataSourceProxy, constructs the presenter with it, and applies members injection. The static
 * create method returns a new factory over both inputs.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {
  private final MembersInjector<QuestionPresenter> membersInjector;
  private final Provider<DataSourceProxy> dataManagerProvider;

  @Override
  public QuestionPresenter get() {
    // No caching: each call constructs a separate presenter.
    return createPresenter();

  } public QuestionPresenter_Factory(MembersInjector<QuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    // Only enforced when Java assertions are turned on at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;

  } public QuestionPresenter createPresenter() {
    // The provider is queried on every creation, then members are injected into the result.
    return MembersInjectors.injectMembers(membersInjector, new QuestionPresenter(dataManagerProvider.get()));

  } public static Factory<QuestionPresenter> create(MembersInjector<QuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider) { 
    return new QuestionPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
