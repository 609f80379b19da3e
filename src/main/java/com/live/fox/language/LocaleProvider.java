/*
 * Hands out one of two fixed locales, Vietnamese vi_VN at index 0 and Locale.CHINA at index 1, by
 * index or by LanguageType.
 */
package com.live.fox.language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleProvider {

    private static final List<Locale> locales = new ArrayList<Locale>();

    static {
        locales.add(new Locale("vi", "VN"));
        locales.add(Locale.CHINA);
    }

    public static Locale getLocaleAt(int index) {
        // Any index other than 0 or 1 throws IndexOutOfBoundsException.
        return locales.get(index);
    }

    public static Locale getLocaleForType(final LanguageType languageType) {

        switch (languageType) {
            case CHINESE:
                return locales.get(1);
            case Vietnam:
                return locales.get(0);
        }

        // Thailand has no case, so it falls through and gets vi_VN.
        return locales.get(0);
    }
}
