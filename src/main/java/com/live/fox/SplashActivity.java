package com.live.fox;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.live.fox.language.LanguagePrefs;
import com.live.fox.language.LocaleUtils;

import java.util.Locale;

/**
 * The launcher. It applies the language the user chose (the language screens restart the app
 * through here after saving it), then opens the main screen and closes itself.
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
        getWindow().getDecorView().post(() -> {
            MainActivity.start(this);
            finish();
        });
    }
}
