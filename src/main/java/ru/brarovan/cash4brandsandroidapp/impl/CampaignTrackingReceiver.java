/*
 * Receives broadcasts without acting on them, since both the constructor and onReceive are empty.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public CampaignTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
