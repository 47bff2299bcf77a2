package pc;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Firebase's AnalyticsConnector under its R8 name, as Crashlytics' analytics listener implements
 * its listener: a_3.a is onMessageTriggered.
 */
public final class a_2 {
    private a_2() {
    }

    public interface a_3 extends AnalyticsConnector.AnalyticsConnectorListener {
        void a(int messageType, Bundle bundle);

        @Override
        default void onMessageTriggered(int id, Bundle extras) {
            a(id, extras);
        }
    }
}
