/*
 * Dagger factory for CompletePresenter. It builds the presenter with a repository from the
 * provider, then runs the members injector. create is the static way to obtain the factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CompletePresenterFactory implements Factory<CompletePresenter> {
    private final MembersInjector<CompletePresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public CompletePresenterFactory(MembersInjector<CompletePresenter>membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CompletePresenter get() {
        // Each get builds a new presenter; member injection runs only after the constructor has
        // finished.
        return MembersInjectors.injectMembers(membersInjector, new CompletePresenter(repositoryProvider.get()));
    }

    public static Factory<CompletePresenter> create(MembersInjector<CompletePresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new CompletePresenterFactory(membersInjector, repositoryProvider);
    }
}
