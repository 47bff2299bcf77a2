/*
 * Wraps the upgrade row shown under the empty-message row. It keeps the inflated root as
 * itemLayoutView so binding can find the upgrade button inside it and attach a click listener.
 */
package com.ixtania.myplay.activity.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolderUpgrade extends RecyclerView.ViewHolder {
    final DownloadsFragment$DataNotFoundRecycleAdapter parentAdapter;
    public View itemLayoutView;
    
    public DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolderUpgrade(DownloadsFragment$DataNotFoundRecycleAdapter parentAdapter, View itemLayoutView) {
        super(itemLayoutView);
        this.parentAdapter = parentAdapter;
        this.itemLayoutView = itemLayoutView;
    }
}
