package com.ixtania.myplay.activity.util;

/** Long Press Menu labels sent with analytics events; toString gives the label. */
public enum LongPressMenu {
    LongPressMenuSong("Long Press Menu Song"),
    LongPressMenuAlbum("Long Press Menu Album"),
    LongPressMenuPlaylist("Long Press Menu Playlist"),
    LongPressMenuVideo("Long Press Menu Video");

    private final String value;

    LongPressMenu(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
