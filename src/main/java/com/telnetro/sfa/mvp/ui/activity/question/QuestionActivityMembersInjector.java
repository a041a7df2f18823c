/*
 * Supplies a QuestionActivity with its QuestionPresenter for Dagger. create wraps a presenter
 * provider, and injectMembers passes that provider to
 * BaseMVPCompatActivity_MembersInjector.injectPresenter, so the presenter is set by the
 * base-activity injector rather than here.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.question.presenter.QuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionActivityMembersInjector implements MembersInjector<QuestionActivity> {
  private final Provider<QuestionPresenter> presenterProvider;

  public QuestionActivityMembersInjector(Provider<QuestionPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider is stored and
    // only fails once injection uses it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionActivity> create(Provider<QuestionPresenter> presenterProvider) {
    return new QuestionActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionActivity instance) {
    // A null activity is rejected before the presenter provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
