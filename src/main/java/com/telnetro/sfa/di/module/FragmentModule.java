/*
 * Dagger module that supplies the Activity hosting the given support fragment.
 */
package com.telnetro.sfa.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * 功能：提供Activity对象
 */

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public Activity provideActivity() {
        // Read at call time, so a fragment not yet attached gives null, which the factory rejects.
        return fragment.getActivity();
    }
}
