package com.moengage.inapp.internal;

/** What an in-app's view is sized from: the screen's size and the status bar's height (pixels). */
public class InAppViewParams {
    public final InAppStateHelper.ScreenDimensions screenDimensions;
    public final int statusBarHeight;

    public InAppViewParams(InAppStateHelper.ScreenDimensions screenDimensions, int statusBarHeight) {
        this.screenDimensions = screenDimensions;
        this.statusBarHeight = statusBarHeight;
    }
}
