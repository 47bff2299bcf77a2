/*
 * Sends one request for a SkuRequest's token to the billing service and reports the outcome only
 * through the listener; call returns null on every path. The service reference is read under the
 * client's lock and then used outside it. A missing service and each thrown exception go to
 * notifyFailure with their own constants, while a returned Bundle becomes a BillingResult for
 * onResponse.
 */
package app.billing;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import purchase.ResponseHandler;

import java.util.concurrent.Callable;

public final class PurchaseHistoryFetcher implements Callable {
    public final BillingClientImpl billingClient;
    public final ResponseListener listener;
    public final SkuRequest skuRequest;

    public PurchaseHistoryFetcher(BillingClientImpl billingClientImpl, ResponseListener responseListener, SkuRequest skuRequest) {
        this.billingClient = billingClientImpl;
        this.listener = responseListener;
        this.skuRequest = skuRequest;
    }

    @Override
    public final Object call() {
        Bundle response;
        zzan service;
        BillingClientImpl billingClientImpl = this.billingClient;
        ResponseListener responseListener = this.listener;
        SkuRequest request = this.skuRequest;
        try {
            synchronized (billingClientImpl.lock) {
                service = billingClientImpl.service;
            }
            // With no bound service, report b_2.k with code 119 and stop before any remote call.
            if (service == null) {
                billingClientImpl.notifyFailure(responseListener, com.android.billingclient.api.b_2.k, 119, null);
                return null;
            }
            String packageName = billingClientImpl.context.getPackageName();
            String token = request.token;
            String libraryVersion = billingClientImpl.libraryVersion;
            long timeoutMillis = billingClientImpl.timeoutMillis;
            Bundle bundle = new Bundle();
            zze.zzc(bundle, libraryVersion, timeoutMillis);
            response = service.zzd(9, packageName, token, bundle);
        } catch (DeadObjectException e) {
            billingClientImpl.notifyFailure(responseListener, com.android.billingclient.api.b_2.k, 28, e);
            return null;
        } catch (Exception e) {
            billingClientImpl.notifyFailure(responseListener, com.android.billingclient.api.b_2.i, 28, e);
            return null;
        }
        // The result is built from two values read out of the returned Bundle under the
        // BillingClient tag.
        com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.a(zze.zzb(response, "BillingClient"), zze.zzh(response, "BillingClient"));
        ((ResponseHandler) responseListener).onResponse(result);
        return null;
    }
}
