// Stands in for an internal task of the AppsFlyer SDK version the app was built with: the served
// 6.13.0 keeps its class of this name internal, so the merged runnables take this one. Its steps,
// under their R8 names, do nothing.
package com.appsflyer.internal.r8;

public final class AFd1bSDK {
    public static void a(AFd1bSDK task, Throwable error, String message) {
    }

    public static void c(AFd1bSDK task) {
    }

    public static void d(AFd1bSDK task) {
    }
}
