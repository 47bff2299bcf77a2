// Stands in for an internal task of the AppsFlyer SDK version the app was built with (the served
// 6.13.0 has an unrelated class of this name): its step that runs a queued runnable, under its R8
// name, runs it.
package com.appsflyer.internal.r8;

public final class AFj1lSDK {
    public static void b(AFj1lSDK task, Runnable runnable) {
        runnable.run();
    }

    /** Its other step under R8's name: runs the queued runnable too. */
    public static void d(AFj1lSDK task, Runnable runnable) {
        runnable.run();
    }

    /** Its step that runs a queued runnable (R8 name e). */
    public static void e(AFj1lSDK task, Runnable runnable) {
        runnable.run();
    }
}
