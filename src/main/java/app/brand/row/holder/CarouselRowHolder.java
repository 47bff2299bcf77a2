/*
 * Runs a horizontal album carousel whose backdrop poster shows the banner of the album snapped to
 * the centre. setupRow fetches the poster and list views and attaches a LinearSnapHelper. bindRow
 * must come after it because it uses those views: it shows the first album's banner, keeps a weak
 * reference to the bucket and installs a scroll listener. When scrolling stops, the listener finds
 * the snapped cell and looks up its album by adapter position, then reloads the poster with a fade
 * only if the album changed.
 */
package app.brand.row.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;
import com.ixtania.sdk.selreto.ui.views.BucketRecyclerView;
import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

import java.lang.ref.WeakReference;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.row.BrandRowBase;
import app.selreto.AlbumItem;
import app.selreto.Bucket;

public class CarouselRowHolder extends BucketViewHolder {

    public ImageCacheHolder posterView;
    public BucketRecyclerView carouselView;
    public SnapHelper snapHelper;
    /**
     * Holds the album whose banner is on screen; comparing against it stops an idle scroll that
     * ends on the same album from reloading and fading the poster again.
     */
    public AlbumItem currentAlbum;
    private RecyclerView.OnScrollListener scrollListener;

    public CarouselRowHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void bindRow(BucketBase bucketModel, BrandRowBase settings, boolean row_visible, int position) {
        super.bindRow(bucketModel, settings, row_visible, position);
        // The bucket must hold at least one item, and its first item must be an AlbumItem; an
        // empty list throws IndexOutOfBoundsException.
        currentAlbum = (AlbumItem)bucketModel.items.get(0);
        showPoster(currentAlbum.bannerImage);
        bucketModelRef = new WeakReference<Bucket>((Bucket) bucketModel);

        // The listener from the previous bind is removed before a new one is added, so a rebound
        // holder runs a single listener.
        if (scrollListener != null) {
            carouselView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    carouselView.setHasFixedSize(true);
                    carouselView.setNestedScrollingEnabled(false);

                    RecyclerView.LayoutManager layoutManager = carouselView.getLinearLayoutManager();
                    View centerView = snapHelper.findSnapView(layoutManager);

                    // swap the backdrop once the snapped album changes
                    if(centerView != null) {
                        // The snapped view's adapter position is used directly as an index into
                        // the bucket's items, so the adapter order and the item list must match.
                        int pos = layoutManager.getPosition(centerView);

                        AlbumItem item = (AlbumItem) bucketModelRef.get().items.get(pos);
                        // Ids are compared ignoring case, so "ab1" and "AB1" count as the same
                        // album and cause no reload.
                        if (!item.itemId.equalsIgnoreCase(currentAlbum.itemId)) {
                            currentAlbum = item;
                            showPoster(item.bannerImage);
                        }
                    }
                }
            }

        };
        carouselView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setupRow(View containerView, ItemBinder cellBinder, ItemClickListener visibilityListener) {
        super.setupRow(containerView, cellBinder, visibilityListener);
        posterView = getBackgroundHolder();
        carouselView = getRecyclerView();
        carouselView.getLinearLayoutManager().setSmoothScrollbarEnabled(true);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(carouselView);
    }

    @Override
    public LinearLayoutManager createLayoutManager()
    {
        CustomLinearLayoutManager  linearLayoutManager = new CustomLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false);
        return linearLayoutManager;
    }

    @Override public RecyclerView.ItemDecoration createItemDecoration()
    {
        return null;
    }

    @Override public boolean showSeeMore()
    {
        return true;
    }


    @Override public boolean useAspectRatio()
    {
        return true;
    }


    /**
     * Loads the image at the width and height in the poster's FrameLayout parameters, so the
     * poster view must sit in a FrameLayout. The fade-in animation restarts on every call.
     */
    public final void showPoster(String poster)
    {
        FrameLayout.LayoutParams frc = (FrameLayout.LayoutParams)posterView.getLayoutParams();
        posterView.loadImageSized(poster, frc.width, frc.height);
        Animation menuAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.fadein);
        posterView.startAnimation(menuAnim);
    }




}
