/*
 * Caches the child views of one song or album tile, so binding does not have to look them up
 * again. The constructor resolves each view once by id, with the title and description as
 * LanguageTextView. MusicAdapter's getMusicView, loadTrack, loadAlbum and loadAd then set text,
 * images, listeners and tags on these fields.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class MusicAdapter$ViewHolderMusic extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolderMusic (View v) {
        super(v);
        parent = v;
        imageTile = (ImageView) v.findViewById(R.id.cell_item_music_image_imageview);
        iv_selector = (ImageView) v.findViewById(R.id.iv_selector);
        iv_home_tile_options = (ImageView) v.findViewById(R.id.iv_home_tile_options);
        textTitle = (LanguageTextView) v.findViewById(R.id.cell_music_item_textview);
        rl_bg = (RelativeLayout) v.findViewById(R.id.rl_bg);
        textDescription = (LanguageTextView) v.findViewById(R.id.cell_music_item_description_textview);
    }
    /**
     * The inflated tile root. getMusicView stores the item and position on it as tags, and loadAd
     * reaches the row that sits two parents above it.
     */
    View parent;
    ImageView imageTile;
    ImageView iv_selector;
    ImageView iv_home_tile_options;
    LanguageTextView textTitle;
    RelativeLayout rl_bg;
    LanguageTextView textDescription;
}
