/*
 * Dagger module that hands out the activity it was built with wherever an Activity is injected.
 */
package com.telnetro.sfa.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * description: ActivityModule
 *
 * 功能：提供 Activity
 */

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored activity as is; the factory rejects a null one.
     */
    @Provides
    public Activity getActivity() {
        return activity;
    }
}
