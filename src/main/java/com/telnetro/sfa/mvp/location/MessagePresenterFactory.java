/*
 * Dagger factory for MessagePresenter. It builds the presenter with a repository from the
 * provider, then runs the members injector. create is the static entry point.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public MessagePresenterFactory(MembersInjector<MessagePresenter>membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MessagePresenter get() {
        // Each call builds a new presenter; injection runs after construction, so injected members
        // are not set inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new  MessagePresenter(repositoryProvider.get()));
    }

    public static Factory<MessagePresenter> create(MembersInjector<MessagePresenter> membersInjector, Provider<DataSourceProxy> repositoryProvider) {
        return new MessagePresenterFactory(membersInjector, repositoryProvider);
    }
}
