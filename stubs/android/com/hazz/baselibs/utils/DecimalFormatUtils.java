/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtils {
    /**
     * Two decimal places, e.g. 3 → "3.00".
     */
    public static String format(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * A non-negative number with at most two decimal places.
     */
    public static boolean isValidDecimal(String text) {
        return text.matches("\\d+(\\.\\d{1,2})?");
    }
}
