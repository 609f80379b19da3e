package com.live.fox.language;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chosen language is kept in the app's preferences, and a key never saved reads as empty. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePrefsTest {

    @Test
    public void keepsTheChosenLanguageAndReadsAMissingKeyAsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", LanguagePrefs.getPreference(context, "never_saved"));
        LanguagePrefs.savePreference(context, "language", "vi");
        assertEquals("vi", LanguagePrefs.getPreference(context, "language"));
    }
}
