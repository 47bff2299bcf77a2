package com.ixtania.myplay.activity.util;

/** Analytics Constants labels sent with analytics events; toString gives the label. */
public enum AnalyticsConstants {
    contentType("contentType");

    private final String value;

    AnalyticsConstants(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
