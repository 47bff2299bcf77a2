package com.dorvero.android.ads.common.data.ads;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Dorvero ad SDK's registry of loaded ads (not served): it never fills. */
public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    private final Map<String, Object> ads = new HashMap<>();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getAds() {
        return ads;
    }
}
