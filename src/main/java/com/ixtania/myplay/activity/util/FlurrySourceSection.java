package com.ixtania.myplay.activity.util;

/** Flurry Source Section labels sent with analytics events; toString gives the label. */
public enum FlurrySourceSection {
    OfflineMusic("Offline Music");

    private final String value;

    FlurrySourceSection(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
