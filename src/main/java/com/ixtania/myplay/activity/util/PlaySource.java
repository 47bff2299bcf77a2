package com.ixtania.myplay.activity.util;

/** Play Source labels sent with analytics events; toString gives the label. */
public enum PlaySource {
    playlist_page("playlist_page"),
    search("search"),
    favorites("favorites"),
    auto("auto"),
    similar_tab("similar_tab"),
    radio("radio"),
    live_radio("live_radio"),
    mood_radio("mood_radio"),
    era_radio("era_radio"),
    artist_radio("artist_radio");

    private final String value;

    PlaySource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
