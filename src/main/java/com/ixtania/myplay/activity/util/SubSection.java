package com.ixtania.myplay.activity.util;

/** Sub Section labels sent with analytics events; toString gives the label. */
public enum SubSection {
    MyFavorite("My Favorite"),
    OfflineMusic("Offline Music"),
    SearchResults("Search Results"),
    MyCollection("My Collection"),
    VideoRelatedAudio("Video Related Audio");

    private final String value;

    SubSection(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
