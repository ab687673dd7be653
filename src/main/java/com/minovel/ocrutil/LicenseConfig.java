/*
 * Sets the engine's folder and licence file name, and copies the licence out of the assets.
 */
package com.minovel.ocrutil;

import android.content.Context;
import android.os.Environment;

/**
 * Folder of the VIN engine (its licence file, data and saved pictures) and the licence set-up.
 */
public class LicenseConfig {

    /**
     * Ends in a slash so a file name can be appended directly, as VINAPI does; it is built once
     * when the class loads.
     */
    public static final String OCR_DIR_PATH = Environment.getExternalStorageDirectory() + "/cjl/ocr/vin/";

    /**
     * Name of the licence file the engine reads from OCR_DIR_PATH.
     */
    public static final String LICENSE_NAME = "YOUR_LICENSE_ID.lic";

    /**
     * Copies the licence file shipped in the app's assets, if there is one, into OCR_DIR_PATH.
     */
    public static void initLicenseFile(Context context) {
        FileHelper.copyAsset(context, LICENSE_NAME, OCR_DIR_PATH);
    }
}
