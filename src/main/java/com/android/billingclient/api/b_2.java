package com.android.billingclient.api;

/**
 * Play Billing's table of the client's own results (the R8 name its callers use; the served library keeps
 * its table package-private): a(code, message) makes a result, the fields are the results the client gives
 * itself.
 */
public final class b_2 {
    /** Billing is unavailable. */
    public static final BillingResult a = a(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    /** An internal error. */
    public static final BillingResult i = a(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");
    /** The service connected. */
    public static final BillingResult j = a(BillingClient.BillingResponseCode.OK, "");
    /** No service is connected. */
    public static final BillingResult k = a(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    /** The service did not answer in time. */
    public static final BillingResult l = a(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private b_2() {
    }

    public static BillingResult a(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
