/*
 * Posts each push message as its own notification on one default-importance channel named after
 * the app; tapping it opens the app's launch activity and dismisses the notification.
 */
package com.fentazo.auctions.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fentazo.auctions.svc.node.PushNotification;

/**
 * Shows push messages as system notifications that open the app.
 */
public class NotificationUtil {
  private static final String CHANNEL_ID = "auctions";

  public static void sendNotification(Context context, PushNotification notification) {
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
    // Channels exist only from Android O on, and creating a channel whose id already exists does
    // not add a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
    }
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one PendingIntent
    // to the same launch intent.
    PendingIntent open = PendingIntent.getActivity(context, 0, launch,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_notify_more)
        .setContentTitle(notification.getTitle() != null ? notification.getTitle() : appName)
        .setContentText(notification.getMessage())
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()))
        .setContentIntent(open)
        .setAutoCancel(true);
    // The id is the current time cast to int, so notifications posted in different milliseconds
    // don't replace each other.
    manager.notify((int) System.currentTimeMillis(), builder.build());
  }
}
