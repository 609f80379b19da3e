package com.live.fox.rxcommon.http;

import com.live.fox.cache.AppConfig;
import com.live.fox.rxcommon.http.Interceptor.HttpCacheInterceptor;
import com.live.fox.rxcommon.http.Interceptor.HttpCommonInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit for HttpService, on AppConfig.getBaseUrl(): each request gets the common signed
 * headers (HttpCommonInterceptor) and the server-marked cache (HttpCacheInterceptor); answers are
 * parsed with Gson into RxRoot and returned as RxJava 2 Observables.
 */
public class RetrofitManager {
    private Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpCommonInterceptor.Builder().build())
                .addInterceptor(new HttpCacheInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static class InstanceHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> T create(Class<T> service) {
        // The base URL is a setting: follow it when it has changed since the last call.
        if (!retrofit.baseUrl().toString().equals(AppConfig.getBaseUrl())) {
            retrofit = retrofit.newBuilder().baseUrl(AppConfig.getBaseUrl()).build();
        }
        return retrofit.create(service);
    }
}
