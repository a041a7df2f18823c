/*
 * Dagger factory that returns a new OkHttpClient.Builder on every get, since provideOkHttpBuilder
 * constructs one each time.
 */
package com.telnetro.sfa.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class NetworkModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The module always constructs a builder, so this null check passes unless that method
    // changes.
    return Preconditions.checkNotNull(
        module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpBuilderFactory(module);
  }
}
