package com.ixtania.myplay.activity.ui.adapters;

/**
 * Posted a second after an ad tile at position 3 is first bound: by then the first
 * screen of tiles is laid out, so the ad and promo views now on screen are reported, once each.
 */
class MusicAdPostRunnable implements Runnable {
    private final MusicAdapter adapter;

    MusicAdPostRunnable(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.postAdForPosition();
    }
}
