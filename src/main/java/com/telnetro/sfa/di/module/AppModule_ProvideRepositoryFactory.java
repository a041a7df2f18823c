/*
 * Dagger factory for DataSourceProxy: each get fetches an ApiService and a LocalDataSource from
 * their providers and passes both to provideRepository, which builds a new proxy.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sfa.api.ApiService;
import com.telnetro.sfa.data.media.LocalDataSource;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppModule_ProvideRepositoryFactory implements Factory<DataSourceProxy> {
  private final AppModule module;

  private final Provider<ApiService> remoteProvider;

  private final Provider<LocalDataSource> localProvider;

  public AppModule_ProvideRepositoryFactory(
      AppModule module,
      Provider<ApiService> remoteProvider,
      Provider<LocalDataSource> localProvider) {
    assert module != null;
    this.module = module;
    assert remoteProvider != null;
    this.remoteProvider = remoteProvider;
    assert localProvider != null;
    this.localProvider = localProvider;
  }

  @Override
  public DataSourceProxy get() {
    // The remote provider is called before the local one, since Java evaluates arguments left to
    // right; if the first throws, the second is never asked.
    return Preconditions.checkNotNull(
        module.provideRepository(remoteProvider.get(), localProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSourceProxy> create(
      AppModule module,
      Provider<ApiService> remoteProvider,
      Provider<LocalDataSource> localProvider) {
    return new AppModule_ProvideRepositoryFactory(module, remoteProvider, localProvider);
  }
}
