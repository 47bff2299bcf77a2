package xc;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

/**
 * Crashlytics' AnalyticsEventReceiver under its R8 name: b hears one analytics event, its
 * parameters and name (onEvent).
 */
public interface b_2 extends AnalyticsEventReceiver {
    void b(Bundle params, String name);

    @Override
    default void onEvent(String name, Bundle params) {
        b(params, name);
    }
}
