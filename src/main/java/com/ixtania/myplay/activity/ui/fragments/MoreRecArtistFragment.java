/*
 * Shows a three-column grid of artists that is filled page by page, 30 items per request, through
 * DataManager.fetchStationsPage, and lets the user follow or unfollow each artist. The fragment is
 * the ResponseListener for every request: onStart(int) shows the progress bar for the first page,
 * and onSuccess/onFailure append items, advance currentPage or stop paging through the flags
 * isMoreDataLoading and needToLoadMoreData. Follow taps come back from the adapter into
 * clickedOnArtistFollow, go to DataManager.followArtist, and return as result types 200414 and
 * 200417. Those results update the tile, show a toast and send a local favorite-state broadcast.
 * onCreate must run before onCreateView, because it sets the toolbar and the activity reference
 * that the views and requests use.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistFollow;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.adapters.MyMusicArtistBucketAdapter;
import com.ixtania.myplay.activity.ui.listeners.BucketItemClickListener;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.AppboyAnalytics;
import com.ixtania.myplay.activity.util.CMSDK;
import com.ixtania.myplay.activity.util.ItemSpacingDecoration;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen "more artists" list hosted by MainActivity; it acts both as the network callback and
 * as the adapter's follow-click listener, so every result for this screen comes back into
 * onSuccess.
 */
public class MoreRecArtistFragment extends BackHandledFragment implements ResponseListener, MyMusicArtistBucketAdapter.ArtistFollowClicked {
    private View rootView;
    private Activity activity;
    private ProgressBar pbMoreList;
    private RecyclerView rvMoreList;
    private BucketItemClickListener bucketItemClickListener;
    public String title;
    /**
     * Set back to true when onBackPressed pops the back stack.
     */
    boolean isNeedToClose = true;
    private MyMusicArtistBucketAdapter moreListBucketAdapter;
    private LocalBroadcastManager mLocalBroadcastManager;
    private DataManager mDataManager;
    /**
     * Number of pages loaded so far; the next request always asks for currentPage + 1, so 0 means
     * nothing has loaded yet and the first call fetches page 1.
     */
    private int currentPage = 0;
    /**
     * True while a next-page request is in flight; it stops loadMoreData from sending the same
     * page twice.
     */
    private boolean isMoreDataLoading = false;
    /**
     * Cleared once a page comes back empty or fails, after which loadMoreData never requests again
     * until onCreateView resets it.
     */
    private boolean needToLoadMoreData = true;
    private String bucketId = "";

    @Override
    public void onSuccess(int type, Map<String, Object> response) {
        // Result type of the paged artist request; onFailure and onStart(int) compare against the
        // same value.
        int PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS = 200456;
        if (type == PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS) {
            // After onDestroy the adapter is null, so a late page result is dropped and the
            // progress bar is left as it is.
            if (moreListBucketAdapter == null)
                return;

            List<MediaItem> mediaItems = new ArrayList<MediaItem>();
            try {
                // A missing key yields null, and a wrong type is caught and logged while the empty
                // list is kept; both then end paging in the else branch below.
                mediaItems = (List<MediaItem>) response.get("result_key_profile_favorite_media_items");
            }catch (Exception ex){
                Logger.printStackTrace(ex);
            }

            if (mediaItems != null && mediaItems.size() > 0) {
                moreListBucketAdapter.updateContentList(mediaItems);
                // Only a non-empty page advances the counter, e.g. the first page of 30 takes
                // currentPage from 0 to 1, so the next loadMoreData asks for page 2.
                currentPage++;
            } else {
                // An empty or absent page is taken as the end of the list.
                needToLoadMoreData = false;
            }
            // Cleared in both branches so a later scroll can trigger the next request.
            isMoreDataLoading = false;
        } else if (type == 200414) {
            try {

                // The follow request carries the artist and its adapter position back in the
                // response map, so the correct tile can be redrawn without searching the list.
                ArtistFollow artistFollow = (ArtistFollow) response.get("key_follow");
                String operation = (String) response.get("key_operation");
                MediaItem artist = (MediaItem) response.get("key_media_item");
                int position = (Integer) response.get("key_position");
                // Only code 200 counts as success; a null result or any other code reverts the
                // tile and shows the save-error toast. Any exception from the casts or the adapter
                // is caught and logged below.
                if (artistFollow != null && artistFollow.getCode() == 200) {
                    artist.setUserFav(true);
                    moreListBucketAdapter.updateArtistItem(artist, position);
                    AppboyAnalytics.addFavoriteEvent(getActivity(), AppboyAnalytics.PARA_FAVOURITED, artist.getMediaType(), null, artist);
                    Utils.makeText(getActivity(), getResources().getString(R.string.follow_artist_toast), Toast.LENGTH_LONG).show();
                    // Tells other screens listening on the local broadcast manager that this
                    // artist's favorite state changed; the same item goes in both the media-item
                    // and artist extras, and the count is sent as 0.
                    Intent intent = new Intent("action_media_item__favorite_state_changed");
                    Bundle extras = new Bundle();
                    extras.putSerializable("extra_media_item", artist);
                    extras.putSerializable("extra_media_item_artist", artist);
                    extras.putBoolean("extra_media_item_favorite_is_favorite", true);
                    extras.putInt("extra_media_item_favorite_count", 0);
                    intent.putExtras(extras);

                    mLocalBroadcastManager.sendBroadcast(intent);
                    // Badge checks run only on a successful follow, not on an unfollow.
                    mDataManager.checkBadgesAlert("" + artist.getId(), "ondemandradio", "favorite", this);
                    HashMap<String, String> profileAttr = new HashMap<>();
                    profileAttr.put("artist_name", artist.getTitle());
                    CMSDK.reportAppEvent("follow_artist", profileAttr);
                } else {
                    // Failed follow: the favorite flag is put back to false and the tile redrawn,
                    // so the button shows the server state again.
                    artist.setUserFav(false);
                    moreListBucketAdapter.updateArtistItem(artist, position);
                    Utils.makeText(getActivity(), getResources().getString(R.string.follow_error_saving), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                Logger.printStackTrace(ex);
            }
            // The adapter list is saved only while exactly one page has loaded, so follow state
            // changes after further pages are not persisted here.
            if (currentPage == 1)
                updateRecArtistResponseFromList();

        } else if (type == 200417) {
            try {
                ArtistFollow artistFollow = (ArtistFollow) response.get("key_follow");
                String operation = (String) response.get("key_operation");
                MediaItem artist = (MediaItem) response.get("key_media_item");
                int position = (Integer) response.get("key_position");
                // Successful unfollow mirrors the follow branch, but removes the analytics
                // attribute and broadcasts with is-favorite false.
                if (artistFollow != null && artistFollow.getCode() == 200) {
                    artist.setUserFav(false);
                    moreListBucketAdapter.updateArtistItem(artist, position);
                    AppboyAnalytics.removeFavoriteAttribute(getActivity(), AppboyAnalytics.PARA_FAVOURITED, artist.getMediaType(), null, artist);
                    Utils.makeText(getActivity(), getResources().getString(R.string.unfollow_artist_toast), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("action_media_item__favorite_state_changed");
                    Bundle extras = new Bundle();
                    extras.putSerializable("extra_media_item", artist);
                    extras.putSerializable("extra_media_item_artist", artist);
                    extras.putBoolean("extra_media_item_favorite_is_favorite", false);
                    extras.putInt("extra_media_item_favorite_count", 0);
                    intent.putExtras(extras);
                    mLocalBroadcastManager.sendBroadcast(intent);
                } else {
                    // Failed unfollow restores the favorite flag to true.
                    artist.setUserFav(true);
                    moreListBucketAdapter.updateArtistItem(artist, position);
                    Utils.makeText(getActivity(), getResources().getString(R.string.follow_error_removing), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                Logger.printStackTrace(ex);
            }
            if (currentPage == 1)
                updateRecArtistResponseFromList();
        }

        // Runs for every result type, including follow results, so the bar is hidden whichever
        // request finished.
        if (pbMoreList != null) {
            pbMoreList.setVisibility(View.GONE);
        }
    }
    /**
     * Copies the adapter's current artists into a new list and hands it to
     * MyMusicFragment.saveTracks.
     */
    private void updateRecArtistResponseFromList() {
        if(moreListBucketAdapter != null){
            ArrayList<MediaItem> tempList = new ArrayList<>(moreListBucketAdapter.getArtistList());
            MyMusicFragment.saveTracks(activity,tempList);
        }
    }

    @Override
    public void onFailure(int type, ApiClient.ErrorType errorType, String errorMessage) {
        final int PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS = 200456;
        // on a service error, stop loading further pages
        if (type == PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS) {
            isMoreDataLoading = false;
            // Unlike an empty page, this also fires for the first page, leaving the grid empty
            // with no further requests.
            needToLoadMoreData = false;
            if (pbMoreList != null) {
                pbMoreList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.onPageView();
    }

    @Override
    public void onStart(int type) {
        try {
            final int PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS = 200456;

            if (type == PARAM_RESULT_ARTIST_FAVORITE_MEDIA_ITEMS) {
                // Later pages rely on the "fetching more" toast from loadMoreData instead of the
                // progress bar.
                if (currentPage == 0) {
                    // note : if current page == 0 then it's initial loading
                    pbMoreList.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    protected void onUserSubscriptionChange() {
        super.onUserSubscriptionChange();
        // Re-evaluates ad eligibility after the subscription changes: the container is hidden
        // first, then shown and filled only if DFP ads are enabled.
        RelativeLayout rlAdContainer = (RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad);
        rlAdContainer.setVisibility(View.GONE);
        if (Logger.enableDFPAd(getActivity())) {
            rlAdContainer.setVisibility(View.VISIBLE);
            // An existing banner is kept, so a repeat subscription change does not request a
            // second placement.
            if (rlAdContainer.getChildCount() == 0)
                CampaignsManager.getInstance(activity).setAndGetPlacementSize(getActivity(), rlAdContainer, DFPPlacementType.PlacementName.More_Bucket_View_Top_Banner);
        } else {
            // When ads are disabled the loaded banner is removed as well as hidden.
            rlAdContainer.removeAllViews();
            rlAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * It initializing the class variables and UI elements .
     */
    private void initializeComponents() {
        pbMoreList = (ProgressBar) rootView.findViewById(R.id.pbMoreList);

        // Same ad rule as onUserSubscriptionChange, but without the child-count check, since the
        // container is freshly inflated.
        RelativeLayout rlAdContainer = (RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad);
        rlAdContainer.setVisibility(View.GONE);
        if (Logger.enableDFPAd(getActivity())) {
            rlAdContainer.setVisibility(View.VISIBLE);
            CampaignsManager.getInstance(activity).setAndGetPlacementSize(getActivity(), rlAdContainer, DFPPlacementType.PlacementName.More_Bucket_View_Top_Banner);
        }

        rvMoreList = (RecyclerView) rootView.findViewById(R.id.rvMoreList);

        int padding = (int) getActivity().getResources().getDimension(R.dimen.content_padding);
        // The width left after four paddings is split over three tiles, e.g. a 1080 px screen with
        // 16 px padding gives 1016 / 3 = 338 px per tile, with integer division dropping the
        // remainder.
        int displayWidth = (Utils.getScreenWidth(activity) - (4 * padding));
        int tileWidth = displayWidth / 3;
        GridLayoutManager gridLayoutManager;
        int span = 3, spacing = (int) getResources().getDimension(R.dimen.content_padding);

        // Three spans with orientation 1, which is RecyclerView.VERTICAL, not reversed.
        gridLayoutManager = new GridLayoutManager(activity, span, 1, false);
        rvMoreList.setLayoutManager(gridLayoutManager);
        rvMoreList.addItemDecoration(new ItemSpacingDecoration(span, spacing, true));

        // The adapter starts empty and is filled only by onSuccess; this fragment is passed both
        // in the constructor and through setArtistFollowClicked.
        moreListBucketAdapter = new MyMusicArtistBucketAdapter(activity, new ArrayList<MediaItem>(), tileWidth,this);
        moreListBucketAdapter.setArtistFollowClicked(this);
        rvMoreList.setAdapter(moreListBucketAdapter);
        rvMoreList.setClipToPadding(false);
        // Posted so that updateViewPadding runs after the RecyclerView has been laid out.
        rvMoreList.post(new Runnable() {
            @Override
            public void run() {
                updateViewPadding();
            }
        });
        String appendSourceStr = "music_more";
        // A non-empty title turns spaces into underscores for the scroll listener's source tag,
        // e.g. "Top Artists" gives "Bucket_More_Top_Artists".
        if (TextUtils.isEmpty(title) == false)
            appendSourceStr = "Bucket_More_" + title.replaceAll(" ", "_");

        // The hide, show and move callbacks do nothing except logging the distance; only the base
        // class's scroll-state handling is kept.
        rvMoreList.addOnScrollListener(new EndlessScrollListener(getActivity(), true, appendSourceStr) {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onMoved(int dist) {
                Log.i("onMoved", "onMoved:" + dist);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes rvMoreList instead of the recyclerView argument; both refer to the same
                // list here.
                super.onScrollStateChanged(rvMoreList, newState);
            }
        });

        // The first page request is sent as soon as the views exist; this needs mDataManager,
        // which onCreateView sets before calling this method.
        mDataManager.fetchStationsPage(this, currentPage + 1, 30);
    }

    public void loadMoreData() {
        // A next page is requested only after the first page has landed (currentPage not 0,
        // adapter not empty), while more data is expected and no request is pending.
        if (moreListBucketAdapter != null && moreListBucketAdapter.getItemCount() > 0 && needToLoadMoreData && currentPage != 0 && !isMoreDataLoading) {
            isMoreDataLoading = true;
            Utils.makeText(activity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
            mDataManager.fetchStationsPage(this, currentPage + 1, 30);
        }
    }

    /**
     * Currently applies no padding changes.
     */
    public void updateViewPadding() {
    }

    @Override
    public boolean onBackPressed() {

        try {
            // An open player content panel takes the back press first: its fragments are removed,
            // or the content is closed if nothing was removed.
            if (((MainActivity) getActivity()).mPlayerBarFragment != null && ((MainActivity) getActivity()).mPlayerBarFragment.isContentOpened()) {
                if (((MainActivity) getActivity()).mPlayerBarFragment.removeAllFragments() == false) {
                    ((MainActivity) getActivity()).mPlayerBarFragment.closeContent();
                }
                return true;
            } else if (((MainActivity) getActivity()).mPlayerBarFragment != null && ((MainActivity) getActivity()).mPlayerBarFragment.collapsedPanel1() == false) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    isNeedToClose = true;
                    return true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                    return true;
                }
            }

        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        }
        // Reached when no branch handled the press or the activity cast failed, so the host
        // applies its default back behavior.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide navigation drawer
        ((MainActivity) getActivity()).lockDrawer();
        ((MainActivity) getActivity()).removeDrawerIconAndPreference();
        ((MainActivity) getActivity()).setNeedToOpenSearchActivity(false);
        // Home screens also get their scroll-hidden views and toolbar shown again.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showViewsOnScroll();
            ((HomeActivity) getActivity()).showToolBar();
        }
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Analytics.postCrashlitycsLog(getActivity(), MoreRecArtistFragment.class.getName());

        try {
            // The title is fixed here before onCreateView, so the scroll-listener source tag is
            // built from this value.
            title = "Artist";
            activity = getActivity();
            if (title != null) {
                if (activity != null) {
                    // The local variable hides the field and holds the translated title shown on
                    // the toolbar.
                    String title = Utils.getMultilanguageText(activity, this.title);


                    ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail(Utils.getMultilanguageTextLayOut(activity, title), "");
                    ((MainActivity) getActivity()).mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                    ((MainActivity) getActivity()).setCastIconNew(false);
                }
            }
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The paging state is reset on each view creation, so a recreated view starts again from
        // page 1 with an empty adapter.
        currentPage = 0;
        isMoreDataLoading = false;
        needToLoadMoreData = true;
        rootView = inflater.inflate(R.layout.fragment_more_rec_artist, container, false);
        activity = getActivity();
        mDataManager = DataManager.getInstance(activity);
        // Must come after mDataManager is set, because initializeComponents sends the first
        // request.
        initializeComponents();
        // The pushed source is popped in onDestroyView, keeping the source stack balanced with
        // each view's lifetime.
        SourceManager.addSource("music_more");

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Dropping these references means late callbacks meet null fields; the paging branch
        // returns early on a null adapter, and the follow branches catch and log the resulting
        // exception.
        mDataManager = null;
        mLocalBroadcastManager = null;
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
        SourceManager.removeLastSource();
        super.onDestroyView();
    }

    /**
     * Restores the toolbar title, the back-click handler and the toolbar color; the two boolean
     * parameters are not read.
     */
    public void setTitle(boolean resetData, boolean openHome) {
        String title = Utils.getMultilanguageText(activity, this.title);
        ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail(Utils.getMultilanguageTextLayOut(activity, title), "");
        ((MainActivity) getActivity()).mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Utils.setToolbarColor(((MainActivity) getActivity()));
        updateViewPadding();
    }

    public void setBucketItemClickListener(BucketItemClickListener bucketItemClickListener) {
        this.bucketItemClickListener = bucketItemClickListener;
    }

    @Override
    public void clickedOnArtistFollow(MediaItem artist, int position) {
        // The request operation follows the item's current favorite flag: "set" when it is true
        // and "del" otherwise, so the adapter is expected to flip the flag before calling back.
        if (artist.getUserFav()) {
            mDataManager.followArtist(artist, position, "set", this);
        } else {
            mDataManager.followArtist(artist, position, "del", this);
        }
    }
}
