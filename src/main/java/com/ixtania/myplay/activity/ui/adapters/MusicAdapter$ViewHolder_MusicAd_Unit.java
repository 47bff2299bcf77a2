/*
 * Caches the image, selector and title views of an ad rectangle tile built from the
 * cell_music_adrectangle layout. loadMusicAd clears the image and selector, marks both as ad views
 * and writes the advertisement label into the title.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class MusicAdapter$ViewHolder_MusicAd_Unit extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolder_MusicAd_Unit (View v) {
        super(v);
        itemLayoutView = v;
        imageTile = (ImageView) v.findViewById(R.id.cell_item_music_image_imageview);
        iv_selector = (ImageView) v.findViewById(R.id.iv_selector);
        textTitle = (LanguageTextView) v.findViewById(R.id.cell_music_item_textview);
    }
    public View itemLayoutView;
    public ImageView imageTile;
    public ImageView iv_selector;
    public LanguageTextView textTitle;
}
