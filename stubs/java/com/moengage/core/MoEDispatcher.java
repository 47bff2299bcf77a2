// Stands in for the MoEngage core's dispatcher of the 10.x SDK (core module, not served): it holds
// the core's device registration (DeviceAddManager).
package com.moengage.core;

import android.content.Context;

import com.moengage.core.internal.device.DeviceAddManager;

public class MoEDispatcher {
    private static MoEDispatcher instance;

    private final DeviceAddManager deviceAddManager = new DeviceAddManager();

    public static synchronized MoEDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDispatcher();
        }
        return instance;
    }

    public DeviceAddManager getDeviceAddManager() {
        return deviceAddManager;
    }
}
