package com.ixtania.myplay.activity.util;

/** Track Source labels sent with analytics events; toString gives the label. */
public enum TrackSource {
    offlinesong("offlinesong"),
    offlinemusic("offlinemusic");

    private final String value;

    TrackSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
