/*
 * One regex both tests the text and rewrites it, and null is returned as null.
 */
package com.evlalio.cjl.util;

/**
 * Chart axis dates: "2020-03-15" becomes "03-15"; other text is returned as given.
 */
public class DateFormatUtils {

    /**
     * \b needs a non-digit after the day: "2020-3-5 10:00" gives "3-5" with no padding, and
     * "2020-03-150" stays as given.
     */
    private static final String DAY = "^\\d{4}-(\\d{1,2})-(\\d{1,2})\\b.*$";

    public static String formatDateToMD(String date) {
        if (date != null && date.matches(DAY)) {
            return date.replaceFirst(DAY, "$1-$2");
        }
        return date;
    }
}
