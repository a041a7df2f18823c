/*
 * Dagger members injector that fills a BaseMVPCompatActivity's mPresenter with whatever the
 * presenter provider returns.
 */
package com.telnetro.sfa.base.activity;

import com.telnetro.sdk.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPCompatActivity_MembersInjector<T extends Presenter>
    implements MembersInjector {
  private Provider<T> presenterProvider;

  public BaseMVPCompatActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An instance that is not a BaseMVPCompatActivity fails here with a ClassCastException.
    inject((BaseMVPCompatActivity<T>) instance);
  }

  public void inject(BaseMVPCompatActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly into the protected field, which works because this class shares the
    // activity's package.
    instance.mPresenter = presenterProvider.get();
  }

  public static <T extends Presenter> void injectPresenter(
      BaseMVPCompatActivity<T> instance, Provider<T> presenterProvider) {
    // Same assignment without the null check; a null instance surfaces as a NullPointerException
    // on the field write.
    instance.mPresenter = presenterProvider.get();
  }
}
