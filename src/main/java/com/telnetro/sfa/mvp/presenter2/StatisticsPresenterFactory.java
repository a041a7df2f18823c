/*
 * Dagger factory for StatisticsPresenter. get creates a presenter around the provided data source
 * and then runs the members injector over it, so each call gives a new instance whose preference
 * fields are read at that moment. create only wraps the injector and the provider.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StatisticsPresenterFactory implements Factory<StatisticsPresenter> {
  private final MembersInjector<StatisticsPresenter> presenterInjector;
  private final Provider<DataSourceProxy> apiProvider;

  public StatisticsPresenterFactory(MembersInjector<StatisticsPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    // These asserts take effect only when the JVM has assertions enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public StatisticsPresenter get() {
    return MembersInjectors.injectMembers(presenterInjector, new StatisticsPresenter(apiProvider.get()));
  }

  public static Factory<StatisticsPresenter> create(MembersInjector<StatisticsPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    return new StatisticsPresenterFactory(presenterInjector, apiProvider);
  }
}
