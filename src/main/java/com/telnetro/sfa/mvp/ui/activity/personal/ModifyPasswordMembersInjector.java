/*
 * Lets Dagger give a ModifyPasswordActivity its ChangePasswordPresenter. The injector wraps a
 * provider, and every injectMembers call goes through injectActivity, which throws on a null
 * activity and otherwise hands the activity and provider to the base-activity injector.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.location.ChangePasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyPasswordMembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ModifyPasswordMembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(
      Provider<ChangePasswordPresenter> presenterProvider) {
    // Equivalent to the constructor; offered as a factory returning the MembersInjector interface
    // type.
    return new ModifyPasswordMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ModifyPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
