/*
 * Dagger-style factory for ApiServiceImpl that asks its provider for a RetrofitService on every
 * get() and wraps it in a new instance, with no caching of its own.
 */
package com.telnetro.sfa.api;

import com.telnetro.sfa.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() makes a new ApiServiceImpl around the RetrofitService the provider
 * returns.
 */
public final class ApiServiceImplFactory implements Factory<ApiServiceImpl> {
    private final Provider<RetrofitService> retrofitServiceProvider;

    public ApiServiceImplFactory(Provider<RetrofitService> retrofitServiceProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is
        // stored and fails only when get() is called.
        assert retrofitServiceProvider != null;
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    @Override
    public ApiServiceImpl get() {
        // Builds a new ApiServiceImpl on every call, so any sharing of instances has to come from
        // whatever wraps this factory.
        return new ApiServiceImpl(retrofitServiceProvider.get());
    }

    public static Factory<ApiServiceImpl> create(Provider<RetrofitService> retrofitServiceProvider) {
        return new ApiServiceImplFactory(retrofitServiceProvider);
    }
}
