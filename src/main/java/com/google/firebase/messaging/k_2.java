package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

/**
 * Firebase Messaging's notification-open step under its R8 name: {@code a} takes a clicked
 * notification's intent (logged: the analytics event it would send needs Firebase's analytics
 * connector, which the app does not wire).
 */
public final class k_2 {
    public static void a(Intent intent) {
        Log.d("FirebaseMessaging", "notification opened: " + (intent == null ? null : intent.getExtras()));
    }
}
