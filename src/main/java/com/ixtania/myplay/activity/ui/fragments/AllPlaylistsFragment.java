/*
 * Displays the combined playlist list from the shared CacheHelper and turns long-press options on
 * its rows into player, offline and navigation actions. onCreate registers this fragment as a
 * CacheHelper listener and registers a broadcast receiver for cache events. onCreateView builds
 * the RecyclerView and posts the first refreshList one second later. User-created playlists are
 * fetched page by page through DataManager.fetchPlaylistTracks, and each page is handled in
 * onSuccess according to the action code the fetch started with. Other albums and playlists go
 * through DataManager.playMedia and return in onSuccess under a different request id.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.CacheHelper;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.homelisting.ContinueListeningAdapter2;
import com.ixtania.myplay.activity.ui.homelisting.SearchResultsAdapter2;
import com.ixtania.myplay.activity.ui.listeners.EndOfListListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SubSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists the user's created, offline and favorite playlists together.
 */
public class AllPlaylistsFragment extends Fragment implements MediaItemListener, EndOfListListener, CacheHelper.Listener, ResponseListener {
    /**
     * Running count of tracks received for the playlist fetch being handled; onSuccess reloads it
     * from trackOffsets for each tracklist response, and it sets the start index of the next page.
     */
    private int trackOffset = 0;
    /**
     * Offset per running paged fetch, keyed by playlist id and action code.
     */
    private final Map<String, Integer> trackOffsets = new HashMap<>();
    /**
     * Looked up in setupRecyclerView; shown by onStart and hidden by onSuccess and onFailure, so
     * every use is null-checked.
     */
    private ProgressBar progressBar;
    /**
     * Null until refreshList first assigns it from contentManager.getPlaylists();
     * onMediaItemOptionShowDetailsSelected iterates it to build the swipeable item list.
     */
    private List<MediaItem> mediaItems;
    /**
     * Process-wide CacheHelper singleton; this fragment adds itself as a listener in onCreate,
     * removes itself in onDestroy and then drops the reference.
     */
    private CacheHelper contentManager;
    private DataManager dataManager;
    /**
     * Taken in onCreate from the hosting HomeActivity, or from HomeActivity.currentActivity
     * otherwise; stays null when neither is available.
     */
    private PlayerBarFragment playerBarFragment;
    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy; the null check
     * there keeps a single registration per fragment instance.
     */
    private CacheStateReceiver cacheReceiver;
    /**
     * Reused buffer: each tracklist response clears it and fills it with that response's page
     * only, so every player or offline call in onSuccess works on one page at a time.
     */
    List<Track> tracks = new ArrayList<Track>();
    /**
     * Main list adapter; refreshList swaps it out for a ContinueListeningAdapter2 placeholder when
     * there are no playlists and puts it back once items exist.
     */
    private SearchResultsAdapter2 adapter;
    private RecyclerView recyclerView;
    private View rootView;

    /**
     * Redraws every row of the list adapter when the host activity receives a cache-related
     * broadcast.
     */
    class CacheStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            AppLogger.logNotice("========================= cachestateupdatereceived ========" + intent.getAction());
            // The filter in onCreate registers three actions, but only cache_state_updated and
            // track_cached cause a redraw; updated_cache is only logged.
            if (intent
                    .getAction().equals("com.ixtania.myplay.activity.intent.action.cache_state_updated") || intent
                    .getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")) {
                // Any exception from the redraw, including a null adapter, is swallowed, so the
                // broadcast then has no effect.
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }


        }

    }

    /**
     * Acts only when the bar is GONE; an INVISIBLE bar is left as it is.
     */
    private void showProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh paged fetch of a user playlist: it resets both the shared offset and this
     * playlist's offset entry, then requests 20 tracks from the first position. The response comes
     * back to onSuccess, which keeps fetching further pages and applies the action to each page.
     * For example, playlist id 42 with action 2 uses the key "42_2".
     */
    private void requestPlaylistPage(PlaylistCM playlist, int action) {
        trackOffset = 0;
        trackOffsets.put(playlist.getId() + "_" + action, 0);
        // Start indices are 1-based, so offset 0 maps to start 1, just as a later offset of 20
        // maps to start 21 in onSuccess.
        dataManager.fetchPlaylistTracks(this, playlist, action, 0 + 1, 20);

    }

    /**
     * Mirror of showProgressBar: hides the bar only when it is currently VISIBLE.
     */
    private void hideProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Must run after rootView is inflated. It wires the RecyclerView with an empty
     * SearchResultsAdapter2; the real playlist rows arrive later through refreshList.
     */
    private void setupRecyclerView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.all_playlist_recycleView);
        // The scroll listener's callbacks take no action here.
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {
            @Override
            public void onMoved(int distance) {
                String message = "onMoved:" + distance;


            }

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
            }
        });
        // API level checks guard calls that older platforms lack.
        if (Build.VERSION.SDK_INT >= 9) {
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        // setBackground exists only from API 16; older devices clear the background through the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            recyclerView.setBackground(null);
        } else {
            recyclerView.setBackgroundDrawable(null);
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        // Lets rows scroll into the RecyclerView's padding instead of being clipped at it.
        recyclerView.setClipToPadding(false);


        // Starts with an empty list; rows appear only when the delayed refreshList posted in
        // onCreateView calls refreshItems.
        adapter = new SearchResultsAdapter2(new ArrayList<MediaItem>(), getActivity(), null, null, null, true, "");
        // Runs before setAdapter, so getAdapter() is still null and refreshAdapterState takes its
        // second branch. That branch gives this adapter the cached listing data, if
        // PlaylistsFragment holds a cached response.
        refreshAdapterState();
        adapter.setItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(adapter);
        adapter.setAdListener(this);
    }

    /**
     * Reloads the playlists from contentManager and picks the adapter to show. An empty result
     * installs a placeholder with the no-content message. A non-empty result either restores the
     * list adapter over the placeholder or refreshes it in place. It does nothing once onDestroy
     * has nulled contentManager, and it reports exceptions instead of throwing them.
     */
    public void refreshList() {

        try {
            if (contentManager != null) {

                mediaItems = contentManager.getPlaylists();
                if (AppUtils2.isEmpty(mediaItems)) {
                    ContinueListeningAdapter2 homeAdapter2 = new ContinueListeningAdapter2(getActivity(), getString(R.string.playlist_no_content_all));
                    recyclerView.setAdapter(homeAdapter2);
                    // Runs after the placeholder is attached, so refreshAdapterState takes its
                    // first branch and wires the click listener and cached listing data onto the
                    // placeholder.
                    refreshAdapterState();
                } else {
                    if(recyclerView.getAdapter() instanceof ContinueListeningAdapter2){
                        if(adapter!=null){
                            recyclerView.setAdapter(adapter);
                            adapter.refreshItems(mediaItems);
                        }else {
                            // Reached only when the placeholder is showing and adapter is null; it
                            // builds a new adapter holding the items and configures it through
                            // refreshAdapterState.
                            adapter = new SearchResultsAdapter2(mediaItems, getActivity(), null, null, null, false, "");
                            refreshAdapterState();
                        }
                    }else{
                        adapter.refreshItems(mediaItems);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Configures whichever adapter applies: a placeholder currently on screen gets HomeActivity as
     * its click listener and the cached listing items. Otherwise the list adapter gets
     * HomeActivity as its content listener and the listing data, but only when a cached response
     * exists. Both casts need the host to be a HomeActivity, or a ClassCastException is thrown.
     */
    public void refreshAdapterState() {
        if (recyclerView != null && recyclerView.getAdapter() != null &&
                (recyclerView.getAdapter() instanceof ContinueListeningAdapter2)) {
            ContinueListeningAdapter2 homeAdapter2 = (ContinueListeningAdapter2) recyclerView.getAdapter();
            homeAdapter2.setClickListener((HomeActivity) getActivity());
            if (PlaylistsFragment.getCachedResponse() != null) {
                homeAdapter2.setItems(PlaylistsFragment.getCachedResponse().getListingData());
            }
        } else if(adapter!=null && PlaylistsFragment.getCachedResponse()!=null){
            adapter.setContentListener((HomeActivity) getActivity());
            adapter.setListingData(PlaylistsFragment.getCachedResponse().getListingData());
        }
    }

    /**
     * catch update event and refresh data
     *
     * @param entityId
     * @param text
     */
    public void updateItemText(long entityId, String text) {
        // Linear scan by id; only the first matching row is retitled and redrawn, and later
        // duplicates are left unchanged.
        if (adapter != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i).getId() == entityId) {
                    adapter.items.get(i).setTitle(text);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced for the singletons and the
     * receiver registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentManager = CacheHelper.getInstance(getActivity());
        contentManager.addListener(this);
        dataManager = DataManager.getInstance(getActivity().getApplicationContext());
        if (playerBarFragment == null) {
            if ((getActivity()) instanceof HomeActivity) {
                playerBarFragment = ((HomeActivity) getActivity()).playerBarFragment;
            } else if (HomeActivity.currentActivity != null) {
                playerBarFragment = HomeActivity.currentActivity.playerBarFragment;
            }

        }
        // Registers on the activity, not the application, so the receiver lives only as long as
        // that activity registration, until onDestroy unregisters it.
        if (cacheReceiver == null) {
            cacheReceiver = new CacheStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");
            getActivity().registerReceiver(cacheReceiver, intentFilter);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_playlist_all, container, false);
        setupRecyclerView();
        // The Handler binds to the current (UI) thread's looper, so refreshList runs on the main
        // thread after a one-second delay, when recyclerView and adapter already exist.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, 1000);
        return rootView;
    }

    @Override
    public void onRetry() {
        // A retry simply reloads the list from contentManager.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes only this fragment from the shared CacheHelper's listeners.
        contentManager.listeners.remove(this);
        // After this, refreshList finds contentManager null and does nothing, so late delayed
        // refreshes have no effect.
        contentManager = null;
        adapter = null;
        recyclerView = null;
        if (cacheReceiver != null) {
            // requireNonNull throws a NullPointerException if the fragment is already detached
            // from its activity when onDestroy runs.
            Objects.requireNonNull(getActivity()).unregisterReceiver(cacheReceiver);
            cacheReceiver = null;
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        // Failures only hide the progress bar; no message is shown.
        hideProgressBar();

    }

    /**
     * Has three paths. A user-created playlist is saved as PlaylistCM JSON under "my_playlist" and
     * then fetched page by page with action 2, so onSuccess queues each page as it arrives. An
     * offline playlist has its tracks loaded locally and queued at once. Any other item goes to
     * DataManager.playMedia with OPTION_ADD_TO_QUEUE and is queued in onSuccess under request id
     * 200015.
     */
    @Override
    public void onMediaItemOptionAddToQueueSelected(MediaItem item, int position) {

        if (item.getItemType() == MediaItem.USER_CREATE_PLAYLIST) {

            PlaylistCM playlist = new PlaylistCM(item.getId(), item.getTitle(), ContentType.playlist);
            final Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
            String json = gson.toJson(playlist);
            AudioCacheManager2.saveMediaDetails(getActivity(), playlist.getId() + "", "my_playlist", json);

            // Action 2 is the code the tracklist branch of onSuccess treats as add-to-queue.
            requestPlaylistPage(playlist, 2);
        } else if (item.getItemType() == MediaItem.USER_OFFLINE_PLAYLIST) {

            // Fills the item with its locally stored tracks so the getTracks call below has data
            // to return.
            AppUtils2.loadOfflineTracks(item);
            if (item != null) {

                List<Track> details = item.getTracks(PageSource.my_playlist_all.toString());
                if (details != null && details.size() > 0) {

                    // Only playlist items get their tracks linked to the parent item, source page
                    // and parent title before queueing.
                    if (item.getMediaType() == MediaType.PLAYLIST) {
                        item.setTrackListData(item.getTrackListData());
                        item.setCachedDetails(null);
                        for (Track t : details) {
                            t.setParent(item);
                            t.setSourcePage("my_playlist_all");
                            t.setParentName(item.getTitle());
                        }
                    }
                    getPlayerBarFragment().addTracksToQueue(details, null, PageSource.my_playlist_all.toString());
                    // The item is stored as JSON under its id and media type after its tracks are
                    // queued.
                    AudioCacheManager2.saveMediaDetails(getActivity(), item.getId() + "", item.getMediaType().toString(),
                            JsonUtils.getInstance().getGson(JsonUtils.DEFAULT)
                            .toJson(item));
                }

            }

        } else {

            dataManager.playMedia(item, PlayerOption.OPTION_ADD_TO_QUEUE, this);
        }


    }

    /**
     * Play-next, play-now, share, show-video and view-album options take no action from this list.
     */
    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem item, int position) {

    }

    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem item, int position) {

    }

    /**
     * Removal is delegated to a sibling page held by the parent PlaylistsFragment. User-created
     * playlists go to the by-me page, and every other type goes to the favorites page. If that
     * page is not an instance of the expected class, nothing happens. A parent that is not a
     * PlaylistsFragment raises a ClassCastException, which is reported.
     */
    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem item, int position) {
        try {
            if (item.getItemType() == MediaItem.USER_CREATE_PLAYLIST) {
                PlaylistsFragment playlistAll = (PlaylistsFragment) getParentFragment();
                Fragment pageMy = playlistAll.getPageFragment(PlaylistsFragment.PAGE_BY_ME);
                if (pageMy instanceof MyPlaylistsFragment) {
                    ((MyPlaylistsFragment) pageMy).onMediaItemOptionRemoveSelected(item, position);
                }
            } else {
                PlaylistsFragment playlistAll = (PlaylistsFragment) getParentFragment();
                Fragment pageMy = playlistAll.getPageFragment(PlaylistsFragment.PAGE_FAVORITES);
                if (pageMy instanceof FavoritePlaylistsFragment) {
                    ((FavoritePlaylistsFragment) pageMy).onMediaItemOptionRemoveSelected(item, position);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * A user-created playlist is fetched page by page with action 3, so onSuccess saves each page
     * offline. Offline playlists are skipped. Other items go to playMedia with
     * OPTION_SAVE_OFFLINE, and the long-press event is logged with the album or playlist menu
     * source.
     */
    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem item, int position) {

        if (item.getItemType() == MediaItem.USER_CREATE_PLAYLIST) {
            PlaylistCM playlist = new PlaylistCM(item.getId(), item.getTitle(), ContentType.playlist);
            requestPlaylistPage(playlist, 3);
        } else if (item.getItemType() != MediaItem.USER_OFFLINE_PLAYLIST) {

            dataManager.playMedia(item, PlayerOption.OPTION_SAVE_OFFLINE, this);
            if (item.getMediaType() == MediaType.ALBUM) {
                AppUtils2.logLongPressEvent(getActivity(), LongPressMenuSource.LongPressMenuAlbum.toString(), item);
            } else {
                AppUtils2.logLongPressEvent(getActivity(), LongPressMenuSource.LongPressMenuPlaylist.toString(), item);
            }

        }
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem item, int position) {

    }

    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem item, int position) {


        // Without a connection, details open only if the playlist or media set is cached to some
        // degree; only NOT_CACHED shows the offline alert.
        if (!AppUtils2.isOnline()) {
            //Open offline only allows downloaded tracks
            CacheState mediaCacheState = CacheState.NOT_CACHED;
            if (item.getItemType() == MediaItem.USER_CREATE_PLAYLIST) {
                mediaCacheState = AudioCacheManager2.getPlaylistCacheState(getActivity(), item.getId() + "");

            } else {
                mediaCacheState = AudioCacheManager2.getMediaCacheState(getActivity(), item.getId() + "");
            }
            if (mediaCacheState == CacheState.NOT_CACHED) {
                AppUtils2.showOfflineAlert(getActivity());
                return;
            }
        }
        int currentItem = position;
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        // Builds the list of non-ad rows: rows whose title starts with the ad-unit prefix are
        // dropped, and rows with empty titles are kept. The selected item's index is recomputed
        // within that list. Example: mediaItems [A, ad, B] with B tapped at position 2 gives items
        // [A, B] and currentItem 1. Without an id match the raw position is kept.
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem mediaItem = mediaItems.get(i);
            if (TextUtils.isEmpty((mediaItem).getTitle()) || !(mediaItem).getTitle().startsWith(SearchResultsAdapter2.AD_UNIT_ID_PREFIX)) {

                items.add((mediaItems.get(i)));
                if (mediaItems.get(i).getId() == item.getId()) {
                    currentItem = items.size() - 1;
                }
            }
        }

        FragmentCallbacks browseByFragment = new FragmentCallbacks();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MEDIA_ITEM", item);
        // Created and offline playlists each set a separate flag so the details screen knows where
        // the item came from.
        if (item.getItemType() == MediaItem.USER_CREATE_PLAYLIST) {
            bundle.putBoolean("isfrom_user_playlist", true);
        } else if (item.getItemType() == MediaItem.USER_OFFLINE_PLAYLIST) {
            bundle.putBoolean("EXTRA_IS_FROM_OFFLINE", true);
        }
        // The swipeable item array and position are only passed online; offline, the details
        // screen receives just the tapped item.
        if (AppUtils2.isOnline()) {
            bundle.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", items);
            bundle.putSerializable("EXTRA_MEDIA_ITEM_POS", currentItem);
        }
        bundle.putString("flurry_source_section",
                PageSource.my_playlist_all.toString());
        browseByFragment.setArguments(bundle);

        try {
            if (!getActivity().isFinishing()) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.home_browse_by_fragmant_container, browseByFragment, "MediaDetailsActivity");
                ft.addToBackStack("MediaDetailsActivity");
                // commitAllowingStateLoss lets the transaction proceed even after the activity has
                // saved its state; the container is made visible and HomeActivity is notified
                // afterwards.
                ft.commitAllowingStateLoss();
                getActivity().findViewById(R.id.home_browse_by_fragmant_container).setVisibility(View.VISIBLE);
                HomeActivity.onMediaDetailsOpened();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem item, int position) {

    }

    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem item, int position) {

    }

    @Override
    public void onStart(int requestId) {
        // Every request started through this listener shows the progress bar.
        showProgressBar();
    }

    /**
     * Handles two request ids: 200015 carries the result of a playMedia call, and 200400 carries a
     * playlist operation whose "method" entry selects the handling. The progress bar is hidden
     * first, and any exception is reported instead of being thrown.
     */
    @Override
    public void onSuccess(int requestId, Map<String, Object> responseObjects) {
        try {
            hideProgressBar();
            switch (requestId) {

                case 200015:
                    MediaItem mediaItem = (MediaItem) responseObjects.get("response_key_media_item");
                    // Only albums and playlists are processed; other media types fall through to
                    // the break with no effect.
                    if ((mediaItem.getMediaType() == MediaType.ALBUM) || (mediaItem.getMediaType() == MediaType.PLAYLIST)) {
                        MediaSetDetails mediaSetDetails = (MediaSetDetails) responseObjects.get("response_key_media_details");
                        PlayerOption playerOption = (PlayerOption) responseObjects.get("response_key_player_option");
                        // This local list shadows the tracks field, so the paged-fetch buffer is
                        // untouched here.
                        List<Track> tracks = mediaSetDetails.getTracks(PageSource.my_playlist_all.toString());
                        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            mediaItem.setTrackListData(mediaSetDetails.getTrackListData());
                            for (Track t : tracks) {
                                t.setParent(mediaItem);
                                t.setSourcePage("my_playlist_all");
                                t.setParentName(mediaSetDetails.getTitle());
                            }
                        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                            for (Track t : tracks) {
                                t.setParent(mediaItem);
                                t.setAlbumName(mediaSetDetails.getAlbumName());
                                t.setSourcePage("my_playlist_all");
                                t.setParentName(mediaSetDetails.getTitle());

                            }
                        }
                        // Play-now, play-next and add-to-queue dispatch through the host's player
                        // bar, which needs the host to be a MainActivity. After dispatching, each
                        // saves the set details as JSON keyed by item id and media type.
                        if (playerOption == PlayerOption.OPTION_PLAY_NOW) {
                            ((MainActivity) getActivity()).playerBarFragment.playNow(tracks, null, SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT)
                                    .toJson(mediaSetDetails));
                        } else if (playerOption == PlayerOption.OPTION_PLAY_NEXT) {

                            ((MainActivity) getActivity()).playerBarFragment.playNext(tracks, SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT)
                                    .toJson(mediaSetDetails));
                        } else if (playerOption == PlayerOption.OPTION_ADD_TO_QUEUE) {
                            ((MainActivity) getActivity()).playerBarFragment.addTracksToQueue(tracks, null, SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), mediaItem.getId() + "", mediaItem.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT)
                                    .toJson(mediaSetDetails));

                        } else if (playerOption == PlayerOption.OPTION_SAVE_OFFLINE) {


                            // Saving goes ahead if at least one track is not cached. Example: with
                            // track states cached then not cached, the second track sets addacache
                            // and the loop stops. If every track is already cached, only a toast
                            // appears.
                            boolean addacache = false;
                            for (Track t : tracks) {
                                CacheState mediaCacheState = CacheState.NOT_CACHED;
                                mediaCacheState = CacheManager.getTrackCacheState(t.getId() + "");
                                if (mediaCacheState == CacheState.NOT_CACHED) {
                                    addacache = true;
                                    break;
                                }
                            }
                            if (!addacache) {
                                if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_album), Toast.LENGTH_SHORT).show();
                                } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Album tracks are given their parent item before saving, and the
                                // details are stamped with the item's media type.
                                if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                    for (Track t : tracks) {
                                        t.setParent(mediaItem);
                                    }
                                }
                                mediaSetDetails.setMediaType(mediaItem.getMediaType());
                                AudioCacheManager.saveMediaSetOffline(getActivity(), tracks, mediaSetDetails);
                            }
                        }
                    }

                    break;
                case 200400:
                    PlaylistAction playlistAction = (PlaylistAction) responseObjects.get("method");
                    if (playlistAction == PlaylistAction.TRACKLIST) {
                        PlaylistCM playlist = (PlaylistCM) responseObjects.get("response_key_playist");
                        UserPlaylistTracklistStatus tracklistStatus = (UserPlaylistTracklistStatus) responseObjects.get("response_key_track_list");
                        int action = (Integer) responseObjects.get("response_key_action");
                        // A non-200 status ends the handling here, so no further pages are
                        // requested for this fetch.
                        if (tracklistStatus.getCode() != 200) return;

                        try {
                            if (tracklistStatus.getData() != null) {
                                // Clears the buffer so that only this response's page is played,
                                // queued or saved below.
                                tracks.clear();
                                String offsetKey = playlist.getId() + "_" + action;
                                // Restores the offset for this playlist and action. Example:
                                // playlist 42, action 2, total 45: key "42_2" at 0 gets 20 tracks,
                                // so the offset becomes 20 and start 21 is requested. The next
                                // page gives 40 and requests start 41. The last 5 tracks bring it
                                // to 45, and fetching stops.
                                trackOffset = trackOffsets.containsKey(offsetKey) ? trackOffsets.get(offsetKey) : 0;
                                ArrayList<PlaylistItemCM> items1 = new ArrayList<>();
                                if (tracklistStatus.getData().getTracks() != null) {

                                    for (UserPlaylistTrack upTrack : tracklistStatus.getData().getTracks()) {
                                        PlaylistItemCM item = new PlaylistItemCM(upTrack);
                                        Track tempTrack = new Track(item, playlist);
                                        tempTrack.setItemId(item.getItemId());
                                        tracks.add(tempTrack);
                                        items1.add(item);
                                    }
                                    // The playlist's items are replaced with this page's items
                                    // only.
                                    playlist.setItems(items1);
                                    trackOffset += tracklistStatus.getData().getTracks().size();
                                    trackOffsets.put(offsetKey, trackOffset);


                                }
                                // The next page is requested before this page's tracks are
                                // dispatched below, so the following response may arrive while
                                // this one is still being handled.
                                if ((tracklistStatus.getData().getTotalCount() > trackOffset)) {
                                    dataManager.fetchPlaylistTracks(this, playlist, action, trackOffset + 1, 20);
                                }
                                // Action 0 only advances paging with no player or offline step; 1
                                // plays, 2 queues and 3 saves offline, and this fragment itself
                                // starts only 2 and 3.
                                if (action == 0) {
                                    return;
                                } else if (action == 1) {

                                    for (Track t : tracks) {
                                        t.setParent(playlist);

                                        t.sourcesection = PageSource.my_playlist_all.toString();
                                        t.setSourcePage("my_playlist_all");
                                    }
                                    // Each page calls playNow separately with its own tracks.
                                    if (!AppUtils2.isEmpty(tracks)) {
                                        ((MainActivity) getActivity()).getPlayerBarFragment().playNow(tracks, null, LongPressMenuSource.MyPlaylist.toString());
                                    }
                                    // The event is tracked once per page, even when that page had
                                    // no tracks.
                                    ApsalarTracker.trackEvent(getActivity(), "PLC", "Played");
                                } else if (action == 2) {
                                    for (Track t : tracks) {
                                        t.setParent(playlist);

                                        t.sourcesection = PageSource.my_playlist_all.toString();
                                        t.setParentName(playlist.getName());
                                        t.setSourcePage("my_playlist_all");
                                    }

                                    if (!AppUtils2.isEmpty(tracks)) {
                                        ((MainActivity) getActivity()).getPlayerBarFragment().addTracksToQueue(tracks, null, LongPressMenuSource.MyPlaylist.toString());
                                    }
                                } else if (action == 3) {
                                    // Each page decides on its own: it is saved only if at least
                                    // one of its tracks is not yet cached.
                                    boolean addacache = false;
                                    for (Track t : tracks) {
                                        CacheState mediaCacheState = CacheState.NOT_CACHED;
                                        mediaCacheState = CacheManager.getTrackCacheState(t.getId() + "");
                                        if (mediaCacheState == CacheState.NOT_CACHED) {
                                            addacache = true;
                                            break;
                                        }
                                    }
                                    for (Track t : tracks) {
                                        t.setParent(playlist);

                                        t.sourcesection = PageSource.my_playlist_all.toString();
                                        t.setSourcePage("my_playlist_all");
                                    }
                                    // The already-offline toast can appear once for every page
                                    // whose tracks are all cached.
                                    if (!addacache) {
                                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!AppUtils2.isEmpty(tracks)) {
                                            AudioCacheManager.saveTracksOffline(getActivity(), tracks);


                                        }
                                    }

                                }

                            }

                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Returns the reference captured in onCreate, which is null when no HomeActivity was available
     * then.
     */
    PlayerBarFragment getPlayerBarFragment() {
        return this.playerBarFragment;
    }


}
