/*
 * Dagger factory that makes a new CommonPresenter on each get call: it takes a DataSourceProxy
 * from the provider, passes it to the constructor, and then runs the members injector on the new
 * object before returning it.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates {@link CommonPresenter} instances and injects their members.
 */
public final class CommonPresenterFactory
    implements Factory<CommonPresenter> {
  private final MembersInjector<CommonPresenter> membersInjector;

  private final Provider<DataSourceProxy> apiServiceProvider;

  public CommonPresenterFactory(
      MembersInjector<CommonPresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommonPresenter get() {
    // Member injection runs after the constructor returns, so any injected fields are still unset
    // inside the constructor; no instance is cached, so every call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new CommonPresenter(apiServiceProvider.get()));
  }

  public static Factory<CommonPresenter> create(
      MembersInjector<CommonPresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    return new CommonPresenterFactory(membersInjector, apiServiceProvider);
  }
}
