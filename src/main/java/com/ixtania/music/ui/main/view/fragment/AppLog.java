/*
 * Gates each log call on one shared, mutable threshold and forwards to the platform logger only
 * when it passes. The class also serves as a component factory.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.util.Log;

import app.ui.adapter.MostHeardSongsAdapter;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Logging primitives: thin wrapper over {@link Log} that delegates to the
 * framework logger only when the configured level permits.
 */
public final class AppLog implements MostHeardSongsAdapter.Listener, ComponentFactory<Object> {
    public static final AppLog INSTANCE = new AppLog();
    /**
     * Levels at or above this value are written. With the default WARN (5), verbose (2) and debug
     * (3) calls are dropped, while warn (5) and error (6) pass.
     */
    public static int logLevel = Log.WARN;
    public static void verbose(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, msg);
    }
    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, msg);
    }
    public static void warn(String tag, String msg) {
        if (isLoggable(Log.WARN)) Log.w(tag, msg);
    }
    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg);
    }
    public static void errorWithCause(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg, tr);
    }
    public static boolean isLoggable(int level) {
        // Every wrapper above goes through this one comparison. Lowering logLevel to VERBOSE lets
        // everything through, and raising it to ERROR silences warn too.
        return logLevel <= level;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Each call builds a new instance; nothing is cached.
        return new qe.i_2();
    }
}
