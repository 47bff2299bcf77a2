package com.ixtania.myplay.activity.util;

/**
 * Global app state values and the supported content languages.
 */
public class LanguageConfig {

    /**
     * Entries are matched by index with languageCodes, so both arrays must keep the same length
     * and order.
     */
    public static final String[] languageNames = { "English", "Hindi", "Tamil", "Telugu", "Punjabi"};
    public static final String[] languageCodes = { "en", "hi", "ta", "te", "pa"};
    public static int startTabIndex = 1;
    public static int secondTabIndex = 2;
    public static int thirdTabIndex = 3;
    public static int maxItems = 12;
    public static int columnCount = 3;
    public static boolean isOffline = false;
    public static boolean autoPlayEnabled = true;
    /** The app sections a player can belong to (see HomeActivity.setCurrentSection). */
    public static final String DEFAULT = "default";
    public static final String LINEAR_TV = "linear_tv";
    /** The language the music plays in, as a code of languageCodes. */
    public static String musicLanguage = "en";

    public enum PlaybackType {
        STREAM, DOWNLOAD, CACHED, CAST;
    }

}
