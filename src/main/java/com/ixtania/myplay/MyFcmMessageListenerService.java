package com.ixtania.myplay;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtania.myplay.activity.util.AppLogger;

import com.moengage.firebase.MoEFireBaseHelper;

import app.analytics.sdk.core.AnalyticsManager;

/**
 * Keeps the device's push (FCM) token and reports it to the app's event SDK ({@link AnalyticsManager}):
 * when Firebase hands out a new one, and again when the signed-in user changes, so the token goes
 * with that user. Push messages are handed to MoEngage's push module.
 */
public class MyFcmMessageListenerService extends FirebaseMessagingService {

    private static final String PREFS = "fcm_listener";
    private static final String KEY_TOKEN = "token";

    /** Asks Firebase for the current token and reports it. */
    public static void init(Application application) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> onToken(application, token));
    }

    @Override
    public void onNewToken(@NonNull String token) {
        onToken(this, token);
    }

    /** A push message goes to MoEngage's push module, which shows it as a notification. */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        MoEFireBaseHelper.getInstance().passPushPayload(this, remoteMessage.getData());
    }

    /** Reports the kept token again, now for the user who is signed in. */
    public static void updateUserIdentity(Context context) {
        String token = prefs(context).getString(KEY_TOKEN, null);
        if (!TextUtils.isEmpty(token)) {
            AnalyticsManager.getInstance().updateFcmToken(token);
        }
    }

    /** Keeps a token handed out by Firebase (directly or through MoEngage) and reports it. */
    static void onToken(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AppLogger.logDebug("MyFcmMessageListenerService", "push token received");
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
        AnalyticsManager.getInstance().updateFcmToken(token);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
