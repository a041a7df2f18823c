/*
 * Connects an InformationActivity to its MessagePresenter through Dagger. The injector stores a
 * provider, and injectMembers delegates to injectActivity, which null-checks the activity and
 * forwards it with the provider to the base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.MessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InformationMembersInjector implements MembersInjector<InformationActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public InformationMembersInjector(Provider<MessagePresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InformationActivity> create(
      Provider<MessagePresenter> presenterProvider) {
    return new InformationMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InformationActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(InformationActivity instance) {
    // Rejected before delegation, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
