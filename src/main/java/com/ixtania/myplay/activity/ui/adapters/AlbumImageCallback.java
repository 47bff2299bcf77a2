package com.ixtania.myplay.activity.ui.adapters;

import android.view.View;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.PicassoUtil;

/** An album tile's artwork load: shown when it arrives, else the tile placeholder. */
class AlbumImageCallback implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;
    private final MusicAdapter$ViewHolderMusic holder;

    AlbumImageCallback(MusicAdapter adapter, MusicAdapter$ViewHolderMusic holder) {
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
