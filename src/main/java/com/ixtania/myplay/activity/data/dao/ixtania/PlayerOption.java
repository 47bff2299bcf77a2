package com.ixtania.myplay.activity.data.dao.ixtania;

/** Player Option values as the app and its backend name them. */
public enum PlayerOption {
    OPTION_ADD_TO_QUEUE,
    OPTION_SAVE_OFFLINE,
    OPTION_PLAY_NOW,
    OPTION_PLAY_NEXT
}
