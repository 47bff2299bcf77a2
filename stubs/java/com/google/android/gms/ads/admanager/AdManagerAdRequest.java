/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Builder builder) { super(builder); }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
