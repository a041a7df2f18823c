/*
 * Supplies RoutePresenterImpl instances for dependency injection: each get call builds a new
 * presenter around the repository the provider returns at that moment, then applies the members
 * injector before returning it. The asserts in the constructor reject null collaborators only when
 * Java assertions are enabled, and create is a static shortcut to that constructor.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RoutePresenterImpl_Factory implements Factory<RoutePresenterImpl> {
  private final MembersInjector<RoutePresenterImpl> membersInjector;
  private final Provider<DataSourceProxy> repositoryProvider;

  public RoutePresenterImpl_Factory(MembersInjector<RoutePresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RoutePresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new RoutePresenterImpl(repositoryProvider.get()));
  }

  public static Factory<RoutePresenterImpl> create(MembersInjector<RoutePresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    return new RoutePresenterImpl_Factory(membersInjector, repositoryProvider);
  }
}
