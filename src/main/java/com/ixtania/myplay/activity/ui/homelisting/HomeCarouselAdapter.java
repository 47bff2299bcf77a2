/*
 * Backs a looping spotlight carousel. The constructor keeps only items whose type string is
 * supported, getItemCount reports that count times LOOP_FACTOR, and onBindViewHolder maps each
 * virtual position back to a real item with a modulo. Each bind loads the item's carousel image,
 * or its plain image if that is empty, and uses a per-bind tag token so late results for a
 * recycled view are dropped. A click on any item that is not view_only stamps spotlight source and
 * section on it and logs spotlight events. If a ContentListener was set through setListener, the
 * click also tracks the artwork tap and passes the item on.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.List;

public class HomeCarouselAdapter extends RecyclerView.Adapter<HomeCarouselAdapter.CarouselViewHolder> {
    /**
     * Multiplies the real count into a long virtual list, so 5 items give 5 × 1000 = 5000
     * positions. Being static, a change applies to every instance.
     */
    public static int LOOP_FACTOR = 1000;
    private final Context context;
    private List<HomeListingContent> items = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Cached size of items, fixed once the constructor finishes; the modulo in onBindViewHolder
     * divides by it.
     */
    private int itemCount = 0;

    private ContentListener listener;

    /**
     * Removes unsupported entries from the caller's own list and then copies it. The i-- makes
     * sure the element that shifts into slot i is checked too: [playlist, foo, bar, 1] loses foo
     * at i=1, then bar at i=1 again, leaving [playlist, 1].
     */
    public HomeCarouselAdapter(Context context, RecyclerView recyclerView, List<HomeListingContent> models) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance(context);

        for (int i = 0; i < models.size(); i++) {
            String type = models.get(i).getType();
            if (!isSupportedType(type)) {
                models.remove(i);
                i--;
            }
        }
        items = new ArrayList<>(models);
        this.itemCount = items.size();
    }

    private boolean isSupportedType(String type) {
        // A null or empty type is rejected before any equals call, and matching is exact and
        // case-sensitive.
        return !TextUtils.isEmpty(type) && (type.equals("playlist")
                || type.equals("1")
                || type.equals("22")
                || type.equals("video_pl")
                || type.equals("live_radio")
                || type.equals("21")
                || type.equals("artist_detail") 
                || type.equals("tp_link")
                || type.equals("view_only")
                || type.equals("60")
                || type.equals("109")
                || type.equals("110")
        );
    }

    // Repeats the items to give the carousel an endless scroll
    @Override
    public int getItemCount() {
        return itemCount * LOOP_FACTOR;
    }

    /**
     * Distinct item count, unlike the virtual count from getItemCount.
     */
    public int getRealItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(final CarouselViewHolder holder, final int _item_postion) {
        // Folds the virtual position onto a real index; with 5 items, position 2007 gives 2007 % 5
        // = 2. With no items getItemCount is 0, so RecyclerView asks for no bind and the modulo
        // never divides by zero.
        final int realPosition = _item_postion % itemCount;
        AppLogger.logInfo("CarousalPos", "CarousalPos :::: " + _item_postion + " :: New Pos:" + realPosition + " :: count:" + itemCount);

        HomeListingContent item = items.get(realPosition);
        String carousalImg = item.getCarouselImage();
        if (TextUtils.isEmpty(carousalImg))
            carousalImg = item.getImage();
        // A fresh object on each bind, compared by identity in the callbacks, so only the latest
        // request for this view may set its image.
        final Object loadToken = new Object();
        holder.imageView.setTag(loadToken);
        imageLoader.loadBitmap(carousalImg, new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // If the holder was rebound before this load finished, its tag is another token
                // and the bitmap is discarded.
                if (holder.imageView.getTag() != loadToken)
                    return;
                try {
                    holder.imageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (holder.imageView.getTag() != loadToken)
                    return;
                holder.imageView.setImageResource(R.drawable.background_home_tile_default);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again when clicked. Its type is non-empty because the
                // constructor kept only supported types.
                HomeListingContent item = items.get(realPosition);
                if (!item.getType().equals("view_only")) // view-only items are not clickable
                {
                    PageSource pageSource = PageSource.spotlight;

                    item.setSource(pageSource.toString());
                    item.setSection("spotlight");
                    AppboyEvents.logStringEvent(context, AppboyEvents.SPOTLIGHT_CLICKED, "");
                    CommonAnalytics.trackSpotlightClicked();
                    // Without a listener the source, section and spotlight events are still
                    // recorded, but no artwork tap is tracked and nothing is opened.
                    if (null != listener) {


                        String itemName;
                        itemName = pageSource.toString();
                        // Reports a one-based position, so the first real item is 1 however far
                        // the carousel has looped.
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), itemName, Utils.getContentTitle(item), realPosition + 1);

                        listener.onContentClick(item);
                    }
                }
            }
        });
    }

    public static class CarouselViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivCarousal);
        }
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carousal_card_pre_lolli, parent, false);
        return new CarouselViewHolder(view);
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }
}
