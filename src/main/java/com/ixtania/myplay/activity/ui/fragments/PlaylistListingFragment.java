/*
 * Shows playlist buckets in a RecyclerView whose rows are built from listing responses.
 * onCreateView creates one ResponseListener that handles two request ids. It replays a cached
 * listing into that listener as page 1, then fetches page 1 from the network. A listing reply is
 * flattened into titles, genre bucket objects, and rows of up to three contents, and the adapter
 * is rebuilt. A follow-up request then replaces all items with rows of two contents. The fields
 * are shared between the callback and the lifecycle methods. onDestroy nulls them, so callbacks
 * that arrive late hit null guards.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.BrowsePlaylistContent;
import com.ixtania.myplay.activity.data.dao.ixtania.BrowseRecommendedPlaylist;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter2;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistListingFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeListingAdapter2.ActionListener {

    /**
     * Highest page number received so far. 0 means no listing has arrived yet, which enables the
     * progress and error views and a full adapter rebuild.
     */
    private int currentPage = 0;
    /**
     * Taken from the listing response; falls back to currentPage + 1 when reading it throws.
     */
    private int totalPages;
    private DataManager contentManager;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Given to every adapter that is created, so it must be set before a listing arrives to reach
     * that adapter.
     */
    private ContentListener listener;
    /**
     * The single receiver for both request ids; created in onCreateView and cleared in onDestroy.
     */
    private ResponseListener listCallback;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HomeListingAdapter2 adapter;
    public Toolbar toolbar;
    /**
     * Name of the tracking source currently added by beginPageTracking; null or empty means none.
     */
    private String pageName = null;

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        try {
            // Only the styling calls are inside the try, so the refresh listener is registered
            // even if one of them throws.
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            swipeRefreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Removes sources from the stored page name on; pageName itself is left as it is.
     */
    private void endPageTracking() {
        if (!TextUtils.isEmpty(pageName)) {
            SourceManager.removeSourcesFrom(pageName);
        }
    }

    /**
     * Ends tracking for the previous name before storing the new one. An empty name is stored but
     * not added as a source.
     */
    private void beginPageTracking(String pageName) {
        endPageTracking();
        this.pageName = pageName;
        if (!TextUtils.isEmpty(pageName)) {
            SourceManager.addSource(this.pageName);
        }
    }

    /**
     * With theme JSON stored, it is parsed and the dark or light image URL is chosen from the
     * dark-mode preference. The image is loaded with a matching default drawable and shown;
     * without theme JSON the image view is hidden.
     */
    private void loadThemeImage(View root) {
        ImageView imageView = (ImageView) root.findViewById(R.id.img_theme);

        String themeJson = contentManager.getPreferences().getAppThemeJson();
        if ((!TextUtils.isEmpty(themeJson))) {

            AppTheme theme = JsonUtils.getInstance().getGson(JsonUtils.GSON_PLAIN).fromJson(themeJson, AppTheme.class);

            String imageAddress = (contentManager.getPreferences().isDarkMode()) ? theme.getDarkImageUrl() : theme.getLightImageUrl();
            ImageLoader.getInstance(getActivity()).loadImage(null, imageAddress, imageView,
                    (UserPreferences.getInstance(getActivity()).isDarkMode()) ? R.drawable.bg_home_default_dark : R.drawable.bg_home_default, ImageLoader.TAG_DEFAULT);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        ((MainActivity) getActivity()).resetActionBar();

        toolbar = rootView.findViewById(R.id.toolbar_actionbar_fragment);

        toolbar.setTitle("");
        LanguageTextView mTvHeader = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView mTvHeaderSub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        mTvHeader.setText(getString(R.string.home_section_playlists));
        mTvHeaderSub.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();

            }
        });

        // A stored theme makes the toolbar transparent; otherwise the standard toolbar color is
        // applied.
        if (!TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getAppThemeJson())) {
            AppUtils2.setTransparentToolbar(getActivity(), toolbar);
        } else {
            AppUtils2.setToolbarColor(getActivity(), toolbar);
        }

        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);

        // setupToolbar runs only from onCreateView, so each new view drops any page source left by
        // an opened playlist.
        endPageTracking();
    }

    public void setPlaylistListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * Both flags are ignored; it only logs and resets the action bar.
     */
    public void updateTitle(boolean changed, boolean updateTabs) {
        AppLogger.d("setTitle", "setTitle");
        ((MainActivity) getActivity()).resetActionBar();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the page-1 reply rebuild the adapter and show the progress bar
        // again, as on a first load.
        currentPage = 0;
        if (contentManager != null) {
            contentManager.fetchRadioList(listCallback, 1);
        }
        // The spinner is stopped after a fixed 1000 ms, whether or not the request has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // To stop the refresh indicator
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).hideHomeHeader();
        ((MainActivity) getActivity()).showPlayerBar();
        ((MainActivity) getActivity()).setDrawerEnabled(false);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBottomNavigation();
            ((HomeActivity) getActivity()).updateBottomNavigation();
        }
        currentPage = 0;
        contentManager = DataManager.getInstance(getActivity().getApplicationContext());
        // The retained instance keeps currentPage, adapter and the other fields across
        // configuration changes. onCreate is then skipped, but onCreateView runs again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_playlist, container, false);
        // Added once per view; onDestroyView removes it again.
        SourceManager.addSource("Playlist_Listing");
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout_listView);
        // Places the spinner at twice the action bar height, clear of the toolbar.
        swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils2.getActionBarHeight(getActivity()) * 2);
        setupSwipeRefresh(swipeRefreshLayout);


        // listCallback is read when the button is clicked, so it is already assigned below by
        // then.
        rootView.findViewById(R.id.connection_error_empty_view_button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentManager.fetchRadioList(listCallback, 1);
            }
        });
        listCallback = new ResponseListener() {

            @Override
            public void onStart(int requestId) {

                // Only the listing request on a first load shows the progress bar and hides the
                // error panel. progressBar is assigned before any fetch starts.
                if (requestId == 200418 && currentPage == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(int requestId, Map<String, Object> returnedObjects) {
                // The views are null after onDestroy, so late replies stop here.
                if (progressBar == null || rootView == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (requestId == 200418) {

                    HomeListingResponse homeListing = (HomeListingResponse) returnedObjects.get("response");
                    if (homeListing != null) {
                        List<HomeListingData> homeListingData = homeListing.getBuckets();

                        List<Object> finalList = new ArrayList<>();

                        int index = 0;
                        // Buckets are flattened in order; types other than the two named ones are
                        // skipped. A genre bucket adds its title and then the bucket object. A
                        // browse bucket adds its title and then rows of three; for example, 7
                        // contents give rows {1,2,3}, {4,5,6}, {7}.
                        for (int i = 0; i < homeListingData.size(); i++) {
                            if (homeListingData.get(i).getType().equalsIgnoreCase("genreBucketList")) {
                                finalList.add(homeListingData.get(i).getTitle());
                                finalList.add(homeListingData.get(i));

                                for (HomeListingContent homeListingContent : homeListingData.get(i).getContents()) {
                                    homeListingContent.setBucketTitle(homeListingData.get(i).getTitle());
                                }

                                // Once any genre bucket is seen, the small ad goes to list
                                // position 2; otherwise it goes to position 0. Position 2 is
                                // always valid here, because that bucket added two entries.
                                index = 2;
                            } else if (homeListingData.get(i).getType().equalsIgnoreCase("browseBucketList")) {
                                finalList.add(homeListingData.get(i).getTitle());
                                List<HomeListingContent> homeListingContents = homeListingData.get(i).getContents();
                                List<BrowsePlaylistContent> itemsList = new ArrayList<BrowsePlaylistContent>();
                                int dataIndex = 0;
                                BrowsePlaylistContent obj = null;
                                // Group the contents three per row
                                for (HomeListingContent content : homeListingContents) {

                                    content.setBucketTitle(homeListingData.get(i).getTitle());

                                    // dataIndex cycles 0, 1, 2. A new row is created and added at
                                    // 0, so a trailing partial row is kept with its unused slots
                                    // left empty.
                                    if (dataIndex == 0) {
                                        obj = new BrowsePlaylistContent();
                                        obj.setFirstItem(content);
                                        dataIndex++;
                                        itemsList.add(obj);
                                    } else if (dataIndex == 1) {
                                        obj.setSecondItem(content);
                                        dataIndex++;
                                    } else if (dataIndex == 2) {
                                        obj.setThirdItem(content);
                                        dataIndex = 0;
                                    }

                                }


                                if (!AppUtils2.isNullOrEmpty(itemsList)) {
                                    finalList.addAll(itemsList);
                                }
                            }
                        }


                        if (AppLogger.canPlayOffline(getContext()) && AppLogger.shouldShowAdsForNewUsers(getContext())) {
                            // The small ad is inserted at index and the large ad is appended at
                            // the end, both only when both checks pass.
                            finalList.add(index, "ad_unit");
                            finalList.add("ad_unit_large");
                        }
                        // Rebuilds on a first load, or when page 1 arrives after page 1 was
                        // already shown. For example, the cached replay sets currentPage to 1, and
                        // the network page-1 reply then matches the second clause and replaces the
                        // adapter.
                        if (currentPage == 0 || (currentPage == 1 && (int) returnedObjects.get("page_number") == 1)) {
                            try {
                                totalPages = homeListing.getTotalPages();
                            } catch (Exception e) {
                                AppLogger.e(e);
                                totalPages = currentPage + 1;
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            // A new adapter is created on each rebuild with the premium flag, the
                            // playlist listener and this fragment as action listener.
                            adapter = new HomeListingAdapter2(getActivity(), finalList, contentManager.getPreferences().isPremiumUser());
                            adapter.setPlaylistListener(listener);
                            recyclerView.setAdapter(adapter);
                            adapter.setActionListener(PlaylistListingFragment.this);

                            // Only a first load shows the list, hides the error panel and notifies
                            // the host, which is cast to HomeActivity unchecked.
                            if (currentPage == 0) {
                                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                                ((HomeActivity) getActivity()).onListingLoaded();
                            }

                            // Each rebuild chains the second request; its reply arrives under the
                            // other request id and replaces the adapter's items.
                            contentManager.fetchTypeItemsKey(listCallback, MediaType.PLAYLIST,null);


                        } else {
                            int page = (Integer) returnedObjects.get("page_number");
                        }

                        // currentPage only moves forward. page_number must be present and an
                        // Integer, or the unboxing cast fails.
                        if((Integer) returnedObjects.get("page_number") > currentPage){
                            currentPage = (Integer) returnedObjects.get("page_number");
                        }
                    }

                } else if (requestId == 200457) {
                    try {
                        HomeListingResponse configResponse = (HomeListingResponse) returnedObjects.get("response");
                        List<Object> homeListingData = new ArrayList<>();

                        HomeListingData homeData = configResponse.getBuckets().get(0);

                        if (!AppUtils2.isNullOrEmpty(homeData.getContents())) {

                            homeListingData.add(homeData.getTitle());

                            List<HomeListingContent> homeListingContents = homeData.getContents();
                            List<BrowseRecommendedPlaylist> itemsList = new ArrayList<BrowseRecommendedPlaylist>();
                            int dataIndex = 0;
                            BrowseRecommendedPlaylist obj = null;
                            int listPosition = 0;
                            // Group the contents two per row
                            for (HomeListingContent content : homeListingContents) {
                                content.setBucketTitle(homeData.getTitle());
                                content.setPosition(listPosition);
                                if (dataIndex == 0) {
                                    obj = new BrowseRecommendedPlaylist();
                                    obj.setFirstItem(content);
                                    dataIndex++;
                                    itemsList.add(obj);
                                } else if (dataIndex == 1) {
                                    obj.setSecondItem(content);
                                    dataIndex = 0;
                                }
                                listPosition++;
                            }
                            if (!AppUtils2.isNullOrEmpty(itemsList)) {
                                homeListingData.addAll(itemsList);
                            }

                            // The adapter is null if this reply arrives before a listing rebuild
                            // or after onDestroy.
                            if (adapter != null)
                                adapter.replaceItems(homeListingData);
                        }
                    } catch (Exception e) {
                        AppLogger.e(e);
                    }
                }
            }

            @Override
            public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
                // Failures show the error panel only for the listing request on a first load while
                // the views exist. The server-application error type gets its own message; every
                // other type shows the no-connectivity text.
                if (requestId == 200418
                        && currentPage == 0 && progressBar != null && rootView != null) {
                    progressBar.setVisibility(View.GONE);

                    rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                    TextView errortextView = (TextView) rootView.findViewById(R.id.text_error);
                    if (errorType == ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR) {
                        errortextView.setText(getActivity().getString(R.string.application_error_msg_403));
                    } else {
                        errortextView.setText(getActivity().getString(R.string.application_error_no_connectivity));
                    }
                }
            }

        };

        // Assigned before the cached replay and the network fetch, both of which reach code that
        // uses it.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        // The cached listing is replayed as page 1 before the network fetch, so the screen fills
        // at once. Only JSON syntax errors are caught here.
        try {
            DataStore dataStore = new DataStore(getContext().getApplicationContext());
            String responseString = dataStore.getCachedListingResponse();
            if (!TextUtils.isEmpty(responseString)) {
                IxtaniaResponse response = JsonUtils.getInstance().getGson(JsonUtils.GSON_RESPONSE).fromJson(responseString, new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                }.getType());
                if (response != null && response.getData() != null) {
                    List<HomeListingData> homeListingData = ((HomeListingResponse) response.getData()).getBuckets();
                    if (homeListingData != null && homeListingData.size() > 0) {
                        // Drop buckets without contents and those of type "22"
                        for (int i = 0; i < homeListingData.size(); i++) {
                            if (homeListingData.get(i).getContents() == null) {
                                homeListingData.remove(i);
                                i--;
                            } else if (homeListingData.get(i).getType().equals("22")) {
                                homeListingData.remove(i);
                                i--;
                            }
                        }
                    }
                }

                Map<String, Object> objectList = new HashMap<String, Object>();
                // A null response is still passed on; onSuccess then only hides the progress bar.
                objectList.put("response", response != null ? response.getData() : null);
                objectList.put("page_number", 1);
                listCallback.onSuccess(200418, objectList);
            }
        } catch (JsonSyntaxException e) {
            AppLogger.e(e);
        }


        // The network page 1 always follows the cached replay; its reply rebuilds the adapter
        // through the currentPage == 1 clause.
        contentManager.fetchRadioList(listCallback, 1);

        // With clipping off, rows are drawn inside the padding area; the bottom padding is applied
        // 500 ms later.
        recyclerView.setClipToPadding(false);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setPadding(
                        recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(),
                        AppUtils2.getBottomPadding(getContext()));
            }
        }, 500);
        // Scrolling down hides the host's bottom navigation and scrolling up shows it, through the
        // static HomeActivity instance when it is set.
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true, "Playlist_Category") {
            int lastFirstVisible = -1;
            @Override
            public void onScrolledDown() {

                if(HomeActivity.instance!=null) {
                    HomeActivity.instance.hideBottomNavigation();
                }

            }

            @Override
            public void onScrolledUp() {
                if(HomeActivity.instance!=null) {
                    HomeActivity.instance.showBottomNavigation();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onMoved(int totalItemCount) {
                String movedMessage = "onMoved:::::::" + totalItemCount;

                try {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    AppLogger.i("firstVisibleItem", "firstVisibleItem :::::::: " + firstVisibleItem);

                    // The carousel refreshes when position 1 becomes first visible.
                    // lastFirstVisible stops repeats while it stays at 1; for example, 0→1
                    // refreshes, 1→1 does not, and 2→1 refreshes again.
                    if (firstVisibleItem == 1 && lastFirstVisible != firstVisibleItem) {
                        AppLogger.i("firstVisibleItem", "firstVisibleItem :::::::: " + "Refresh");
                        if (adapter != null) {
                            adapter.refreshGenreCarousel();
                        }
                    }
                    lastFirstVisible = firstVisibleItem;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        // The theme image is loaded before the toolbar, whose transparency depends on the same
        // stored theme.
        loadThemeImage(rootView);
        setupToolbar();

        return rootView;
    }

    @Override
    public void onDestroy() {
        try {
            // Clearing these makes later callbacks stop at their null checks.
            contentManager = null;
            rootView = null;
            progressBar = null;
            listCallback = null;
            swipeRefreshLayout = null;
            adapter = null;
            pageName = null;
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the source added in onCreateView when the view goes away.
        SourceManager.removeSourcesFrom("Playlist_Listing");
        // Because the instance is retained, each new view re-adds the source in onCreateView, and
        // this removal keeps the two balanced.
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reuses the adapter kept across view recreation to refresh its genre carousel.
        if (adapter != null) {
            adapter.refreshGenreCarousel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.onScreenStarted();
    }

    @Override
    public void onPlaylistOpened() {
        // Called by the adapter's action listener; the source stays until setupToolbar or another
        // beginPageTracking ends it.
        beginPageTracking("playlist_page");
    }

    // Handling Back button Press
    @Override
    public boolean handleBackPress() {
        // Same order as the toolbar arrow: an expanded player bar is collapsed first, then the
        // back stack is popped or this fragment removed; an open queue, a null player bar or an
        // exception returns false.
        try {
            if (((MainActivity) getActivity()).playerBarFragment != null && ((MainActivity) getActivity()).playerBarFragment.isExpanded()) {

                if (!((MainActivity) getActivity()).playerBarFragment.isAnimating()) {
                    ((MainActivity) getActivity()).playerBarFragment.collapse();
                }

                return true;
            } else if (((MainActivity) getActivity()).playerBarFragment != null && !((MainActivity) getActivity()).playerBarFragment.isQueueOpen()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(this);
                    ft.commit();
                    return true;
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }

    @Override
    protected void loadCachedContent() {
        super.loadCachedContent();
        // Repeats the cached replay from onCreateView, so listCallback must already exist. The
        // replay as page 1 rebuilds the adapter only when currentPage is 0 or 1.
        try {
            DataStore dataStore = new DataStore(getContext().getApplicationContext());
            String responseString = dataStore.getCachedListingResponse();
            if (!TextUtils.isEmpty(responseString)) {
                IxtaniaResponse response = JsonUtils.getInstance().getGson(JsonUtils.GSON_RESPONSE).fromJson(responseString, new TypeToken<IxtaniaResponse<HomeListingResponse>>() {
                }.getType());
                if (response != null && response.getData() != null) {
                    List<HomeListingData> homeListingData = ((HomeListingResponse) response.getData()).getBuckets();
                    if (homeListingData != null && homeListingData.size() > 0) {
                        // Drop buckets without contents and those of type "22"
                        for (int i = 0; i < homeListingData.size(); i++) {
                            if (homeListingData.get(i).getContents() == null) {
                                homeListingData.remove(i);
                                i--;
                            } else if (homeListingData.get(i).getType().equals("22")) {
                                homeListingData.remove(i);
                                i--;
                            }
                        }
                    }
                }

                Map<String, Object> objectList = new HashMap<String, Object>();
                objectList.put("response", response != null ? response.getData() : null);
                objectList.put("page_number", 1);
                listCallback.onSuccess(200418, objectList);
            }
        } catch (JsonSyntaxException e) {
            AppLogger.e(e);
        }
    }
}
