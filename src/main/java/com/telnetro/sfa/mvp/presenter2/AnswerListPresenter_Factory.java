/*
 * Creates AnswerListPresenter instances for dependency injection. Each get call takes a
 * DataSourceProxy from the provider, constructs a new presenter with it and then runs the members
 * injector on it, so every call yields a separate presenter.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnswerListPresenter_Factory implements Factory {
    private final MembersInjector<AnswerListPresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public AnswerListPresenter_Factory(MembersInjector<AnswerListPresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        // These asserts only run when Java assertions are enabled; otherwise null arguments are
        // stored as they are.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public AnswerListPresenter newInstance(){
        return MembersInjectors.injectMembers(membersInjector, new AnswerListPresenter(repositoryProvider.get()));
    }

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Static creation point; it only wraps the two arguments and does no other work.
     */
    public static Factory<AnswerListPresenter> create(MembersInjector<AnswerListPresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new AnswerListPresenter_Factory(membersInjector,repositoryProvider);
    }
}
