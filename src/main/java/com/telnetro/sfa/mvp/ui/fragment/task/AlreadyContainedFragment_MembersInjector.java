/*
 * Fills the presenter field of an AlreadyContainedFragment from a Dagger Provider of
 * PlanTaskPresenter. The static create method wraps the constructor, and each injectMembers call
 * rejects a null fragment with a NullPointerException before assigning.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.PlanTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlreadyContainedFragment_MembersInjector implements MembersInjector<AlreadyContainedFragment> {
  private final Provider<PlanTaskPresenter> presenterProvider;

  public AlreadyContainedFragment_MembersInjector(Provider<PlanTaskPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so a null provider otherwise gets through
    // here and fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlreadyContainedFragment> create(
      Provider<PlanTaskPresenter> presenterProvider) {
    return new AlreadyContainedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlreadyContainedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
