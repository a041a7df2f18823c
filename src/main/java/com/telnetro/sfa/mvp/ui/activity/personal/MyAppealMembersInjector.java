/*
 * Dagger member injector for MyAppealActivity. It holds an AppealPresenter provider and, for each
 * non-null activity, passes both to the shared base-activity injector; a null activity throws
 * NullPointerException.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.AppealPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyAppealMembersInjector implements MembersInjector<MyAppealActivity> {
  private final Provider<AppealPresenter> presenterProvider;

  public MyAppealMembersInjector(Provider<AppealPresenter> presenterProvider) {
    // Checked only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAppealActivity> create(
      Provider<AppealPresenter> presenterProvider) {
    return new MyAppealMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAppealActivity instance) {
    // The interface method just delegates, so both entry points apply the same null check.
    injectActivity(instance);
  }

  public void injectActivity(MyAppealActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
