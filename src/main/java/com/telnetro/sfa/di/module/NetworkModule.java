/*
 * Dagger module that assembles the HTTP stack. A fresh OkHttp builder becomes a client with a disk
 * cache, the SslHelper socket factory, a cache-header interceptor and long timeouts. That client
 * backs a Retrofit instance with an RxJava2 call adapter and a JSON converter, from which
 * RetrofitService is created. No method is scoped, so each injection rebuilds the builder, client
 * and Retrofit.
 */
package com.telnetro.sfa.di.module;

import com.telnetro.sdk.helper.http.JsonConverterHelper;
import com.telnetro.sdk.helper.http.SslHelper;
import com.telnetro.sdk.utils.NetworkUtils;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.network.RetrofitService;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * description: NetworkModule
 * 功能：网络请求配置
 */
@Module
public class NetworkModule {

    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * retrofit
     */
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // The base URL comes from the sfa.api.url system property, with a fixed default; Retrofit
        // rejects a base URL that does not end in a slash, so an override must keep one.
        return createRetrofit(builder, okHttpClient, System.getProperty("sfa.api.url", "https://mobile.example/business/api/"));
    }

    /**
     * OkHttp
     */
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // 设置缓存根目录
        File cacheFile = new File(Constants.PATH_CACHE);
        // 设置缓存大小
        int cacheSize = 50 * 1024 * 1024;
        // 设置缓存
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, cacheSize);

        // 应用拦截器 Application Interceptors
        Interceptor interceptor = new Interceptor() {
            // The cache above holds 50 * 1024 * 1024 = 52,428,800 bytes under
            // Constants.PATH_CACHE; this one interceptor both forces cache reads when offline and
            // rewrites response cache headers.
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, the request is rewritten to FORCE_CACHE, so OkHttp answers from
                // the cache even with stale entries, or returns a 504 if nothing is stored.
                if (!NetworkUtils.isNetworkAvailable()) {
                    // 强制使用缓存
                    request = request.newBuilder().cacheControl(okhttp3.CacheControl.FORCE_CACHE).build();
                }
                Response response = chain.proceed(request);
                // 有网络时，设置缓存为默认值
                int maxAge = 0;
                return response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma").build();
            }
        };

        // 设置证书
        builder.sslSocketFactory(SslHelper.getSslSocketFactory());

        // 添加拦截器
        builder.addNetworkInterceptor(interceptor);
        // The same interceptor object is registered through both addNetworkInterceptor(...) and addInterceptor(...).
        builder.addInterceptor(interceptor);
        // 添加缓存
        builder.cache(cache);

        //设置超时
        builder.connectTimeout(120, TimeUnit.SECONDS);
        // Read and write timeouts match the connect timeout: 120 seconds each.
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // OkHttp retries failed connections itself before reporting an error.
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * ApiService
     */
    @Provides
    RetrofitService provideApiService(Retrofit retrofit) {
        // Retrofit builds an implementation of the RetrofitService interface backed by the
        // injected client.
        return retrofit.create(RetrofitService.class);
    }

    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String apiURL) {
        return builder
                // 设置BaseUrl
                .baseUrl(apiURL)
                .client(client)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonConverterHelper.create())
                .build();
    }
}
