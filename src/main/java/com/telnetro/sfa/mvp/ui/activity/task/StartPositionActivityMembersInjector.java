/*
 * Injects a StartPositionActivity. The LocationPresenter provider given to create or the
 * constructor is kept and, on each injectMembers call, passed with the activity to
 * BaseMVPCompatActivity_MembersInjector.injectPresenter.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.LocationPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartPositionActivityMembersInjector
    implements MembersInjector<StartPositionActivity> {
  private final Provider<LocationPresenter> provider;

  public StartPositionActivityMembersInjector(Provider<LocationPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<StartPositionActivity> create(Provider<LocationPresenter> provider) {
      return new StartPositionActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(StartPositionActivity instance) {
    // A null activity is refused with NullPointerException before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
