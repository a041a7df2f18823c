/*
 * Dagger factory for NotIncludedTaskPresenter: each get call takes a DataSourceProxy from the
 * provider, constructs a new presenter with it, and runs the members injector on that presenter.
 * The preference-backed fields of the presenter are read during that construction, so each object
 * this factory returns reflects the preferences at the moment get was called.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates {@link NotIncludedTaskPresenter} instances and injects their members.
 */
public final class NotIncludedTaskPresenterFactory
    implements Factory<NotIncludedTaskPresenter> {
  private final MembersInjector<NotIncludedTaskPresenter> membersInjector;

  private final Provider<DataSourceProxy> apiServiceProvider;

  public NotIncludedTaskPresenterFactory(
      MembersInjector<NotIncludedTaskPresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    // These asserts check the arguments only when assertions are enabled; otherwise a null
    // argument is stored and fails later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotIncludedTaskPresenter get() {
    // The presenter is built before members are injected, and no instance is cached, so every call
    // returns a separate object.
    return MembersInjectors.injectMembers(
        membersInjector, new NotIncludedTaskPresenter(apiServiceProvider.get()));
  }

  public static Factory<NotIncludedTaskPresenter> create(
      MembersInjector<NotIncludedTaskPresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    return new NotIncludedTaskPresenterFactory(membersInjector, apiServiceProvider);
  }
}
