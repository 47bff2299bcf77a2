package com.ixtania.myplay.activity.util;

import android.content.Context;

/** Appboy Analytics labels sent with analytics events; toString gives the label. */
public enum AppboyAnalytics {
    PARA_FAVOURITED("PARA_FAVOURITED"),
    PARA_SPOTLIGHT_CLICKED("PARA_SPOTLIGHT_CLICKED");

    private final String value;

    AppboyAnalytics(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /** Sends the label as an event with the given value. */
    public static void addEvent(Context context, AppboyAnalytics event, String value) {
        AppboyEvents.logStringEvent(context, event.toString(), value);
    }
}
