/*
 * Mirrors the nested answer shape data.translations[].translatedText with one class per level. The
 * text is read as getData().getTranslations(), then getTranslatedText() on each item. Any level
 * returns null if it was never set.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The answer of the translation service.
 */
public class GoogleTranEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TranslationsBean> translations;

        public List<TranslationsBean> getTranslations() {
            return translations;
        }

        public static class TranslationsBean {

            private String translatedText;

            public String getTranslatedText() {
                return translatedText;
            }
        }
    }
}
