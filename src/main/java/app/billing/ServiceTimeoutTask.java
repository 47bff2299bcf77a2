/*
 * Resets the request's client to state 0, logs a failure with codes 24 and 6, then hands the b_2.l
 * result to the request, so the state is already reset when the request's callback runs.
 */
package app.billing;

public final class ServiceTimeoutTask implements Runnable {
    public final ConnectionRequest request;

    public ServiceTimeoutTask(ConnectionRequest connectionRequest) {
        this.request = connectionRequest;
    }

    @Override
    public final void run() {
        BillingClientImpl billingClientImpl = this.request.client;
        billingClientImpl.setState(0);
        com.android.billingclient.api.BillingResult timeoutResult = com.android.billingclient.api.b_2.l;
        billingClientImpl.logFailure(24, 6, timeoutResult);
        this.request.onResult(timeoutResult);
    }
}
