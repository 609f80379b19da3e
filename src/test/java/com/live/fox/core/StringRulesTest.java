/*
 * Pins StringUtils' text checks and cache-name rules through direct calls with fixed inputs.
 */
package com.live.fox.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.live.fox.utils.StringUtils;

import org.junit.Test;

/** The string checks screens branch on, and the names cached pictures are saved and found under. */
public class StringRulesTest {

    @Test
    public void blankAndSavedNullAreNotUsableText() {
        // isEmpty counts a space as content, while isBlank treats whitespace-only text as blank.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isBlank(" \t"));
        // The literal text "null" is as invalid as a real null, while "0" is valid.
        assertFalse(StringUtils.isValid("null"));
        assertFalse(StringUtils.isValid(null));
        assertTrue(StringUtils.isValid("0"));
        // normalize drops spaces and line breaks inside the text, not only at its ends.
        assertEquals("123456", StringUtils.normalize(" 12 34\n56"));
    }

    @Test
    public void aCachedPictureIsFoundUnderTheNameItWasSavedUnder() {
        String url = "http://host/pic/a.png?x=1";
        // The save name and the lookup key must match for one URL and differ once the URL changes.
        assertEquals(StringUtils.toFileName(url), StringUtils.getCacheKey(url));
        assertNotEquals(StringUtils.toFileName(url), StringUtils.toFileName(url + "2"));
        assertEquals("a.png", StringUtils.getFileName(url));
    }
}
