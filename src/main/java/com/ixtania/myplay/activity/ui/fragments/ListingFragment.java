/*
 * Shows a vertical list of video bucket items that grows page by page. The listing comes from the
 * arguments: onCreate reads it along with the section and the recommended flag, and onCreateView
 * resets paging and calls initViews, which builds the adapter and asks for page 1 through
 * fetchGenreItems or fetchHomeSection depending on that flag. Replies arrive through the
 * ResponseListener methods under request code 200457 or 200405, each read from its own response
 * type, tagged with bucket name and source, and appended; loadMore repeats the request for page +
 * 1. Without listing data in the arguments no adapter is built and no request is sent.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter8;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListingFragment extends BaseFragment implements ResponseListener {

    /**
     * The fragment's own toolbar from its layout, handed to MainActivity in initToolbar.
     */
    public Toolbar toolbar;
    /**
     * Taken from the listing data, or, if that is empty, from the first page result; it sets the
     * toolbar header and the source label.
     */
    public String title;
    private View rootView;
    private Activity activity;
    private DataManager apiManager;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private HomeListingAdapter8 bucketAdapter;
    /**
     * Pages already added; requests ask for page + 1, so 0 means none has arrived and loadMore and
     * onStart(int) both check for it.
     */
    private int page = 0;
    /**
     * Set by loadMore and cleared by every result or failure of either listing request, so at most
     * one extra page is fetched at a time.
     */
    private boolean isLoading = false;
    /**
     * Turns false after an empty page, a parse error or a failed request. onCreateView resets it
     * together with page.
     */
    private boolean hasMore = true;
    /**
     * Handed to the adapter in initViews, so setListener has to be called before the view is
     * created to take effect.
     */
    private ContentListener listener;
    private HomeListingData listingData;
    /**
     * Listing id that loadMore passes to fetchHomeSection; initViews passes listingData.getId(),
     * the same value.
     */
    private String sectionId = "";
    /**
     * Replaced from EXTRA_HOME_LISTING_SECTION when listing data is present, otherwise it stays
     * "video".
     */
    private String section = "video";
    /**
     * True when the listing type is "video_pl"; it picks the playlist source tags for each item in
     * onSuccess.
     */
    boolean isPlaylist = false;
    /**
     * Read in onCreate from EXTRA_IS_FROM_RECOMMENDED, so it is set before initViews decides which
     * fetch to use.
     */
    private boolean fromRecommended = false;


    public ListingFragment() {
        // Required empty public constructor
    }

    /**
     * Needs rootView, activity and apiManager from onCreateView. It reads the arguments again, as
     * onCreate did, and also takes sectionId here.
     */
    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbMoreList);
        ((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);

        Bundle bundle = getArguments();

        // Without listing data, recyclerView and bucketAdapter stay null and no request goes out,
        // so loadMore does nothing for this view.
        if (bundle != null && bundle.containsKey("EXTRA_HOME_LISTING_DATA")) {
            listingData = (HomeListingData) bundle.getSerializable("EXTRA_HOME_LISTING_DATA");
            section = (String) bundle.getSerializable("EXTRA_HOME_LISTING_SECTION");
            title = listingData.getTitle();
            sectionId = listingData.getId();

            recyclerView = (RecyclerView) rootView.findViewById(R.id.rvMoreList);


            isPlaylist = listingData.getType().equals("video_pl");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Built with the listing type and an empty list; items only come in through onSuccess.
            bucketAdapter = new HomeListingAdapter8(ListingFragment.this, activity, listingData.getType(), new ArrayList<HomeListingContent>());
            bucketAdapter.setClickListener(listener);
            recyclerView.setAdapter(bucketAdapter);
            recyclerView.setClipToPadding(false);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onListReady();
                }
            });

            // For example, a title "New Videos" gives "Bucket_More_New_Videos", and an empty title
            // gives "video_more".
            String source = TextUtils.isEmpty(title) ? "video_more" : "Bucket_More_" + title.replaceAll(" ", "_");

            recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true, source) {
                @Override
                public void onShown() {
                }

                @Override
                public void onOffsetChanged(int offset) {
                    String msg = "onMoved:" + offset;
                }

                @Override
                public void onHidden() {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(ListingFragment.this.recyclerView, newState);
                }
            });

            // Recommended listings page through genre items by source id and source type, 10 per
            // page; other listings ask for the home section by id and section, with no page size
            // given.
            if (fromRecommended)
                apiManager.fetchGenreItems(ListingFragment.this, listingData.getSourceId(), page + 1, 10, listingData.getSourceType());
            else
                apiManager.fetchHomeSection(ListingFragment.this, page + 1, listingData.getId(), section);
        }
    }

    /**
     * Hides the activity's action bar and uses the fragment's own toolbar instead, with the title
     * shown and the sub-header hidden. onSuccess calls it again once a title is taken from a
     * response.
     */
    private void initToolbar() {
        ((MainActivity) getActivity()).hideActionBar();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        LanguageTextView txtTitle = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView txtArtist = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        txtTitle.setText(title);
        txtArtist.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        AppUtils2.styleToolbar(getActivity(), toolbar);
        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * Empty hook, run when a missing title is filled in from a response.
     */
    public void onDataLoaded(boolean fromCache, boolean isForceRefresh) {
    }

    public void onListReady() {
    }

    /**
     * Same gate as in the artist grid: first page arrived, list not empty, hasMore holds, nothing
     * pending. With page at 1 it asks for page 2 by the same route initViews chose.
     */
    public void loadMore() {
        if (bucketAdapter != null && bucketAdapter.getItemCount() > 0 && hasMore && page != 0 && !isLoading) {
            isLoading = true;
            AppUtils2.makeToast(activity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
            if (fromRecommended)
                apiManager.fetchGenreItems(ListingFragment.this, listingData.getSourceId(), page + 1, 10, listingData.getSourceType());
            else
                apiManager.fetchHomeSection(ListingFragment.this, page + 1, sectionId, section);
        }
    }

    /**
     * The host must be a MainActivity: the calls at the top cast without a check and sit outside
     * the try block. Title and back-button setup happen only when listing data is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).onInnerScreenCreated();
        ((MainActivity) getActivity()).refreshActionBar();
        ((MainActivity) getActivity()).setMenuItemsVisible(false);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).onInnerScreenOpened();
            ((HomeActivity) getActivity()).refreshInnerScreenState();
        }
        AnalyticsTracker.onScreenCreated(getActivity(), ListingFragment.class.getName());
        try {
            Bundle bundle = getArguments();

            if (bundle != null && bundle.containsKey("EXTRA_HOME_LISTING_DATA")) {
                listingData = (HomeListingData) bundle.getSerializable("EXTRA_HOME_LISTING_DATA");
                section = (String) bundle.getSerializable("EXTRA_HOME_LISTING_SECTION");
                title = listingData.getTitle();
                activity = getActivity();
                if (title != null && activity != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    AppUtils2.loadLocalizedText(activity, title);
                    mainActivity.setActionBarTitle(AppUtils2.getLocalizedText(activity, title), "");
                    ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleBack();
                        }
                    });
                    ((MainActivity) getActivity()).setDrawerIndicatorEnabled(false);
                }

                onListReady();
            }

            // An absent key leaves fromRecommended false, so fetchHomeSection is used.
            if (bundle != null && bundle.containsKey("EXTRA_IS_FROM_RECOMMENDED"))
                fromRecommended = bundle.getBoolean("EXTRA_IS_FROM_RECOMMENDED", false);

        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paging restarts for each new view, so the new adapter fills again from page 1.
        page = 0;
        isLoading = false;
        hasMore = true;
        rootView = inflater.inflate(R.layout.fragment_more_video_bucket, container, false);
        activity = getActivity();
        apiManager = DataManager.getInstance(activity);

        initViews();
        // Uses the title that initViews has just set; onDestroyView pops this label with
        // removeLastSource.
        SourceManager.addSource(TextUtils.isEmpty(title) ? "video_more" : "Bucket_More_" + title.replaceAll(" ", "_"));
        // Runs after initViews so the header shows the listing title.
        initToolbar();

        return rootView;
    }

    /**
     * Drops the references the fragment holds; a result arriving afterwards finds bucketAdapter
     * null and returns early in onSuccess.
     */
    @Override
    public void onDestroy() {
        apiManager = null;
        title = null;
        rootView = null;
        activity = null;
        if (bucketAdapter != null)
            bucketAdapter.clearData();
        bucketAdapter = null;
        progressBar = null;
        recyclerView = null;
        listener = null;

        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        super.onDestroyView();
    }

    /**
     * A failure of either listing request ends paging for this view until onCreateView resets it.
     */
    @Override
    public void onFailure(int requestCode, ApiClient.ErrorType errorType, String error) {
        if (requestCode == 200457 ||
                requestCode == 200405) {
            isLoading = false;
            hasMore = false;
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.onScreenStarted();
    }

    /**
     * The spinner shows only for the first page of either listing request; later pages rely on the
     * toast in loadMore.
     */
    @Override
    public void onStart(int requestCode) {
        try {
            if (requestCode == 200457 && page == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (requestCode == 200405 && page == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * The two branches differ only in how the response is read: 200457 uses the first entry of a
     * HomeListingResponse, and 200405 a BucketViewItem. Any other code is ignored.
     */
    @Override
    public void onSuccess(int requestCode, Map<String, Object> dataMap) {

        if (requestCode == 200457) {
            try {
                if (bucketAdapter == null) {
                    return;
                }
                // The spinner is hidden before parsing, so it also goes away when parsing fails.
                progressBar.setVisibility(View.GONE);
                HomeListingResponse response = (HomeListingResponse) dataMap.get("response");
                if (response != null) {
                    // A listing without a title takes one from the response, then runs the hook
                    // and rebuilds the toolbar header.
                    if (TextUtils.isEmpty(title)) {
                        title = response.getData().get(0).getTitle();
                        onDataLoaded(false, false);
                        initToolbar();
                    }

                    // An empty data list makes get(0) throw; the catch below then ends paging.
                    List<HomeListingContent> data = response.getData().get(0).getContents();
                    if (data != null && data.size() > 0) {
                        // Each item gets the bucket name plus source tags: "video_playlist" and
                        // video_playlist_more for playlists, "video_more" and video_bucket_more
                        // otherwise.
                        for (HomeListingContent homeItem : data) {
                            homeItem.setBucketName(response.getData().get(0).getTitle());
                            if (isPlaylist) {
                                homeItem.setPageSource(PageSource.video_playlist_more.toString());
                                homeItem.setSource("video_playlist");
                            } else {
                                homeItem.setSource("video_more");
                                homeItem.setPageSource(PageSource.video_bucket_more.toString());
                            }
                        }

                        bucketAdapter.addItems(data);
                        page++;
                    } else {
                        hasMore = false;
                    }
                } else {
                    hasMore = false;
                }
            } catch (Exception e) {
                // Any exception while reading the response ends paging; the stack trace is only
                // printed.
                hasMore = false;
                e.printStackTrace();
            }
            // Cleared after every outcome of this branch, including an error.
            isLoading = false;
        } else if (requestCode == 200405) {
            try {
                if (bucketAdapter == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                BucketViewItem response = (BucketViewItem) dataMap.get("response");
                if (response != null) {

                    // Same title rule as above, but the title comes from the BucketViewItem
                    // itself.
                    if (TextUtils.isEmpty(title)) {
                        title = response.getTitle();
                        onDataLoaded(false, false);
                        initToolbar();
                    }

                    List<HomeListingContent> data = response.getContents();
                    if (data != null && data.size() > 0) {
                        for (HomeListingContent homeItem : data) {
                            homeItem.setBucketName(response.getTitle());
                            if (isPlaylist) {
                                homeItem.setPageSource(PageSource.video_playlist_more.toString());
                                homeItem.setSource("video_playlist");
                            } else {
                                homeItem.setSource("video_more");
                                homeItem.setPageSource(PageSource.video_bucket_more.toString());
                            }
                        }

                        bucketAdapter.addItems(data);
                        page++;
                    } else {
                        hasMore = false;
                    }
                } else {
                    hasMore = false;
                }
            } catch (Exception e) {
                hasMore = false;
                e.printStackTrace();
            }
            // Cleared after every outcome of this branch, including an error.
            isLoading = false;
        }
    }

    /**
     * Same back handling as the artist grid: an expanded player bar takes the press first;
     * otherwise, if the player bar exists and shows no overlay, the back stack is popped or this
     * fragment removed. It returns false when there is no player bar, when the overlay is visible,
     * or after an exception.
     */
    @Override
    public boolean handleBack() {
        try {
            if (null != ((MainActivity) getActivity()).playerBar
                    && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar.handleBackPress())
                    ((MainActivity) getActivity()).playerBar.collapse();
                return true;
            } else if (null != ((MainActivity) getActivity()).playerBar
                    && !((MainActivity) getActivity()).playerBar.isOverlayVisible()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    FragmentTransaction mFT = getActivity().getSupportFragmentManager().beginTransaction();
                    mFT.remove(this);
                    mFT.commit();
                }
                return true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        return false;
    }

    /**
     * Hides the ad container again after the base behavior; it reads rootView, which onDestroy
     * clears.
     */
    @Override
    protected void hideAd() {
        super.hideAd();
        ((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);
    }

}
