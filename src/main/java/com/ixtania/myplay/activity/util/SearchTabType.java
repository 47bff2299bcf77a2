package com.ixtania.myplay.activity.util;

/** Search Tab Type labels sent with analytics events; toString gives the label. */
public enum SearchTabType {
    Search("Search"),
    MyCollection("My Collection"),
    Favorites("Favorites"),
    VideoAlbum("Video Album");

    private final String value;

    SearchTabType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
