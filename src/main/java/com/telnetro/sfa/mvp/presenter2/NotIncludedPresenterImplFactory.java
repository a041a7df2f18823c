/*
 * Supplies a new NotIncludedPresenterImpl on each get(). A DataSourceProxy comes from the
 * provider, and the constructor runs, resetting the shared rangeOverridden flag and reading
 * preferences at that moment. The members injector runs after that. create() wraps the two
 * dependencies in a new factory, and the constructor's null checks are assertion-only.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotIncludedPresenterImplFactory implements Factory<NotIncludedPresenterImpl> {


    private final MembersInjector<NotIncludedPresenterImpl> membersInjector;
    private final Provider<DataSourceProxy> apiServiceProvider;

    public NotIncludedPresenterImplFactory(MembersInjector<NotIncludedPresenterImpl> membersInjector
            , Provider<DataSourceProxy> mApiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mApiService != null;
        this.apiServiceProvider = mApiService;
    }

    @Override
    public NotIncludedPresenterImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new NotIncludedPresenterImpl(apiServiceProvider.get()));
    }

    public static Factory<NotIncludedPresenterImpl> create(MembersInjector<NotIncludedPresenterImpl> membersInjector
            , Provider<DataSourceProxy> mApiService) {
        return new NotIncludedPresenterImplFactory(membersInjector, mApiService);
    }
}
