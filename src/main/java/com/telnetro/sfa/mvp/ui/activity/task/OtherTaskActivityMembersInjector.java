/*
 * Injects an OtherTaskActivity by passing it and a CommonPresenter provider to the shared
 * BaseMVPCompatActivity injector; create is the static factory, and the provider is kept for every
 * injectMembers call.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.CommonPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OtherTaskActivityMembersInjector implements MembersInjector<OtherTaskActivity> {
  private final Provider<CommonPresenter> provider;

  public OtherTaskActivityMembersInjector(Provider<CommonPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<OtherTaskActivity> create(Provider<CommonPresenter> provider) {
      return new OtherTaskActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(OtherTaskActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
