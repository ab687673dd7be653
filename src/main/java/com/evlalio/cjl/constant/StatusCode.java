/*
 * Integer status codes as named constants. Each name is CODE_ followed by its own value, so the
 * names carry nothing beyond the number.
 */
package com.evlalio.cjl.constant;

public final class StatusCode {
    public static final int CODE_0 = 0;

    public static final int CODE_103 = 103;

    public static final int CODE_500 = 500;

    public static final int CODE_404 = 404;

    public static final int CODE_403 = 403;

    public static final int CODE_600 = 600;

    public static final int CODE_804 = 804;

    public static final int CODE_209 = 209;

    public static final int CODE_206 = 206;

}
