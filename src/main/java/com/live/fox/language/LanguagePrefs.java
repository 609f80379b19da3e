/*
 * Reads and writes string values in the private "language.cfg" preferences store, opening it on
 * first use from either method and caching the handle in one static field they share.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {

    private static SharedPreferences prefs;

    public static String getPreference(Context context, String key) {
        if (prefs == null)
            prefs = context.getSharedPreferences("language.cfg", Context.MODE_PRIVATE);

        return prefs.getString(key, "");
    }

    public static void savePreference(Context context, String key, String value) {
        synchronized (LanguagePrefs.class) {
            if (prefs == null)
                prefs = context.getSharedPreferences("language.cfg", Context.MODE_PRIVATE);

            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a following getPreference already sees the new value.
            prefs.edit().putString(key, value).apply();
        }
    }
}
