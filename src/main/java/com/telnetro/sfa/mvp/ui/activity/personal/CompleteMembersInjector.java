/*
 * Dagger member injector for CompleteActivity. It holds a CompletePresenter provider and, on each
 * injection, passes the activity and that provider to the base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.CompletePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompleteMembersInjector implements MembersInjector<CompleteActivity> {
  private final Provider<CompletePresenter> presenterProvider;

  public CompleteMembersInjector(Provider<CompletePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory; same as calling the constructor, returning the injector under its
   * MembersInjector type.
   */
  public static MembersInjector<CompleteActivity> create(Provider<CompletePresenter> presenterProvider) {
    return new CompleteMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompleteActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CompleteActivity instance) {
    // A null activity fails fast here with a NullPointerException instead of reaching the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
