// Stand-in for ML Kit language identification (not served): names the language of a text by the
// script its letters are written in ("und" when none is recognised).
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LanguageIdentifier {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(identify(text == null ? "" : text));
    }

    /**
     * Uses the first letter in a known script, not ML Kit's model: plain Latin gives "en", and
     * leading Han gives "zh" though kana follow.
     */
    private static String identify(String text) {
        boolean latin = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            switch (script) {
                case HIRAGANA:
                case KATAKANA:
                    return "ja";
                case HANGUL:
                    return "ko";
                case THAI:
                    return "th";
                case CYRILLIC:
                    return "ru";
                case ARABIC:
                    return "ar";
                case HEBREW:
                    return "he";
                case DEVANAGARI:
                    return "hi";
                case HAN:
                    return "zh";
                case LATIN:
                    if ("ăâđêôơưạảấầẩẫậắằẳẵặẹẻẽếềểễệỉịọỏốồổỗộớờởỡợụủứừửữựỳỵỷỹ".indexOf(Character.toLowerCase(cp)) >= 0) {
                        return "vi";
                    }
                    latin = true;
                    break;
                default:
                    break;
            }
        }
        return latin ? "en" : UNDETERMINED_LANGUAGE_TAG;
    }
}
