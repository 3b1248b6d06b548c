/*
 * Shortens a number by truncating integer division, and uses a suffix only when the quotient
 * exceeds 1. For example, 2,500,000 gives "2M", 1,500,000 gives "1500K", and 1,999 gives "1999".
 */
package com.fentevik.utils;

public class NumberFormatterUtils {

    public static String format(long value) {
        long divideBy = 1000000;
        String format;
        if (Math.abs(value / divideBy) > 1) {
            format = value / divideBy + "M";
        } else {
            divideBy = 1000;
            if (Math.abs(value / divideBy) > 1) {
                format = value / divideBy + "K";
            } else
                format = String.valueOf(value);
        }
        return format;
    }
}
