package com.ixtania.myplay.activity.util;

/** Player Screen labels sent with analytics events; toString gives the label. */
public enum PlayerScreen {
    FullPlayer("Full Player");

    private final String value;

    PlayerScreen(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
