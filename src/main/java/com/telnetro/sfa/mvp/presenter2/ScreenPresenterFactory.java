/*
 * Dagger factory for ScreenPresenter. get constructs a presenter from the provided data source and
 * then applies the members injector to it, so every call returns a new instance with freshly read
 * preference fields. create only wraps the two arguments.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<ScreenPresenter> {
  private final MembersInjector<ScreenPresenter> presenterInjector;
  private final Provider<DataSourceProxy> apiProvider;

  public ScreenPresenterFactory(MembersInjector<ScreenPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ScreenPresenter get() {
    // Construction comes first, so the preference-backed field initializers have run before member
    // injection takes place.
    return MembersInjectors.injectMembers(presenterInjector, new ScreenPresenter(apiProvider.get()));
  }

  public static Factory<ScreenPresenter> create(MembersInjector<ScreenPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    return new ScreenPresenterFactory(presenterInjector, apiProvider);
  }
}
