/*
 * Dagger factory for ApiService: get obtains an ApiServiceImpl from its provider and returns it
 * through provideRemoteDataSource.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sfa.api.ApiService;
import com.telnetro.sfa.api.ApiServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppModule_ProvideRemoteDataSourceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<ApiServiceImpl> sourceProvider;

  public AppModule_ProvideRemoteDataSourceFactory(
      AppModule module, Provider<ApiServiceImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ApiService get() {
    // Rejects a null result with a NullPointerException; an exception thrown by the provider
    // passes straight through.
    return Preconditions.checkNotNull(
        module.provideRemoteDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      AppModule module, Provider<ApiServiceImpl> sourceProvider) {
    // Static helper equivalent to calling the constructor.
    return new AppModule_ProvideRemoteDataSourceFactory(module, sourceProvider);
  }
}
