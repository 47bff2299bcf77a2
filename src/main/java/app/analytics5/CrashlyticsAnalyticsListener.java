package app.analytics5;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

import xc.b_2;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public b_2 crashlyticsHandler;
    public b_2 otherHandler;

    @Override
    public final void onMessageTriggered(int messageType, Bundle bundle) {
        // Locale.US keeps the ID formatting the same on every device locale.
        Locale locale = Locale.US;
        String format = String.format(locale, "Analytics listener received message. ID: %d, Extras: %s", messageType, bundle);

        // Level 2 is Log.VERBOSE. The message is formatted even when it is not logged.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }

        String name = bundle.getString("name");
        b_2 handler;
        // A message without a name is logged only, then dropped.
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            // Missing params become an empty bundle, so that event goes to otherHandler.
            if (params == null) {
                params = new Bundle();
            }

            // The event's "_o" origin decides which handler receives it.
            if ("clx".equals(params.getString("_o"))) {
                handler = crashlyticsHandler;
            } else {
                handler = otherHandler;
            }
            // If the chosen handler is unset, the event is dropped without notice.
            if (handler != null) {
                handler.b(params, name);
            }
        }
    }
}
