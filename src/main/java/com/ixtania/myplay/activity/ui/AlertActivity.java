package com.ixtania.myplay.activity.ui;

/**
 * The pushed message's alert. Its one state that other screens read: whether a message's song
 * link is still waiting to be opened (the music tiles open an "audio_content_id" link only while
 * it is set, then clear it, so the link opens once). No file shows the alert or sets the flag.
 */
public final class AlertActivity {

    public static boolean isMessage = false;

    private AlertActivity() {
    }
}
