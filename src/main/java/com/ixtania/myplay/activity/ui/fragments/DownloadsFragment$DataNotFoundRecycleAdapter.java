/*
 * Fills a RecyclerView that stands in for an empty list. Position 0 is a text row with the given
 * message. For users who are not pro, position 1 is an upgrade row whose button clicks go to the
 * owning fragment. getItemCount decides how many rows exist and getItemViewType maps each position
 * to a row kind. onCreateViewHolder and onBindViewHolder then build and fill the matching holder.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;

public  class DownloadsFragment$DataNotFoundRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LIST = 0;
    final public static int UPGRAD_VIEW = 1;
    String emptyMessage;
    Context context;
    final DownloadsFragment downloadsFragment;
    
    public DownloadsFragment$DataNotFoundRecycleAdapter(DownloadsFragment downloadsFragment, Context context, String emptyMessage) {
        this.downloadsFragment = downloadsFragment;
        this.emptyMessage = emptyMessage;
        this.context = context;
    }
    
    @Override
    public int getItemViewType(int position) {
        int result;
        // Only position 0 is the message row. Every other position becomes the upgrade row, which
        // with a count of 2 means position 1.
        if (position == LIST) {
            result = LIST;
        } else {
            result = UPGRAD_VIEW;
        }
        return result;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Replaces the constructor's context with the RecyclerView's context, which getItemCount
        // then uses for the pro check.
        context = parent.getContext();
        if (viewType == LIST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text, parent, false);
            vh = new DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolder(this, v);
            
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upgrade_pro_user, parent, false);
            vh = new DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolderUpgrade(this, v);
        }
        return vh;
        
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes by holder class, not by position. Any holder that is not a text row is cast
        // to the upgrade holder.
        if (holder instanceof DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolder) {
            ((DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolder) holder).textView.setText(emptyMessage);
        } else {
            ((DownloadsFragment$DataNotFoundRecycleAdapter$DataNotFoundItemViewHolderUpgrade) holder).itemLayoutView.findViewById(R.id.ivUpgradeAccount)
                    .setOnClickListener(downloadsFragment);
        }
        
    }
    
    /**
     * The pro status is read on every call, so a change takes effect the next time the list
     * recounts.
     */
    @Override
    public int getItemCount() {
        // Pro users don't get the upgrade row
        if (CacheManager.isProUser(context)) {
            return 1;
        } else {
            return 2;
        }
    }
    
}
