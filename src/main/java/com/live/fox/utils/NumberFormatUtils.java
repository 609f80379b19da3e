package com.live.fox.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How coins and counts are written on screen: no trailing zeros, large counts abbreviated with K
 * (thousands) and M (millions), grouped thousands where a full figure is shown.
 */
public class NumberFormatUtils {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    /** 12.50 gives "12.5", 12.0 gives "12"; no exponent however large. */
    public static String trimTrailingZeros(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        if (d.scale() < 0) {
            d = d.setScale(0);
        }
        return d.toPlainString();
    }

    /** A price in coins, as trimTrailingZeros writes it. */
    public static String format(double value) {
        return trimTrailingZeros(value);
    }

    /**
     * A count: below 10,000 in full; up to a million as thousands with one decimal ("12.3K"),
     * above as millions ("1.5M"). The decimal is cut, not rounded, so a count is never overstated.
     */
    public static String formatCount(double value) {
        double abs = Math.abs(value);
        if (abs < 10_000) {
            return trimTrailingZeros(value);
        }
        if (abs < 1_000_000) {
            return oneDecimal(value / 1_000) + "K";
        }
        return oneDecimal(value / 1_000_000) + "M";
    }

    private static String oneDecimal(double value) {
        return trimTrailingZeros(BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_DOWN).doubleValue());
    }

    /** 1234567.5 gives "1,234,567.5". */
    public static String formatThousands(double value) {
        return new DecimalFormat("#,##0.##", SYMBOLS).format(value);
    }

    /** A money total with two decimals: 12.5 gives "12.50". */
    public static String formatAmount(double value) {
        return new DecimalFormat("0.00", SYMBOLS).format(value);
    }
}
