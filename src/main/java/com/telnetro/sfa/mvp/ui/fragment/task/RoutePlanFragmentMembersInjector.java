/*
 * Dagger members injector that sets RoutePlanFragment.presenter from a TaskPlanPresenter provider;
 * the static create factory builds it, and injectMembers forwards to injectFragment, which does
 * the assignment.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.TaskPlanPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoutePlanFragmentMembersInjector implements MembersInjector<RoutePlanFragment>{

    private final Provider<TaskPlanPresenter> presenterProvider;

    public RoutePlanFragmentMembersInjector(Provider<TaskPlanPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RoutePlanFragment> create(Provider<TaskPlanPresenter> presenterProvider) {
        return new RoutePlanFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RoutePlanFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(RoutePlanFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so repeated calls replace the field with
        // whatever instance the provider returns at that moment.
        instance.presenter = presenterProvider.get();
    }
}
