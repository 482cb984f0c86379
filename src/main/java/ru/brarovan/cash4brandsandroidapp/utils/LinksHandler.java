/*
 * Static entry points that hand a link to Actions.openUrlOrDeeplink. The private constructor keeps
 * the class from being instantiated.
 */
package ru.brarovan.cash4brandsandroidapp.utils;

import android.app.Activity;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;

/**
 * Opens a link from a banner or menu item: an app deeplink in the app, any other URL through the
 * chooser (Actions.openUrlOrDeeplink).
 */
public final class LinksHandler {
    private LinksHandler() {
    }

    public static void openLink(Activity activity, String url) {
        Actions.openUrlOrDeeplink(activity, url, false);
    }

    /**
     * Has the same effect as openLink and also passes false as the third argument.
     */
    public static void handleLink(Activity activity, String url) {
        openLink(activity, url);
    }
}
