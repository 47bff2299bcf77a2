/*
 * Probes the billing service for the highest API level that supports subscriptions and in-app
 * items, stores the outcome as flags on the client, and reports to the ConnectionRequest. The
 * client's lock guards only reads and writes of state and service; the remote probes run outside
 * it, so state is checked for 3 both before and after them. On success the state becomes 2, the
 * connection listener is told whether level 21 is supported, and b_2.j is reported. On any failure
 * the state becomes 0 and b_2.a is reported with an error code. Logging happens before the result
 * and cannot stop it.
 */
package app.billing;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzki;
import com.google.android.gms.internal.play_billing.zzlo;
import com.google.android.gms.internal.play_billing.zzlq;

import app.ui.observer.LogSink;

import util.BundleFactory;

import java.util.concurrent.Callable;

public final class SubscriptionSupportChecker implements Callable {
    public final ConnectionRequest request;

    public SubscriptionSupportChecker(ConnectionRequest connectionRequest) {
        this.request = connectionRequest;
    }

    @Override
    public final Object call() {
        int previousState;
        Bundle extraParams;
        int responseCode;
        boolean logDirectly;
        int errorCode;
        String errorDetails;
        ConnectionRequest connectionRequest = this.request;
        synchronized (connectionRequest.client.lock) {
            BillingClientImpl billingClientImpl = connectionRequest.client;
            // State 3 ends the check at once, with no state change, log or onResult.
            if (billingClientImpl.state == 3) {
                return null;
            }
            // Kept to choose the logging path at the end: a previousState other than 1 sets
            // logDirectly.
            previousState = billingClientImpl.state;
        }
        if (!TextUtils.isEmpty(null)) {
            extraParams = BundleFactory.create("accountName", null);
            BillingClientImpl billingClientImpl = connectionRequest.client;
            zze.zzc(extraParams, billingClientImpl.libraryVersion, billingClientImpl.timeoutMillis);
        } else {
            extraParams = null;
        }
        try {
            zzan service;
            synchronized (connectionRequest.client.lock) {
                service = connectionRequest.client.service;
            }
            // Without a service the request gets b_2.k right away and the method returns, skipping
            // the logging block below.
            if (service == null) {
                BillingClientImpl billingClientImpl = connectionRequest.client;
                billingClientImpl.setState(0);
                com.android.billingclient.api.BillingResult serviceDisconnected = com.android.billingclient.api.b_2.k;
                billingClientImpl.logFailure(119, 6, serviceDisconnected);
                connectionRequest.onResult(serviceDisconnected);
                return null;
            }
            String packageName = connectionRequest.client.context.getPackageName();
            // Probe API levels downwards until one supports subscriptions.
            int subsLevel = 23;
            // This initial value only satisfies definite assignment; the loop starts at 23 and
            // always assigns it at least once.
            responseCode = 3;
            while (true) {
                // Levels 23 down to 3 are tried, up to 21 remote calls. If none answers 0, the
                // level is set to 0 so the flag below is false. Example: 23 answers nonzero and 22
                // answers 0, so subsLevel is 22 and subscriptions count as supported.
                if (subsLevel < 3) {
                    subsLevel = 0;
                    break;
                }
                responseCode = extraParams == null ? service.zzy(subsLevel, packageName, "subs") : service.zzc(subsLevel, packageName, "subs", extraParams);
                if (responseCode == 0) {
                    zze.zzk("BillingClient", "highestLevelSupportedForSubs: ".concat(String.valueOf(subsLevel)));
                    break;
                }
                subsLevel--;
            }
            connectionRequest.client.subscriptionsSupported = subsLevel >= 3;
            // Error code 9 marks no subscription support and 1 marks support; 36 below can
            // overwrite either.
            if (subsLevel < 3) {
                zze.zzk("BillingClient", "In-app billing API does not support subscription on this device.");
                errorCode = 9;
            } else {
                errorCode = 1;
            }
            int inAppLevel = 23;
            // Unlike the loop above, highestInAppLevel is written only when a level answers 0, so
            // if none does it keeps whatever value it held before.
            while (true) {
                if (inAppLevel < 3) {
                    break;
                }
                // responseCode keeps the last in-app answer, and it alone decides success below; a
                // device without subscriptions still succeeds if some in-app level answers 0.
                responseCode = extraParams == null ? service.zzy(inAppLevel, packageName, "inapp") : service.zzc(inAppLevel, packageName, "inapp", extraParams);
                if (responseCode == 0) {
                    connectionRequest.client.highestInAppLevel = inAppLevel;
                    zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: ".concat(String.valueOf(inAppLevel)));
                    break;
                }
                inAppLevel--;
            }
            BillingClientImpl billingClientImpl = connectionRequest.client;
            // Each flag is a threshold on one value: a highest level of 17 sets the flags for 17,
            // 16, 15, 14, 9 and 6 and clears those for 19, 20 and 21.
            int highestLevel = billingClientImpl.highestInAppLevel;
            billingClientImpl.supportsLevel21 = highestLevel >= 21;
            billingClientImpl.supportsLevel20 = highestLevel >= 20;
            billingClientImpl.supportsLevel19 = highestLevel >= 19;
            billingClientImpl.supportsLevel17 = highestLevel >= 17;
            billingClientImpl.supportsLevel16 = highestLevel >= 16;
            billingClientImpl.supportsLevel15 = highestLevel >= 15;
            billingClientImpl.supportsLevel14 = highestLevel >= 14;
            billingClientImpl.supportsLevel9 = highestLevel >= 9;
            billingClientImpl.supportsLevel6 = highestLevel >= 6;
            if (highestLevel < 3) {
                zze.zzl("BillingClient", "In-app billing API version 3 is not supported on this device.");
                errorCode = 36;
            }
            // State is checked again under the lock because the probes ran without it; a state of
            // 3 set in the meantime returns with no onResult.
            if (responseCode == 0) {
                ConnectionStateListener listener;
                synchronized (connectionRequest.client.lock) {
                    if (connectionRequest.client.state == 3) {
                        return null;
                    }
                    logDirectly = previousState != 1;
                    connectionRequest.client.setState(2);
                    listener = connectionRequest.client.connectionListener != null ? connectionRequest.client.connectionListener : null;
                }
                // The listener is called after the lock is released.
                if (listener != null) {
                    listener.onConnected(connectionRequest.client.supportsLevel21);
                }
            } else {
                logDirectly = previousState != 1;
                connectionRequest.client.setState(0);
            }
            errorDetails = null;
        } catch (Exception e) {
            logDirectly = previousState != 1;
            zze.zzm("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            int failureCode = 101;
            if (!(e instanceof DeadObjectException)) {
                failureCode = e instanceof RemoteException ? 100 : e instanceof SecurityException ? 102 : 42;
            }
            errorDetails = failureCode == 42 ? ErrorUtils.describe(e) : null;
            connectionRequest.client.setState(0);
            errorCode = failureCode;
            // Forcing 6 sends this path to the failure branch below.
            responseCode = 6;
        }
        // Each logging attempt is wrapped in catches for Throwable, so a logging error never
        // prevents onResult from being called.
        if (responseCode == 0) {
            try {
                // When logDirectly is set, the log entry is built here and handed to the logger;
                // otherwise the client logs an event built with code 6.
                if (logDirectly) {
                    EventLogger logger = connectionRequest.client.logger;
                    zzlo listBuilder = zzlq.zzc();
                    zzke infoBuilder = zzki.zzc();
                    infoBuilder.zzn(0);
                    listBuilder.zza(infoBuilder);
                    zzlq log = (zzlq) listBuilder.zzf();
                    ((LogSink) logger).log(log);
                } else {
                    BillingClientImpl billingClientImpl = connectionRequest.client;
                    try {
                        billingClientImpl.logEvent(ErrorUtils.createLogEvent(6));
                    } catch (Throwable logError) {
                        zze.zzm("BillingClient", "Unable to log.", logError);
                    }
                }
            } catch (Throwable th) {
                zze.zzm("BillingClient", "Unable to log.", th);
            }
            connectionRequest.onResult(com.android.billingclient.api.b_2.j);
        } else {
            // The failure log carries b_2.a's code and message, the errorCode, and the exception
            // text for code 42 only.
            com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.a;
            try {
                if (logDirectly) {
                    zzke infoBuilder = zzki.zzc();
                    infoBuilder.zzn(result.getResponseCode());
                    infoBuilder.zzm(result.getDebugMessage());
                    infoBuilder.zzo(errorCode);
                    if (errorDetails != null) {
                        infoBuilder.zza(errorDetails);
                    }
                    EventLogger logger = connectionRequest.client.logger;
                    zzlo listBuilder = zzlq.zzc();
                    listBuilder.zzm((zzki) infoBuilder.zzf());
                    zzlq log = (zzlq) listBuilder.zzf();
                    ((LogSink) logger).log(log);
                } else {
                    BillingClientImpl billingClientImpl = connectionRequest.client;
                    billingClientImpl.logFailureWithDetails(errorCode, 6, result, errorDetails);
                }
            } catch (Throwable th) {
                zze.zzm("BillingClient", "Unable to log.", th);
            }
            connectionRequest.onResult(com.android.billingclient.api.b_2.a);
        }
        return null;
    }
}
