package com.ixtania.myplay.activity.ui.adapters;

import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;

/** A song tile's artwork load: the placeholder stays when it fails. */
class TrackImageCallback implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;

    TrackImageCallback(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        Logger.e(adapter.TAG, "song artwork failed");
    }
}
