/*
 * Dagger factory for TaskPlanPresenter. get builds a new presenter from the provided data source
 * and then injects its members. Because the constructor clears the static useCustomRange flag,
 * every get call also resets that flag for all instances. create only wraps the two arguments.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskPlanPresenterFactory implements Factory<TaskPlanPresenter> {
  private final MembersInjector<TaskPlanPresenter> presenterInjector;
  private final Provider<DataSourceProxy> apiProvider;

  public TaskPlanPresenterFactory(MembersInjector<TaskPlanPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public TaskPlanPresenter get() {
    return MembersInjectors.injectMembers(presenterInjector, new TaskPlanPresenter(apiProvider.get()));
  }

  public static Factory<TaskPlanPresenter> create(MembersInjector<TaskPlanPresenter> presenterInjector, Provider<DataSourceProxy> apiProvider) {
    return new TaskPlanPresenterFactory(presenterInjector, apiProvider);
  }
}
