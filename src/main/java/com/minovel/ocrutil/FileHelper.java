/*
 * Builds time-stamped picture names and copies asset files into the engine's folder. Copies never
 * overwrite: a file already present is left as it is, and a failed copy deletes its partial file
 * so the next call tries again.
 */
package com.minovel.ocrutil;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names for saved scan pictures, and copying the engine's files out of the assets.
 */
public class FileHelper {

    /**
     * Folder in the assets holding the recognition data files.
     */
    private static final String DATA_ASSET_DIR = "ocr";

    public static String pictureName() {
        // Milliseconds are part of the name, so two pictures saved within one second still get
        // different names; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Copies every file of the assets' ocr folder into LicenseConfig.OCR_DIR_PATH, skipping files
     * already there.
     */
    public static void copyDataBase(Context context) {
        String[] names;
        try {
            // If listing the folder fails, nothing is copied and no error is reported.
            names = context.getAssets().list(DATA_ASSET_DIR);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            // The asset path keeps its folder, e.g. ocr/x.dat, while copyAsset names the target by
            // the last part only.
            copyAsset(context, DATA_ASSET_DIR + "/" + name, LicenseConfig.OCR_DIR_PATH);
        }
    }

    /**
     * Copies one asset into the folder under its own file name; a missing asset copies nothing.
     */
    static void copyAsset(Context context, String assetName, String dir) {
        File target = new File(dir, new File(assetName).getName());
        if (target.exists()) {
            return;
        }
        new File(dir).mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // This also runs when the asset is missing. Opening it fails before the target is
            // created, so the delete has nothing to remove.
            target.delete();
        }
    }
}
