/*
 * Supplies MarkerPresenterImpl instances for dependency injection: each get call builds a new
 * presenter from whatever repository the provider yields at that moment, then runs the members
 * injector on it before returning it. The constructor's asserts reject null collaborators only
 * when Java assertions are enabled, and create is a static shortcut to that constructor.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MarkerPresenterImpl_Factory implements Factory<MarkerPresenterImpl> {
  private final MembersInjector<MarkerPresenterImpl> membersInjector;
  private final Provider<DataSourceProxy> repositoryProvider;

  public MarkerPresenterImpl_Factory(MembersInjector<MarkerPresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkerPresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new MarkerPresenterImpl(repositoryProvider.get()));
  }

  public static Factory<MarkerPresenterImpl> create(MembersInjector<MarkerPresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    return new MarkerPresenterImpl_Factory(membersInjector, repositoryProvider);
  }
}
