package com.ixtania.myplay.activity.ui.adapters;

/** The ad-view report posted after a playlist tile is bound (English layouts): the same as {@link PlaylistPostAdRunnable}. */
class PlaylistPostAdRunnableEnglish extends PlaylistPostAdRunnable {

    PlaylistPostAdRunnableEnglish(MusicAdapter adapter) {
        super(adapter);
    }
}
