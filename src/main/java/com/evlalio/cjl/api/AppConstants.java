/*
 * Holds the server base address, read once when the class loads. The property must be set before
 * first use to take effect.
 */
package com.evlalio.cjl.api;

/**
 * Server address, from the system property cjl.baseUrl; by default the backend replacement on
 * this machine.
 */
public class AppConstants {

    public static final String baseUrl = System.getProperty("cjl.baseUrl", "http://127.0.0.1:8080/");

    /**
     * The address the static pages (about us) are loaded from; the same server.
     */
    public static final String defaultBaseUrl = baseUrl;
}
