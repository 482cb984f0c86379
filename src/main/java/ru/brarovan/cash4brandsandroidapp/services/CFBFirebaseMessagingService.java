/*
 * Registers the device's Firebase token with the backend and turns incoming data messages into
 * system notifications. A token refresh is reported only while an auth token exists;
 * sendTokenToServer is public and static, so other code can also trigger it, and it picks the
 * authorized or anonymous request when the token arrives. An incoming message first has its icon
 * URL loaded through the shared ImageLoader, initialized here if needed, and a completed or failed
 * load leads to showNotification, whose tap intent routes to SupportMessagingService with the push
 * id and URL.
 */
package ru.brarovan.cash4brandsandroidapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Objects;
import java.util.TimeZone;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

public class CFBFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The token argument is not used directly; sendTokenToServer fetches the current token again
     * from FirebaseMessaging.
     */
    @Override
    public void onNewToken(String token) {
        if ((App.instance.getAuthToken() != null)) {
            CFBFirebaseMessagingService.sendTokenToServer(this);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Data messages go through the icon load even without an icon key; the outcome of that
        // load decides whether the notification gets a large icon.
        if (message.getData() != null) {
            loadIconAndNotify(message);
        }

    }

    private void loadIconAndNotify(RemoteMessage message) {
        // ImageLoader is a process-wide singleton; initializing it only when not yet initialized
        // keeps any configuration already set. The 0 resource ids mean no placeholder image, and
        // images are cached in memory and on disk.
        if (!ImageLoader.getInstance().isInited()) {
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(0)
                    .showImageOnLoading(0)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
            config.defaultDisplayImageOptions(options);
            ImageLoaderConfiguration conf = config.build();
            ImageLoader.getInstance().init(conf);
        }
        // Loading is asynchronous and the notification is posted from this listener, so a failed
        // load still posts without a large icon, while a cancelled load posts nothing.
        ImageLoader.getInstance().loadImage(message.getData().get("icon"), new ImageLoadingListener() {

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showNotification(message, null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                showNotification(message, loadedImage);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });


    }

    private void showNotification(RemoteMessage message, Bitmap icon) {
        // A message is skipped only when body and icon are both null or empty; a message with an
        // icon but no body still posts, without body text.
        if ((message.getData().get("body") == null || message.getData().get("body").isEmpty())
                && (message.getData().get("icon") == null || message.getData().get("icon").isEmpty())) {
            return;
        }

        // Tapping starts SupportMessagingService rather than an activity, carrying push_id and the
        // mobile_url value under the url extra.
        final Intent intent = new Intent(this, SupportMessagingService.class);

        intent.putExtra("push_id", message.getData().get("push_id"));
        intent.putExtra("url", message.getData().get("mobile_url"));

        // Request code 0 with FLAG_CANCEL_CURRENT means each new notification cancels the previous
        // PendingIntent and replaces it with one holding the latest extras.
        final PendingIntent pIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The same id names the channel created below on Android O and later; on older versions
        // the compat builder ignores it.
        final String CHANNEL_ID = this.getString(R.string.default_notification_channel_id);
        final Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;

        // The two branches differ only in setLargeIcon, so a null bitmap from a failed load leaves
        // the large icon out.
        if (icon != null) {
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            mBuilder.setSound(sound);
            mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon);
            mBuilder.setContentText(message.getData().get("body"));
            mBuilder.setColor(getResources().getColor(R.color.mango_notifications));
            mBuilder.setContentTitle(message.getData().get("title"));
            // BigTextStyle lets a long body expand past the single collapsed line.
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message.getData().get("body")));
            mBuilder.setLargeIcon(icon);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pIntent);
        } else {
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            mBuilder.setSound(sound);
            mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon);
            mBuilder.setContentText(message.getData().get("body"));
            mBuilder.setColor(getResources().getColor(R.color.mango_notifications));
            mBuilder.setContentTitle(message.getData().get("title"));
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message.getData().get("body")));
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pIntent);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel whose id already exists does not
        // reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Fixed id 0 means each new push replaces the one currently shown instead of stacking.
        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * Asks Firebase for the current token asynchronously; the auth check runs inside the callback,
     * so it reflects sign-in state when the token arrives, not when this method was called.
     */
    public static void sendTokenToServer(final Context context) {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token fetch is logged and dropped here.
            if (!task.isSuccessful()) {
                Log.d("FirebaseMessaging", "getInstanceId failed", task.getException());
                return;
            }
            if (App.instance.getAuthToken() != null) {
                // The offset is sent in whole hours by integer division, which truncates toward
                // zero: UTC+3 gives 10,800,000 / 3,600,000 = 3, UTC+5:30 gives 19,800,000 /
                // 3,600,000 = 5, UTC-3:30 gives -3. Raw offset ignores daylight saving. The empty
                // success handler discards the response, and the error handler keeps failures away
                // from RxJava's global error hook.
                DataProvider.instance.sendPlayerPush(context, Objects.requireNonNull(task.getResult()), TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000), App.instance.getAuthToken()).subscribe(response -> {

                }, Actions.logExceptionHandler());
            } else {
                // Same request without an auth token, used when no user is signed in.
                DataProvider.instance.sendPlayerPush(context, Objects.requireNonNull(task.getResult()), TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000)).subscribe(response -> {

                }, Actions.logExceptionHandler());
            }
        });
    }
}
