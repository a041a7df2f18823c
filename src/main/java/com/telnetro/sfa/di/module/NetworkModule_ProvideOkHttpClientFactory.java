package com.telnetro.sfa.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.x;

/**
 * Holds no instance. Each get() asks the builder provider and calls the module again.
 */
@SuppressWarnings("all")
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<x> {
  private final NetworkModule module;

  private final Provider<okhttp3.x.a> okHttpBuilderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module, Provider<okhttp3.x.a> okHttpBuilderProvider) {
    assert module != null;
    this.module = module;
    // Only checked when the JVM runs with assertions enabled.
    assert okHttpBuilderProvider != null;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public x get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(okHttpBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<x> create(
      NetworkModule module, Provider<okhttp3.x.a> okHttpBuilderProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, okHttpBuilderProvider);
  }
}
