/*
 * Dagger factory for MailPresenter. get builds a new presenter from the provided data source and
 * then runs the members injector on it, so each call yields a separate instance that reads its
 * stored preferences again. create only wraps the two arguments.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MailPresenterFactory implements Factory<MailPresenter> {
  private final MembersInjector<MailPresenter> presenterInjector;
  private final Provider<DataSourceProxy> apiProvider;

  public MailPresenterFactory(MembersInjector<MailPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as they are.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MailPresenter get() {
    return MembersInjectors.injectMembers(presenterInjector, new MailPresenter(apiProvider.get()));
  }

  public static Factory<MailPresenter> create(MembersInjector<MailPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    return new MailPresenterFactory(presenterInjector, apiProvider);
  }
}
