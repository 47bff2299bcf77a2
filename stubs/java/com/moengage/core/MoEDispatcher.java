// Stands in for the MoEngage core's dispatcher of the 10.x SDK (core module, not served): its device
// registration, which would send an OEM push token to MoEngage's servers (not rebuilt), logs it.
package com.moengage.core;

import android.content.Context;

public class MoEDispatcher {
    private static MoEDispatcher instance;

    private final DeviceRegistration deviceRegistration = new DeviceRegistration();

    public static synchronized MoEDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDispatcher();
        }
        return instance;
    }

    public DeviceRegistration getDeviceAddManager() {
        return deviceRegistration;
    }

    public static final class DeviceRegistration {
        public void registerOemPushToken(Context context) {
            Logger.v("MoEDispatcher registerOemPushToken() : no MoEngage server to register with");
        }
    }
}
