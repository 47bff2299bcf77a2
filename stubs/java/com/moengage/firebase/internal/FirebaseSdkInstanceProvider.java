// Stands in for the MoEngage Firebase module's instance provider (not served): one
// configuration per process, enabled as the SDK is by default.
package com.moengage.firebase.internal;

import android.content.Context;

public class FirebaseSdkInstanceProvider {

    private static FirebaseSdkInstanceProvider instance;
    private final Config config = new Config();

    public static synchronized FirebaseSdkInstanceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseSdkInstanceProvider();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public boolean isEnabled() {
            return true;
        }
    }
}
