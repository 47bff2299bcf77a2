package com.ixtania.myplay.activity.ui.adapters;

/** A song tile's artwork load (English layouts): the same as {@link TrackImageCallback}. */
class TrackImageCallbackEnglish extends TrackImageCallback {

    TrackImageCallbackEnglish(MusicAdapter adapter) {
        super(adapter);
    }
}
