/*
 * Dagger members injector for PagingQuestionFragment: it holds a Provider of
 * PagingQuestionPresenter, and injectMembers places one get() result into the fragment's presenter
 * field per call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.PagingQuestionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PagingQuestionFragment_MembersInjector implements MembersInjector<PagingQuestionFragment> {
  private final Provider<PagingQuestionPresenter> provider;

  public PagingQuestionFragment_MembersInjector(Provider<PagingQuestionPresenter> provider) {
    // The assert fires only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PagingQuestionFragment> create(Provider<PagingQuestionPresenter> provider) {
    return new PagingQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(PagingQuestionFragment instance) {
    // A null fragment throws NullPointerException and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
