package com.ixtania.myplay.activity.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixtania.music.IxtaniaMusicApp;

/** Helpers shared by the older screens. */
public final class Utils {

    private Utils() {
    }

    /** Whether audio ads may play between songs (a setting the server hands out). */
    public static boolean isAudioAdEnabled() {
        return com.ixtania.myplay.activity.datamanager.preferences.UserPreferences
                .getInstance(IxtaniaMusicApp.getContext()).isAudioAdEnabled();
    }

    /** Whether the named package came with the device image (a system app). */
    public static boolean checkPreinstallApp(String packageName) {
        try {
            ApplicationInfo info = IxtaniaMusicApp.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** The name a home tile is shown under: its title, else its name. */
    public static String getContentTitle(com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent content) {
        if (content == null) {
            return "";
        }
        String title = content.getTitle();
        return title != null && !title.isEmpty() ? title : (content.getName() != null ? content.getName() : "");
    }
}
