/*
 * Builds and launches the system intent that opens a downloaded APK for installation, choosing how
 * the file is exposed by API level: a FileProvider content URI with a read grant on newer
 * releases, or a plain file URI after making the file world-readable on older ones.
 */
package com.evlalio.cjl.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 安装app
 */
public class ApkInstaller {

    public static void installAPk(Context context, File file) {
        context.startActivity(getApkInStallIntent(context, file));
    }

    public static Intent getApkInStallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The authority is the package name, so the manifest's provider must declare that same
            // authority and cover the file's directory, or this throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(makeReadableUri(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    private static Uri makeReadableUri(File tempFile) {
        Log.d(UpdateConstants.LOG_TAG, tempFile.toString());
        try {
            // The file sits in app-private storage, so the installer needs these permissions to
            // read it; start() returns without waiting for chmod to finish, and a failure to
            // launch it is ignored.
            new ProcessBuilder("chmod", "644", tempFile.toString()).start();
        } catch (IOException e) {
        }
        Uri uri = Uri.fromFile(tempFile);
        Log.d(UpdateConstants.LOG_TAG, uri.toString());
        return uri;
    }
}
