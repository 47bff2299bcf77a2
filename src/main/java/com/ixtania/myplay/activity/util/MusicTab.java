package com.ixtania.myplay.activity.util;

/** Music Tab labels sent with analytics events; toString gives the label. */
public enum MusicTab {
    Similar_Tab("Similar_Tab"),
    Auto("Auto"),
    Favorite_Playlists("Favorite_Playlists"),
    Favorite_Albums("Favorite_Albums"),
    Favorite_Songs("Favorite_Songs"),
    Favorite_Artists("Favorite_Artists"),
    Search_Playlists("Search_Playlists"),
    Search_Albums("Search_Albums"),
    Search_Songs("Search_Songs");

    private final String value;

    MusicTab(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
