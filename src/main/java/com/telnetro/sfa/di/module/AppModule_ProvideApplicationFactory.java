/*
 * Dagger factory that returns the application held by AppModule on each get call.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sfa.global.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class AppModule_ProvideApplicationFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApplication get() {
    // A module built with a null application makes this throw a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
