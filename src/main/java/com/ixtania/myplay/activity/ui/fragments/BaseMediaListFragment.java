package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.homelisting.MediaItemPair;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of media items (its arguments' "fragment_argument_media_items"): each row shows the
 * item's title and album; a tap asks the listener to show the item's details.
 */
public class BaseMediaListFragment extends Fragment {

    private MediaItemListener mediaItemListener;
    /** The list's title, shown in its header row when set. */
    public String title;
    private boolean isVideo;
    protected MediaType mediaType;
    protected boolean tabSelected;
    private boolean showLoadMore = true;
    private boolean showPlayAll = true;
    private final List<MediaItem> items = new ArrayList<>();
    private ItemsAdapter adapter;
    private TextView header;
    private boolean headerVisible = true;

    public void setMediaItemListener(MediaItemListener listener) {
        this.mediaItemListener = listener;
    }

    /** The media type the list holds. */
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** The list's tab in its host's pager was selected (true) or left. */
    public void setTabSelected(boolean selected) {
        this.tabSelected = selected;
    }

    /** Flags the screens set: the items are videos; load-more and play-all rows (this plain list shows neither). */
    public void setIsVideo(boolean video) {
        this.isVideo = video;
    }

    public void setShowLoadMore(boolean show) {
        this.showLoadMore = show;
    }

    public void setShowPlayAll(boolean show) {
        this.showPlayAll = show;
    }

    /** Replaces the shown items (a later page of results, or the first one). */
    public void setMediaItems(List<MediaItem> mediaItems) {
        items.clear();
        if (mediaItems != null) {
            items.addAll(mediaItems);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows grouped rows: a MediaItemPair gives its one or two items, a MediaItem itself, in the
     * groups' order.
     */
    public void setGroupedItems(List<Object> groupedItems) {
        List<MediaItem> flat = new ArrayList<>();
        for (Object group : groupedItems) {
            if (group instanceof MediaItemPair) {
                flat.add(((MediaItemPair) group).getTop());
                if (((MediaItemPair) group).getBottom() != null) {
                    flat.add(((MediaItemPair) group).getBottom());
                }
            } else if (group instanceof MediaItem) {
                flat.add((MediaItem) group);
            }
        }
        setMediaItems(flat);
    }

    /** Whether the title row shows at all. */
    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        refreshHeader(showPlayAll, true);
    }

    /** Shows the title in the header row, once the view is there. */
    public void refreshHeader(boolean showPlayAll, boolean force) {
        if (header != null && (force || header.getVisibility() != View.VISIBLE)) {
            header.setText(title);
            header.setVisibility(!headerVisible || title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setupTitleBar(boolean showPlayAll, boolean force) {
        refreshHeader(showPlayAll, force);
    }

    /** The list's tab became the selected one in its host's pager. */
    public void onTabSelected() {
        setTabSelected(true);
    }

    /** The host's selected tab changed: the rows are drawn again. */
    public void onTabsChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (items.isEmpty() && args != null && args.getSerializable("fragment_argument_media_items") instanceof List) {
            items.addAll((List<MediaItem>) args.getSerializable("fragment_argument_media_items"));
        }
        if (title == null && args != null) {
            title = args.getString("title");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(inflater.getContext());
        root.addView(header);
        refreshHeader(showPlayAll, true);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ItemsAdapter(items);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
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
