// Stands in for Play Billing's client (the served library keeps its BillingClientImpl package-private;
// billing is a service that is not rebuilt): no Play Store billing service is bound here, so service stays
// null and the state 0 (disconnected); whatever runs through it answers "service disconnected", never paid.
package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzki;
import com.google.android.gms.internal.play_billing.zzlq;

import app.ui.observer.LogSink;
import purchase.ResponseHandler;

public final class BillingClientImpl {
    public final Object lock = new Object();
    public final Context context;
    public final String libraryVersion = "7.1.1";
    public final long timeoutMillis = 30000L;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int state;
    /** The store's billing service; none is bound here. */
    public volatile zzan service;
    public boolean subscriptionsSupported;
    public int highestInAppLevel;
    public boolean supportsLevel21, supportsLevel20, supportsLevel19, supportsLevel17, supportsLevel16,
            supportsLevel15, supportsLevel14, supportsLevel9, supportsLevel6;
    public ConnectionStateListener connectionListener;
    public final EventLogger logger = (LogSink) log -> Log.d("BillingClient", "billing log: " + log);

    public BillingClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setState(int state) {
        synchronized (lock) {
            if (this.state != 3) {
                this.state = state;
            }
        }
    }

    /** Logs a failed operation with its error code. */
    public void logFailure(int errorCode, int operation, BillingResult result) {
        logFailureWithDetails(errorCode, operation, result, null);
    }

    public void logFailureWithDetails(int errorCode, int operation, BillingResult result, String details) {
        com.google.android.gms.internal.play_billing.zzke info = zzki.zzc()
                .zzn(result.getResponseCode()).zzm(result.getDebugMessage()).zzo(errorCode);
        if (details != null) {
            info.zza(details);
        }
        logEvent((zzlq) zzlq.zzc().zzm((zzki) info.zzf()).zzf());
        Log.d("BillingClient", "operation " + operation + " failed: " + result);
    }

    public void logEvent(zzlq event) {
        ((LogSink) logger).log(event);
    }

    /** Starts a purchase flow: with no store service bound it ends at once, disconnected. */
    public ResultHolder launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        BillingResult result = com.android.billingclient.api.b_2.k;
        logFailure(2, 2, result);
        return new ResultHolder(result.getDebugMessage(), result.getResponseCode(), new java.util.ArrayList());
    }

    /** Logs the failure and tells the listener its result. */
    public void notifyFailure(ResponseListener listener, BillingResult result, int errorCode, Exception error) {
        logFailureWithDetails(errorCode, 9, result, error == null ? null : ErrorUtils.describe(error));
        ((ResponseHandler) listener).onResponse(result);
    }
}
