/*
 * Holds the upgrade row of the download list. It keeps the inflated root in the public field
 * itemLayoutView, the same view as itemView, so callers can look up its children.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.view.View;

public class DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade extends DownloadsFragment$RecyclerListAdapter$BaseItemViewHolder {
    final DownloadsFragment$RecyclerListAdapter parentAdapter;
    public View itemLayoutView;
    
    public DownloadsFragment$RecyclerListAdapter$ItemViewHolderUpgrade(DownloadsFragment$RecyclerListAdapter parentAdapter, View itemLayoutView) {
        super(parentAdapter,itemLayoutView);
        this.parentAdapter = parentAdapter;
        this.itemLayoutView = itemLayoutView;
    }
    
}
