/*
 * Fills the presenter field of a TextDescriptionQuestionFragment with a SimpleQuestionPresenter2
 * taken from a Dagger Provider. The static create factory wraps the provider, and injectMembers
 * casts its untyped argument and delegates to injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextDescriptionQuestionFragmentMembersInjector implements MembersInjector {
  private final Provider<SimpleQuestionPresenter2> presenterProvider;

  @Override public void injectMembers(Object object) {
    // A wrong argument type fails with a ClassCastException, and a null argument passes the cast
    // and is rejected by the null check in injectFragment.
    injectFragment((TextDescriptionQuestionFragment) object);
  }

  public TextDescriptionQuestionFragmentMembersInjector(Provider<SimpleQuestionPresenter2> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TextDescriptionQuestionFragment> create(Provider<SimpleQuestionPresenter2> presenterProvider) {
    return new TextDescriptionQuestionFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(TextDescriptionQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A presenter is requested from the provider on each call rather than cached in this injector.
    instance.presenter = presenterProvider.get();
  }
}
