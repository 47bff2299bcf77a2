// Stands in for Play Billing's service connection (package-private in the served library): the client it
// connects and the app's setup listener, told the connection's result.
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class ConnectionRequest {
    public final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public ConnectionRequest(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onResult(BillingResult result) {
        listener.onBillingSetupFinished(result);
    }
}
