package com.ixtania.myplay;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtania.myplay.activity.util.AppLogger;

import com.moengage.firebase.MoEFireBaseHelper;

import app.analytics.sdk.core.AnalyticsManager;
import push.token.LocalTokenRepository;
import push.token.PushProvider;
import push.token.TokenRepositoryWrapper;
import sdk.core.SdkRegistry;

/**
 * Keeps the device's push (FCM) token in the SDK's token store (push.token) and reports it to the
 * app's event SDK ({@link AnalyticsManager}):
 * when Firebase hands out a new one, and again when the signed-in user changes, so the token goes
 * with that user. Push messages are handed to MoEngage's push module.
 */
public class MyFcmMessageListenerService extends FirebaseMessagingService {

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
        String token = tokens(context).getToken();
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
        PushProvider tokens = tokens(context);
        if (tokens.isEnabled()) {
            tokens.setToken(token);
        }
        AnalyticsManager.getInstance().updateFcmToken(token);
    }

    /** The SDK's push token store, of its default instance. */
    private static PushProvider tokens(Context context) {
        return new TokenRepositoryWrapper(new LocalTokenRepository(context.getApplicationContext(), SdkRegistry.INSTANCE.getDefaultInstance()));
    }
}
