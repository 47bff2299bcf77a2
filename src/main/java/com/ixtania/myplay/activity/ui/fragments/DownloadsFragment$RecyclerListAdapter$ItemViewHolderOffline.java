/*
 * Holds one offline track row. The constructor looks up each child view once by id and keeps it in
 * a field, so binding code can fill the row without searching again. Through the
 * ItemTouchViewHolder callbacks it also shades the row light gray while selected and clears the
 * shade afterwards.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.util.gifview.GifDecoderViewOld;
import com.ixtania.myplay.activity.util.dragdrop.ItemTouchViewHolder;

public class DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline extends DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder implements ItemTouchViewHolder {
    /**
     * Hides the parent class's field of the same name. The constructor sets both to the same
     * adapter.
     */
    final DownloadsFragment$RecyclerListAdapter parentAdapter;
    RelativeLayout rlRow;
    ImageView ivAlbumImage;
    GifDecoderViewOld buttonPlay;
    TextView tvTrackTitle;
    TextView tvTrackTypeAndName;
    ImageButton buttonMore;
    ImageButton buttonDelete;
    ProgressBar player_queu_loading_indicator_handle;
    public View viewDisabled;
    CustomCacheStateProgressBar progressCacheState;
    
    public DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline(DownloadsFragment$RecyclerListAdapter parentAdapter, View itemView) {
        super(parentAdapter, itemView);
        this.parentAdapter = parentAdapter;
        // Each cast expects the layout to hold that widget class under the id. A different class
        // there throws ClassCastException when the holder is built.
        rlRow = (RelativeLayout) itemView.findViewById(R.id.rlRow);
        buttonPlay = (GifDecoderViewOld) itemView.findViewById(R.id.buttonPlay);
        tvTrackTitle = (TextView) itemView.findViewById(R.id.textView_line_1);
        tvTrackTypeAndName = (TextView) itemView.findViewById(R.id.textView_line_2);
        buttonDelete = (ImageButton) itemView.findViewById(R.id.close);
        ivAlbumImage = (ImageView) itemView.findViewById(R.id.imageView_icon);
        buttonMore = (ImageButton) itemView.findViewById(R.id.buttonMore);
        player_queu_loading_indicator_handle = (ProgressBar) itemView.findViewById(R.id.player_queu_loading_indicator_handle);
        progressCacheState = (CustomCacheStateProgressBar) itemView.findViewById(R.id.progressCacheState);
        // Only viewDisabled is public. The other fields are visible within this package alone.
        viewDisabled = itemView.findViewById(R.id.view_disabled);
        
    }
    
    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }
    
    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(0);
    }
}
