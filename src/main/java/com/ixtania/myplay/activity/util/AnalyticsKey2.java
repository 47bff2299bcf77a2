package com.ixtania.myplay.activity.util;

/** Analytics Key2 labels sent with analytics events; toString gives the label. */
public enum AnalyticsKey2 {
    SearchTerm("Search Term"),
    FilterValue("Filter Value"),
    NumberOfResults("Number Of Results"),
    Filter("Filter"),
    TitleOfResultTapped("Title Of Result Tapped"),
    TypeOfResultTaped("Type Of Result Taped"),
    SearchResultTapped("Search Result Tapped"),
    Search("Search");

    private final String value;

    AnalyticsKey2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
