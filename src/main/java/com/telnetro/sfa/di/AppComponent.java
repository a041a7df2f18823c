/*
 * Builds the application-level object graph that ends in the DataSourceProxy handed out by
 * getService(). AppComponentBuilder requires an AppModule and creates a default NetworkModule if
 * none was set; initialize() then chains providers: the Retrofit and OkHttp builders feed the
 * OkHttpClient and Retrofit, Retrofit feeds RetrofitService, which backs ApiServiceImpl and the
 * ApiService, and that ApiService plus a LocalDataSource feed the proxy. Every provider field
 * except dataSourceProvider is wrapped in DoubleCheck, so its value is computed on first get() and
 * then reused for the component's lifetime.
 */
package com.telnetro.sfa.di;

import com.telnetro.sfa.network.RetrofitService;
import com.telnetro.sfa.data.media.LocalDataSource;
import com.telnetro.sfa.data.media.LocalDataSourceImpl_Factory;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.api.ApiService;
import com.telnetro.sfa.api.ApiServiceImpl;
import com.telnetro.sfa.api.ApiServiceImplFactory;
import com.telnetro.sfa.di.module.AppModule;
import com.telnetro.sfa.di.module.AppModule_ProvideApplicationFactory;
import com.telnetro.sfa.di.module.AppModule_ProvideLocalDataSourceFactory;
import com.telnetro.sfa.di.module.AppModule_ProvideRemoteDataSourceFactory;
import com.telnetro.sfa.di.module.AppModule_ProvideRepositoryFactory;
import com.telnetro.sfa.di.module.NetworkModule;
import com.telnetro.sfa.di.module.NetworkModule_ProvideApiServiceFactory;
import com.telnetro.sfa.di.module.NetworkModule_ProvideOkHttpBuilderFactory;
import com.telnetro.sfa.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.telnetro.sfa.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import com.telnetro.sfa.di.module.NetworkModule_ProvideRetrofitFactory;
import com.telnetro.sfa.global.MyApplication;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent implements ServiceProvider {

    private Provider<MyApplication> applicationProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<RetrofitService> apiServiceProvider;

    /**
     * Not cached; within this component its only consumer is the cached daoProvider.
     */
    private Provider<ApiServiceImpl> dataSourceProvider;

    /**
     * Holds the ApiService from the AppModule's remote data source method, despite the field name.
     */
    private Provider<ApiService> daoProvider;

    /**
     * Holds the cached LocalDataSource built from LocalDataSourceImpl_Factory, despite the field
     * name.
     */
    private Provider<LocalDataSource> interceptorProvider;

    private Provider<DataSourceProxy> dataServiceProvider;

    private AppComponent(AppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {

        this.applicationProvider =
                dagger.internal.DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

        this.retrofitBuilderProvider =
                dagger.internal.DoubleCheck.provider(
                        NetworkModule_ProvideRetrofitBuilderFactory.create(builder.networkModule));
        this.okHttpBuilderProvider =
                dagger.internal.DoubleCheck.provider(NetworkModule_ProvideOkHttpBuilderFactory.create(builder.networkModule));
        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        NetworkModule_ProvideOkHttpClientFactory.create(
                                builder.networkModule, okHttpBuilderProvider));
        this.retrofitProvider =
                dagger.internal.DoubleCheck.provider(
                        NetworkModule_ProvideRetrofitFactory.create(
                                builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));
        this.apiServiceProvider =
                dagger.internal.DoubleCheck.provider(
                        NetworkModule_ProvideApiServiceFactory.create(builder.networkModule, retrofitProvider));
        this.dataSourceProvider = ApiServiceImplFactory.create(apiServiceProvider);
        this.daoProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvideRemoteDataSourceFactory.create(builder.appModule, dataSourceProvider));
        this.interceptorProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvideLocalDataSourceFactory.create(
                                builder.appModule, LocalDataSourceImpl_Factory.create()));
        this.dataServiceProvider =
                dagger.internal.DoubleCheck.provider(
                        AppModule_ProvideRepositoryFactory.create(
                                builder.appModule, daoProvider, interceptorProvider));
    }

    /**
     * Returns the DoubleCheck-cached proxy, so repeated calls on one AppComponent give the same
     * DataSourceProxy; only the first call computes it.
     */
    @Override
    public DataSourceProxy getService() {
        return dataServiceProvider.get();
    }


    public static final class AppComponentBuilder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private AppComponentBuilder() {
        }

        /**
         * AppModule is mandatory and its absence is reported with IllegalStateException;
         * NetworkModule is optional and defaults to new NetworkModule(). Returns only the
         * ServiceProvider view of the component.
         */
        public ServiceProvider build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new AppComponent(this);
        }

        /**
         * Rejects null immediately via checkNotNull; a later call replaces the earlier module.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Only needed to override the default NetworkModule that build() would otherwise create.
         */
        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
