package com.ixtania.myplay.activity.data.dao.ixtania;

/** Media Category Type values as the app and its backend name them. */
public enum MediaCategoryType {
    POPULAR,
    LATEST,
    TOP_ARTISTS_RADIO,
    LIVE_STATIONS,
    MY_STREAM
}
