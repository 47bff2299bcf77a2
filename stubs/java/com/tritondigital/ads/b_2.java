/* Stand-in for the Triton Digital ads SDK (not served), under the names the player calls it by:
 * the ad loader. A plain ad service with no inventory: every request ends in onAdLoadingError. */
package com.tritondigital.ads;

import android.os.Handler;
import android.os.Looper;

public class b_2 {

    /** No ad to serve for the request. */
    public static final int ERROR_NO_INVENTORY = 3;

    /** Told the outcome of a request. */
    public interface a_2 {
        void onAdLoaded(b_2 loader, android.os.Bundle ad);

        void onAdLoadingError(b_2 loader, int errorCode);
    }

    private a_2 listener;

    /** The listener of this loader's requests. */
    public void j(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void h(d_2 request) {
        final a_2 target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadingError(this, ERROR_NO_INVENTORY));
        }
    }
}
