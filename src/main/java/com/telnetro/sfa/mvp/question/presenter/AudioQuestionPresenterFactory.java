/*
 * Dagger factory for AudioQuestionPresenter. Each get call builds a new presenter with a
 * DataSourceProxy taken from the provider, then runs the members injector on it before returning
 * it.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AudioQuestionPresenterFactory
        implements Factory<AudioQuestionPresenter> {
    private final MembersInjector<AudioQuestionPresenter> presenterInjector;
    private final Provider<DataSourceProxy> dataModelProvider;

    public AudioQuestionPresenterFactory(
            MembersInjector<AudioQuestionPresenter> presenterInjector,
            Provider<DataSourceProxy> dataModelProvider) {
        // These null checks run only when Java assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert dataModelProvider != null;
        this.dataModelProvider = dataModelProvider;
    }

    @Override
    public AudioQuestionPresenter get() {
        return MembersInjectors.injectMembers(
                presenterInjector, new AudioQuestionPresenter(dataModelProvider.get()));
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static Factory<AudioQuestionPresenter> create(
            MembersInjector<AudioQuestionPresenter> presenterInjector,
            Provider<DataSourceProxy> dataModelProvider) {
        return new AudioQuestionPresenterFactory(presenterInjector, dataModelProvider);
    }
}
