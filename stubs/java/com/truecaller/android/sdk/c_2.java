package com.truecaller.android.sdk;

import android.app.Activity;

/**
 * Stand-in for the Truecaller SDK's screen step under its R8 name (sign-in SDK, not rebuilt): a tap
 * that leaves the SDK's screen closes the activity it runs in.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a(Activity activity) {
        activity.finish();
    }
}
