/*
 * Dagger factory for LocalDataSource: each get asks the provider for a LocalDataSourceImpl and
 * passes it through provideLocalDataSource, so the interface resolves to that implementation.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sfa.data.media.LocalDataSource;
import com.telnetro.sfa.data.media.LocalDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final AppModule module;

  private final Provider<LocalDataSourceImpl> sourceProvider;

  public AppModule_ProvideLocalDataSourceFactory(
      AppModule module, Provider<LocalDataSourceImpl> sourceProvider) {
    // Both asserts are active only when assertions are enabled; otherwise null arguments are
    // stored as is.
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LocalDataSource get() {
    // The null check covers the module's result, which here is the provider's instance itself.
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDataSource> create(
      AppModule module, Provider<LocalDataSourceImpl> sourceProvider) {
    return new AppModule_ProvideLocalDataSourceFactory(module, sourceProvider);
  }
}
