package com.live.fox.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Coin arithmetic in decimal, so that 0.1 + 0.2 style errors never reach a shown amount. Results
 * are cut (not rounded) to two decimals: a balance converted to money is never overstated.
 */
public class CoinCalculator {

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b))
                .setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /** a divided by b; 0 when b is 0. */
    public static double divide(double a, double b) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.DOWN).doubleValue();
    }

    /** The money that coins are worth at the given coin rate (coins per unit of money). */
    public static double calculate(double coins, double rate) {
        return divide(coins, rate);
    }
}
