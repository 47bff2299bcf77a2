package com.moengage.inapp.internal;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen the in-apps are drawn on: its size and its status bar's height, read before a build. */
public final class InAppStateHelper {
    /** The screen's width and height in pixels. */
    public static class ScreenDimensions {
        public final int width;
        public final int height;

        public ScreenDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static ScreenDimensions screenDimensions;
    private static int statusBarHeight;

    private InAppStateHelper() {
    }

    /** Reads the current screen size and status bar height (they change with rotation). */
    public static synchronized void initViewDimensions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDimensions = new ScreenDimensions(metrics.widthPixels, metrics.heightPixels);
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static synchronized ScreenDimensions getScreenDimensions(Context context) {
        if (screenDimensions == null) initViewDimensions(context);
        return screenDimensions;
    }

    public static synchronized int getStatusBarHeight(Context context) {
        if (screenDimensions == null) initViewDimensions(context);
        return statusBarHeight;
    }
}
