/*
 * Checks text against fixed regular expressions and returns false for null; a mobile number is 1,
 * a digit from 3 to 9, then nine digits.
 */
package com.evlalio.cjl.util;

/**
 * Checks for mainland mobile numbers and e-mail addresses.
 */
public class PhoneUtils {

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }
}
