// Stand-in for Fabric (io.fabric.sdk.android.Fabric): starts kits (here the Twitter sign-in kit) and hands them out.
// Sign-in stand-in: nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Context context) {
        this.context = context;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (singleton == null) {
            singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        // Kits passed to a later call are also started and added here, whereas Fabric keeps the
        // kits of its first call and ignores the kits of later calls.
        for (Kit kit : kits) {
            kit.start(singleton.context);
            singleton.kits.put(kit.getClass(), kit);
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }

    /** The started kit of that class, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> cls) {
        return singleton != null ? cls.cast(singleton.kits.get(cls)) : null;
    }
}
