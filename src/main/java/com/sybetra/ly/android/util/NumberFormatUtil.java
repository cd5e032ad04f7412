package com.sybetra.ly.android.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

    /** Rounded half up to scale decimals, trailing zeros kept: (3.456, 2) gives "3.46", (80.0, 0) gives "80". */
    public static String decimalRoundString(double value, int scale) {
        // Goes through String.valueOf, so 2.675 rounds to 2.68 rather than 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
