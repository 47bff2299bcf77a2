/*
 * Supplies a RecyclerView with image cards built from HomeListingContent items whose typeid is in
 * a fixed allowed set. The constructor filters and copies the list and fixes the item count.
 * onCreateViewHolder picks a layout by platform level. onBindViewHolder loads each image and wires
 * a click that records analytics and passes the item to the listener given to
 * setBucketItemClickListener. That listener is read at click time, so it may be set after
 * construction.
 */
package com.ixtania.myplay.activity.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyAnalytics;
import com.ixtania.myplay.activity.util.FlurryConstants;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.List;

public class CarousalAdapter extends RecyclerView.Adapter<CarousalAdapter.CarousalViewHolder> {

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private List<HomeListingContent> homeListingContents = new ArrayList<>();
    /**
     * Size of the filtered copy, fixed in the constructor. getItemCount returns it, so it must be
     * updated together with homeListingContents if that list is ever replaced.
     */
    private int count = 0;

    private PicassoUtil picassoUtil;

    private BucketItemClickListener bucketItemClickListener;

    public CarousalAdapter(Context context, RecyclerView recyclerView, List<HomeListingContent> homeListingContentList) {

        this.mContext = context;
        picassoUtil = PicassoUtil.with(context);

        // Removes disallowed items from the caller's own list. The --i re-checks the index after
        // the shift: with [ok, bad, bad], the bad item at index 1 is removed and i drops to 0. The
        // next pass then checks the second bad item, which is now also at index 1.
        for (int i = 0; i < homeListingContentList.size(); i++) {
            if (!isContentTypeValid(homeListingContentList.get(i).getTypeid())) {
                homeListingContentList.remove(i);
                --i;
            }
        }
        // The adapter keeps its own copy, so later changes to the caller's list do not alter what
        // is shown.
        homeListingContents = new ArrayList<HomeListingContent>(homeListingContentList);
        mRecyclerView = recyclerView;

        count=homeListingContents.size();
    }


    /**
     * Accepts only these nine typeid strings, and an empty or null typeid is rejected before any
     * equals call.
     */
    private boolean isContentTypeValid(String typeid) {
        return !TextUtils.isEmpty(typeid) && (typeid.equals("playlist") || typeid.equals("1") || typeid.equals("22")
                || typeid.equals("video_pl") || typeid.equals("live_radio") || typeid.equals("21") || typeid.equals("artist_detail")
                || typeid.equals("tp_link") || typeid.equals("view_only"));
    }


    @Override
    public CarousalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain R.id.ivCarousal, since CarousalViewHolder looks it up and
        // binding writes to it.
        View view = null;
        if (Utils.isAndroidL()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_carousal_card, parent, false);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_carousal_card_pre_lolli, parent, false);
        }

        return new CarousalViewHolder(view);
    }

    @Override
    public int getItemCount() {

       return count;
    }

    @Override
    public void onBindViewHolder(final CarousalViewHolder holder, final int position) {

        String imgUrl = homeListingContents.get(position).getImage();
        if (Utils.isAndroidL()) {
            picassoUtil.loadWithFitWithoutTag(null, imgUrl, holder.ivCarousal, R.drawable.background_home_tile_default);

        }else{
            // A fresh token tags the view so that callbacks from a load started by an earlier bind
            // of this recycled holder are ignored. If the holder is rebound before the first image
            // arrives, the tag holds the newer token and the stale callback returns early.
            final Object loadToken = new Object();
            holder.ivCarousal.setTag(R.id.ivCarousal, loadToken);
            picassoUtil.load(imgUrl, new PicassoUtil.PicassoTarget() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (holder.ivCarousal.getTag(R.id.ivCarousal) != loadToken) {
                        return;
                    }
                    Bitmap roundedBitmap = null;
                    try {
                        // Corners are rounded with radius 50 before display. A failure is only
                        // logged and leaves the view as it was.
                        roundedBitmap = Utils.getRoundedCornerBitmap(bitmap, 50);
                        holder.ivCarousal.setImageBitmap(roundedBitmap);
                    }catch (Exception e){
                        Logger.printStackTrace(e);
                    }


                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    if (holder.ivCarousal.getTag(R.id.ivCarousal) != loadToken) {
                        return;
                    }
                    holder.ivCarousal.setImageResource(R.drawable.background_home_tile_default);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // Runs with no token check and shows the default tile when a load starts.
                    holder.ivCarousal.setImageResource(R.drawable.background_home_tile_default);
                }
            });
        }
        // The click handler captures the bind-time position. It uses that position to fetch the
        // item and to report a 1-based rank, so position 0 is tracked as 1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeListingContent homeListingContent = homeListingContents.get(position);
                // Taps on view_only items do nothing. Other items get their source set and two
                // spotlight events sent even with no listener. Artwork tracking and the callback
                // need bucketItemClickListener.
                if (!homeListingContent.getTypeid().equals("view_only")) {
                    homeListingContent.setSource(FlurryConstants.IxtaniaSource.spotlight.toString());
                    homeListingContent.setFirbasessource("spotlight");
                    AppboyAnalytics.addEvent(mContext, AppboyAnalytics.PARA_SPOTLIGHT_CLICKED, "");
                    CommonAnalytics.trackSpotlightClicked();
                    if (bucketItemClickListener != null) {
                        String source = FlurryConstants.IxtaniaSource.spotlight.toString();
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), source, AppUtils2.getContentType(homeListingContent), (position + 1));
                        bucketItemClickListener.clickedOnBucket(homeListingContent);
                    }
                }
            }
        });
    }

    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }


    /**
     * Holds the single image view, looked up once when the holder is created.
     */
    public static class CarousalViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCarousal;

        public CarousalViewHolder(View view) {
            super(view);
            ivCarousal = (ImageView) view.findViewById(R.id.ivCarousal);
        }
    }


}
