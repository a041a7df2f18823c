/*
 * Fills the presenter field of a SingleChoiceQuestionFragment with a ChoiceQuestionPresenter taken
 * from a Dagger Provider. The static create factory wraps the provider, and injectMembers casts
 * its untyped argument and hands it to injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.ChoiceQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleChoiceQuestionFragmentMembersInjector implements MembersInjector {
  private final Provider<ChoiceQuestionPresenter> presenterProvider;

  @Override public void injectMembers(Object object) {
    // Any argument that is not a SingleChoiceQuestionFragment fails here with a ClassCastException
    // before any field is touched.
    injectFragment((SingleChoiceQuestionFragment) object);
  }

  public SingleChoiceQuestionFragmentMembersInjector(Provider<ChoiceQuestionPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleChoiceQuestionFragment> create(Provider<ChoiceQuestionPresenter> presenterProvider) {
    return new SingleChoiceQuestionFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(SingleChoiceQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two fragments share one presenter is decided by
    // the provider's binding, not by this class.
    instance.presenter = presenterProvider.get();
  }
}
