/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {}

    /** No device is a test device of the plain ad service. */
    public boolean isTestDevice(android.content.Context context) { return false; }

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
