/*
 * Caches the views of a playlist row in the English layout, where the labels are plain TextViews:
 * the collage slots, the single image, the ad container, and the tile with its play button,
 * options icon, texts and cache-state bar. Each view is looked up once. The holder then stores
 * itself as the root view's tag, which Checkforpost reads on the English path to reach ll_images.
 * The English getMusicViewPlayList and downloadingImages overloads fill these fields.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;

public class MusicAdapter$ViewHolder_Playlist_English extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolder_Playlist_English (View v) {
        super(v);
        itemLayoutView = v;
        rl_playlist_ad = (RelativeLayout) v.findViewById(R.id.rl_playlist_ad);
        rl_playlist_bg = (RelativeLayout) v.findViewById(R.id.rl_playlist_bg);
        imageTile = (ImageView) v.findViewById(R.id.cell_item_music_image_imageview);
        ll_images = (LinearLayout) v.findViewById(R.id.ll_images);
        view_playlist_tile = (RelativeLayout) v.findViewById(R.id.cell_playlist);
        iv_selector = (ImageView) v.findViewById(R.id.iv_selector);
        home_music_tile_image1 = (ImageView) v.findViewById(R.id.home_music_tile_image1);
        home_music_tile_image2 = (ImageView) v.findViewById(R.id.home_music_tile_image2);
        home_music_tile_image3 = (ImageView) v.findViewById(R.id.home_music_tile_image3);
        home_music_tile_image4 = (ImageView) v.findViewById(R.id.home_music_tile_image4);
        home_music_tile_image5 = (ImageView) v.findViewById(R.id.home_music_tile_image5);
        home_music_tile_image6 = (ImageView) v.findViewById(R.id.home_music_tile_image6);
        // Looked up inside the tile only, so views with the same id outside it are not matched.
        iv_home_tile_options_playlist = (ImageView) view_playlist_tile.findViewById(R.id.iv_home_tile_options);
        buttonPlay_playlist = (ImageButton) view_playlist_tile.findViewById(R.id.imgbtn_playlist);
        // 80% opacity, not changed again by the adapter.
        buttonPlay_playlist.setAlpha(0.8f);
        textTitle_playlist = (TextView) view_playlist_tile
                .findViewById(R.id.cell_music_item_textview);
        textDescription_playlist = (TextView) view_playlist_tile
                .findViewById(R.id.cell_music_item_description_textview);
        progressCacheState_playlist = (CustomCacheStateProgressBar) view_playlist_tile.findViewById(R.id.progressCacheState);

        // Default tag reserved for this holder. Checkforpost casts it back when isEnglish is set
        // and the placement type is a playlist type.
        itemLayoutView.setTag(this);
    }
    public View itemLayoutView;
    RelativeLayout rl_playlist_ad;
    RelativeLayout rl_playlist_bg;
    ImageView imageTile;
    LinearLayout ll_images;
    RelativeLayout view_playlist_tile;
    ImageView iv_selector;
    /**
     * Collage slots one to six, matched to the image URLs at indices 0 to 5.
     */
    ImageView home_music_tile_image1;
    ImageView home_music_tile_image2;
    ImageView home_music_tile_image3;
    ImageView home_music_tile_image4;
    ImageView home_music_tile_image5;
    ImageView home_music_tile_image6;
    ImageView iv_home_tile_options_playlist;
    ImageButton buttonPlay_playlist;
    TextView textTitle_playlist;
    TextView textDescription_playlist;
    CustomCacheStateProgressBar progressCacheState_playlist;

}
