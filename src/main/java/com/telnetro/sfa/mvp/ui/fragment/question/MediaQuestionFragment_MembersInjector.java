/*
 * Dagger members injector for MediaQuestionFragment: it holds a Provider of
 * VideoQuestionPresenter, and injectMembers fills the fragment's presenter field from that
 * provider's get() on every call.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.VideoQuestionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaQuestionFragment_MembersInjector implements MembersInjector<MediaQuestionFragment> {
  private final Provider<VideoQuestionPresenter> provider;

  public MediaQuestionFragment_MembersInjector(Provider<VideoQuestionPresenter> provider) {
    // The assert fires only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MediaQuestionFragment> create(Provider<VideoQuestionPresenter> provider) {
    return new MediaQuestionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MediaQuestionFragment instance) {
    // A null fragment throws NullPointerException and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
