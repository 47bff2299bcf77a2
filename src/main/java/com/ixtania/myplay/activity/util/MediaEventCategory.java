package com.ixtania.myplay.activity.util;

/** Categories of the media play events. toString gives the label sent with the event. */
public enum MediaEventCategory {
    Music("Music"),
    LiveRadio("Live Radio"),
    OnDemandRadio("On Demand Radio"),
    DiscoveryMusic("Discovery Music"),
    OptionSelected("Option Selected"),
    Share("Share"),
    FullPlayerMore("Full Player More");

    private final String value;

    MediaEventCategory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
