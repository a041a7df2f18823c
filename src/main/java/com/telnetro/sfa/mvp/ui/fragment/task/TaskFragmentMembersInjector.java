/*
 * Dagger members injector for TaskFragment: it holds a TaskPresenter provider and, when
 * injectMembers is called, writes the provider's instance into the fragment's presenter field.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.TaskPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskFragmentMembersInjector implements MembersInjector<TaskFragment>{

    private final Provider<TaskPresenter> presenterProvider;

    public TaskFragmentMembersInjector(Provider<TaskPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TaskFragment> create(Provider<TaskPresenter> presenter){
        return new TaskFragmentMembersInjector(presenter);
    }

    @Override
    public void injectMembers(TaskFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(TaskFragment instance) {
        // A null fragment is rejected up front with a NullPointerException rather than failing
        // later on the field write.
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
