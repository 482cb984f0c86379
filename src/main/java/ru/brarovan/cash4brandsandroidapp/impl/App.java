/*
 * Sets up the application and holds app-wide state for the rest of the code. The static instance
 * is assigned in the constructor. onCreate opens the preferences file, builds the Remote client
 * and helper objects, starts the third-party SDKs (Firebase, fonts, image loading, social,
 * metrics, Realm) and opens an install referrer connection. Session data lives here, and screens
 * read and write it through the getters and setters. That data is the profile, the auth token in
 * the preferences file, a notification count with a five-minute timestamp, a cached SafetyNet
 * token and one action waiting for login. Process lifecycle events move the two daily reminder
 * alarms, and the dialog helpers turn exceptions and messages into one shared message box.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.Observable;
import io.realm.Realm;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PayInfo;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;
import ru.brarovan.cash4brandsandroidapp.model.remote.LeftMenuHotItems;
import ru.brarovan.cash4brandsandroidapp.model.remote.SocialDataResponse;
import ru.brarovan.cash4brandsandroidapp.remote.Remote;
import ru.brarovan.cash4brandsandroidapp.services.CFBFirebaseMessagingService;

public class App extends MultiDexApplication implements LifecycleObserver, InstallReferrerStateListener {
    /**
     * Assigned in the constructor, so it is set before onCreate runs; methods here such as
     * isFirstRun and requireLoginThen reach the application through it instead of this.
     */
    public static App instance;
    public Profile profile;
    public PayInfo payInfo;

    public SocialDataResponse socialData;
    /**
     * safetyNetToken stays null until requestSafetyNet either finds it stored under the
     * SAFETYNET_TOKENT preference key or gets it from a successful attestation.
     */
    public String label, safetyNetToken;
    public boolean isReady = false;
    public boolean isActive = false;
    Bitmap cachedBitmap = null;
    /**
     * Holds at most one action waiting for login; requireLoginThen replaces it and onLoginResult
     * runs and clears it.
     */
    private Runnable pendingAction;
    private CheckErrorState helper;
    private String googleAdId = null;
    private Gson gson;
    private String mobileId;
    /**
     * Start of the five-minute notification window in epoch milliseconds. It is null until
     * onCreate sets it, so isTimeoutExpired must not run before onCreate.
     */
    private Long lastTimestamp;
    private int notificationCount;

    private Remote remote;

    private SharedPreferences sharedPreferences;


    private LeftMenuHotItems leftMenuHotItems;

    /**
     * Every call to generateRandomBytes draws from this one generator; the static block below
     * seeds it with the current time when the class loads.
     */
    private final static SecureRandom secureRandom = new SecureRandom();

    public static boolean isDebugMode;

    public int profileCountryId = 1;

    /**
     * Thrown to abandon an operation quietly: showException and showExceptionDialog neither record
     * nor display it.
     */
    public static class AbortException extends RuntimeException {

    }

    public App() {
        instance = this;
    }

    static {
        secureRandom.setSeed(System.currentTimeMillis());
    }

    private Gson createGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    /**
     * Returns 0 to 59, the minute used for an alarm time; a new Random is made on each call.
     */
    private static int randomMinute() {
        Random random = new Random();
        return random.nextInt(60);
    }

    private boolean checking = false;

    /**
     * Uses its own preferences file, firstrun, separate from the main one; after this, isFirstRun
     * returns false. commit writes synchronously before returning.
     */
    public void clearFirstRun() {
        SharedPreferences prefs = instance.getApplicationContext().getSharedPreferences("firstrun", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("run", false);
        editor.commit();
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void setUserCountry(int countryId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_country", countryId);
        editor.apply();
    }

    /**
     * A null token deletes the key, which is what makes isLoggedIn false; any non-null value, even
     * an empty string, counts as logged in. commit blocks until the change is written.
     */
    public void setAuthToken(String authToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (authToken != null) {
            editor.putString("auth_token", authToken);
        } else if (sharedPreferences.contains("auth_token")) {
            editor.remove("auth_token");
        }
        editor.commit();
    }

    public CheckErrorState getHelper() {
        return helper;
    }

    /**
     * Built on first use and reused afterwards.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }


    public LeftMenuHotItems getLeftMenuHotItems() {
        return leftMenuHotItems;
    }

    /**
     * mobileId is a random UUID made anew in each onCreate, so it changes every time the process
     * starts; until then this returns undefined.
     */
    public String getMobileId() {
        if (!TextUtils.isEmpty(mobileId)) {
            return mobileId;
        }
        return "undefined";
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public Remote getRemote() {
        return remote;
    }

    /**
     * Returns 16 new random bytes, used as the SafetyNet attestation nonce.
     */
    protected byte[] generateRandomBytes() {
        byte bytes[] = new byte[16];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    public SharedPreferences getAppPreferences() {
        return sharedPreferences;
    }

    /**
     * Reads user_country, a different key from the one getCountry reads; 0 when never set.
     */
    public int getUserCountry() {
        return sharedPreferences.getInt("user_country", 0);
    }

    private String cachedVersionName = null;
    private Integer cachedVersionCode = null;

    /**
     * Looked up once and cached; if the package lookup fails the value stays null and the lookup
     * is tried again on the next call.
     */
    public String getVersionName() {
        if (cachedVersionName == null) {
            try {
                cachedVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }

    /**
     * Cached the same way as getVersionName; null if the lookup fails.
     */
    public Integer getVersionCode() {
        if (cachedVersionCode == null) {
            try {
                cachedVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before everything else, because the lifecycle observer registered further down
        // calls isLoggedIn, which reads this file.
        sharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        remote = new Remote(this);
        new DataProvider(this);
        helper = new CheckErrorState(this);
        new AppStore(this);
        // Firebase is initialized before the FirebaseMessaging, FirebaseAnalytics and
        // FirebaseCrashlytics instances are requested below.
        FirebaseApp.initializeApp(this);

        // Installs an inflation interceptor that gives inflated text views the default font from
        // resources, with a per-view override taken from the fontPath attribute.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                new CalligraphyInterceptor(
                                        new CalligraphyConfig.Builder()
                                                .setDefaultFontPath(getString(R.string.font_default))
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()
                                )
                        )
                        .build()
        );

        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                getString(R.string.social_twitter_consumer_key),
                getString(R.string.social_twitter_consumer_secret_key));

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        Fabric.with(this, new Twitter(authConfig));

        // Default options for every ImageLoader request that passes none of its own: results are
        // cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(0)
                .showImageOnLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.defaultDisplayImageOptions(options);

        ImageLoaderConfiguration imageLoaderConfig = builder.build();

        // ImageLoader has to be initialized here before any displayImage or loadImage call, such
        // as those in loadShareImage and the dialogs below.
        ImageLoader.getInstance().init(imageLoaderConfig);

        VKSdk.initialize(this);
        mobileId = UUID.randomUUID().toString();
        Log.d("App", "mobile_id (google instanceid) = " + mobileId);

        YandexMetricaConfig metricaConfig = YandexMetricaConfig.newConfigBuilder(getString(R.string.api_key_yandex_appmetrica)).build();

        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), metricaConfig);

        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);

        // With 0, isTimeoutExpired stays true until updateTimestamp or setNotificationCount is called.
        lastTimestamp = 0L;

        // Subscribes to process-wide start and stop events, which call onMoveToForeground and
        // onMoveToBackground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        CFBFirebaseMessagingService.sendTokenToServer(this);

        Realm.init(this);

        // The connection is asynchronous; its result arrives in onInstallReferrerSetupFinished.
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        installReferrerClient.startConnection(this);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK is handled: the referrer string goes to Analytics.saveReferrerUrl and the
        // connection is closed. Other response codes do nothing, and if reading the referrer
        // throws, the exception is printed and endConnection is skipped.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    Analytics.saveReferrerUrl(this, installReferrerClient.getInstallReferrer().getInstallReferrer());
                    installReferrerClient.endConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    InstallReferrerClient installReferrerClient;


    /**
     * When the whole app leaves the foreground, a logged-in user's two daily alarms are cancelled
     * and registered again through cancelAllAlarms.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        if (isLoggedIn()) {
            cancelAllAlarms(this);
        }
    }

    /**
     * On return to the foreground the alarms are only cancelled, so this class keeps them
     * registered only while the app is in the background.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (isLoggedIn()) {
            cancelAlarms(this);
        }
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isLoggedIn() {
        return getAuthToken() != null;
    }

    /**
     * True only when the offline section is enabled in config and the user's offline_showcases
     * preference, true by default, has not been turned off.
     */
    public boolean isOfflineShowcasesEnabled() {
        if (!isOfflineSectionEnabled()) {
            return false;
        }
        return sharedPreferences.getBoolean("offline_showcases", true);
    }

    /**
     * Reads the show flag of the offline main control from the cached config; any exception along
     * the chain, such as a missing section, yields false.
     */
    public boolean isOfflineSectionEnabled() {
        try {
            if (isLoggedIn()) {
                return AppConfigCache.getSection(SectionType.OFFLINE_SECTION).getControls().getOfflineMain().getShow();
            } else {
                return AppConfigCache.getSection(SectionType.OFFLINE_SECTION).getControls().getOfflineMain().getShow();
            }
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Country id 1 is the default country. For a logged-in user whose profile has a country, that
     * id is compared; otherwise the stored user_country (0 when unset) is. A non-numeric profile
     * country_id throws NumberFormatException.
     */
    public boolean isInDefaultCountry() {
        if (isLoggedIn() && profile != null && !TextUtils.isEmpty(profile.country_id)) {
            int profileCountryId = Integer.parseInt(profile.country_id);
            return profileCountryId == 1;
        } else {
            return getUserCountry() == 1;
        }
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isFirstRun() {
        SharedPreferences prefs = instance.getApplicationContext().getSharedPreferences("firstrun", Context.MODE_PRIVATE);
        return prefs.getBoolean("run", true);
    }

    /**
     * Example: with lastTimestamp at T, this is false until T + 300000 ms and true from that
     * moment on.
     */
    public boolean isTimeoutExpired() {
        return System.currentTimeMillis() >= lastTimestamp + 5 * 60 * 1000;
    }

    /**
     * Clears the unread-notification count and marks the timeout as expired.
     */
    public void resetNotificationCount() {
        notificationCount = 0;
        resetTimestamp();
    }

    public void resetTimestamp() {
        lastTimestamp = 0L;
    }

    public void updateTimestamp() {
        lastTimestamp = System.currentTimeMillis();
    }

    /**
     * The receiver intent is the same for every id, so only the request code tells the two alarms
     * apart. cancelAlarms therefore has to pass the same ids that scheduleAlarms used.
     * FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same id.
     */
    private static PendingIntent createAlarmIntent(Context context, int id) {
        Intent intent = new Intent(context, NotificationStartServiceReceiver.class);
        return PendingIntent.getBroadcast(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Cancels both daily alarms, ids 100 and 101; a missing AlarmManager is ignored.
     */
    public static void cancelAlarms(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (am != null) {
            am.cancel(createAlarmIntent(context, 100));
            am.cancel(createAlarmIntent(context, 101));
        }
    }

    public boolean getBooleanPref(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * A token already saved under SAFETYNET_TOKENT is reused with no network call. Otherwise, when
     * Google Play services are available, an attestation runs with a new 16-byte nonce and the API
     * key from resources. On success the JWS result is kept in the field and saved; on failure it
     * is only logged and the field is left as it was. The result arrives asynchronously, so
     * safetyNetToken may still be null when this returns.
     */
    public void requestSafetyNet(Activity activity) {

        String token = instance.getStringPref("SAFETYNET_TOKENT");
        if (token != null) {
            safetyNetToken = token;
        } else {
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);

            if (result == ConnectionResult.SUCCESS) {
                byte[] nonce = generateRandomBytes();
                SafetyNetClient client = SafetyNet.getClient(this);
                Task<SafetyNetApi.AttestationResponse> task = client.attest(nonce, getString(R.string.api_key_safetynet_attestation));
                task.addOnSuccessListener(
                        new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                            @Override
                            public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
                                Log.i("App", "SafetyNet attestation API success");

                                safetyNetToken = attestationResponse.getJwsResult();
                                instance.setStringPref("SAFETYNET_TOKENT", safetyNetToken);
                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<SafetyNetApi.AttestationResponse>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<SafetyNetApi.AttestationResponse> task) {
                                Log.i("App", "SafetyNet attestation API complete: ");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                Log.e("App", "SafetyNet attestation API error: " + e.getMessage());
                            }
                        });

            } else {
                Log.e("App", "SafetyNet - GooglePlayServices Not Available");
            }
        }
    }

    public void setNotificationCount(int notificationCount) {
        // Setting the count also restarts the five-minute timeout.
        this.notificationCount = notificationCount;
        updateTimestamp();
    }

    public int getCountry() {
        return sharedPreferences.getInt("country", 0);
    }

    /**
     * AbortException is ignored and null shows the generic oops text. Any other throwable is first
     * recorded in Crashlytics and logged. For either HttpException type, code 404 shows the
     * generic text and other codes show the exception message; other throwables show their own
     * message. Example: a 500 response shows its message, a 404 shows cfb_alert_oops_error. A
     * throwable with a null message shows nothing, because showError skips null.
     */
    public void showExceptionDialog(Context context, Throwable t, DialogInterface.OnDismissListener onDismissListener) {
        if (t != null && !(t instanceof AbortException)) {
            FirebaseCrashlytics.getInstance().recordException(t);
            Log.e("ShowException", t.getMessage(), t);
            if (t instanceof HttpException || t instanceof retrofit2.HttpException) {
                if (t instanceof HttpException) {
                    HttpException httpexception = (HttpException) t;
                    if (httpexception.code() != 404) {
                        showError(context, t.getMessage(), onDismissListener);
                    } else {
                        showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
                    }
                } else {
                    retrofit2.HttpException httpexception = (retrofit2.HttpException) t;
                    if (httpexception.code() != 404) {
                        showError(context, t.getMessage(), onDismissListener);
                    } else {
                        showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
                    }
                }
            } else {
                // ошибка
                showError(context, t.getMessage(), onDismissListener);
            }
        } else if (t == null) {
            showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
        }
    }

    public String getStringPref(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * Cancels both alarms and then registers them again through scheduleAlarms with new random
     * minutes; when the notification bell is disabled they stay cancelled.
     */
    public static void cancelAllAlarms(Context context) {
        cancelAlarms(context);
        scheduleAlarms(context);
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Does nothing when the notification bell is disabled in config. Otherwise it registers two
     * inexact, daily repeating wake-up alarms, id 100 at 12:xx and id 101 at 19:xx, each with its
     * own random minute.
     */
    public static void scheduleAlarms(Context context) {
        if (!AppConfigCache.isNotificationBellEnabled()) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (am != null) {
            // getAlarmTimeMillis moves a trigger time that has already passed to the next day, so
            // neither alarm is delivered right away.
            long when = getAlarmTimeMillis(true);
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, when, DateUtils.DAY_IN_MILLIS,
                    createAlarmIntent(context, 100));
            when = getAlarmTimeMillis(false);
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, when, DateUtils.DAY_IN_MILLIS,
                    createAlarmIntent(context, 101));
        }
    }

    /**
     * Example: noon=true with a random minute of 37 gives 12:37:00 today, or tomorrow if that time
     * has passed. Milliseconds are not cleared and keep the current value.
     */
    private static long getAlarmTimeMillis(boolean noon) {
        Calendar calendar = Calendar.getInstance();
        if (noon) {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 19);
        }
        calendar.set(Calendar.MINUTE, randomMinute());
        calendar.set(Calendar.SECOND, 0);
        // With <=, a time equal to now is also moved to the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    public void setOfflineShowcases(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("offline_showcases", value);
        editor.apply();
    }

    /**
     * Returns null only when the key is absent, so isLoggedIn depends on the key's presence, not
     * on its content.
     */
    public String getAuthToken() {
        String key = "auth_token";
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getString(key, "");
        } else {
            return null;
        }
    }

    /**
     * A null message shows nothing; otherwise it is logged and shown in the same message box that
     * errors use.
     */
    public void showPromoMessage(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        if (message != null) {
            Log.e("PromoMessage", message);
            showMessageBox(context, null, message, onDismissListener);
        }
    }

    /**
     * Writes country, the key getCountry reads, asynchronously through apply.
     */
    public void setCountry(int countryId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("country", countryId);
        editor.apply();
    }


    /**
     * Emits cachedBitmap at once when it is set. Otherwise it loads the share image from the
     * images base URL and hands the emitter to ImageLoadListener. The stream is composed with a
     * transformer built from the given context.
     */
    public Observable<NullableValue<Bitmap>> loadShareImage(Context context) {
        return Observable.<NullableValue<Bitmap>>create(emitter -> {
            if (cachedBitmap != null) {
                emitter.onNext(new NullableValue<>(cachedBitmap));
                emitter.onComplete();
            } else {
                ImageLoader.getInstance().loadImage(
                        App.instance.getImageUrl(getString(R.string.share_pin_url)),
                        new ImageLoadListener(this, emitter)
                );
            }
        }).compose(Utils.lifecycleTransformer(context));
    }

    public void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * -6666 marks an unset value, so a stored -6666 also reads as null; any other id comes back as
     * a decimal string.
     */
    public String getChosenCountryId() {
        SharedPreferences prefs = instance.getApplicationContext().getSharedPreferences("chosenCounry", Context.MODE_PRIVATE);
        Long chosenId = prefs.getLong("ID", -6666);
        if (chosenId == -6666) return null;
        else return chosenId.toString();
    }

    public void setLeftMenuHotItems(LeftMenuHotItems leftMenuHotItems) {
        this.leftMenuHotItems = leftMenuHotItems;
    }

    /**
     * Same mapping as showExceptionDialog: AbortException is silent, null and HTTP 404 give the
     * generic oops text, and anything else shows its own message.
     */
    public void showException(Context context, Throwable t, DialogInterface.OnDismissListener onDismissListener) {
        if (t != null && !(t instanceof AbortException)) {
            FirebaseCrashlytics.getInstance().recordException(t);
            Log.e("ShowException", t.getMessage(), t);
            if (t instanceof HttpException || t instanceof retrofit2.HttpException) {
                if (t instanceof HttpException) {
                    HttpException httpexception = (HttpException) t;
                    if (httpexception.code() != 404) {
                        showError(context, t.getMessage(), onDismissListener);
                    } else {
                        showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
                    }
                } else {
                    retrofit2.HttpException httpexception = (retrofit2.HttpException) t;
                    if (httpexception.code() != 404) {
                        showError(context, t.getMessage(), onDismissListener);
                    } else {
                        showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
                    }
                }
            } else {
                // ошибка
                showError(context, t.getMessage(), onDismissListener);
            }
        } else if (t == null) {
            showError(context, AppConfigCache.toFormatString("cfb_alert_oops_error"), onDismissListener);
        }
    }

    /**
     * A null message is dropped without a dialog; the title passed on is always null.
     */
    public void showError(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        if (message != null) {
            Log.e("ShowError", message);
            showMessageBox(context, null, message, onDismissListener);
        }
    }

    /**
     * Logs an analytics event, then builds the dialog from dialog_shops_on_my_way. The positive
     * button must exist in that layout; the image, title and message views are optional and are
     * filled from config only when present.
     */
    public void showShopsOnMyWayDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        Analytics.logUserEvent(this, "offline_shop_soon_see");

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shops_on_my_way, null);

        TextView positiveButton = view.findViewById(R.id.buttonPositive);
        positiveButton.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));

        if (view.findViewById(R.id.image) != null) {
            ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_offline_shop_info_banner_image"), (ImageView) view.findViewById(R.id.image));
        }

        if (view.findViewById(R.id.bannerTitle) != null) {
            ((TextView) view.findViewById(R.id.bannerTitle)).setText(AppConfigCache.toFormatString("cfb_offline_shop_info_banner_title"));
        }

        if (view.findViewById(R.id.bannerMessage) != null) {
            ((TextView) view.findViewById(R.id.bannerMessage)).setText(AppConfigCache.toFormatString("cfb_offline_shop_info_banner_message"));
        }

        Actions.showDialog(context, view, null, null, onDismissListener);
    }

    /**
     * The layout must contain bannerMessage as a ClickableTextView and buttonPositive; the message
     * is set as HTML and the OK label comes from config.
     */
    public void showMessageBox(Context context, String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_success_msgbox, null);
        ClickableTextView messageView = view.findViewById(R.id.bannerMessage);
        TextView okButton = view.findViewById(R.id.buttonPositive);
        okButton.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        messageView.setHtml(message);
        Actions.showDialog(context, view, null, null, onDismissListener);
    }

    /**
     * Appends filename to the images_url resource; a null or empty filename gives null instead of
     * the bare base URL.
     */
    public String getImageUrl(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            return getString(R.string.images_url) + filename;
        } else {
            return null;
        }
    }

    /**
     * For a logged-in user the action runs at once and any older pending action is dropped.
     * Otherwise the action is stored, replacing any earlier one, and the login screen is opened;
     * onLoginResult runs it later.
     */
    public void requireLoginThen(Activity activity, Runnable action) {
        if (!App.instance.isLoggedIn()) {
            pendingAction = action;
            Actions.openLoginForResult(activity);
        } else {
            pendingAction = null;
            action.run();
        }
    }

    public void onLoginResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 8 with RESULT_OK runs the action. Any result of code 8 clears it, so it
        // runs at most once; results of other screens (such as a sign-in provider's, which reach
        // the login screen itself) leave it waiting.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK && pendingAction != null) {
                pendingAction.run();
            }
            pendingAction = null;
        }
    }

    /**
     * Stores the profile, null included, and passes it to Analytics.setUserProfile.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        if (profile != null) {
            TextUtils.isEmpty(profile.email);
        }
        Analytics.setUserProfile(this, profile);
    }

    public String getGoogleAdId(Context context) {
        final String id = googleAdId;
        Log.d("App", String.format("getGoogleAdId() returns %s", id != null ? id : "null"));
        return id;
    }

    /**
     * Writes to the chosenCounry file that getChosenCountryId reads. A null id fails on unboxing;
     * the exception is swallowed and the previous value stays.
     */
    public void saveChosenCountry(Long countryId) {
        try {
            SharedPreferences prefs = instance.getApplicationContext().getSharedPreferences("chosenCounry", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("ID", countryId);
            editor.commit();
        } catch (Exception ignore) {
        }
    }

    /**
     * Circular avatar, transparent while loading, gray placeholder for an empty URI. RGB_565 uses
     * two bytes per pixel and has no alpha.
     */
    public DisplayImageOptions avatarGrayOptions = new DisplayImageOptions.Builder()
            .displayer(new CircleBitmapDisplayer())
            .showImageOnLoading(android.R.color.transparent)
            .showImageForEmptyUri(R.drawable.ic_avatar_gray)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Same as avatarGrayOptions except that an empty URI shows the regular avatar placeholder.
     */
    public DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .displayer(new CircleBitmapDisplayer())
            .showImageOnLoading(android.R.color.transparent)
            .showImageForEmptyUri(R.drawable.ic_avatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
