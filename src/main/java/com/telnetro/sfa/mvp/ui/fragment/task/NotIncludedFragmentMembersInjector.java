/*
 * Dagger members injector that fills the presenter field of a NotIncludedFragment with a
 * NotIncludedTaskPresenter taken from the stored provider. create wraps the provider, and the
 * framework then calls injectMembers, which delegates to injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.NotIncludedTaskPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotIncludedFragmentMembersInjector implements MembersInjector<NotIncludedFragment> {
    private final Provider<NotIncludedTaskPresenter> presenterProvider;

    public NotIncludedFragmentMembersInjector(Provider<NotIncludedTaskPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so a null provider otherwise surfaces
        // later as a NullPointerException inside injectFragment.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotIncludedFragment> create(Provider<NotIncludedTaskPresenter> presenterProvider) {
        return new NotIncludedFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotIncludedFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(NotIncludedFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
