package com.ixtania.myplay.activity.util;

/** Media File Format labels sent with analytics events; toString gives the label. */
public enum MediaFileFormat {
    Type("Type");

    private final String value;

    MediaFileFormat(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
