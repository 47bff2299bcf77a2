package com.ixtania.myplay.activity.util;

import com.google.gson.Gson;

/**
 * One Gson for the older screens' JSON (details kept offline, themes). Both names of the default
 * kind give the same plain Gson.
 */
public final class GsonProvider {

    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_SETTINGS = DEFAULT_TYPE;

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson = new Gson();

    private GsonProvider() {
    }

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson(int type) {
        return gson;
    }
}
