package com.ixtania.myplay.activity.ui.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtania.myplay.activity.ui.adapters.MusicAdapter;

/** The music grid's two columns: songs, albums and ad tiles take one, the promo and playlists the full row. */
class TileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HomeMusicTileGridFragment fragment;

    TileSpanSizeLookup(HomeMusicTileGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        switch (fragment.mAdapter.getItemViewType(position)) {
            case MusicAdapter.PROMOUNIT:
            case MusicAdapter.PLAYLIST:
            case MusicAdapter.PLAYLIST_AD:
                return 2;
            default:
                return 1;
        }
    }
}
