/*
 * Dagger members injector wiring an AnswerListPresenter into UnCompleteFragment: the provider is
 * captured once at construction and consulted on every injectMembers call through injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.AnswerListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnCompleteFragmentMembersInjector implements MembersInjector<UnCompleteFragment>{

    private final Provider<AnswerListPresenter> presenterProvider;

    public UnCompleteFragmentMembersInjector(Provider<AnswerListPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UnCompleteFragment> create(Provider<AnswerListPresenter> presenter){
        return new UnCompleteFragmentMembersInjector(presenter);
    }

    @Override
    public void injectMembers(UnCompleteFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(UnCompleteFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Any presenter already on the fragment is overwritten, so injecting the same fragment
        // twice swaps in the provider's current instance.
        instance.presenter = presenterProvider.get();
    }
}
