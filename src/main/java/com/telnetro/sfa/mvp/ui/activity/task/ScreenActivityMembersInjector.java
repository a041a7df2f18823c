/*
 * Supplies a ScreenActivity with its presenter by forwarding the activity and a ScreenPresenter
 * provider to BaseMVPCompatActivity_MembersInjector.injectPresenter; it injects no members of its
 * own.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.ScreenPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScreenActivityMembersInjector implements MembersInjector<ScreenActivity> {
  private final Provider<ScreenPresenter> provider;

  public ScreenActivityMembersInjector(Provider<ScreenPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ScreenActivity> create(Provider<ScreenPresenter> provider) {
      return new ScreenActivityMembersInjector(provider);
  }

  /**
   * Throws NullPointerException for a null activity; otherwise its only work is the single
   * delegate call.
   */
  @Override
  public void injectMembers(ScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
