// Stand-in for Twitter Kit (com.twitter.sdk.android.Twitter): the kit passed to Fabric.with, holding the app's keys.
// Sign-in stand-in: no network.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

/**
 * Holds only the config, unlike Twitter Kit's class, which also groups its sub-kits.
 */
public class Twitter extends Kit {
    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        if (authConfig == null) {
            throw new IllegalArgumentException("TwitterAuthConfig must not be null.");
        }
        this.authConfig = authConfig;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }
}
