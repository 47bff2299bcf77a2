/*
 * Artist-click listener for a RadioFragment whose click handling is done in native code. The
 * static initializer calls EntryPoint.stub(29) and then fills a fixed table of short values.
 */
package com.ixtania.music.ui.main.view.fragment;

import np.dcc.protect.EntryPoint;

import app.ui.adapter.TrackListAdapter.ArtistItemClickListener;

public final class RadioPlayerListener implements ArtistItemClickListener {
    private static final short[] encoded;
    /**
     * The RadioFragment handed in at construction; no Java code in this class reads it.
     */
    public final RadioFragment this$0;

    static {
        // Runs once, when the class is initialized, before the table is assigned.
        EntryPoint.stub(29);
        short[] sArr = {445, 422, 447, 447, 499, 432, 434, 445, 445, 444, 423, 499, 433, 438, 499, 432, 434, 416, 423, 499, 423, 444, 499, 445, 444, 445, 510, 445, 422, 447, 447, 499, 423, 426, 419, 438, 499, 440, 444, 423, 447, 442, 445, 509, 432, 444, 447, 447, 438, 432, 423, 442, 444, 445, 416, 509, 415, 442, 416, 423, 495, 440, 444, 423, 447, 442, 445, 509, 384, 423, 417, 442, 445, 436, 493, 3007, 2984, 3004, 3000, 2980, 3007, 2984, 2958, 2978, 2979, 3001, 2984, 2997, 3001, 3045, 3044, 1306, 1310, 1966, 2017, 2039, 2022, 1983, 1965, 1964, 429, 430, 1859, 1860, 2620, 2618, 2070, 2067};
        encoded = sArr;
    }

    public RadioPlayerListener(RadioFragment radioFragment) {
        this.this$0 = radioFragment;
    }

    // Implemented in native code.
    @Override
    public final native void onArtistClick(int i);
}
