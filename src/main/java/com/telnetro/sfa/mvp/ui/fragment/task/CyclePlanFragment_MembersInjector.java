/*
 * Fills the presenter field of a CyclePlanFragment from a Dagger Provider of ApiPresenterImpl. The
 * static create method wraps the constructor, and injectMembers throws NullPointerException for a
 * null fragment before assigning.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.ApiPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CyclePlanFragment_MembersInjector implements MembersInjector<CyclePlanFragment> {
  private final Provider<ApiPresenterImpl> presenterProvider;

  public CyclePlanFragment_MembersInjector(Provider<ApiPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CyclePlanFragment> create(
      Provider<ApiPresenterImpl> presenterProvider) {
    return new CyclePlanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CyclePlanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a new or a shared presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
