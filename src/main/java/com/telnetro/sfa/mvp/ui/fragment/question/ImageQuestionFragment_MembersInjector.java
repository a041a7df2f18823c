/*
 * Dagger members injector for ImageQuestionFragment: it keeps a Provider of
 * QuestionPhotoPresenter, and injectMembers writes the provider's get() result into the fragment's
 * presenter field on each call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.QuestionPhotoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageQuestionFragment_MembersInjector implements MembersInjector<ImageQuestionFragment> {
  private final Provider<QuestionPhotoPresenter> provider;

  public ImageQuestionFragment_MembersInjector(Provider<QuestionPhotoPresenter> provider) {
    // The assert fires only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ImageQuestionFragment> create(Provider<QuestionPhotoPresenter> provider) {
    return new ImageQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ImageQuestionFragment instance) {
    // A null fragment throws NullPointerException and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
