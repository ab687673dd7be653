/*
 * Static helpers that share no state: a header map builder, a two-decimal formatter, and regex
 * checks on plate and VIN text, plus a plate cleaner for display.
 */
package com.evlalio.cjl.util;

import com.app.config.BuildConfig;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Request headers shared by the presenters, money formatting, and the plate and VIN checks.
 */
public class NumberUtils {

    /**
     * Case matters here: unlike the VIN check, nothing uppercases the plate first, so lowercase
     * letters fail; the field's spaces must also be removed beforehand.
     */
    private static final String PLATE_PATTERN = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]"
            + "[A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$";
    private static final String VIN_PATTERN = "^[A-HJ-NPR-Z0-9]{17}$";

    /**
     * A new map per call with the app version; callers add the token to it.
     */
    public static HashMap<String, String> getCommonHeadMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appVer", BuildConfig.VERSION_NAME);
        return map;
    }

    /**
     * Two decimals, rounded half up: 12.345 gives "12.35", 0 gives "0.00".
     */
    public static String doubleToString(double value) {
        // Going through String.valueOf keeps 12.345 as written, whereas new BigDecimal(12.345)
        // would hold 12.34499... and round to 12.34. NaN or an infinite value throws
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A plate as typed: province, letter, then five (six for new-energy plates) letters or digits.
     */
    public static boolean isCarNumberNo(String plate) {
        return plate != null && plate.matches(PLATE_PATTERN);
    }

    /**
     * 17 characters, digits and capital letters without I, O and Q.
     */
    public static boolean isCarVinNo(String vin) {
        return vin != null && vin.toUpperCase().matches(VIN_PATTERN);
    }

    /**
     * The plate for display: without the spaces the plate field inserts, "" for none.
     */
    public static String getReallyCarPlate(String plate) {
        // "京A 12345" gives "京A12345"; trim then drops only other leading or trailing whitespace,
        // such as tabs.
        return plate == null ? "" : plate.replace(" ", "").trim();
    }
}
