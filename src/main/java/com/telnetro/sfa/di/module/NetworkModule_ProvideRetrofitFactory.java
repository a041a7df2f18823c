package com.telnetro.sfa.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.x;

import retrofit2.m;

/**
 * Holds no instance. Each get() asks both providers and calls the module again.
 */
@SuppressWarnings("all")
public final class NetworkModule_ProvideRetrofitFactory implements Factory<m> {
  private final NetworkModule module;

  private final Provider<m.a> retrofitBuilderProvider;

  private final Provider<x> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<m.a> retrofitBuilderProvider,
      Provider<x> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    // Only checked when the JVM runs with assertions enabled. Otherwise a null provider fails in
    // get().
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public m get() {
    // The builder provider is called before the client provider. A null result throws.
    return Preconditions.checkNotNull(
        module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<m> create(
      NetworkModule module,
      Provider<m.a> retrofitBuilderProvider,
      Provider<x> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, retrofitBuilderProvider, okHttpClientProvider);
  }
}
