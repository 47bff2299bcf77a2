package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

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

    /** An item made a favourite (an artist followed): logged as AppboyEvents' favourite. */
    public static void addFavoriteEvent(Context context, AppboyAnalytics event, MediaType mediaType, Object mediaItem, Object details) {
        AppboyEvents.logFavouritedItem(context, AppboyEvents.FAVOURITED, mediaType, mediaItem, details);
    }

    /** A favourite taken back (an artist unfollowed). */
    public static void removeFavoriteAttribute(Context context, AppboyAnalytics event, MediaType mediaType, Object details, Object tag) {
        AppboyEvents.logUnfavorite(context, AppboyEvents.FAVOURITED, mediaType, details, tag);
    }
}
