/*
 * Routes Firebase analytics connector messages to one of two event receivers. Each message is
 * logged at verbose level, then the event name and parameters are read from the bundle and the
 * receiver is picked by the parameters' origin value.
 */
package app.analytics5;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public AnalyticsEventReceiver crashlyticsHandler;
    public AnalyticsEventReceiver otherHandler;

    @Override
    public final void onMessageTriggered(int messageType, Bundle bundle) {
        Locale locale = Locale.US;
        String format = String.format(locale, "Analytics listener received message. ID: %d, Extras: %s", messageType, bundle);

        // Level 2 is Log.VERBOSE, so the line is written only when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }

        String name = bundle.getString("name");
        AnalyticsEventReceiver handler;
        // Messages without a name are dropped.
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                // An empty bundle replaces missing parameters so the origin lookup and the
                // receiver never get null.
                params = new Bundle();
            }

            // The event's "_o" origin decides which handler receives it.
            if ("clx".equals(params.getString("_o"))) {
                handler = crashlyticsHandler;
            } else {
                handler = otherHandler;
            }
            // When the chosen receiver is unset, the event is discarded without error.
            if (handler != null) {
                handler.onEvent(name, params);
            }
        }
    }
}
