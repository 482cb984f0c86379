/*
 * Builds and posts the app's counter notification, and can shut down a foreground service. The
 * constructor creates the "c4b_notifications" channel on Android 8.0 and later. buildNotification
 * then picks one of three builder variants by API level, and showNotification posts the result
 * under a fixed id, or posts nothing when the count is zero. Below 8.0 the launcher badge count
 * goes through ShortcutBadger. From 8.0 the count is set on the notification with setNumber, and
 * the channel shows badges.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import me.leolin.shortcutbadger.ShortcutBadger;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.services.NotificationService;

public class NotificationHelper extends ContextWrapper {

    /**
     * Fetched lazily on first use by getNotificationManager and reused afterwards.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    private Bitmap createLargeIcon() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    }

    private int getSmallIconRes() {
        return R.drawable.ic_notification_small_icon;
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Opening the notification starts MainActivity on top of its declared parent stack.
     * FLAG_ONE_SHOT makes the pending intent usable only once.
     */
    private PendingIntent createContentIntent() {
        Intent intent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        String name = this.getString(R.string.notifications_channel_name);
        NotificationChannel channel =
                new NotificationChannel("c4b_notifications", name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(true);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Only the 8.0+ variant attaches the channel and the count. The pre-Lollipop variant omits
     * setColor, which the platform added in API 21, and the 8.0+ variant omits the large icon.
     */
    private Notification.Builder buildNotification(int notificationNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(this, "c4b_notifications")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(AppConfigCache.toFormatString("cfb_my_notifications_text_4"))
                    .setSmallIcon(getSmallIconRes())
                    .setColor(getResources().getColor(R.color.mango_notifications))
                    .setContentIntent(createContentIntent())
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setNumber(notificationNumber);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new Notification.Builder(getApplicationContext())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(AppConfigCache.toFormatString("cfb_my_notifications_text_4"))
                    .setSmallIcon(getSmallIconRes())
                    .setLargeIcon(createLargeIcon())
                    .setContentIntent(createContentIntent())
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true);
        } else {
            return new Notification.Builder(getApplicationContext())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(AppConfigCache.toFormatString("cfb_my_notifications_text_4"))
                    .setSmallIcon(getSmallIconRes())
                    .setColor(getResources().getColor(R.color.mango_notifications))
                    .setLargeIcon(createLargeIcon())
                    .setContentIntent(createContentIntent())
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true);
        }
    }

    public void showNotification(Service context, int notificationNumber) {
        // A count of 0 posts no notification. Below API 26, ShortcutBadger.removeCount is called before
        // returning.
        if (notificationNumber == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ShortcutBadger.removeCount(this);
            }
            return;
        }
        // With a non-zero count, the notification always carries the app name and the formatted
        // "cfb_my_notifications_text_4" config text.
        Notification.Builder builder = buildNotification(notificationNumber);

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ShortcutBadger.applyNotification(this, notification, notificationNumber);
        }
        // Every call uses id 1100, so each new notification replaces the previous one instead of
        // stacking.
        getNotificationManager().notify(1100, notification);
    }

    /**
     * Puts the service in the foreground with a blank notification, then stops
     * NotificationService, leaves the foreground with its notification removed, and stops the
     * given service. Exceptions from the stopping calls go to Crashlytics and are not rethrown.
     */
    public void stopForegroundService(Service service) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "c4b_notifications");
        builder.setSmallIcon(getSmallIconRes());
        builder.setContentTitle("");
        builder.setContentText("");
        Notification notification = builder.build();
        service.startForeground(-1, notification);
        try {
            service.stopService(new Intent(App.instance.getApplicationContext(), NotificationService.class));
            service.stopForeground(true);
            service.stopSelf();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
