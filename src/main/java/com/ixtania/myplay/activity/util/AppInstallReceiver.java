/*
 * Broadcast receiver that reads the "referrer" string extra from each received intent, hands it to
 * AnalyticsTracker.trackInstallReferrer and logs it, then logs once more.
 */
package com.ixtania.myplay.activity.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppInstallReceiver extends BroadcastReceiver {

    public void handleReferrer(Context context, Intent intent){
        // getStringExtra yields null when the extra is absent, and that null is passed on
        // unchanged.
        String referrerString = intent.getStringExtra("referrer");
        AnalyticsTracker.trackInstallReferrer(context, referrerString);
        AppLogger.logInfo("YEES", "IT WORKS!!! "+referrerString);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReferrer(context, intent);
        AppLogger.logInfo("YES", "IT WORKS!!");

    }
}
