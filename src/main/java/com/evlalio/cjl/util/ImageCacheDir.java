/*
 * Creates the images folder under the internal cache on first use, and returns its absolute path
 * on every call.
 */
package com.evlalio.cjl.util;

import com.evlalio.cjl.base.BaseApplication;

import java.io.File;

/**
 * Folder in the app's cache where compressed pictures are written before upload.
 */
public class ImageCacheDir {

    public static String getPath() {
        File dir = new File(BaseApplication.getApp().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
