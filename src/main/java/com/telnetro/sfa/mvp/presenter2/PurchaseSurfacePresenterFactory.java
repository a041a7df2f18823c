/*
 * Dagger factory for PurchaseSurfacePresenter: each get call takes a DataSourceProxy from the
 * provider, constructs a new presenter with it, and then runs the members injector on that
 * presenter. Because the presenter reads its token, user id and device from preferences during
 * construction, each returned object holds the values current at the moment get was called.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates {@link PurchaseSurfacePresenter} instances and injects their members.
 */
public final class PurchaseSurfacePresenterFactory
    implements Factory<PurchaseSurfacePresenter> {
  private final MembersInjector<PurchaseSurfacePresenter> membersInjector;

  private final Provider<DataSourceProxy> apiServiceProvider;

  public PurchaseSurfacePresenterFactory(
      MembersInjector<PurchaseSurfacePresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    // These asserts check the arguments only when assertions are enabled; otherwise a null
    // argument is stored and fails later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PurchaseSurfacePresenter get() {
    // The presenter is built before members are injected, and no instance is cached, so every call
    // returns a separate object.
    return MembersInjectors.injectMembers(
        membersInjector, new PurchaseSurfacePresenter(apiServiceProvider.get()));
  }

  public static Factory<PurchaseSurfacePresenter> create(
      MembersInjector<PurchaseSurfacePresenter> membersInjector,
      Provider<DataSourceProxy> apiServiceProvider) {
    return new PurchaseSurfacePresenterFactory(membersInjector, apiServiceProvider);
  }
}
