/*
 * Injects LoginActivity's members by handing the LoginPresenter provider to the base activity's
 * injector, which sets the presenter.
 */
package com.telnetro.sfa.mvp.ui.activity;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
	private final Provider<LoginPresenter> presenterProvider;

	public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
		// The assert only runs when assertions are enabled, so otherwise a null provider passes
		// here.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
		return new LoginActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(LoginActivity instance) {
		// A null activity fails at once with a clear message instead of failing deeper in the base
		// injector.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, presenterProvider);
	}
}
