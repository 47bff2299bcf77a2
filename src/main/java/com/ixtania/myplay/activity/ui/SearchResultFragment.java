/*
 * Shows one filtered search listing inside the main activity, and lets each row open playback, a
 * details screen or a context menu. onCreateView builds the RecyclerView and sends the first
 * request through DataManager.searchWithFilter. The fragment is that request's ResponseListener,
 * so its onStart, onSuccess and onFailure callbacks fill the shared mediaItems list. The inner
 * SearchResultAdapter reads the same list through the fragment's field and caches its size in
 * itemCount, so every change to mediaItems has to be followed by refreshItemCount. More pages are
 * asked for when the last row is bound or when scrolling stops at the end, and isLoadingMore
 * blocks new page requests while one is outstanding.
 */
package com.ixtania.myplay.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.HomeFragment;
import com.ixtania.myplay.activity.ui.homelisting.ContinueListeningAdapter2;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsKey2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ContextMenuDialog;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ItemDivider;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.SourceValue;
import com.ixtania.myplay.activity.util.SpacedDivider;
import com.ixtania.myplay.activity.util.SubSection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the ResponseListener for its own search and playlist-detail requests. It keeps the
 * loaded rows in mediaItems and the latest server reply in searchResponse, and the inner adapter
 * and the paging code both read these two fields.
 */
public class SearchResultFragment extends BaseFragment implements ResponseListener {

    /**
     * Page size used for every search request. The scroll listener also treats a list whose length
     * is a multiple of this value as possibly having another page.
     */
    private static final int RESULTS_PER_PAGE = 30;
    /**
     * Display name taken from the fragment arguments; when it is empty, the header falls back to
     * queryType.
     */
    public String queryName;
    /**
     * queryType is compared against "Song", "Playlist", "Videos", "Album" and "Artist" to pick
     * loading and empty-result texts. queryTypeId is passed to the search request and compared
     * against "22" in onCreateViewHolder to choose the video row layout.
     */
    public String queryType, queryTypeId;
    SearchResultAdapter resultsAdapter;
    RecyclerView resultsList;
    /**
     * Receiver for play, detail, artist, queue and offline actions. Rows do nothing beyond
     * analytics while it is null, so setActionListener has to be called before the user taps.
     */
    HomeFragment.SearchActionListener actionListener;
    public Toolbar toolbar;

    /**
     * rootView is built once in onCreateView and reused on later onCreateView calls; it is nulled
     * only in onDestroy.
     */
    private View rootView, loadingIndicator;
    private DataManager dataManager;
    private Context appContext;
    private String query, songLabel, playlistLabel, loadingText;
    /**
     * Shared with SearchResultAdapter, which indexes into it by row position. The first page
     * replaces the list object, while later pages are appended to it, so the adapter must always
     * read the field and never a copied reference.
     */
    private List<MediaItem> mediaItems;
    /**
     * True from loadNextPage until the page's onSuccess or onFailure. It decides whether a
     * response appends or replaces rows, and whether onStart shows a toast or clears the list.
     */
    private boolean isLoadingMore = false;
    /**
     * Latest parsed reply. onSuccess copies the query, type and type id into it so that
     * loadNextPage can repeat the same search with a later start index.
     */
    private SearchResponse searchResponse = null;
    /**
     * Fetched in onCreateView; onDestroy only clears its ad state listener before dropping the
     * reference.
     */
    private DfpAdManager cacheManager;
    /**
     * Set to false once a later page comes back with zero items. Only requestMoreIfNeeded checks
     * it; the scroll listener relies on the page-size rule instead.
     */
    private boolean needToLoadMoreData = true;
    /**
     * Starts true, so an empty first "Song" result triggers exactly one repeat of the same search,
     * after which the flag stays false.
     */
    private boolean retriedSongSearch = true;

    /**
     * Called from onBindViewHolder when the last row is bound. Each guard returns early while a
     * page is in flight, before the view or adapter exists, after an empty page, or when nothing
     * is shown yet. Only after all of these pass does it compare the loaded count with the server
     * total.
     */
    private void requestMoreIfNeeded() {
        if (isLoadingMore) {
            return;
        }

        if (resultsList == null) {
            return;
        }

        if (!needToLoadMoreData) {
            return;
        }

        if (resultsAdapter == null) {
            return;
        }

        int totalItemCount = resultsAdapter.getItemCount();
        if (totalItemCount <= 0) {
            return;
        }

        AppLogger.logMessage("SearchMoreFragment", "totalItemCount inner");

        boolean shouldRequestMore = false;

        // request another page only while fewer items are loaded than the total reported
        if (!AppUtils2.isListEmpty(
                mediaItems)) {
            // Example: 30 items loaded and a reported total of 75 gives true, so loadNextPage asks
            // for start 31. With 75 of 75 loaded it gives false. searchResponse is set by the time
            // mediaItems is non-empty, because both are filled in onSuccess.
            shouldRequestMore = (mediaItems.size() < searchResponse.getTotalCount());
        }

        if (shouldRequestMore) {
            AppLogger.logMessage("SearchMoreFragment", "More Items are requested - throttling !!!");
            loadNextPage();
            // Recomputes the list's bottom padding after the request is sent, so the last rows are
            // not hidden under the activity's bottom chrome.
            updateListPadding();
        }

    }


    /**
     * Example: queryName "" with queryType "Album" gives "Album"; a non-empty queryName always
     * wins.
     */
    private String getHeaderText() {
        return TextUtils.isEmpty(queryName) ? queryType : queryName;
    }

    /**
     * Safe to call after onDestroy, when the adapter has been nulled.
     */
    private void refreshAdapter() {
        if (this.resultsAdapter != null) {
            this.resultsAdapter.refreshItemCount();
        }
    }

    private void hideLoadingState() {
    }


    private void clearLoadingState() {
    }


    private void onResultsLoaded() {
    }

    /**
     * Swaps the activity's toolbar for this fragment's own toolbar. It needs rootView, so it does
     * nothing until onCreateView has inflated the layout. resetToolbar runs first and
     * setCurrentToolbar runs last, which leaves the activity pointing at the configured toolbar.
     */
    private void setupToolbar() {
        if (rootView == null) {
            return;
        }

        ((MainActivity) getActivity()).resetToolbar();

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);

        // The title is cleared because the visible text goes into the custom header view below;
        // the subtitle view and its text are hidden.
        toolbar.setTitle("");

        LanguageTextView Header = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView HeaderSub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);

        Header.setText(getHeaderText());
        HeaderSub.setVisibility(View.GONE);
        View linearLayout = toolbar.findViewById(R.id.ll_texts);
        linearLayout.setVisibility(View.VISIBLE);
        View divider = rootView.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        // The back arrow goes through onBackPressed2, so an expanded player bar collapses before
        // the fragment is popped or removed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed2();

            }
        });
        AppUtils2.applyToolbarStyle(getActivity(), toolbar);

        ((MainActivity) getActivity()).setCurrentToolbar(toolbar);
    }

    /**
     * Routes the activity's main toolbar navigation to the activity's back handling. Any
     * exception, such as a detached fragment with no activity, is reported and swallowed.
     */
    private void setupNavigation() {
        ((MainActivity) getActivity()).mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        });
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * Starts a fresh first-page search: isLoadingMore is reset so the response replaces the list
     * instead of appending to it. The query is URL-encoded as UTF-8, and if encoding throws, no
     * request is sent. The start index is "1" and the page size RESULTS_PER_PAGE, so "a b" is sent
     * as "a+b", start "1", count "30".
     */
    public void loadSearchResults(String query, String queryType, String queryTypeId) {
        isLoadingMore = false;
        String encodedString = query;
        try {
            encodedString = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        dataManager.searchWithFilter(encodedString, queryType, String.valueOf(1), String.valueOf(RESULTS_PER_PAGE), this, queryTypeId, false);
    }

    public void setActionListener(HomeFragment.SearchActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Reapplies the title, navigation, action bar, bottom bar state and toolbar when the fragment
     * becomes visible again; both flags are ignored.
     */
    public void onFragmentVisible(boolean checkShowAdFlag, boolean fromBackStack) {
        ((MainActivity) getActivity()).showTitle(getHeaderText(), "");
        setupNavigation();
        AppUtils2.updateActionBar((MainActivity) getActivity());
        hideBottomBar();
        setupToolbar();
    }

    /**
     * Requests the page that follows what is already loaded, reusing the query, type and type id
     * that onSuccess stored in searchResponse. The start index is one-based: 30 loaded items give
     * start "31" and count "30". It requires mediaItems and searchResponse to be non-null.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        int currentCount = mediaItems.size();
        dataManager.searchWithFilter(searchResponse.getQuery(), searchResponse.getType(), Integer.toString(currentCount + 1), Integer.toString(RESULTS_PER_PAGE), this, searchResponse.getTypeId(), false);
    }

    /**
     * Hides the bottom navigation. It only works when the host is a HomeActivity; any other host
     * throws a ClassCastException, which is caught and printed.
     */
    public void hideBottomBar() {
        try {
            ((HomeActivity) getActivity()).setBottomNavigationState(false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the left, top and right padding and replaces only the bottom padding with
     * AppUtils2.getBottomPadding. Because clipToPadding is off, rows can scroll into that padding.
     * Exceptions, such as a null list after onDestroy, are caught.
     */
    public void updateListPadding() {
        try {
            resultsList.setPadding(resultsList.getPaddingLeft(), resultsList.getPaddingTop(), resultsList.getPaddingRight(), AppUtils2.getBottomPadding(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the arguments and prepares the fixed labels used by bindItem. When a query is present,
     * it sets the title, navigation and bar state early, before any view exists. A missing
     * argument bundle or a non-main activity ends in the catch, which only reports it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity and is what the adapter constructor and
        // onCreateView use to read resources.
        appContext = getActivity().getApplicationContext();
        dataManager = DataManager.getInstance(appContext);
        // songLabel is the subtitle given to artist rows and playlistLabel the suffix after a
        // playlist's track count.
        songLabel = getResources().getString(R.string.search_result_line_type_and_name_artist);
        AppUtils2.prepareLanguageText(appContext, songLabel);
        playlistLabel = getResources().getString(R.string.search_results_layout_bottom_text_album_playlist);
        AppUtils2.prepareLanguageText(appContext, playlistLabel);
        try {
            Bundle bundle = getArguments();
            query = bundle.getString("fragment_argument_query");
            queryType = bundle.getString("fragment_argument_type");
            queryName = bundle.getString("fragment_argument_name");
            queryTypeId = bundle.getString("fragment_argument_type_id");
            if (query != null && getActivity() != null) {
                String headerText = getHeaderText();
                AppUtils2.prepareLanguageText(getActivity(), headerText);
                ((MainActivity) getActivity()).showTitle(AppUtils2.getLanguageText(getActivity(), headerText), "");
                setupNavigation();
                AppUtils2.updateActionBar((MainActivity) getActivity());
                hideBottomBar();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Builds the view hierarchy and starts the first search only on the first call. Later calls,
     * for example when returning from the back stack, detach the cached rootView from its old
     * parent and return it without reloading. setupToolbar runs on every call.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_fragment, container, false);
            // The adapter-state listener of this shared instance is cleared in onDestroy.
            cacheManager = DfpAdManager.getInstance(getActivity());

            // The arguments are read again here, so onCreateView does not depend on onCreate's try
            // block having succeeded. A null queryType makes the equals calls below throw.
            Bundle bundle = getArguments();
            query = bundle.getString("fragment_argument_query");
            queryType = bundle.getString("fragment_argument_type");
            queryName = bundle.getString("fragment_argument_name");
            queryTypeId = bundle.getString("fragment_argument_type_id");
            // Chooses the noun in the "loading more" text: "Album" gives "albums", and an
            // unrecognised type keeps "songs". The result is stored in loadingText, which onStart
            // shows as a toast while paging.
            String progressText = "songs";
            if (queryType.equals("Song")) {
                progressText = "songs";
            } else if (queryType.equals("Playlist")) {
                progressText = "playlists";
            } else if (queryType.equals("Videos")) {
                progressText = "videos";
            } else if (queryType.equals("Album")) {
                progressText = "albums";
            } else if (queryType.equals("Artist")) {
                progressText = "artists";
            }

            loadingText = AppUtils2.getLanguageText(appContext,
                    getResources().getString(R.string.search_results_loading_indicator_loading_more_text, progressText));

            resultsList = (RecyclerView) rootView.findViewById(R.id.main_search_results_list);

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            resultsList.setLayoutManager(manager);

            // Lets rows draw into the bottom padding set by updateListPadding instead of being
            // clipped at it.
            resultsList.setClipToPadding(false);
            // attach scroll listener
            resultsList.addOnScrollListener(new EndlessScrollListener(getActivity()) {

                @Override
                public void onShown() {

                }

                @Override
                public void onOffsetChanged(int offset) {

                }

                @Override
                public void onHidden() {

                }
            });

            int myColor = getResources().getColor(R.color.media_details_listview_seperator_color);
            int myHeight = getResources().getDimensionPixelSize(R.dimen.media_details_seperetor_height);
            ItemDivider itemDivider = new SpacedDivider.Builder(getActivity())
                    .color(myColor)
                    .size(myHeight)
                    .build();

            resultsList.addItemDecoration(itemDivider);

            // Second paging trigger, independent of onBindViewHolder. It acts only when scrolling
            // settles and the first visible row is past position 0, so a list that fits on one
            // screen never pages from here. Exceptions are reported instead of breaking scrolling.
            resultsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // One outstanding page request at a time; the flag is cleared in onSuccess or
                    // onFailure.
                    if (isLoadingMore) return;
                    try {
                        int currentFirstVisibleItem = 0, currentVisibleItemCount, totalItemCount;

                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) resultsList.getLayoutManager();
                        currentVisibleItemCount = resultsList.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        currentFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();


                        AppLogger.logMessage("SearchMoreFragment", "totalItemCount " + totalItemCount + " currentFirstVisibleItem " + currentFirstVisibleItem + " currentVisibleItemCount " + currentVisibleItemCount);

                        if (newState == RecyclerView.SCROLL_STATE_IDLE && currentFirstVisibleItem > 0) {
                            AppLogger.logMessage("SearchMoreFragment", "totalItemCount inner");

                            // Example: 60 rows, first visible 52 and 8 children on screen gives 52
                            // + 8 >= 60, so the end has been reached.
                            boolean reachedEnd = currentVisibleItemCount + currentFirstVisibleItem >= totalItemCount;

                            // another page exists only while the loaded pages are full and below the total
                            boolean loadMore = !AppUtils2.isListEmpty(mediaItems) && mediaItems.size() < searchResponse.getTotalCount() && (mediaItems.size() % RESULTS_PER_PAGE == 0);

                            // Example: 60 loaded out of 75 passes both tests, because 60 % 30 ==
                            // 0. After 15 more arrive, 75 is no longer a multiple of 30 and 75 is
                            // not below 75, so paging stops. A short page always ends paging from
                            // this listener.
                            if (reachedEnd && loadMore) {
                                AppLogger.logMessage("SearchMoreFragment", "More Items are requested - throttling !!!");
                                loadNextPage(); // loads more automatically
                                updateListPadding();
                            }
                        }
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }
                }
            });

            //Init fields with default values.
            loadingIndicator = rootView.findViewById(R.id.main_search_results_loading_indicator);
            // The list and adapter are created before the first request is sent, so onStart and
            // onSuccess always find them. The adapter starts with itemCount 0.
            mediaItems = new ArrayList<MediaItem>();
            resultsAdapter = new SearchResultAdapter();
            // The adapter's own setStableIds override does nothing, so RecyclerView's stable-id
            // flag is not set by this call.
            resultsAdapter.setStableIds(true);
            resultsList.setAdapter(resultsAdapter);

            // Language fonts are applied only when a non-zero language id is stored in the user
            // preferences.
            if (UserPreferences.getInstance(appContext).getLanguageId() != 0) {
                AppUtils2.applyLanguageFont(rootView, getActivity());
            }
            // The indicator is made visible right after the request is sent; onSuccess or
            // onFailure hides it again.
            loadSearchResults(query, queryType, queryTypeId);
            loadingIndicator.setVisibility(View.VISIBLE);
        } else if (AppUtils2.getParentView(rootView) != null) {
            ((ViewGroup) AppUtils2.getParentView(rootView)).removeView(rootView);
        }

        setupToolbar();
        return rootView;
    }

    /**
     * Releases the view, list, adapter, data manager and contexts. Detaching the adapter first
     * lets the RecyclerView drop its bound holders. Any callback that arrives later finds these
     * fields null, and the try blocks around view access in the callbacks catch that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            resultsList.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultsList = null;
        resultsAdapter = null;
        loadingIndicator = null;
        mediaItems = null;
        dataManager = null;
        rootView = null;
        appContext = null;
        if (cacheManager != null)
            cacheManager.setAdStateListener(null);
        cacheManager = null;
    }

    /**
     * Handles failures of the search request (200023) and the playlist-detail request (200015);
     * other codes are ignored.
     */
    @Override
    public void onFailure(int requestCode, ApiClient.ErrorType error, String message) {
        if (requestCode == 200023 || requestCode == 200015) {
            // A failed first page empties the list and hides the indicator. A failed later page
            // keeps the rows already shown.
            if (!isLoadingMore) {
                if (!AppUtils2.isListEmpty(mediaItems)) {
                    mediaItems.clear();
                    refreshAdapter();
                }
                clearLoadingState();
                if (this.loadingIndicator != null)
                    this.loadingIndicator.setVisibility(View.GONE);
            }
            // Cleared in both cases so a later bind or scroll can try the next page again.
            isLoadingMore = false;

            // A cancelled request shows nothing. For other errors the error message is shown only
            // when the server message is non-empty and the fragment is still attached.
            if (error == ApiClient.ErrorType.OPERATION_CANCELLED) {
                //Do nothing
            } else if (!TextUtils.isEmpty(message)) {

                if (getActivity() != null)
                    ((MainActivity) getActivity()).showErrorMessage(new MainActivity.MainActivityCallback() {
                    });
            }

        }

    }

    /**
     * The lifecycle hooks below only log, call the base class and refresh tracking or padding;
     * onResume recomputes the bottom padding in case it changed while paused.
     */
    @Override
    public void onPause() {
        AppLogger.logInfo("vmax::::::Search", HomeFragment.ResultsFragmentMarker.class + " onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLogger.logInfo("vmax::::::Search", HomeFragment.ResultsFragmentMarker.class + " onResume");
        super.onResume();
        updateListPadding();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.onScreenStart();
    }

    @Override
    protected void onFragmentClosed() {
        super.onFragmentClosed();
    }

    /**
     * Called when one of the two requests starts. For a later page it only shows the "loading
     * more" toast. For a first page it empties the current rows and shows the full loading
     * indicator, so stale results vanish before the new ones arrive.
     */
    @Override
    public void onStart(int requestCode) {
        if (requestCode == 200023 || requestCode == 200015) {
            if (isLoadingMore) {
                try {
                    AppUtils2.makeToast(getActivity(), loadingText, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else {
                if (!AppUtils2.isListEmpty(mediaItems)) {
                    mediaItems.clear();
                    try {
                        if (resultsAdapter != null)
                            resultsAdapter.refreshItemCount();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
                if (this.loadingIndicator != null)
                    this.loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Back handling used by the fragment toolbar. An expanded player bar is collapsed and the
     * press is consumed, though nothing happens while it is animating. Otherwise, unless a video
     * is full screen, the top back-stack entry is popped, or this fragment is removed when the
     * back stack is empty. It returns false when there is no player bar, when a video is full
     * screen, or when an exception is thrown.
     */
    @Override
    public boolean onBackPressed2() {
        try {
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar.isAnimating()) {
                    ((MainActivity) getActivity()).playerBar.collapse();
                }
                return true;
            } else if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isVideoFullScreen()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {

                    androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(this);
                    fragmentTransaction.commit();
                    return true;
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        return false;
    }

    /**
     * Delivers results for the search (200023) and the playlist-detail (200015) requests. The
     * search branch either replaces the list with the first page or appends a later one, then logs
     * a filter analytics event and hides the indicator. Any exception in the search branch returns
     * before the indicator is hidden.
     */
    @Override
    public void onSuccess(int requestCode, Map<String, Object> response) {
        if (requestCode == 200023) {
            try {
                AppLogger.logNotice("-----------------Search result local list---------------" + isLoadingMore);
                // A toast reply carries no results: the message is shown, the indicator hidden,
                // and the list and paging state are left as they were.
                if (response.containsKey("response_key_toast")) {
                    AppUtils2.makeToast(getActivity(), "" + response.get("response_key_toast"), Toast.LENGTH_LONG).show();
                    hideLoadingState();
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                }

                searchResponse =
                        (SearchResponse) response
                                .get("response_key_search");
                String responseQuery = (String) response.get("response_key_query");
                String responseType = (String) response.get("response_key_type");
                String responseTypeId = (String) response.get("response_key_type_id");
                // These setters store the echoed request values so loadNextPage can build the next
                // request from searchResponse alone.
                searchResponse.setQuery(responseQuery);
                searchResponse.setType(responseType);
                searchResponse.setTypeId(responseTypeId);
                if (!isLoadingMore) {
                    // The first page replaces the shared list object, and refreshItemCount makes
                    // the adapter read its new size.
                    mediaItems = searchResponse.getMediaItems();
                    if (!AppUtils2.isListEmpty(
                            mediaItems)) {
                        resultsAdapter.refreshItemCount();
                        // An earlier empty result may have installed the message adapter, so the
                        // results adapter is put back once rows exist.
                        if (resultsList.getAdapter() != resultsAdapter)
                            resultsList.setAdapter(resultsAdapter);
                        hideLoadingState();
                    } else {
                        // Empty first page: a type-specific "no results" message is shown through
                        // a separate ContinueListeningAdapter2 that takes the list's adapter slot.
                        // An unknown type leaves the message empty.
                        hideLoadingState();
                        String msg = "";
                        if (responseType.equals("Song")) {
                            msg = getString(R.string.txt_no_search_result_alert_msg_song);
                            // Only the first empty "Song" result repeats the search, with the same
                            // query, type and type id; a second empty result just shows the
                            // message.
                            if (retriedSongSearch) {
                                retriedSongSearch = false;
                                loadSearchResults(responseQuery, responseType, responseTypeId);
                            }
                        } else if (responseType.equals("Playlist")) {
                            msg = getString(R.string.txt_no_search_result_alert_msg_playlist);
                        } else if (responseType.equals("Videos")) {
                            msg = getString(R.string.txt_no_search_result_alert_msg_video);
                        } else if (responseType.equals("Album")) {
                            msg = getString(R.string.txt_no_search_result_alert_msg_album);
                        } else if (responseType.equals("Artist")) {
                            msg = getString(R.string.txt_no_search_result_alert_msg_artist);
                        }
                        AppUtils2.prepareLanguageText(getActivity(), msg);
                        ContinueListeningAdapter2 adapter = new ContinueListeningAdapter2(msg);
                        resultsList.setAdapter(adapter);
                    }
                    onResultsLoaded();
                } else {
                    // A later page: its rows are appended to the existing list. A page with zero
                    // rows stops requestMoreIfNeeded for good by setting needToLoadMoreData to
                    // false.
                    isLoadingMore = false;
                    List<MediaItem> searchLocalList = searchResponse.getMediaItems();
                    if (searchLocalList.size() == 0) {
                        needToLoadMoreData = false;
                    }
                    AppLogger.logInfo("Search More Fragment", "New Data:" + searchLocalList.size() + " :: needToLoadMoreData:" + needToLoadMoreData);
                    int size = mediaItems.size();
                    mediaItems.addAll(searchLocalList);
                    refreshAdapter();
                }

                // The number of results logged is the total now loaded, so on later pages it grows
                // with each page (30, 60, ...).
                Map<String, String> params = new HashMap<String, String>();
                params.put(AnalyticsKey2.SearchTerm.toString(), responseQuery);
                params.put(AnalyticsKey2.FilterValue.toString(), responseType);
                params.put(AnalyticsKey2.NumberOfResults.toString(), String.valueOf(mediaItems.size()));
                AnalyticsTracker.logEvent(AnalyticsKey2.Filter.toString(), params);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                this.loadingIndicator.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.reportException(e);
            }
        } else if (requestCode == 200015) {
            try {
                final MediaItem item = (MediaItem) response.get("response_key_media_item");

                if (item != null && item.getMediaType() == MediaType.PLAYLIST) {
                    try {
                        MediaSetDetails mediaSetDetails = (MediaSetDetails) response.get("response_key_media_details");
                        if (mediaSetDetails != null) {
                            List<Track> tracks = mediaSetDetails.getTracks(PageSource.search.toString());
                            mediaItems = new ArrayList<>();
                            mediaItems.clear();
                            for (Track track : tracks) {
                                // Rows are built with media type "track" and both counts zero;
                                // album id, images and extra data are carried over from the Track.
                                MediaItem mediaItem = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(), track.getImageUrl(), track.getBigImageUrl(), "track", 0, 0, track.getImages(), track.getAlbumId(), track.getExtraData());
                                mediaItems.add(mediaItem);
                            }
                            if (!AppUtils2.isListEmpty(
                                    mediaItems)) {
                                resultsAdapter.refreshItemCount();
                                hideLoadingState();
                                loadingIndicator.setVisibility(View.GONE);
                            } else {
                                hideLoadingState();
                                String msg = getString(R.string.txt_no_search_result_alert_msg_playlist);
                                AppUtils2.prepareLanguageText(getActivity(), msg);
                                ContinueListeningAdapter2 adapter = new ContinueListeningAdapter2(msg);
                                resultsList.setAdapter(adapter);
                                loadingIndicator.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.reportException(e);
                        loadingIndicator.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Binds mediaItems into rows and handles row, play-button and more-button taps together with
     * the context-menu choices. Its row count is the cached itemCount, which changes only in the
     * constructor and refreshItemCount.
     */
    private class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener, ContextMenuDialog.ContextMenuListener {

        /**
         * A single fixed view type is returned for every position, so all rows share one holder
         * pool.
         */
        private int viewType = 1000;
        /**
         * Cached copy of mediaItems.size(). It can lag behind the list until refreshItemCount is
         * called, and bindItem trusts it when indexing.
         */
        int itemCount = 0;
        ContextMenuDialog moreMenu;
        /**
         * Label and icon passed to the context menu. They are recomputed from the row's cache
         * state each time the more button is tapped.
         */
        private String defaultSaveText = "";
        private int saveIconRes;

        public SearchResultAdapter() {
            saveIconRes = R.string.ic_download;
            defaultSaveText = appContext.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
            // Reads the fragment's mediaItems, which is still empty when onCreateView creates the
            // adapter, so the count starts at 0.
            itemCount = AppUtils2.isListEmpty(
                    mediaItems) ? 0 : mediaItems.size();
        }

        public class SearchResultViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout container;
            ImageButton playButton;
            GlymphTextView moreButton;
            TextView topText;
            TextView typeAndNameEnglish;
            LanguageTextView typeAndName;
            ImageView thumbnail;
            LinearLayout contentLayout;
            LinearLayout rightButtons;
            RelativeLayout adContainer;
            ImageView adImage;
            public CustomCacheStateProgressBar cacheProgressBar;


            public SearchResultViewHolder(View v) {
                super(v);
                container = (RelativeLayout) v.findViewById(R.id.linearlayout_search_result_line);
                moreButton = (GlymphTextView) v.findViewById(R.id.player_queue_line_button_more);
                adContainer = (RelativeLayout) v.findViewById(R.id.rl_search_ad);
                playButton = (ImageButton) v.findViewById(R.id.search_result_line_button_play);
                topText = (TextView) v.findViewById(R.id.search_result_line_top_text);
                typeAndNameEnglish = (TextView) v.findViewById(R.id.search_result_text_media_type_and_name_english);
                typeAndName = (LanguageTextView) v.findViewById(R.id.search_result_text_media_type_and_name);
                adImage = (ImageView) v.findViewById(R.id.iv_media_search_result_advertisement);
                thumbnail = (ImageView) v.findViewById(R.id.search_result_media_image);
                contentLayout = (LinearLayout) v.findViewById(R.id.ll_content);
                rightButtons = (LinearLayout) v.findViewById(R.id.ll_right_buttons);
                cacheProgressBar = (CustomCacheStateProgressBar) v.findViewById(R.id.search_result_progress_cache_state);
                // The holder is stored as the view's tag.
                v.setTag(this);
            }
        }

        /**
         * Plays the given item: videos open in the video player with the whole result list as
         * context, and anything else goes to playMediaItem. A matching analytics event is logged.
         * Nothing happens, analytics included, while no action listener is set.
         */
        private void playItem(MediaItem item) {

            if (actionListener != null) {
                if (item.getMediaType() == MediaType.VIDEO) {

                    actionListener.playVideo(item, mediaItems, false);

                } else {
                    actionListener.playMediaItem(item);
                }
                if (item.getMediaType() == MediaType.VIDEO) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(SourcePage.Title.toString(), item.getTitle());
                    params.put(SourcePage.SubSection.toString(), SubSection.SearchResults.toString());
                    AnalyticsTracker.logEvent(AnalyticsEvent2.VideoSelected.toString(), params);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(SourcePage.TitleOfTheSong.toString(), item.getTitle());
                    params.put(item.getMediaType().toString(), AppUtils2.getContentDetails(item));
                    params.put(SourcePage.Source.toString(), SourceValue.TapOnPlaySearchResult.toString());
                    params.put(SourcePage.SubSection.toString(), SubSection.SearchResults.toString());
                    AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), params);
                }

            }
        }

        /**
         * Dispatches taps by view id: the row body, the play button, or the more button. Every tap
         * first records the "search_used" feature once, and every tap that reaches the end of the
         * switch recomputes the list padding. The early returns (a row titled "no", an artist's
         * more button) skip that step.
         */
        @Override
        public void onClick(View view) {
            final Set<String> countTest = AppUtils2.getUsedFeatures();
            if (!countTest.contains("search_used")) {
                countTest.add("search_used");
                AppUtils2.saveUsedFeatures(countTest);
            }


            switch (view.getId()) {
                case R.id.linearlayout_search_result_line:

                    // bindItem stores the MediaItem and its position as tags on the row container,
                    // which is the view clicked here.
                    final MediaItem item = (MediaItem) view.getTag(R.id.view_tag_object);
                    // A row whose title is exactly "no" is ignored.
                    if (item != null && !TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals("no")) {
                        return;
                    }

                    if (actionListener != null) {
                        // Artists are switched to ARTIST_OLD and tagged with the search screen
                        // source before showArtist. The position defaults to -1 when the tag
                        // cannot be read as an int.
                        if (item.getMediaType() == MediaType.ARTIST_OLD || item.getMediaType() == MediaType.ARTIST) {


                            int position = -1;

                            item.setMediaType(MediaType.ARTIST_OLD);
                            item.screensource = PageSource.search.toString();
                            actionListener.showArtist(item);
                            try {
                                position = (int) view.getTag(R.id.view_tag_position);
                            } catch (Exception ex) {
                                AppLogger.reportException(ex);
                            }
                            ContentEventTracker.trackContentProgress(item.getId(), ContentType.artist, query, position);
                        } else if (item.getMediaType() == MediaType.TRACK) {
                            int position = (int) view.getTag(R.id.view_tag_position);
                            // Tracks with type id "109" are handed to the home activity's
                            // playPodcast. Other tracks are played through downloadItem, which
                            // loads the track's album around it. This branch reads the position
                            // tag without a fallback.
                            if (item.getTypeId() != null && item.getTypeId().equalsIgnoreCase("109")) {
                                HomeActivity homeActivity = HomeActivity.instance;
                                if (homeActivity != null) {
                                    homeActivity.playPodcast(item, false);
                                }
                                ContentEventTracker.trackContentProgress(item.getId(), ContentType.podcast, query, position);
                            } else {
                                ContentEventTracker.trackContentProgress(item.getId(), ContentType.track, query, position);
                                AnalyticsTracker.logCategoryEvent(AnalyticsCategory.Search.toString(), AnalyticsAction.SearchRecentTappedToPlay.toString(), LabelType.Song.toString(), 0L);

                                downloadItem(position, mediaItems);
                            }

                        } else {
                            // Used for content tracking.
                            int position = -1;
                            try {
                                position = (int) view.getTag(R.id.view_tag_position);
                            } catch (Exception ex) {
                                AppLogger.reportException(ex);
                            }
                            // Albums, playlists, videos and other types: while the player service
                            // is active, they always open their details screen. Otherwise a video
                            // starts playing directly and other types open details.
                            PlayerService playerService = MusicService.playerService;
                            if (playerService != null && playerService.isActive()) {
                                actionListener.showDetails(item, false);

                                if (item.getMediaType() == MediaType.ALBUM) {
                                    ContentEventTracker.trackContentProgress(item.getId(), ContentType.album, query, position);
                                } else if (item.getMediaType() == MediaType.PLAYLIST) {
                                    ContentEventTracker.trackContentProgress(item.getId(), ContentType.playlist, query, position);
                                } else if (item.getMediaType() == MediaType.VIDEO) {
                                    ContentEventTracker.trackContentProgress(item.getId(), ContentType.video, query, position);
                                }
                            } else if (item.getMediaType() == MediaType.VIDEO) {
                                actionListener.playVideo(item, mediaItems, false);
                                ContentEventTracker.trackContentProgress(item.getId(), ContentType.video, query, position);
                            } else {
                                actionListener.showDetails(item, false);
                                if (item.getMediaType() == MediaType.ALBUM) {
                                    ContentEventTracker.trackContentProgress(item.getId(), ContentType.album, query, position);
                                } else if (item.getMediaType() == MediaType.PLAYLIST) {
                                    ContentEventTracker.trackContentProgress(item.getId(), ContentType.playlist, query, position);
                                }
                            }

                        }
                    }
                    if (item.getMediaType() == MediaType.VIDEO) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(SourcePage.Title.toString(), item.getTitle());
                        params.put(SourcePage.SubSection.toString(), SubSection.SearchResults.toString());
                        AnalyticsTracker.logEvent(AnalyticsEvent2.VideoSelected.toString(), params);
                    }
                    // The tapped-result event is logged only when the stored query is non-blank.
                    if (searchResponse != null
                            && searchResponse.getQuery() != null
                            && !searchResponse.getQuery().trim().equals("")) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(AnalyticsKey2.SearchTerm.toString(), searchResponse.getQuery());
                        params.put(AnalyticsKey2.TitleOfResultTapped.toString(), item.getTitle());
                        params.put(AnalyticsKey2.TypeOfResultTaped.toString(), item.getMediaType().toString());
                        AnalyticsTracker.logEvent(AnalyticsKey2.SearchResultTapped.toString(), params);
                    }
                    // The tile-click type is chosen by content type first, so a video-content item
                    // is logged as Video whatever its media type. Items matching none of the four
                    // cases are logged without a type.
                    Map<String, String> params = new HashMap<String, String>();

                    if (item.getMediaContentType() == MediaContentType.VIDEO) {
                        params.put(SourcePage.Type.toString(), SourcePage.Video.toString());
                    } else if (item.getMediaType() == MediaType.ALBUM) {
                        params.put(SourcePage.Type.toString(), SourcePage.Album.toString());
                    } else if (item.getMediaType() == MediaType.PLAYLIST) {
                        params.put(SourcePage.Type.toString(), SourcePage.Playlist.toString());
                    } else if (item.getMediaType() == MediaType.TRACK) {
                        params.put(SourcePage.Type.toString(), SourcePage.Song.toString());
                    }
                    params.put(SourcePage.Section.toString(), AnalyticsKey2.Search.toString());
                    AnalyticsTracker.logEvent(AnalyticsEvent2.TileClicked.toString(), params);


                    break;

                // The play button sits two levels below the row container, so the item tag is read
                // from its grandparent. Changing the row layout nesting would break this lookup.
                case R.id.search_result_line_button_play:

                    View rLayout = (View) view.getParent();


                    View parentWrapper = (View) rLayout.getParent();

                    final MediaItem selectedItem = (MediaItem) parentWrapper.getTag(R.id.view_tag_object);


                    playItem(selectedItem);


                    break;

                // Same grandparent lookup as the play button. Artist rows get no context menu.
                case R.id.player_queue_line_button_more:
                    View rLayout1 = (View) view.getParent();
                    View parentWrapper1 = (View) rLayout1.getParent();
                    final MediaItem selectedItem1 = (MediaItem) parentWrapper1.getTag(R.id.view_tag_object);
                    if (AppUtils2.isArtistItem(selectedItem1))
                        return;

                    int pos = (int) parentWrapper1.getTag(R.id.view_tag_position);
                    AudioCacheHolder.CacheState cacheState = getCacheState(selectedItem1);

                    defaultSaveText = appContext.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);

                    // A cached item shows a check icon; any other state, including null for
                    // unsupported types, shows the download icon. The label text is the same in
                    // both cases.
                    if (cacheState == AudioCacheHolder.CacheState.CACHED) {
                        saveIconRes = R.string.ic_check;
                        AppLogger.logDebug("text_save_offline", defaultSaveText);
                    } else {
                        saveIconRes = R.string.ic_download;
                    }


                    // The only difference between the two dialogs is the boolean that is true for
                    // videos.
                    if (selectedItem1.getMediaType() == MediaType.VIDEO) {
                        moreMenu = new ContextMenuDialog(getActivity(),
                                defaultSaveText, saveIconRes, true, pos, this, selectedItem1.getMediaType(), true, cacheState, selectedItem1);
                    } else {
                        moreMenu = new ContextMenuDialog(getActivity(),
                                defaultSaveText, saveIconRes, false, pos, this, selectedItem1.getMediaType(), true, cacheState, selectedItem1);
                    }

                    moreMenu.show(view);

                    // The button stays disabled while the menu is open and is enabled again in
                    // onDismiss, so repeated taps cannot stack menus.
                    view.setEnabled(false);
                    moreMenu.setDismissListener(new ContextMenuDialog.ContextMenuDismissListener() {

                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                    // Hides the soft keyboard from the focused window. When nothing has focus,
                    // getCurrentFocus returns null, and the resulting exception is reported.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    try {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    break;

            }
            updateListPadding();
        }

        /**
         * Plays a tapped track inside its album. It runs only when position is a valid index (size
         * - 1 >= position). It requests the album built from the track's album id and starts the
         * player at the tapped track. When the request fails, or the reply holds no item, only the
         * tapped track is queued.
         */
        private void downloadItem(int position, List<MediaItem> mediaItems) {
            if (mediaItems != null && (mediaItems.size() - 1) >= position) {
                final MediaItem source = mediaItems.get(position);

                // A lookup item: the album id in place of an id, empty texts, ALBUM type and the
                // search screen source, with the source track's type id and MUSIC content type.
                final MediaItem item = new MediaItem(source.getAlbumId(), "", "", "", "", "", MediaType.ALBUM.toString(), 0, 0L, PageSource.search.toString());
                item.setTypeId(source.getTypeId());
                item.setMediaContentType(MediaContentType.MUSIC);
                dataManager.playMedia(item, null, new ResponseListener() {

                    @Override
                    public void onSuccess(int requestCode, Map<String, Object> response) {
                        MediaItem item = (MediaItem) response.get("response_key_media_item");
                        String screenSource = PageSource.search.toString();
                        if (item != null) {
                            // Album and playlist replies get their tracks linked to the parent
                            // item and given its images before playback. A reply item of any other
                            // type plays nothing.
                            if (item.getMediaType() == MediaType.ALBUM || item.getMediaType() == MediaType.PLAYLIST) {
                                try {
                                    MediaSetDetails mediaSetDetails = (MediaSetDetails) response.get("response_key_media_details");
                                    if (mediaSetDetails != null) {
                                        final List<Track> tracks = mediaSetDetails.getTracks(screenSource);
                                        // setting data to unify tracks items
                                        if (item.getMediaType() == MediaType.PLAYLIST) {
                                            item.setPlaylistInfo(mediaSetDetails.getPlaylistInfo());
                                            for (Track track : tracks) {
                                                track.setParentItem(item);
                                                track.setAlbumImages(mediaSetDetails.getImages());
                                            }
                                        } else if (item.getMediaType() == MediaType.ALBUM) {
                                            for (Track track : tracks) {
                                                track.setAlbumName(mediaSetDetails.getAlbumName());
                                                track.setAlbumImages(mediaSetDetails.getImages());
                                                track.setParentItem(item);
                                            }
                                        }
                                        ((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, screenSource, findTrackIndex(tracks, source.getId()));
                                    }
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        } else {
                            List<Track> tracks = new ArrayList<>();
                            tracks.add(new Track(source.getId(), source.getTitle(), source.getAlbumName(), source.getArtistName(), source.getImageUrl(), source.getBigImageUrl(), source.getImages(), source.getAlbumId(), source.getExtraData()));
                            ((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, PageSource.search.toString(), 0);

                        }
                    }

                    // Index of the first track whose id equals key, or 0 when none matches.
                    // Example: ids [5, 9, 12] with key 9 gives 1; key 7 gives 0, so playback
                    // starts at the first track.
                    private int findTrackIndex(List<Track> tracks, long key) {
                        int index = 0;
                        for (int pos = 0; pos < tracks.size(); pos++) {
                            if (key == tracks.get(pos).getId()) {
                                index = pos;
                                break;
                            }
                        }
                        return index;
                    }

                    // Shows a short "please wait" toast while the album lookup runs.
                    @Override
                    public void onStart(int requestCode) {
                        try {
                            AppUtils2.makeToast(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }

                    // Falls back to playing just the tapped track on its own, at index 0.
                    @Override
                    public void onFailure(int requestCode, ApiClient.ErrorType errorType, String errorMessage) {
                        final List<Track> tracks = new ArrayList<>();
                        tracks.add(new Track(source.getId(), source.getTitle(), source.getAlbumName(), source.getArtistName(), source.getImageUrl(), source.getBigImageUrl(), source.getImages(), source.getAlbumId(), source.getExtraData()));
                        ((MainActivity) getActivity()).playerBar.playNowAt(tracks, null, PageSource.search.toString(), 0);
                    }

                });
            }
        }

        /**
         * Looks up the offline cache state by media type, using the item id as a string. Artists
         * and any other types return null, which onClick treats as not cached.
         */
        AudioCacheHolder.CacheState getCacheState(MediaItem item) {
            AudioCacheHolder.CacheState cacheState = null;
            if (item.getMediaType() == MediaType.TRACK) {
                cacheState = AudioCacheManager2.getTrackCacheState(
                        getActivity().getApplicationContext(), "" + item.getId());
            } else if (item.getMediaType() == MediaType.ALBUM) {
                cacheState = AudioCacheManager2.getAlbumCacheState(
                        getActivity().getApplicationContext(), "" + item.getId());
            } else if (item.getMediaType() == MediaType.PLAYLIST) {
                cacheState = AudioCacheManager2.getPlaylistCacheState(
                        getActivity().getApplicationContext(), "" + item.getId());
            } else if (item.getMediaType() == MediaType.VIDEO) {
                cacheState = AudioCacheManager2.getVideoCacheState(
                        getActivity().getApplicationContext(), "" + item.getId());
            }
            return cacheState;
        }

        /**
         * Runs the chosen context-menu action on mediaItems at position. The choice is identified
         * by comparing itemValue with the localized resource strings, so the dialog must return
         * exactly those labels. Unmatched labels, an empty list or an out-of-range position do
         * nothing; the exception for the last is reported.
         */
        @Override
        public void onMenuItemSelected(int dialogId, int position, boolean addSong, String itemValue) {
            if (getActivity() != null) {
                String textPlay = getActivity().getString(R.string.caching_text_play);
                String textAddToQueue = getActivity().getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
                String textViewDetails = getActivity().getString(R.string.media_details_custom_dialog_long_click_view_details);
                String textDownload = getActivity().getString(R.string.general_download);
                String textDownloadMp4 = getActivity().getString(R.string.general_download_mp4);
                String textSaveOffline = getActivity().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
                String text_playNext = getActivity().getString(R.string.music_detial_3dot_for_playnext);
                String text_viewalbum = getActivity().getString(R.string.music_detial_3dot_for_viewalbum);
                if (mediaItems != null && mediaItems.size() > 0) {
                    try {
                        final MediaItem selectedItem = mediaItems.get(position);
                        if (selectedItem != null) {
                            if (itemValue.equals(textPlay)) {
                                playItem(selectedItem);
                            } else if (itemValue.equals(textDownloadMp4) || itemValue.equals(textDownload)) {
                                // Downloads open a separate activity that carries the item as an
                                // extra; the NEW_TASK flag is set on the intent.
                                Intent in = new Intent(getActivity(), DownloadConnectingActivity.class);
                                in.putExtra("extra_media_item", selectedItem);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(in);
                                Map<String, String> params = new HashMap<String, String>();
                                params.put(SourcePage.TitleOfTheSong.toString(), selectedItem.getTitle());
                                params.put(SourcePage.SourceSection.toString(), SourcePage.SearchResult.toString());
                                AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), params);
                            } else if (itemValue.equals(textAddToQueue)) {
                                if (actionListener != null) {
                                    actionListener.addToQueue(selectedItem);

                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put(SourcePage.TitleOfTheSong.toString(), selectedItem.getTitle());
                                    params.put(selectedItem.getMediaType().toString(), AppUtils2.getContentDetails(selectedItem));
                                    params.put(SourcePage.Source.toString(), SourceValue.TapOnAddToQueueInContextualMenu.toString());
                                    params.put(SourcePage.SubSection.toString(), SubSection.SearchResults.toString());
                                    AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), params);
                                }

                            } else if (itemValue.equals(textViewDetails)) {
                                if (actionListener != null) {
                                    actionListener.showDetails(selectedItem, false);

                                }
                            } else if (itemValue.equals(textSaveOffline)) {
                                if (actionListener != null) {
                                    actionListener.saveOffline(selectedItem);
                                }
                            } else if (itemValue.equals(text_playNext)) {
                                // Play next applies only to tracks; the item is copied into a
                                // Track and queued after the current one.
                                if (selectedItem.getMediaType() == MediaType.TRACK) {
                                    final Track track = new Track(selectedItem.getId(), selectedItem.getTitle(), selectedItem.getAlbumName(), selectedItem.getArtistName(), selectedItem.getImageUrl(), selectedItem.getBigImageUrl(), selectedItem.getImages(), selectedItem.getAlbumId(), selectedItem.getExtraData());
                                    List<Track> tracks = new ArrayList<>();
                                    tracks.add(track);
                                    ((MainActivity) getActivity()).playerBar.playNext(tracks, SearchTabType.Search.toString());
                                }
                            } else if (itemValue.equals(text_viewalbum)) {
                                if (actionListener != null) {
                                    actionListener.showAlbum(selectedItem, false);
                                }

                            }

                        }
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }
                }

            }

        }

        /**
         * Logs which context-menu option was chosen; the action itself is handled in
         * onMenuItemSelected.
         */
        @Override
        public void onItemSelected(String itemValue) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SourcePage.SourceSection.toString(), SourcePage.SearchResult.toString());
            params.put(SourcePage.OptionSelected.toString(), itemValue);
            AnalyticsTracker.logEvent(AnalyticsEvent2.ThreeDotsClicked.toString(), params);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * The position is used as the id, so ids follow positions and not items.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setStableIds(boolean hasStableIds) {

        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        /**
         * Must be called after any change to mediaItems. It resyncs the cached count (0 for a null
         * or empty list) and redraws every row.
         */
        public void refreshItemCount() {
            itemCount = AppUtils2.isListEmpty(
                    mediaItems) ? 0 : mediaItems.size();

            notifyDataSetChanged();
        }

        /**
         * A queryTypeId of "22" selects the video row layout; every other id uses the standard
         * row. Both layouts must contain every view id the holder looks up.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (queryTypeId.equals("22")) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_media_search_result_line_video,
                                null);
            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_media_search_result_line,
                                null);
            }
            return new SearchResultViewHolder(v);
        }

        /**
         * Loads an artist's round thumbnail. It prefers the artist image chosen from the item's
         * images, falls back to getImageUrl, and shows the default artist drawable when both are
         * empty.
         */
        public void loadArtwork(SearchResultViewHolder holder, MediaItem mediaItem) {

            String adUnitUrl = AdUnitResolver.getImageSizeKey(2, "");
            String url = AdUnitResolver.getArtistImageUrl(mediaItem.getImages());
            String resultUrl = "";

            if (!TextUtils.isEmpty(url)) {
                resultUrl = url;
            } else {
                resultUrl = mediaItem.getImageUrl();
            }

            if (resultUrl != null && resultUrl.length() > 0) {
                ImageLoader.getInstance(getActivity()).loadBitmap(resultUrl, new ImageLoader.ImageLoadCallback2() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Holders are recycled, so a bitmap that arrives after the row was rebound
                        // to another item is dropped. The check compares the container's item tag
                        // with the item this load was started for.
                        if (holder.container.getTag(R.id.view_tag_object) != mediaItem)
                            return;
                        try {
                            // crop to a centred square
                            if (bitmap.getWidth() < bitmap.getHeight()) {
                                // Crops to a centred square before rounding. Example: 200x300
                                // starts at y = (300 - 200) / 2 = 50 and takes 200x200; 300x200
                                // starts at x = 50. Square bitmaps are left as they are.
                                bitmap = Bitmap.createBitmap(bitmap, 0,
                                        (bitmap.getHeight() - bitmap.getWidth()) / 2,
                                        bitmap.getWidth(), bitmap.getWidth());
                            } else if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0,
                                        bitmap.getHeight(), bitmap.getHeight());
                            }
                            holder.thumbnail.setBackgroundResource(0);
                            holder.thumbnail.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, getActivity()));
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }

                    // Same recycled-row check, then the default artist drawable is shown as the
                    // background.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable2) {
                        if (holder.container.getTag(R.id.view_tag_object) != mediaItem)
                            return;
                        holder.thumbnail.setImageBitmap(null);
                        holder.thumbnail.setBackgroundResource(R.drawable.ic_artist_default);
                    }
                });
            } else {
                ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.thumbnail, R.drawable.ic_artist_default);
            }
        }

        /**
         * Loads a square thumbnail for tracks, albums, playlists and videos, and for artists when
         * called. Artists use the artist image URL. Videos take image index 1 and others index 0
         * at the cached density. getImageUrl is the fallback, and the type's default drawable
         * shows when no URL is found or loading throws.
         */
        public void loadMediaImage(SearchResultViewHolder holder, MediaItem mediaItem) {
            String imageUrl = "";

            int errorDrawableResId = R.drawable.background_home_tile_album_default;
            if (mediaItem.getMediaType() == MediaType.VIDEO) {
                errorDrawableResId = R.drawable.background_home_tile_video_default_small;
            } else {
                errorDrawableResId = R.drawable.background_home_tile_album_default;
            }

            try {

                if ((mediaItem.getMediaType() == MediaType.ARTIST) || (mediaItem.getMediaType() == MediaType.ARTIST_OLD)) {
                    String adUnitUrl = AdUnitResolver.getImageSizeKey(2, "");
                    String url = AdUnitResolver.getArtistImageUrl(mediaItem.getImages());

                    if (!TextUtils.isEmpty(url)) {
                        imageUrl = url;
                    }
                } else {
                    if (mediaItem.getMediaType() == MediaType.VIDEO) {
                        String[] urls = AdUnitResolver.getImageUrls(mediaItem.getImages(), 1, DataManager.getCachedDensity());
                        if (urls != null && urls.length > 0) {
                            imageUrl = urls[0];
                        }
                    } else {
                        int position = 0;
                        String[] urls = AdUnitResolver.getImageUrls(mediaItem.getImages(), position, DataManager.getCachedDensity());
                        if (urls != null && urls.length > 0) {
                            imageUrl = urls[0];
                        }
                    }
                }

                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = mediaItem.getImageUrl();
                }

                if (imageUrl != null && imageUrl.length() > 0) {
                    // The previous image and background are cleared first, so a recycled row does
                    // not show the old item while loading.
                    holder.thumbnail.setImageBitmap(null);
                    holder.thumbnail.setBackgroundResource(0);
                    if (mediaItem.getMediaType() == MediaType.VIDEO) {
                        ImageLoader.getInstance(getActivity()).loadVideoImage(null, imageUrl, holder.thumbnail, errorDrawableResId, null);
                    } else {
                        ImageLoader.getInstance(getActivity()).loadImage(null, imageUrl, holder.thumbnail, errorDrawableResId);
                    }
                } else {
                    ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.thumbnail, errorDrawableResId);
                }
            } catch (Exception ee) {
                AppLogger.reportException(ee);
                ImageLoader.getInstance(getActivity()).loadImage(null, null, holder.thumbnail, errorDrawableResId);
            } catch (Error e) {
                // errors while loading the image are ignored
            }
        }

        /**
         * Fills one recycled row. Every visibility is reset at the start, since holders keep the
         * state of the item they showed before. The container gets the item and position tags that
         * onClick reads. The subtitle and image come from the item's type, and the English or
         * localized subtitle view is chosen from preferences.
         */
        public void bindItem(int position, final SearchResultViewHolder holder) {
            AppLogger.logInfo("MainSearchResult", "Search Adapter Start");
            holder.adImage.setTag(R.string.key_placement, null);
            holder.container.setOnClickListener(this);
            holder.playButton.setOnClickListener(this);
            holder.playButton.setVisibility(View.GONE);
            holder.adImage.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.GONE);
            holder.rightButtons.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.cacheProgressBar.setVisibility(View.VISIBLE);


            // Reads the shared list directly, so position must be below mediaItems.size().
            // refreshItemCount keeps itemCount in step with it.
            MediaItem mediaItem = mediaItems.get(position);
            if (AppUtils2.isArtistItem(mediaItem)) {
                holder.moreButton.setOnClickListener(null);
                holder.moreButton.setVisibility(View.GONE);

            } else {
                holder.moreButton.setOnClickListener(this);
                holder.moreButton.setVisibility(View.VISIBLE);
            }


            holder.container.setTag(R.id.view_tag_object, mediaItem);
            try {
                holder.container.setTag(R.id.view_tag_position, position);
            } catch (Exception ex) {
                AppLogger.reportException(ex);
            }

            AppLogger.logNotice("Search Result :::::::::::::: " + queryType + " :::::::: " + position + " :::::::: " + mediaItem.getTitle());
            holder.topText.setText(mediaItem.getTitle());

            if (mediaItem.getMediaType() == MediaType.TRACK) {
                try {
                    // Example: album "Hits" and singers "A, B" give "Hits | A, B". With no album
                    // the text starts with " | A, B", and with no singers it is just "Hits".
                    String text = "";
                    if (!TextUtils.isEmpty(mediaItem.getAlbumName()))
                        text = mediaItem.getAlbumName();
                    if (!TextUtils.isEmpty(mediaItem.getSingers()))
                        text += " | " + mediaItem.getSingers();
                    holder.typeAndName.setText(text);
                    holder.typeAndNameEnglish.setText(text);
                    loadMediaImage(holder, mediaItem);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                try {
                    String text = "";
                    if (!TextUtils.isEmpty(mediaItem.getSubtitle()))
                        text = mediaItem.getSubtitle();
                    if (!TextUtils.isEmpty(mediaItem.getYear()))
                        text += " | " + mediaItem.getYear();
                    holder.typeAndName.setText(text);
                    holder.typeAndNameEnglish.setText(text);
                    loadMediaImage(holder, mediaItem);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                try {
                    // Example: 12 tracks give "12 " followed by playlistLabel.
                    String text = mediaItem.getTrackCount() + " " + playlistLabel;
                    holder.typeAndName.setText(text);
                    holder.typeAndNameEnglish.setText(text);
                    loadMediaImage(holder, mediaItem);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else if (AppUtils2.isArtistItem(mediaItem)) {
                // Artist rows set songLabel but hide both subtitle views, and the preference check
                // below skips them so they stay hidden.
                try {
                    holder.typeAndName.setText(songLabel);
                    holder.typeAndNameEnglish.setText(songLabel);
                    holder.typeAndName.setVisibility(View.GONE);
                    holder.typeAndNameEnglish.setVisibility(View.GONE);
                    loadArtwork(holder, mediaItem);

                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            } else if (mediaItem.getMediaType() == MediaType.VIDEO) {
                try {
                    holder.typeAndName.setText(mediaItem.getAlbumName() == null ? "" : mediaItem.getAlbumName());
                    holder.typeAndNameEnglish.setText(mediaItem.getAlbumName() == null ? "" : mediaItem.getAlbumName());
                    loadMediaImage(holder, mediaItem);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }

            if (!AppUtils2.isArtistItem(mediaItem)) {
                if (dataManager.getPreferences().isEnglishTextEnabled()) {
                    holder.typeAndNameEnglish.setVisibility(View.VISIBLE);
                    holder.typeAndName.setVisibility(View.GONE);
                } else {
                    holder.typeAndNameEnglish.setVisibility(View.GONE);
                    holder.typeAndName.setVisibility(View.VISIBLE);
                }
            }

            // The cache progress bar is shown at the reset above but always ends hidden for search
            // rows.
            holder.cacheProgressBar.setVisibility(View.GONE);
            AppLogger.logInfo("MainSearchResult", "Search Adapter End");
        }

        /**
         * Binds the row and, when it is the last one, asks for the next page. Exceptions are
         * reported so a bad item does not crash the list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof SearchResultViewHolder) {
                    bindItem(position, ((SearchResultViewHolder) holder));
                    int count = getItemCount();
                    // Example: with 30 rows, --count makes 29, so binding position 29 calls
                    // requestMoreIfNeeded. The decrement only affects the local copy, not
                    // itemCount.
                    if ((count > 0) && (position == --count)) {
                        requestMoreIfNeeded();
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

        }
    }
}
