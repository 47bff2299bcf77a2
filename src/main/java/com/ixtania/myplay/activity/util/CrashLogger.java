/*
 * Sends log messages to Firebase Crashlytics. The two init methods do nothing, so logCrashReport
 * is the only method with an effect.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.crash.core.config.mode.common.LoggerMode;

public class CrashLogger {
    // No-op.
    public static void initSdk(Context context){
    }

    // No-op.
    public static final void initReporting(Context context, LoggerMode LOGGER_MODE) {
    }

    public static void logCrashReport(String methodName, String tagName, String message){
        // methodName and message are joined with no separator, and the custom key keeps only the
        // latest message for each tagName.
        FirebaseCrashlytics.getInstance().log(methodName+message);
        FirebaseCrashlytics.getInstance().setCustomKey(tagName, message);
    }
}
