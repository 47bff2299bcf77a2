package com.ixtania.myplay.activity.util;

/** Push Type labels sent with analytics events; toString gives the label. */
public enum PushType {
    __PUSH_My_leaderboard_7("__PUSH_My_leaderboard_7");

    private final String value;

    PushType(String value) {
        this.value = value;
    }

    /** The value a push's extra carries for this type. */
    public String getExtra() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
