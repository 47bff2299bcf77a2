package com.ixtania.myplay.activity.ui.adapters;

import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;

/** A song tile's artwork load (English layouts): the placeholder stays when it fails. */
class TrackImageCallbackEnglish implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;

    TrackImageCallbackEnglish(MusicAdapter adapter) {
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
