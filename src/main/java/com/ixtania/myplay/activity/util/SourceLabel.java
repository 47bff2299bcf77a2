/*
 * Source labels, each carrying readable text that toString returns instead of the constant name,
 * so Favorite_Songs prints as "Favorite Songs" in concatenated strings.
 */
package com.ixtania.myplay.activity.util;

public enum SourceLabel{
    Favorite_Songs("Favorite Songs"),
    Favorite_Playlists("Favorite Playlists"),
    Favorite_Albums("Favorite Albums"),
    Favorite_Artists("Favorite Artists"),
    Search_Songs("Search Songs"),
    Search_Playlists("Search Playlists"),
    Search_Albums("Search Albums"),
    Similar_Tab("Similar Tab"),
    Auto("Auto");


    private String value;

    SourceLabel(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
