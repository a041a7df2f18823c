/*
 * Injects a PurchaseSurfaceActivity with a PurchaseSurfacePresenter provider and hands all the
 * work to BaseMVPCompatActivity_MembersInjector.injectPresenter. It holds only the final provider,
 * so one instance can inject many activities.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.PurchaseSurfacePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseSurfaceActivityMembersInjector
    implements MembersInjector<PurchaseSurfaceActivity> {
  private final Provider<PurchaseSurfacePresenter> provider;

  public PurchaseSurfaceActivityMembersInjector(Provider<PurchaseSurfacePresenter> provider) {  
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PurchaseSurfaceActivity> create(Provider<PurchaseSurfacePresenter> provider) {
      return new PurchaseSurfaceActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(PurchaseSurfaceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
