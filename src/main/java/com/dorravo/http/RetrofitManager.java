/*
 * Builds a fresh Retrofit client on every createService call, converting JSON with Gson and
 * returning RxJava Observables.
 */
package com.dorravo.http;

import com.dorravo.data.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按 AppConfig 中的服务器地址创建接口
 */
public class RetrofitManager {

    public static <T> T createService(Class<T> service) {
        // BASE_URL is read at call time, so a changed value affects only services created
        // afterwards. Retrofit rejects a base URL that lacks a trailing slash.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
