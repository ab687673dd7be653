/*
 * Maps picture Uris to file paths and paths back to Uris, through the media store's DATA column
 * when a content provider is involved.
 */
package com.evlalio.cjl.view.crop.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Between picture files and their Uris: file Uris and media-store content Uris.
 */
public class UriUtils {

    /**
     * The file path of a file Uri or of a content Uri whose provider reports one; null otherwise.
     */
    public static String getRealFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is read as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Providers that don't report a DATA column give index -1 below, so the result is null.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Only the first row is read; an empty result gives null.
            return cursor.moveToFirst() && index > -1 ? cursor.getString(index) : null;
        } finally {
            // The cursor is closed in finally on every path, including when the getString call
            // throws.
            cursor.close();
        }
    }

    /**
     * The media-store Uri of a picture file when the store has it, else the file's own Uri.
     */
    public static Uri getMediaUriByFilePath(Context context, String path) {
        // Matches the path exactly against DATA in external images and uses the first row's id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        // Used when the store has no row for the path or the query returns no cursor.
        return Uri.fromFile(new File(path));
    }
}
