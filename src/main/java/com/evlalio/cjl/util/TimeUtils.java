/*
 * Formats Dates and epoch milliseconds as day or minute text and parses day text back, always in
 * the default zone and locale. Each call builds its own SimpleDateFormat, since instances of that
 * class must not be shared across threads.
 */
package com.evlalio.cjl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and epoch milliseconds in the default time zone. Day texts are "yyyy-MM-dd", times
 * "yyyy-MM-dd HH:mm".
 */
public class TimeUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        // A fresh formatter on each call avoids sharing SimpleDateFormat state, at the cost of one
        // allocation per call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getNowYMD(Date date) {
        return format(DAY, date);
    }

    public static String getNowYMDHM(Date date) {
        return format(MINUTE, date);
    }

    /**
     * Gives the same "yyyy-MM-dd HH:mm" text as getNowYMDHM.
     */
    public static String getNowYMDHMTime(Date date) {
        return format(MINUTE, date);
    }

    public static String getDateToStringNoHHMMSS(long millis) {
        return format(DAY, new Date(millis));
    }

    /**
     * "2020-01-02" to its midnight in milliseconds, as text.
     */
    public static String dateToStamp(String day) throws ParseException {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
        // fail: "2020-01-32" parses as 1 February. Text that doesn't start with a date throws
        // ParseException.
        return String.valueOf(new SimpleDateFormat(DAY, Locale.getDefault()).parse(day).getTime());
    }

    /**
     * Milliseconds as text to "yyyy-MM-dd".
     */
    public static String stampToDate(String millis) {
        // The text is trimmed before parsing, so " 1577923200000 " is accepted; non-numeric text
        // throws NumberFormatException.
        return format(DAY, new Date(Long.parseLong(millis.trim())));
    }

    public static long transferStringDateToLong(String pattern, String date) throws ParseException {
        // The caller's pattern must match the text's leading part, or ParseException is thrown.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }
}
