/*
 * Dagger factory for SimpleQuestionPresenter2. Each get call builds a new presenter with a
 * DataSourceProxy taken from the provider, then runs the members injector on it before returning
 * it.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SimpleQuestionPresenterFactory2
        implements Factory<SimpleQuestionPresenter2> {
    private final MembersInjector<SimpleQuestionPresenter2> presenterInjector;
    private final Provider<DataSourceProxy> dataModelProvider;

    public SimpleQuestionPresenterFactory2(
            MembersInjector<SimpleQuestionPresenter2> presenterInjector,
            Provider<DataSourceProxy> dataModelProvider) {
        // These null checks run only when Java assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert dataModelProvider != null;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public SimpleQuestionPresenter2 get() {
        return MembersInjectors.injectMembers(
                presenterInjector, new SimpleQuestionPresenter2(dataModelProvider.get()));
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static Factory<SimpleQuestionPresenter2> create(
            MembersInjector<SimpleQuestionPresenter2> presenterInjector,
            Provider<DataSourceProxy> dataModelProvider) {
        return new SimpleQuestionPresenterFactory2(presenterInjector, dataModelProvider);
    }
}
