/*
 * Converts between epoch milliseconds and date text in the device's locale and time zone.
 */
package com.pritavan.medickeeper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Millis as a "yyyy-MM-dd" day in the device's time zone.
     */
    public static String formatSimpleDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Throws ParseException when the start of date doesn't match pattern; a new formatter per call
     * keeps calls on different threads apart.
     */
    public static long stringToLong(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    public static String longToString(long millis, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
