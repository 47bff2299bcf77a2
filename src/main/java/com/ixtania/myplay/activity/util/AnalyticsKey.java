package com.ixtania.myplay.activity.util;

/** Analytics Key labels sent with analytics events; toString gives the label. */
public enum AnalyticsKey {
    SourcePage("Source Page"),
    LoggedIn("Logged In"),
    TapsOnUpgrade("Taps On Upgrade"),
    removeAdButton("removeAdButton"),
    Membership("Membership"),
    SubscriptionMessgaeServed("Subscription Messgae Served");

    private final String value;

    AnalyticsKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
