package com.ixtania.myplay.activity.ui.media;

import android.content.Context;
import android.os.Process;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Decides which clients may browse the music service: this app itself, the system, and the car
 * and assistant hosts that show the browse tree.
 */
public class CallerVerifier {

    private static final Set<String> KNOWN_HOSTS = new HashSet<>(Arrays.asList(
            "com.google.android.projection.gearhead",
            "com.google.android.wearable.app",
            "com.google.android.autosimulator",
            "com.google.android.googlequicksearchbox",
            "com.google.android.carassistant",
            "com.android.bluetooth",
            "com.android.systemui"));

    private final String ownPackage;

    public CallerVerifier(Context context) {
        this.ownPackage = context.getPackageName();
    }

    public boolean isKnownCaller(Context context, String callingPackage, int callingUid) {
        if (callingPackage == null) {
            return false;
        }
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true;
        }
        return ownPackage.equals(callingPackage) || KNOWN_HOSTS.contains(callingPackage);
    }
}
