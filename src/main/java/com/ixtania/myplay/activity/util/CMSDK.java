package com.ixtania.myplay.activity.util;

import java.util.HashMap;

/**
 * The app-event tracker under the name some older pages call (they report at the same places
 * where their siblings call ContentEventTracker.logEvent): one tracker, two names.
 */
public class CMSDK extends ContentEventTracker {

    public static void reportAppEvent(String eventName, HashMap<String, String> params) {
        logEvent(eventName, params);
    }
}
