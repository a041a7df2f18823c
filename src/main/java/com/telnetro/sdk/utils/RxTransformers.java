/*
 * Provides transformers for streams of BaseResponse. One moves subscription to the io scheduler
 * and delivery to the Android main thread. The other two unwrap a response: unwrapMyResponse casts
 * each item to MyHttpResponse and turns a success code into retData and anything else into an
 * error, while unwrapResponse casts to HttpResponse and passes retStatus on. An exception thrown
 * inside map ends the stream through onError, so subscribers get results in onNext and failures in
 * onError.
 */
package com.telnetro.sdk.utils;

import com.telnetro.sdk.bean.ApiException;
import com.telnetro.sdk.bean.BaseResponse;
import com.telnetro.sdk.bean.HttpResponse;
import com.telnetro.sdk.bean.MyHttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * description: RxTransformers
 *
 * 功能：接口请求的线程切换与返回拆包。用法：
 * repository.xxx(token, map).compose(RxTransformers.applySchedulers()).compose(RxTransformers.unwrapMyResponse())
 */
public class RxTransformers {

    /**
     * 成功的返回码
     */
    private static final String SUCCESS = "0";

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> applySchedulers() {
        // Compose this before the unwrap transformers: it is typed on BaseResponse, and they
        // change the item type.
        return new ObservableTransformer<BaseResponse<T>, BaseResponse<T>>() {
            @Override
            public ObservableSource<BaseResponse<T>> apply(Observable<BaseResponse<T>> upstream) {
                // observeOn applies to everything downstream, so the map functions of unwrap
                // transformers composed after this run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 数据类接口（MyHttpResponse）：返回码 "0" 时交出 retData，否则以服务器的返回码和消息抛出 ApiException
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapMyResponse() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) throws Exception {
                        // Unchecked cast: an item that is not a MyHttpResponse throws
                        // ClassCastException here, which also reaches the subscriber as an error.
                        MyHttpResponse<T> myResponse = (MyHttpResponse<T>) response;
                        MyHttpResponse.Status status = myResponse.getRetStatus();
                        if (status == null) {
                            throw new IllegalStateException("返回中没有 retStatus");
                        }
                        // The codes are compared as strings, so "00" counts as a failure; a null
                        // code also fails, because SUCCESS.equals(null) is false.
                        if (!SUCCESS.equals(status.getRetCode())) {
                            throw new ApiException(status.getRetCode(), status.getErrMsg());
                        }
                        if (myResponse.getRetData() == null) {
                            // 成功但没有数据：交给订阅者按“暂无数据”处理
                            throw new IllegalStateException("返回中没有 retData");
                        }
                        return myResponse.getRetData();
                    }
                });
            }
        };
    }

    /**
     * 操作类接口（HttpResponse）：交出 retStatus，由调用方按其返回码提示
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapResponse() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) throws Exception {
                        // The status object itself is the emitted item, so T here is the status
                        // type carried by HttpResponse, not a data payload.
                        T status = ((HttpResponse<T>) response).getRetStatus();
                        if (status == null) {
                            throw new IllegalStateException("返回中没有 retStatus");
                        }
                        return status;
                    }
                });
            }
        };
    }
}
