package com.ixtania.myplay.activity.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixtania.myplay.activity.util.PicassoUtil;

/**
 * A playlist's own artwork: it becomes the background of the
 * images area, in place of the six cover tiles; while it loads, or if it fails, the placeholder shows.
 */
class PlaylistArtworkCallback implements PicassoUtil.PicassoTarget {
    private final MusicAdapter adapter;
    private final MusicAdapter$ViewHolder_Playlist holder;

    PlaylistArtworkCallback(MusicAdapter adapter, MusicAdapter$ViewHolder_Playlist holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (adapter.mActivity == null) {
            return;
        }
        holder.ll_images.setBackground(new BitmapDrawable(adapter.mActivity.getResources(), bitmap));
        for (ImageView tile : new ImageView[]{holder.home_music_tile_image1, holder.home_music_tile_image2, holder.home_music_tile_image3,
                holder.home_music_tile_image4, holder.home_music_tile_image5, holder.home_music_tile_image6}) {
            tile.setImageBitmap(null);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
