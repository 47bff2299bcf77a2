package com.ixtania.myplay.activity.util;

/** Analytics Button labels sent with analytics events; toString gives the label. */
public enum AnalyticsButton {
    FavoriteButton("Favorite Button");

    private final String value;

    AnalyticsButton(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
