/*
 * Shows a paged grid of listing items for one home bucket, described by a HomeListingContent
 * passed in the fragment arguments. onCreate sets up the host's toolbar and drawer. onCreateView
 * inflates the layout, obtains DataManager and calls initializeComponents, which builds the grid
 * and requests page one. Replies arrive in onStart(int), onSuccess and onFailure, which advance
 * currentPage, append items, end paging or swap in a no-content message. For genre and browse
 * buckets, onCreateView pushes a source onto SourceManager and onDestroyView pops it, so the two
 * must stay paired.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.CampaignsManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.campaigns.DFPPlacementType;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.adapters.DataNotFoundAdapter;
import com.ixtania.myplay.activity.ui.adapters.PlaylistListingAdapter;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ItemSpacingDecoration;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment listing playlists for one home bucket in a grid. It loads pages through DataManager and
 * reports back through ResponseListener, where only request id 200405 is handled.
 */
public class CategoryPlaylistListingFragment extends BackHandledFragment implements ResponseListener {

    private static final String TAG = "VideoAlbumFragment";
    /**
     * Argument key for a serialized HomeListingContent; without it initializeComponents builds no
     * list and sends no request.
     */
    public static final String EXTRA_HOME_LISTING_DATA = "EXTRA_HOME_LISTING_DATA";
    public String title;
    private View rootView;
    private Activity activity;
    private ProgressBar pbMoreList;
    private DataManager mDataManager;
    private RecyclerView rvMoreList;
    boolean isNeedToClose = true;
    private BucketItemClickListener bucketItemClickListener;
    private PlaylistListingAdapter moreListBucketAdapter;
    /**
     * Count of pages received so far. Each request asks for currentPage + 1, so numbering starts
     * at 1. Zero also means nothing has loaded yet, which decides whether the progress bar shows
     * and whether an empty reply shows the no-content message.
     */
    private int currentPage = 0;
    /**
     * isMoreDataLoading stops loadMoreData from sending a request while one is in flight.
     * needToLoadMoreData turns false once a page comes back empty, null or failed, and stays false
     * until onCreateView resets it.
     */
    private boolean isMoreDataLoading = false, needToLoadMoreData = true;
    private HomeListingContent homeListingData;
    private ItemSpacingDecoration gridSpacingItemDecoration;
    /**
     * These start as empty strings, so the equals calls in onCreateView and onDestroyView still
     * work when no arguments were given.
     */
    private String contentTypeId = "", contentValue = "";
    /**
     * Copied onto every item of each page received in onSuccess.
     */
    private String bucketname = "";


    /**
     * Sets up the ad slot and the grid, then sends the first page request. The ad container starts
     * hidden and is shown and filled only when Logger.enableDFPAd allows it. The grid has two
     * columns, or three for "artist" listings, with spacing from content_padding. The list part
     * runs only when the arguments carry EXTRA_HOME_LISTING_DATA. mDataManager must already be set
     * when this is called.
     */
    private void initializeComponents() {
        pbMoreList = (ProgressBar) rootView.findViewById(R.id.pbMoreList);
        RelativeLayout rl_more_bucket_ad = (RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad);
        rl_more_bucket_ad.setVisibility(View.GONE);
        if (Logger.enableDFPAd(getActivity())) {
            rl_more_bucket_ad.setVisibility(View.VISIBLE);
            CampaignsManager.getInstance(activity).setAndGetPlacementSize(getActivity(), rl_more_bucket_ad, DFPPlacementType.PlacementName.Category_Playlist_Listing);
        }
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_HOME_LISTING_DATA)) {
            homeListingData = (HomeListingContent) bundle.getSerializable(EXTRA_HOME_LISTING_DATA);
            title = homeListingData.getContentTitle();
            contentTypeId = homeListingData.getTypeid();
            rvMoreList = (RecyclerView) rootView.findViewById(R.id.rvMoreList);
            int NO_OF_CLM = 2;
            String elementName = homeListingData.getTypeid();
            // Artist listings use three columns instead of two
            if (elementName.equals("artist")) {
                NO_OF_CLM = 3;
                int i = NO_OF_CLM & 3;
            }
            // Column width is the screen width minus one content_padding gutter per column plus
            // one outer gutter, split evenly. For example, a 1080 px screen with 24 px padding and
            // 2 columns gives (1080 - 72) / 2 = 504.
            int sClmWidth = (Utils.getScreenWidth(activity) - (int) getActivity().getResources().getDimension(R.dimen.content_padding) * (NO_OF_CLM + 1)) / NO_OF_CLM;
            GridLayoutManager layoutManager = new GridLayoutManager(activity, NO_OF_CLM, LinearLayoutManager.VERTICAL, false);
            rvMoreList.setLayoutManager(layoutManager);
            int SPACE = (int) this.getResources().getDimension(R.dimen.content_padding);
            gridSpacingItemDecoration = new ItemSpacingDecoration(NO_OF_CLM, SPACE, true);
            rvMoreList.addItemDecoration(gridSpacingItemDecoration);
            // The adapter starts empty and onSuccess appends each page to it. The click listener
            // must already be set at this point, because it is handed over only here.
            moreListBucketAdapter = new PlaylistListingAdapter(this, activity, elementName, new ArrayList<HomeListingContent>(), sClmWidth);
            moreListBucketAdapter.setBucketItemClickListener(bucketItemClickListener);
            rvMoreList.setAdapter(moreListBucketAdapter);
            rvMoreList.setClipToPadding(false);
            // Posted so that updateViewPadding runs after the RecyclerView has been attached and
            // laid out.
            rvMoreList.post(new Runnable() {
                @Override
                public void run() {
                    updateViewPadding();
                }
            });
            rvMoreList.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {
                @Override
                public void onMoved(int distance) {
                    Log.i("onMoved", "onMoved:" + distance);
                }

                public void onShow() {
                }

                public void onHide() {
                }


                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(rvMoreList, newState);
                }
            });
            // Genre buckets send their genres and browse buckets send their tags as the request
            // value; any other type sends an empty string.
            if (contentTypeId.equals("genreBucketList")) {
                contentValue = homeListingData.getGenres();
            } else if (contentTypeId.equals("browseBucketList")) {
                contentValue = homeListingData.getTags();
            }
            bucketname = homeListingData.getBucket_name();
            // currentPage is still 0 here, so this asks for page 1. The listener is this fragment,
            // so the reply comes back through its ResponseListener methods.
            mDataManager.fetchGenreBucket(this, currentPage + 1, contentTypeId, contentValue);
        }
    }

    /**
     * Asks for the next page only when the adapter already holds items, at least one page has
     * arrived, paging has not ended, and no request is in flight. The in-flight flag is cleared in
     * onSuccess or onFailure.
     */
    public void loadMoreData() {
        if (moreListBucketAdapter != null && moreListBucketAdapter.getItemCount() > 0 && needToLoadMoreData && currentPage != 0) {
            if (isMoreDataLoading == false) {
                isMoreDataLoading = true;
                AppUtils2.makeToast(activity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
                mDataManager.fetchGenreBucket(this, currentPage + 1, contentTypeId, contentValue);
            }
        }


    }

    public void updateViewPadding() {
    }


    /**
     * Gives open player content the first chance to close: its fragments are removed, or the
     * content is closed if none were removed. Otherwise, when collapsedPanel1 reports false, this
     * fragment leaves by popping the back stack, or by removing itself if the stack is empty.
     * Returns true when the press was consumed. Any exception is logged and the method returns
     * false.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (((MainActivity) getActivity()).mPlayerBarFragment != null && ((MainActivity) getActivity()).mPlayerBarFragment.isContentOpened()) {
                boolean isContentRemoved = ((MainActivity) getActivity()).mPlayerBarFragment.removeAllFragments();
                if (!isContentRemoved) {
                    ((MainActivity) getActivity()).mPlayerBarFragment.closeContent();
                }
                return true;
            } else if (((MainActivity) getActivity()).mPlayerBarFragment != null && !((MainActivity) getActivity()).mPlayerBarFragment.collapsedPanel1()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    isNeedToClose = true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
                return true;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return false;
    }

    /**
     * Casts the host to MainActivity without a check, so the host must be one. When the arguments
     * hold a title, the toolbar shows it translated, and the toolbar's navigation click goes to
     * onBackPressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).lockDrawer();
        ((MainActivity) getActivity()).removeDrawerIconAndPreference();
        ((MainActivity) getActivity()).setNeedToOpenSearchActivity(false);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showViewsOnScroll();
            ((HomeActivity) getActivity()).showToolBar();
        }

        Analytics.postCrashlitycsLog(getActivity(), CategoryPlaylistListingFragment.class.getName());
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null && bundle.containsKey(EXTRA_HOME_LISTING_DATA)) {
                homeListingData = (HomeListingContent) bundle.getSerializable(EXTRA_HOME_LISTING_DATA);
                title = homeListingData.getContentTitle();
                activity = getActivity();
                if (title != null && activity != null) {
                    ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail(AppUtils2.getTranslatedText(activity, title), "");
                    ((MainActivity) getActivity()).mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                    ((MainActivity) getActivity()).setCastIconNew(false);
                }
                updateViewPadding();
            }
        } catch (Exception xe) {
            Logger.printStackTrace(xe);
        }
    }

    /**
     * Resetting currentPage and needToLoadMoreData means a recreated view starts again from page
     * one with a new empty adapter. mDataManager is assigned before initializeComponents because
     * that method sends the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentPage = 0;
        needToLoadMoreData = true;
        rootView = inflater.inflate(R.layout.fragment_more_bucket, container, false);
        activity = getActivity();
        mDataManager = DataManager.getInstance(activity);
        initializeComponents();
        // The source name is a prefix plus the lower-cased title. For example, a genre bucket
        // titled "Rock" pushes "genre_rock".
        if (contentTypeId.equals("genreBucketList")) {
            SourceManager.addSource("genre_" + title.toLowerCase());
        } else if (contentTypeId.equals("browseBucketList")) {
            SourceManager.addSource("browse_" + title.toLowerCase());
        }
        return rootView;
    }


    /**
     * Lets the adapter release its own resources, then drops the references held by the fragment.
     * After this, onSuccess returns early because the adapter is null.
     */
    @Override
    public void onDestroy() {
        mDataManager = null;
        title = null;
        rootView = null;
        activity = null;
        if (moreListBucketAdapter != null) {
            moreListBucketAdapter.onDestroy();
            moreListBucketAdapter = null;
        }
        pbMoreList = null;
        rvMoreList = null;
        bucketItemClickListener = null;
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // This pops the source pushed in onCreateView. For types other than genre and browse,
        // nothing was pushed by this fragment, so nothing is popped.
        if (contentTypeId.equals("genreBucketList") || contentTypeId.equals("browseBucketList")) {
            SourceManager.removeLastSource();
        }
        super.onDestroyView();
    }

    /**
     * A failed bucket request ends paging and hides the first-load spinner. No retry is made.
     */
    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        if (requestId == 200405) {
            isMoreDataLoading = false;
            needToLoadMoreData = false;
            if (pbMoreList != null) {
                pbMoreList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.onPageView();
    }


    /**
     * The progress bar is shown only for the first page; later pages are announced by the toast in
     * loadMoreData.
     */
    @Override
    public void onStart(int requestId) {
        try {
            if (requestId == 200405) {
                if (currentPage == 0)
                    pbMoreList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * For a non-empty page, each item is tagged with the bucket name, appended to the adapter, and
     * currentPage is incremented. For an empty page, paging ends, and on the first load the grid
     * is replaced by a single-column no-content message. A null response or any exception also
     * ends paging.
     */
    @Override
    public void onSuccess(int requestId, Map<String, Object> response) {
        if (requestId == 200405) {
            try {
                // A null adapter means onDestroy has already run, so the method returns before
                // touching any views.
                if (moreListBucketAdapter == null) {
                    return;
                }
                pbMoreList.setVisibility(View.GONE);
                BucketViewItem bucketResponse = (BucketViewItem) response.get("response");
                if (bucketResponse != null) {
                    List<HomeListingContent> listData = bucketResponse.getData();
                    if (listData != null && listData.size() > 0) {
                        for (HomeListingContent listingContent : listData) {
                            listingContent.setBucket_name(bucketname);
                        }
                        moreListBucketAdapter.updateContentList(listData);
                        currentPage++;
                    } else {
                        needToLoadMoreData = false;
                        // On the first load, the spacing decoration is removed and a
                        // LinearLayoutManager is set. This lets the DataNotFoundAdapter message
                        // span the full width instead of sitting in a grid cell.
                        if (currentPage == 0) {
                            DataNotFoundAdapter dataNotFoundAdapter = new DataNotFoundAdapter(getString(R.string.result_no_content));
                            rvMoreList.removeItemDecoration(gridSpacingItemDecoration);
                            rvMoreList.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvMoreList.setAdapter(dataNotFoundAdapter);
                        }
                    }
                } else {
                    needToLoadMoreData = false;
                }
            } catch (Exception ex) {
                needToLoadMoreData = false;
                ex.printStackTrace();
            }
            // Cleared whatever the outcome, so loadMoreData can send again while
            // needToLoadMoreData is still true.
            isMoreDataLoading = false;
        }
    }


    /**
     * Re-checks whether ads are enabled after a subscription change. The slot is filled only when
     * it has no children, so an existing ad view is not added twice. When ads are disabled, the
     * slot is emptied and hidden.
     */
    @Override
    protected void onUserSubscriptionChange() {
        super.onUserSubscriptionChange();
        RelativeLayout rl_more_bucket_ad = (RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad);
        rl_more_bucket_ad.setVisibility(View.GONE);
        if (Logger.enableDFPAd(getActivity())) {
            rl_more_bucket_ad.setVisibility(View.VISIBLE);
            if (rl_more_bucket_ad.getChildCount() == 0)
                CampaignsManager.getInstance(activity).setAndGetPlacementSize(getActivity(), rl_more_bucket_ad, DFPPlacementType.PlacementName.Category_Playlist_Listing);
        } else {
            rl_more_bucket_ad.removeAllViews();
            rl_more_bucket_ad.setVisibility(View.GONE);
        }


    }

    /**
     * Must be called before onCreateView, because initializeComponents hands the listener to the
     * adapter only once, when the adapter is created.
     */
    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }

    /**
     * Applies the translated title and the back-navigation handler again, as onCreate does, then
     * refreshes the main toolbar through AppUtils2.
     */
    public void setTitle(boolean isBrowseLayout, boolean setAdapter) {
        ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail(AppUtils2.getTranslatedText(activity, title), "");
        ((MainActivity) getActivity()).mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        AppUtils2.updateMainToolbar(getActivity());
        updateViewPadding();
    }

    /**
     * Gives grid items insets by column. The first column gets content_padding on the left and
     * half the space on the right, the last column gets the reverse, and middle columns get half
     * the space on each side. Every single-span item also gets the full space on top, and items
     * spanning more than one column get no inset. For example, with space 16 and 3 columns, the
     * middle item gets 8 on the left, 8 on the right and 16 on top.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space, noOfClm;

        public SpaceItemDecoration(int space, int noOfClm) {
            this.space = space;
            this.noOfClm = noOfClm;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // We can supply forced insets for each item view here in the Rect
            int position = parent.getChildAdapterPosition(view);
            // This cast requires the RecyclerView to use a GridLayoutManager, since the span size
            // and span index come from its layout params.
            GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            Logger.s("SpaceItemDecoration :::::::::::: " + position + " ::: " + param.getSpanSize() + " ::: " + param.getSpanIndex());
            if (param.getSpanSize() == 1) {
                if (param.getSpanIndex() == 0) {
                    outRect.left = (int) CategoryPlaylistListingFragment.this.getActivity().getResources().getDimension(
                            R.dimen.content_padding);
                    outRect.top = space;
                    outRect.right = space / 2;
                } else if (param.getSpanIndex() == noOfClm - 1) {
                    outRect.right = (int) CategoryPlaylistListingFragment.this.getActivity().getResources().getDimension(
                            R.dimen.content_padding);
                    outRect.top = space;
                    outRect.left = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.top = space;
                    outRect.right = space / 2;
                }
            }

        }
    }


}
