/*
 * Static switches read by the plate scanner; both default to true, and any caller can change them
 * at run time.
 */
package com.minovel.ocrutil;

import android.os.Environment;

/**
 * Settings of the plate scanner: where it saves pictures, and which ones (the whole frame, the
 * plate area).
 */
public class LicenseSettings {

    public static final String OCR_DIR_PATH = Environment.getExternalStorageDirectory() + "/cjl/ocr/plate/";
    public static boolean savePlateImage = true;
    public static boolean saveRoiImage = true;
}
