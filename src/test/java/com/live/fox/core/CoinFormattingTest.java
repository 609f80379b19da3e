/*
 * Pins the exact strings the number formatters return and the values the coin calculator returns,
 * compared with zero tolerance so any rounding drift fails.
 */
package com.live.fox.core;

import static org.junit.Assert.assertEquals;

import com.live.fox.utils.CoinCalculator;
import com.live.fox.utils.NumberFormatUtils;

import org.junit.Test;

/** Coins and counts as the screens show them, and coin arithmetic that never overstates. */
public class CoinFormattingTest {

    @Test
    public void coinsDropTrailingZerosAndNeverUseAnExponent() {
        assertEquals("12.5", NumberFormatUtils.trimTrailingZeros(12.50));
        assertEquals("12", NumberFormatUtils.trimTrailingZeros(12.0));
        // Double.toString gives 1.0E8 for this value; the expected string rules that form out.
        assertEquals("100000000", NumberFormatUtils.trimTrailingZeros(1e8));
        assertEquals("1,234,567.5", NumberFormatUtils.formatThousands(1234567.5));
        assertEquals("12.50", NumberFormatUtils.formatAmount(12.5));
    }

    @Test
    public void largeCountsAreAbbreviatedAndCutNotRounded() {
        assertEquals("9999", NumberFormatUtils.formatCount(9999));
        assertEquals("12.3K", NumberFormatUtils.formatCount(12399));
        // 1,599,999 is cut to 1.5M, not rounded to 1.6M, just as 12,399 gives 12.3K.
        assertEquals("1.5M", NumberFormatUtils.formatCount(1_599_999));
    }

    @Test
    public void coinArithmeticIsExactAndCutToTwoDecimals() {
        assertEquals(0.3, CoinCalculator.multiply(0.1, 3), 0);
        // 1.239 comes back as 1.23, not 1.24, so results are cut and not rounded.
        assertEquals(1.23, CoinCalculator.multiply(1.239, 1), 0);
        assertEquals(3.33, CoinCalculator.divide(10, 3), 0);
        // Dividing by zero yields 0 and does not throw.
        assertEquals(0, CoinCalculator.divide(10, 0), 0);
    }
}
