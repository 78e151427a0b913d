package com.inter.firesdklib.manager;

import android.app.NotificationManager;
import android.content.Context;

/**
 * App-wall SDK stand-in: the download notifications, one per app.
 */
public class DownloadNotification {
    private static DownloadNotification instance;
    private final NotificationManager notificationManager;

    private DownloadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadNotification getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotification(context.getApplicationContext());
        }
        return instance;
    }

    public void removeNotification(int id) {
        notificationManager.cancel(id);
    }
}
