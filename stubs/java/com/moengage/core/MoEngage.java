// Stands in for MoEngage's MoEngage entry class (MoEngage Android SDK, not served), under the R8
// member names the app calls: Builder.h = configureNotificationMetaData, f = configureTrackingOptOut,
// g = configureLogs; b = initialise. It keeps the built configuration (the notification icons go to SdkConfig); nothing is sent
// anywhere.
package com.moengage.core;

import android.app.Application;
import android.util.Log;

import com.moengage.core.g.e_2;
import com.moengage.core.g.g_2;
import com.moengage.core.g.i_2;

public class MoEngage {

    private static MoEngage initialised;

    private final Application application;
    private final String appId;
    private final i_2 notificationConfig;
    private final e_2 optOutConfig;
    private final g_2 logConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.notificationConfig = builder.notificationConfig;
        this.optOutConfig = builder.optOutConfig;
        this.logConfig = builder.logConfig;
    }

    /** Whether the app is in the foreground (its process has a started activity). */
    public static boolean isAppForeground() {
        return androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    /** Makes this the SDK's configuration. */
    public static void b(MoEngage moEngage) {
        initialised = moEngage;
        SdkConfig.getInstance().appId = moEngage.appId;
        if (moEngage.notificationConfig != null) {
            SdkConfig.getInstance().notificationConfig.getIconConfig()
                    .setIcons(moEngage.notificationConfig.smallIcon, moEngage.notificationConfig.largeIcon);
        }
        Log.d("MoEngage", "initialised for app id " + moEngage.appId);
    }

    public static class Builder {
        private final Application application;
        private final String appId;
        private i_2 notificationConfig;
        private e_2 optOutConfig;
        private g_2 logConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder h(i_2 config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder f(e_2 config) {
            this.optOutConfig = config;
            return this;
        }

        public Builder g(g_2 config) {
            this.logConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
