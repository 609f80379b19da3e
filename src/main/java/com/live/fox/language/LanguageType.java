/*
 * Enumerates three language choices that LocaleProvider.getLocaleForType turns into locales.
 */
package com.live.fox.language;

public enum LanguageType {
    CHINESE,Vietnam,Thailand
}
