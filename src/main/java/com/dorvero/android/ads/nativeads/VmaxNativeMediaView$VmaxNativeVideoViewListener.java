/*
 * Callbacks that the media view fires when its video goes full screen, returns to inline, or is
 * clicked through.
 */
package com.dorvero.android.ads.nativeads;

public interface VmaxNativeMediaView$VmaxNativeVideoViewListener
{
    public abstract void didVideoInteracted();

    public abstract void onVideoMaximised();

    public abstract void onVideoMinimized();
}
