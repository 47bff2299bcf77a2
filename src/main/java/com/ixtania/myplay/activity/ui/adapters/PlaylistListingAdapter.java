package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.ImageLoader;

import java.util.List;

/**
 * The grid of a category's playlists (or artists, its element name): one tile per item, its image a square of the
 * column width with its title under it. Later pages are added with updateContentList; a tap on a
 * tile goes to the bucket item listener.
 */
public class PlaylistListingAdapter extends RecyclerView.Adapter<PlaylistListingAdapter.TileHolder> {

    private Activity activity;
    private final List<HomeListingContent> items;
    private final int columnWidth;
    private BucketItemClickListener bucketItemClickListener;

    public PlaylistListingAdapter(Fragment fragment, Activity activity, String elementName, List<HomeListingContent> items, int columnWidth) {
        this.activity = activity;
        this.items = items;
        this.columnWidth = columnWidth;
    }

    public void setBucketItemClickListener(BucketItemClickListener listener) {
        this.bucketItemClickListener = listener;
    }

    /** A further page of the category: its items are added after those shown. */
    public void updateContentList(List<HomeListingContent> moreItems) {
        int start = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    public void onDestroy() {
        items.clear();
        activity = null;
        bucketItemClickListener = null;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new LinearLayout.LayoutParams(columnWidth, columnWidth));
        TextView title = new TextView(parent.getContext());
        title.setMaxLines(2);
        tile.addView(title, new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TileHolder(tile, image, title);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        final HomeListingContent content = items.get(position);
        holder.title.setText(content.getTitle());
        if (activity != null) {
            ImageLoader.getInstance(activity).loadImage(null, content.getImageUrl(), holder.image, R.drawable.background_home_tile_default);
        }
        holder.itemView.setOnClickListener(v -> {
            if (bucketItemClickListener != null) {
                bucketItemClickListener.clickedOnBucket(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TileHolder(LinearLayout tile, ImageView image, TextView title) {
            super(tile);
            this.image = image;
            this.title = title;
        }
    }
}
