package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/**
 * Firebase Remote Config's fetch handler under its R8 name: {@code h} its fetch metadata, kept in
 * shared preferences ({@code a}) under a lock ({@code b}).
 */
public class a_2 {
    public final Metadata h;

    public a_2(SharedPreferences preferences) {
        this.h = new Metadata(preferences);
    }

    /** The last fetch's status and time. */
    public static final class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }

        /** A fetch failed: status 1. */
        public void c() {
            synchronized (b) {
                a.edit().putInt("last_fetch_status", 1).apply();
            }
        }

        /** A fetch was throttled: status 2. */
        public void d() {
            synchronized (b) {
                a.edit().putInt("last_fetch_status", 2).apply();
            }
        }
    }

    /** A fetch's response (its status), as a continuation of the fetch takes it. */
    public static final class a_3 {
        public final int status;

        public a_3(int status) {
            this.status = status;
        }
    }
}
