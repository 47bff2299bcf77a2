package com.ixtania.myplay.activity.util;

/** Tab Type labels sent with analytics events; toString gives the label. */
public enum TabType {
    downloads("downloads"),
    recently_played("recently_played"),
    recommended_album("recommended_album"),
    recommended_playlist("recommended_playlist"),
    recommended_artist_radio("recommended_artist_radio"),
    myplaylist("myplaylist"),
    playlist_page("playlist_page"),
    video_bucket("video_bucket"),
    mood_radio("mood_radio"),
    recommended_song("recommended_song"),
    video_playlist("video_playlist"),
    offlineplaylist("offlineplaylist"),
    spotlight("spotlight"),
    radio("radio"),
    music("music"),
    queue("queue"),
    video("video"),
    similaralbum("similaralbum"),
    similarplaylist("similarplaylist");

    private final String value;

    TabType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
