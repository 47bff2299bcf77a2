package com.moengage.inapp.internal.model;

/** What in-app display timing rests on: the global delay between in-apps (s), when one was last shown, and now (ms). */
public class InAppConfig {
    public final long globalDelay;
    public final long lastInAppShownTime;
    public final long currentTime;

    public InAppConfig(long globalDelay, long lastInAppShownTime, long currentTime) {
        this.globalDelay = globalDelay;
        this.lastInAppShownTime = lastInAppShownTime;
        this.currentTime = currentTime;
    }
}
