/*
 * Builds a fresh SimpleDateFormat on each call, in the default locale and time zone, and uses it
 * in both directions.
 */
package com.evlalio.cjl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and milliseconds for the birthday picker: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when
 * the time is shown.
 */
public class DateUtils {

    /**
     * A new instance is made each call because SimpleDateFormat is not thread-safe and holds state
     * while it parses and formats.
     */
    private static SimpleDateFormat format(boolean showTime) {
        return new SimpleDateFormat(showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Returns -1 for text that does not parse.
     */
    public static long str2Long(String text, boolean showTime) {
        try {
            // Parsing is lenient by default, so "2020-13-01" rolls into January 2021 instead of
            // failing.
            return format(showTime).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String long2Str(long millis, boolean showTime) {
        return format(showTime).format(new Date(millis));
    }
}
