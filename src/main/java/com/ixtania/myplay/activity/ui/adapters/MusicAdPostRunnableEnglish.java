package com.ixtania.myplay.activity.ui.adapters;

/** The ad-view report posted after an ad tile is bound (English layouts): the same as {@link MusicAdPostRunnable}. */
class MusicAdPostRunnableEnglish extends MusicAdPostRunnable {

    MusicAdPostRunnableEnglish(MusicAdapter adapter) {
        super(adapter);
    }
}
