/*
 * Dagger members injector for CategoryQuestionFragment: it keeps a Provider of
 * CategoryQuestionPresenter, and each injectMembers call stores one get() result in the fragment's
 * presenter field.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.CategoryQuestionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryQuestionFragment_MembersInjector implements MembersInjector<CategoryQuestionFragment> {
  private final Provider<CategoryQuestionPresenter> provider;

  public CategoryQuestionFragment_MembersInjector(Provider<CategoryQuestionPresenter> provider) {
    // The assert fires only when Java assertions are enabled at run time.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CategoryQuestionFragment> create(Provider<CategoryQuestionPresenter> provider) {
    return new CategoryQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CategoryQuestionFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
