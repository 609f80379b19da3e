/*
 * Builds one Retrofit instance from a caller-supplied OkHttpClient.Builder and hands out service
 * proxies from it. The base URL is read from AppConfig once in the constructor, falling back to a
 * fixed gateway address when empty. RxJava2CallAdapterFactory lets interface methods return
 * Observables.
 */
package com.live.fox.rxcommon.http;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.live.fox.cache.AppConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitCustomizeInterceptorManager {
    private Retrofit mRetrofit;

    public RetrofitCustomizeInterceptorManager(OkHttpClient.Builder builder) {

        GsonBuilder gsonBuilder = new GsonBuilder()
                .serializeNulls()
                .enableComplexMapKeySerialization();

        // builder.build() creates the client here, so interceptors and timeouts must be on the
        // builder before construction. Retrofit requires the base URL to end with "/", and because
        // the URL is read only once, a later AppConfig change needs a new manager.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(TextUtils.isEmpty(AppConfig.getBaseUrl()) ? "https://gateway.api.example/" : AppConfig.getBaseUrl())
                .build();
    }

    /**
     * Each call asks Retrofit for a new proxy of the given type. Retrofit throws
     * IllegalArgumentException if the class is not an interface.
     */
    public <T> T create(Class<T> requestInterface) {
        return mRetrofit.create(requestInterface);
    }
}
