/*
 * Shows the home screen as a vertical list of rows, one per HomeListingData entry. Each content
 * row hosts its own horizontal RecyclerView driven by HomeVideoListBucketAdapter. setUpAds places
 * up to three banner-ad rows into the shared list, and setPromoUnit places a promo banner at the
 * top or just after a carousel. A trailing sign-in row exists while isUserSignnedIn is false. Ad
 * views are cached per bucket id in mapAdViews, so rebinding reuses a loaded ad until reloadAd
 * detaches and forgets them all.
 */
package com.ixtania.myplay.activity.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.CampaignsManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.dao.campaigns.DFPPlacementType;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HomeVideoContentListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_CAROUSAL, TYPE_PROMO_UNIT and TYPE_AD are matched against a row's getContentTypeInt(),
     * while TYPE_SIGNIN, TYPE_REC and TYPE_REC_TITLE are produced only by getItemViewType.
     */
    public static final int TYPE_CAROUSAL = 1;
    public static final int TYPE_PROMO_UNIT = 2;
    public static final int TYPE_RECENTLY_PLAYED = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_OTHER = 5;
    public static final int TYPE_SIGNIN = 6;
    public static final int TYPE_REC = 7;
    public static final int TYPE_REC_TITLE = 8;
    private Activity activity;
    /**
     * Starts as the caller's own list, which setUpAds edits in place; updateSignInBucket can later
     * swap it for a fresh copy, so read it back through getHomeListingData.
     */
    private List<HomeListingData> homeListingData;
    private PicassoUtil picasso;
    private BucketItemClickListener bucketItemClickListener;
    private CampaignsManager mCampaignsManager;
    private PromoUnit promoUnit;
    /**
     * Created once and reused, so the row inserted earlier can be found again by indexOf when the
     * promo has to be taken out.
     */
    private HomeListingData promoUnitData;
    /**
     * Keyed by ad bucket id ("ad_unit_banner" and so on); each value is the container a placement
     * was loaded into, kept so a rebind does not request the ad again.
     */
    private HashMap<String, RelativeLayout> mapAdViews = null;
    private HashMap<String, HomeListingData> adListingDataHash;
    /**
     * Makes sure the promo "banner_view" event is posted at most once for each adapter instance,
     * even though the image can load on many binds.
     */
    private boolean firstPromoPost;


    /**
     * setUpAds runs here before the first layout pass, so no notify is needed for the ad rows it
     * inserts into the given list.
     */
    public HomeVideoContentListingAdapter(Activity activity, List<HomeListingData> homeListingData, boolean isUser) {
        this.activity = activity;
        this.picasso = PicassoUtil.with(activity);
        mCampaignsManager = CampaignsManager.getInstance(activity);
        mapAdViews = new HashMap<String, RelativeLayout>();
        firstPromoPost = true;
        isUserSignnedIn = isUser;
        this.homeListingData = homeListingData;
        setUpAds();
    }

    /**
     * Scans from the last row back to the first and returns true at the first recommended row; any
     * exception while reading the list is logged and treated as false.
     */
    public boolean isRecommandedAdded() {
        try {
            int count = homeListingData.size();
            for (int i = 0; i < count; i++) {
                HomeListingData data = this.homeListingData.get((count - i) - 1);
                if (data.isRecommended()) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Detaches every cached ad container from its current holder and empties the cache, so the
     * next bind of an ad row builds and loads a new ad. A refresh is requested only if at least
     * one view was attached.
     */
    private void reloadAd() {
        boolean isUpdate = false;
        if (mapAdViews != null) {
            Collection<RelativeLayout> adviews = mapAdViews.values();
            Iterator<RelativeLayout> itr = adviews.iterator();
            while (itr.hasNext()) {
                RelativeLayout adview = itr.next();
                if (adview.getParent() != null) {
                    RelativeLayout parent = (RelativeLayout) adview.getParent();
                    parent.removeView(adview);
                    Logger.s("Removed ad view :::::::::::::");
                    isUpdate = true;
                }
            }
            mapAdViews.clear();
            if (isUpdate)
                notifyDataSetChanged();
        }
    }

    /**
     * With false, recommended rows are first filtered out into a new list. The flag then changes
     * in only two cases: the extra row is showing and the argument is true, which sets the flag
     * true and drops that row; or no extra row is showing and the argument is false, which clears
     * the flag and adds it. Any other combination leaves the flag unchanged.
     */
    public void updateSignInBucket(boolean showSignInBucket) {
        Logger.i("updateSignInBucket", "HomeContentAdapter :: :isRealUser:" + showSignInBucket);
        if (!showSignInBucket) {
            ArrayList<HomeListingData> updatedData = new ArrayList<>();
            Logger.i("updateSignInBucket", "HomeContentAdapter :: homeListingData:" + homeListingData.size());
            for (int i = 0; i < homeListingData.size(); i++) {
                if (!homeListingData.get(i).isRecommended()) {
                    updatedData.add(homeListingData.get(i));
                }
            }
            homeListingData = new ArrayList<HomeListingData>(updatedData);
            Logger.i("updateSignInBucket", "HomeContentAdapter :: homeListingData 1:" + homeListingData.size());
        }
        // getItemCount() exceeds the list size only while the extra sign-in row is counted, that
        // is while isUserSignnedIn is false.
        if ((getItemCount() > homeListingData.size() && showSignInBucket)) {
            isUserSignnedIn = true;
        } else if ((getItemCount() == homeListingData.size()) && !showSignInBucket) {
            isUserSignnedIn = false;
        }
        Logger.i("updateSignInBucket", "HomeContentAdapter :: isUserSignnedIn :" + isUserSignnedIn);

        notifyDataSetChanged();
    }

    /**
     * Takes out every row whose bucket id contains "ad_unit_", which is the id setUpAds gives its
     * rows, without notifying.
     */
    private boolean removeAds() {
        boolean isAdRemove = false;
        for (int i = 0; i < this.homeListingData.size(); i++) {

            HomeListingData data = this.homeListingData.get(i);
            if (TextUtils.isEmpty(data.getBucketId())) continue;
            if (data.getBucketId().contains("ad_unit_")) {
                this.homeListingData.remove(i);
                Logger.i("VideoContentListAdapter", "Removed VideoPlage Ads Position:" + data.getBucketId());
                // Stepping back one index re-examines the row that shifted into the removed slot;
                // without it, two ad rows in a row would leave the second in place.
                i--;
                isAdRemove = true;
            }
        }
        return isAdRemove;
    }

    /**
     * Does nothing on an empty list, so a promo set before any data arrives is not shown until
     * this runs again.
     */
    private void updatePromoInList() {
        if (this.homeListingData != null && this.homeListingData.size() > 0) {
            if (promoUnitData == null) {
                promoUnitData = new HomeListingData();
                promoUnitData.setContentType("promo_unit");
            }
            // The cast requires the adapter to live inside a HomeActivity. A promo id of -1 counts
            // as no promo.
            if (promoUnit != null && promoUnit.getPromo_id() != -1 && ((HomeActivity) activity).isPromoUnit()) {
                // The promo goes to slot 0, or to slot 1 when a carousel leads. A row already of
                // promo type in that slot is only rebound, so repeated calls do not stack banners.
                if (homeListingData.get(0).getContentTypeInt() != TYPE_CAROUSAL) {
                    if (homeListingData.get(0).getContentTypeInt() != TYPE_PROMO_UNIT) {
                        homeListingData.add(0, promoUnitData);
                        notifyItemInserted(0);
                    } else {
                        notifyItemChanged(0);
                    }
                } else {
                    if (homeListingData.size() < 2 || homeListingData.get(1).getContentTypeInt() != TYPE_PROMO_UNIT) {
                        homeListingData.add(1, promoUnitData);
                        notifyItemInserted(1);
                    } else {
                        notifyItemChanged(1);
                    }
                }

            } else {


                // This branch takes the promo row out, then, when DFP ads are enabled, flags the
                // ad row that now sits first (slot 0, or 1 after a carousel) to load and rebinds
                // it.
                int promoVideoPos = homeListingData.indexOf(promoUnitData);
                if (promoVideoPos != -1) {
                    homeListingData.remove(promoVideoPos);
                    notifyItemRemoved(promoVideoPos);

                }
                if (Logger.enableDFPAd(activity.getApplicationContext())) {
                    int adposition = 0;
                    if (!homeListingData.isEmpty() && homeListingData.get(0).getContentTypeInt() == TYPE_CAROUSAL) {
                        adposition = 1;
                    }
                    HomeListingData data = adposition < homeListingData.size() ? homeListingData.get(adposition) : null;
                    if (data != null && data.getContentTypeInt() == TYPE_AD) {
                        data.setNeedToLoadAds(true);
                        notifyItemChanged(adposition);
                    }
                }
            }
        }
    }

    /**
     * setUpAds strips the old ad rows and re-inserts them, so the ad slots are computed again over
     * the combined list.
     */
    public void addItems(List<HomeListingData> listingDataList) {
        Logger.i("updateSignInBucket", "HomeContentAdapter :: addItems");
        this.homeListingData.addAll(listingDataList);
        setUpAds();
        notifyDataSetChanged();
    }


    /**
     * Unlike addItems, this appends without recomputing ad slots, so the new rows land after any
     * ads already placed.
     */
    public void addRecItems(List<HomeListingData> listingDataList) {
        Logger.i("updateSignInBucket", "HomeContentAdapter :: addRecItems");
        this.homeListingData.addAll(listingDataList);
        notifyDataSetChanged();
    }

    public List<HomeListingData> getHomeListingData() {
        return this.homeListingData;
    }

    @Override
    public int getItemCount() {
        // One extra position is counted for the sign-in row while the user is not signed in.
        return isUserSignnedIn ? homeListingData.size() : homeListingData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When signed in, the count equals the list size, so this index is never reached and no
        // sign-in row appears.
        if (position == homeListingData.size()) {
            return TYPE_SIGNIN;
        } else if (homeListingData.get(position).isNeedToShowRecommendedTitle()) {
            return TYPE_REC_TITLE;
        } else if (homeListingData.get(position).isRecommended()) {
            return TYPE_REC;
        } else {
            return homeListingData.get(position).getContentTypeInt();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROMO_UNIT) {
            // Inflated without a parent, so the banner is sized by hand. For example, a screen
            // 1080 px wide with a 16 px margin gives 1080 - 32 = 1048 px wide and 1048 / 4 = 262
            // px tall, a fixed 4:1 banner.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_promo_unit, null);
            final PromoUnitViewHolder promoUnitViewHolder = new PromoUnitViewHolder(view);
            int width = (int) (HomeActivity.metrics.widthPixels - (activity.getResources().getDimension(R.dimen.home_music_tile_margin) * 2));
            promoUnitViewHolder.imageTile.getLayoutParams().width = width;
            int height = width / 4;
            promoUnitViewHolder.imageTile.getLayoutParams().height = height;
            return promoUnitViewHolder;
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
            final AdUnitViewHolder adUnitViewHolder = new AdUnitViewHolder(view);
            // Because these rows are inflated with a null root, explicit RecyclerView.LayoutParams
            // are set so each row spans the list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return adUnitViewHolder;
        } else if (viewType == TYPE_SIGNIN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_signin, null);
            final SignInViewHolder signInViewHolder = new SignInViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return signInViewHolder;
        } else if (viewType == TYPE_REC_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec_with_title, null);
            final BucketViewHolder bucketViewHolder = new BucketViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return bucketViewHolder;
        } else if (viewType == TYPE_REC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec, null);
            final BucketViewHolder bucketViewHolder = new BucketViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return bucketViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
            BucketViewHolder bucketViewHolder = new BucketViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return bucketViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PromoUnitViewHolder) {
            final PromoUnitViewHolder promoHolder = (PromoUnitViewHolder) holder;

            // The image is loaded only when a usable URL exists and the activity is still alive.
            // The click handler is attached only after the load succeeds, so a failed load leaves
            // the banner without a click action.
            final String[] imageArray = ImagesManager.getImagesUrlArray(promoUnit.getImagesUrlArray(), 6, DataManager.getCachedDensity());
            if (imageArray != null && imageArray.length > 0 && !TextUtils.isEmpty(imageArray[0]) && activity != null && !activity.isFinishing()) {
                picasso.loadWithFit(new PicassoUtil.PicassoCallBack() {
                    @Override
                    public void onSuccess() {
                        promoHolder.imageTile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A promo with no landing URL does nothing on click and posts no
                                // click event.
                                if (TextUtils.isEmpty(promoUnit.getLanding_url()))
                                    return;
                                AppUtils2.openPromoLink(activity, promoUnit.getLanding_url());
                                Analytics.postPromoAppEvent(activity, promoUnit, "banner_click", "music_new");
                            }
                        });
                        if (firstPromoPost) {
                            firstPromoPost = false;
                            if (promoUnit != null && promoUnit.getPromo_id() != -1) {
                                Analytics.postPromoAppEvent(activity, promoUnit, "banner_view", "music_new");
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, imageArray[0], promoHolder.imageTile, R.drawable.background_home_tile_default, PicassoUtil.PICASSO_TAG);
            }

        } else if (holder instanceof AdUnitViewHolder) {
            // Ad rows not flagged to load keep whatever the holder showed before.
            if (homeListingData.get(position).isNeedToLoadAds()) {
                final AdUnitViewHolder adHolder = (AdUnitViewHolder) holder;
                adHolder.rlAdUnit.setVisibility(View.VISIBLE);
                RelativeLayout adView = null;
                String bucketID = homeListingData.get(position).getBucketId();
                // A cached container means the ad was already requested for this bucket; only the
                // padding is adjusted, using whether it has children as the sign that the ad
                // filled.
                if (mapAdViews.containsKey(bucketID)) {
                    adView = mapAdViews.get(bucketID);
                }
                Logger.s("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (adView == null) + " :: " + bucketID);
                if (adView == null) {
                    adView = new RelativeLayout(activity);
                    DFPPlacementType.PlacementName placement_name;
                    // "ad_unit_banner" and "ad_unit_banner1" map to their own placements; any
                    // other id, including "ad_unit_large2", falls through to the Banner2
                    // placement.
                    if (bucketID.equals("ad_unit_banner"))
                        placement_name = DFPPlacementType.PlacementName.Video_Loading_page_Banner;
                    else if (bucketID.equals("ad_unit_banner1"))
                        placement_name = DFPPlacementType.PlacementName.Video_Loading_page_Banner1;
                    else
                        placement_name = DFPPlacementType.PlacementName.Video_Loading_page_Banner2;


                    Logger.s("DFP\u00a0::: Promo unit adView ::::::::::::::: " + bucketID + " :: " + placement_name.get_ad_unit_id());
                    final RelativeLayout finalAdView = adView;
                    // The callbacks add top padding when the ad loads and remove it when it fails,
                    // so an empty slot takes no extra space.
                    mCampaignsManager.setAndGetPlacementSize(activity, finalAdView, placement_name, new CampaignsManager.onAdLoadCallback() {
                        @Override
                        public void onloadcomplete(DFPPlacementType.PlacementName mPlacementName, RelativeLayout adView) {
                            Logger.s("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                            if (activity != null && adHolder.rlAdUnit != null)
                                adHolder.rlAdUnit.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                        }

                        @Override
                        public void onloadfail(DFPPlacementType.PlacementName mPlacementName, RelativeLayout adView) {
                            Logger.s("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
                            if (adHolder.rlAdUnit != null)
                                adHolder.rlAdUnit.setPadding(0, 0, 0, 0);
                        }
                    });
                    // Cached right after the request, so a rebind before the ad loads reuses the
                    // same container instead of starting another request.
                    mapAdViews.put(bucketID, finalAdView);
                } else {
                    if (adView.getChildCount() > 0) {
                        if (activity != null)
                            adHolder.rlAdUnit.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                    } else {
                        adHolder.rlAdUnit.setPadding(0, 0, 0, 0);
                    }
                }
                // An Android view can have only one parent, so the cached container is detached
                // from any holder that showed it before. Clearing this holder's previous content
                // avoids showing two ads in one row.
                if (adView.getParent() != null) {
                    RelativeLayout parent = (RelativeLayout) adView.getParent();
                    parent.removeView(adView);
                }
                adHolder.rlAdUnit.removeAllViews();
                adHolder.rlAdUnit.addView(adView);
            }
        } else if (holder instanceof SignInViewHolder) {

        } else {
            ((BucketViewHolder) holder).setBucketTitle(homeListingData.get(position).getBucketName());
            RecyclerView view = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
            final TextView textView = (TextView) holder.itemView.findViewById(R.id.text_more);

            // The "more" link is hidden for recommended rows and shown only when a bucket has 10
            // or more items. The row data is stored as the link's tag so the click handler reads
            // it from the clicked view.
            if (homeListingData.get(position).isRecommended()) {
                textView.setVisibility(View.GONE);
            } else {
                List bucketContent = homeListingData.get(position).getContent();
                Logger.i("HomeListingAdapter", "Name:" + homeListingData.get(position).getBucketName() + " :: Content Size:" + bucketContent.size());
                if (bucketContent.size() >= 10) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTag(homeListingData.get(position));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bucketItemClickListener != null && v.getTag() != null) {
                                bucketItemClickListener.onVideoBucketMoreClick((HomeListingData) v.getTag(), "video");
                            }
                            // After notifying the listener, every cached ad is dropped, so ads are
                            // fetched again when their rows are next bound.
                            reloadAd();
                        }
                    });
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            // A new layout manager and child adapter are built on every bind, so a recycled row
            // never keeps another bucket's content.
            view.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeVideoListBucketAdapter adapter = new HomeVideoListBucketAdapter(activity, homeListingData.get(position));
            adapter.setBucketItemClickListener(bucketItemClickListener);
            view.setAdapter(adapter);
            ListingHelper.attachScrollTracker(activity,view,homeListingData.get(position).getBucketName());

        }
    }

    public void onDestroy() {

    }

    /**
     * Each bind hands this listener to the child adapter, so rows already bound keep the old
     * value; the "more" link reads the field at click time instead.
     */
    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }

    /**
     * Slots start at index 2, or 3 when a promo row leads. Each later slot is 4 further on,
     * leaving three content rows between ads. For 10 plain rows: an ad goes in at 2 (size 11), the
     * next at 6 (11 >= 6, size 12), the last at 10 (12 >= 10). The first slot needs more rows than
     * its index; the later ones accept an index equal to the size, which appends at the end.
     */
    public void setUpAds() {
        boolean isAdRemove = removeAds();
        if(Logger.enableDFPAd(activity.getApplicationContext())) {
            int startPostion = 2;
            if (homeListingData.size() > 0) {
                String contentType = homeListingData.get(0).getContentType();
                if (!TextUtils.isEmpty(contentType) && contentType.equals("promo_unit")) {
                    startPostion = 3;
                }
            }
            if (homeListingData.size() > startPostion) {
                HomeListingData newAdData = new HomeListingData();
                newAdData.setNeedToLoadAds(true);
                newAdData.setBucketId("ad_unit_banner");
                newAdData.setContentType("banner_ad");
                homeListingData.add(startPostion, newAdData);

                startPostion = startPostion + 3 + 1;
                if (homeListingData.size() >= startPostion) {
                    HomeListingData newAdData1 = new HomeListingData();
                    newAdData1.setNeedToLoadAds(true);
                    newAdData1.setBucketId("ad_unit_banner1");
                    newAdData1.setContentType("banner_ad");
                    homeListingData.add(startPostion, newAdData1);
                }


                startPostion = startPostion + 3 + 1;
                if (homeListingData.size() >= startPostion) {
                    HomeListingData newAdData2 = new HomeListingData();
                    newAdData2.setNeedToLoadAds(true);
                    newAdData2.setBucketId("ad_unit_large2");
                    newAdData2.setContentType("banner_ad");
                    homeListingData.add(startPostion, newAdData2);
                }
            }
        }else {
            // With ads disabled, a refresh is needed only if stale ad rows were just removed. With
            // ads enabled, the caller is left to notify.
            if (isAdRemove) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Promo unit banner for video content list
     */
    public void setPromoUnit(PromoUnit promoUnit) {
        this.promoUnit = promoUnit;
        updatePromoInList();
    }

    /**
     * Field initializers run before the constructor body, so this false is overwritten by the
     * constructor argument.
     */
    private boolean isUserSignnedIn = false;

    /**
     * The button opens the login screen for a result with request code 1002, sending "Home Page
     * End" as both the login and flurry source.
     */
    private class SignInViewHolder extends RecyclerView.ViewHolder {
        public SignInViewHolder(final View view) {
            super(view);
            (view.findViewById(R.id.button_signin)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("login_source", "Home Page End");
                    loginIntent.putExtra("argument_home_activity", "home_activity");
                    loginIntent.putExtra("flurry_source", "Home Page End");
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivityForResult(loginIntent, 1002);
                }
            });
        }
    }

    public static class PromoUnitViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageTile;

        public PromoUnitViewHolder(final View view) {
            super(view);
            imageTile = (ImageView) view.findViewById(R.id.iv_promo);
        }
    }

    public static class AdUnitViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlAdUnit;

        public AdUnitViewHolder(final View view) {
            super(view);
            rlAdUnit = (RelativeLayout) view.findViewById(R.id.rl_promo_ad);
        }
    }

    /**
     * Used for titled, recommended and plain content rows; the title view is looked up on each
     * call.
     */
    private class BucketViewHolder extends RecyclerView.ViewHolder {
        public BucketViewHolder(final View view) {
            super(view);
        }

        public void setBucketTitle(String bucketTitle) {
            ((TextView) this.itemView.findViewById(R.id.text_title)).setText(bucketTitle);
        }

    }
}
