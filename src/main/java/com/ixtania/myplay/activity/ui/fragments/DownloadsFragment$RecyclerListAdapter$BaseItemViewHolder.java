/*
 * Common parent for the download list's row holders, keeping a link to the owning adapter. Both
 * subclasses here also declare their own parentAdapter field holding the same value.
 */
package com.ixtania.myplay.activity.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder extends RecyclerView.ViewHolder {
    final DownloadsFragment$RecyclerListAdapter parentAdapter;
    
    public DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder(DownloadsFragment$RecyclerListAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
    }

}
