/*
 * Drives the home screen's vertical list. One list of HomeListingData rows holds the content
 * buckets together with the carousel, promo banner, continue-listening, brand hub and banner-ad
 * rows. Each position maps to a view type, which picks a layout in onCreateViewHolder and a bind
 * branch in onBindViewHolder, where the branch is chosen by holder class. Callers change the list
 * through setPromoUnit, setContinueListeningItems, setUserSignedIn, addItems and addRecItems, and
 * the paths that add or remove rows call insertAdUnits, which re-slots the cached ad rows every
 * third position before the adapter is notified. Loaded banner views are kept by ad unit id and
 * moved between containers on rebind, and one SelreToView is shared by every brand hub row. The
 * carousel advances itself: startCarouselScroll posts a step 5 seconds ahead, each page change
 * restarts that timer, and stopCarouselScroll or releaseAdapters end it.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LoginActivity;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.HomeContentFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.ContinueListeningListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.carousal.RecyclerViewPager;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.TabType;
import com.ixtania.sdk.selreto.ui.SelreToView;
import com.ixtania.sdk.selreto.ui.fragments.BrandFragment;
import com.moengage.widgets.NudgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the listener for the shared SelreToView, so its load results and its requests to
 * open links or brand screens come back to the methods below.
 */
public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SelreToView.OnSelreToViewEventListener {

    /**
     * Height of the first measured download-bucket main layout, 0 until measured. While it is 0
     * the download bind measures it 200 ms after binding, and once it is set every later bind
     * applies it to the background image directly.
     */
    int cachedCarouselHeight = 0;
    private Activity activity;
    /**
     * One entry per adapter position, with promo, continue-listening and ad rows mixed in. The
     * list given to the constructor is edited in place until setUserSignedIn(false) replaces it
     * with a filtered copy.
     */
    private List<HomeListingData> homeListingData;
    /**
     * Created on the first setContinueListeningItems call and refilled in place after that. Each
     * continue-listening bind builds a new ContinueListeningAdapter from it.
     */
    private List<ContinueListeningItem> continueListeningItems;
    /**
     * Non-null once setupCarousel has built the pager. setupCarousel returns early while it is
     * set, so it is nulled when a new carousel holder is made and in releaseAdapters to force a
     * rebuild.
     */
    private HomeCarouselAdapter carouselAdapter;
    private ContinueListeningAdapter continueAdapter;
    private ContentListener itemListener;
    private ImageLoader imageLoader;
    /**
     * Shared instance that loads banners into the ad containers.
     */
    private DfpAdManager adManager;
    /**
     * Null until setPromoUnit is called. insertAdUnits reads it to decide whether the first ad row
     * starts hidden, and the promo bind reads it without a null check.
     */
    private PromoUnit promoUnit;
    /**
     * Banner views keyed by ad row id such as "ad_unit_2". A rebound ad row moves its existing
     * view instead of requesting a new banner. removeAdViews empties this map.
     */
    private HashMap<String /* adUnitId */, RelativeLayout /* adView */> adViewMap = null;
    /**
     * Starts true. The first successful promo image load clears it and sends the banner_view
     * event, so that event is sent once for each adapter instance.
     */
    private boolean promoViewPending;
    /**
     * Placeholder row of type "promo_unit", created once so that later calls find the same row
     * with indexOf and can rebind or remove it.
     */
    private HomeListingData promoData;
    /**
     * Placeholder row of type "recently_played" for the continue-listening strip. It is created
     * once and located with indexOf on later calls.
     */
    private HomeListingData recentlyPlayedData;
    /**
     * Ad rows keyed "ad_unit_" plus a running index. insertAdUnits creates each one only once, so
     * later passes move the same row objects rather than adding duplicates.
     */
    private HashMap<String, HomeListingData> adLayoutCache;
    /**
     * Sign-in state given at construction and updated by setUserSignedIn.
     */
    private boolean userSignedIn = false;
    /**
     * Shared by every carousel holder, so the nudge is shown at most once for each adapter.
     */
    private boolean nudgeShown = false;
    /**
     * One brand hub view shared by every view-type-12 row. It is created lazily in create or bind,
     * moved into whichever holder is bound, and dropped by releaseAdapters.
     */
    private SelreToView selreToView;
    /**
     * Told to update its slider layout once the carousel holder knows the height of the section
     * buttons.
     */
    private HomeContentFragment fragment;

    /**
     * One carousel holder and one continue-listening holder are cached. onCreateViewHolder
     * hands the cached instance back only while its view is detached, so the
     * carousel pager, its listeners and the auto-scroll all
     * stay tied to one view.
     */
    private CarouselViewHolder carouselHolder;
    private ContinueListeningViewHolder continueHolder;

    /**
     * Instantiates a new home listing adapter.
     *
     * @param activity the activity
     * @param data     the data
     */
    public HomeContentAdapter(Activity activity, List<HomeListingData> data, boolean isRealUser, HomeContentFragment fragment) {
        // The activity must be a HomeActivity for setPromoUnit, and a MediaItemListener and
        // ContinueListeningListener for continue-listening rows, because those paths cast it.
        this.activity = activity;
        this.homeListingData = data;
        this.imageLoader = ImageLoader.getInstance(activity);
        this.adManager = DfpAdManager.getInstance(activity);

        this.adViewMap = new HashMap<String, RelativeLayout>();
        this.promoViewPending = true;
        this.userSignedIn = isRealUser;
        this.fragment = fragment;
        // Ad rows are placed before the first layout, so the first item count already includes
        // them.
        insertAdUnits();
    }

    /**
     * The body is empty, so the calls from onCreateViewHolder leave each view as it was inflated.
     */
    private void decorateItemView(View holder) {
    }

    /**
     * Adds the promo unit to the list when it is available, otherwise removes
     * it from the list.
     */
    private void insertPromoUnit() {

        // Nothing happens on an empty list. insertPromoUnit is only reached through setPromoUnit,
        // so a promo set before any rows exist appears only after setPromoUnit is called again.
        if (homeListingData != null && homeListingData.size() > 0) {

            // Created once and reused, so indexOf in the removal branch can find the row this
            // method added.
            if (promoData == null) {
                promoData = new HomeListingData();
                promoData.setType("promo_unit");
            }

            // The promo is shown only when a promo exists, its id is not -1 and HomeActivity
            // reports promo units enabled. In every other case it is removed.
            if (promoUnit != null && promoUnit.getPromoId() != -1 && ((HomeActivity) activity).isPromoUnitEnabled()) {
                // display the promo unit
                // if the first item is Carousal, add promo below it, else add promo on top
                if (homeListingData.get(0).getViewType() == 1) {
                    // When the first row is a carousel this reads index 1 if the list holds it. If
                    // the promo row is already there, it is only rebound.
                    if (homeListingData.size() < 2 || homeListingData.get(1).getViewType() != 2) {
                        // Example: [carousel, A, B] becomes [carousel, promo, A, B]. The rows
                        // after it shift by one, so insertAdUnits re-slots the ad rows.
                        homeListingData.add(1, promoData);
                        notifyItemInserted(1);
                        insertAdUnits();
                    } else {
                        notifyItemChanged(1);
                    }
                } else {
                    // Without a carousel the promo goes on top. A view-type-2 row already at 0 is
                    // taken to be the promo and is only rebound.
                    if (homeListingData.get(0).getViewType() != 2) {
                        homeListingData.add(0, promoData);
                        notifyItemInserted(0);
                        insertAdUnits();
                    } else {
                        notifyItemChanged(0);
                    }
                }
            } else {
                // remove the promo unit
                int promoPos = homeListingData.indexOf(promoData);
                // indexOf returns -1 when no promo row is present, so a call with no promo on
                // screen removes nothing.
                if (promoPos != -1) {
                    homeListingData.remove(promoPos);
                    notifyItemRemoved(promoPos);
                    insertAdUnits();
                }

                // When ads apply (canPlayOffline), a view-type-4 ad row sitting where the promo
                // would go is made visible: index 1 after a carousel, otherwise 0. insertAdUnits
                // creates the first ad row hidden while promoUnit is null.
                if (AppLogger.canPlayOffline(activity.getApplicationContext())) {
                    int userCollectionPos = (homeListingData.get(0).getViewType() == 1 ? 1 : 0);
                    HomeListingData collectionData = userCollectionPos < homeListingData.size() ? homeListingData.get(userCollectionPos) : null;
                    if (collectionData != null && collectionData.getViewType() == 4) {
                        collectionData.setVisible(true);
                        notifyItemChanged(userCollectionPos);
                    }
                }
            }
        }

    }

    /**
     * Compute the height of the SPTV carousel
     */
    public static int computeCarouselHeight(Activity activity) {
        // Screen width divided by 3.55 and truncated. On a 1080 px wide screen, 1080 / 3.55 =
        // 304.2 gives 304 px, which CarouselViewHolder uses as the carousel container height.
        return (int) (AppUtils2.getScreenWidth(activity) / 3.55f);
    }

    /**
     * Remove already added ad views from the item list
     */
    private void removeAdViews() {
        // Records whether any view was detached, so the list is refreshed only when a container
        // actually lost its ad.
        boolean removed = false;
        if (adViewMap != null) {
            // Each cached banner is pulled out of the container it sits in. The parent is cast to
            // RelativeLayout, which matches the promoContainer it is added to in bind.
            for (RelativeLayout adView : adViewMap.values()) {
                if (adView.getParent() != null) {
                    ((RelativeLayout) adView.getParent()).removeView(adView);
                    removed = true;
                    AppLogger.logNotice("Removed ad view :::::::::::::");
                }
            }
            // Once the map is cleared, the next bind of each ad row creates a fresh view and
            // requests a new banner.
            adViewMap.clear();

            if (removed) {
                // A full refresh rebinds the rows whose containers were just emptied.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Set the listener for home listing items
     *
     * @param itemListener
     */
    public void setItemListener(ContentListener itemListener) {
        // Inner adapters and the carousel adapter receive the listener when they are bound or
        // created, so a change here reaches a row only when it is bound again. The carousel
        // section buttons read this field on each click.
        this.itemListener = itemListener;
    }

    /**
     * Set the promo unit that will be displayed on the top of all content
     * lists.
     *
     * @param promo
     */
    public void setPromoUnit(PromoUnit promo) {
        // A null promo takes insertPromoUnit's removal path and takes the promo row out of the
        // list.
        this.promoUnit = promo;
        insertPromoUnit();
    }

    /**
     * Set continue listening items
     *
     * @param items
     */
    public void setContinueListeningItems(List<ContinueListeningItem> items) {

        // The same list object is kept across calls and refilled in place.
        if (continueListeningItems != null) {
            continueListeningItems.clear();
        } else {
            continueListeningItems = new ArrayList<ContinueListeningItem>();
        }

        // items must not be null, since addAll and the size check below both dereference it.
        continueListeningItems.addAll(items);

        // check if the display at the home screen has been added
        if (recentlyPlayedData == null) {
            recentlyPlayedData = new HomeListingData();
            recentlyPlayedData.setType("recently_played");
        }

        // add the continue listening view after carousal, promo unit & brand hub
        int rpos = this.homeListingData.indexOf(recentlyPlayedData);
        // An empty list removes the strip. The rows below it move up, so the ads are re-slotted.
        if (items.size() == 0) {
            if (rpos != -1) {
                homeListingData.remove(rpos);
                notifyItemRemoved(rpos);
                insertAdUnits();
            }
        } else {
            // The strip already exists, so rebinding it builds a new inner adapter from the
            // refilled list.
            if (rpos != -1) {
                // item exist already in the list
                notifyItemChanged(rpos);
            } else {
                // Chooses the slot after the carousel, the promo and the brand hub. [carousel,
                // promo, X] gives 3, [carousel, A, brand hub] gives 3, [carousel, A] gives 2,
                // [promo, A] gives 2, and any other list gives 1.
                int insertIndex = 1;
                if (homeListingData.size() > 0 && homeListingData.get(0).getViewType() == 1) {
                    if (homeListingData.size() > 1 && homeListingData.get(1).getViewType() == 2) {
                        insertIndex = 3;
                    } else if (homeListingData.size() > 2 && homeListingData.get(2).getViewType() == 12) {
                        insertIndex = 3;
                    } else {
                        insertIndex = 2;
                    }


                } else if (homeListingData.size() > 0 && homeListingData.get(0).getViewType() == 2) {
                    insertIndex = 2;
                } else {
                    insertIndex = 1;
                }


                // The index is capped at the list size, so a short list gets the row at its end.
                insertIndex = Math.min(insertIndex, homeListingData.size());
                // Example: a list holding only a carousel gets index min(2, 1) = 1, which appends
                // the strip.
                homeListingData.add(insertIndex, recentlyPlayedData);
                notifyItemInserted(insertIndex);
                // Every row after the strip shifted by one, so the ad rows are placed again.
                insertAdUnits();

            }
        }

    }


    public void startCarouselScroll() {
        // Runs only when the carousel has been built and has more than one page. Any pending step
        // is removed first, so at most one step is queued, and then one step is posted 5 * 1000 =
        // 5000 ms later.
        if (carouselAdapter != null && carouselHolder != null && carouselHolder.carouselPager != null && carouselAdapter.getItemCount() > 1) {
            stopCarouselScroll();
            AppLogger.logInfo("HomeContentListFragment", "Carousel Scrolling Start");
            scrollHandler.postDelayed(scrollRunnable, 5 * 1000);
        }
    }

    public void stopCarouselScroll() {
        AppLogger.logInfo("HomeContentListFragment", "Carousel Scrolling Stop");
        // Removes a queued step, so no automatic page change happens until startCarouselScroll is
        // called again.
        scrollHandler.removeCallbacks(scrollRunnable);
    }

    /**
     * Updates the list of items on the content adapter, and refreshes the the
     * content containing promo unit, ads unit and any other additional
     * elements
     */
    public void refreshItems() {
        // Re-slots the ad rows, then rebinds every position, including the promo and
        // continue-listening rows.
        insertAdUnits();
        notifyDataSetChanged();
    }

    /**
     * Set the sign in state for the adapter list
     *
     * @param isUserSignedIn
     */
    public void setUserSignedIn(boolean isUserSignedIn) {
        AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: :isRealUser:" + isUserSignedIn);
        // Signing out keeps only rows that are not recommended and whose id does not start with
        // "ad_unit_". The ad rows come back through insertAdUnits below.
        if (!isUserSignedIn) {
            List<HomeListingData> listingData = new ArrayList<HomeListingData>();
            AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: homeListingData:" + homeListingData.size());
            for (int i = 0; i < homeListingData.size(); i++) {
                if (!homeListingData.get(i).isRecommended() && !(homeListingData.get(i).getId() != null && homeListingData.get(i).getId().startsWith("ad_unit_"))) {
                    listingData.add(homeListingData.get(i));
                }
            }
            // The field now points to a new list, so the list handed to the constructor no longer
            // follows the adapter's edits.
            homeListingData = new ArrayList<HomeListingData>(listingData);
            AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: homeListingData 1:" + homeListingData.size());
        }

        // (remove and insert ads related to signed in state)
        insertAdUnits();

        if (getItemCount() > homeListingData.size() && isUserSignedIn) {
            userSignedIn = true;
        } else if (getItemCount() == homeListingData.size() && !isUserSignedIn) {
            userSignedIn = false;
        }
        AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: isUserSignnedIn :" + userSignedIn);

        // Rows may have been removed at any position, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void closeSelreToScreen(BrandFragment brandFragment) {
        // Closing the brand screen goes through the home activity's back handling. Nothing happens
        // when HomeActivity.instance is null.
        if (HomeActivity.instance != null) {
            HomeActivity.instance.onBackPressed();
        }
    }

    @Override
    public int getItemCount() {
        // The promo, continue-listening and ad rows live in the same list, so the count includes
        // them.
        return this.homeListingData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A position equal to the list size maps to the sign-in type 6.
        if (position == homeListingData.size()) {
            return 6;
        }

        // Recommended-with-title is checked first, so a row marked both ways gets type 8.
        // Non-recommended rows use their own view type, which onCreateViewHolder maps to a layout.
        if (homeListingData.get(position).isRecommendedWithTitle()) {
            return 8;
        }
        if (homeListingData.get(position).isRecommended()) {
            return 7;
        }

        return homeListingData.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Branches are picked by holder class. Types 7, 8 and any type onCreateViewHolder does not
        // list all end in the final ListingViewHolder branch.
        if (holder instanceof CarouselViewHolder) {
            // Home Carousal
            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
            // Builds the pager only on the first bind after carouselAdapter was cleared. Later
            // binds only toggle visibility.
            setupCarousel(carouselViewHolder, homeListingData.get(position));
            // Acts only on the first carousel bind for each adapter, because nudgeShown is shared.
            carouselViewHolder.showNudge();
        } else if (holder instanceof PromoUnitViewHolder) {
            // Promo unit
            final PromoUnitViewHolder promoHolder = (PromoUnitViewHolder) holder;

            // AdUnitResolver turns the promo's image list into urls for 6 and the cached density,
            // and only the first url is used. promoUnit is dereferenced here because
            // insertPromoUnit adds promo rows only while it is set.
            String[] urls = AdUnitResolver.resolveImageUrls(this.promoUnit.getImageUrls(),
                    6, DataManager.getCachedDensity());

            if (urls != null && urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                // A finishing activity gets no image load, so no callback runs against a closing
                // screen.
                if (activity != null && !activity.isFinishing()) {

                    ImageLoader.ImageLoadCallback callback = new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onSuccess() {
                            // The tap handler is set only in onSuccess, so the banner becomes
                            // tappable after an image has loaded into it.
                            promoHolder.promoImage.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // A promo without a landing url ignores taps and sends no
                                    // click event.
                                    if (TextUtils.isEmpty(promoUnit.getLandingUrl())) {
                                        return;
                                    }
                                    AppUtils2.openPromoLink(activity, promoUnit.getLandingUrl());
                                    AnalyticsTracker.trackPromoEvent(activity, promoUnit, "banner_click", "music_new");
                                }
                            });
                            // The view event is sent only on the first successful load for this
                            // adapter. Later rebinds and scrolls do not repeat it.
                            if (promoViewPending) {
                                promoViewPending = false;
                                if (promoUnit != null && promoUnit.getPromoId() != -1)
                                    AnalyticsTracker.trackPromoEvent(activity, promoUnit, "banner_view", "music_new");
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    };

                    imageLoader
                            .loadImage(callback, urls[0], promoHolder.promoImage,
                                    R.drawable.background_home_tile_default,
                                    ImageLoader.DEFAULT_TAG);
                }

            }
        } else if (holder instanceof SelreToViewHolder) {
            // SelreTo Container

            SelreToViewHolder selreToHolder = (SelreToViewHolder) holder;

            // The brand hub is shown only when both canPlayOffline and shouldShowAdsForNewUsers
            // hold. Otherwise the row's container is emptied and shows nothing.
            if (AppLogger.canPlayOffline(activity) && AppLogger.shouldShowAdsForNewUsers(activity)) {

                // A single SelreToView is shared by all brand hub holders. attachSelreTo moves
                // it into the holder being bound.
                if (selreToView == null) {
                    // Created with the holder's context. Unlike onCreateViewHolder, this path does
                    // not register the view with IxtaniaMusicApp.
                    selreToView = new SelreToView(selreToHolder.itemView.getContext());
                    selreToView.setListener(this);
                    int color = AppUtils2.getThemeColor(activity, R.attr.container_title_color, R.color.black);
                    selreToView.setTitleColor(color);
                }

                if (selreToView != null) {
                    selreToHolder.attachSelreTo(selreToView);
                }
            } else {
                // remove the brand hub view from screen
                ((RelativeLayout) selreToHolder.itemView).removeAllViews();
            }

        } else if (holder instanceof ContinueListeningViewHolder) {
            // Continue Listening Container
            ContinueListeningViewHolder containerHolder = (ContinueListeningViewHolder) holder;

            // Each bind sets a fresh horizontal layout manager and a new ContinueListeningAdapter
            // built from continueListeningItems, replacing any adapter the cached holder had.
            containerHolder.continueRecycler.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false));
            continueAdapter = new ContinueListeningAdapter(activity,
                    continueListeningItems);
            containerHolder.continueRecycler.setAdapter(continueAdapter);
            // These casts throw ClassCastException when the activity does not implement the
            // listener interfaces.
            continueAdapter
                    .setListener((MediaItemListener) activity);
            continueAdapter
                    .setPlaylistListener((ContinueListeningListener) activity);

            String title = activity.getResources().getString(
                    R.string.title_continue_listening);
            // Scroll tracking for this strip is reported under the localized continue-listening
            // title.
            ListingHelper.attachScrollTracker(activity, containerHolder.continueRecycler, title);

        } else if (holder instanceof PromoAdViewHolder) {

            // show promo banner
            boolean displayAd = homeListingData.get(position).isVisible();
            // The row's isVisible flag is overridden by the row above, which must have a non-empty
            // content list. If that row has no content list, the row two above decides: a
            // view-type-3 row needs continue-listening items, and any other row needs non-empty
            // contents. Example: an ad at 4, row 3 without contents and row 2 of type 3 holding
            // two items shows the ad.
            try {
                // At position 0 get(-1) throws. The catch reports the exception and displayAd
                // keeps the isVisible value.
                HomeListingData prevItem = homeListingData.get(position - 1);
                if (prevItem.getContents() == null) {
                    // the previous item has no content list, so check the one before it
                    int prevIndex = position - 2;

                    // prevIndex must be above 0, so when the row two above is the first row the ad
                    // stays hidden.
                    if (prevIndex > 0) {
                        prevItem = homeListingData.get(prevIndex);
                        if (prevItem.getViewType() == 3) { // recent listening
                            if (!AppUtils2.isListEmpty(continueListeningItems)) {
                                if (continueListeningItems.size() > 0) {
                                    displayAd = true;
                                } else {
                                    displayAd = false;
                                }
                            } else {
                                displayAd = false;
                            }
                        } else if (prevItem.getContents() != null) {
                            if (prevItem.getContents().size() > 0) {
                                displayAd = true;
                            } else {
                                displayAd = false;
                            }
                        } else {
                            displayAd = false;
                        }
                    } else {
                        displayAd = false;
                    }
                } else {
                    if (prevItem.getContents().size() > 0) {
                        displayAd = true;
                    } else {
                        displayAd = false;
                    }
                }

            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            // Even a qualifying ad row is collapsed with GONE when shouldShowAdsForNewUsers is
            // false.
            if (displayAd && AppLogger.shouldShowAdsForNewUsers(activity)) {
                final PromoAdViewHolder promoAdHolder = (PromoAdViewHolder) holder;
                promoAdHolder.promoContainer.setVisibility(View.VISIBLE);

                // The ad takes the recommended background when the row above is recommended, so it
                // blends with that section. Otherwise it is transparent.
                boolean needtoDisplayLine = false;
                try {
                    // At position 0 this throws, the stack trace is printed and the background
                    // stays transparent.
                    HomeListingData rdata = homeListingData.get(position - 1);
                    needtoDisplayLine = rdata.isRecommended();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (needtoDisplayLine) {
                    promoAdHolder.itemView.setBackgroundColor(
                            activity.getResources().getColor(R.color.recommended_bg_color));

                } else {
                    promoAdHolder.itemView
                            .setBackgroundColor(Color.TRANSPARENT);
                }

                RelativeLayout ad;
                // check weather the ad unit is already added
                String adUnitId = homeListingData.get(position).getId();
                // The row id, such as "ad_unit_2", is both the cache key and the input to the
                // placement choice below.
                ad = (adViewMap.containsKey(adUnitId) ? adViewMap.get(adUnitId)
                        : null);
                AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (ad == null) + " :: " + adUnitId);

                // No cached view for this id yet, so a new container is created and a banner is
                // requested for it.
                if (ad == null) {
                    ad = new RelativeLayout(activity);
                    AdPlacement placement = null;
                    // ad_unit_0 to ad_unit_3 map to Banner1 to Banner4 and ad_unit_5 maps to
                    // Banner6. Every other id falls through to Banner5, which includes ad_unit_4
                    // and ids from ad_unit_6 up, so "ad_unit_7" also gets Banner5.
                    if (adUnitId.equals("ad_unit_0"))
                        placement = AdPlacement.Home_Listing_Banner1;
                    else if (adUnitId.equals("ad_unit_1"))
                        placement = AdPlacement.Home_Listing_Banner2;
                    else if (adUnitId.equals("ad_unit_2"))
                        placement = AdPlacement.Home_Listing_Banner3;
                    else if (adUnitId.equals("ad_unit_3"))
                        placement = AdPlacement.Home_Listing_Banner4;
                    else if (adUnitId.equals("ad_unit_5"))
                        placement = AdPlacement.Home_Listing_Banner6;
                    else
                        placement = AdPlacement.Home_Listing_Banner5;

                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + adUnitId + " :: " + placement.get_ad_unit_id());
                    // The callbacks capture this holder. On success its container gets margin_16dp
                    // of top padding, and on failure it gets none.
                    adManager.loadBannerWithListener(activity, ad,
                            placement, new DfpAdManager.AdLoadListener() {

                                @Override
                                public void onloadfail(AdPlacement adPlacement,
                                                       RelativeLayout adView) {
                                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
                                    if (promoAdHolder.promoContainer != null) {
                                        promoAdHolder.promoContainer.setPadding(0,
                                                0, 0, 0);
                                    }
                                }

                                @Override
                                public void onloadcomplete(AdPlacement adPlacement,
                                                           RelativeLayout adView) {
                                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                                    if (activity != null
                                            && promoAdHolder.promoContainer != null) {
                                        promoAdHolder.promoContainer.setPadding(0,
                                                (int) activity
                                                        .getResources()
                                                        .getDimension(
                                                                R.dimen.margin_16dp),
                                                0, 0);
                                    }
                                }

                            });
                    // Cached at once, before the load finishes, so a rebind during loading reuses
                    // this view instead of starting a second request.
                    adViewMap.put(adUnitId, ad);
                } else if (ad.getChildCount() > 0) {
                    if (activity != null) {
                        promoAdHolder.promoContainer
                                .setPadding(
                                        0,
                                        (int) activity.getResources()
                                                .getDimension(
                                                        R.dimen.margin_16dp), 0, 0);
                    }
                } else {
                    promoAdHolder.promoContainer.setPadding(0, 0, 0, 0);
                }

                // Move the ad view to new location
                if (ad.getParent() != null) {
                    ((RelativeLayout) ad.getParent()).removeView(ad);
                }

                // Android throws when adding a view that still has a parent, which is why it is
                // detached from its old container above. Emptying the container first keeps one ad
                // in each row.
                promoAdHolder.promoContainer.removeAllViews();
                promoAdHolder.promoContainer.addView(ad);
            } else {
                ((PromoAdViewHolder) holder).promoContainer
                        .setVisibility(View.GONE);
            }

        } else if (holder instanceof SignInViewHolder) {
        } else if (holder instanceof ContentListViewHolder) {
            // Horizontal Recycler View listing

            ContentListViewHolder listHolder = (ContentListViewHolder) holder;
            // Title of the bucket. The inner list below is set up only for content type "22".
            listHolder.setTitle(homeListingData.get(position).getTitle());
            RecyclerView recycler = (RecyclerView) holder.itemView
                    .findViewById(R.id.recycler_view_continue_listening);
            TextView tvmore = (TextView) holder.itemView
                    .findViewById(R.id.text_more);
            List<HomeListingContent> list;
            // Recommended rows never show More. Other rows show it at 10 or more contents, so 10
            // items show it and 9 hide it. getContents must not be null here because its size is
            // read.
            if (homeListingData.get(position).isRecommended()) {
                tvmore.setVisibility(View.GONE);
            } else {
                list = homeListingData.get(position).getContents();
                AppLogger.logInfo("HomeListingAdapter", "Name:" + homeListingData.get(position).getTitle() + " :: Content Size:" + list.size());
                if (list.size() >= 10) {
                    tvmore.setVisibility(View.VISIBLE);
                    tvmore.setTag(homeListingData.get(position));

                    // Content type "22" is passed to onMoreClicked with "home" and other types
                    // with null. After any tap every cached ad view is removed, even when no
                    // listener is set.
                    tvmore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (itemListener != null && v.getTag() != null) {
                                if (homeListingData.get(position).getContentType().equalsIgnoreCase("22")) {
                                    itemListener.onMoreClicked((HomeListingData) v.getTag(), "home");
                                } else {
                                    itemListener.onMoreClicked((HomeListingData) v.getTag(), null);
                                }

                            }

                            // Drops all cached banners, so ad rows request new ones the next time
                            // they are bound.
                            removeAdViews();
                        }

                    });

                } else {
                    tvmore.setVisibility(View.GONE);
                }
            }

            // Every bind sets a fresh horizontal layout manager, so the inner list is laid out
            // again.
            recycler.setLayoutManager(new LinearLayoutManager(activity
                    .getApplicationContext(), LinearLayoutManager.HORIZONTAL,
                    false));

            // Content type "22" is bound with HomeListingAdapter6, with item options hidden. Other
            // content types in this holder get no inner adapter here. The adapter is kept in
            // innerAdapter, so a later bind of this holder reuses it.
            if (homeListingData.get(position).getContentType().equalsIgnoreCase("22")) {
                if (listHolder.innerAdapter != null
                        && listHolder.innerAdapter instanceof HomeListingAdapter6) {
                    HomeListingAdapter6 innerAdapter = (HomeListingAdapter6) listHolder.innerAdapter;
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + position);
                    // The reused adapter gets the current listener and this row's data, so a
                    // recycled holder shows the new bucket.
                    innerAdapter.setListener(itemListener);

                    innerAdapter.setListingData(homeListingData.get(position));
                } else {
                    HomeListingAdapter6 listadapter = new HomeListingAdapter6(
                            activity, homeListingData.get(position));
                    // New "22" adapters are created with item options hidden.
                    listadapter.setHideOptions(true);
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Added :: " + position);
                    listadapter.setListener(itemListener);
                    recycler.setAdapter(listadapter);
                    listHolder.innerAdapter = listadapter;
                }
            }

            String title = homeListingData.get(position).getTitle();
            // Scroll tracking for this bucket is reported under the row's title.
            ListingHelper.attachScrollTracker(activity, recycler, title);
        } else if (holder instanceof DownloadViewHolder) {
            // Horizontal Recycler View listing
            final DownloadViewHolder listHolder = (DownloadViewHolder) holder;
            // Logs the holder's storedPosition next to the bound position.
            AppLogger.logInfo("Position", "Stored Position:" + listHolder.storedPosition + " :: ORG Pos: " + position);
            listHolder.setTitle(homeListingData.get(position).getTitle());

            HomeListingData listingData = homeListingData.get(position);
            List<HomeListingContent> list = listingData.getContents();

            // A null or empty content list hides the whole bucket container, and no inner list,
            // More link or background is set up.
            if (list != null && list.size() != 0) {
                listHolder.downloadContainer.setVisibility(View.VISIBLE);
                RecyclerView recycler = (RecyclerView) holder.itemView
                        .findViewById(R.id.recycler_view_continue_listening);
                TextView tvmore = (TextView) holder.itemView
                        .findViewById(R.id.text_more);
                // The same threshold of 10 as the other buckets decides whether More is shown.
                if (list.size() >= 10) {
                    tvmore.setVisibility(View.VISIBLE);
                    tvmore.setTag(homeListingData.get(position));
                    tvmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener != null && v.getTag() != null) {
                                // More opens the downloads screen for "userMydownload" and the "by
                                // me" playlists page for "userMyplaylist", both through
                                // HomeActivity.instance. Other types do nothing except remove the
                                // cached ad views.
                                if (((HomeListingData) v.getTag()).getContentType().equalsIgnoreCase("userMydownload")) {
                                    if (HomeActivity.instance != null) {
                                        HomeActivity.instance.openMyDownloads();
                                    }
                                } else if (((HomeListingData) v.getTag()).getContentType().equalsIgnoreCase("userMyplaylist")) {
                                    if (HomeActivity.instance != null) {
                                        HomeActivity.instance.openMyPlaylists(PlaylistsFragment.PAGE_BY_ME);
                                    }
                                }
                            }

                            removeAdViews();
                        }

                    });
                } else {
                    tvmore.setVisibility(View.GONE);
                }

                // Every bind sets a fresh horizontal layout manager for the bucket's inner list.
                recycler.setLayoutManager(new LinearLayoutManager(activity
                        .getApplicationContext(), LinearLayoutManager.HORIZONTAL,
                        false));

                // The HomeListingAdapter4 is created once per holder, with white item text, and
                // reused by later binds with the new data and listener.
                if (listHolder.innerAdapter != null
                        && listHolder.innerAdapter instanceof HomeListingAdapter4) {

                    HomeListingAdapter4 innerAdapter = (HomeListingAdapter4) listHolder.innerAdapter;

                    innerAdapter.setTextColor(activity.getResources().getColor(R.color.white));

                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + position);
                    innerAdapter.setItemListener(itemListener);
                    innerAdapter.setListData(homeListingData.get(position));
                } else {
                    HomeListingAdapter4 listadapter = new HomeListingAdapter4(
                            activity, homeListingData.get(position));
                    listadapter.setTextColor(activity.getResources().getColor(R.color.white));
                    listadapter.setItemListener(itemListener);
                    recycler.setAdapter(listadapter);
                    listHolder.innerAdapter = listadapter;
                }

                // Height reads 0 before layout, so the first download bucket measures its main
                // layout 200 ms after binding. A positive height is cached and applied to the
                // background image. If it is still 0, the cache stays 0 and the next bind tries
                // again.
                if (cachedCarouselHeight == 0) {
                    recycler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                int height = listHolder.mainLayout.getHeight();
                                if (height > 0) {
                                    cachedCarouselHeight = height;
                                    listHolder.backgroundImage.getLayoutParams().height = cachedCarouselHeight;
                                    listHolder.backgroundImage.requestLayout();
                                }
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    }, 200);

                } else {
                    try {
                        // With the height already known, the background image is sized directly
                        // without waiting.
                        listHolder.backgroundImage.getLayoutParams().height = cachedCarouselHeight;
                        listHolder.backgroundImage.requestLayout();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                // Only the downloads and playlists buckets get a background image. Other types in
                // this holder keep whatever image the layout or an earlier bind left.
                if (listingData.getContentType().equalsIgnoreCase("userMydownload") || listingData.getContentType().equalsIgnoreCase("userMyplaylist")) {
                    String urls = listingData.getBackgroundImage();
                    if (!TextUtils.isEmpty(urls)) {
                    } else {
                    }

                    // Placeholder is the playlists background, switched to the downloads
                    // background for "userMydownload".
                    int holderImage = R.drawable.ic_bucket_my_playlists_bg;
                    if (listingData.getContentType().equalsIgnoreCase("userMydownload")) {
                        holderImage = R.drawable.ic_bucket_my_download_bg;
                    }

                    if (!TextUtils.isEmpty(urls)) {
                        // The url is loaded with the placeholder shown meanwhile. onSuccess asks
                        // for a new layout so the fixed height applies to the loaded image.
                        imageLoader
                                .loadBackgroundImage(new ImageLoader.ImageLoadCallback() {
                                    @Override
                                    public void onSuccess() {
                                        listHolder.backgroundImage.requestLayout();
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                }, urls, listHolder.backgroundImage,
                                        holderImage);
                    } else {
                        // Load with placeholder
                        listHolder.backgroundImage
                                .setImageResource(holderImage);
                    }
                }

                String title = homeListingData.get(position).getTitle();
                ListingHelper.attachScrollTracker(activity, recycler, title);
            } else {
                // Hidden, because an empty bucket shows no title strip.
                listHolder.downloadContainer.setVisibility(View.GONE);
            }
        } else {
            // Horizontal Recycler View listing
            ListingViewHolder listHolder = (ListingViewHolder) holder;
            // Logs the holder's storedPosition next to the bound position.
            AppLogger.logInfo("Position", "Stored Position:" + listHolder.storedPosition + " :: ORG Pos: " + position);
            listHolder.setTitle(homeListingData.get(position).getTitle());
            RecyclerView recycler = (RecyclerView) holder.itemView
                    .findViewById(R.id.recycler_view_continue_listening);
            TextView tvmore = (TextView) holder.itemView
                    .findViewById(R.id.text_more);
            List<HomeListingContent> list;
            // Recommended rows never show More. Other rows show it at 10 or more contents, and
            // getContents must not be null for them.
            if (homeListingData.get(position).isRecommended()) {
                tvmore.setVisibility(View.GONE);
            } else {
                list = homeListingData.get(position).getContents();
                AppLogger.logInfo("HomeListingAdapter", "Name:" + homeListingData.get(position).getTitle() + " :: Content Size:" + list.size());
                if (list.size() >= 10) {
                    tvmore.setVisibility(View.VISIBLE);
                    tvmore.setTag(homeListingData.get(position));
                    // The content type is read from the tag, which is the row bound when the link
                    // was set. "22" goes to onMoreClicked with "home", "userMydownload" opens the
                    // downloads screen, and any other type goes to onMoreClicked with null.
                    tvmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener != null && v.getTag() != null) {
                                if (((HomeListingData) v.getTag()).getContentType().equalsIgnoreCase("22")) {
                                    itemListener.onMoreClicked((HomeListingData) v.getTag(), "home");
                                } else if (((HomeListingData) v.getTag()).getContentType().equalsIgnoreCase("userMydownload")) {
                                    if (HomeActivity.instance != null) {
                                        HomeActivity.instance.openMyDownloads();
                                    }
                                } else {
                                    itemListener.onMoreClicked((HomeListingData) v.getTag(), null);
                                }
                            }

                            // Drops all cached banners after any More tap.
                            removeAdViews();
                        }

                    });
                } else {
                    tvmore.setVisibility(View.GONE);
                }
            }

            // Every bind sets a fresh horizontal layout manager for the row's inner list.
            recycler.setLayoutManager(new LinearLayoutManager(activity
                    .getApplicationContext(), LinearLayoutManager.HORIZONTAL,
                    false));

            // HomeListingAdapter4 is made on the first bind and kept in innerAdapter for reuse.
            if (listHolder.innerAdapter != null
                    && listHolder.innerAdapter instanceof HomeListingAdapter4) {
                HomeListingAdapter4 innerAdapter = (HomeListingAdapter4) listHolder.innerAdapter;
                AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + position);
                // A reused holder gets the current listener and this row's data.
                innerAdapter.setItemListener(itemListener);
                innerAdapter.setListData(homeListingData.get(position));
            } else {
                HomeListingAdapter4 listadapter = new HomeListingAdapter4(
                        activity, homeListingData.get(position));
                listadapter.setItemListener(itemListener);
                recycler.setAdapter(listadapter);
                listHolder.innerAdapter = listadapter;
            }

            String title = homeListingData.get(position).getTitle();
            // Scroll tracking for this row is reported under its title.
            ListingHelper.attachScrollTracker(activity, recycler, title);

        }

    }

    @Override
    public void onSelreToError() {

        // A load error hides the shared brand hub with GONE, so it takes no space in whichever row
        // holds it.
        if (selreToView != null)
            selreToView.setVisibility(View.GONE);
    }

    @Override
    public void onSelreToLoaded() {
        // A successful load makes the shared view visible in its current row.
        if (selreToView != null)
            selreToView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBrandHudEmpty() {
        // An empty brand hub is hidden in the same way as an error.
        if (selreToView != null)
            selreToView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch below sets this, and the last else covers every type not listed.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            // The cached carousel holder is handed back while its view is detached. Otherwise a
            // new holder replaces it, and the carousel is set up again on that holder.
            if (carouselHolder != null && carouselHolder.itemView.getParent() == null) return carouselHolder;
            // Cleared so that setupCarousel builds a new pager adapter on the new holder instead
            // of returning early.
            carouselAdapter = null;
            // Carousal View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_carousal, null);
            CarouselViewHolder carouselVH = new CarouselViewHolder(view);
            carouselHolder = carouselVH;
            viewHolder = carouselVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        } else if (viewType == 2) {
            // Promo unit
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_promo_unit, null);
            PromoUnitViewHolder promoVH = new PromoUnitViewHolder(view);
            viewHolder = promoVH;

            // HomeActivity.displayMetrics must already be set, because its width is read here.
            DisplayMetrics dm = HomeActivity.displayMetrics;

            // Screen width less the tile margin on both sides. Example: a 1080 px screen with a 16
            // px margin gives 1048 px.
            int width = (int) (dm.widthPixels - (activity.getResources()
                    .getDimension(R.dimen.home_music_tile_margin)) * 2);

            // keep a 4:1 ratio so that the banner image won't get stretched
            promoVH.promoImage.getLayoutParams().width = width;
            // Height is a quarter of the width by integer division, so 1048 px wide gives 262 px
            // high.
            promoVH.promoImage.getLayoutParams().height = (width / 4);
        } else if (viewType == 12) {

            // SelreTo Container
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_brand_hub, null);
            SelreToViewHolder selreToVH = new SelreToViewHolder(view);
            viewHolder = selreToVH;

            // The same condition as in bind. The created view is also registered with
            // IxtaniaMusicApp.
            if (AppLogger.canPlayOffline(activity) && AppLogger.shouldShowAdsForNewUsers(activity)) {

                if (selreToView == null) {
                    selreToView = new SelreToView(parent.getContext());
                    // Only this creation path registers the view with the app instance.
                    IxtaniaMusicApp.getInstance().setSelreToView(selreToView);
                    selreToView.setListener(this);
                    int buttonColor = AppUtils2.getThemeColor(activity, R.attr.container_title_color, R.color.black);
                    selreToView.setTitleColor(buttonColor);
                }

                if (selreToView != null) {
                    // Moves the shared view into this holder and starts loading it if it has not
                    // loaded yet.
                    selreToVH.attachSelreTo(selreToView);
                }
            }

        } else if (viewType == 3) {
            // The cached continue-listening holder is handed back while its view is detached.
            // Otherwise a new holder replaces it.
            if (continueHolder != null && continueHolder.itemView.getParent() == null) return continueHolder;
            // Continue Listening Container
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_music_continue_listening, null);
            ContinueListeningViewHolder continueVH = new ContinueListeningViewHolder(view);
            viewHolder = continueVH;
            // Cached so that a later create for type 3 can hand this holder back while its view is
            // detached.
            continueHolder = continueVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            decorateItemView(continueVH.itemView);
        } else if (viewType == 4) {
            // Promo Ad unit
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
            // Ad container row. Visibility, padding and the banner itself are set on bind.
            PromoAdViewHolder promoAdVH = new PromoAdViewHolder(view);
            viewHolder = promoAdVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        } else if (viewType == 6) {

            // Sign in
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_signin, null);
            // Holds the sign-in button, whose click handler is set in the holder's constructor.
            // Bind does nothing for this type.
            SignInViewHolder signinVH = new SignInViewHolder(view);
            viewHolder = signinVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        } else if (viewType == 8) {

            // horizontal scrolling content list
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec_with_title, null);
            // Type 8, a recommended row with its title, uses its own layout but the same holder
            // and bind branch as other listings.
            ListingViewHolder listVH = new ListingViewHolder(view);
            viewHolder = listVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        } else if (viewType == 7) {
            // horizontal scrolling content list
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_rec, null);
            // Type 7, a recommended row, uses the recommended layout with the generic listing
            // holder.
            ListingViewHolder listVH = new ListingViewHolder(view);
            viewHolder = listVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        } else if (viewType == 9) {
            View view = null;
            // Type 9 shares the generic listing layout but uses ContentListViewHolder, which sets
            // up an inner list only for content type "22".
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
            ContentListViewHolder newVH = new ContentListViewHolder(view);
            viewHolder = newVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            decorateItemView(newVH.itemView);
        } else if (viewType == 10
                || viewType == 11) {
            // bucketed images list
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing_download, null);
            // Types 10 and 11 are the download and playlist buckets, with a background image
            // behind the inner list.
            DownloadViewHolder listVH = new DownloadViewHolder(view);
            viewHolder = listVH;

            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);

            // Unlike the other rows, the main layout is passed here instead of the item view.
            decorateItemView(listVH.mainLayout);
        } else {
            // Any other view type, including plain content buckets, uses the generic listing
            // layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
            ListingViewHolder listVH = new ListingViewHolder(view);
            viewHolder = listVH;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            decorateItemView(listVH.itemView);

        }

        return viewHolder;
    }

    @Override
    public void openSelreToLink(String url) {
        // Builds an ACTION_VIEW intent for the url and starts it from HomeActivity.instance, which
        // must be set here because it is used without a check.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        HomeActivity.instance.startActivity(intent);
    }

    @Override
    public void openSelreToScreen(BrandFragment brandFragment, String url,
                                   boolean flag, String s1, boolean oritentationChange, String title) {
        AppLogger.logDebug("openSelreToScreen", "s:" + url + " -- full:" + flag);
        if (HomeActivity.instance != null) {
            // When offline the brand screen is not opened and an offline message is shown instead.
            if (AppUtils2.isOnline()) {
                HomeActivity.instance.showSelreToScreen(brandFragment, url, flag,
                        s1, oritentationChange, title);
            } else {
                AppUtils2.showOfflineMessage(activity);
            }
        }

    }

    /**
     * Adds the items into the adapter.
     *
     * @param items items list. Items must be in the adapter's data set already when calling notify methods in the adapter.
     */
    public void addItems(List<HomeListingData> items) {
        AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: addItems");
        // The count is read before adding, so the range starts at the old end. Example: 5 rows
        // plus 3 new ones gives notifyItemRangeInserted(5, 3). insertAdUnits in between may add ad
        // rows and trigger its own full refresh.
        int listSize = getItemCount();
        homeListingData.addAll(items);
        insertAdUnits();
        notifyItemRangeInserted(listSize, items.size());
    }

    public void addRecItems(List<HomeListingData> items) {
        AppLogger.logInfo("updateSignInBucket", "HomeContentAdapter :: addRecItems");
        // Appends the rows, re-slots the ads and rebinds everything, because the new rows can move
        // ad rows anywhere.
        homeListingData.addAll(items);
        insertAdUnits();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's data set.
     *
     * @return list of {@link HomeListingData}.
     */
    public List<HomeListingData> getItems() {
        // Returns the adapter's own list. Changes made through it reach the screen only after a
        // refresh call such as refreshItems.
        return homeListingData;
    }

    protected void setupCarousel(final CarouselViewHolder carouselViewHolder,
                                 HomeListingData carouselItems) {
        // A carousel row with a null or empty content list hides the carousel container.
        if (carouselItems.getContents() != null && carouselItems.getContents().size() > 0) {
            // make the carousal visible
            carouselViewHolder.itemView.findViewById(R.id.llCarousalParent).setVisibility(View.VISIBLE);
            // Already built, so the pager keeps its position, listeners and scroll timer, and only
            // visibility is updated.
            if (carouselAdapter != null) {
                return;
            }

            RecyclerViewPager recyclerPager = carouselViewHolder.carouselPager;

            LinearLayoutManager layManager = new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerPager.setLayoutManager(layManager);
            layManager.setSmoothScrollbarEnabled(true);

            // The adapter gets the item listener only here, at creation.
            carouselAdapter = new HomeCarouselAdapter(activity, recyclerPager,
                    carouselItems.getContents());
            carouselAdapter.setListener(itemListener);
            recyclerPager.setAdapter(carouselAdapter);

            recyclerPager.setHasFixedSize(true);
            recyclerPager.setLongClickable(true);

            // center of the list count with the current offset
            int scrollPosition = HomeCarouselAdapter.LOOP_FACTOR / 2;
            // The start position is half of LOOP_FACTOR rounded down to a multiple of the content
            // count. If half were 500 with 3 items, the offset is 2 and the start is 498, which is
            // 166 * 3.
            int offset = scrollPosition % carouselItems.getContents().size();

            if (offset > 0) {
                scrollPosition -= offset;
            }

            layManager.scrollToPosition(scrollPosition);

            // Add the on scroll listener & a layout listener to the recycler view.
            recyclerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Last page reported to tracking. Only a drag that settles on a different page is
                // reported again.
                private int storedPosition;
                // Set on drag and cleared at idle, so scrolls started by the timer or by code are
                // never tracked.
                boolean wasDragged = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                                                 int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            wasDragged = true;
                            System.out.println("Spotlight Scroll "
                                    + "SCROLL_STATE_DRAGGING ::::" + wasDragged);
                            break;

                        case RecyclerView.SCROLL_STATE_SETTLING:
                            System.out.println("Spotlight Scroll "
                                    + "SCROLL_STATE_SETTLING ::::" + wasDragged);
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            System.out.println("Spotlight Scroll "
                                    + "SCROLL_STATE_IDLE ::::" + wasDragged);
                            // The centre position is reduced modulo the real item count to get the
                            // page index. storedPosition takes trackScrollAt's return value, so
                            // the next comparison uses that value.
                            if (wasDragged) {
                                // track the page the user has dragged to
                                int position = ListingHelper
                                        .getCenterPosition(layManager) % carouselAdapter
                                        .getRealItemCount();
                                if (this.storedPosition != position) {
                                    this.storedPosition = ListingHelper
                                            .trackScrollAt(layManager,
                                                    TabType.spotlight
                                                            .toString(),
                                                    SourceManager
                                                            .getLastSource(),
                                                    position);
                                }
                            }

                            // Reset at each idle, so the next settle is tracked only if a new drag
                            // begins.
                            wasDragged = false;
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx,
                                       int dy) {
                }
            });

            recyclerPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void onPageChanged(int oldPosition, int newPosition) {
                    String msg = "oldPosition:" + oldPosition
                            + " newPosition:" + newPosition;
                    // The timer sets 25 ms per inch before jumping back to page 0. Landing on page
                    // 0 restores 100 ms per inch, so only the jump back is fast.
                    if (newPosition == 0) {
                        // slow down the carrousel
                        carouselViewHolder.carouselPager
                                .setMillisecondsPerInch(100);
                    }

                    // Each page change, automatic or dragged, restarts the 5-second timer. This
                    // keeps the carousel advancing, because the step does not repost itself.
                    startCarouselScroll();

                }
            });

            recyclerPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                }
            });

            // Starts the first timer right after the carousel is built.
            startCarouselScroll();
        } else {
            // hide the carousal
            carouselViewHolder.itemView.findViewById(R.id.llCarousalParent).setVisibility(View.GONE);
        }

    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the adapter, which must have one.
     */
    Handler scrollHandler = new Handler();

    /**
     * Advances one page per run. On the last page, where the item count equals the current
     * position plus 1, it jumps to 0 at 25 ms per inch, so with 10 items a run from position 9
     * returns to 0. Exceptions are printed and dropped, so a failed step ends the cycle until the
     * next page change.
     */
    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (carouselAdapter != null && carouselHolder != null && carouselHolder.carouselPager != null) {
                    // move the carousel, and jump back to the start after the last page
                    if (carouselAdapter.getItemCount() == (carouselHolder.carouselPager.getCurrentPosition() + 1)) {
                        carouselHolder.carouselPager.setMillisecondsPerInch(25);
                        carouselHolder.carouselPager.smoothScrollToPosition(0);
                    } else
                        carouselHolder.carouselPager.smoothScrollToPosition(carouselHolder.carouselPager.getCurrentPosition() + 1);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Holds the carousel pager, the nudge view and the section shortcut buttons. Reused while its
     * view is detached, because onCreateViewHolder returns the cached instance then.
     */
    private class CarouselViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RecyclerViewPager carouselPager;
        public NudgeView nudgeView;

        public CarouselViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            carouselPager = (RecyclerViewPager) itemLayoutView
                    .findViewById(R.id.vpRecyclerView);

            nudgeView = itemLayoutView
                    .findViewById(R.id.nudge);

            // The value from computeCarouselHeight becomes the carousel container's height.
            int containerWidth = computeCarouselHeight(activity);

            // adjust the height of the spotlight container
            itemLayoutView.findViewById(R.id.llCarousalParent)
                    .getLayoutParams().height = containerWidth;

            // The section row is inflated with or without the TV button according to the user
            // preference. Click handlers for the TV button exist only in the with-TV layout.
            if (UserPreferences.getInstance(activity).isMusicTvEnabled()) {

                View item = LayoutInflater.from(itemLayoutView.getContext()).inflate(R.layout.view_home_sections_with_tv, null);
                LinearLayout llSection = (LinearLayout) itemLayoutView.findViewById(R.id.ll_section_buttons);
                llSection.addView(item);

                (itemLayoutView.findViewById(R.id.iv_section_music_tv)).setOnClickListener(this);
                (itemLayoutView.findViewById(R.id.tv_section_music_tv)).setOnClickListener(this);

            } else {

                View item = LayoutInflater.from(itemLayoutView.getContext()).inflate(R.layout.view_home_sections_without_tv, null);
                LinearLayout llSection = (LinearLayout) itemLayoutView.findViewById(R.id.ll_section_buttons);
                llSection.addView(item);
            }

            // The section buttons' height is measured only once and kept on HomeActivity. It is
            // read in a posted task rather than during construction, when it is still 0, and the
            // fragment then updates its slider layout. Holders created after that update the
            // fragment directly.
            if (HomeActivity.instance != null) {
                if (HomeActivity.instance.sectionButtonsHeight == 0) {
                    LinearLayout llTitleSection = (LinearLayout) itemLayoutView.findViewById(R.id.ll_section_buttons);
                    llTitleSection.post(new Runnable() {
                        @Override
                        public void run() {
                            if (HomeActivity.instance != null && fragment != null) {
                                HomeActivity.instance.sectionButtonsHeight = llTitleSection.getHeight();
                                fragment.updateSliderLayout();
                            }
                        }
                    });
                } else {

                    if (fragment != null) {
                        fragment.updateSliderLayout();
                    }

                }
            }

            // The playlist, video and radio buttons are looked up in both section layouts, so each
            // layout must contain these ids.
            itemLayoutView.findViewById(R.id.iv_section_playlist)
                    .setOnClickListener(this);
            itemLayoutView.findViewById(R.id.tv_section_playlist)
                    .setOnClickListener(this);
            itemLayoutView.findViewById(R.id.iv_section_video)
                    .setOnClickListener(this);
            itemLayoutView.findViewById(R.id.tv_section_video)
                    .setOnClickListener(this);
            itemLayoutView.findViewById(R.id.iv_section_radio)
                    .setOnClickListener(this);
            itemLayoutView.findViewById(R.id.tv_section_radio)
                    .setOnClickListener(this);
        }

        public void showNudge() {
            // The flag is an adapter field, so the nudge shows once for each adapter even when a
            // new carousel holder is created.
            if (!nudgeShown) {
                nudgeShown = true;
                nudgeView.e(activity);
            }
        }

        @Override
        public void onClick(View v) {
            // Each button pair sends a blank HomeListingContent carrying only a section content
            // type. The listener decides where to go, and nothing happens while itemListener is
            // null.
            switch (v.getId()) {
                case R.id.iv_section_music_tv:
                case R.id.tv_section_music_tv:
                    if (itemListener != null) {
                        HomeListingContent content = new HomeListingContent();
                        content.setContentType("section_linear_tv");
                        itemListener.onContentClick(content);
                    }
                    break;

                case R.id.iv_section_playlist:
                case R.id.tv_section_playlist:
                    if (itemListener != null) {
                        HomeListingContent content = new HomeListingContent();
                        content.setContentType("section_playlists");
                        itemListener.onContentClick(content);
                    }
                    break;
                case R.id.iv_section_video:
                case R.id.tv_section_video:
                    if (itemListener != null) {
                        HomeListingContent content = new HomeListingContent();
                        content.setContentType("section_videos");
                        itemListener.onContentClick(content);
                    }
                    break;
                case R.id.iv_section_radio:
                case R.id.tv_section_radio:
                    if (itemListener != null) {
                        HomeListingContent content = new HomeListingContent();
                        content.setContentType("section_radio");
                        itemListener.onContentClick(content);
                    }
                    break;
            }
        }
    }

    public void releaseAdapters() {
        // Drops the shared brand hub view, stops the timer and detaches the pager and
        // continue-listening adapters. carouselAdapter becomes null, so the next carousel bind
        // builds a new pager adapter.
        selreToView = null;
        stopCarouselScroll();
        carouselAdapter = null;
        if(carouselHolder != null) {
            carouselHolder.carouselPager.setAdapter(null);
        }
        if(continueHolder != null){
            continueHolder.continueRecycler.setAdapter(null);
        }
    }

    /**
     * Refreshes the brand hub item when it is placed at one of the first
     * positions of the list.
     */
    public void refreshSelreTo() {
        // Looks for a brand hub row (view type 12) only at 1, 2 and 3, in that order. Example:
        // [carousel, promo, brand hub] refreshes 2. A brand hub lower in the list, or a null list,
        // refreshes nothing.
        int selreToPos = 3;
        if (homeListingData != null) {
            if (homeListingData.size() > 1 && homeListingData.get(1).getViewType() == 12) {
                selreToPos = 1;
            } else if (homeListingData.size() > 2 && homeListingData.get(2).getViewType() == 12) {
                selreToPos = 2;
            } else if (homeListingData.size() <= 3 || homeListingData.get(3).getViewType() != 12) {
                selreToPos = -1;
            }
        } else {
            selreToPos = -1;
        }
        if (selreToPos > -1) {
            notifyItemChanged(selreToPos);
        }
    }

    /**
     * Inserts a banner ad unit after every third item of the list, or removes
     * the ad units when ads are not shown.
     */
    public void insertAdUnits() {
        // Ad rows are kept only while canPlayOffline holds. Otherwise every cached ad row is taken
        // out of the list.
        boolean showAds = AppLogger.canPlayOffline(activity.getApplicationContext());
        boolean removed = false;
        if (showAds) {
            if (homeListingData == null || homeListingData.size() == 0) {
                return;
            }
            // skip the carousel
            int position = (homeListingData.get(0).getViewType() == 1 ? 1 : 0);
            int adIndex;
            // A promo in the first slot pushes the first ad three rows further down, and numbering
            // starts at 1, so ad_unit_0 is not placed.
            if (homeListingData.size() > position && homeListingData.get(position).getViewType() == 2) {
                // no ad right after the promo unit
                int nextPosition = position + 1;
                if (homeListingData.size() > nextPosition && homeListingData.get(nextPosition).getViewType() == 4) {
                    // This view-type-4 row is dropped without its own notification. The full
                    // refresh at the end covers it.
                    homeListingData.remove(nextPosition);
                }
                position += 3;
                adIndex = 1;
            } else {
                adIndex = 0;
            }
            if (homeListingData.size() > position) {
                if (adLayoutCache == null) {
                    adLayoutCache = new HashMap<>();
                }
                // The list grows by one row on each insert, so stepping by 3 leaves two content
                // rows between ads. Example: [carousel, A, B, C] becomes [carousel, ad0, A, B,
                // ad1, C]. With a promo, [carousel, promo, A, B, C, D, E] becomes [carousel,
                // promo, A, B, ad1, C, D, ad2, E].
                for (; position < homeListingData.size(); position += 3) {
                    AppLogger.logNotice("Ad Position ::::::::::::: " + position);
                    HomeListingData adData = adLayoutCache.get("ad_unit_" + adIndex);
                    if (adData != null) {
                        // A cached ad row found at another index is moved into this slot, for
                        // example after a promo or continue-listening row shifted it. A row
                        // already in the slot is left alone.
                        int adPos = homeListingData.indexOf(adData);
                        if (adPos == -1) {
                            homeListingData.add(position, adData);
                        } else if (adPos != position) {
                            homeListingData.remove(adPos);
                            homeListingData.add(position, adData);
                        }
                    } else {
                        HomeListingData newAdData = new HomeListingData();
                        // Without a promo the first ad row starts hidden. insertPromoUnit's
                        // removal branch may later make it visible.
                        if (adIndex == 0 && promoUnit == null) {
                            newAdData.setVisible(false);
                        } else {
                            newAdData.setVisible(true);
                        }
                        newAdData.setId("ad_unit_" + adIndex);
                        newAdData.setType("banner_ad");
                        // Cached before insertion, so the next pass finds and moves this same
                        // object.
                        adLayoutCache.put("ad_unit_" + adIndex, newAdData);
                        homeListingData.add(position, newAdData);
                    }
                    adIndex++;
                }
                // Once the loop has run, adIndex is at least 1, so any pass that reaches here
                // rebinds the whole list even if no row moved.
                if (adIndex > 0) {
                    notifyDataSetChanged();
                }
            }
        } else {
            if (adLayoutCache != null) {
                // Only rows in the cache are removed, each located with indexOf. Clearing the
                // cache means new row objects are created if ads come back.
                for (String adUnitId : adLayoutCache.keySet()) {
                    HomeListingData adData = adLayoutCache.get(adUnitId);
                    int adPos = homeListingData.indexOf(adData);
                    if (adPos != -1) {
                        homeListingData.remove(adPos);
                        removed = true;
                    }
                }
                adLayoutCache.clear();
                if (removed) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Custom view holder for recycler view elements
     */
    private class ContentListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set only for content type "22" rows, where it holds the HomeListingAdapter6 reused by
         * later binds.
         */
        public RecyclerView.Adapter innerAdapter;

        public ContentListViewHolder(View view) {
            super(view);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title))
                    .setText(title);
        }

    }

    /**
     * Custom view holder for continue listening elements
     */
    private class ContinueListeningViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal list that the bind fills with a new ContinueListeningAdapter each time.
         */
        private RecyclerView continueRecycler;

        public ContinueListeningViewHolder(View view) {
            super(view);

            continueRecycler = (RecyclerView) view
                    .findViewById(R.id.recycler_view_continue_listening);
        }

    }

    /**
     * Custom view holder for ad elements
     */
    public static class PromoAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the moved banner view. Bind sets its visibility and top padding.
         */
        public RelativeLayout promoContainer;

        public PromoAdViewHolder(View view) {
            super(view);

            promoContainer = (RelativeLayout) view
                    .findViewById(R.id.rl_promo_ad);
        }

    }

    /**
     * Custom view holder for brand hub view element
     */
    public static class SelreToViewHolder extends RecyclerView.ViewHolder {

        public SelreToViewHolder(View view) {
            super(view);

        }

        /**
         * Empties this row and then the shared view's old parent, which drops every child of that
         * parent, before adding the view here. Both containers must be RelativeLayouts. The net
         * visibility is always VISIBLE, and an unloaded view starts loading. Exceptions are
         * swallowed.
         */
        public void attachSelreTo(SelreToView selreToView) {
            try {
                ((RelativeLayout) itemView).removeAllViews();

                if (selreToView.getParent() != null)
                    ((RelativeLayout) selreToView.getParent()).removeAllViews();

                // Add the brand hub to current view
                ((RelativeLayout) itemView).addView(selreToView);
                selreToView.setVisibility(selreToView.isLoaded() ? View.VISIBLE : View.INVISIBLE);
                if (!selreToView.isLoaded()) {
                    selreToView.setVisibility(View.VISIBLE);
                    selreToView.load();
                }

            } catch (Exception ex) {

            }
        }

    }

    /**
     * Custom view holder for promo unit elements
     */
    public static class PromoUnitViewHolder extends RecyclerView.ViewHolder {
        /**
         * Its size is fixed at creation to a 4:1 box, and the image and tap handler are set on
         * bind.
         */
        public ImageView promoImage;

        public PromoUnitViewHolder(View view) {
            super(view);

            promoImage = (ImageView) view.findViewById(R.id.iv_promo);
        }

    }

    /**
     * Custom view holder for sign in elements
     */
    private class SignInViewHolder extends RecyclerView.ViewHolder {
        public SignInViewHolder(View view) {
            super(view);

            // Opens the login screen with the home page end as its source and request code 1002,
            // so the result returns to the activity's onActivityResult.
            view.findViewById(R.id.button_signin).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,
                                    LoginActivity.class);
                            intent.putExtra(
                                    "login_source",
                                    "Home Page End");
                            intent.putExtra(
                                    "argument_home_activity",
                                    "home_activity");
                            intent.putExtra(
                                    "flurry_source",
                                    "Home Page End");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivityForResult(
                                    intent,
                                    1002);
                        }
                    });
        }
    }

    /**
     * Custom view holder for horizontal content listing elements
     */
    private class ListingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created on the first bind as a HomeListingAdapter4 and reused on later binds of this
         * holder.
         */
        public RecyclerView.Adapter innerAdapter;
        /**
         * Printed in the bind logs next to the bound position.
         */
        public int storedPosition;

        public ListingViewHolder(View view) {
            super(view);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title))
                    .setText(title);
        }
    }

    /**
     * Custom view holder for download and playlist bucket elements
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView.Adapter innerAdapter;
        /**
         * Its height is set to the cached main-layout height, and it shows the bucket's background
         * or placeholder.
         */
        public ImageView backgroundImage;
        /**
         * Whole bucket area, hidden when the bucket has no contents.
         */
        public RelativeLayout downloadContainer;
        /**
         * Measured once, 200 ms after the first bind, to give the background image its height.
         */
        public LinearLayout mainLayout;
        public int storedPosition;

        public DownloadViewHolder(View view) {
            super(view);
            downloadContainer = (RelativeLayout) view
                    .findViewById(R.id.rlDownloadContent);
            backgroundImage = (ImageView) view.findViewById(R.id.ivBg);
            mainLayout = (LinearLayout) view.findViewById(R.id.llMain);

        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title))
                    .setText(title);
        }
    }

}
