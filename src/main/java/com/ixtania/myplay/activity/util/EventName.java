package com.ixtania.myplay.activity.util;

/** Event Name labels sent with analytics events; toString gives the label. */
public enum EventName {
    Download("Download");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
