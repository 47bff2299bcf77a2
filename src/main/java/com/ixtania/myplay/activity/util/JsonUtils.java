package com.ixtania.myplay.activity.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the Gson instances used to read the backend's JSON. Callers name the configuration by
 * key; the plain configuration serves every key except the lenient one, which also accepts
 * malformed JSON, and the one that leaves out nulls when writing.
 */
public final class JsonUtils {

    public static final int DEFAULT = 0;
    public static final int DEFAULT_GSON = DEFAULT;
    public static final int GSON_DEFAULT = DEFAULT;
    public static final int DEFAULT_GSON_TYPE = DEFAULT;
    public static final int DEFAULT_TYPE = DEFAULT;
    public static final int TYPE_DEFAULT = DEFAULT;
    public static final int defaultGsonKey = DEFAULT;
    public static final int DEFAULT_STRATEGY = DEFAULT;
    public static final int DEFAULT_CONFIG = DEFAULT;
    public static final int BUILDER_CONFIG = DEFAULT;
    public static final int GSON_CONFIG = DEFAULT;
    public static final int GSON_CONTENT = DEFAULT;
    public static final int GSON_RESPONSE = DEFAULT;
    public static final int TYPE_RESPONSE = DEFAULT;
    public static final int MEDIA_GSON_TYPE = DEFAULT;
    public static final int LISTING_FORMAT = DEFAULT;
    public static final int THEME_FORMAT = DEFAULT;
    public static final int GSON_LENIENT = 1;
    public static final int GSON_PLAIN = 2;

    private static final JsonUtils INSTANCE = new JsonUtils();

    private final Map<Integer, Gson> cache = new HashMap<>();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public synchronized Gson getGson(int key) {
        Gson gson = cache.get(key);
        if (gson == null) {
            gson = createGson(key);
            cache.put(key, gson);
        }
        return gson;
    }

    public Gson createGson(int key) {
        GsonBuilder builder = new GsonBuilder();
        if (key == GSON_LENIENT) {
            builder.setLenient();
        }
        if (key != GSON_PLAIN) {
            builder.serializeNulls();
        }
        return builder.create();
    }
}
