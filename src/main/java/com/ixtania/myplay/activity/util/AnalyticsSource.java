package com.ixtania.myplay.activity.util;

/** Analytics Source labels sent with analytics events; toString gives the label. */
public enum AnalyticsSource {
    OfflineMusic("Offline Music");

    private final String value;

    AnalyticsSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
