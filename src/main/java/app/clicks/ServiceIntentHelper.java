/*
 * Builds a PendingIntent that starts a foreground service.
 */
package app.clicks;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

public final class ServiceIntentHelper {
    public static PendingIntent createForegroundServicePendingIntent(Service service, int requestCode, Intent intent) {
        // The service acts as the context, and the flags are a fixed value.
        return PendingIntent.getForegroundService(service, requestCode, intent, 67108864);
    }
}
