// Stands in for an internal task of the AppsFlyer SDK version the app was built with (the served
// 6.13.0 has an unrelated interface of this name): its step that receives the app set id, under
// its R8 name, keeps nothing.
package com.appsflyer.internal.r8;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AFd1xSDK {
    public static void a(AFd1xSDK task, AppSetIdInfo info) {
    }
}
