/*
 * Applies a chosen Locale to a Context's resources, optionally remembers it in memory and in
 * LanguagePrefs under the keys "language" and "country", and later compares the app locale against
 * those saved values. updateLocale is the public entry; it delegates to applyLocale, which calls
 * saveLocale only when asked to persist. isLocaleChanged takes the locale from the application
 * obtained through ActivityStack, while the passed Context serves only for reading preferences.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.live.fox.utils.ActivityStack;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Assigned only by applyLocale when saving is requested; null until then.
     */
    public static Locale currentLocale;

    // Always returns the fixed code; the current locale is only queried.
    public static String getLanguageCode() {
        if (currentLocale != null) {
            currentLocale.getLanguage();
        }
        return "YN";
    }

    public static Locale getAppLocale(final Context context) {
        // The context parameter is not used; the locale comes from the application-wide
        // configuration.
        return ActivityStack.getApplication().getApplicationContext().getResources().getConfiguration().locale;
    }

    public static void saveLocale(final Context context, final Locale locale) {
        // Language and country are stored under separate keys so isLocaleChanged can compare each;
        // for example vi_VN stores "vi" and "VN".
        LanguagePrefs.savePreference(context, "language", locale.getLanguage());
        LanguagePrefs.savePreference(context, "country", locale.getCountry());
    }

    public static void updateLocale(final Context context, final Locale locale, final boolean forceSave) {
        applyLocale(context, locale, forceSave);
    }

    private static void applyLocale(final Context context, Locale locale, final boolean savePreference) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // API 24 and up also sets the locale list; below API 17 the configuration is not changed
        // before updateConfiguration runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        }

        // Pushes the configuration into this Context's Resources so later resource lookups through
        // it use the new locale.
        resources.updateConfiguration(configuration, displayMetrics);

        if (savePreference) {
            currentLocale = locale;
            saveLocale(context, locale);
        }
    }

    public static boolean isLocaleChanged(final Context context) {
        Locale appLocale = getAppLocale(context);

        String currentLanguage = appLocale.getLanguage();
        String currentCountry = appLocale.getCountry();
        String previousLanguage = LanguagePrefs.getPreference(context, "language");
        String previousCountry = LanguagePrefs.getPreference(context, "country");

        // Any mismatch in language or country counts as a change; before saveLocale has ever run
        // both stored values are the empty default, so a locale such as zh_CN reports true.
        return !currentLanguage.equals(previousLanguage) || !currentCountry.equals(previousCountry);
    }
}
