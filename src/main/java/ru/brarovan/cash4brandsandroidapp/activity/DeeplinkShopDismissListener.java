/*
 * Closes the deeplink shop details activity when the dialog it listens to is dismissed, so closing
 * the dialog also leaves the screen.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.DialogInterface;

class DeeplinkShopDismissListener implements DialogInterface.OnDismissListener {
    final DeeplinkShopDetailsActivity activity;

    DeeplinkShopDismissListener(DeeplinkShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
