// Stands in for the Truecaller SDK (a sign-in service, not served and not rebuilt). There is no
// Truecaller app to verify with, so the SDK is never usable and the login screens fall back to
// the mobile number and OTP path.
package com.truecaller.android.sdk;

public final class TruecallerSDK {

    private static final TruecallerSDK INSTANCE = new TruecallerSDK();

    private TruecallerSDK() {
    }

    public static TruecallerSDK getInstance() {
        return INSTANCE;
    }

    /** Whether a Truecaller sign-in can be offered: never. */
    public boolean isUsable() {
        return false;
    }
}
