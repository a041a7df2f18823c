/*
 * Fills the presenter field of a CyclePlanMapFragment from a Dagger Provider of
 * NotIncludedPresenterImpl. The static create method wraps the constructor, and injectMembers
 * throws NullPointerException for a null fragment before assigning.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.NotIncludedPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CyclePlanMapFragment_MembersInjector implements MembersInjector<CyclePlanMapFragment> {
  private final Provider<NotIncludedPresenterImpl> presenterProvider;

  public CyclePlanMapFragment_MembersInjector(Provider<NotIncludedPresenterImpl> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CyclePlanMapFragment> create(
      Provider<NotIncludedPresenterImpl> presenterProvider) {
    return new CyclePlanMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CyclePlanMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
