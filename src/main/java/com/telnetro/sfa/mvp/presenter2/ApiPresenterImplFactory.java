/*
 * Supplies ApiPresenterImpl objects through Dagger. Each get() takes a DataSourceProxy from the
 * provider, builds a new presenter around it, and then runs the members injector on that instance
 * before returning it. The static create() method wraps the two dependencies in a new factory. The
 * constructor's null checks are Java asserts, so they only fire when assertions are enabled.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * 网络请求presenter的生产。
 */

public final class ApiPresenterImplFactory implements Factory<ApiPresenterImpl> {


    private final MembersInjector<ApiPresenterImpl> membersInjector;
    private final Provider<DataSourceProxy> apiServiceProvider;


    public ApiPresenterImplFactory(MembersInjector<ApiPresenterImpl> membersInjector
            , Provider<DataSourceProxy> mApiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mApiService != null;
        this.apiServiceProvider = mApiService;
    }

    @Override
    public ApiPresenterImpl get() {
        // Each call makes a new presenter, and its fields are injected only after the constructor
        // has stored the proxy.
        return MembersInjectors.injectMembers(membersInjector, new ApiPresenterImpl(apiServiceProvider.get()));
    }

    public static Factory<ApiPresenterImpl> create(MembersInjector<ApiPresenterImpl> membersInjector
            , Provider<DataSourceProxy> mApiService) {
        return new ApiPresenterImplFactory(membersInjector, mApiService);
    }
}
