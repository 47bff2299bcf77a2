/* Stand-in for the Facebook mediation adapter of the Google Mobile Ads SDK (not served): only the
 * builder of the extras a request carries for it. */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookAdapter {

    public static final class FacebookExtrasBundleBuilder {
        private boolean nativeBanner;

        public FacebookExtrasBundleBuilder setNativeBanner(boolean nativeBanner) {
            this.nativeBanner = nativeBanner;
            return this;
        }

        public Bundle build() {
            Bundle extras = new Bundle();
            extras.putBoolean("native_banner", nativeBanner);
            return extras;
        }
    }
}
