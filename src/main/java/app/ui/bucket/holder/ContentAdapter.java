/*
 * Feeds a RecyclerView of the cells inside one row from an ObservableList of CellItem, and rebinds
 * everything whenever that list reports a change. Unlike the row adapter, every cell shares one
 * view type. The layout and holder class therefore both come from the single contentType given at
 * construction, mapped through BucketType to an ordinal. Each bind gives the holder its position,
 * the span count and the list size, and recycling resets the holder.
 */
package app.ui.bucket.holder;

import app.selreto.BucketType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.brand.row.holder.BannerCellHolder;
import app.brand.row.holder.BgBanner1x1ArtworkCellHolder;
import app.brand.row.holder.DefaultCellHolder;
import app.brand.row.holder.Grid2x2CellHolder;
import app.brand.row.holder.MusicVideoCellHolder;
import app.brand.row.holder.Playlist16x9ArtworkCellHolder;
import app.brand.row.holder.PlaylistBgBannerCellHolder;
import app.brand.row.holder.TwoRow1x1ArtworkCellHolder;
import app.brand.row.holder.VideoPlaylistCellHolder;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.row.BrandRowBase;
import app.ui.bucket.list.ListObserver;
import app.ui.bucket.list.ObservableList;
import app.ui.bucket.cell.CellItem;
import app.ui.bucket.base.CellHolderBase;

import com.ixtania.sdk.selreto.R;

import java.lang.ref.WeakReference;

public class ContentAdapter extends RecyclerView.Adapter implements ListObserver{

    /**
     * This adapter becomes the list's only observer in the constructor, so each structural change
     * to the list reaches onChanged.
     */
    public ObservableList<CellItem> items;

    /**
     * Raw BucketType value shared by every cell; it is read in onCreateViewHolder, not per item.
     */
    public int contentType;

    public BrandRowBase typeFactory;

    /**
     * Held weakly: if the binder has been collected, holders are given null when they are created.
     */
    public WeakReference<ItemBinder> listener;

    public int spanCount;

    public ContentAdapter(ObservableList<CellItem> items, BrandRowBase typeFactory, int contentType, ItemBinder listener, int spanCount) {
        this.items = items;
        this.items.setObserver(this);
        this.contentType = contentType;
        this.typeFactory = typeFactory;
        this.listener = new WeakReference<>(listener);
        this.spanCount = spanCount;
    }

    @Override
    public void onChanged() {
        // Every change redraws all cells: an addAll of five items causes one full rebind, while
        // five single add calls cause five.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CellHolderBase holderBase = ((CellHolderBase)holder);
        // Position, span count and size are passed together so the holder can place the cell in
        // the grid; with spanCount 2 and size 6, position 5 is in the third and last row.
        holderBase.bind(items.get(position), position, spanCount, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View itemView;
        // Ordinals 0 to 7 each have their own content layout; 8, 9 and any other value use the
        // default one. Keep these ordinals in step with the holder switch below.
        switch (BucketType.fromValue(contentType).ordinal()) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_type_video_playlist, parent, false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_music_video, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_type_playlist_bg_banner, parent, false);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_type_playlist_16x9_artwork, parent, false);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_type_bg_banner_1x1_artwork, parent, false);
                break;
            case 5:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_type_two_row_1x1_artwork, parent, false);
                break;
            case 6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_2x2_grid, parent, false);
                break;
            case 7:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_banner, parent, false);
                break;
            case 8:
                // this type has no content layout of its own, so it uses the default one
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_default, parent, false);
                break;
            case 9:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_default, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_type_default, parent, false);
                break;
        }

        CellHolderBase baseHolder;
        // Ordinal 8 has no case here and reaches default, so it gets DefaultCellHolder to match
        // the default layout chosen above.
        switch (BucketType.fromValue(contentType).ordinal()) {
            case 0:
                baseHolder = new VideoPlaylistCellHolder(itemView);
                break;
            case 1:
                baseHolder = new MusicVideoCellHolder(itemView);
                break;
            case 2:
                baseHolder = new PlaylistBgBannerCellHolder(itemView);
                break;
            case 3:
                baseHolder = new Playlist16x9ArtworkCellHolder(itemView);
                break;
            case 4:
                baseHolder = new BgBanner1x1ArtworkCellHolder(itemView);
                break;
            case 5:
                baseHolder = new TwoRow1x1ArtworkCellHolder(itemView);
                break;
            case 6:
                baseHolder = new Grid2x2CellHolder(itemView);
                break;
            case 7:
                baseHolder = new BannerCellHolder(itemView);
                break;
            case 9:
                baseHolder = new DefaultCellHolder(itemView);
                break;
            default:
                baseHolder = new DefaultCellHolder(itemView);
                break;
        }

        // The binder's weak reference is read once per created holder, so a collected binder gives
        // null here.
        baseHolder.setListener(itemView, listener.get());
        return baseHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        CellHolderBase holderBase = (CellHolderBase) holder;
        super.onViewDetachedFromWindow(holderBase);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CellHolderBase holderBase = (CellHolderBase) holder;
        super.onViewRecycled(holderBase);
        // reset runs on every recycle, before the holder can be bound to another item.
        holderBase.reset();
    }
}
