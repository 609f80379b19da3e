/*
 * Retrofit declaration of a single GET that sends os as a query parameter and returns raw JSON.
 */
package com.live.fox.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigApi {

    @GET("config-client/config-client/base/baseInfo")
    Call<JsonObject> getBaseInfo(@Query("os") String os);

}
