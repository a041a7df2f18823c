/*
 * Injects a SendMailActivity by passing it, with a MailPresenter provider held in a final field,
 * to the base activity's shared injectPresenter routine.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.MailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SendMailActivityMembersInjector implements MembersInjector<SendMailActivity> {
  private final Provider<MailPresenter> provider;

  /**
   * The provider is stored as passed, and the assert runs only with assertions enabled. create
   * simply calls this constructor.
   */
  public SendMailActivityMembersInjector(Provider<MailPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SendMailActivity> create(Provider<MailPresenter> provider) {
      return new SendMailActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(SendMailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
