package com.ixtania.myplay.activity.util;

/** Content Category labels sent with analytics events; toString gives the label. */
public enum ContentCategory {
    musicvideos("musicvideos");

    private final String value;

    ContentCategory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
