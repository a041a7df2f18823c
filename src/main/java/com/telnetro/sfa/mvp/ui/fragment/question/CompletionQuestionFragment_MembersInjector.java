/*
 * Dagger members injector for CompletionQuestionFragment: it holds a Provider of
 * AnswerInputPresenter, and injectMembers sets the fragment's presenter field to whatever that
 * provider's get() returns on each call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.AnswerInputPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompletionQuestionFragment_MembersInjector implements MembersInjector<CompletionQuestionFragment> {
  private final Provider<AnswerInputPresenter> provider;

  public CompletionQuestionFragment_MembersInjector(Provider<AnswerInputPresenter> provider) {
    // The assert fires only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CompletionQuestionFragment> create(Provider<AnswerInputPresenter> provider) {
    return new CompletionQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CompletionQuestionFragment instance) {
    // A null fragment fails fast with NullPointerException, so provider.get() is never reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
