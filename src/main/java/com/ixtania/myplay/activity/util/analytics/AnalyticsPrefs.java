/*
 * Keeps one process-wide wrapper around a private SharedPreferences file, used as a string cache
 * for analytics values. AmplitudeTracker reads and writes it to avoid resending attribute values
 * that have not changed.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsPrefs {

  private SharedPreferences prefs;

  private static AnalyticsPrefs instance;

  private AnalyticsPrefs(Context context) {
    try {
      prefs = context.getSharedPreferences("application_analytics_configurations", Context.MODE_PRIVATE);
    } catch (Exception | Error e){
      try {
        prefs = context.getSharedPreferences("application_analytics_configurations", Context.MODE_PRIVATE);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  public static final AnalyticsPrefs getInstance(Context context) {
    synchronized (AnalyticsPrefs.class) {
      // The instance is built once under the class lock. It prefers the application context so the
      // cached instance holds no Activity. A null context before the first creation leaves the
      // instance null, and null is returned.
      if (instance == null){
        if (context != null && context.getApplicationContext() != null){
          instance = new AnalyticsPrefs(context.getApplicationContext());
        } else if (context != null) {
          instance = new AnalyticsPrefs(context);
        }
      }
      return instance;
    }
  }


  public String getString(String key){
    // A missing key gives null, which callers test with TextUtils.isEmpty.
    return prefs.getString(key, null);
  }

  public void putString(String key, String value){
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    // apply updates the in-memory map at once and writes to disk in the background.
    editor.apply();
  }
}
