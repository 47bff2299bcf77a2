package com.ixtania.myplay.activity.util;

import android.os.SystemClock;

/** When the last page (fragment screen) started, for the pages that report their start. */
public final class ScreenStateHelper {

    private static long lastStartedAt;

    private ScreenStateHelper() {
    }

    public static void onFragmentStarted() {
        lastStartedAt = SystemClock.elapsedRealtime();
    }
}
