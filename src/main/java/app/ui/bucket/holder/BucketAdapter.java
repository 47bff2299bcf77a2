/*
 * Feeds a RecyclerView of rows from an ObservableList of BucketBase items and registers itself as
 * that list's observer. Each row's raw viewType is mapped through BucketType to an enum ordinal,
 * which picks both the row layout and the holder class; any ordinal not listed falls back to the
 * default pair. Holders receive the binder and click listener when they are created. On each bind
 * they receive the item, the row factory and its contentType. On recycle, the row's content list
 * and image are released.
 */
package app.ui.bucket.holder;

import app.selreto.BucketType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.brand.row.holder.BannerBucketHolder;
import app.brand.row.holder.BaseBucketHolder;
import app.brand.row.holder.BgBanner1x1ArtworkBucketHolder;
import app.brand.row.holder.DefaultBucketHolder;
import app.brand.row.holder.Grid2x2BucketHolder;
import app.brand.row.holder.HeaderBucketHolder;
import app.brand.row.holder.MusicVideoBucketHolder;
import app.brand.row.holder.Playlist16x9ArtworkBucketHolder;
import app.brand.row.holder.PlaylistBgBannerBucketHolder;
import app.brand.row.holder.TwoRow1x1ArtworkBucketHolder;
import app.brand.row.holder.VideoPlaylistBucketHolder;
import app.brand.util.ScreenUtils;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.row.BrandRowBase;
import app.ui.bucket.list.ListObserver;
import app.ui.bucket.list.ObservableList;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.base.BucketHolderBase;

import com.ixtania.sdk.selreto.R;

import java.lang.ref.WeakReference;

public class BucketAdapter extends RecyclerView.Adapter implements ListObserver{

    public ObservableList<BucketBase> items;

    public BrandRowBase typeFactory;

    /**
     * Held weakly, so the adapter does not keep the binder alive; once the binder is collected,
     * get() yields null and holders are set up with null.
     */
    public WeakReference<ItemBinder> listener;

    /**
     * Held weakly like listener, so the caller needs its own strong reference for clicks to reach
     * it.
     */
    public WeakReference<ItemClickListener> itemListener;

    public BucketAdapter(ObservableList<BucketBase> items, BrandRowBase typeFactory, ItemBinder listener, ItemClickListener itemListener) {
        ScreenUtils.initRecycledPool();
        this.items = items;
        // The list keeps this adapter only through a WeakReference, so this link alone does not
        // keep the adapter alive; it also replaces any observer set earlier.
        this.items.setObserver(this);
        this.typeFactory = typeFactory;
        this.listener = new WeakReference<>(listener);
        this.itemListener = new WeakReference<>(itemListener);
    }

    @Override
    public void onChanged() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (items != null ? items.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's raw viewType value, not the BucketType ordinal; onCreateViewHolder
        // maps it back. A null list or null item gives 0.
        return ((items != null && items.get(position) != null) ? items.get(position).viewType : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketHolderBase holderBase = ((BucketHolderBase)holder);
        // Each bind passes the row's contentType along with the shared row factory; the cast holds
        // because every holder comes from onCreateViewHolder below.
        holderBase.bind(items.get(position), typeFactory, items.get(position).contentType, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View itemView;
        // fromValue turns the raw view type into a BucketType, and its ordinal picks the layout.
        // This switch and the holder switch below must list the same ordinals for the same types,
        // or a layout would be paired with the wrong holder. Ordinal 9 and any unlisted value
        // share the default layout.
        switch (BucketType.fromValue(viewType).ordinal()) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bucket_type_video_playlist, parent, false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_type_music_video, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bucket_type_playlist_bg_banner, parent, false);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bucket_type_playlist_16x9_artwork, parent, false);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bucket_type_bg_banner_1x1_artwork, parent, false);
                break;
            case 5:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bucket_type_two_row_1x1_artwork, parent, false);
                break;
            case 6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_type_2x2_grid, parent, false);
                break;
            case 7:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_type_banner, parent, false);
                break;
            case 8:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_header, parent, false);
                break;
            case 9:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_type_default, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_type_default, parent, false);
                break;
        }

        BucketHolderBase baseHolder;
        switch (BucketType.fromValue(viewType).ordinal()) {
            case 0:
                baseHolder = new VideoPlaylistBucketHolder(itemView);
                break;
            case 1:
                baseHolder = new MusicVideoBucketHolder(itemView);
                break;
            case 2:
                baseHolder = new PlaylistBgBannerBucketHolder(itemView);
                break;
            case 3:
                baseHolder = new Playlist16x9ArtworkBucketHolder(itemView);
                break;
            case 4:
                baseHolder = new BgBanner1x1ArtworkBucketHolder(itemView);
                break;
            case 5:
                baseHolder = new TwoRow1x1ArtworkBucketHolder(itemView);
                break;
            case 6:
                baseHolder = new Grid2x2BucketHolder(itemView);
                break;
            case 7:
                baseHolder = new BannerBucketHolder(itemView);
                break;
            case 8:
                baseHolder = new HeaderBucketHolder(itemView);
                break;
            case 9:
                baseHolder = new DefaultBucketHolder(itemView);
                break;
            default:
                baseHolder = new DefaultBucketHolder(itemView);
                break;
        }

        // The weak references are read at creation time, so a holder receives whatever they held
        // then, possibly null.
        baseHolder.setup(itemView, listener.get(), itemListener.get());
        return baseHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BucketHolderBase holderBase = (BucketHolderBase) holder;
        super.onViewRecycled(holderBase);
        // release the row's content and its artwork
        BaseBucketHolder bucketHolder = (BaseBucketHolder) holderBase;
        // The cast assumes every holder built above is also a BaseBucketHolder; any holder type
        // that is not would throw ClassCastException here.
        bucketHolder.contentItems.clear();
        // contentItems is left null, so it must be set again before this holder is recycled once
        // more, since clear() on null throws.
        bucketHolder.contentItems = null;
        bucketHolder.getImageView().setImageDrawable(null);
    }
}
