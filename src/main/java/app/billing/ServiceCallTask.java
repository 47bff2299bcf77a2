/*
 * Makes one service call with a type and a token and returns its Bundle. Every failure becomes an
 * error Bundle instead of being thrown, so the caller always gets a Bundle back. The service is
 * read under the client's lock and called outside it.
 */
package app.billing;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final BillingClientImpl billingClient;
    public final String token;
    public final String type;

    /**
     * Takes type before token; swapping the two strings would still compile but would send them in
     * the wrong order.
     */
    public ServiceCallTask(BillingClientImpl billingClient, String type, String token) {
        this.billingClient = billingClient;
        this.type = type;
        this.token = token;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        BillingClientImpl billingClientImpl = this.billingClient;
        String type = this.type;
        String token = this.token;
        try {
            zzan service;
            synchronized (billingClientImpl.lock) {
                service = billingClientImpl.service;
            }
            bundle = service == null ? zze.zzn(com.android.billingclient.api.b_2.k, 119) : service.zzf(3, billingClientImpl.context.getPackageName(), type, token, null);
        } catch (DeadObjectException e) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.k, 5, ErrorUtils.describe(e));
        } catch (Exception e) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.i, 5, ErrorUtils.describe(e));
        }
        return bundle;
    }
}
