/*
 * Caches the child views of one song or album tile in the English layout family, where the title
 * and description are plain TextViews. The constructor looks each view up once, and MusicAdapter's
 * English-typed getMusicView, loadTrack, loadAlbum and loadAd overloads fill them.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;

public class MusicAdapter$ViewHolderMusic_English extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolderMusic_English (View v) {
        super(v);
        parent = v;
        imageTile = (ImageView) v.findViewById(R.id.cell_item_music_image_imageview);
        iv_selector = (ImageView) v.findViewById(R.id.iv_selector);
        iv_home_tile_options = (ImageView) v.findViewById(R.id.iv_home_tile_options);
        textTitle = (TextView) v.findViewById(R.id.cell_music_item_textview);
        rl_bg = (RelativeLayout) v.findViewById(R.id.rl_bg);
        textDescription = (TextView) v.findViewById(R.id.cell_music_item_description_textview);
    }
    /**
     * Tile root on which getMusicView stores the item and position tags.
     */
    View parent;
    ImageView imageTile;
    ImageView iv_selector;
    ImageView iv_home_tile_options;
    TextView textTitle;
    RelativeLayout rl_bg;
    TextView textDescription;
}
