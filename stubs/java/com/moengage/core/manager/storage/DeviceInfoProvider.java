// Stands in for the MoEngage core's device and app info (core module, not served): the app's version
// code from the package manager.
package com.moengage.core.manager.storage;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceInfoProvider {
    private static final DeviceInfoProvider instance = new DeviceInfoProvider();
    public static final Companion Companion = new Companion();

    /** The event names left out of tracking. */
    private java.util.Set<String> exclusionSet = java.util.Collections.emptySet();

    public static final class Companion {
        public DeviceInfoProvider getInstance() {
            return instance;
        }
    }

    public void setExclusionSet(java.util.Set<String> exclusionSet) {
        this.exclusionSet = exclusionSet;
    }

    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    public AppMeta getAppMeta(Context context) {
        try {
            return new AppMeta((int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return new AppMeta(0);
        }
    }

    public static final class AppMeta {
        private final int versionCode;

        AppMeta(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
