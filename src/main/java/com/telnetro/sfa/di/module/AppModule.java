/*
 * Dagger module for application-wide bindings: the MyApplication instance, ApiServiceImpl and
 * LocalDataSourceImpl exposed through their interfaces, and a DataSourceProxy built from those two
 * sources. None of the methods is scoped, so each request for DataSourceProxy calls
 * provideRepository again and gets a new proxy.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sfa.api.ApiService;
import com.telnetro.sfa.api.ApiServiceImpl;
import com.telnetro.sfa.data.media.LocalDataSource;
import com.telnetro.sfa.data.media.LocalDataSourceImpl;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;

import dagger.Module;
import dagger.Provides;

/**
 * description: AppModule
 * 功能：各种注入修饰
 */
@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    MyApplication getApplication() {
        return application;
    }

    /**
     * DataSourceProxy注入
     *
     * 由远程数据源和本地数据源创建 DataSourceProxy
     */
    @Provides
    DataSourceProxy provideRepository(ApiService remote, LocalDataSource local) {
        return new DataSourceProxy(remote, local);
    }

    /**
     * LocalDataSourceImpl注入
     *
     * 将 LocalDataSourceImpl 作为 LocalDataSource 提供
     */
    @Provides
    LocalDataSource provideLocalDataSource(LocalDataSourceImpl source) {
        // Returns the injected implementation unchanged; Dagger must be able to supply
        // LocalDataSourceImpl itself for this binding to resolve.
        return source;
    }

    /**
     * ApiServiceImpl注入
     *
     * 将 ApiServiceImpl 作为 ApiService 提供
     */
    @Provides
    ApiService provideRemoteDataSource(ApiServiceImpl source) {
        // Same pattern as the local source: ApiServiceImpl is handed out unchanged as ApiService.
        return source;
    }
}
