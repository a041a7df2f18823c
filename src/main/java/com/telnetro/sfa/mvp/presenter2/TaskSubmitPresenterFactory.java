/*
 * Supplies PlanTaskPresenter objects through Dagger. Each get() builds a new presenter around a
 * DataSourceProxy taken from the provider and then runs the members injector on it. The
 * constructor's null checks are Java asserts, so they only fire when assertions are enabled, and
 * create() is the static way to build the factory.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskSubmitPresenterFactory implements Factory<PlanTaskPresenter> {


    private final MembersInjector<PlanTaskPresenter> membersInjector;
    private final Provider<DataSourceProxy> apiServiceProvider;

    public TaskSubmitPresenterFactory(MembersInjector<PlanTaskPresenter> membersInjector
            , Provider<DataSourceProxy> apiServiceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PlanTaskPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new PlanTaskPresenter( apiServiceProvider.get()));
    }

    public static Factory<PlanTaskPresenter> create(MembersInjector<PlanTaskPresenter> membersInjector
            , Provider<DataSourceProxy> apiServiceProvider) {
        return new TaskSubmitPresenterFactory(membersInjector, apiServiceProvider);
    }
}
