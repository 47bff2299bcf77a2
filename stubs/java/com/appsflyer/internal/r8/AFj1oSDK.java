// Stands in for an internal task of the AppsFlyer SDK version the app was built with (the served
// 6.13.0 has an unrelated class of this name): its step that receives the app's context, under its
// R8 name, keeps nothing.
package com.appsflyer.internal.r8;

import android.content.Context;

public final class AFj1oSDK {
    public static void a(AFj1oSDK task, Context context) {
    }
}
