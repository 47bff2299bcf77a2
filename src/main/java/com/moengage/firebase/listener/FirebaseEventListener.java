package com.moengage.firebase.listener;

import com.google.firebase.messaging.RemoteMessage;
import com.moengage.core.manager.logger.Logger2;

/**
 * Use this if your need to be notified of a new token or a non-MoEngage payload
 */
public class FirebaseEventListener {

    /**
     * Log prefix joining the module name, a version and the class name.
     */
    private final String tag = "FCM_5.0.01_FirebaseEventListener";

    /**
     * Callback function for every new token
     * <br>To get a new registration id/Firebase token listen /register this listener
     *
     * @param token Firebase registration id/ Token
     */
    public void onTokenAvailable2(String token) {
        // the token itself is not written to the log
        Logger2.log(tag + " onTokenAvailable() : token received");
    }

    /**
     * Callback for any non-MoEngage messages
     * <br>You need to integrate the same with your other push services
     *
     * @param remoteMessage A data type for incoming messages for Firebase Cloud Messaging.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the whole message object; override to forward the payload to other push handlers.
        Logger2.log(tag + " onNonMoEngageMessageReceived() : remoteMessage: "
                + remoteMessage);
    }
}
