// Stands in for an internal receiver step of the AppsFlyer SDK version the app was built with
// (the served 6.13.0's class of this name has no such step): it does nothing with the intent.
package com.appsflyer.internal.r8;

import android.content.Context;
import android.content.Intent;

public final class AFb1tSDK {
    public static void a(AFb1tSDK receiver, Context context, Intent intent) {
    }
}
