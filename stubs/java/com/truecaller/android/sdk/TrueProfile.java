package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller SDK's verified profile (the SDK is not served; sign-in is not
 * rebuilt): the token and nonce the verification callbacks (verification/*) stamp on it.
 */
public class TrueProfile {
    public String accessToken;
    public String requestNonce;
}
