/*
 * Shows a screen of radio listings and loads more live radio stations as the user scrolls.
 * setupViews first replays the cached home listing through onSuccess under key 200410, then
 * requests fresh data through dataManager, whose results come back through the ResponseListener
 * callbacks onStart, onSuccess and onFailure, each identified by an integer key. A 200410 result
 * builds a new RadioListingAdapter from the buckets: the live radio bucket becomes rows of two
 * tiles, other buckets stay whole section rows, and ad slots may be inserted. Binding the
 * adapter's last position calls loadMore, whose page request is answered under key 200405 and
 * appended to the adapter. Paging state (pageNumber, loadingMore, hasMorePages, itemCounter,
 * listingData, nextPageToken) is shared between these callbacks, and onCreate must set dataManager
 * before onCreateView runs.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter3;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.ui.widgets.TitleTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioListingFragment extends BaseFragment implements ResponseListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Inflated in onCreateView and set to null in onDestroy; onSuccess, onFailure and onStart use
     * it to reach the error views, and the first two check it for null first.
     */
    private View rootView;
    /**
     * Data manager which holds data methods and properties.
     */
    private DataManager dataManager;
    private ProgressBar progressBar;
    /**
     * Replaced by a new instance on every 200410 success; a 200405 page result returns early while
     * it is still null.
     */
    private RadioListingAdapter adapter;
    /**
     * Source string passed to setSource on every tile content, for both the first page and the
     * pages added later.
     */
    private String contentType = PageSource.radio.toString();

    /**
     * Set by loadMore when it sends a page request and cleared when the 200405 success or failure
     * arrives, so only one page request is in flight at a time.
     */
    private boolean loadingMore = false;
    /**
     * Set only when a page came back with at least 10 contents; loadMore clears it before each
     * request, and a short, empty or failed page leaves it false, which ends paging.
     */
    private boolean hasMorePages = false;
    public Toolbar toolbar;
    private RecyclerView radioList;
    /**
     * Stays 0 until a live radio bucket arrives, and loadMore refuses to page while it is 0; set
     * to 1 by a full listing and incremented after each appended page, so the next request asks
     * for pageNumber + 1.
     */
    private int pageNumber = 0;
    private PromoUnit promoUnit;
    private ContentListener itemClickListener;
    /**
     * Running tile index across all pages. It supplies leftPosition and rightPosition and is not
     * reset between 200405 pages, so tile positions keep counting from where the first page
     * stopped.
     */
    private int itemCounter;
    /**
     * Starts as "radio" and is overwritten by the page token of each full listing response;
     * loadMore passes it to fetchHomeSection.
     */
    private String nextPageToken = "radio" ;
    /**
     * The live radio bucket from the latest full listing; loadMore reads its content count and
     * bucket id, and it stays null while no such bucket has arrived.
     */
    private HomeListingData listingData;
    private SwipeRefreshLayout refreshLayout;

    private void hideProgress() {
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Wires the list, refresh layout, retry button and scroll behaviour, then shows any cached
     * listing, then requests fresh data. It uses dataManager, so onCreate must already have run.
     * rootView is assigned before this call, which lets the cache replay's onSuccess reach the
     * error view.
     */
    private void setupViews(View rootView) {
        if (rootView != null){
            progressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar_radio);
            radioList = rootView.findViewById(R.id.category_radio_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            radioList.setLayoutManager(linearLayoutManager);
            refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout_listView);
            // The refresh spinner's end offset is twice the action bar height; for example, a 56
            // px bar gives 112 px.
            refreshLayout.setProgressViewOffset(false, 0, AppUtils2.getActionBarHeight(getActivity()) * 2);
            configureRefresh(refreshLayout);
            radioList.setClipToPadding(false);

            rootView.findViewById(R.id.connection_error_empty_view_button_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioListingFragment.this.retryLoad();
                }
            });
            // Only the top padding is forced to 0; the existing left, right and bottom padding
            // values are kept.
            radioList.setPadding(radioList.getPaddingLeft(),0,radioList.getPaddingRight(),radioList.getPaddingBottom());
            // Passes scroll movement to HomeActivity and hides or shows the bottom bar as the list
            // scrolls in either direction.
            radioList.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {

                @Override
                public void onMoved(int i) {
                    String message = "onMoved:" + i;
                    HomeActivity.onListScrolled(RadioListingFragment.this.getActivity(), i);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onHide() {
                    // HomeActivity.instance can be null, for example when another activity hosts
                    // the fragment, so the bottom bar call is skipped in that case.
                    if (HomeActivity.instance!= null) {
                        HomeActivity.instance.hideBottomBar();
                    }

                }

                @Override
                public void onShow() {
                    if (HomeActivity.instance!= null) {
                        HomeActivity.instance.showBottomBar();
                    }

                }
            });
        }

        // Show the cached home listing right away, if there is one
        try {
            // A JsonSyntaxException from the cached JSON is reported and then ignored, so the
            // fresh fetch below still runs.
            DataStore dataStore = new DataStore(getContext().getApplicationContext());
            String homeData = dataStore.getHomeListing();
            if (!TextUtils.isEmpty(homeData)) {
                Gson lGson = JsonUtils.getInstance().getGson(JsonUtils.LISTING_FORMAT);
                Type listType = new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                }.getType();
                IxtaniaResponse<HomeListingResponse> tResponse = lGson.fromJson(homeData, listType);
                if (tResponse != null && tResponse.getResponse() != null) {

                    // The home version is stored only when the cached response has a positive
                    // version.
                    if(tResponse.getResponse().getVersion() > 0){
                        UserPreferences.getInstance(getActivity()).setHomeVersion(String.valueOf(tResponse.getResponse().getVersion()));


                    }

                    // Packs the cached response the same way a network result is packed so that
                    // the 200410 branch of onSuccess can render it; that branch reads only the
                    // "response" entry.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("response", tResponse.getResponse());
                    params.put("page_number", 1);
                    // Runs the full-listing path synchronously: it hides the progress bar and
                    // installs an adapter before any network result arrives.
                    onSuccess(200410, params);
                }
            }
        }catch (JsonSyntaxException ex){
            AppLogger.reportException(ex);
        }
        // Runs after the cache replay, so when the fresh result arrives, onSuccess replaces the
        // cached adapter with a new one.
        dataManager.fetchTrending(this, 1);
        loadBackground(rootView);
    }

    /**
     * The refresh listener is set before the try block, so pull to refresh still works if the
     * colour or distance setup throws; that exception is only reported.
     */
    private void configureRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        try {
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            // The distance the user must drag down before a refresh starts.
            swipeRefreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception exp) {
            AppLogger.reportException(exp);
        }
    }

    /**
     * Parses the stored theme JSON and loads its dark or light image into the background view,
     * choosing by the dark-mode preference. If no theme is stored, the view is hidden. The
     * placeholder drawable is also chosen by dark mode.
     */
    private void loadBackground(View rootView) {
        ImageView imageView = rootView.findViewById(R.id.img_theme);
        String appTheme = dataManager.getPreferences().getAppTheme();
        if (!TextUtils.isEmpty(appTheme)) {
            Gson gson = JsonUtils.getInstance().getGson(JsonUtils.THEME_FORMAT);

            AppTheme themeObj = gson.fromJson(appTheme, AppTheme.class);
            String theme = "";

            if (dataManager.getPreferences().isDarkMode()) {
                theme = themeObj.getDarkImage();
            } else {
                theme = themeObj.getLightImage();
            }

            ImageLoader.getInstance(getActivity()).loadImage(null, theme, imageView, UserPreferences.getInstance(getActivity()).isDarkMode() ? R.drawable.bg_home_default_dark : R.drawable.bg_home_default, ImageLoader.TAG_THEME);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the bar visible only when it is currently GONE; a null bar, after onDestroy, is
     * ignored.
     */
    private void showProgress() {
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Hides the activity's main toolbar and installs this layout's toolbar in its place, titled
     * with the radio section string and a hidden subtitle. The host must be a MainActivity.
     */
    private void setupToolbar(View rootView) {
        ((MainActivity) getActivity()).hideMainToolbar();
        toolbar = rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        TextView heading = (LanguageTextView) toolbar.findViewById(R.id.header);
        TextView headingSub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        heading.setText(getString(R.string.home_section_radio));

        headingSub.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);

        //Back button
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        // The back arrow uses the same back logic as the system back key, including collapsing the
        // player bar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioListingFragment.this.onBackPressed();
            }
        });

        if (!TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getAppTheme())) {

            AppUtils2.styleToolbar(getActivity(),toolbar);
        } else {
            AppUtils2.styleToolbar(getActivity(),toolbar);
        }

        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);


    }

    // Requests the next page of live radio stations
    public void loadMore(HomeListingData data){
        // Paging starts only when the live radio bucket had at least 10 contents; with 9 or fewer,
        // loadMore never sends a request. A null bucket, when the listing had no live radio, also
        // stops here.
        if(data != null && data.getContents().size() >= 10){
            if(this.pageNumber != 0 && !loadingMore && hasMorePages) {
                loadingMore = true;
                // Cleared before the request so that binding the last row again while waiting
                // sends no second request; a 200405 success sets it again only if that page had 10
                // or more contents.
                hasMorePages = false;
                AppUtils2.makeToast(getActivity(), getString(R.string.fetching_more), 0).show();

                // After a full listing pageNumber is 1, so the first request asks for page 2 of
                // the live radio bucket, using the stored bucket id and page token.
                dataManager.fetchHomeSection(this, pageNumber + 1, data.getBucketId(), nextPageToken);
            }
        }
    }


    /**
     * Used by the retry button on the error view and by pull to refresh; it always asks for page
     * 1, so the result rebuilds the list from the start.
     */
    public void retryLoad(){
        showProgress();
        dataManager.fetchTrending(this, 1);
    }


    public void setItemClickListener(ContentListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Calls the adapter directly, so it must not be called before the first 200410 success has
     * created one.
     */
    public void refreshAds() {
        adapter.refreshAdSlots();
    }

    /**
     * Keeps the unit so that each new adapter built in onSuccess receives it. The host is cast to
     * HomeActivity to check whether promos are enabled, so it must be one whenever an adapter
     * exists.
     */
    public void setPromoUnit(PromoUnit promoUnit){
        this.promoUnit = promoUnit;
        if(adapter != null){
            // Every adapter.setPromoUnit call arms one new banner_view log and updates the promo
            // row, even when the branches below make the call a second time.
            adapter.setPromoUnit(promoUnit);
        }

        if (getActivity() != null) {
            if (adapter != null) {
                if (promoUnit != null && ((HomeActivity)getActivity()).isPromoEnabled()) {
                    adapter.setPromoUnit(promoUnit);
                } else if (promoUnit == null && ((HomeActivity)getActivity()).isPromoEnabled()) {
                    // When promos are enabled but no unit was given, this returns without any
                    // further update unless ads are allowed for the user.
                    if (!(AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()))) {
                        return;
                    }
                    // An id of -1 makes the adapter's updatePromoItem remove the promo row, and
                    // the promo bind skips the banner_view log for this id.
                    PromoUnit unit = new PromoUnit(-1, null, null, null, null, null, null);
                    adapter.setPromoUnit(unit);
                }else{
                    adapter.setPromoUnit(promoUnit);
                }
            }

        }


    }

    public void onStateChanged(boolean b, boolean b1) {

    }

    /**
     * A refresh is requested only after onCreate has set dataManager. The spinner is hidden after
     * a fixed 1000 ms, whether or not the request has finished.
     */
    @Override
    public void onRefresh() {
        if (dataManager != null) {
            retryLoad();
        }
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }


    /**
     * Runs before onCreateView in the fragment lifecycle, so dataManager, which setupViews needs,
     * is set here. The host is cast to MainActivity for the action bar calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity)getActivity()).resetActionBar();
        ((MainActivity)getActivity()).refreshActionBar();
        ((MainActivity) getActivity()).setHomeButtonState(false);

        // The bottom bar is shown and updated only when the host is a HomeActivity.
        if (getActivity() != null)
        {
            if ((getActivity() instanceof HomeActivity))
            {
                ((HomeActivity)getActivity()).showBottomBar();
                ((HomeActivity)getActivity()).updateBottomBar();
            }
        }

        // Must be set before setupViews; onRefresh also checks it before starting a refresh.
        dataManager = DataManager.getInstance(getActivity());

        // Any exception while setting the title, navigation or search button is reported and does
        // not stop the fragment from being created.
        try {
            if (getActivity() != null){
                AppUtils2.loadTranslation(getActivity(), "Radio");
                ((MainActivity) getActivity()).setActionBarTitles(AppUtils2.getTranslatedText(getActivity(),"Radio"), "");
                ((MainActivity) getActivity()).mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioListingFragment.this.onBackPressed();
                    }
                });
                ((MainActivity) getActivity()).setSearchButtonVisible(false);

            }
        }catch (Exception ex){
            AppLogger.reportException(ex);
        }
    }

    /**
     * rootView is assigned before setupViews so that the cached onSuccess call can reach the error
     * view. The "Radio_Listing" source added here is matched by removeLastSource in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_radio, container, false);
        setupViews(rootView);
        setupToolbar(rootView);
        SourceManager.addSource("Radio_Listing");
        return rootView;
    }

    /**
     * Dropping the view references means later network callbacks find rootView and progressBar
     * null, which onSuccess, onFailure and hideProgress check for.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        radioList = null;
        progressBar = null;
        rootView = null;

    }

    /**
     * Pops the source that onCreateView pushed, keeping SourceManager's stack balanced for this
     * fragment.
     */
    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        super.onDestroyView();
    }

    /**
     * Shows the live radio stations two per row, together with listing
     * sections, the promo unit and ad slots.
     */
    private class RadioListingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Mixed list of HomeListingData sections (including the promo placeholder), AdSlot entries
         * and ContentPair rows; getItemViewType maps each type to a view type.
         */
        private List<Object> items;
        private Activity activity;
        private ImageLoader imageLoader;
        /**
         * Ad container views keyed by adapter position, so binding the same position again reuses
         * the container and any loaded ad instead of requesting a new one.
         */
        private HashMap<Integer, RelativeLayout> layoutCache = null;
        private DfpAdManager adManager;
        private PromoUnit promoUnit;
        /**
         * Set by setPromoUnit; the next successful promo image load logs one banner_view and
         * clears it, so each unit is logged once per set.
         */
        private boolean bannerViewLogged;
        /**
         * Fixed once in the constructor from the screen width and used to size both tiles of every
         * pair row.
         */
        int tileWidth;
        DisplayMetrics displayMetrics ;

        /**
         * Created lazily with type "promo_unit" and kept for reuse, so updatePromoItem can find it
         * again in items with indexOf.
         */
        private HomeListingData promoPlaceholder;


        public RadioListingAdapter(Activity activity, List<Object> items){
            this.activity = activity;
            this.items = items;
            this.imageLoader = ImageLoader.getInstance(activity);
            adManager = DfpAdManager.getInstance(activity);
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            layoutCache = new HashMap<>();


            // tile width: half of the screen without paddings and the margin between tiles
            int screenWidth = displayMetrics.widthPixels ;
            int horizontalPadding = (int) activity.getResources().getDimension(R.dimen.content_padding);
            int leftMargin = (int) activity.getResources().getDimension(R.dimen.home_music_tile_margin);
            // Worked example: with a 1080 px screen, 32 px padding on each side and a 24 px
            // margin, (1080 - 64 - 24) / 2 = 496 px per tile; integer division drops any odd
            // pixel.
            tileWidth = (screenWidth - (2*horizontalPadding) - leftMargin) / 2;


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            RecyclerView.ViewHolder holder = null;
            View v = null;
            if (viewType == 2) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_promo_unit,null);
                PromoViewHolder promoHolder = new PromoViewHolder(v);
                // The promo image spans the screen width minus one tile margin on each side, with
                // height at one quarter of the width; for example, 1080 - 2 * 24 = 1032 px wide
                // and 258 px high.
                int promoImageWidth = (int) (HomeActivity.displayMetrics.widthPixels - (2 * activity.getResources().getDimension(R.dimen.home_music_tile_margin)));
                promoHolder.promoImage.getLayoutParams().width = promoImageWidth;
                int promoImageHeight = promoImageWidth/4;
                promoHolder.promoImage.getLayoutParams().height = promoImageHeight;
                return promoHolder;
            } else if (viewType == 4) {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.item_radio_listing_banner_ad, null);
                return new AdViewHolder(v);
            }else if (viewType == 1) {
                // Pair row: each tile is set to tileWidth and each tile image is made square at
                // tileWidth on both sides.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_live_radio_new,null);

                //setting width to left tile
                View view = v.findViewById(R.id.view_left_tile);
                LinearLayout.LayoutParams leftTileLayoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
                leftTileLayoutParam.width = tileWidth;
                view.setLayoutParams(leftTileLayoutParam);
                int tileImageWidth = tileWidth;
                View childView = view.findViewById(R.id.home_music_tile_image);
                RelativeLayout.LayoutParams tileImageParam = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                tileImageParam.height = tileImageWidth;
                tileImageParam.width = tileImageWidth;
                childView.setLayoutParams(tileImageParam);

                //setting width to right tile
                view = v.findViewById(R.id.view_right_tile);
                leftTileLayoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
                leftTileLayoutParam.width = tileWidth;
                view.setLayoutParams(leftTileLayoutParam);
                childView = view.findViewById(R.id.home_music_tile_image);
                tileImageParam = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                tileImageParam.height = tileImageWidth;
                tileImageParam.width = tileImageWidth;
                childView.setLayoutParams(tileImageParam);

                // Only the right tile's tl_new view is resized to the square tile size here.
                childView = view.findViewById(R.id.tl_new);
                childView.getLayoutParams().height = tileImageWidth;
                childView.getLayoutParams().width = tileImageWidth;

                holder = new TilePairViewHolder(v);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
                holder = new RadioListingAdapter.ContentViewHolder(v);
                // Section rows fill the list width and wrap their content height.
                v.setLayoutParams(new RecyclerView.LayoutParams (RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TilePairViewHolder tileHolder = null;
            // The promo branch returns before the last-position check at the end, so binding the
            // promo row never triggers loadMore.
            if (holder instanceof PromoViewHolder) {
                final PromoViewHolder promoHolder = (PromoViewHolder) holder;
                String url = "";
                // Only the first returned URL is used; if there is none, no image is loaded and no
                // click listener is attached.
                String[] adUnits = AdUnitResolver.getImageUrls(promoUnit.getImages(), 6, DataManager.getCachedDensity());
                if (adUnits != null && adUnits.length > 0 && !TextUtils.isEmpty(adUnits[0])) {
                    url = adUnits[0];
                    if(activity == null || activity.isFinishing()) return;
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            // The click listener is attached only after the image loads; an empty
                            // link makes a tap do nothing.
                            promoHolder.promoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(promoUnit.getLink())) return;
                                    AppUtils2.openPromoLink(activity, promoUnit.getLink());

                                    AnalyticsTracker.trackPromo(activity, promoUnit, "banner_click", "radio");

                                }
                            });
                            if (bannerViewLogged) {
                                bannerViewLogged = false;
                                // The view event is skipped for the placeholder unit with id -1.
                                if (promoUnit != null && promoUnit.getPromoId() != -1) {
                                AnalyticsTracker.trackPromo(activity, promoUnit, "banner_view", "radio");
                                }
                            }


                        }

                        @Override
                        public void onError() {
                        }
                    }, url, promoHolder.promoImage, R.drawable.background_home_tile_default, ImageLoader.TAG_BANNER);
                }
                return;
            }

            // Each bind builds a new horizontal layout manager and HomeListingAdapter3 for the
            // section, which sends item clicks to the fragment's itemClickListener.
            if(items.get(position) instanceof HomeListingData){
                HomeListingData data = (HomeListingData)items.get(position);
                ContentViewHolder viewHolder = (ContentViewHolder)holder;
                viewHolder.setTitle2(data.getTitle());

                RecyclerView recycler = holder.itemView.findViewById(R.id.recycler_view_continue_listening);
                LinearLayoutManager lm = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                recycler.setLayoutManager(lm);
                HomeListingAdapter3 adapter = new HomeListingAdapter3(activity, data);
                adapter.setListener(itemClickListener);
                recycler.setAdapter(adapter);

                ListingHelper.attachScrollTracker(activity,recycler, data.getTitle());

            }else if(items.get(position) instanceof AdSlot){
                final AdViewHolder adHolder = (AdViewHolder)holder;
                adHolder.adContainer.setVisibility(View.VISIBLE);
                RelativeLayout view = null;
                // A cached container for this position is reused, so an ad already requested here
                // is not requested again on rebind.
                if (layoutCache.containsKey(position)) {
                    view = layoutCache.get(position);
                }
                AdPlacement pl = null;
                if (view == null) {
                    view = new RelativeLayout(getActivity());
                    // The slot type chooses the ad placement; a type other than "banner" or
                    // "square" leaves pl null.
                    if(((RadioListingFragment.AdSlot) items.get(position)).type.equals("banner")){
                        pl = AdPlacement.Radio_Listing_Banner;
                    }else if(((RadioListingFragment.AdSlot) items.get(position)).type.equals("square")){
                        pl = AdPlacement.Radio_Listing_Square;
                    }

                    adManager.loadBannerWithListener(activity, view, pl, new DfpAdManager.AdLoadListener() {
                        @Override
                        public void onloadcomplete(AdPlacement placementId, RelativeLayout adView) {
                            AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                            if (activity != null && adHolder.adContainer!= null) {
                                // A loaded ad gets a 16dp top gap; a failed load removes the
                                // padding so the empty slot takes no extra space.
                                adHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                            }
                        }
                        @Override
                        public void onloadfail(AdPlacement placementId, RelativeLayout adView) {
                            AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");

                            if (adHolder.adContainer!= null) {
                                adHolder.adContainer.setPadding(0, 0, 0, 0);
                            }
                        }
                    });

                    layoutCache.put(position, view);
                } else if (view.getChildCount() > 0) {
                    if (activity != null)
                        adHolder.adContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.margin_16dp), 0, 0);
                } else {
                    adHolder.adContainer.setPadding(0, 0, 0, 0);
                }
                // The container may still be attached to the view of an earlier holder; Android
                // rejects adding a view that already has a parent, so it is detached first.
                if (view.getParent() != null) {
                    ((RelativeLayout) view.getParent()).removeView(view);
                }
                adHolder.adContainer.removeAllViews();
                adHolder.adContainer.addView(view);


            }else{


                if(holder instanceof RecyclerView.ViewHolder){
                    tileHolder = (TilePairViewHolder)holder;
                }
                ContentPair cp = (ContentPair)items.get(position);
                // Only the first row built from the live radio bucket shows the bucket title; rows
                // appended by later pages never set isFirstRow.
                if(cp.isFirstRow){
                    tileHolder.title.setText(cp.data.getTitle());
                    tileHolder.title.setVisibility(View.VISIBLE);
                }else{
                    tileHolder.title.setVisibility(View.GONE);
                }

                //Left holder
                if(cp.left!= null){
                    bindTile(tileHolder.leftTile, cp.left, position, cp.leftPosition);
                }

                //Right holder
                if(cp.right!= null){
                    // With an odd number of stations the last row has no right tile; INVISIBLE
                    // keeps its space so the left tile stays at its fixed width.
                    tileHolder.rightTile.tileView.setVisibility(View.VISIBLE);
                    bindTile(tileHolder.rightTile, cp.right, position, cp.rightPosition);
                }else{
                    tileHolder.rightTile.tileView.setVisibility(View.INVISIBLE);
                }


            }



            // Load the next page when the last item is bound
            if(getItemCount() > 0){
                if(position == (getItemCount() - 1)){
                    // loadMore applies its own guards, so binding the last row several times sends
                    // at most one page request; listingData is null when the listing had no live
                    // radio bucket.
                    loadMore(listingData);
                }
            }

        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Appends page rows and redraws the whole list; a null list is replaced by a new one
         * first.
         */
        public void addItems(List<Object> list){
            if(items == null){
                items = new ArrayList<Object>();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }


        /**
         * HomeListingData with view type 2 maps to 2 (promo), any other HomeListingData to 3
         * (section), AdSlot to 4, and anything else to 1, which is a ContentPair row;
         * onCreateViewHolder inflates a layout for each of these.
         */
        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof HomeListingData) {
                if (((HomeListingData)items.get(position)).getViewType() == 2) {
                    return 2;
                } else {
                    return 3;
                }
            } else if (items.get(position) instanceof AdSlot) {
                return 4;
            } else {
                return 1;
            }
        }



        public class AdViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout adContainer;
            public AdViewHolder(View v){
                super(v);
                adContainer = (RelativeLayout)v.findViewById(R.id.rl_artist_ad);

            }
        }

        private class ContentViewHolder extends RecyclerView.ViewHolder {

            public ContentViewHolder(View view) {
                super(view);
            }


            /**
             * Looks up the title view on every call, since this holder keeps no view references.
             */
            public void setTitle2(String t){
                TextView headerText = (TextView) itemView.findViewById(R.id.text_title);
                headerText.setText(t);
            }



        }


        /**
         * Shows the content title on one line, hides the description and loads the image. The card
         * is tagged with the content and with the tile's running index, which onClick later reads.
         * Without an image URL the placeholder drawable is loaded instead. A thrown Error, as
         * opposed to an Exception, is logged and the bind goes on.
         */
        public void bindTileImage(TileHolder tileHolder, HomeListingContent content, int position, int tilePosition){

            tileHolder.titleView.setGravity(Gravity.LEFT);
            tileHolder.titleView.setVisibility(View.VISIBLE);
            tileHolder.descriptionView.setVisibility(View.GONE);
            final TileHolder holder = tileHolder;
            tileHolder.titleView.setMaxLines(1);
            tileHolder.titleView.setText(content.getTitle());


            try {
                String imageUrl = content.getImageUrl();
                tileHolder.cardView.setTag(R.id.view_tag_position, tilePosition);
                tileHolder.cardView.setTag(content);

                if (activity != null && !TextUtils.isEmpty(imageUrl)) {
                    imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            holder.titleView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    }, imageUrl, tileHolder.tileImage, R.drawable.background_home_tile_album_default, null);
                } else {
                    imageLoader.loadImage(null, null, tileHolder.tileImage, R.drawable.background_home_tile_album_default, null);
                }
            }catch (Error e){
                com.ixtania.myplay.activity.util.AppLogger.logDebug(RadioListingAdapter.class + ":701", e.toString());
            }


        }




        /**
         * Makes the card clickable through the adapter's onClick, marks the row two levels up as
         * not an ad, clears placement tags left by an earlier bind and loads the tile. The tile
         * view is tagged with the row position, while the card keeps the tile index. For example,
         * the right tile of row 3 can carry tile index 7, and its tap is reported as position 8.
         */
        private void bindTile(TileHolder tileHolder, HomeListingContent content, int position, int tilePosition) {

            tileHolder.titleView.setGravity(Gravity.LEFT);
            tileHolder.tileImage.setVisibility(View.VISIBLE);
            tileHolder.cardView.setOnClickListener(this);
            tileHolder.cardView.setVisibility(View.VISIBLE);

            ((LinearLayout)tileHolder.tileView.getParent().getParent()).setTag(R.string.key_is_ad, false);
            tileHolder.tileImage.setTag(R.string.key_placement, null);
            tileHolder.cardView.setTag(R.string.key_placement, null);

            tileHolder.titleView.setGravity(Gravity.LEFT);
            tileHolder.titleView.setVisibility(View.VISIBLE);
            tileHolder.descriptionView.setVisibility(View.GONE);

            tileHolder.background.setVisibility(View.VISIBLE);

            bindTileImage(tileHolder, content, position, tilePosition);


            //setting filter particular data in view with key
            try {
                tileHolder.tileView.setTag(R.id.view_tag_object, content);
            } catch (Exception e) {
                com.ixtania.myplay.activity.util.AppLogger.reportException( e);
            }
            try {
                tileHolder.tileView.setTag(R.id.view_tag_position, position);
            } catch (Exception e) {
                com.ixtania.myplay.activity.util.AppLogger.reportException( e);
            }


        }

        // Inserts, refreshes or removes the promo item at the top of the list
        private void updatePromoItem() {
            // An empty list is left unchanged. The row is removed when there is no unit, the unit
            // id is -1 or promos are disabled. It is inserted at index 0 when the first item is a
            // pair row or a non-promo section, and otherwise row 0 is refreshed. For example,
            // [pair, pair] with a valid unit becomes [promo, pair, pair].
            if (items != null && items.size() > 0) {
                if (promoPlaceholder == null) {
                    promoPlaceholder = new HomeListingData();
                    promoPlaceholder.setType("promo_unit");
                }
                if (promoUnit == null || promoUnit.getPromoId() == -1 || !((HomeActivity) activity).isPromoEnabled()) {
                    int idx = items.indexOf(promoPlaceholder);
                    if (idx != -1) {
                        items.remove(idx);
                        notifyItemRemoved(idx);
                    }
                } else if (items.get(0) instanceof ContentPair || (items.get(0) instanceof HomeListingData && ((HomeListingData) items.get(0)).getViewType() != 2)) {
                    items.add(0, promoPlaceholder);
                    notifyItemInserted(0);
                } else {
                    notifyItemChanged(0);
                }
            }
        }

        /**
         * When ads are not allowed, every AdSlot is removed and the list is redrawn only if one
         * was found. Otherwise, if no slots exist yet, a banner is inserted at index 2 (or 3 after
         * a promo row) when the list is longer than that index, and a square slot is appended;
         * lists that already hold slots are left as they are. For example, 5 items with no promo
         * become 7.
         */
        public void refreshAdSlots() {
            if (!(AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()))) {
                List<Object> temp = new ArrayList<>();
                boolean found = false;
                for (int x = 0; x < items.size(); x++) {
                    Object object = items.get(x);
                    if (!(object instanceof AdSlot)) { //Look for existing Ad slot
                        temp.add(object);
                    } else {
                        found = true;
                    }
                }
                if (found) {
                    items = temp;
                    notifyDataSetChanged();
                }
            } else {
                List<Object> temp = new ArrayList<>();
                boolean found = false;
                int idx = 2;
                for (int x = 0; x < items.size(); x++) {
                    Object object = items.get(x);
                    if (!(object instanceof AdSlot)) { //Look for existing Ad slot
                        temp.add(object);
                    } else {
                        found = true;
                    }
                }
                // Index 3 is used when a promo row is first, so the banner lands after the same
                // content rows as in a list without a promo.
                if ((items.get(0) instanceof HomeListingData) && ((HomeListingData)items.get(0)).getViewType() == 2) {
                    idx = 3;
                }
                if (!found) {
                    if (temp.size() > idx) {//Adding first adslot at position 2
                        AdSlot slot = new AdSlot();
                        slot.type = "banner";
                        temp.add(idx, slot);
                    }
                    if ((AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()))) {//Adding second adslot at last position
                        AdSlot slot = new AdSlot();
                        slot.type = "square";
                        temp.add(slot);
                    }
                    items = temp ;
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Arms the one-time banner_view log and adds, updates or removes the promo row to match
         * the new unit.
         */
        public void setPromoUnit(PromoUnit promoUnit) {
            this.promoUnit = promoUnit;
            bannerViewLogged = true;
            updatePromoItem();
        }

        /**
         * Taps on a tile image or card send the content stored in the view's default tag to
         * itemClickListener. The analytics position is the tile index plus one, so it counts from
         * 1. If the analytics call fails, the error is printed and the click still goes through.
         */
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.home_music_tile_image:
                    case R.id.card_view:
                        HomeListingContent radio = (HomeListingContent) v.getTag();

                        try {
                            int position = (int) v.getTag(R.id.view_tag_position);
                            CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), "Live Radio", "Radio", position +1);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        if (itemClickListener != null && radio != null) {
                            itemClickListener.onContentClick(radio);
                        }
                        break;
                }
            } catch (Exception exp) {
                AppLogger.reportException(exp);
            }
        }
        /**
         * View references for one tile of a pair row, looked up once when the row is created.
         */
        class TileHolder {
            View tileView;
            ImageView tileImage;
            View cardView;
            LanguageTextView titleView;
            RelativeLayout background;
            LanguageTextView descriptionView;



            public TileHolder(View rootView) {
                tileView = rootView;
                tileImage = (ImageView) rootView.findViewById(R.id.home_music_tile_image);
                cardView = rootView.findViewById(R.id.card_view);
                titleView = (LanguageTextView) rootView.findViewById(R.id.home_music_tile_title);
                background = (RelativeLayout)rootView.findViewById(R.id.rl_bg_song);
                descriptionView = (LanguageTextView)rootView.findViewById(R.id.home_music_tile_description);


                RelativeLayout newTag = (RelativeLayout) rootView.findViewById(R.id.tl_new);

            }


        }

        public class TilePairViewHolder extends RecyclerView.ViewHolder {
            TileHolder leftTile;
            TileHolder rightTile;
            TitleTextView title;

            public TilePairViewHolder(View itemView) {
                super(itemView);
                title = (TitleTextView)itemView.findViewById(R.id.text_title);
                leftTile = new TileHolder(itemView.findViewById(R.id.view_left_tile));
                rightTile = new TileHolder(itemView.findViewById(R.id.view_right_tile));
                // The row view is tagged with its own holder, so code that has only the view can
                // get the holder back.
                itemView.setTag(this);
            }

        }

        public class PromoViewHolder extends RecyclerView.ViewHolder {
            public ImageView promoImage;

            public PromoViewHolder(View itemView) {
                super(itemView);
                promoImage = (ImageView)itemView.findViewById(R.id.iv_promo);
            }
        }

    }


    /**
     * Shared result handler for both the full listing (200410) and the next live radio page
     * (200405). It hides the progress bar first, for every key.
     */
    @Override
    public void onSuccess(int key, Map<String, Object> values) {
        hideProgress();
        switch (key){
            case 200410:
                HomeListingResponse response = (HomeListingResponse) values.get("response");
                if (rootView == null) break;
                (rootView.findViewById(R.id.ll_error)).setVisibility(View.GONE);
                if(response != null){
                    nextPageToken = response.getPageToken();
                    List<Object> temp = new ArrayList<>();
                    // Every bucket except the live radio one is kept as a whole section row. If
                    // several buckets have type "live_radio", only the last one is kept and the
                    // others are dropped.
                    List<HomeListingData> listingDataList = response.getBuckets();
                    HomeListingData liveRadioData = null;
                    for(HomeListingData data: listingDataList){
                        if(data.getType().equals("live_radio")){
                            liveRadioData = data;
                        }else{
                            temp.add(data);
                        }
                    }

                    if(liveRadioData != null){
                        listingData = liveRadioData;
                        // A full listing restarts paging at page 1; hasMorePages is set only when
                        // this bucket has at least 10 stations.
                        pageNumber = 1;
                        if(!AppUtils2.isNullOrEmpty(liveRadioData.getContents()) && liveRadioData.getContents().size() >= 10){
                            hasMorePages = true;
                        }

                        // Two or fewer stations are shown as one horizontal section row; more are
                        // split into pair rows, and either way they come after the other sections.
                        // Worked example with 5 stations: pairs (0,1), (2,3) and (4, none), with
                        // itemCounter ending at 5.
                        if(liveRadioData.getContents().size() <= 2){
                            temp.add(liveRadioData);
                        }else{
                            itemCounter = 0;
                            ContentPair cp = null;
                            List<HomeListingContent> contentList = liveRadioData.getContents();
                            for(int i=0; i<contentList.size(); i=i+2){
                                cp = new ContentPair();
                                cp.left = contentList.get(i);
                                cp.left.setSource(contentType);
                                cp.leftPosition = itemCounter;
                                if(i+1 < contentList.size()){
                                    itemCounter++;
                                    cp.right = contentList.get(i+1);
                                    cp.right.setSource(contentType);
                                    cp.rightPosition = itemCounter;
                                }
                                cp.data = liveRadioData;
                                if(i==0){
                                    cp.isFirstRow = true;
                                }
                                itemCounter++;
                                temp.add(cp);
                            }
                        }
                    }

                    // The banner slot goes at index 2 only when there are more than 2 rows, and
                    // the square slot is appended at the end, under the same ad check that
                    // refreshAdSlots uses.
                    if ((AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()))) {
                        if (temp.size() > 2) {
                            AdSlot slot = new AdSlot();
                            slot.type = "banner";
                            temp.add(2, slot);
                        }
                    }
                    if ((AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()))) {
                        AdSlot slot = new AdSlot();
                        slot.type = "square";
                        temp.add(slot);
                    }

                    // A fresh adapter is built for every full listing, so the cached replay and
                    // the network result each install their own; the stored promo unit is applied
                    // to it again.
                    adapter = new RadioListingAdapter(getActivity(), temp);
                    if(promoUnit != null){
                        adapter.setPromoUnit(promoUnit);
                    }
                    radioList.setVisibility(View.VISIBLE);
                    radioList.setAdapter(adapter);

                }

                break;
            case 200405:
                try {
                    // Page results that arrive before any adapter exists are ignored.
                    if (adapter == null) return;
                    BucketViewItem bvi = (BucketViewItem) values.get("response");
                    if (bvi != null) {
                        List<HomeListingContent> bviList = bvi.getContents();
                        if (bviList != null && bviList.size() > 0) {
                            ContentPair cp = null;
                            List<Object> temp = new ArrayList<>();
                            for(int i=0; i<bviList.size(); i=i+2){
                                cp = new ContentPair();
                                cp.left = bviList.get(i);
                                cp.left.setSource(contentType);
                                // Appended rows continue itemCounter from the first page and set
                                // neither data nor isFirstRow, so they show no title.
                                cp.leftPosition = itemCounter;
                                if(i+1 < bviList.size()){
                                    itemCounter++;
                                    cp.right = bviList.get(i+1);
                                    cp.right.setSource(contentType);
                                    cp.rightPosition = itemCounter;
                                }
                                itemCounter++;
                                temp.add(cp);
                            }
                            adapter.addItems(temp);
                            pageNumber++;
                            // A full page of 10 or more allows another request; an empty or null
                            // page, or an exception while building rows, ends paging.
                            if (bviList.size() >= 10)
                                hasMorePages = true;


                        } else {
                            hasMorePages = false;
                        }
                    } else {
                        hasMorePages = false;
                    }
                } catch (Exception ex) {
                    hasMorePages = false;
                    AppLogger.reportException(ex);
                }
                // Cleared after every page result, so loadMore may request again if hasMorePages
                // was set.
                loadingMore = false;

                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(int key, ApiClient.ErrorType errorType, String message) {

        hideProgress();
        switch (key){
            // A failed page request only ends paging and leaves the current list on screen.
            case 200405:
                loadingMore = false;
                hasMorePages = false;
                return;
            default:
                break;
        }
        if (rootView == null) return;
        DataStore dataStore = new DataStore(getContext().getApplicationContext());
        String homeData = dataStore.getHomeListing();
        // The error view appears only when there is no cached listing; with a cache, the replayed
        // list stays visible. A server application error gets its own message, and every other
        // error type shows the no-connectivity text.
        if (TextUtils.isEmpty(homeData)) {
            (rootView.findViewById(R.id.ll_error)).setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootView.findViewById(R.id.text_error);
            radioList.setVisibility(View.GONE);
            if (errorType == ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR) {
                textView.setText(getActivity().getString(R.string.application_error_msg_403));
            } else {
                textView.setText(getActivity().getString(R.string.application_error_no_connectivity));
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when a request starts; it hides the error view, so rootView must not be null at that
     * point.
     */
    @Override
    public void onStart(int key) {
        (rootView.findViewById(R.id.ll_error)).setVisibility(View.GONE);

    }

    /**
     * An expanded player bar is collapsed (unless it is still animating) and consumes the press.
     * When a player bar exists and its overlay is hidden, the back stack is popped if it has
     * entries, and otherwise this fragment is removed. If there is no player bar, the overlay is
     * visible or an exception is thrown, the method returns false.
     */
    @Override
    public boolean onBackPressed() {
        try {
            // Let the player bar handle the back press first
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar.isAnimating()) {
                    ((MainActivity) getActivity()).playerBar.collapse();
                }
                return true;
            }
            if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isOverlayVisible()) {
                //close current fragment
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
                //close fragment
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commit();
                return true;
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
        return false;
    }

    /**
     * A list entry marking where an ad goes; type "banner" or "square" selects the placement when
     * the slot is bound.
     */
    class AdSlot{
        String type;
    }

    /**
     * One row of up to two live radio tiles with their running tile indexes. right is null for the
     * last row of an odd count, and data is set only on rows built from the full listing, where
     * the first row reads its title.
     */
    class ContentPair{
        HomeListingContent left,right;
        HomeListingData data;
        int leftPosition, rightPosition;
        boolean isFirstRow = false;
    }

}
