package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.content.Context;

/**
 * The social sign-in's view of the screens: whether one of them is in front and whether the user
 * left it for another app, so a sign-in handed to a provider's app is known to be waited on
 * rather than dropped. A new sign-in starts from {@link #reset}.
 */
public final class SocialAuthManager {

    private static SocialAuthManager instance;

    private boolean inFront;
    private boolean leftForAnotherApp;

    private SocialAuthManager() {
    }

    public static synchronized SocialAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new SocialAuthManager();
        }
        return instance;
    }

    public void onActivityResumed() {
        inFront = true;
        leftForAnotherApp = false;
    }

    public void onActivityStopped() {
        inFront = false;
    }

    /** The user is leaving activity (home key, another app) when leaving is true. */
    public void onUserLeaveHint(boolean leaving, Activity activity) {
        leftForAnotherApp = leaving;
    }

    public void reset() {
        inFront = false;
        leftForAnotherApp = false;
    }
}
