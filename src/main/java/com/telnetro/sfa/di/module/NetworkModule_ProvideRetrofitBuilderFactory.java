package com.telnetro.sfa.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.m;

/**
 * Holds no instance. Each get() calls the module again.
 */
@SuppressWarnings("all")
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<m.a> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public m.a get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<m.a> create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module);
  }
}
