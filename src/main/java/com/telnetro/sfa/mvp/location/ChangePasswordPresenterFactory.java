/*
 * Dagger factory that builds a ChangePasswordPresenter with a repository taken from the provider,
 * then runs the members injector on it. create is the static way to obtain the factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    private final MembersInjector<ChangePasswordPresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public ChangePasswordPresenterFactory(MembersInjector<ChangePasswordPresenter>membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        // The asserts act only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        // Each get builds a new presenter; member injection runs after the constructor, so
        // injected members are not yet set inside it.
        return MembersInjectors.injectMembers(membersInjector, new  ChangePasswordPresenter(repositoryProvider.get()));
    }

    public static Factory<ChangePasswordPresenter> create(MembersInjector<ChangePasswordPresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new ChangePasswordPresenterFactory(membersInjector, repositoryProvider);
    }
}
