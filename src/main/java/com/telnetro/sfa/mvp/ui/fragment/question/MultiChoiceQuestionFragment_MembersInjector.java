/*
 * Dagger members injector for MultiChoiceQuestionFragment: it keeps a Provider of
 * CheckboxQuestionPresenter, and injectMembers sets the fragment's presenter field to one get()
 * result per call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.CheckboxQuestionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MultiChoiceQuestionFragment_MembersInjector implements MembersInjector<MultiChoiceQuestionFragment> {
  private final Provider<CheckboxQuestionPresenter> provider;

  public MultiChoiceQuestionFragment_MembersInjector(Provider<CheckboxQuestionPresenter> provider) {
    // The assert fires only when Java assertions are enabled at run time.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MultiChoiceQuestionFragment> create(Provider<CheckboxQuestionPresenter> provider) {
    return new MultiChoiceQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MultiChoiceQuestionFragment instance) {
    // A null fragment is rejected with NullPointerException before provider.get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
