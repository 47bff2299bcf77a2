package com.ixtania.myplay.activity.util;

/** Analytics Param labels sent with analytics events; toString gives the label. */
public enum AnalyticsParam {
    SourceSection("Source Section"),
    SongsAddedToQueue("Songs Added To Queue"),
    TitleContentID("Title Content ID"),
    Type("Type"),
    Source("Source"),
    OptionSelected("Option Selected");

    private final String value;

    AnalyticsParam(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
