/*
 * Supplies TaskListPresenterImpl instances for dependency injection: each get call creates a new
 * presenter with the repository the provider yields right then, and runs the members injector on
 * it before returning it. The constructor's asserts reject null collaborators only when Java
 * assertions are switched on, and create is a static shortcut to that constructor.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TaskListPresenterImpl_Factory implements Factory<TaskListPresenterImpl> {
  private final MembersInjector<TaskListPresenterImpl> membersInjector;
  private final Provider<DataSourceProxy> repositoryProvider;

  public TaskListPresenterImpl_Factory(MembersInjector<TaskListPresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TaskListPresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new TaskListPresenterImpl(repositoryProvider.get()));
  }

  public static Factory<TaskListPresenterImpl> create(MembersInjector<TaskListPresenterImpl> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
    return new TaskListPresenterImpl_Factory(membersInjector, repositoryProvider);
  }
}
