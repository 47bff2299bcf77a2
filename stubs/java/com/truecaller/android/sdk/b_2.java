package com.truecaller.android.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the Truecaller SDK's error reply under its R8 name (the SDK is not served; sign-in
 * is not rebuilt): [a] its code, [b] its message, read by verification.BaseVerificationCallback.
 */
public final class b_2 {
    @SerializedName("code")
    public int a;
    @SerializedName("message")
    public String b = "";
}
