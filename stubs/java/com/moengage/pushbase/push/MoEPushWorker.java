// Stands in for the MoEngage push module's worker service (not served): it receives a rich
// notification's cleared and dismiss intents; dismiss cancels the notification, both are logged.
package com.moengage.pushbase.push;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.moengage.core.manager.logger.Logger2;

public class MoEPushWorker extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger2.info("MoEPushWorker " + intent.getAction() + " " + intent.getStringExtra("gcm_campaign_id"));
            if ("ACTION_DISMISS".equals(intent.getAction())) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                        .cancel(intent.getIntExtra("MOE_NOTIFICATION_ID", -1));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
