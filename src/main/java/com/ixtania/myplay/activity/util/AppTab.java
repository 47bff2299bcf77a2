package com.ixtania.myplay.activity.util;

/** App Tab labels sent with analytics events; toString gives the label. */
public enum AppTab {
    MUSIC("MUSIC");

    private final String value;

    AppTab(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
