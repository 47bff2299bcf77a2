// Stands in for the MoEngage core's SDK state store (core module, not served): the stand-in SDK is
// always enabled; whether the device is registered, the app version seen and whether the install was
// tracked are kept in the app's preferences, which a data clearing empties. MoEngage's servers are
// not rebuilt, so a device add call is not sent and fails.
package com.moengage.core.manager.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.model.response.DeviceAddResult;
import com.moengage.core.model.FeatureStatus;

public class SharedPrefsManager {
    public static final SharedPrefsManager instance = new SharedPrefsManager();
    public static final SharedPrefsManager INSTANCE = instance;
    public static final Companion Companion = new Companion();

    /** The store for an instance (one here), under the 11.x name. */
    public static final class Companion {
        public SharedPrefsManager getInstance(Context context, SdkConfig config) {
            return instance;
        }
    }

    public FeatureStatus getFeatureStatus() {
        return new FeatureStatus(true);
    }

    private long lastInAppShownTime;

    /** When an in-app was last shown, as stored (0: never). */
    public synchronized long getLastInAppShownTime() {
        return lastInAppShownTime;
    }

    public synchronized void storeLastInAppShownTime(long time) {
        lastInAppShownTime = time;
    }

    public SdkInfo getSdkInfo(Context context, SdkConfig config) {
        return new SdkInfo(new FeatureStatus(true));
    }

    public CoreRepository getRepository(Context context, SdkConfig config) {
        return new CoreRepository(context);
    }

    public Preferences getPreferences(Context context, SdkConfig config) {
        return new Preferences(context);
    }

    public static final class Preferences {
        private final SharedPreferences preferences;

        Preferences(Context context) {
            preferences = context.getApplicationContext().getSharedPreferences("moe_core", Context.MODE_PRIVATE);
        }

        /** The event names left out of tracking, as stored; null when none are. */
        public java.util.Set<String> getExclusionSet() {
            return preferences.getStringSet("exclusion_set", null);
        }

        public boolean isSessionEnabled() {
            return preferences.getBoolean("session_enabled", false);
        }

        public void clearPreferences() {
            preferences.edit().clear().apply();
        }
    }

    public static final class SdkInfo {
        private final FeatureStatus featureStatus;

        SdkInfo(FeatureStatus featureStatus) {
            this.featureStatus = featureStatus;
        }

        public FeatureStatus getFeatureStatus() {
            return featureStatus;
        }

        public SdkStatus getSdkStatus() {
            return new SdkStatus();
        }
    }

    /** The core's key-value storage (the SDK's preferences). */
    public Storage getStorage(Context context, SdkConfig config) {
        return new Storage(context);
    }

    public static final class Storage {
        private final SharedPreferences preferences;

        Storage(Context context) {
            preferences = context.getApplicationContext().getSharedPreferences("moe_core", Context.MODE_PRIVATE);
        }

        public long getLong(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        public void putLong(String key, long value) {
            preferences.edit().putLong(key, value).apply();
        }

        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }

    public static final class SdkStatus {
        public final boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class CoreRepository {
        private final SharedPreferences preferences;

        CoreRepository(Context context) {
            preferences = context.getApplicationContext().getSharedPreferences("moe_core", Context.MODE_PRIVATE);
        }

        public SdkStatus getSdkStatus() {
            return new SdkStatus();
        }

        public void storeDeviceRegistrationState(boolean registered) {
            preferences.edit().putBoolean("device_registered", registered).apply();
        }

        public boolean isDeviceRegistered() {
            return preferences.getBoolean("device_registered", false);
        }

        public void storeAppVersion(int version) {
            preferences.edit().putInt("app_version", version).apply();
        }

        public int getStoredAppVersion() {
            return preferences.getInt("app_version", 0);
        }

        public boolean isInstallTracked() {
            return preferences.getBoolean("install_tracked", false);
        }

        public void setInstallTracked(boolean tracked) {
            preferences.edit().putBoolean("install_tracked", tracked).apply();
        }

        public DeviceAddResult deviceAdd() {
            return new DeviceAddResult(false, null);
        }
    }
}
