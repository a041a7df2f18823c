/*
 * Gives a CompleteDetailsActivity its CompleteDetailPresenter through Dagger. create wraps the
 * provider in an injector, and injectMembers routes through injectActivity, which rejects a null
 * activity before passing it and the provider to the shared base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.CompleteDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompleteDetailsMembersInjector implements MembersInjector<CompleteDetailsActivity> {
  private final Provider<CompleteDetailPresenter> presenterProvider;

  public CompleteDetailsMembersInjector(Provider<CompleteDetailPresenter> presenterProvider) {
    // Runs only with assertions enabled; without them a null provider is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompleteDetailsActivity> create(
      Provider<CompleteDetailPresenter> presenterProvider) {
    return new CompleteDetailsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompleteDetailsActivity instance) {
    // Both entry points go through injectActivity, so they apply the same null check.
    injectActivity(instance);
  }

  public void injectActivity(CompleteDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
