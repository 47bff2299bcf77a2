package com.ixtania.myplay.activity.util;

/** Long Press Menu Source labels sent with analytics events; toString gives the label. */
public enum LongPressMenuSource {
    LongPressMenuAlbum("Long Press Menu Album"),
    LongPressMenuPlaylist("Long Press Menu Playlist"),
    LongPressMenuSong("Long Press Menu Song"),
    LongPressMenuVideo("Long Press Menu Video"),
    MyPlaylist("My Playlist");

    private final String value;

    LongPressMenuSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
