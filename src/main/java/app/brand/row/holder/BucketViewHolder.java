/*
 * Base holder for one bucket row whose cells sit in a nested list. setupRecyclerView wires the
 * layout manager, the optional decoration, the banner height and the listeners. bind attaches the
 * bucket's adapter, header title and banner each time the row is bound. Subclasses choose the
 * layout manager, decoration, aspect ratio and banner visibility through four abstract methods.
 * The bucket, the cell listener and the row listener are held as weak references that bind, the
 * scroll listener and the click handler share. setupRecyclerView must run before bind, because
 * bind dereferences cellListenerRef, which only setupRecyclerView assigns.
 */
package app.brand.row.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selreto.Bucket;
import app.brand.util.ScreenUtils;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.base.BucketHolderBase;
import app.ui.bucket.holder.ContentAdapter;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.row.BrandRowBase;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;
import com.ixtania.sdk.selreto.ui.views.BucketRecyclerView;

import java.lang.ref.WeakReference;

/**
 * Base ViewHolder for a bucket row that lists its cells
 * in a nested recyclerview.
 */
public abstract class BucketViewHolder extends BucketHolderBase implements View.OnClickListener {

    /**
     * Replaced on every bind and read by the scroll listener and the see-more click to say which
     * bucket an event belongs to.
     */
    public WeakReference<Bucket> bucketModelRef;
    /**
     * Assigned in setupRecyclerView; bind calls get() on it without a null check.
     */
    public WeakReference<ItemBinder> cellListenerRef;

    /**
     * Row-level listener that receives scroll-idle positions and see-more clicks; both callers
     * skip the event if it was never set or has been cleared.
     */
    public WeakReference<ItemClickListener> rowListenerRef;

    /**
     * Instantiates a new Bucket view holder.
     *
     * @param itemView the item view
     */
    public BucketViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BucketBase bucketModel, BrandRowBase brandRowModel, boolean isLiked, int rowIndex) {
        Bucket bucketItem = (Bucket) bucketModel;
        bucketModelRef = new WeakReference<>(bucketItem);
        BucketRecyclerView rvBucketData = getRecyclerView();
        // The weak reference may have been cleared, in which case the new adapter is built with a
        // null listener.
        ItemBinder cellItemListener = cellListenerRef.get();
        // The adapter is cached on the bucket model. A later bind of the same bucket reuses it,
        // keeping the listener and row index from when it was first built.
        if (bucketModel.adapter == null) {
            bucketModel.adapter = new ContentAdapter(bucketModel.items,
                    brandRowModel,
                    bucketModel.contentType,
                    cellItemListener, rowIndex);
            // Stable ids are set only when the adapter is first created, before it is attached
            // below.
            bucketModel.adapter.setHasStableIds(true);
        }
        rvBucketData.setAdapter(bucketModel.adapter);
        // The view's own item list is cleared and refilled from the bucket on each bind, so it
        // mirrors the bucket currently shown.
        rvBucketData.listItems.clear();
        rvBucketData.listItems.addAll(bucketModel.items);



        // An empty title hides the whole header. The title must not be null, since equals is
        // called on it.
        if (!bucketModel.title.equals("")) {
            ((TextView)itemView.findViewById(R.id.tvRowTitle)).setText(bucketModel.title);
            ((RelativeLayout) itemView.findViewById(R.id.containerRowHeader)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) itemView.findViewById(R.id.containerRowHeader)).setVisibility(View.GONE);
        }
        ImageCacheHolder ichHorizontalBanner = getBackgroundHolder();
        FrameLayout.LayoutParams paramsHBanner = (FrameLayout.LayoutParams) ichHorizontalBanner.getLayoutParams();
        // The banner is loaded at the holder's current layout size. For aspect-ratio rows,
        // setupRecyclerView has already set that height.
        ichHorizontalBanner.loadSizedImage(bucketItem.bucketLabel, paramsHBanner.width, paramsHBanner.height);
        // The banner is shown only for subclasses whose showSeeMore returns true.
        ichHorizontalBanner.setVisibility(showSeeMore() ? View.VISIBLE : View.GONE);
        // The see-more container is hidden on every bind, even though setupRecyclerView registers
        // it for clicks.
        itemView.findViewById(R.id.containerSeeMore).setVisibility(View.GONE);
    }

    @Override
    public void setupRecyclerView(View rootView, ItemBinder cellEvents, ItemClickListener rowEvents) {
        BucketRecyclerView rvBucketData = getRecyclerView();
        LinearLayoutManager layoutManager = createLayoutManager();
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // The manager is stored on the view as well so that subclasses can read it back through
        // getLinearLayoutManager.
        rvBucketData.linearLayoutManager = layoutManager;
        rvBucketData.setLayoutManager(layoutManager);
        // A null decoration means the subclass wants none.
        if (itemDecoration != null)
            rvBucketData.addItemDecoration(itemDecoration);

        rowListenerRef = new WeakReference<>(rowEvents);
        itemView.findViewById(R.id.containerSeeMore)
                .setOnClickListener(BucketViewHolder.this);

        if (useAspectRatio()) {
            ImageCacheHolder ichHorizontalBanner = getBackgroundHolder();
            // The banner height is 9/16 of the screen width. For example, width 1080 gives 1080 ×
            // 0.5625 = 607.5, truncated to 607 px.
            final float aspectRatio = 9.0f / 16.0f;
            int width = ScreenUtils.getScreenWidth();
            int height = (int) (width * aspectRatio);
            FrameLayout.LayoutParams paramsHBanner = (FrameLayout.LayoutParams) ichHorizontalBanner.getLayoutParams();
            paramsHBanner.height = height;
        }


        cellListenerRef = new WeakReference<>(cellEvents);
        rvBucketData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settle into idle is reported, not every scrolled frame.
                boolean isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (isIdle) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {

                        // This is the last cell at least partly on screen, or -1 when no cell is
                        // visible.
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        String name = "GridLayoutManager: " + lastVisibleItemPosition;
                        if (rowListenerRef != null
                                && rowListenerRef.get() != null) {
                            // Reports the current bucket and that position to the row listener.
                            rowListenerRef.get().onItemSelected(bucketModelRef.get(), lastVisibleItemPosition);
                        }

                    }
                }
            }
        });
    }

    /**
     * Retrieves image holder for bucket background
     *
     * @return ImageCacheHolder bucket background imageview
     */
    public ImageCacheHolder getBackgroundHolder() {
        return itemView.findViewById(R.id.ich_bucket_bg);
    }

    /**
     * Retrieves bucket cell recyclerview
     *
     * @return BucketRecyclerView rv instance
     */
    public BucketRecyclerView getRecyclerView() {
        return itemView.findViewById(R.id.rv_bucket_data);
    }

    /**
     * Creates respective LayoutManager implementation
     * for this bucket.
     *
     * @return LinearLayoutManager lm instance
     */
    public abstract LinearLayoutManager createLayoutManager();

    /**
     * Creates respective ItemDecoration implementation
     * for this bucket, or null for none.
     *
     * @return Recyclerview-ItemDecoration decorator instance
     */
    public abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * Denotes whether the background banner height
     * is set to 9/16 of the screen width.
     *
     * @return true or false
     */
    public abstract boolean useAspectRatio();

    /**
     * Denotes whether the background banner
     * is to be shown.
     *
     * @return true or false
     */
    public abstract boolean showSeeMore();


    @Override
    public void onClick(View view) {
        // Only the see-more container is given this listener in setupRecyclerView; other views
        // reaching here are ignored.
        if (view.getId() == R.id.containerSeeMore) {
            if (rowListenerRef != null
                    && rowListenerRef.get() != null) {
                rowListenerRef.get().onItemViewAttached(view, bucketModelRef.get());
            }
        }
    }
}
