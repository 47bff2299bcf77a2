/*
 * Shows artists in a three-column grid and lets the user follow or unfollow each one. onCreateView
 * resets paging and calls initViews, which builds the grid and asks DataManager for page 1 with
 * this fragment as listener. Replies come back through onStart, onSuccess and onFailure, told
 * apart by request code: 200456 carries a page of artists, and the code handles 200414 as a follow
 * result and 200417 as an unfollow result. Page results are appended and move page forward, and
 * loadMore then asks for page + 1. Follow changes start in onFollowChanged and are confirmed or
 * reverted in onSuccess and onFailure, and confirmed ones are broadcast locally.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistFollow;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.ArtistListAdapter;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.ItemSpacingDecoration;
import com.ixtania.myplay.activity.network.request.StationsRequest;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of artists loaded page by page, 30 per request. Each item's follow state is changed through
 * onFollowChanged and settled in onSuccess or onFailure.
 */
public class ArtistListingFragment extends BaseFragment implements ResponseListener, ArtistListAdapter.ArtistFollowListener {

    /**
     * Set to "Artist" in onCreate before any view exists, then used for the localized action bar
     * title and for the scroll listener's source label; onDestroy clears it.
     */
    public String sectionName;
    private View rootView;
    private Activity activity;
    private DataManager apiManager;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ArtistListAdapter bucketAdapter;
    /**
     * Counts pages already added, not the next one: requests ask for page + 1, and it only grows
     * when a page result holds items. So 0 means nothing has arrived yet, which loadMore and
     * onStart(int) both check.
     */
    private int page = 0;
    /**
     * Set by loadMore before a further page request and cleared by every page result or page
     * failure, so at most one extra page is fetched at a time. The first request from initViews
     * does not set it.
     */
    private boolean isLoading = false;
    /**
     * Turns false after an empty page or a failed page request. onCreateView resets it together
     * with page.
     */
    private boolean hasMore = true;
    /**
     * Created in onCreate and used by onSuccess to send the app-local follow state broadcasts;
     * cleared in onDestroy.
     */
    private LocalBroadcastManager broadcastManager;
    /** The item and position of the last follow or unfollow sent, put back if that request fails. */
    private MediaItem followItem;
    /**
     * Adapter position of followItem, passed back to updateItem when a failed request is reverted.
     */
    private int followPosition;


    public ArtistListingFragment() {
        // Required empty public constructor
    }

    /**
     * Needs rootView, activity and apiManager, which onCreateView sets just before calling it. The
     * adapter is created before the first page request goes out, because onSuccess drops page
     * results while bucketAdapter is null.
     */
    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbMoreList);
        // Hide ad container
        ((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvMoreList);

        // Item size: screen width minus the paddings, shared by three columns
        int image_w_h = (AppUtils2.getScreenWidth(activity) - (4 * (int) getActivity().getResources().getDimension(R.dimen.content_padding))) / 3;
        // Worked example for the size above: a 1080 px screen with a 12 px content_padding gives
        // (1080 - 4 * 12) / 3 = 344 px per item. This column count has to stay equal to the 3 in
        // that division.
        int gridSpanCount = 3;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, gridSpanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        int mItemOffset = (int) getResources().getDimension(R.dimen.content_padding);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(gridSpanCount, mItemOffset, true));
        // The adapter receives this fragment and then has it set again as follow listener, so
        // follow taps reach onFollowChanged.
        bucketAdapter = new ArtistListAdapter(activity, new ArrayList<MediaItem>(), image_w_h, ArtistListingFragment.this);
        bucketAdapter.setFollowListener(this);
        recyclerView.setAdapter(bucketAdapter);
        recyclerView.setClipToPadding(false);
        // Posted so onListReady runs on a later pass of the main thread, after the adapter and
        // layout manager above are in place.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onListReady();
            }
        });

        // Because onCreate sets sectionName to "Artist", this gives "Bucket_More_Artist";
        // "music_more" applies only to an empty or null name. Spaces become underscores, so "Top
        // Artists" would give "Bucket_More_Top_Artists".
        String source = TextUtils.isEmpty(sectionName) ? "music_more" : "Bucket_More_" + sectionName.replaceAll(" ", "_");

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
                // The listener is attached only to this fragment's list, so the field and the
                // parameter name the same view here.
                super.onScrollStateChanged(ArtistListingFragment.this.recyclerView, newState);
            }

        });
        // page is 0 at this point, so this asks for page 1 with 30 items. onStart(int) shows the
        // progress bar for it and onSuccess hides it.
        apiManager.fetchStationsPage(ArtistListingFragment.this, page + 1, 30);

    }

    /**
     * Copies the adapter's current items into a new list and hands it to
     * StationsRequest.saveArtistsResponse, so the saved list carries the follow flags just
     * changed. onSuccess calls it only while page is 1, when the adapter holds just the first
     * page.
     */
    private void updateFavorites() {
        if (bucketAdapter != null) {
            ArrayList<MediaItem> currentData = new ArrayList<>(bucketAdapter.getItems());
            StationsRequest.saveArtistsResponse(activity, currentData);
        }
    }

    @Override
    public void onFollowChanged(MediaItem mediaItem, int position) {
        // isFollowed already holds the state the user picked. "set" goes out when it is now
        // followed, "del" otherwise. Both results come back through onSuccess, a failed request
        // through onFailure.
        followItem = mediaItem;
        followPosition = position;
        if (mediaItem.isFollowed()) {
            apiManager.followArtist(mediaItem, position, "set", ArtistListingFragment.this);
        } else {
            apiManager.followArtist(mediaItem, position, "del", ArtistListingFragment.this);
        }
    }

    /**
     * Repeats the title and back-button setup from onCreate, then styles the toolbar and calls
     * onListReady. It casts getActivity() to MainActivity, so the host must be one.
     */
    public void refreshHeader(boolean fromCache, boolean isForceRefresh) {
        MainActivity mainActivity = (MainActivity) getActivity();
        AppUtils2.loadLocalizedText(activity, sectionName);
        mainActivity.setActionBarTitle(AppUtils2.getLocalizedText(activity, sectionName), "");
        ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        AppUtils2.applyToolbarStyle((MainActivity) getActivity());
        onListReady();
    }

    /**
     * Empty hook, run once the list is first posted and again from refreshHeader.
     */
    public void onListReady() {
    }

    /**
     * Sends the next page request only when the first page has arrived (page != 0), the list is
     * not empty, hasMore holds and no page request is pending. With page at 2 it asks for page 3
     * of 30, and a toast tells the user more is coming.
     */
    public void loadMore() {
        if (bucketAdapter != null && bucketAdapter.getItemCount() > 0 && hasMore && page != 0 && !isLoading) {
            isLoading = true;
            AppUtils2.makeToast(activity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
            apiManager.fetchStationsPage(ArtistListingFragment.this, page + 1, 30);
        }
    }

    /**
     * Runs before onCreateView, so sectionName and activity are set by the time initViews reads
     * them. The host must be a MainActivity: the calls at the top cast without a check and sit
     * outside the try block.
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
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        AnalyticsTracker.onScreenCreated(getActivity(), ArtistListingFragment.class.getName());
        // Errors while setting the title and back button are reported and do not stop creation.
        try {
            sectionName = "Artist";
            activity = getActivity();
            // sectionName was just set, so only a null activity skips the title and back-button
            // setup.
            if (sectionName != null && activity != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                AppUtils2.loadLocalizedText(activity, sectionName);
                mainActivity.setActionBarTitle(AppUtils2.getLocalizedText(activity, sectionName), "");
                ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBack();
                    }
                });
                ((MainActivity) getActivity()).setDrawerIndicatorEnabled(false);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paging restarts each time a view is made, for instance when the fragment comes back from
        // the back stack with a new view, so the new adapter fills again from page 1.
        page = 0;
        isLoading = false;
        hasMore = true;
        rootView = inflater.inflate(R.layout.fragment_more_rec_artist, container, false);
        activity = getActivity();
        apiManager = DataManager.getInstance(activity);
        initViews();
        // Pushes a source label that onDestroyView pops with removeLastSource, so each view
        // creation is paired with one removal.
        SourceManager.addSource("music_more");
        return rootView;
    }

    /**
     * Drops the references the fragment holds. A page result arriving afterwards finds
     * bucketAdapter null and returns early in onSuccess.
     */
    @Override
    public void onDestroy() {
        apiManager = null;
        broadcastManager = null;
        sectionName = null;
        rootView = null;
        activity = null;
        if (bucketAdapter != null) {
            bucketAdapter.clearItems();
            bucketAdapter = null;
        }
        progressBar = null;
        recyclerView = null;
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        super.onDestroyView();
    }

    @Override
    public void onFailure(int requestCode, ApiClient.ErrorType errorType, String error) {
        // Only a failed page request ends paging. A failed follow or unfollow puts the item back
        // in its earlier state, as a refused one is in onSuccess.
        if (requestCode == 200456) {
            // Clearing isLoading keeps the flag from staying set, and hasMore false stops loadMore
            // from asking again until onCreateView resets it.
            isLoading = false;
            hasMore = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else if ((requestCode == 200414 || requestCode == 200417) && bucketAdapter != null) {
            // requestCode == 200417 is true only in the unfollow case, so a failed unfollow sets
            // followed back to true and a failed follow sets it to false. followItem is the object
            // onFollowChanged stored, redrawn at followPosition.
            followItem.setFollowed(requestCode == 200417);
            bucketAdapter.updateItem(followItem, followPosition);
            // The message matches the action that failed: saving for 200414, removing for 200417.
            AppUtils2.makeToast(getActivity(), getResources().getString(requestCode == 200414
                    ? R.string.follow_error_saving : R.string.follow_error_removing), Toast.LENGTH_LONG).show();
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
     * Called as a request starts. The spinner shows only for the first page request; later pages
     * announce themselves with the toast in loadMore.
     */
    @Override
    public void onStart(int requestCode) {
        try {
            if (requestCode == 200456 && page == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Branches on requestCode; a code other than the three below only reaches the last step, which
     * hides the progress bar.
     */
    @Override
    public void onSuccess(int requestCode, Map<String, Object> dataMap) {

        if (requestCode == 200456) {
            // A page that arrives after onDestroy returns here, before the progress bar step.
            if (bucketAdapter == null) {
                return;
            }
            List<MediaItem> data = new ArrayList<MediaItem>();
            try {
                // A missing key gives null, which ends paging in the else branch below. A value
                // that fails the cast is reported and leaves data as the empty list, which also
                // ends paging.
                data = (List<MediaItem>) dataMap
                        .get("result_key_profile_favorite_media_items");
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            if (data != null && data.size() > 0) {
                bucketAdapter.addItems(data);
                // page advances only when a page added items, so the next loadMore asks for the
                // page after it.
                page++;
            } else {
                hasMore = false;
            }
            // Cleared whether or not the page had items.
            isLoading = false;
        } else if (requestCode == 200414) {
            try {
                // The reply carries its own item and position under key_media_item and
                // key_position, and these are what get updated here, not followItem.
                ArtistFollow response = (ArtistFollow) dataMap
                        .get("key_follow");
                String operation = (String) dataMap
                        .get("key_operation");
                MediaItem artistFollow = (MediaItem) dataMap
                        .get("key_media_item");
                int position = (int) dataMap
                        .get("key_position");
                // Only a response with code 200 confirms the follow; a null response or any other
                // code sets the item back to not followed.
                if (response != null && response.getCode() == 200) {

                    artistFollow.setFollowed(true);
                    bucketAdapter.updateItem(artistFollow, position);

                    AppboyEvents.logFavouritedItem(getActivity(), AppboyEvents.FAVOURITED, artistFollow.getMediaType(), null, artistFollow);
                    // The toast names the item by its title, or by its artist name when the title
                    // is empty.
                    String appendTitle = artistFollow.getTitle();
                    if (TextUtils.isEmpty(appendTitle))
                        appendTitle = artistFollow.getArtistName();

                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_artist_toast_new) + " " + appendTitle, Toast.LENGTH_LONG).show();

                    // Tells other parts of the app, through the local broadcast manager, that this
                    // item is now a favorite. The same item goes in as both media item and artist,
                    // with a count of 0.
                    Intent favouriteStateChangedIntent = new Intent("action_media_item__favorite_state_changed");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_media_item", artistFollow);
                    bundle.putSerializable("extra_media_item_artist", artistFollow);
                    bundle.putBoolean("extra_media_item_favorite_is_favorite", true);
                    bundle.putInt("extra_media_item_favorite_count", 0);
                    favouriteStateChangedIntent.putExtras(bundle);
                    broadcastManager.sendBroadcast(favouriteStateChangedIntent);

                    // Its reply also comes back to this fragment; unless its code is one of the
                    // three handled here, onSuccess only hides the progress bar for it.
                    apiManager.loginWithCredentials("" + artistFollow.getId(), "ondemandradio", "favorite", this);

                    HashMap<String, String> props = new HashMap<>();
                    props.put("artist_name", artistFollow.getArtistName());
                    ContentEventTracker.logEventWithParams("follow_artist", props);

                } else {
                    artistFollow.setFollowed(false);
                    bucketAdapter.updateItem(artistFollow, position);
                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_error_saving), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
            // With page at 1 only the first page is in the adapter, and updateFavorites saves that
            // list with the new flag; once more pages are loaded nothing is saved here.
            if (page == 1) {
                updateFavorites();
            }
        } else if (requestCode == 200417) {
            try {
                ArtistFollow response = (ArtistFollow) dataMap
                        .get("key_follow");
                String operation = (String) dataMap
                        .get("key_operation");
                MediaItem artistFollow = (MediaItem) dataMap
                        .get("key_media_item");
                int position = (int) dataMap
                        .get("key_position");
                // Same rule as for following: code 200 confirms the unfollow, and anything else
                // sets followed back to true.
                if (response != null && response.getCode() == 200) {

                    artistFollow.setFollowed(false);
                    bucketAdapter.updateItem(artistFollow, position);

                    AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.FAVOURITED, artistFollow.getMediaType(), null, artistFollow);
                    String appendTitle = artistFollow.getTitle();
                    if (TextUtils.isEmpty(appendTitle))
                        appendTitle = artistFollow.getArtistName();

                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.unfollow_artist_toast_new) + " " + appendTitle, Toast.LENGTH_LONG).show();

                    // Same broadcast as for a follow, but with the favorite flag false.
                    Intent favouriteStateChangedIntent = new Intent("action_media_item__favorite_state_changed");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_media_item", artistFollow);
                    bundle.putSerializable("extra_media_item_artist", artistFollow);
                    bundle.putBoolean("extra_media_item_favorite_is_favorite", false);
                    bundle.putInt("extra_media_item_favorite_count", 0);
                    favouriteStateChangedIntent.putExtras(bundle);
                    broadcastManager.sendBroadcast(favouriteStateChangedIntent);

                } else {
                    artistFollow.setFollowed(true);
                    bucketAdapter.updateItem(artistFollow, position);
                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.follow_error_removing), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
            if (page == 1) {
                updateFavorites();
            }
        }
        // Runs for every request code except a page result that returned early above.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when it consumed the back press. An expanded player bar comes first: it handles
     * back itself or else collapses. Otherwise, while the player bar exists and shows no overlay,
     * the top back stack entry is popped, or this fragment is removed if the stack is empty. With
     * no player bar or with an open overlay it returns false, as it does after a reported
     * exception.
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
     * Besides the base behavior, hides the same ad container that initViews hides. It reads
     * rootView, which onDestroy clears.
     */
    @Override
    protected void hideAd() {
        super.hideAd();
        ((RelativeLayout) rootView.findViewById(R.id.rl_more_bucket_ad)).setVisibility(View.GONE);
    }

}
