/*
 * Fills the presenter field of a VoiceQuestionFragment with an AudioQuestionPresenter from a
 * Dagger Provider. The static create factory wraps the provider, and injectMembers casts its
 * untyped argument and calls injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import com.telnetro.sfa.mvp.question.presenter.AudioQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceQuestionFragmentMembersInjector implements MembersInjector {
  private final Provider<AudioQuestionPresenter> presenterProvider;

  @Override public void injectMembers(Object object) {
    injectFragment((VoiceQuestionFragment) object);
  }

  public VoiceQuestionFragmentMembersInjector(Provider<AudioQuestionPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceQuestionFragment> create(Provider<AudioQuestionPresenter> presenterProvider) {
    return new VoiceQuestionFragmentMembersInjector(presenterProvider);
  }

  /**
   * Rejects a null fragment with a NullPointerException, then asks the provider for a presenter on
   * every call.
   */
  public void injectFragment(VoiceQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
