package com.ixtania.myplay.activity.util;

/** Names of the playback analytics events and their attributes. toString gives the label sent with the event. */
public enum AnalyticsEvent {
    SongPlayed("Song Played"),
    VideoPlayed("Video Played"),
    TimeOfDay("Time Of Day"),
    Duration("Duration"),
    SleepModeUsed("Sleep Mode Used"),
    NextFromMiniPlayer("Next From Mini Player"),
    ThreeDotsClicked("Three Dots Clicked");

    private final String value;

    AnalyticsEvent(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
