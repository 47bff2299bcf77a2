package com.ixtania.myplay.activity.player;

/**
 * One-time set-up of what the player engines share, done when the music service starts: the
 * app-wide audio focus manager, which the engines ask for focus before they play.
 */
public final class PlayerSetup {

    private PlayerSetup() {
    }

    public static void initialize() {
        AudioFocusManager.getInstance();
    }
}
