/*
 * Sends app analytics events to Firebase Analytics and Yandex Metrica through static helpers that
 * all end in logEngineEvent, which picks the engine and builds its parameters. A static user id,
 * set by setUserProfile, is added to every Yandex event and to Firebase events sent through
 * logUserEvent. A referrer string kept in private shared preferences by saveReferrerUrl is parsed
 * into key/value pairs and merged into every Yandex event. Events read whatever user id and
 * referrer are current when they are logged, so setUserProfile and saveReferrerUrl must run first
 * for their data to be attached.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class Analytics {

    public static enum Engine {
        FIREBASE,
        YANDEX
    };

    /**
     * Filled on the first getPreferences call with the preferences of whichever Context came
     * first, and then reused for all later calls.
     */
    private static SharedPreferences cachedPreferences;
    /**
     * Held only in memory: it is null until setUserProfile receives a profile, and it is shared by
     * every logging call.
     */
    private static String userId;

    public static void init(Context context) {
    }

    /**
     * Logs to Firebase only; the user_id parameter is sent just when a profile has been set.
     */
    public static void logUserEvent(Context context, String eventName) {
        if (userId != null) {
            logEngineEvent(context, Engine.FIREBASE, eventName, "user_id", userId);
        } else {
            logEngineEvent(context, Engine.FIREBASE, eventName, null, null);
        }
    }

    public static void logEngineEvent(Context context, Engine engine, String eventName, String argName, String argValue) {
        Log.d("Analytics", "logEvent, engine = " + engine.name() + ", eventName = " + eventName);
        if (Engine.FIREBASE == engine) {
            Bundle bundle = new Bundle();
            // A parameter is added only when both name and value are non-null; otherwise Firebase
            // gets an empty bundle.
            if (argName != null && argValue != null) {
                bundle.putString(argName, argValue);
            }
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(eventName, bundle);
        } else if (Engine.YANDEX == engine) {
            // Parameters are added in order referrer, then user_id, then the argument, so later
            // puts win on a clash; a referrer containing user_id=x is replaced by the real id when
            // one is set.
            Map<String, Object> map = new HashMap<>(parseReferrerParams(getReferrerUrl(context)));
            if (userId != null) {
                map.put("user_id", userId);
            }
            if (argName != null && argValue != null) {
                map.put(argName, argValue);
            }
            YandexMetrica.reportEvent(eventName, map);
        }
    }

    public static void logEventToAllEngines(Context context, String eventName) {
        // Yandex is logged before Firebase, and neither call gets an extra parameter.
        logEngineEvent(context, Engine.YANDEX, eventName, null, null);
        logEngineEvent(context, Engine.FIREBASE, eventName, null, null);
    }

    public static void setUserProfile(Context context, Profile profile) {
        if (profile != null) {
            userId = profile.id.toString();
        } else {
            userId = null;
        }
        // A null id clears both the Firebase user id and the app_user_id property.
        FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserId(userId);
        FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserProperty("app_user_id", userId);
    }

    public static void logSignUp(Context context, String method) {
        logEngineEvent(context, Engine.FIREBASE, "sign_up", "sign_up_method", method);
        logEngineEvent(context, Engine.YANDEX, "complete_registration", "registration_method", method);
    }

    public static void logLogin(Context context, String method) {
        // Login events reuse the sign-up parameter names, with the same method value sent to both
        // engines.
        logEngineEvent(context, Engine.FIREBASE, "login", "sign_up_method", method);
        logEngineEvent(context, Engine.YANDEX, "login", "registration_method", method);
    }

    public static void logLogout(Context context) {
        logEventToAllEngines(context, "logout");
    }

    public static void logCheckScanClick(Context context) {
        logEngineEvent(context, Engine.YANDEX, "check_scan_click", null, null);
    }

    public static void logCheckScanOfProductClick(Context context) {
        logEngineEvent(context, Engine.YANDEX, "check_scan_of_product_click", null, null);
    }

    public static void logCheckScanOfShopClick(Context context) {
        logEngineEvent(context, Engine.YANDEX, "check_scan_of_shop_click", null, null);
    }

    public static void logShopOfflineSee(Context context) {
        logEngineEvent(context, Engine.YANDEX, "shop_offline_see", null, null);
    }

    public static void logProductOfflineSee(Context context) {
        logEngineEvent(context, Engine.YANDEX, "product_offline_see", null, null);
    }

    public static void logInstallOnce(Context context) {
        // The flag makes this a one-time event per install: on first launch it is false, so both
        // events are logged and the flag is set; later calls do nothing.
        if (!getPreferences(context).getBoolean("is_install_event_logged", false)) {
            logEngineEvent(context, Engine.FIREBASE, "install", null, null);
            logEngineEvent(context, Engine.YANDEX, "install", null, null);
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putBoolean("is_install_event_logged", true);
            // commit writes synchronously, so the flag is stored before this method returns.
            editor.commit();
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        if (cachedPreferences == null) {
            cachedPreferences = context.getSharedPreferences("cashforbrands_analytics", Context.MODE_PRIVATE);
        }
        return cachedPreferences;
    }

    public static void saveReferrerUrl(Context context, String referrerUrl) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        // A null referrer removes the stored value, so later Yandex events carry no referrer
        // parameters.
        if (referrerUrl != null) {
            editor.putString("referrer_url", referrerUrl);
            Map<String, String> referrerParams = parseReferrerParams(referrerUrl);
            for (Map.Entry<String, String> entry: referrerParams.entrySet()) {
                // Each referrer pair becomes a Firebase user property of the same name.
                FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserProperty(entry.getKey(), entry.getValue());
            }
            YandexMetrica.reportReferralUrl(referrerUrl);
        } else {
            editor.remove("referrer_url");
        }
        editor.commit();
    }

    public static String getReferrerUrl(Context context) {
        return getPreferences(context).getString("referrer_url", null);
    }

    // Splits a query-style string ("k1=v1&k2=v2") into URL-decoded key/value pairs
    private static Map<String, String> parseReferrerParams(String referrerUrl) {
        Map<String, String> result = new HashMap<>();
        // Null or empty input gives an empty map, so callers can merge the result without checks.
        if (TextUtils.isEmpty(referrerUrl)) {
            return result;
        }
        String[] params = referrerUrl.split("&");
        for (String param: params) {
            int equalPosition = param.indexOf('=');
            // Requiring '=' after position 0 drops pieces with no '=' and pieces with an empty
            // key, while an empty value is kept; "src=a%20b&bad&=x&k=" gives {src: "a b", k: ""},
            // and for a repeated key the last value wins.
            if (equalPosition > 0) {
                String encodedKey = param.substring(0, equalPosition);
                String encodedValue = param.substring(equalPosition + 1);
                String key;
                String value;
                try {
                    key = URLDecoder.decode(encodedKey, "UTF-8");
                    value = URLDecoder.decode(encodedValue, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    // A pair that fails to decode is skipped, and the rest of the string is still
                    // parsed.
                    continue;
                }
                result.put(key, value);
            }
        }
        return result;
    }

}
