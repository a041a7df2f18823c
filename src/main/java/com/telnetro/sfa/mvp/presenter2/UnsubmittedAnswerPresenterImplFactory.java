/*
 * Supplies UnsubmittedAnswerPresenterImpl objects through Dagger. Each get() takes a
 * DataSourceProxy from the provider and passes it to the constructor, so the presenter reads
 * taskUid, device and token from preferences at that moment. The members injector then runs on the
 * new instance. create() is the static way to build the factory, and the constructor's null checks
 * are Java asserts that only fire when assertions are enabled.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Presenter模块的生产。
 */

public final class UnsubmittedAnswerPresenterImplFactory implements Factory<UnsubmittedAnswerPresenterImpl> {

    private final MembersInjector<UnsubmittedAnswerPresenterImpl> membersInjector;
    private final Provider<DataSourceProxy> apiServiceProvider;




    public UnsubmittedAnswerPresenterImplFactory(MembersInjector<UnsubmittedAnswerPresenterImpl> membersInjector
            , Provider<DataSourceProxy> apiServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public UnsubmittedAnswerPresenterImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new UnsubmittedAnswerPresenterImpl(apiServiceProvider.get()));
    }

    public static Factory<UnsubmittedAnswerPresenterImpl> create(MembersInjector<UnsubmittedAnswerPresenterImpl> membersInjector
            , Provider<DataSourceProxy> apiServiceProvider) {
        return new UnsubmittedAnswerPresenterImplFactory(membersInjector, apiServiceProvider);
    }
}
