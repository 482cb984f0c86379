/*
 * Broadcast receiver that, for any received intent, asks DataProvider for the notifications count
 * and starts NotificationService with that count. The intent's action and extras are never
 * examined. Starting the service happens inside the subscriber, not directly in onReceive.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsCount;
import ru.brarovan.cash4brandsandroidapp.services.NotificationService;

public class NotificationStartServiceReceiver extends BroadcastReceiver {

    private void startNotificationService(Context context) {
        DataProvider.instance.getNotificationsCount(context, true)
                .subscribe((NotificationsCount notificationCount) -> {
                    // A null count starts nothing.
                    if (notificationCount != null) {
                        try {
                            // The count travels to the service as the "COUNT" extra.
                            Intent serviceIntent = new Intent(context, NotificationService.class);
                            serviceIntent.putExtra("COUNT", notificationCount.count);
                            Log.d("StartServiceReceiver", "RECIVEEEEEE");
                            // From API 26 the service is started as a foreground service, which
                            // must then call startForeground soon after; earlier versions use a
                            // plain start.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ContextCompat.startForegroundService(context, serviceIntent);
                            } else {
                                context.startService(serviceIntent);
                            }
                        } catch (Exception e) {
                            // Failures while starting the service are only logged, while errors
                            // from the count request go to Actions.logExceptionHandler.
                            Log.d("StartServiceReceiver", e.getMessage());
                        }
                    }
                }, Actions.logExceptionHandler());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        startNotificationService(context);
    }
}
