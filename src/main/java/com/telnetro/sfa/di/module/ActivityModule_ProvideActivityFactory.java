/*
 * Dagger factory that returns the ActivityModule's activity each time get is called.
 */
package com.telnetro.sfa.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module is stored as is.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // A null activity fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
