/* Stand-in for the Triton Digital ads SDK (not served), under the names the player calls it by:
 * the ad tracking calls. The stand-in serves no ads, so there is nothing to report. */
package com.tritondigital.ads;

import android.os.Bundle;

public final class a_2 {

    private a_2() {
    }

    /** Reports a playback event ("firstQuartile", "complete" ...) of the ad. */
    public static void d(Bundle ad, String event) {
    }
}
