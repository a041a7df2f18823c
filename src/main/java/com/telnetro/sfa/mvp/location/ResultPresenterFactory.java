/*
 * Dagger factory that builds a ResultPresenter with a repository from the provider and then runs
 * member injection on it. create is the static way to obtain the factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ResultPresenterFactory implements Factory<ResultPresenter> {
    private final MembersInjector<ResultPresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public ResultPresenterFactory(MembersInjector<ResultPresenter>membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ResultPresenter get() {
        // Each get builds a new presenter; injection runs after the constructor, so injected
        // members are not set inside it.
        return MembersInjectors.injectMembers(membersInjector, new  ResultPresenter(repositoryProvider.get()));
    }

    public static Factory<ResultPresenter> create(MembersInjector<ResultPresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new ResultPresenterFactory(membersInjector, repositoryProvider);
    }
}
