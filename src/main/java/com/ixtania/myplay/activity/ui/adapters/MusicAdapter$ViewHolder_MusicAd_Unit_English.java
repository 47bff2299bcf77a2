/*
 * Caches the image, selector and title views of the English ad rectangle tile. The English
 * loadMusicAd overload blanks and tags the image and selector and sets the title to the
 * advertisement label.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;

public class MusicAdapter$ViewHolder_MusicAd_Unit_English extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolder_MusicAd_Unit_English (View v) {
        super(v);
        itemLayoutView = v;
        imageTile = (ImageView) v.findViewById(R.id.cell_item_music_image_imageview);
        iv_selector = (ImageView) v.findViewById(R.id.iv_selector);
        textTitle = (TextView) v.findViewById(R.id.cell_music_item_textview);
    }
    public View itemLayoutView;
    public ImageView imageTile;
    public ImageView iv_selector;
    public TextView textTitle;
}
