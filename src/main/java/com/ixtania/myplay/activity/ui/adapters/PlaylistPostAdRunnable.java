package com.ixtania.myplay.activity.ui.adapters;

/**
 * Posted a second after a playlist tile at position 3 is first bound: by then the first
 * screen of tiles is laid out, so the ad and promo views now on screen are reported, once each.
 */
class PlaylistPostAdRunnable implements Runnable {
    private final MusicAdapter adapter;

    PlaylistPostAdRunnable(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.postAdForPosition();
    }
}
