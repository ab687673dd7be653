/*
 * Holds fixed constants for the release build: debug flag off, application id, version code and
 * version name.
 */
package com.minovel.plate;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.minovel.plate";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0.1";
}
