package com.ixtania.myplay.activity.util;

/** Long Press Event labels sent with analytics events; toString gives the label. */
public enum LongPressEvent {
    LongPressMenuSong("Long Press Menu Song"),
    LongPressMenuAlbum("Long Press Menu Album"),
    LongPressMenuPlaylist("Long Press Menu Playlist"),
    LongPressMenuVideo("Long Press Menu Video");

    private final String value;

    LongPressEvent(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
