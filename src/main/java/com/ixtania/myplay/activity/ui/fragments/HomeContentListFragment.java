/*
 * Shows the home screen as a paged list of buckets in a RecyclerView. onCreateView builds the
 * views and a private response listener, replays any cached home listing through that listener as
 * page 1, then starts the network load. Page results (operation 200403) either rebuild the
 * adapter, with a carousel placeholder at the top, or append to it when later pages are requested
 * from the end-of-scroll check. A bucket typed "rec_user" is taken out of each page and drives a
 * separate recommended-data request answered by the fragment's own callbacks (operation 200409).
 * Downloaded tracks and user playlists are read from the local database on a background thread and
 * written into static lists and their matching buckets on the UI thread.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.audiocaching.DBOHandler;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.adapters.HomeContentListingAdapter;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the swipe-to-refresh listener and as the ResponseListener for recommended-bucket
 * requests. Page requests go through the separate listener held in
 * mCommunicationOperationListener.
 */
public class HomeContentListFragment extends MainFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

    /**
     * Shared by every instance. addDownloadedHomeListingContent stores the caller's list itself,
     * so the clear-and-refill in updateCachedSongList changes that same list. When it is
     * non-empty, it replaces the content of each "userMydownload" bucket in an arriving page.
     */
    private static List<HomeListingContent> mDownloadedHomeListingContent = new ArrayList<HomeListingContent>();
    /**
     * Works the same way as the downloads list, but for "userMyplaylist" buckets.
     * updateUserPlayList refills it in place, and recreates it if it has been set to null.
     */
    public static List<HomeListingContent> mUserPlaylistsOrg = new ArrayList<HomeListingContent>();
    private HomeContentListingAdapter homeContentListingAdapter;
    private PromoUnit promoUnit;
    /**
     * This fragment's own copy, filled by setRecentlyPlayedList. It is handed to each adapter
     * built when page 1 is applied, so recently played items survive an adapter rebuild.
     */
    private List<ContinueListeningItem> continueListeningItems;
    private BucketItemClickListener bucketItemClickListener;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mListViewContainer;
    private DataManager mDataManager;
    /**
     * The listener that handles page results. Its callbacks return early unless they are still the
     * object held here, so results meant for a listener from an earlier view, or arriving after
     * onDestroyView nulls this field, are dropped.
     */
    private ResponseListener mCommunicationOperationListener;
    private LinearLayout progressBarLayout;
    private RecyclerView recyclerView;
    /**
     * currentPage is the highest page_number applied so far, with 0 meaning nothing is shown yet.
     * totalPage comes from the response each time page 1 is applied, and the scroll listener
     * requests more pages only while currentPage is below it.
     */
    private int currentPage = 0, totalPage;
    /**
     * Set when a next page is requested from the scroll listener. It is cleared when a 200403
     * result is handled, so one scroll-to-end sends only one request.
     */
    private boolean fetchingMoreData = false;

    /**
     * Receives a copy of each page's buckets as they arrived, before the "rec_user" bucket is
     * pulled out of the working list.
     */
    private List<HomeListingData> allHomeListingData = new ArrayList<>();
    /**
     * Maps each "rec_user" bucket id to the id of the bucket seen just before it, across pages.
     * lastBucketId carries that previous id from one page to the next and starts out empty.
     */
    private HashMap<String, String> prevBucketIdList = new HashMap<>();
    private String lastBucketId = "";

    /**
     * The most recent "rec_user" bucket taken from a page. loadRecUserData needs it to be
     * non-null. It is reset in onCreateView and onRefresh.
     */
    private HomeListingData recUserDetails = null;
    private HomeListingData myDownloadBucket;
    private int myDownloadBucketPos = -1;
    private HomeListingData myPlaylistBucket;
    private int myPlaylistBucketPos = -1;

    /**
     * Replaces the shared downloads list reference. No copy is made.
     */
    public static void addDownloadedHomeListingContent(List<HomeListingContent> downloadedHomeListingContent) {
        mDownloadedHomeListingContent = downloadedHomeListingContent;
    }

    public static void addUserPlaylistsOrg(List<HomeListingContent> userPlaylists) {
        mUserPlaylistsOrg = userPlaylists;
    }

    /**
     * Scans the adapter's buckets for the first one whose id equals bucketId and returns its index
     * plus one. Buckets with empty ids are skipped. The result is 0 only when nothing matches.
     * Example: a match at index 2 returns 3.
     */
    private int getPosFromBucketId(String bucketId) {
        List<HomeListingData> temp = homeContentListingAdapter.getHomeListingData();
        int p = 0;
        String _tmp = "";
        for (int i = 0; i < temp.size(); i++) {
            _tmp = temp.get(i).getBucketId();
            // Skipping empty ids means an empty bucketId argument can never match a bucket that
            // has no id.
            if (TextUtils.isEmpty(_tmp)) continue;
            if (_tmp.equals(bucketId)) {
                p = i + 1;// plus one because we add one carousel at top
                break;
            }
        }
        return p;
    }

    public static List<HomeListingContent> getUserPlaylistsOrg() {
        return mUserPlaylistsOrg;
    }

    /**
     * Blocks a second recommended request while one is in flight. It is cleared by either 200409
     * callback and by onRefresh.
     */
    boolean isRecLoading = false;

    /**
     * Starts the recommended-data request only when a "rec_user" bucket is known, no request is
     * running, the adapter exists and has not already added recommended items, and the DataManager
     * is still set. The result comes back to this fragment's onSuccess or onFailure with operation
     * 200409. Any exception is only logged.
     */
    private void loadRecUserData() {
        try {
            if (recUserDetails != null
                    && !isRecLoading
                    && homeContentListingAdapter != null
                    && !homeContentListingAdapter.isRecommandedAdded()
                    && mDataManager != null) {
                boolean isRealUser = UserPreferences.getInstance(getActivity()).isRealUser();
                final String API = recUserDetails.getApi();
                // The request is sent only for a real user and only when the bucket carries a
                // non-empty API value.
                if (!TextUtils.isEmpty(API) && isRealUser) {
                    // The flag is raised before the request, so a second call arriving meanwhile,
                    // such as from a page result and a sign-in together, is refused.
                    isRecLoading = true;
                    if (progressBarLayout != null) {
                        progressBarLayout.setVisibility(View.VISIBLE);
                    }
                    mDataManager.getRecommendedUserData(this, 1, recUserDetails.getBucketId(), API);
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }


    /**
     * The refresh listener is set outside the try block, so pull-to-refresh still works even if
     * styling the spinner throws. That exception is only logged.
     */
    private void onCreateSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        try {
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            swipeRefreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets paging so a recreated fragment starts again from page 0.
        fetchingMoreData = false;
        currentPage = 0;
        mDataManager = DataManager.getInstance(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fetched again here because onDestroyView nulls mDataManager. A view recreated after that
        // would otherwise have no DataManager.
        mDataManager = DataManager.getInstance(getContext());
        final View rootView = inflater.inflate(R.layout.fragment_home_content_list, container, false);
        progressBarLayout = (LinearLayout) rootView.findViewById(R.id.progressBarLayout);
        progressBarLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mListViewContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout_listView);
        // The spinner's end position is pushed down by twice the action bar height.
        mListViewContainer.setProgressViewOffset(false, 0, Utils.getActionBarHeight(getActivity()) * 2);
        onCreateSwipeToRefresh(mListViewContainer);

        // set retry button
        rootView.findViewById(R.id.connection_error_empty_view_button_retry).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry asks for page 1 again through whichever page listener is current.
                mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, 1);
            }
        });
        // A new view starts without a recommended bucket until a page supplies one.
        recUserDetails = null;
        //Communication callback listeners
        mCommunicationOperationListener = new ResponseListener() {

            // The full-screen progress bar and error-view reset apply only to the first page load
            // (200403 while currentPage is 0) and to operation 200402. Later pages use
            // progressBarLayout instead, from the scroll listener.
            @Override
            public void onStart(int operationId) {
                if ((operationId == 200403 && currentPage == 0) || operationId == 200402) {
                    progressBar.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);

                    if (mListViewContainer != null)
                        mListViewContainer.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(int operationId, Map<String, Object> responseObjects) {
                // Ignores results delivered to a listener that has since been replaced or cleared.
                if (mCommunicationOperationListener != this) return;
                progressBar.setVisibility(View.GONE);
                if (operationId == 200402) {
                    mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, 1);
                } else if (operationId == 200403) {
                    // A 200403 result carries the page under "response" and its Integer number
                    // under "page_number".
                    HomeListingResponse response = (HomeListingResponse) responseObjects.get("response");
                    if (response != null) {
                        List<HomeListingData> list = response.getData();

                        allHomeListingData.addAll(new ArrayList<HomeListingData>(list));

                        // Walks this page's buckets in order. A "rec_user" bucket is taken out of
                        // the list, so the index steps back one to stay on the item that moved
                        // into its slot. The checks below are skipped for the removed bucket, and
                        // the next pass handles the item that moved up.
                        for (int i=0; i<list.size(); i++){
                            if(list.get(i).getContentType().equals("rec_user")){
                                recUserDetails = list.remove(i);
                                // Records which bucket preceded the removed recommended bucket,
                                // then makes it the new "previous" id for later buckets.
                                prevBucketIdList.put(recUserDetails.getBucketId(),lastBucketId);
                                lastBucketId = recUserDetails.getBucketId();
                                i--;
                                continue;
                            } else {
                                lastBucketId = list.get(i).getBucketId();
                            }

                            // Server content is kept unless local downloads exist. The same
                            // applies to playlists below.
                            if(list.get(i).getContentType().equals("userMydownload") && mDownloadedHomeListingContent != null && mDownloadedHomeListingContent.size() > 0) {
                                list.get(i).setContent(mDownloadedHomeListingContent);
                            }

                            if(list.get(i).getContentType().equals("userMyplaylist") && mUserPlaylistsOrg != null && mUserPlaylistsOrg.size() > 0) {
                                list.get(i).setContent(mUserPlaylistsOrg);
                            }

                        }

                        // Page 1 rebuilds the adapter on the first load, or when page 1 arrives
                        // again with currentPage at 1. Example: the cache replay applies page 1
                        // and sets currentPage to 1. The network page 1 then arrives, passes this
                        // check, and replaces the cached list. After a refresh resets currentPage
                        // to 0, the first case applies again.
                        if (currentPage == 0 || (currentPage == 1 && (Integer) responseObjects.get("page_number") == 1)) {
                            try {
                                totalPage = response.getTotal_page();
                            } catch (Exception e) {
                                Logger.printStackTrace(e);
                                // Falls back to one page past the current one. From 0 this gives
                                // 1, so after page 1 is applied, 1 < 1 fails and no further pages
                                // are requested. From 1 it allows one more page.
                                totalPage = currentPage + 1;
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(layoutManager);

                            // Puts a carousel placeholder at index 0 unless the first bucket
                            // already is one. This is the extra slot that getPosFromBucketId
                            // counts. An empty page gets no placeholder.
                            if (list.size() > 0 && !list.get(0).getContentType().equals("carousel")) {
                                HomeListingData carousel = new HomeListingData();
                                carousel.setContentType("carousel");
                                list.add(0, carousel);
                            }

                            // A new adapter is built for every page-1 rebuild, so the click
                            // listener, promo unit and recently played list are applied again
                            // here.
                            homeContentListingAdapter = new HomeContentListingAdapter(getActivity(), list, mDataManager.getPreferences().isRealUser());
                            homeContentListingAdapter.setBucketItemClickListener(bucketItemClickListener);
                            if (promoUnit != null)
                                homeContentListingAdapter.setPromoUnit(promoUnit);

                            if (continueListeningItems != null)
                                homeContentListingAdapter.setRecentlyPlayedList(continueListeningItems);

                            recyclerView.setAdapter(homeContentListingAdapter);

                            // Showing the list, hiding the error view and notifying HomeActivity
                            // happen only on the first load, not when cached content is replaced.
                            if (currentPage == 0) {
                                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                                ((HomeActivity) getActivity()).onHomeContentLoaded();
                            }
                            // Puts the toolbar back to an offset of 0 after a rebuild.
                            HomeActivity.translateToolBar(getActivity(), 0);
                        } else {
                            // Later pages are appended only when their number is above 1, so a
                            // page 1 arriving while currentPage is 2 or more adds nothing. The
                            // footer progress stays visible while a recommended request, which
                            // also uses it, is running.
                            if ((Integer) responseObjects.get("page_number") > 1) {
                                if (progressBarLayout != null && !isRecLoading) {
                                    progressBarLayout.setVisibility(View.GONE);
                                }
                                homeContentListingAdapter.addItems(list);
                            }
                        }

                        // Runs after every page, so a "rec_user" bucket found on any page starts
                        // its request once an adapter exists.
                        loadRecUserData();

                        // currentPage only moves forward. Example: with currentPage 3, a late page
                        // 2 leaves it at 3.
                        if((Integer) responseObjects.get("page_number") > currentPage)
                            currentPage = (Integer) responseObjects.get("page_number");
                        fetchingMoreData = false;
                    }
                }
            }

            @Override
            public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
                if (mCommunicationOperationListener != this) return;
                // Page 1 is requested whether 200402 succeeds or fails, so the home listing still
                // loads after a failure.
                if (operationId == 200402) {
                    mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, 1);
                } else if (operationId == 200403) {
                    // The full error screen appears only when nothing has been shown yet. Its
                    // message depends on whether the error type is
                    // INTERNAL_SERVER_APPLICATION_ERROR. For later pages only the footer progress
                    // is hidden, and the flag below is cleared so a further scroll can retry.
                    if (currentPage == 0) {
                        progressBar.setVisibility(View.GONE);
                        rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                        rootView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                        TextView errorsText = (TextView) rootView.findViewById(R.id.text_error);
                        if (errorType == ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR) {
                            errorsText.setText(getActivity().getString(R.string.application_error_msg_403));
                        } else {
                            errorsText.setText(getActivity().getString(R.string.application_error_no_connectivity));
                        }
                    } else if (progressBarLayout != null) {
                        progressBarLayout.setVisibility(View.GONE);
                    }
                    
                    fetchingMoreData = false;
                }
            }
        };

        // Must be assigned before the cache replay below, because that replay calls onSuccess,
        // which uses progressBar at once.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        // get cached data before
        try {
            // The cached listing is shown before the network answers. Only JsonSyntaxException is
            // caught here.
            String response = new DataStore(getContext().getApplicationContext()).getHomeListingCache();
            if (!TextUtils.isEmpty(response)) {
                IxtaniaResponse<HomeListingResponse> temp = JsonUtils.getInstance().getGson(JsonUtils.TYPE_RESPONSE).fromJson(response, new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                }.getType());
                if (temp != null && temp.getResponse() != null) {
                    HomeListingResponse homeListingResponse = (HomeListingResponse) temp.getResponse();
                    List<HomeListingData> list = homeListingResponse.getData();
                    // Drops buckets with null content and buckets whose content type is "22",
                    // stepping the index back after each removal so the item that moved into the
                    // slot is still checked.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getContent() == null) {
                                list.remove(i);
                                i--;
                            } else if (list.get(i).getContentType().equals("22")) {
                                list.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // The cached response goes through the page listener as page 1, so it takes the
                // same path as a network page and leaves currentPage at 1.
                Map<String, Object> map = new HashMap<>();
                map.put("response", temp.getResponse());
                map.put("page_number", 1);
                mCommunicationOperationListener.onSuccess(200403, map);
            }
        } catch (JsonSyntaxException e) {
            Logger.printStackTrace(e);
        }


        // With no stored country code, player settings are fetched first. Otherwise page 1 is
        // requested directly.
        if (TextUtils.isEmpty(mDataManager.getPreferences().getCountryCode())) {
            mDataManager.fetchPlayerSettings(mCommunicationOperationListener);
        } else {
            mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, 1);
        }
        // With clipping off, items can scroll through the bottom padding, which is set half a
        // second later to Utils.getBottomHeight.
        recyclerView.setClipToPadding(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(), Utils.getBottomHeight(getContext()));
            }
        }, 500);
        // Beyond paging, this listener hides and shows HomeActivity's views while scrolling and
        // moves the toolbar by the scrolled distance.
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {
            @Override
            public void onHide() {

                if (HomeActivity.Instance != null)
                    HomeActivity.Instance.hideViewsOnScroll();

            }

            @Override
            public void onShow() {

                if (HomeActivity.Instance != null)
                    HomeActivity.Instance.showViewsOnScroll();

            }

            @Override
            public void onMoved(int distance) {
                Log.i("onMoved", "onMoved:" + distance);
                HomeActivity.translateToolBar(getActivity(), distance);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // The next page is requested only when scrolling stops, no fetch is pending,
                    // and the last item is reached. Example: first visible 8, with 4 children and
                    // 12 items, gives 12 >= 12, so page currentPage + 1 is requested if
                    // currentPage < totalPage.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && !fetchingMoreData) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) HomeContentListFragment.this.recyclerView.getLayoutManager());
                        int visibleItemCount = HomeContentListFragment.this.recyclerView.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        Logger.s("onScrollStateChanged ::::::::: " + firstVisibleItem + " " + visibleItemCount + " " + totalItemCount + " " + currentPage + " " + totalPage);
                        if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            // End of the items
                            if (currentPage < totalPage && mDataManager != null) {
                                fetchingMoreData = true;
                                if (progressBarLayout != null) {
                                    progressBarLayout.setVisibility(View.VISIBLE);
                                }
                                mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, currentPage + 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                // Called after the paging check, so the base listener still handles the state
                // change.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Pushed here and popped by removeLastSource in onDestroyView, so the two calls pair up
        // per view.
        SourceManager.addSource("music_home");
        return rootView;
    }

    /**
     * Clearing the listener makes in-flight page callbacks return early. Clearing mDataManager
     * stops loadRecUserData and scroll-triggered requests. Detaching the adapter releases the list
     * from the view.
     */
    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        if (homeContentListingAdapter != null) {
            homeContentListingAdapter.onDestroy();
        }
        mCommunicationOperationListener = null;
        this.mDataManager = null;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Only the recommended request (200409) is handled. The footer is hidden and isRecLoading is
     * cleared so a later loadRecUserData call can try again.
     */
    @Override
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
        if (operationId == 200409) {
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
            isRecLoading = false;
        }
    }

    @Override
    public void onPause() {
        // Carousel auto-scroll is stopped on pause and restarted in onResume.
        stopCarouselScrolling();
        super.onPause();
    }

    /**
     * Resets paging and recommended state so the next page-1 result rebuilds the adapter from
     * scratch. The spinner is hidden after one second whatever the result. Accumulated
     * allHomeListingData and prevBucketIdList are kept.
     */
    @Override
    public void onRefresh() {

        fetchingMoreData = false;
        isRecLoading = false;
        currentPage = 0;
        totalPage = 0;
        recUserDetails = null;
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.GONE);
        }
        if (mDataManager != null) {
            mDataManager.fetchBannerItems(HomeContentListFragment.this.mCommunicationOperationListener, 1);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListViewContainer != null)
                    mListViewContainer.setRefreshing(false);

            }
        }, 1000);

    }

    @Override
    public void onResume() {
        startCarouselScrolling();
        super.onResume();
    }

    @Override
    public void onStart(int operationId) {

    }

    /**
     * For 200409, keeps only buckets with non-empty content and marks each as recommended. The
     * first kept bucket also shows the recommended title. Example: [empty, A, B] gives A with the
     * title, and A and B both recommended. Nothing is added when bucket_id is empty, but the
     * loading state is still cleared.
     */
    @Override
    public void onSuccess(int operationId, Map<String, Object> responseObjects) {
        String bucketId;
        if (operationId == 200409) {
            HomeListingResponse response = (HomeListingResponse) responseObjects.get("response");
            bucketId = (String) responseObjects.get("bucket_id");
            if (response != null && !TextUtils.isEmpty(bucketId)) {
                List<HomeListingData> list = response.getData();
                List<HomeListingData> temp = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HomeListingData data = list.get(i);
                    if (data != null && data.getContent() != null && data.getContent().size() > 0) {
                        if(temp.size() == 0){
                            data.setNeedToShowRecommendedTitle(true);
                        }
                        data.setRecommended(true);
                        temp.add(data);
                    }
                }
                homeContentListingAdapter.addRecItems(temp);
            }
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
            isRecLoading = false;
        }
    }

    @Override
    protected void onUserLogin() {
        // Login updates the sign-in bucket and can then start the recommended request.
        super.onUserLogin();
        updateSignInBucket(true);
    }

    @Override
    protected void onUserLogout() {
        super.onUserLogout();
        // A copy is passed because setRecentlyPlayedList clears its own list before addAll.
        // Passing the field itself would clear the source and then add nothing.
        if (continueListeningItems != null)
            setRecentlyPlayedList(new ArrayList<ContinueListeningItem>(continueListeningItems));
        updateSignInBucket(false);
    }

    @Override
    protected void onUserSubscriptionChange() {
        super.onUserSubscriptionChange();
        // A subscription change reloads the downloads bucket from the local track cache.
        updateCachedSongList();
    }

    public void refreshAdStates() {
        if (homeContentListingAdapter != null) {
            homeContentListingAdapter.setAdLogicInList();
        }

    }

    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }

    /**
     * Stored so a later adapter rebuild gets it too, and forwarded to the current adapter if one
     * exists.
     */
    public void setPromoUnit(PromoUnit promoUnit) {
        this.promoUnit = promoUnit;
        if (homeContentListingAdapter != null) {
            homeContentListingAdapter.setPromoUnit(promoUnit);
        }
    }

    /**
     * Keeps its own copy by clearing and refilling the field, but forwards the caller's list to
     * the adapter. A null argument throws in addAll.
     */
    public void setRecentlyPlayedList(List<ContinueListeningItem> continueListeningItems) {
        if (this.continueListeningItems != null) {
            this.continueListeningItems.clear();
        } else {
            this.continueListeningItems = new ArrayList<ContinueListeningItem>();
        }
        this.continueListeningItems.addAll(continueListeningItems);

        if (homeContentListingAdapter != null) {
            homeContentListingAdapter.setRecentlyPlayedList(continueListeningItems);
        }
    }

    public void startCarouselScrolling() {
        if (homeContentListingAdapter != null)
            homeContentListingAdapter.startCarouselScroll();
    }

    public void stopCarouselScrolling() {
        if (homeContentListingAdapter != null)
            homeContentListingAdapter.stopCarouselScroll();
    }

    /**
     * Reads cached tracks on a pool thread and puts them into the downloads bucket on the UI
     * thread. If that bucket already had content, only its row is refreshed. Otherwise the whole
     * list is refreshed.
     */
    public void updateCachedSongList() {

        // The database read runs on a BackgroundExecutor thread. All changes to buckets and the
        // adapter happen in the runOnUiThread block.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() != null && homeContentListingAdapter != null) {
                        List<HomeListingContent> loadedContent = null;
                        try {
                            // If the read fails, loadedContent stays null. The shared list is then
                            // left as it was, but the adapter is still refreshed.
                            loadedContent = DBOHandler.getAllCachedTracksInHomeListingContent(getActivity());
                        } catch (Exception e) {
                            Logger.printStackTrace(e);
                        }
                        final List<HomeListingContent> cachedHomeListingContent = loadedContent;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (homeContentListingAdapter != null) {
                                    try {
                                        List<HomeListingData> temp = homeContentListingAdapter.getHomeListingData();
                                        if (temp != null && temp.size() > 0) {
                                            if (cachedHomeListingContent != null) {
                                                try {
                                                    // Refilled in place so buckets already holding this
                                                    // same list through setContent see the new tracks.
                                                    mDownloadedHomeListingContent.clear();
                                                    mDownloadedHomeListingContent.addAll(cachedHomeListingContent);
                                                } catch (Exception e) {
                                                    Logger.printStackTrace(e);
                                                }
                                            }
                                            contentAlreadyAvailable = false;
                                            for (int i = 0; i < temp.size(); i++) {
                                                HomeListingData _data = temp.get(i);

                                                if (_data.getContentType().equals("userMydownload")) {

                                                    // Records whether the first "userMydownload" bucket
                                                    // had content before this update. This decides
                                                    // between a single-row refresh and a full-list
                                                    // refresh.
                                                    contentAlreadyAvailable = _data.getContent() != null && _data.getContent().size() > 0;
                                                    if (mDownloadedHomeListingContent != null) {

                                                        if (mDownloadedHomeListingContent.size() > 0) {
                                                            _data.setContent(mDownloadedHomeListingContent);
                                                            trackDownloadBucketPos = i;
                                                            break;
                                                        } else {
                                                            // With no downloads, the bucket's content is cleared
                                                            // and no row position is recorded, so the whole list
                                                            // is refreshed below.
                                                            _data.setContent(null);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Only one row is refreshed when the bucket had content
                                        // and still has some. Example: 3 tracks becoming 5
                                        // notifies row i only, while 0 becoming 2 falls through to
                                        // updateList.
                                        if (contentAlreadyAvailable && trackDownloadBucketPos > -1) {
                                            homeContentListingAdapter.notifyItemChanged(trackDownloadBucketPos);
                                            trackDownloadBucketPos = -1;
                                        } else {
                                            homeContentListingAdapter.updateList();
                                        }
                                    } catch (Exception e) {
                                        Logger.printStackTrace(e);
                                        trackDownloadBucketPos = -1;
                                    }
                                    // Reset after each run because updateUserPlayList uses the
                                    // same flag.
                                    contentAlreadyAvailable = false;
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                    Logger.printStackTrace(e);
                    trackDownloadBucketPos = -1;
                }
            }
        });
    }

    /**
     * These fields are set and read by the UI-thread part of the update tasks. -1 means
     * no single row is pending a refresh.
     */
    int userPlaylistBucketPos = -1;
    /**
     * Both UI-thread tasks run one at a time on the main thread, and each resets this flag before
     * and after its scan.
     */
    boolean contentAlreadyAvailable = false;
    int trackDownloadBucketPos = -1;

    /**
     * Builds up to 20 playlist items from the local database. They go into the static list and the
     * user-playlist bucket on the UI thread, where the adapter is then updated the same way as for
     * downloads.
     */
    public void updateUserPlayList() {

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<HomeListingContent> userPlaylists = new ArrayList<HomeListingContent>();
                try {
                    // The database is not read unless the adapter already holds buckets.
                    if (getActivity() != null && homeContentListingAdapter != null) {
                        List<HomeListingData> temp = homeContentListingAdapter.getHomeListingData();
                        if (temp != null && temp.size() > 0) {
                            List<PlaylistCM> usersPlaylist_ = new ArrayList<PlaylistCM>();

                            List<PlaylistCM> usersPlaylists = DBOHandler.getUserPlaylists(getActivity(), null);


                            // Each playlist becomes one item titled from its details. The same
                            // small artwork URL fills all three image sizes, and the item is typed
                            // "userMyplaylist".
                            for (PlaylistCM playlistCM : usersPlaylists) {
                                MediaSetDetails mediaSetDetails = new MediaSetDetails(playlistCM, true);
                                HomeListingContent _content = new HomeListingContent();
                                _content.setId(mediaSetDetails.getContentId());
                                _content.setBucket_name(getResources().getString(R.string.main_actionbar_settings_menu_item_my_playlists));
                                String artworkUrl = ImagesManager.getMusicArtSmallImageUrl(mediaSetDetails.getImagesUrlArray());
                                _content.setImage(artworkUrl);
                                _content.setImage_300(artworkUrl);
                                _content.setImage_500(artworkUrl);
                                _content.setContentTitle(mediaSetDetails.getTitle());
                                _content.setTypeid("userMyplaylist");
                                userPlaylists.add(_content);
                                // At most 20 playlists are taken. Later ones are ignored.
                                if (userPlaylists.size() == 20) {
                                    break;
                                }
                            }

                            if (homeContentListingAdapter != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (homeContentListingAdapter != null) {
                                            try {
                                                List<HomeListingData> rows = homeContentListingAdapter.getHomeListingData();
                                                // Recreated because addUserPlaylistsOrg may have set
                                                // the shared list to null.
                                                if (mUserPlaylistsOrg == null) {
                                                    mUserPlaylistsOrg = new ArrayList<HomeListingContent>();
                                                }
                                                // Refilled in place so buckets already holding this
                                                // list see the change.
                                                mUserPlaylistsOrg.clear();
                                                mUserPlaylistsOrg.addAll(userPlaylists);
                                                contentAlreadyAvailable = false;
                                                for (int i = 0; rows != null && i < rows.size(); i++) {
                                                    HomeListingData _data = rows.get(i);
                                                    if (_data.getContentType().equals("userMyplaylist")) {
                                                        contentAlreadyAvailable = _data.getContent() != null && _data.getContent().size() > 0;
                                                        if (mUserPlaylistsOrg != null) {
                                                            if (mUserPlaylistsOrg.size() > 0) {
                                                                _data.setContent(mUserPlaylistsOrg);
                                                                userPlaylistBucketPos = i;
                                                                break;
                                                            } else {
                                                                _data.setContent(null);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Follows the same rule as the downloads bucket:
                                                // refresh a single row only if the bucket already
                                                // had content and still has some, otherwise refresh
                                                // the whole list.
                                                if (contentAlreadyAvailable && userPlaylistBucketPos > -1) {
                                                    homeContentListingAdapter.notifyItemChanged(userPlaylistBucketPos);
                                                    userPlaylistBucketPos = -1;
                                                } else {
                                                    homeContentListingAdapter.updateList();
                                                }
                                            } catch (Exception e) {
                                                Logger.e("DPF", "" + e.toString());
                                            }
                                            contentAlreadyAvailable = false;
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e("DPF", "" + e.toString());
                }
            }
        });
    }

    /**
     * Does nothing until an adapter exists. It shows the scroll-hidden views without animation,
     * updates the adapter's sign-in bucket, then tries the recommended request, which proceeds
     * only for a real user.
     */
    public void updateSignInBucket(boolean isRealUser) {
        Logger.i("Refresh Content::", "HomeContentAdapter Fragment :: isRealUser " + isRealUser);
        if (homeContentListingAdapter != null) {
            HomeActivity.showViewsOnScrollWithoutAnimation(getActivity());
            homeContentListingAdapter.updateSignInBucket(isRealUser);
            loadRecUserData();
        }
    }
}
