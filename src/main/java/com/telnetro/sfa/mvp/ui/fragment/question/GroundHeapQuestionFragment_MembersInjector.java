/*
 * Dagger members injector for GroundHeapQuestionFragment: it wraps a Provider of
 * SimpleQuestionPresenter, and injectMembers assigns one get() result to the fragment's presenter
 * field per call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GroundHeapQuestionFragment_MembersInjector implements MembersInjector<GroundHeapQuestionFragment> {
  private final Provider<SimpleQuestionPresenter> provider;

  public GroundHeapQuestionFragment_MembersInjector(Provider<SimpleQuestionPresenter> provider) {
    // The assert fires only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GroundHeapQuestionFragment> create(Provider<SimpleQuestionPresenter> provider) {
    return new GroundHeapQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(GroundHeapQuestionFragment instance) {
    // A null fragment throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
