package com.ixtania.myplay.activity.ui.adapters;

import android.view.View;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.PicassoUtil;

/** An album tile's artwork load (English layouts): shown when it arrives, else the tile placeholder. */
class AlbumImageCallbackEnglish implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;
    private final MusicAdapter$ViewHolderMusic_English holder;

    AlbumImageCallbackEnglish(MusicAdapter adapter, MusicAdapter$ViewHolderMusic_English holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.imageTile.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        holder.imageTile.setImageResource(R.drawable.home_music_tile_place);
    }
}
