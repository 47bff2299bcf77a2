/* Stand-in for the Triton Digital ads SDK (not served): an ad as the loader hands it over. The
 * stand-in serves no ads, so there is no impression to report. */
package com.tritondigital.ads;

import android.os.Bundle;

public final class Ad {

    private Ad() {
    }

    public static void trackImpression(Bundle ad) {
    }
}
