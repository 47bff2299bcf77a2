/*
 * Holds the single text row that shows an empty-list message. Through the ItemTouchViewHolder
 * callbacks it shades the row light gray while selected, then restores it.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.dragdrop.ItemTouchViewHolder;

public class DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolder extends RecyclerView.ViewHolder implements
			ItemTouchViewHolder{
    final DownloadsFragment$DataNotFoundRecycleAdapter parentAdapter;
    public final TextView textView;
    
    public DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolder(DownloadsFragment$DataNotFoundRecycleAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        textView = (TextView) itemView.findViewById(R.id.textView_row_text);
    }
    
    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }
    
    @Override
    public void onItemClear() {
        // A color of 0 is fully transparent, so the row shows whatever lies behind it rather than
        // a fixed white.
        itemView.setBackgroundColor(0);
    }
}
