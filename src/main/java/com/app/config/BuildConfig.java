package com.app.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.evlalio.cjl";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "anzi";
    public static final int VERSION_CODE = 120;
    public static final String VERSION_NAME = "1.2.0";
    public static final boolean LOGGING_ENABLED = false;
}
