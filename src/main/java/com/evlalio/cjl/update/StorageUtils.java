/*
 * A single static lookup that keeps no state between calls.
 */
package com.evlalio.cjl.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the update download is written: the app's external cache folder when storage is
 * mounted, else its internal cache folder.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // The check is on the result rather than only the storage state, since getExternalCacheDir
        // can return null even while storage is mounted; in that case the internal cache folder is
        // used.
        return dir != null ? dir : context.getCacheDir();
    }
}
