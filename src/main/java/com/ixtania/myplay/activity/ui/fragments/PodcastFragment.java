/*
 * Shows podcast listing sections, fetched page by page through DataManager, in a RecyclerView with
 * pull-to-refresh, a retry button, a themed background and a custom toolbar. onCreateView builds
 * listingCallback, resets the paging fields and asks for page 1. The callback keeps only certain
 * section types, appends them to the shared items list, builds the adapter on page 1 or updates it
 * on later pages, and advances pageNumber. Further pages are requested through loadNextPage, and
 * this fragment is registered as the adapter's load-more listener. currentPage, pageNumber and
 * canLoadMore are shared by the callback, onRefresh and loadNextPage, and together they decide
 * what is requested and which views show.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.homelisting.HomeSectionsAdapter;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.AppTheme;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.GsonProvider;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.ScreenStateHelper;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PodcastFragment extends HomeListingFragment implements SwipeRefreshLayout.OnRefreshListener,
        HomeSectionsAdapter.LoadMoreListener {
    /**
     * Inflated layout. The response callbacks look up the list, error and progress views through
     * it.
     */
    private View rootView;

    private DataManager contentManager;
    private HomeSectionsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreateView and reused by loadNextPage, onRefresh and the retry button. It is
     * null until the first view is created.
     */
    private ResponseListener listingCallback;
    private ProgressBar progressBar;

    /**
     * Sections gathered across pages. The adapter is given this same list, and a reply for page 1
     * replaces it.
     */
    private List<Object> items;
    public Toolbar toolbar;

    /**
     * Registers this fragment for pull-to-refresh. The colour and distance calls are inside a try
     * block, so a failure there is logged and view setup goes on.
     */
    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        try {
            swipeRefreshLayout.setColorScheme(
                    android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light, android.R.color.holo_red_light);
            swipeRefreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Highest page number reported by a successful reply. A value of 0 means nothing has loaded
     * yet. That gates the progress bar, the error panel and the first-load visibility changes.
     */
    private int currentPage = 0;
    private String trackingName = null;

    /**
     * Sends a screen view only when trackingName holds text. While it is null or empty, nothing is
     * sent.
     */
    private void trackPageView() {
        if (!TextUtils.isEmpty(trackingName)) {
            AnalyticsTracker.trackScreen(trackingName);
        }
    }

    /**
     * Next page to request. It starts at 1 and is raised by one after each reply that carries
     * sections.
     */
    private int pageNumber = 1;
    /**
     * Taken from the reply's total page count, or currentPage + 1 if reading it throws.
     */
    private int totalPages;
    /**
     * Cleared when a reply has no section list or an empty one, which makes loadNextPage do
     * nothing. onRefresh and onCreateView set it back to true.
     */
    private boolean canLoadMore = true;

    /**
     * Handed to each adapter built for page 1, so it must be set before that reply arrives to
     * reach the adapter.
     */
    private ContentListener homeCallback;

    /**
     * Parses the stored theme JSON into an AppTheme and loads its dark or light image, depending
     * on the dark-mode preference. The placeholder drawable follows the same preference. With no
     * stored theme, the image is hidden.
     */
    private void loadThemeBackground(View view) {
        ImageView img_theme = (ImageView) view.findViewById(R.id.img_theme);

        String themeString = contentManager.getPreferences().getAppTheme();
        if (!TextUtils.isEmpty(themeString)) {
            AppTheme appTheme = GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_TYPE).fromJson(themeString, AppTheme.class);
            String url = contentManager.getPreferences().isDarkMode() ? appTheme.getDarkImageUrl() : appTheme.getLightImageUrl();
            ImageLoader.getInstance(getActivity()).loadImage(null, url, img_theme,
                    UserPreferences.getInstance(getActivity()).isDarkMode()?R.drawable.bg_home_default_dark:R.drawable.bg_home_default, ImageLoader.DEFAULT_TAG);
            img_theme.setVisibility(View.VISIBLE);
        } else {
            img_theme.setVisibility(View.GONE);
        }

    }

    /**
     * Requires the host to be a MainActivity because of the casts. The title is blanked so that
     * only the custom header text shows. The navigation icon routes to onBackPressed. The themed
     * or default styling is chosen by whether a theme string is stored.
     */
    private void setupToolbar() {
        ((MainActivity) getActivity()).prepareFragmentToolbar();


        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        LanguageTextView header = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView header_sub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        header.setText(getString(R.string.home_section_podcast));
        header_sub.setVisibility(View.GONE);

        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        final View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        toolbar.setNavigationOnClickListener(backClick);

        if (!TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getAppTheme())) {
            Utils.applyThemedToolbar(getActivity(), toolbar);
        } else {
            Utils.applyDefaultToolbar(getActivity(), toolbar);
        }

        ((MainActivity) getActivity()).setActionBarToolbar(toolbar);
        trackPageView();
    }

    /**
     * Does nothing once canLoadMore is false. The toast appears only for pages after the first.
     * For example, after a page 1 reply with three sections, pageNumber is 2, so this call shows
     * the toast and requests page 2.
     */
    public void loadNextPage() {
        if (canLoadMore) {
            if (pageNumber != 1) {
                Utils.makeToast(getActivity(), getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
            }
            contentManager.loadPodcastListing(listingCallback, pageNumber);
        }

    }

    public void setHomeCallback(ContentListener homeCallback) {
        this.homeCallback = homeCallback;
    }

    /**
     * Restarts paging from page 1. currentPage goes back to 0, so the reply rebuilds the adapter
     * and runs the first-load view changes again.
     */
    @Override
    public void onRefresh() {
        currentPage = 0;
        if (contentManager != null) {
            pageNumber = 1;
            canLoadMore = true;
            contentManager.loadPodcastListing(listingCallback, 1);
        }
        // The spinner is stopped after a fixed 1000 ms, whether or not the reply has arrived. If
        // contentManager is null, stopping the spinner is the only effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    /**
     * The host must be a MainActivity for the casts below. Bottom-navigation calls run only when
     * the host is a HomeActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainActivity) getActivity()).onSectionOpened();
        ((MainActivity) getActivity()).updateNavigationState();
        ((MainActivity) getActivity()).setNavigationVisible(false);

        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBottomNavigation();
            ((HomeActivity) getActivity()).refreshBottomNavigation();
        }
        currentPage = 0;
        // Uses the application context, so the manager does not hold on to this activity.
        contentManager = DataManager.getInstance(getActivity().getApplicationContext());

        // Keep this fragment instance across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_playlist, container,
                false);
        // Marks the podcast screen active. onDestroyView clears the flag and ends the analytics
        // screen started on the next line.
        IxtaniaMusicApp.getInstance().setPodcastScreenActive(true);
        AnalyticsTracker.onScreenStart("Podcast_Landing_Screen");
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipeRefreshLayout_listView);
        // Places the refresh spinner's end position two action-bar heights from the top.
        swipeRefreshLayout.setProgressViewOffset(false, 0, Utils.getActionBarHeight(getActivity()) * 2);
        setupSwipeRefresh(swipeRefreshLayout);

        View btn_retry = rootView.findViewById(R.id.connection_error_empty_view_button_retry);

        // Requests page 1 with the same callback. The error panel holding this button appears only
        // while currentPage is 0, and a failed first load never raises pageNumber, so the reply
        // rebuilds the list from scratch.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentManager.loadPodcastListing(listingCallback, 1);
            }
        });

        listingCallback = new ResponseListener() {

            @Override
            public void onSuccess(int responseCode, Map<String, Object> data) {
                // Hides the spinner for every successful reply, whatever its response code.
                progressBar.setVisibility(View.GONE);

                switch (responseCode) {

                    case 200465:
                        HomeListingResponse homeListingResponse = (HomeListingResponse) data.get("response");
                        if (homeListingResponse != null) {
                            List<HomeListingData> homeListingData = homeListingResponse.getData();
                            // Pages are appended to one shared list. A reply for page 1 starts a
                            // new list, so a refresh does not add page 1 again after the existing
                            // entries.
                            if (items == null || pageNumber == 1) {
                                items = new ArrayList<>();
                            }
                            if (homeListingData != null) {

                                for (int i = 0; i < homeListingData.size(); i++) {
                                    // Case-insensitive type filter. Types
                                    // "podcastCategoriesBucket" and "109" are kept, and each of
                                    // their contents gets the section's bucket name. Type "110" is
                                    // kept unchanged. Every other type is dropped.
                                    if (homeListingData.get(i).getType().equalsIgnoreCase("podcastCategoriesBucket") || homeListingData.get(i).getType().equalsIgnoreCase("109")) {
                                        items.add(homeListingData.get(i));
                                        for (HomeListingContent content : homeListingData.get(i).getItems()) {
                                            content.setBucketName(homeListingData.get(i).getBucketName());
                                        }
                                    } else if (homeListingData.get(i).getType().equalsIgnoreCase("110")) {
                                        homeListingData.get(i).getItems();
                                        items.add(homeListingData.get(i));
                                    }
                                }

                                try {
                                    totalPages = homeListingResponse.getTotalPages();
                                } catch (Exception e) {
                                    Logger.printStackTrace(e);
                                    // Fallback when the count cannot be read. For example, with
                                    // currentPage at 0 it becomes 1.
                                    totalPages = currentPage + 1;
                                }

                                // Page 1 gets a fresh layout manager and adapter over items. Later
                                // pages pass the grown list to the existing adapter and redraw all
                                // rows.
                                if (pageNumber == 1) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(
                                            getContext());
                                    recyclerView.setLayoutManager(layoutManager);
                                    adapter = new HomeSectionsAdapter(PodcastFragment.this,
                                            getActivity(), items, contentManager.getPreferences()
                                            .getListingStyle());
                                    adapter.setHomeCallback(homeCallback);
                                    recyclerView.setAdapter(adapter);
                                    adapter.setLoadMoreListener(PodcastFragment.this);
                                    // Shows the list and hides the error panel only for the first
                                    // load since view creation or refresh, when currentPage is
                                    // still 0.
                                    if (currentPage == 0) {
                                        rootView.findViewById(R.id.recyclerView)
                                                .setVisibility(View.VISIBLE);
                                        rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                                        if (getActivity() instanceof HomeActivity) {
                                            ((HomeActivity) getActivity()).onHomeContentLoaded();
                                        }
                                    }
                                } else {
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                }
                                // Example: a page 2 reply with four sections sets pageNumber to 3.
                                // If page 3 then comes back empty, canLoadMore becomes false and
                                // loadNextPage stops requesting.
                                if (homeListingData.size() > 0 && canLoadMore) {
                                    pageNumber++;
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }
                            } else {
                                canLoadMore = false;
                            }
                            // The reply's "page_number" entry is unboxed as an int. currentPage
                            // only grows, so an older page arriving late cannot lower it.
                            if ((int) data.get("page_number") > currentPage) {
                                currentPage = (int) data.get("page_number");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int responseCode, ApiClient.ErrorType errorType,
                                  String message) {

                // Only response code 200418 is handled, and only before anything has loaded. A
                // failure on a later page leaves the current list in place.
                switch (responseCode) {
                    case 200418:
                        if (currentPage == 0) {
                            progressBar.setVisibility(View.GONE);
                            rootView.findViewById(R.id.recyclerView)
                                    .setVisibility(View.GONE);
                            rootView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                            TextView text_error = (TextView) rootView.findViewById(R.id.text_error);
                            // A server application error gets its own message. Every other error
                            // type is shown as a connectivity problem.
                            if (errorType == ApiClient.ErrorType.INTERNAL_SERVER_APPLICATION_ERROR)
                                text_error.setText(getActivity().getString(R.string.application_error_msg_403));
                            else
                                text_error.setText(getActivity().getString(R.string.application_error_no_connectivity));
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onStart(int responseCode) {
                // Shows the spinner and hides the error panel only for the first load. Requests
                // for later pages rely on loadNextPage's toast instead.
                switch (responseCode) {
                    case 200465:
                        if (currentPage == 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        // Assigned before the request below, because the callbacks use progressBar.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Runs on every view creation. Paging restarts from page 1 so the new view gets its own
        // layout manager and adapter, even though the instance is retained.
        currentPage = 0;
        pageNumber = 1;
        canLoadMore = true;
        loadNextPage();
        // Lets rows scroll into the bottom padding. The padding is applied after 500 ms using
        // Utils.getBottomPadding.
        recyclerView.setClipToPadding(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(), Utils.getBottomPadding(getContext()));
            }
        }, 500);
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true, "Podcast_Category") {

            // Remembers the previous first visible position. This stops the refresh below from
            // repeating while the position stays at 1.
            int lastFirstVisibleItem = -1;

            @Override
            public void onMoved(int totalItemCount) {
                try {
                    // Exceptions in this block are caught and printed, so a scroll event never
                    // stops scrolling.
                    int lastItem = ((LinearLayoutManager) recyclerView
                            .getLayoutManager()).findFirstVisibleItemPosition();

                    Logger.d("firstVisibleItem", "firstVisibleItem :::::::: " + lastItem + "");
                    // Refreshes the visible rows once, when the first visible position becomes 1
                    // after having been something else.
                    if (lastItem == 1) {
                        if (lastFirstVisibleItem != lastItem) {
                            Logger.d("firstVisibleItem", "firstVisibleItem :::::::: " + "Refresh" + "");
                            if (adapter != null)
                                adapter.refreshVisibleItems();
                        }
                    }
                    lastFirstVisibleItem = lastItem;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hiding and showing the bottom navigation go through the static HomeActivity instance
            // and are skipped while it is null.
            @Override
            public void onHide() {
                if (HomeActivity.instance != null)
                    HomeActivity.instance.hideBottomNavigation();
            }

            @Override
            public void onShow() {
                if (HomeActivity.instance != null)
                    HomeActivity.instance.showBottomNavigation();
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Theme and toolbar are set up after the first request is sent. setupToolbar also sends
        // the page view.
        loadThemeBackground(rootView);
        setupToolbar();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        AnalyticsTracker.onScreenEnd();
        IxtaniaMusicApp.getInstance().setPodcastScreenActive(false);
        super.onDestroyView();
    }

    /**
     * Refreshes visible rows on resume. The adapter exists only after a page 1 reply, so nothing
     * happens before that.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.refreshVisibleItems();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        ScreenStateHelper.onFragmentStarted();
    }

    /**
     * An expanded player bar is collapsed first; while it is animating, the press is still
     * consumed but nothing else is done. Otherwise, when no overlay is open, the back stack is
     * popped or, if it is empty, this fragment is removed. It returns false when the player bar is
     * null, an overlay is open, or an exception is logged.
     */
    @Override
    public boolean onBackPressed() {

        try {
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar.isAnimating())
                    ((MainActivity) getActivity()).playerBar.collapse();
                return true;
            } else if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isOverlayOpen()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    beginTransaction.remove(PodcastFragment.this);
                    beginTransaction.commit();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return false;
    }

    /**
     * Only delegates to the parent class.
     */
    @Override
    protected void onFragmentReady() {
        super.onFragmentReady();
    }
}
