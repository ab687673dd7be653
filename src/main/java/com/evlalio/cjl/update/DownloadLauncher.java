/*
 * Starts DownloadService with the update URL as an extra, but only when called from an Activity
 * that is not finishing.
 */
package com.evlalio.cjl.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 开启 Service 对应用进行下载
 */
public class DownloadLauncher {
    public static void downloadApk(Context activity, String updateUrl) {
        // Any non-Activity context, such as an application context, fails this check, so the call
        // silently does nothing.
        if (isActivityAlive(activity)) {
            startDownloadService(activity, updateUrl);
        }
    }

    private static boolean isActivityAlive(Context activity) {
        return activity instanceof Activity && !((Activity) activity).isFinishing();
    }

    private static void startDownloadService(Context activity, String updateUrl) {
        Intent intent = new Intent(activity.getApplicationContext(), DownloadService.class);
        // DownloadService reads the URL back under this same key.
        intent.putExtra(UpdateConstants.EXTRA_DOWNLOAD_URL, updateUrl);
        activity.startService(intent);
    }
}
