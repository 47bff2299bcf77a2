/*
 * Feeds a vertical RecyclerView on the home screen from a list of HomeListingData rows, each
 * mapped to a view type: horizontal content strips (each backed by its own HomeListingAdapter6), a
 * promo image, banner ad rows and a trailing sign-in row for users who are not real users. The
 * list passed to the constructor is changed in place. insertAdBanners removes and re-inserts
 * synthetic ad rows at fixed spacing, updatePromoItem inserts or removes a single promo row, and
 * the add and update methods append or splice rows before telling RecyclerView to redraw. Banner
 * ad views are created once per ad unit key and cached in adViews, so later bindings move the same
 * view into the new container instead of requesting another ad. A promo must be set through
 * setPromoUnit before a promo row is bound, because binding reads promoUnit directly.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * <code>HomeListingAdapter5</code> - Adapter for the home listing rows: content lists,
 * promo unit, banner ads and sign-in.
 *
 */

public class HomeListingAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The list handed to the constructor, kept and changed in place; the sign-in row is not stored
     * here but added by getItemCount.
     */
    private List<HomeListingData> items;
    private ImageLoader imageLoader;
    private ContentListener listener;
    /**
     * True until the first successful promo image load has sent its "banner_view" event, so that
     * event goes out at most once per adapter.
     */
    private boolean promoPending;
    private PromoUnit promoUnit;
    /**
     * Synthetic row with listing type "promo_unit", created lazily and reused so the same instance
     * can be found again when the promo row is removed.
     */
    private HomeListingData promoItem;

    private DfpAdManager adManager;
    /**
     * Ad container views keyed by ad unit key, filled on the first bind of each ad row and emptied
     * by clearAdViews.
     */
    private HashMap<String, RelativeLayout> adViews = null;


    /**
     * Constructor of <code>HomeListingAdapter5</code>.
     *
     * @param activity The caller activity.
     * @param items    List of Tiles.
     * @param formatIt Not used.
     */

    public HomeListingAdapter5(Activity activity, List<HomeListingData> items,
                               boolean formatIt) {
        super();
        this.activity = activity;
        this.imageLoader = ImageLoader.getInstance(activity);
        this.adManager = DfpAdManager.getInstance(activity);
        this.adViews = new HashMap<>();
        this.promoPending = true;
        this.items = items;
        // Ad rows are placed before the adapter is attached, so no notify call is needed here.
        insertAdBanners();
    }

    /**
     * Detaches every cached ad view from its row container and forgets it, so the next bind of an
     * ad row builds and loads a fresh view; the list is redrawn only if at least one view was
     * actually attached.
     */
    private void clearAdViews() {

        if (adViews != null) {
            boolean removeAdView = false;
            for (RelativeLayout view : adViews.values()) {
                // The parent is cast to RelativeLayout because ad views are only ever added to an
                // AdViewHolder's adContainer.
                if (view.getParent() != null) {
                    ((RelativeLayout) view.getParent()).removeView(view);
                    Logger.logNotice("Removed ad view :::::::::::::");
                    removeAdView = true;

                }
            }
            adViews.clear();
            if (removeAdView) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Strips every synthetic ad row, recognised by an ad unit key containing "ad_unit_", and
     * reports whether any were removed; it does not notify.
     */
    private boolean removeAdItems()
    {
        boolean adRemoved = false;
        for (int index = 0; index < items.size(); index++) {
            HomeListingData videoContentList = items.get(index);
            if (!TextUtils.isEmpty(videoContentList.getAdUnitKey()) && videoContentList.getAdUnitKey().contains("ad_unit_")) {
                items.remove(index);
                adRemoved = true;
                // Steps back because the next row slid into this index; without it, the second of
                // two adjacent ad rows would be skipped.
                index--;
                Logger.logInfo("VideoContentListAdapter", "Removed VideoPlage Ads Position:" + videoContentList.getAdUnitKey());
            }
        }
        return adRemoved;
    }




    /**
     * Puts the promo row in or takes it out to match the current promo. It goes at index 1 when
     * the first row is a dynamic banner (view type 1), otherwise at index 0, and it is only
     * inserted when that slot does not already hold a promo row; otherwise the slot is just
     * rebound. With rows [dynamic, content], an active promo gives [dynamic, promo, content].
     */
    private void updatePromoItem() {

        if (items != null && items.size() > 0) {

            if (promoItem == null) {
                (promoItem = new HomeListingData()).setListingType("promo_unit");
            }

            // view type 1: dynamic banner row, view type 2: promo row
            if (promoUnit != null && promoUnit.getPromoId() != -1 && ((HomeActivity) activity).isPromoUnitEnabled()) {
                if (items.get(0).getViewType() == 1) {
                    if (items.size() < 2 || items.get(1).getViewType() != 2) {
                        items.add(1,promoItem);
                        notifyItemInserted(1);
                    }else {
                        notifyItemChanged(1);
                    }
                } else
                {

                    if (items.get(0).getViewType() != 2) {
                        items.add(0, promoItem);
                        notifyItemInserted(0);
                    }else {
                        notifyItemChanged(0);
                    }

                }

            } else
            {

                // With no usable promo, the promo row is looked up with indexOf and removed if
                // present.
                int promoIndex = items.indexOf(promoItem);
                if (promoIndex != -1) {
                    items.remove(promoIndex);
                    notifyItemRemoved(promoIndex);
                }

                // Handle banner ads
                if(Logger.canPlayOffline(activity.getApplicationContext()) && Logger.shouldShowAdsForNewUsers(activity.getApplicationContext()))
                {
                    // Check if first row is Dynamic ad row
                    // if Yes:- use the second row instead
                    int position=0;
                    // When row 0 is a dynamic banner, the slot the promo would have used is index
                    // 1.
                    if(items.get(0).getViewType()==1)
                    {
                        position=1;

                    }
                    // Guards a one-row list, where index 1 does not exist.
                    HomeListingData itemNew= position < items.size() ? items.get(position) : null;
                    // view type 4: banner ad row
                    if(itemNew!=null && itemNew.getViewType()==4)
                    {
                        // Only switches on the ad of a banner row that already sits in the promo's
                        // slot; no ad row is inserted here.
                        itemNew.setShowAd(true);
                        notifyItemChanged(position);
                    }
                }

            }
        }
    }

    /**
     * The user check is read from preferences on each call rather than cached, so the extra row
     * follows it after the next notify.
     */
    @Override
    public int getItemCount() {
        // One more position past the last item holds the sign-in row while the user is not signed in.
        return items.size() + (DataManager.getInstance(activity).getPreferences().isRealUser() ? 0 : 1);
    }

    /**
     * Recommended flags take precedence over the row's stored view type. A row flagged both
     * recommended and recommended-with-title gets 8 because that check comes first. The codes
     * returned here are the ones onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {

        //here position is zero based, so position is compared to item collection size to
        //get the sign-in row (beyond the list item).
        if (position == items.size()) {
            return 6;
        }
        if(items.get(position).isRecommendedWithTitle())
        {
            return 8;
        }
        if(items.get(position).isRecommended())
        {
            return 7;
        }

        return items.get(position).getViewType();
    }

    /**
     * Appends a page of rows and re-spaces the ad rows across the whole list, since
     * insertAdBanners first removes every ad row and then inserts them again at fixed positions.
     */
    public void addItems(List<HomeListingData> outerList) {
        Logger.logInfo("updateSignInBucket", "HomeContentAdapter :: addItems");
        items.addAll(outerList);
        insertAdBanners();
        notifyDataSetChanged();

    }

    /**
     * Appends recommendation rows without re-placing ads, so existing ad rows keep their indexes.
     */
    public void addRecItems(List<HomeListingData> outerList) {
        Logger.logInfo("updateSignInBucket", "HomeContentAdapter :: addRecItems");
        items.addAll(outerList);
        notifyDataSetChanged();

    }

    public void refresh()
    {
    }

    /**
     * A bucket's own listings arrived: they take the place of the bucket's row (the row with the
     * same bucket id that did not come from a bucket), or are added at the end.
     */
    public void updateBucketData(List<HomeListingData> bucketData) {
        // A null or empty batch has nothing to splice.
        if (bucketData == null || bucketData.isEmpty()) {
            return;
        }
        // The whole batch is matched by its first entry's bucket id; with a null id the loop is
        // skipped and the batch is appended. Example: rows [A(b1), B(b2)] and batch [x, y] of b2
        // give [A, x, y]; only the first non-bucket row with that id is replaced.
        String bucketId = bucketData.get(0).getBucketId();
        int index = -1;
        for (int i = 0; bucketId != null && i < items.size(); i++) {
            if (bucketId.equals(items.get(i).getBucketId()) && !items.get(i).isFromBucket()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            items.remove(index);
            items.addAll(index, bucketData);
        } else {
            items.addAll(bucketData);
        }
        // Ad rows are not re-placed here, so a splice shifts the content rows that lie between
        // them.
        notifyDataSetChanged();
    }

    /** The screen closed: the rows go, and the adapter is not used again. */
    public void release() {
        if (items != null) {
            // This empties the same list the caller passed to the constructor.
            items.clear();
            notifyDataSetChanged();
        }
        // The "see all" click handler checks for a null listener, so taps after release report
        // nothing.
        listener = null;
    }


    /**
     * Chooses the binding by holder class rather than by view type code: promo, ad, sign-in, and
     * everything else as a content strip.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PromoViewHolder) {

            final PromoViewHolder promoHolder = (PromoViewHolder) holder;
            // Only the first returned URL is used; no image is loaded when the array is missing or
            // its first entry is empty.
            String[] bannerIds = AdUnitResolver.getImageUrls(promoUnit.getImages(), 6, DataManager.getCachedDensity());
            if (bannerIds != null && bannerIds.length > 0 && !TextUtils.isEmpty(bannerIds[0])) {

                // Skips starting an image load into an activity that is closing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {

                    @Override
                    public void onSuccess() {

                        // The click handler is attached only after the image loads, so a failed
                        // load leaves the promo image without a click action.
                        promoHolder.promoImage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // A promo without a landing URL ignores taps and sends no click
                                // event.
                                if (TextUtils.isEmpty(promoUnit.getLandingUrl())) {
                                    return;
                                }
                                AppUtils2.openPromoLink(activity, promoUnit.getLandingUrl());
                                AnalyticsTracker.trackPromoEvent(activity, promoUnit, "banner_click", "music_new");
                            }
                        });

                        // Sends the view event only on the first successful load across all binds
                        // of this adapter.
                        if (promoPending) {
                            promoPending = false;
                            if (promoUnit != null && promoUnit.getPromoId() != -1) {
                                AnalyticsTracker.trackPromoEvent(activity, promoUnit, "banner_view", "music_new");
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, bannerIds[0], promoHolder.promoImage, R.drawable.background_home_tile_default, ImageLoader.DEFAULT_TAG);
            }

        } else if (holder instanceof AdViewHolder) {

            // Ad rows with showAd false are left untouched, including the container's visibility
            // and any view it already holds.
            if(items.get(position).isShowAd())
            {
                final AdViewHolder adHolder = (AdViewHolder) holder;
                adHolder.adContainer.setVisibility(View.VISIBLE);
                String key=items.get(position).getAdUnitKey();
                RelativeLayout adView=null;
                if(adViews.containsKey(key))
                {
                    adView= adViews.get(key);
                }
                Logger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: "+(adView==null)+" :: "+key);


                // With no cached view, a new container is made and its placement is picked by key:
                // "ad_unit_banner" gives Video_Loading_page_Banner, "ad_unit_banner1" gives
                // Banner1, and any other key, including "ad_unit_large2", gives Banner2.
                if(adView==null) {
                    adView = new RelativeLayout(activity);

                    AdPlacement pl;
                    if(key.equals("ad_unit_banner")) {
                        pl=AdPlacement.Video_Loading_page_Banner;
                    } else if(key.equals("ad_unit_banner1")){
                        pl=AdPlacement.Video_Loading_page_Banner1;
                    }
                    else {
                        pl=AdPlacement.Video_Loading_page_Banner2;
                    }
                    Logger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: "+key+" :: "+pl.get_ad_unit_id());

                    adManager.loadBannerWithListener(activity, adView, pl, new DfpAdManager.AdLoadListener() {
                        @Override
                        public void onloadcomplete(AdPlacement placement, RelativeLayout layout) {
                            Logger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                            // Top padding is added only once an ad has loaded, so an empty slot
                            // takes no extra space above it.
                            if(activity!=null && adHolder.adContainer!=null)
                            adHolder.adContainer.setPadding(0,(int)activity.getResources().getDimension(R.dimen.margin_16dp),0,0);
                        }
                        @Override
                        public void onloadfail(AdPlacement placement, RelativeLayout layout) {
                            Logger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
                            if(adHolder.adContainer!=null)
                            adHolder.adContainer.setPadding(0,0,0,0);
                        }
                    });
                    // Cached right away, before the load finishes, so rebinding this row reuses
                    // the view instead of requesting another ad.
                    adViews.put(key, adView);
                } else
                {
                    // A cached view that already holds children gets the top padding; an empty one
                    // gets none.
                    if(adView.getChildCount()>0)
                    {
                        if(activity!=null)
                        adHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                    } else {
                        adHolder.adContainer.setPadding(0,0,0,0);
                    }


                }


                // An Android view can have only one parent, and adding one still attached
                // elsewhere throws IllegalStateException, so it is detached from its earlier
                // container first.
                if (adView.getParent() != null) {
                    ((RelativeLayout) adView.getParent()).removeView(adView);

                }

                // Clears whatever ad view this recycled container held from an earlier position.
                adHolder.adContainer.removeAllViews();

                adHolder.adContainer.addView(adView);
            }


        } else if (holder instanceof SignInViewHolder) {
            // the sign-in row needs no binding
        } else {

            ((ContentViewHolder) holder).setTitle(items.get(position).getName());
            RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
            TextView textSeeAll = (TextView)holder.itemView.findViewById(R.id.text_more);
            // Recommended rows never show "see all".
            if(items.get(position).isRecommended())
            {
                textSeeAll.setVisibility(View.GONE);
            } else
            {
                List modelContentItemsList = items.get(position).getContentList();
                Logger.logInfo("HomeListingAdapter", "Name:" + items.get(position).getName()+" :: Content Size:"+modelContentItemsList.size());
                // "See all" appears only for lists of at least 10 items; a list of 9 hides it.
                if (modelContentItemsList.size() >= 10) {
                    textSeeAll.setVisibility(View.VISIBLE);
                    // The tag holds this row so the click handler reports the row the view
                    // currently shows.
                    textSeeAll.setTag(items.get(position));
                    textSeeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(listener!=null && v.getTag()!=null) {
                                listener.onMoreClicked((HomeListingData) v.getTag(),"video");
                            }

                            // Leaving for the full list drops all cached ad views, so ads are
                            // loaded again when the rows rebind.
                            clearAdViews();
                        }
                    });
                } else {
                    textSeeAll.setVisibility(View.GONE);
                }
            }

            // Each bind builds a new horizontal layout manager and a new inner adapter for the
            // strip, passing on the current listener.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeListingAdapter6 adapterr1 = new HomeListingAdapter6(activity, items.get(position));
            adapterr1.setListener(listener);
            recyclerView.setAdapter(adapterr1);
            ListingHelper.attachScrollTracker(activity, recyclerView, items.get(position).getName());

        }
    }

    /**
     * Any code not matched below, including 1, falls through to the plain content layout at the
     * end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view types: 2 promo, 4 banner ad, 6 sign-in, 8 recommended with title, 7 recommended
        if (viewType == 2) {

            // Inflating with a null root drops the layout's root parameters, which is why the
            // other row types set RecyclerView.LayoutParams explicitly.
            View promoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_promo_unit, null);
            PromoViewHolder promoViewHolder = new PromoViewHolder(promoView);
            // The promo image is the screen width less the tile margin on each side, and a quarter
            // of that in height: 1080 px with 24 px margins gives 1032 by 258.
            int width = (int) (HomeActivity.displayMetrics.widthPixels - activity.getResources().getDimension(R.dimen.home_music_tile_margin) * 2);
            promoViewHolder.promoImage.getLayoutParams().width = width;
            int height = width / 4;
            promoViewHolder.promoImage.getLayoutParams().height = height;
            return promoViewHolder;

        }else if (viewType == 4) {

            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
            AdViewHolder adViewHolder = new AdViewHolder(adView);
            adView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return adViewHolder;
        } else if (viewType == 6) {

            View signInView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_signin, null);
            SignInViewHolder signInViewHolder = new SignInViewHolder(signInView);
            signInView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return signInViewHolder;
        }else if (viewType == 8) {

            View signInView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec_with_title, null);
            ContentViewHolder signInViewHolder = new ContentViewHolder(signInView);
            signInView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return signInViewHolder;
        } else if (viewType == 7) {

            View signInView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec, null);
            ContentViewHolder signInViewHolder = new ContentViewHolder(signInView);
            signInView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return signInViewHolder;
        }


        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
        ContentViewHolder contentViewHolder = new ContentViewHolder(contentView);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return contentViewHolder;

    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }


    /**
     * Shared by view types 7 and 8 and by the default layout; setTitle looks up the title view on
     * every call.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            TextView textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textTitle.setText(title);
        }

    }


    public static class PromoViewHolder extends RecyclerView.ViewHolder {

        public ImageView promoImage;

        public PromoViewHolder(View itemView) {
            super(itemView);
            promoImage = (ImageView) itemView.findViewById(R.id.iv_promo);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_promo_ad);
        }
    }

    /**
     * The button's click handler is set once when the holder is created, so the row needs nothing
     * at bind time.
     */
    private class SignInViewHolder extends RecyclerView.ViewHolder {

        public SignInViewHolder(View itemView) {
            super(itemView);
            View button = itemView.findViewById(R.id.button_signin);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent signInIntent = new Intent(activity, LoginActivity.class);
                    signInIntent
                            .putExtra("login_source", "Home Page End");
                    signInIntent
                            .putExtra("argument_home_activity", "home_activity");
                    signInIntent
                            .putExtra("flurry_source", "Home Page End");
                    signInIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The login result comes back to the activity's onActivityResult under request
                    // code 1002.
                    activity.startActivityForResult(signInIntent, 1002);


                }
            });
        }
    }


    /**
     * A null promo, or one with id -1, makes updatePromoItem remove the promo row.
     */
    public void setPromoUnit(PromoUnit promoUnit) {

        this.promoUnit = promoUnit;
        updatePromoItem();
    }

    /**
     * Removes all ad rows, then, when ads may be shown, inserts up to three banner rows with three
     * rows between each. The first goes at index 2 (3 when row 0 is the promo), and each later one
     * 4 further on. With 10 content rows and no promo: banner at 2 (size 11), banner1 at 6 (size
     * 12), large2 at 10 (size 13).
     */
    public void insertAdBanners()
    {

        boolean notifyDataSetChanged =   removeAdItems();

        // check if we show ads
        if(Logger.canPlayOffline(activity.getApplicationContext()) && Logger.shouldShowAdsForNewUsers(activity.getApplicationContext()))
        {

            int position = 2;

            if(items.size()>0)
            {
                String strType = items.get(0).getListingType();
                // Only row 0 is checked, so a promo sitting at index 1 behind a dynamic banner
                // does not move the first ad.
                if(!TextUtils.isEmpty(strType) && strType.equals("promo_unit"))
                {
                    position=position+1;
                }
            }

            // The first banner needs more rows than its index; the later ones use >= and may land
            // at the very end.
            if(items.size()>position)
            {
                HomeListingData item= new HomeListingData();
                item.setShowAd(true);
                item.setAdUnitKey("ad_unit_banner");
                item.setListingType("banner_ad");
                items.add(position,item);

                position=position+3+1;
                if(items.size()>=position)
                {
                    item= new HomeListingData();
                    item.setShowAd(true);
                    item.setAdUnitKey("ad_unit_banner1");
                    item.setListingType("banner_ad");
                    items.add(position,item);
                }

                position=position+3+1;
                if(items.size()>=position)
                {
                    item= new HomeListingData();
                    item.setShowAd(true);
                    item.setAdUnitKey("ad_unit_large2");
                    item.setListingType("banner_ad");
                    items.add(position,item);
                }

            }

        } else
        {
            // With ads off, the list is redrawn only if ad rows were removed; the ads branch
            // leaves notifying to the caller.
            if(notifyDataSetChanged)
            {
                notifyDataSetChanged();
            }
        }



    }

}
