/*
 * Supplies CheckboxQuestionPresenter instances to Dagger. Each get() constructs a new presenter
 * from the DataSourceProxy that the provider returns, then runs the members injector on it. The
 * static create method builds the factory from the two inputs.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckboxQuestionPresenter_Factory implements Factory<CheckboxQuestionPresenter> {
  private final MembersInjector<CheckboxQuestionPresenter> membersInjector;
  private final Provider<DataSourceProxy> mediaStoreProvider;

  /**
   * Delegates to createPresenter, so each call builds a new presenter rather than returning a
   * cached one.
   */
  @Override
  public CheckboxQuestionPresenter get() {
    return createPresenter();

  } public CheckboxQuestionPresenter_Factory(MembersInjector<CheckboxQuestionPresenter> membersInjector, Provider<DataSourceProxy> mediaStoreProvider) { 
    // Java assertions run only when enabled at runtime, so otherwise a null argument is stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;

  } public CheckboxQuestionPresenter createPresenter() {
    // Constructor injection happens first, then members injection; injectMembers returns the same
    // instance it was handed.
    return MembersInjectors.injectMembers(membersInjector, new CheckboxQuestionPresenter(mediaStoreProvider.get()));

  } public static Factory<CheckboxQuestionPresenter> create(MembersInjector<CheckboxQuestionPresenter> membersInjector, Provider<DataSourceProxy> mediaStoreProvider) { 
    return new CheckboxQuestionPresenter_Factory(membersInjector, mediaStoreProvider);
  }
}
