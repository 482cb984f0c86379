/*
 * Started service that keeps a badge count current through NotificationHelper and broadcasts it on
 * the ru.brarovan.NotificationServiceReceived action with a notify_count extra. On Android O and
 * later the count comes from the starting intent's COUNT extra, and stopForegroundService is
 * called on create and on each start; earlier versions fetch the count from DataProvider instead.
 */
package ru.brarovan.cash4brandsandroidapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.NotificationHelper;

public class NotificationService extends Service {

    /**
     * Created in onCreate, which runs before any onStartCommand, so the O branch uses it without a
     * null check.
     */
    private NotificationHelper badgeCounter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void broadcastNotifyCount(int count) {
        Intent intent = new Intent("ru.brarovan.NotificationServiceReceived");
        intent.putExtra("notify_count", count);
        this.sendBroadcast(intent);
    }

    private void fetchNotificationCount() {
        // A null result is ignored, so neither the badge nor the broadcast changes.
        DataProvider.instance.getNotificationsCount(this, true).subscribe(notificationCount -> {
            if (notificationCount != null) {
                if (badgeCounter != null) {
                    badgeCounter.showNotification(NotificationService.this, notificationCount.count);
                }
                broadcastNotifyCount(notificationCount.count);
            }
        }, Actions.logExceptionHandler());
    }

    private void initBadgeCounter() {
        badgeCounter = new NotificationHelper(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBadgeCounter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) updateBadge();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateBadge();
            if (intent != null) {
                // A missing COUNT extra gives 0, which is then shown and broadcast as 0.
                int count = intent.getIntExtra("COUNT", 0);
                badgeCounter.showNotification(NotificationService.this, count);
                broadcastNotifyCount(count);
            }
        } else {
            fetchNotificationCount();
        }
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // onStartCommand can receive a null intent, which the O branch skips.
        return START_STICKY;
    }

    private void updateBadge() {
        badgeCounter.stopForegroundService(this);
    }

}
