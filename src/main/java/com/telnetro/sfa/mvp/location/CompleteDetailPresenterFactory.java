/*
 * Dagger factory for CompleteDetailPresenter. It constructs the presenter with a repository from
 * the provider, then applies the members injector. create is the static way to obtain the factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CompleteDetailPresenterFactory implements Factory<CompleteDetailPresenter> {
    private final MembersInjector<CompleteDetailPresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public CompleteDetailPresenterFactory(MembersInjector<CompleteDetailPresenter>membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        // The asserts act only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CompleteDetailPresenter get() {
        // Each call builds a new presenter; injection runs after the constructor, so injected
        // members are not set inside it.
        return MembersInjectors.injectMembers(membersInjector, new  CompleteDetailPresenter(repositoryProvider.get()));
    }

    public static Factory<CompleteDetailPresenter> create(MembersInjector<CompleteDetailPresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new CompleteDetailPresenterFactory(membersInjector, repositoryProvider);
    }
}
