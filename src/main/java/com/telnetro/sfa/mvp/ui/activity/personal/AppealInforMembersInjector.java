/*
 * Supplies an AppealInforActivity with its presenter for Dagger. A factory builds the injector
 * around a ResultPresenter provider. Each injection call checks the activity and hands it, with
 * that provider, to the shared base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.ResultPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppealInforMembersInjector implements MembersInjector<AppealInforActivity> {
  private final Provider<ResultPresenter> presenterProvider;

  public AppealInforMembersInjector(Provider<ResultPresenter> presenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppealInforActivity> create(Provider<ResultPresenter> presenterProvider) {
    return new AppealInforMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppealInforActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AppealInforActivity instance) {
    if (instance == null) {
      // A null activity fails here, before the base injector is reached.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
