/*
 * Dagger factory that builds an OkHttpClient on each get: it takes a builder from its provider and
 * hands it to provideOkHttpClient, which adds cache, interceptors, SSL and timeouts.
 */
package com.telnetro.sfa.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    assert module != null;
    this.module = module;
    assert okHttpBuilderProvider != null;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // provideOkHttpClient mutates the builder it receives, and the builder factory supplies a new
    // one per call, so clients do not share configuration state.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(okHttpBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, okHttpBuilderProvider);
  }
}
