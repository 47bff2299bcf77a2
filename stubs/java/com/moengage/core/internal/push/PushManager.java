// Stands in for the MoEngage core's push module holder (MoEngage Android SDK, core module, not
// served): the push modules' handlers the core finds on the classpath (push base, FCM, Xiaomi,
// push templates). None of those SDK modules registers one here, so each stays null.
package com.moengage.core.internal.push;

import android.content.Context;

public final class PushManager {
    /** The push base module's handler. */
    public static AppOpenHandler b;
    /** The FCM module's handler. */
    public static TokenHandler c;
    /** The Xiaomi push module's handler. */
    public static ModuleHandler d;
    /** The push templates module's handler. */
    public static AppOpenHandler e;

    private PushManager() {
    }

    public interface AppOpenHandler {
        void onAppOpen(Context context);
    }

    public interface TokenHandler {
        void registerForPushToken(Context context);

        void initialiseModule(Context context);
    }

    public interface ModuleHandler {
        void onAppOpen(Context context);

        void initialiseModule(Context context);
    }
}
