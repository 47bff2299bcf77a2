package com.ixtania.myplay.activity.util.analytics;

/**
 * The MoEngage tracker's name for {@link CommonAnalytics}: the same property keys, values and
 * helpers.
 */
public class PlaybackMode extends CommonAnalytics {
}
