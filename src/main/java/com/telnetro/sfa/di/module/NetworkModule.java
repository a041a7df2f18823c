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

import okhttp3.ab;
import okhttp3.u;
import okhttp3.x;
import okhttp3.z;

import retrofit2.m;

/**
 * description: NetworkModule
 * 功能：网络请求配置
 */
@Module
public class NetworkModule {

    @Provides
    m.a provideRetrofitBuilder() {
        // A new builder on every call, so callers never share one.
        return new m.a();
    }

    @Provides
    okhttp3.x.a provideOkHttpBuilder() {
        // A new builder on every call, so each client starts from a fresh one.
        return new okhttp3.x.a();
    }

    /**
     * retrofit
     */
    @Provides
    m provideRetrofit(m.a builder, x okHttpClient) {
        return createRetrofit(builder, okHttpClient, "https://mobile.example/business/api/");
    }

    /**
     * OkHttp
     */
    @Provides
    x provideOkHttpClient(okhttp3.x.a builder) {
        // 设置缓存根目录
        File cacheFile = new File(Constants.PATH_CACHE);
        // 设置缓存大小
        int cacheSize = 50 * 1024 * 1024;
        // 设置缓存
        okhttp3.c cache = new okhttp3.c(cacheFile, cacheSize);

        // 应用拦截器 Application Interceptors
        u interceptor = new u() {
            @Override
            public ab a(u.a chain) throws IOException {
                z request = chain.a();
                // The request is rebuilt only when NetworkUtils reports no network. Otherwise it
                // goes out unchanged.
                if (!NetworkUtils.isNetworkAvailable()) {
                    // 强制使用缓存
                    request = request.e().a(okhttp3.d.b).d();
                }
                ab response = chain.a(request);
                // 有网络时，设置缓存为默认值
                int maxAge = 0;
                // Runs for every response, online or offline, and sets the header to "public,
                // max-age=0".
                response.i().a("Cache-Control", "public, max-age=" + maxAge)
                        .b("Pragma").a();

                return response;
            }
        };

        // 设置证书
        builder.a(SslHelper.getSslSocketFactory());

        // 添加拦截器
        builder.b(interceptor);
        // The same interceptor object is registered through both b(...) and a(...).
        builder.a(interceptor);
        // 添加缓存
        builder.a(cache);

        //设置超时
        builder.a(120, TimeUnit.SECONDS);
        // These are three separate 120-second values. Changing one leaves the others as they are.
        builder.b(120, TimeUnit.SECONDS);
        builder.c(120, TimeUnit.SECONDS);
        builder.c(true);

        // Built with everything set above, including the PATH_CACHE directory and a size of 50 *
        // 1024 * 1024 = 52,428,800.
        return builder.a();
    }

    /**
     * ApiService
     */
    @Provides
    RetrofitService provideApiService(m retrofit) {
        // A new RetrofitService object for each retrofit passed in.
        return retrofit.a(RetrofitService.class);
    }

    /**
     * Applies the base URL, then the client, then the two factories, and builds last.
     */
    private m createRetrofit(m.a builder, x client, String apiURL) {
        return builder
                // 设置BaseUrl
                .a(apiURL)
                .a(client)
                .a(retrofit2.adapter.rxjava2.g.a())
                .a(JsonConverterHelper.create())
                .a();
    }
}
