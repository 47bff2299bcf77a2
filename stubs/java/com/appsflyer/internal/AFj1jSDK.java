// Stands in for an internal task of the AppsFlyer SDK version the app was built with (the served
// 6.13.0 has no such class): its scheduled step, under the R8 name the runnable calls, does nothing.
package com.appsflyer.internal;

public final class AFj1jSDK {
    public static void b(AFj1jSDK task) {
    }
}
