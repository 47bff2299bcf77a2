package com.ixtania.myplay.activity.util;

/** Categories of analytics events. toString gives the label sent with the event. */
public enum AnalyticsCategory {
    Artist("Artist"),
    DynamicLyrics("Dynamic Lyrics"),
    Language("Language"),
    LinearTV("Linear TV"),
    MoodRadio("Mood Radio"),
    MusicPage("Music Page"),
    Offline("Offline"),
    Player("Player"),
    RecentlyPlayed("Recently Played"),
    Search("Search"),
    Streams("Streams"),
    VideoPlayerSimilar("Video Player Similar");

    private final String value;

    AnalyticsCategory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
