/*
 * Supplies a QuestionPinleiActivity with a QuestionAnswerPresenter for Dagger. create wraps the
 * provider, and injectMembers passes it to BaseMVPCompatActivity_MembersInjector.injectPresenter,
 * which does the actual assignment through the shared base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.question.presenter.QuestionAnswerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionPinleiActivityMembersInjector implements MembersInjector<QuestionPinleiActivity> {
  private final Provider<QuestionAnswerPresenter> presenterProvider;

  public QuestionPinleiActivityMembersInjector(Provider<QuestionAnswerPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider is kept and
    // fails later during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionPinleiActivity> create(Provider<QuestionAnswerPresenter> presenterProvider) {
    return new QuestionPinleiActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionPinleiActivity instance) {
    // A null activity is rejected before any presenter is requested from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
