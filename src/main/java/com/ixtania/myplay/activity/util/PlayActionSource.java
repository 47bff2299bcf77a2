package com.ixtania.myplay.activity.util;

/** Play Action Source labels sent with analytics events; toString gives the label. */
public enum PlayActionSource {
    TapOnAddToQueueInContextualMenu("Tap On Add To Queue In Contextual Menu");

    private final String value;

    PlayActionSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
