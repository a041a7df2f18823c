/*
 * Injects a RoutePlanActivity. create or the constructor keeps a StatisticsPresenter provider, and
 * injectMembers passes the activity and that provider to the shared base-activity injectPresenter
 * step.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.StatisticsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoutePlanActivityMembersInjector implements MembersInjector<RoutePlanActivity> {
  private final Provider<StatisticsPresenter> provider;

  public RoutePlanActivityMembersInjector(Provider<StatisticsPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<RoutePlanActivity> create(Provider<StatisticsPresenter> provider) {
      return new RoutePlanActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(RoutePlanActivity instance) {
    // Rejects a null target with NullPointerException, so the delegate below is called only with a
    // real activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
