/*
 * Builds LoginPresenter instances for Dagger. Each get pulls a DataSourceProxy from the provider,
 * constructs a new presenter with it and runs the members injector on it before returning. create
 * is the static entry point that wires the injector and provider into a factory.
 */
package com.telnetro.sfa.mvp.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<DataSourceProxy> repositoryProvider;

    public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector,
                                  Provider<DataSourceProxy> repositoryProvider) {
        // These asserts only check when Java assertions are enabled; otherwise a null argument is
        // stored and only fails once get uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoginPresenter get() {
        // A fresh presenter is made on every call, so nothing is cached between calls.
        return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(repositoryProvider.get()));
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector,
                                                 Provider<DataSourceProxy> repositoryProvider) {
        return new LoginPresenter_Factory(membersInjector, repositoryProvider);
    }
}
