package com.live.fox;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.language.LanguagePrefs;
import com.live.fox.language.LocaleUtils;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.network.ConfigApi;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ProgressCallback;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. It applies the language the user chose (the language screens restart the app
 * through here after saving it), asks the server for its base configuration (kept by AppConfig)
 * and the live list (kept by DataCache), then opens the main screen and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = LanguagePrefs.getPreference(this, "language");
        if (!TextUtils.isEmpty(language)) {
            Locale saved = new Locale(language, LanguagePrefs.getPreference(this, "country"));
            LocaleUtils.updateLocale(getApplicationContext(), saved, false);
        }
        setContentView(R.layout.activity_splash);
        RetrofitManager.getInstance().create(ConfigApi.class).getBaseInfo(String.valueOf(AppConfig3.osType))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        if (body != null && body.has("data") && body.get("data").isJsonObject()) {
                            AppConfig.saveBaseInfo(body.getAsJsonObject("data"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // the values kept from an earlier start stay
                    }
                });
        // the live page builds its category tabs from the cached live list: the main screen opens
        // once it is kept (the helper answers before it caches the list, so it is kept here first)
        LiveListHelper.loadLiveList(null, new ProgressCallback() {
            @Override
            public void onCallback(Object result) {
                if (result instanceof RxRoot) {
                    DataCache.saveLiveListV2(((RxRoot<LiveListV2Entity>) result).getData());
                }
                runOnUiThread(() -> {
                    MainActivity.start(SplashActivity.this);
                    finish();
                });
            }
        });
    }
}
