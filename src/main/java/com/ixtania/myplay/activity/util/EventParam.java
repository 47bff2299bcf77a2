package com.ixtania.myplay.activity.util;

/** Event Param labels sent with analytics events; toString gives the label. */
public enum EventParam {
    TitleOfTheSong("Title Of The Song"),
    SourceSection("Source Section"),
    SearchResult("Search Result");

    private final String value;

    EventParam(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
