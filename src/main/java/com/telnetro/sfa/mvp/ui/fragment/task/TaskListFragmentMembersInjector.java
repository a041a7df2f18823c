/*
 * Dagger members injector that gives a TaskListFragment a TaskListPresenterImpl from the stored
 * provider; injectMembers is the framework entry point and delegates to injectFragment.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.TaskListPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskListFragmentMembersInjector implements MembersInjector<TaskListFragment>{

    private final Provider<TaskListPresenterImpl> presenterProvider;

    public TaskListFragmentMembersInjector(Provider<TaskListPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TaskListFragment> create(Provider<TaskListPresenterImpl> presenter){
        return new TaskListFragmentMembersInjector(presenter);
    }

    @Override
    public void injectMembers(TaskListFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(TaskListFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly, so the fragment's presenter field must stay accessible
        // from this package for this injector to compile.
        instance.presenter = presenterProvider.get();
    }
}
