/*
 * Shows one download progress notification. The constructor posts it at 0%, updateProgress redraws
 * it through the same builder and id, and cancel removes it.
 */
package com.evlalio.cjl.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The progress notification of the update download.
 */
public class DownloadNotification {

    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "app_update";

    private final NotificationManager manager;
    private final Notification.Builder builder;

    public DownloadNotification(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, a notification needs a channel, so the channel is created first;
        // creating it again with the same id on a later instance does not reset it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Setting it as ongoing keeps the user from swiping it away, so cancel is how it goes.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void updateProgress(int progress) {
        // Expects 0 to 100: a value of 42 fills 42 of 100 and shows "42%". Because the id is
        // shared, each post replaces the one before.
        builder.setProgress(100, progress, false).setContentText(progress + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
