/*
 * Handles a newly received Mi push token while holding a shared lock. Every non-empty token is
 * first posted to the registered listeners on the main thread. The token is then compared with the
 * stored one. Only when it has changed is it saved, the push service is recorded as MI_PUSH, and
 * the core device-add manager is asked to register the OEM token. The static initialiser creates
 * both the singleton and the lock.
 */
package com.moengage.mi.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.mi.MiModule;
import com.moengage.mi.listener.PushListener;

import java.util.List;

public final class TokenHandler {

    public static final TokenHandler instance;
    /**
     * Makes processPushToken run one call at a time, so two threads cannot both pass the change
     * check before either one saves its token.
     */
    private static final Object lock;

    private final void notifyListeners(String token) {
        new Handler(Looper.getMainLooper()).post(new TokenListenerNotifier(token));
    }

    public final void processPushToken(Context context, String token, String registeredBy) {
        synchronized (lock) {
            Logger.v("MiPush_2.2.00_TokenHandler processPushToken() : Token: " + token + ", Registered By: " + registeredBy);
            // An empty token ends processing here: listeners are not notified and nothing is
            // stored.
            if (MoEUtils.isEmptyString(token)) {
                Logger.w("MiPush_2.2.00_TokenHandler processPushToken() : Passed push token is empty no processing required.");
            } else {
                // Listeners hear about every non-empty token, even one equal to the stored token.
                instance.notifyListeners(token);
                PushStorage pushStorage = MiRepositoryProvider.INSTANCE.getRepository(context);
                // Example: with A stored, receiving A gives false and only the log in the else
                // branch runs; receiving B saves B and registers it.
                if (new TokenChangeChecker().isTokenChanged(pushStorage.getPushToken(), token)) {
                    Logger.v("MiPush_2.2.00_TokenHandler processPushToken() : Will try to send token to server. Token: " + token);


                    MoEDispatcher dispatcher = MoEDispatcher.getInstance(context);


                    // The token is saved before registration is requested, so the registration
                    // sends it, and the same value is skipped on later calls.
                    pushStorage.setPushToken(token);
                    // The service name is saved together with the token it applies to.
                    pushStorage.setPushService("MI_PUSH");
                    dispatcher.getDeviceAddManager().registerOemPushToken(context);
                } else {
                    Logger.v("MiPush_2.2.00_TokenHandler processPushToken() : Token already sent to server. Need not resend again.");
                }
            }
        }
    }

    private TokenHandler() {
    }

    static {
        TokenHandler tokenHandler = new TokenHandler();
        instance = tokenHandler;
        lock = new Object();
    }

    private static final class TokenListenerNotifier implements Runnable {
        final String token;

        TokenListenerNotifier(String token) {
            this.token = token;
        }

        public final void run() {
            try {
                List<PushListener> registry = MiModule.registry.get().getListeners();
                // Each listener has its own try block, so an exception in one listener does not
                // skip the rest.
                for (PushListener pl: registry) {
                    try {
                        pl.onTokenReceived(this.token);
                    } catch(Exception e) {
                        Logger.e("MiPush_2.2.00_TokenHandler notifyListeners() : ", e);
                    }
                }
            } catch (Exception e) {
                Logger.e("MiPush_2.2.00_TokenHandler notifyListeners: Exception: ", e);
            }
        }
    }
}
