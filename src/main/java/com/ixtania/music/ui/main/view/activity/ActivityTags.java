package com.ixtania.music.ui.main.view.activity;

public final class ActivityTags {

    /**
     * Fully qualified main activity class name, shared as a log tag.
     */
    public static final String mainActivityName = MainActivity.class.getName();

    /** The same name, as the login observers' log tag. */
    public static final String TAG = mainActivityName;
}
