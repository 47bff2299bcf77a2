package com.ixtania.myplay.activity.player;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.ixtania.myplay.activity.util.AppLogger;

/**
 * Brings the home-screen player widgets up to date with the player: started whenever the playing
 * track or its state changes, and told "stop_service" when the player stops. Each widget is told
 * to redraw; the service ends when it has done so.
 */
public class PlayerUpdateWidgetService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !"stop_service".equals(intent.getStringExtra("command"))) {
            updateWidgets();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void updateWidgets() {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            if (manager == null) {
                return;
            }
            for (android.appwidget.AppWidgetProviderInfo info : manager.getInstalledProviders()) {
                ComponentName provider = info.provider;
                if (provider != null && getPackageName().equals(provider.getPackageName())) {
                    int[] ids = manager.getAppWidgetIds(provider);
                    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
                    update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                    sendBroadcast(update);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
