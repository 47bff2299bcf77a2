// Stands in for an internal sensor listener of the AppsFlyer SDK version the app was built with (the
// served 6.13.0 has no class of this name): its step that takes one sensor reading, under its R8 name,
// keeps nothing.
package com.appsflyer.internal;

import android.hardware.SensorEvent;

public final class AFj1hSDK {
    public static void a(AFj1hSDK listener, SensorEvent event) {
    }
}
