/*
 * Dagger members injector that puts an UnsubmittedAnswerPresenterImpl into
 * UnCommitedFragment.presenter; create and the constructor only store the provider, and
 * injectFragment pulls one instance per call.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.UnsubmittedAnswerPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnCommitedFragmentMembersInjector implements MembersInjector<UnCommitedFragment>{

    private final Provider<UnsubmittedAnswerPresenterImpl> presenterProvider;

    public UnCommitedFragmentMembersInjector(Provider<UnsubmittedAnswerPresenterImpl> pre) {
        // Checked only when assertions are enabled, so in normal runs a null provider is not
        // caught here but at the first injection.
        assert pre != null;
        this.presenterProvider = pre;
    }

    public static MembersInjector<UnCommitedFragment> create(Provider<UnsubmittedAnswerPresenterImpl> inject){
        return new UnCommitedFragmentMembersInjector(inject);
    }

    @Override
    public void injectMembers(UnCommitedFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(UnCommitedFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
