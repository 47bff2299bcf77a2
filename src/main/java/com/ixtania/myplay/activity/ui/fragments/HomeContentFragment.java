/*
 * Shows the home screen as a list of content rows in a RecyclerView. The list is filled first from
 * a cached home listing JSON and then from paged fetches made through DataManager. A single
 * callback built in onCreateView handles two request types. After a 200402 reply, whether it
 * succeeds or fails, it asks for page 1. A 200403 reply either builds a fresh HomeContentAdapter
 * for the first page or appends rows for later pages. Scrolling to the end asks for the next page,
 * and pull-to-refresh resets paging. The static download and playlist lists are shared by every
 * instance; refreshDownloads and refreshPlaylists rebuild them off the UI thread.
 */
package com.ixtania.myplay.activity.ui.fragments;

import com.ixtania.myplay.activity.ui.OnApplicationStartsActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient.ErrorType;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeContentAdapter;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own ResponseListener only for 200409 bucket replies, which go through onSuccess
 * below. The paged listing uses the separate contentCallback instead.
 */
public class HomeContentFragment extends SessionAwareFragment implements ResponseListener, SwipeRefreshLayout.OnRefreshListener,
        OnApplicationStartsActivity.PlaylistsRow {
    /**
     * Set to null in onDestroyView and onDestroy, so delayed runnables and the scroll listener
     * check it before fetching.
     */
    private DataManager contentManager;
    /**
     * Built in onCreateView and passed to every fetchBannerItems call; the same instance receives
     * both 200402 and 200403 replies.
     */
    private ResponseListener contentCallback;
    private ProgressBar progressBar;
    private HomeContentAdapter adapter2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PromoUnit promoUnit;
    private List<ContinueListeningItem> continueListening;
    /**
     * Collects every 200403 page's rows before rec_user rows are pulled out. It is cleared in
     * onDestroyView.
     */
    private List<HomeListingData> homeData = new ArrayList<>();
    /**
     * Maps each rec_user bucket id to the bucket id of the last ordinary row seen before it.
     */
    private HashMap<String, String> bucketPrevious = new HashMap<>();
    private HomeListingData recommendedData = null;
    /**
     * Highest page number received so far, where 0 means nothing is shown yet. It only moves
     * forward, and onRefresh or onDestroyView set it back to 0.
     */
    private int currentPage = 0;
    private int sliderHeight;


    /**
     * Static, so every instance shares it. When non-empty it replaces the server contents of any
     * userMydownload row, and refreshDownloads swaps in a new list.
     */
    private static List<HomeListingContent> downloadedSongs = new ArrayList<>();
    /**
     * Static and shared like downloadedSongs. refreshPlaylists refills this same list object, and
     * its entries replace the contents of userMyplaylist rows.
     */
    public static List<HomeListingContent> playlistContents = new ArrayList<>();

    public static void setDownloadedSongs(List<HomeListingContent> downloadedSongs) {
        HomeContentFragment.downloadedSongs = downloadedSongs;
    }

    public static void setPlaylistContents(List<HomeListingContent> playlistContents) {
        HomeContentFragment.playlistContents = playlistContents;
    }

    public static List<HomeListingContent> getPlaylistContents() {
        return playlistContents;
    }

    private RecyclerView recyclerView;

    /**
     * Taken from the first page's response; the scroll listener requests more pages only while
     * currentPage is below it.
     */
    private int totalPages;
    /**
     * Set true when the scroll listener requests a page, so a second idle scroll cannot request
     * the same page twice. It is reset after that page succeeds or fails.
     */
    private boolean isLoading = false;
    /**
     * Bucket id of the most recent row that is neither rec_user nor carousel; it becomes the
     * previous bucket of the next rec_user row.
     */
    private String lastBucketId = "";

    /**
     * Resets paging when the fragment is created. The DataManager singleton is fetched here,
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoading = false;
        currentPage = 0;
        contentManager = DataManager.getInstance(getContext());
    }

    /**
     * Request code passed when the remove-ad button opens IxtaniaPayActivity.
     */
    private static final int REMOVE_AD_ACTIVITY_REQ_CODE = 1001;
    private ImageView removeAdButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_content_list, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout_listView);
        // Puts the pull-to-refresh spinner's end position at twice the action bar height, so it
        // shows below the bar.
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils2.getActionBarHeight(getActivity()) * 2);
        configureRefresh(swipeRefreshLayout);
        // Needs contentManager, which loadBackground fetches again if onDestroyView has cleared
        // it.
        loadBackground(root);

        // Cleared once the first 200403 reply succeeds.
        isFirstLoad = true;
        // Retry on the error view restarts from page 1 through the same callback.
        root.findViewById(R.id.connection_error_empty_view_button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentManager.fetchBannerItems(contentCallback, 1);
            }
        });

        recommendedData = null;
        contentCallback = new ResponseListener() {
            @Override
            public void onFailure(int requestType, ErrorType errorType, String message) {
                // A failed 200402 request still goes on to the page-1 listing fetch.
                if (requestType == 200402) {
                    contentManager.fetchBannerItems(contentCallback, 1);
                } else if (requestType == 200403) {
                    // Only a failure with nothing shown yet swaps the list for the error view. A
                    // failed later page just resets isLoading, so the next idle scroll tries that
                    // page again.
                    if (currentPage == 0) {
                        progressBar.setVisibility(View.GONE);
                        root.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                        root.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                        TextView textError = (TextView) root.findViewById(R.id.text_error);
                        // INTERNAL_SERVER_APPLICATION_ERROR gets the application error text; every
                        // other error type gets the no-connectivity text.
                        if (errorType == ErrorType.INTERNAL_SERVER_APPLICATION_ERROR) {
                            textError.setText(getActivity().getString(R.string.application_error_msg_403));
                        } else {
                            textError.setText(getActivity().getString(R.string.application_error_no_connectivity));
                        }
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onStart(int requestType) {
                // The centre progress bar appears only for a first-page listing or a 200402
                // request, and replaces the swipe spinner. Later pages are signalled by the toast
                // from the scroll listener.
                if ((requestType == 200403 && currentPage == 0) ||
                        requestType == 200402) {
                    progressBar.setVisibility(View.VISIBLE);
                    root.findViewById(R.id.ll_error).setVisibility(View.GONE);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(int requestType, Map<String, Object> data) {
                progressBar.setVisibility(View.GONE);
                if (requestType == 200402) {
                    contentManager.fetchBannerItems(contentCallback, 1);
                } else if (requestType == 200403) {
                    // Replies carry the listing under "response" and the page it belongs to under
                    // "page_number" as an Integer.
                    HomeListingResponse listingData = (HomeListingResponse) data.get("response");
                    if (listingData != null) {
                        List<HomeListingData> items = listingData.getData();
                        // homeData gets a copy taken before the loop below removes rec_user rows
                        // and filters carousel contents out of items.
                        homeData.addAll(new ArrayList<HomeListingData>(items));
                        // Rows are removed in place, so j-- keeps the index on the row that slid
                        // into the gap. For example, with [a, rec_user, b] the loop removes index
                        // 1, steps back to 0, then visits b at index 1.
                        for (int j = 0; j < items.size(); j++) {
                            // The rec_user row leaves the list and is kept in recommendedData. Its
                            // bucket is linked to lastBucketId, then becomes lastBucketId itself.
                            if (items.get(j).getType().equals("rec_user")) {
                                recommendedData = items.remove(j);
                                bucketPrevious.put(recommendedData.getBucketId(), lastBucketId);
                                resetRecommended();
                                lastBucketId = recommendedData.getBucketId();
                                j--;
                                continue;
                            } else if (items.get(j).getType().equals("carousel")) {
                                for (int ci = 0; ci < items.get(j).getContents().size(); ci++) {
                                    if (items.get(j).getContents().get(ci).getUserTypes() != null) {
                                        // A carousel entry is dropped when its comma-separated
                                        // user types name neither the user's type nor the user's
                                        // segment, and have no empty entry. For example,
                                        // "gold,silver" for a "free" user with another segment is
                                        // removed, and ci-- revisits the slot.
                                        List<String> ll = Arrays.asList(items.get(j).getContents().get(ci).getUserTypes().split(","));
                                        if (ll.size() > 0 &&
                                                !ll.contains(UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getUserType()) &&
                                                !ll.contains(UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getUserSegment()) &&
                                                !ll.contains("")) {
                                            items.get(j).getContents().remove(ci);
                                            ci--;
                                        }
                                    }
                                }
                            } else {
                                lastBucketId = items.get(j).getBucketId();
                            }
                            // Rows of these two types show the locally built download and playlist
                            // lists when those are non-empty; otherwise the server's contents
                            // stay.
                            if (items.get(j).getType().equals("userMydownload")) {
                                if (downloadedSongs != null && downloadedSongs.size() > 0) {
                                    items.get(j).setContents(downloadedSongs);
                                }
                            }
                            if (items.get(j).getType().equals("userMyplaylist")) {
                                if (playlistContents != null && playlistContents.size() > 0) {
                                    items.get(j).setContents(playlistContents);
                                }
                            }
                        }

                        // Builds a fresh adapter when nothing is loaded, or when page 1 arrives
                        // with currentPage 1. The cached listing is fed in as page 1 and lifts
                        // currentPage to 1, so the network's page 1 then rebuilds the list instead
                        // of being appended.
                        if (currentPage == 0 || (currentPage == 1 && (Integer) data.get("page_number") == 1)) {
                            try {
                                // If the total cannot be read, the exception is reported and
                                // totalPages becomes currentPage + 1. For example, from page 0 it
                                // becomes 1, so no second page is requested once page 1 is shown.
                                totalPages = listingData.getTotalPages();

                            } catch (Exception e) {
                                AppLogger.reportException(e);
                                totalPages = currentPage + 1;
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(layoutManager);
                            // The adapter expects a carousel at row 0 and a brand_hub at row 1, so
                            // empty placeholder rows of those types are inserted when missing. For
                            // example, [grid, list] becomes [carousel, brand_hub, grid, list].
                            if (items.size() > 0) {
                                if (!items.get(0).getType().equals("carousel")) {
                                    HomeListingData carousel = new HomeListingData();
                                    carousel.setType("carousel");
                                    items.add(0, carousel);
                                }
                            }
                            if (items.size() > 1) {
                                if (!items.get(1).getType().equals("brand_hub")) {
                                    HomeListingData carousel = new HomeListingData();
                                    carousel.setType("brand_hub");
                                    items.add(1, carousel);
                                }
                            }
                            // An earlier adapter is released and replaced, so every first-page
                            // result hands its new items list to a fresh adapter.
                            if (adapter2 != null) {
                                adapter2.releaseAdapters();
                                adapter2 = null;
                            }
                            if (adapter2 == null) {
                                // Items here is the filtered page list, not homeData. The promo
                                // unit and continue-listening items may have been set before any
                                // adapter existed, so they are handed over here.
                                adapter2 = new HomeContentAdapter(getActivity(),
                                        items, contentManager.getPreferences().isUserLoggedIn(), HomeContentFragment.this
                                );
                                adapter2.setItemListener(itemListener);
                                if (promoUnit != null) {
                                    adapter2.setPromoUnit(promoUnit);
                                }
                                if (continueListening != null) {
                                    adapter2.setContinueListeningItems(continueListening);
                                }

                                recyclerView.setAdapter(adapter2);
                            } else {
                                adapter2.notifyDataSetChanged();
                            }
                            // Only the very first fill, whether from the cache or the network,
                            // reveals the list, hides the error view and tells HomeActivity that
                            // home content has loaded.
                            if (currentPage == 0) {
                                root.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                                root.findViewById(R.id.ll_error).setVisibility(View.GONE);
                                ((HomeActivity) getActivity()).onHomeContentLoaded();
                            }
                            // A freshly built list starts at the top, so the activity is told the
                            // scroll offset is 0.
                            HomeActivity.onHomeScroll(getActivity(), 0);
                        } else {
                            // Outside the first-page branch, only page numbers above 1 are
                            // appended.
                            if ((Integer) data.get("page_number") > 1) {
                                adapter2.addItems(items);
                            }
                        }
                        // Compares against the reply's own page number, so a late reply for an
                        // older page cannot move currentPage back.
                        if ((Integer) data.get("page_number") > currentPage) {
                            currentPage = (Integer) data.get("page_number");
                        }
                        isLoading = false;
                    }

                    if (isFirstLoad) {
                        isFirstLoad = false;
                    }
                }
            }
        };

        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        // Records whether cached rows were shown, which delays the network fetch below.
        boolean hasDataOnLoading = false;
        try {
            // Reads the last cached listing JSON and drops rows with null contents or of type
            // "22", stepping i back after each removal. It then feeds the result to the callback
            // as page 1, so rows appear before any network reply.
            String homeJson = new DataStore(getContext().getApplicationContext()).getHomeListingCache();
            if (!TextUtils.isEmpty(homeJson)) {
                IxtaniaResponse<HomeListingResponse> homeListingResponseIxtaniaResponse = JsonUtils.getInstance().getGson(JsonUtils.TYPE_RESPONSE).fromJson(homeJson, new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                }.getType());
                if (homeListingResponseIxtaniaResponse != null && homeListingResponseIxtaniaResponse.getResponse() != null) {
                    List<HomeListingData> data = homeListingResponseIxtaniaResponse.getResponse().getData();
                    if (data != null && data.size() > 0)
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getContents() == null) {
                                data.remove(i);
                                i--;
                                continue;
                            }
                            if (data.get(i).getType().equals("22")) {
                                data.remove(i);
                                i--;
                            }
                        }
                }
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("response", homeListingResponseIxtaniaResponse.getResponse());
                dataMap.put("page_number", 1);
                contentCallback.onSuccess(200403, dataMap);
                hasDataOnLoading = true;
            }
        } catch (JsonSyntaxException e) {
            AppLogger.reportException(e);
        }

        // Without an access token, player settings are fetched instead of the listing.
        if (TextUtils.isEmpty(contentManager.getPreferences().getAccessToken())) {
            contentManager.fetchPlayerSettings(contentCallback);
        } else {
            // When cached rows are already shown, the network fetch waits 500 ms. The null check
            // covers the fragment's view being destroyed in that time.
            if (hasDataOnLoading)
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contentManager != null)
                            contentManager.fetchBannerItems(contentCallback, 1);
                    }
                }, 500);
            else
                contentManager.fetchBannerItems(contentCallback, 1);
        }

        // With clipToPadding off, rows draw into the bottom padding that is added after 500 ms.
        // That padding equals the action bar height, so the last row can scroll clear of it.
        recyclerView.setClipToPadding(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null)
                    recyclerView.setPadding(recyclerView.getPaddingLeft(),
                            recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                            AppUtils2.getActionBarHeight(getContext()));
            }
        }, 500);

        recyclerView.addOnScrollListener(
                new EndlessScrollListener(getActivity(), true) {

                    // The bottom bar is shown and hidden through the static HomeActivity.instance,
                    // which may be null.
                    @Override
                    public void onShow() {
                        if (HomeActivity.instance != null)
                            HomeActivity.instance.showBottomBar();
                    }

                    @Override
                    public void onHide() {
                        if (HomeActivity.instance != null)
                            HomeActivity.instance.hideBottomBar();
                    }

                    @Override
                    public void onMoved(int y) {
                        String message = "onMoved:" + y;
                        // Forwards the scroll offset so HomeActivity can react to how far the list
                        // has moved.
                        HomeActivity.onHomeScroll(getActivity(), y);
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int scrollState) {
                        try {
                            // When scrolling stops and no page is pending, the next page is
                            // requested once the visible rows reach the end. For example, first
                            // visible row 8 plus 4 children gives 12, which is at least 12 items;
                            // with currentPage 1 below totalPages 3, page 2 is fetched.
                            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                                LinearLayoutManager layoutManagerObj = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int visibleItemCount = recyclerView.getChildCount();
                                int totalItemCount = layoutManagerObj.getItemCount();
                                int pastVisibleItems = layoutManagerObj.findFirstVisibleItemPosition();

                                AppLogger.logNotice("onScrollStateChanged ::::::::: " + pastVisibleItems + " " + visibleItemCount + " "
                                        + totalItemCount + " " + currentPage + " " + totalPages);

                                if (totalItemCount > 0) {
                                    if ((pastVisibleItems + visibleItemCount >= totalItemCount)
                                            && (currentPage < totalPages)) {
                                        if (contentManager != null) {
                                            isLoading = true;
                                            AppUtils2.makeToast(getActivity(), getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
                                            contentManager.fetchBannerItems(contentCallback, currentPage + 1);
                                        }

                                    }
                                }
                            }
                            // Image loading is paused while the user drags and resumed when the
                            // list settles.
                            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoader.getInstance(getActivity()).resumeLoading();
                            }

                            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                ImageLoader.getInstance(getActivity()).pauseLoading();
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                        super.onScrollStateChanged(view, scrollState);
                    }
                }
        );

        // Pushes this screen's source name; onDestroyView pops it with removeLastSource.
        SourceManager.addSource("music_home");

        ((LinearLayout) root.findViewById(R.id.llRecommendedSlider)).setVisibility(View.INVISIBLE);

        // Shown or hidden by the same subscription rule used in updateRemoveAdVisibility.
        removeAdButton = (ImageView) root.findViewById(R.id.img_remove_ad);
        removeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a removeAdButton analytics event that records whether the user is logged
                // in.
                Boolean isLoggedIn = UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).isUserLoggedIn();


                Map<String, String> map = new HashMap<>();
                map.put(AnalyticsKey.SourcePage.toString(), AnalyticsKey.removeAdButton.toString());
                map.put(AnalyticsKey.LoggedIn.toString(), isLoggedIn.toString());
                AnalyticsTracker.trackEvent(AnalyticsKey.removeAdButton.toString(), map);


                // Opens the pay screen with fixed extras and REMOVE_AD_ACTIVITY_REQ_CODE.
                Intent i = new Intent(getContext(), IxtaniaPayActivity.class);
                i.putExtra("is_trial", true);
                i.putExtra("Source", "Subscribe Button");
                i.putExtra("is_go_offline", false);
                i.putExtra("is_from_no_internet_prompt", false);
                startActivityForResult(i, REMOVE_AD_ACTIVITY_REQ_CODE);
            }
        });
        if (UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getSubscriptionStatus().equalsIgnoreCase("free")
                && AppLogger.shouldShowAdsForNewUsers(getActivity())) {
            removeAdButton.setVisibility(View.VISIBLE);
        } else {
            removeAdButton.setVisibility(View.GONE);
        }
        return root;
    }

    /**
     * Handles only 200409 replies that carry a non-empty bucket_id. Rows with non-empty contents
     * are flagged fromBucket, and only the first kept row is flagged firstInBucket. For example,
     * [empty, A, B] gives A first and B not.
     */
    @Override
    public void onSuccess(int requestType, Map<String, Object> data) {
        if (requestType == 200409) {
            HomeListingResponse listingData = (HomeListingResponse) data.get("response");
            String bucketId = (String) data.get("bucket_id");
            if (listingData != null && !TextUtils.isEmpty(bucketId)) {
                List<HomeListingData> items = listingData.getData();
                List<HomeListingData> addItems = new ArrayList<>();
                for (int a = 0; a < items.size(); a++) {
                    if (items.get(a) != null && items.get(a).getContents() != null)
                        if (items.get(a).getContents().size() > 0) {
                            if (addItems.size() == 0)
                                items.get(a).setFirstInBucket(true);
                            items.get(a).setFromBucket(true);
                            addItems.add(items.get(a));
                        }
                }
                // A bucket reply arriving after onDestroy has cleared adapter2 is ignored.
                if (adapter2 != null)
                    adapter2.addRecItems(addItems);
            }
        }
    }

    private void resetRecommended() {
    }

    /**
     * The refresh triggers after a 200-pixel pull. Any exception from these calls is reported and
     * leaves the listener already set.
     */
    private void configureRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        try {
            swipeRefreshLayout.setColorScheme(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            swipeRefreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * contentManager is fetched again here because onDestroyView clears it, and onCreate does not
     * run again when only the view is recreated.
     */
    private void loadBackground(View root) {
        if (contentManager == null) {
            contentManager = DataManager.getInstance(getContext());
        }
        ImageView bg = (ImageView) root.findViewById(R.id.img_theme);
        String theme = contentManager.getPreferences().getAppTheme();
        if (!TextUtils.isEmpty(theme)) {
            // The stored theme is JSON for AppTheme. Its dark or light image is chosen by dark
            // mode, with a matching default drawable as the placeholder. With no theme stored, the
            // background view is hidden.
            AppTheme t = JsonUtils.getInstance().getGson(JsonUtils.TYPE_DEFAULT).fromJson(theme, AppTheme.class);
            if (contentManager.getPreferences().isDarkMode()) {
                theme = t.getDarkImage();
            } else {
                theme = t.getLightImage();
            }
            ImageLoader.getInstance(getActivity()).loadImage(null, theme, bg,
                    (UserPreferences.getInstance(getActivity()).isDarkMode() ?
                            R.drawable.bg_home_default_dark : R.drawable.bg_home_default), ImageLoader.DEFAULT_TAG);
        } else {
            bg.setVisibility(View.GONE);
        }
    }


    private boolean isFirstLoad = false;

    /**
     * Resetting currentPage to 0 makes the page-1 reply go through the first-page branch and
     * rebuild the adapter. The spinner is hidden after one second whether or not that reply has
     * come.
     */
    @Override
    public void onRefresh() {
        isLoading = false;
        currentPage = 0;
        totalPages = 0;
        recommendedData = null;
        if (contentManager != null) {
            contentManager.fetchBannerItems(contentCallback, 1);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * This and resumeSlider do nothing until a first page has built adapter2.
     */
    public void pauseSlider() {
        if (adapter2 != null) {
            adapter2.insertAdUnits();
        }
    }

    public void resumeSlider() {
        if (adapter2 != null) {
            adapter2.refreshSelreTo();
        }
    }

    private ContentListener itemListener;

    public void setItemListener(ContentListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Kept so an adapter built later gets it too; an existing adapter gets it at once.
     */
    public void setPromoUnit(PromoUnit promoUnit) {
        this.promoUnit = promoUnit;
        if (adapter2 != null) {
            adapter2.setPromoUnit(promoUnit);
        }
    }

    /**
     * The fragment keeps its own copy for adapters built later, while the current adapter receives
     * the list that was passed in. Any exception is reported.
     */
    public void setContinueListening(List<ContinueListeningItem> items) {
        try {
            if (continueListening != null) {
                continueListening.clear();
            } else {
                continueListening = new ArrayList<>();
            }
            continueListening.addAll(items);
            if (adapter2 != null) {
                adapter2.setContinueListeningItems(items);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Called from onResume and onPause, so the carousel scrolls only while the fragment is
     * resumed.
     */
    public void resumeAdapter() {
        if (adapter2 != null) {
            adapter2.startCarouselScroll();
        }
    }

    public void pauseAdapter() {
        if (adapter2 != null) {
            adapter2.stopCarouselScroll();
        }
    }

    @Override
    public void onPause() {
        pauseAdapter();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeAdapter();
        super.onResume();
    }

    /**
     * Drops the remaining references once the fragment itself is gone; any exception here is
     * swallowed.
     */
    @Override
    public void onDestroy() {
        try {
            contentManager = null;
            contentCallback = null;
            progressBar = null;
            adapter2 = null;
            promoUnit = null;
            continueListening = null;
            swipeRefreshLayout = null;
            homeData = null;
            bucketPrevious = null;
            lastBucketId = null;
            recommendedData = null;
            recyclerView = null;
            removeAdButton = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Releases the adapter and resets paging so a recreated view starts from page 1. Clearing the
     * static download and playlist lists empties them for every instance until they are refilled.
     */
    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();

        if (adapter2 != null) {
            adapter2.releaseAdapters();
        }
        adapter2 = null;
        currentPage = 0;
        isLoading = false;
        contentCallback = null;
        contentManager = null;
        homeData.clear();
        bucketPrevious.clear();
        downloadedSongs.clear();
        playlistContents.clear();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        super.onDestroyView();
    }

    /**
     * The fragment's own listener ignores start and failure events.
     */
    @Override
    public void onStart(int requestType) {

    }

    @Override
    public void onFailure(int requestType, ErrorType errorType, String message) {

    }

    /**
     * The download list is rebuilt on a background thread and the adapter is changed on the UI
     * thread. The change flag and position are passed to the UI thread as local copies.
     */
    public void refreshDownloads() {
        BackgroundExecutor.prepare();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Nothing is done if the fragment is detached or no first page has built an
                    // adapter yet.
                    if (getActivity() != null && adapter2 != null) {
                        List<HomeListingData> items = adapter2.getItems();
                        boolean contentChanged = false;
                        int position = -1;
                        if (items != null && items.size() > 0) {
                            try {

                                // A new list is assigned to the static field. If reading the
                                // downloads fails, the previous list stays.
                                List<HomeListingContent> newDownloads =
                                        AudioCacheManager2.getDownloadedHomeContents(getActivity());
                                downloadedSongs = new ArrayList<>(newDownloads);

                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }

                            // Only the first userMydownload row is updated. contentChanged records
                            // whether that row already had contents. Non-empty downloads replace
                            // them and mark the position, while empty downloads set the contents
                            // to null.
                            contentChanged = false;
                            for (int i = 0; i < items.size(); i++) {
                                HomeListingData homeListingData = items.get(i);
                                if (homeListingData.getType().equals("userMydownload")) {
                                    contentChanged = (homeListingData.getContents() != null) && (homeListingData.getContents().size() > 0);
                                    if (downloadedSongs != null) {
                                        if (downloadedSongs.size() > 0) {
                                            homeListingData.setContents(downloadedSongs);
                                            position = i;
                                        } else {
                                            homeListingData.setContents(null);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        final boolean changed = contentChanged;
                        final int changedPosition = position;
                        // adapter2 is checked again on the UI thread because onDestroyView may
                        // clear it while this work runs.
                        if (adapter2 != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (adapter2 != null) {
                                        // A row that had contents and got new ones is redrawn in
                                        // place. Any other case, such as a row going from empty to
                                        // filled or becoming empty, refreshes all items.
                                        if (changed && (changedPosition > -1)) {
                                            adapter2.notifyItemChanged(changedPosition);
                                            downloadPosition = -1;
                                        } else
                                            adapter2.refreshItems();
                                    }
                                }
                            });
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                    downloadPosition = -1;
                }
            }

        });
    }

    int downloadPosition = -1;

    /**
     * Top padding is the carousel height plus the action bar height plus twice the margin_6dp
     * dimension. For example, 600 + 168 + 2 × 18 gives 804 px.
     */
    public void updateSliderLayout() {
        try {
            if (getActivity() == null)
                return;
            int outerMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.margin_6dp);
            final View v = getView().findViewById(R.id.view_recommended_slider);
            final int topPaddings = HomeContentAdapter.computeCarouselHeight(getActivity())
                    + AppUtils2.getActionBarHeight(getActivity()) + outerMargin * 2;
            // The slider height follows the activity's bottom layout plus one margin, and is
            // applied only when positive; otherwise its layout height is left as it is.
            if (HomeActivity.instance != null && HomeActivity.instance.bottomLayoutHeight > 0) {
                sliderHeight = HomeActivity.instance.bottomLayoutHeight + outerMargin;
            }
            final LinearLayout slider = (LinearLayout) getView().findViewById(R.id.llRecommendedSlider);
            // Runs after the view's queued work. It applies the padding and height, then shows the
            // slider that onCreateView left invisible.
            slider.post(new Runnable() {
                @Override
                public void run() {

                    slider.setPadding(0, topPaddings, 0, 0);
                    if (sliderHeight > 0)
                        v.getLayoutParams().height = sliderHeight;
                    slider.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Does nothing before an adapter exists; otherwise HomeActivity is told first and the adapter
     * then gets the new signed-in flag.
     */
    public void refreshRealUser(boolean signedIn) {
        AppLogger.logInfo("Refresh Content::", "HomeContentAdapter Fragment :: isRealUser " + signedIn);
        if (adapter2 != null) {
            HomeActivity.onUserStateChanged(getActivity());
            adapter2.setUserSignedIn(signedIn);
            resetRecommended();
        }
    }

    /**
     * A field rather than a local, so the background runnable and the UI runnable in
     * refreshPlaylists share it. It is cleared after each UI update.
     */
    boolean hasContentChanged = false;

    /**
     * Turns the cached playlists into home entries, capped at 20, then updates the adapter's first
     * userMyplaylist row. The same in-place redraw or full refresh rule as refreshDownloads
     * applies.
     */
    public void refreshPlaylists() {
        BackgroundExecutor.prepare();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<HomeListingContent> newPlaylistContents = new ArrayList<>();
                try {
                    if (getActivity() != null && adapter2 != null) {
                        List<HomeListingData> items = adapter2.getItems();
                        if (items != null && items.size() > 0) {
                            new ArrayList<>();
                            for (PlaylistCM playlm :
                                    AudioCacheManager2.getPlaylists(getActivity(), null)) {
                                // Each entry gets the playlist's id and title, and one resolved
                                // image URL for all three image sizes. Its subtitle is the My
                                // Playlists label and its content type is userMyplaylist.
                                MediaSetDetails playlist = new MediaSetDetails(playlm, true);
                                HomeListingContent listingContent = new HomeListingContent();
                                listingContent.setId(playlist.getId());
                                listingContent.setSubtitle(getResources().getString(R.string.main_actionbar_settings_menu_item_my_playlists));
                                String playListImageUrl = AdUnitResolver.getPlaylistImageUrl(playlist.getImages());
                                listingContent.setImage(playListImageUrl);
                                listingContent.setImageMedium(playListImageUrl);
                                listingContent.setImageLarge(playListImageUrl);
                                listingContent.setTitle(playlist.getTitle());
                                listingContent.setContentType("userMyplaylist");
                                newPlaylistContents.add(listingContent);
                                if (newPlaylistContents.size() == 20) {
                                    break;
                                }
                            }

                            if (playlistContents == null) {
                                playlistContents = new ArrayList<>();
                            }
                            // The static list is refilled in place, so any row already holding
                            // this list object sees the new entries.
                            playlistContents.clear();
                            playlistContents.addAll(newPlaylistContents);
                            hasContentChanged = false;
                            for (int i = 0; i < items.size(); i++) {
                                HomeListingData homeListingData = items.get(i);
                                if (homeListingData.getType().equals("userMyplaylist")) {
                                    hasContentChanged = (homeListingData.getContents() != null) && (homeListingData.getContents().size() > 0);
                                    if (playlistContents != null) {
                                        if (playlistContents.size() > 0) {
                                            homeListingData.setContents(playlistContents);
                                            playlistPosition = i;
                                        } else {
                                            homeListingData.setContents(null);
                                        }
                                        break;
                                    }
                                }
                            }

                            if (adapter2 != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (adapter2 != null) {
                                            if (hasContentChanged && (playlistPosition > -1)) {
                                                adapter2.notifyItemChanged(playlistPosition);
                                                playlistPosition = -1;
                                            } else
                                                adapter2.refreshItems();
                                            hasContentChanged = false;
                                        }

                                    }
                                });
                        }
                    }
                } catch (Exception e) {
                    // Failures are only written to the debug log, and the adapter is left as it
                    // was.
                    AppLogger.logDebug("DPF", "" + e.toString());
                }
            }
        });
    }

    /**
     * Index of the updated userMyplaylist row; set back to -1 after the in-place redraw.
     */
    int playlistPosition = -1;

    /**
     * Login and logout both update the adapter's signed-in state and recheck the remove-ad button.
     */
    @Override
    protected void onLoginReceived() {
        super.onLoginReceived();
        refreshRealUser(true);
        updateRemoveAdVisibility();
    }

    @Override
    protected void onLogoutReceived() {
        super.onLogoutReceived();
        setContinueListening(continueListening);
        refreshRealUser(false);
        updateRemoveAdVisibility();
    }

    @Override
    protected void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        // A subscription change reloads the download row and rechecks the remove-ad button.
        refreshDownloads();
        updateRemoveAdVisibility();
    }

    /**
     * The button shows only when the subscription status is "free", ignoring case, and
     * shouldShowAdsForNewUsers allows ads.
     */
    private void updateRemoveAdVisibility() {
        String isPaidUser = UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getSubscriptionStatus();
        if (isPaidUser.equalsIgnoreCase("free") && AppLogger.shouldShowAdsForNewUsers(getActivity())) {
            removeAdButton.setVisibility(View.VISIBLE);
        } else {
            removeAdButton.setVisibility(View.GONE);
        }
    }
}
