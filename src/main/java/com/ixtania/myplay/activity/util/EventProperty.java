package com.ixtania.myplay.activity.util;

/** Event Property labels sent with analytics events; toString gives the label. */
public enum EventProperty {
    SourceSection("Source Section");

    private final String value;

    EventProperty(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
