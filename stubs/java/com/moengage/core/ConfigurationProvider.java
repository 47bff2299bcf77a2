// Stands in for the MoEngage core's key-value store (core module, not served): the SDK's values kept
// in the app's preferences.
package com.moengage.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigurationProvider {
    private static ConfigurationProvider instance;

    private final SharedPreferences preferences;

    private ConfigurationProvider(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("moe_configuration", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigurationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigurationProvider(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
