package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of media items (its arguments' "fragment_argument_media_items"): each row shows the
 * item's title and album; a tap asks the listener to show the item's details.
 */
public class BaseMediaListFragment extends Fragment {

    private MediaItemListener mediaItemListener;

    public void setMediaItemListener(MediaItemListener listener) {
        this.mediaItemListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<MediaItem> items = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null && args.getSerializable("fragment_argument_media_items") instanceof List) {
            items = (List<MediaItem>) args.getSerializable("fragment_argument_media_items");
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new ItemsAdapter(items));
        return list;
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MediaItem> items;

        ItemsAdapter(List<MediaItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MediaItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getAlbumName());
            final int listingId = position;
            holder.itemView.setOnClickListener(v -> {
                if (mediaItemListener != null) {
                    mediaItemListener.onMediaItemOptionShowDetailsSelected(item, listingId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
