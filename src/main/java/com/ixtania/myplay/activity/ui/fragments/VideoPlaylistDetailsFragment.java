/*
 * Shows one video playlist as a scrolling list: a header with a cover collage, play, favorite,
 * options and offline buttons, then the videos, with up to two banner ad rows. setupViews reads
 * the playlist from the arguments and builds the list. It then fills it through onSuccess, either
 * from a playlist response saved for offline use or from a network fetch. onSuccess puts a header
 * marker and the ad rows into the shared items list, and the inner adapter draws each entry by its
 * type. Favorite taps change the icon at once and are undone by the response handlers if the
 * server refuses. Offline state is synced on a worker thread and pushed back to the header through
 * handler. onCreateView must assign activity and dataManager before setupViews runs.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ApiClient.ErrorType;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.network.request.RecommendationsRequest;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BucketOptionsPopup;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.VideoPlaylistOptionsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the videos of a video playlist with a header, favorite and offline
 * actions and banner ads.
 */
public class VideoPlaylistDetailsFragment extends BaseFragment implements ResponseListener {

    public androidx.appcompat.widget.Toolbar toolbar;
    private VideoPlaylistAdapter adapter;
    private View headerView;
    private Activity activity;
    private ContentListener actionListener;
    private DataManager dataManager;
    private View rootView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private String title;
    /**
     * Non-null while registered with the host activity; setupViews checks it so a second run, as
     * from onFragmentReloaded, does not register again.
     */
    CacheStateReceiver cacheStateReceiver;
    /**
     * Playlist being shown, taken from the arguments; its content id keys every cache, favorite
     * and fetch call.
     */
    HomeListingContent listingContent;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Placed at index 0 of items so the adapter's header row has an entry of its own;
     * getItemViewType treats position 0 as the header whatever object sits there.
     */
    String headerMarker = "DetailHeader";
    /**
     * Written by collectMediaItems: the index of the chosen video within the filtered list of
     * MediaItems, not the adapter position, or -1 if none matched.
     */
    int selectedIndex = -1;
    private String subtitle = "";
    private String sourceSection = "";
    private boolean fromNotification = false;
    /**
     * Mixed list of the header marker, MediaItem videos and HomeListingData ad units; replaced by
     * the list from the playlist response and then changed in place by addAdBanners.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * 1 when the playlist is a favorite, 0 when not; updateFavoriteIcon picks the icon from it.
     */
    private int favoriteState = 0;
    /**
     * Starts true, so favorite taps do nothing until updateFavoriteIcon first runs, after the
     * favorite-state reply (200423) or a favorite failure.
     */
    private boolean favoriteBusy = true;
    private DfpAdManager adManager;
    /**
     * Banner layouts keyed by ad unit key, kept across binds so each unit is requested once and
     * then moved between recycled rows.
     */
    private HashMap<String, RelativeLayout> adViewCache = new HashMap<>();
    /**
     * Raw playlist response text; cacheAllTracks and the offline button pass it to the cache
     * managers, and the offline button does nothing while it is empty.
     */
    private String response;
    /**
     * Runs results from the worker threads and the delayed notification autoplay on the thread
     * where the fragment was created.
     */
    Handler handler = new Handler();

    /**
     * Flips the icon at once, before the server answers, and blocks further taps until a favorite
     * response arrives. Because updateFavoriteIcon clears favoriteBusy, the busy flag is set again
     * before the request is sent.
     */
    private void toggleFavorite() {
        if (favoriteBusy) {
            return;
        }
        favoriteBusy = true;
        if (favoriteState == 1) {
            favoriteState = 0;
            updateFavoriteIcon();
            favoriteBusy = true;
            // The reply reaches onSuccess or onFailure, which set favoriteState back if the
            // removal is refused.
            dataManager.setFavoriteStatus("" + listingContent.getContentId(), "vplaylist", this);
        } else {
            favoriteState = 1;
            updateFavoriteIcon();
            favoriteBusy = true;
            // If the server answers with a code other than 1, onSuccess resets favoriteState to 0
            // and shows an error toast.
            dataManager.addFavourite("" + listingContent.getContentId(), "vplaylist", this);
        }
    }

    /**
     * Hands the current videos and the saved response to AudioCacheManager2 so the stored playlist
     * matches the list, then refreshes the offline button. It runs after each load and on every
     * video_track_cached broadcast.
     */
    private void cacheAllTracks() {
        try {
            // Collected on the calling main thread so items and selectedIndex are not touched
            // from the background thread.
            final ArrayList<MediaItem> tracks = collectMediaItems(-1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // response may still be null if this runs before a playlist response has
                        // been stored.
                        AudioCacheManager2.updatePlaylistTracks(activity, tracks, listingContent.getContentId() + "", response);
                        // The header views are touched only back through handler, never on this
                        // worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateOfflineButton();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an image only for a non-empty url; Errors as well as Exceptions are logged here and
     * not passed on, so one failed image does not stop the header from building.
     */
    private void loadImage(String url, ImageView iv) {
        try {
            if (!TextUtils.isEmpty(url))
                ImageLoader.getInstance(getActivity()).displayImage(null, url, iv, -1);
        } catch (Exception e2) {
            AppLogger.logDebug(VideoPlaylistDetailsFragment.class + ":701", e2.toString());
        } catch (Error e) {
            AppLogger.logDebug(VideoPlaylistDetailsFragment.class + ":701", e.toString());
        }
    }

    /**
     * Builds the playable list like collectMediaItems but with nothing selected. It marks each
     * shared MediaItem in place with the playlist id, name, category and source, so the list sent
     * to the player carries playlist context.
     */
    private ArrayList<MediaItem> getMediaItemsForPlay() {
        {
            selectedIndex = -1;
            ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof MediaItem) {
                    MediaItem item = ((MediaItem) items.get(i));
                    item.setPlaylistId("" + listingContent.getContentId());
                    item.screensource = sourceSection;
                    item.setCategory(listingContent.getCategory());
                    item.setPlaylistName(listingContent.getTitle());
                    mediaItems.add(item);
                }
            }
            return mediaItems;
        }
    }

    /**
     * Filters items down to MediaItems, skipping the header marker and ad units, and marks each
     * one with playlist context. When id is not -1, selectedIndex becomes the first match's index
     * in the returned list. Example: items [header, video 7, ad, video 9] with id 9 gives [video
     * 7, video 9] and selectedIndex 1. With id -1 selectedIndex stays -1.
     */
    private ArrayList<MediaItem> collectMediaItems(long id) {
        {
            selectedIndex = -1;
            ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof MediaItem) {
                    MediaItem item = ((MediaItem) items.get(i));
                    item.setPlaylistId("" + listingContent.getContentId());
                    item.screensource = sourceSection;
                    item.setCategory(listingContent.getCategory());
                    item.setPlaylistName(listingContent.getTitle());
                    mediaItems.add(item);
                    // The selectedIndex == -1 test keeps the first match if the same id appears
                    // twice.
                    if (id != -1 && selectedIndex == -1 && ((MediaItem) items.get(i)).getId() == id) {
                        selectedIndex = mediaItems.size() - 1;
                    }
                }
            }
            return mediaItems;
        }
    }

    /**
     * Builds the list only when the arguments carry EXTRA_HOME_LISTING_DATA; without it only the
     * cache receiver is registered. The adapter is created before any data is loaded because
     * onSuccess returns early while adapter is null.
     */
    private void setupViews(LayoutInflater inflater) {
        progressBar = rootView.findViewById(R.id.pbDetailList);

        Bundle fromArguments = getArguments();

        if (fromArguments != null) {
            if (fromArguments.containsKey("EXTRA_HOME_LISTING_DATA")) {
                listingContent = (HomeListingContent) fromArguments
                        .getSerializable("EXTRA_HOME_LISTING_DATA");
                if (fromArguments.containsKey("flurry_source_section")) {
                    this.sourceSection = (String) fromArguments.get("flurry_source_section");
                }

                if (fromArguments.containsKey("isnotification")) {
                    this.fromNotification = (boolean) fromArguments.get("isnotification");
                }

                title = listingContent.getTitle();

                // An empty content type is filled with the video playlist type before the item is
                // passed on, as the options popup does through toMediaItem.
                if (TextUtils.isEmpty(listingContent
                        .getContentType())) {
                    listingContent.setContentType(
                            "video_pl");
                }
                recyclerView = rootView.findViewById(R.id.rvDetailList);
                // The header is inflated with no parent because it is not attached here; the
                // adapter wraps this single view as the row for position 0.
                headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_playlist_detail_header, null);
                ImageView favBtn = headerView.findViewById(R.id.iv_media_fav);
                favBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFavorite();
                    }
                });

                headerView.findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MediaItem mediaItem = AppUtils2.toMediaItem(listingContent);
                        mediaItem.screensource = sourceSection;
                        VideoPlaylistOptionsDialog popup = new VideoPlaylistOptionsDialog(activity, 1, mediaItem,
                                listingContent, 0, (HomeActivity) activity, (HomeActivity) activity, PageSource.video_playlist.toString(), false, false);
                        final View anchor = view;
                        popup.show(anchor);
                        // The anchor stays disabled while the popup is open, so a second tap
                        // cannot open another popup; the dismiss listener enables it again.
                        anchor.setEnabled(false);
                        popup.setDismissListener(new VideoPlaylistOptionsDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                anchor.setEnabled(true);
                            }
                        });
                    }
                });
                View playBtn = headerView.findViewById(R.id.image_play);
                // Hidden until onSuccess has videos to play; a tap passes them all to the player
                // starting at index 0.
                playBtn.setVisibility(View.GONE);
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (items != null && items.size() > 0) {
                            ArrayList<MediaItem> mediaItems = collectMediaItems(-1);
                            if (HomeActivity.activeInstance != null) {
                                HomeActivity.activeInstance.playVideos(mediaItems, 0);
                            }
                        }
                    }
                });
                RelativeLayout headerRL = (RelativeLayout) headerView.findViewById(R.id.rl_header);
                int width = AppUtils2.getScreenWidth(getActivity());
                headerRL.getLayoutParams().width = width;
                // Header height follows the screen width: a width of 1080 gives 1080 / 1.7778 =
                // 607 pixels after the int cast.
                headerRL.getLayoutParams().height = (int) (width / 1.7778);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new VideoPlaylistAdapter(activity, new ArrayList<Object>());
                adapter.setActionListener(actionListener);
                recyclerView.setAdapter(adapter);
                recyclerView.setClipToPadding(false);

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        onLayoutReady();
                    }
                });
                boolean fetchData = true;
                try {
                    // A playlist response saved for offline use is parsed and fed straight into
                    // onSuccess with the playlist action id, so a saved playlist shows without a
                    // network call.
                    String response = AudioCacheManager2.getPlaylistResponse(getActivity(), "" + listingContent.getContentId());
                    if (!TextUtils.isEmpty(response)) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        RecommendationsRequest request = new RecommendationsRequest();
                        // Action type 3 matches the action that onSuccess checks before it fills
                        // the list.
                        request.setActionType(3);
                        request.parseResponse(response, map);
                        onSuccess(200422, map);
                        fetchData = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fetchData) {
                    dataManager.fetchRecommendations(this, listingContent.getContentId() + "", "", 3);
                }
                // Sent on every setup whether or not the playlist came from the saved response.
                dataManager.fetchArtistAlbums(this, "" + listingContent.getContentId(), "vplaylist");
            }
        }

        if (cacheStateReceiver == null) {
            cacheStateReceiver = new CacheStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            filter.addAction("com.ixtania.myplay.activity.intent.action.video_track_cached");
            filter.addAction("com.ixtania.myplay.activity.intent.action.playlist_cached");
            // Registered with the host activity rather than localBroadcastManager, so these cache
            // actions come as global broadcasts; onDestroy unregisters it.
            getActivity().registerReceiver(cacheStateReceiver, filter);
        }
    }

    /**
     * Loads the 4 images on the header if possible.
     */
    private void loadHeaderImages() {
        // With four or more videos the first four thumbnails fill the header collage; with fewer,
        // one image view is given the playlist's own image. Ads and the header marker do not
        // count, since only MediaItems are collected.
        ArrayList<MediaItem> mediaItems = collectMediaItems(-1);
        if (mediaItems.size() >= 4) {

            ImageView iv1 = (ImageView) headerView.findViewById(R.id.iv1);
            ImageView iv2 = (ImageView) headerView.findViewById(R.id.iv2);
            ImageView iv3 = (ImageView) headerView.findViewById(R.id.iv3);
            ImageView iv4 = (ImageView) headerView.findViewById(R.id.iv4);
            loadImage(mediaItems.get(0).getImageUrl(), iv1);
            loadImage(mediaItems.get(1).getImageUrl(), iv2);
            loadImage(mediaItems.get(2).getImageUrl(), iv3);
            loadImage(mediaItems.get(3).getImageUrl(), iv4);
        } else {
            ImageView iv = (ImageView) rootView.findViewById(R.id.image);
            loadImage(listingContent.getImageUrl(), iv);
        }
    }

    /**
     * Inserts the header marker at index 0 and, when both AppLogger checks pass, two ad units.
     * Example with 5 videos: [H, v1..v5] becomes [H, v1, v2, AdBanner, v3, v4, v5, AdLarge]. With
     * one video the size is 2, so no ads are added. With two, the first ad goes at index 3, the
     * end, and the second follows it.
     */
    private void addAdBanners() {

        items.add(0, headerMarker);

        if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity())) {
            HomeListingData promoUnit = new HomeListingData();
            promoUnit.setAd(true);
            promoUnit.setAdUnitKey("ad_unit_banner");
            promoUnit.setType("banner_ad");
            if (items.size() > 2)
                items.add(3, promoUnit);

            promoUnit = new HomeListingData();
            promoUnit.setAd(true);
            promoUnit.setAdUnitKey("ad_unit_large");
            promoUnit.setType("banner_ad");
            if (items.size() > 2)
                items.add(items.size(), promoUnit);
        }
    }

    /**
     * Shows the playlist's cache state on the header button and stores in the button's tag what a
     * tap should do. true means fully cached, so the tap shows a dialog. false means not or partly
     * cached, so the tap starts caching. null means caching or queued, so the tap does nothing.
     */
    private void updateOfflineButton() {
        try {
            LinearLayout offlineIcn = (LinearLayout) headerView.findViewById(R.id.rl_media_details_save_offline);
            offlineIcn.setTag(false);
            CustomCacheStateProgressBar iconView = (CustomCacheStateProgressBar) offlineIcn.findViewById(R.id.media_details_progress_cache_state);
            iconView.setNotCachedStateVisibility(true);
            // The icon is first reset to not-cached, so a stale state never stays if the state
            // lookup below throws.
            CacheState state = CacheState.NOT_CACHED;
            iconView.setWhiteIconOnly(true);
            iconView.setCacheCountVisibility(true);
            iconView.setCacheState(state);
            state = AudioCacheManager2.getPlaylistCacheState(activity, listingContent.getContentId() + "");
            if (state == CacheState.CACHED) {
                int cachedCount = AudioCacheManager2.getPlaylistCachedCount(activity, listingContent.getContentId() + "");
                ArrayList<MediaItem> tracks = collectMediaItems(-1);
                // Counts only real videos. For example, 3 cached out of 5 listed shows PARTIAL and
                // leaves the tag false, so a tap caches the rest.
                if (cachedCount < tracks.size()) {
                    state = CacheState.PARTIAL;
                    offlineIcn.setTag(false);
                } else {
                    offlineIcn.setTag(true);
                }
            } else if (state == CacheState.CACHING ||
                    state == CacheState.QUEUED) {
                offlineIcn.setTag(null);
            }
            iconView.setCacheCountVisibility(true);
            iconView.setCacheState(state);

            offlineIcn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!AppUtils2.canSaveOffline()) {
                        AppUtils2.showOfflineNotAllowed(getActivity());
                        return;
                    }
                    try {
                        Object obj = v.getTag();
                        // A null tag covers the caching and queued states, where a tap is ignored.
                        if (obj != null) {
                            if ((Boolean) obj) {
                                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                                dialog.setMessage(R.string.already_offline_message_playlist);
                                dialog.setNegativeButton(R.string.ok, null);
                                dialog.show();
                            } else {
                                // Caching needs the raw response; before the playlist has loaded,
                                // the tap does nothing.
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        ArrayList<MediaItem> tracks = collectMediaItems(-1);
                                        AudioCacheManager.cacheVideoPlaylist(activity, tracks, response);
                                    } catch (Exception e) {
                                        AppLogger.reportException(e);
                                    }
                                }
                            }

                        }

                    } catch (Exception ex) {

                        AppLogger.reportException(ex);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    //update favorite icon
    private void updateFavoriteIcon() {
        // favoriteBusy is cleared even when there is no header view, so a reply that arrives
        // without a header does not block later taps.
        if (headerView != null) {
            ImageView iv = (ImageView) headerView.findViewById(R.id.iv_media_fav);
            if (favoriteState == 0) {
                iv.setImageResource(R.drawable.icon_main_player_favorites_white);
            } else {
                iv.setImageResource(R.drawable.icon_main_player_favorites_blue);
            }
        }
        favoriteBusy = false;
    }


    /**
     * Posted to the list after setupViews builds it and called again from every onStart.
     */
    public void onLayoutReady() {

    }

    private void setupToolbar() {
        // rootView is null after onDestroy, so a late toolbar update after teardown is skipped.
        if (rootView == null) {
            return;
        }
        ((MainActivity) getActivity()).hideMainToolbar();
        toolbar = rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        LanguageTextView primaryHeader = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView secondaryHeader = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        primaryHeader.setText(title);
        // The subtitle row shows only after onSuccess has set a video count such as "12 Videos".
        if (TextUtils.isEmpty(subtitle)) {
            secondaryHeader.setVisibility(View.GONE);
        } else {
            secondaryHeader.setText(subtitle);
            secondaryHeader.setVisibility(View.VISIBLE);
        }

        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AppUtils2.styleToolbar(getActivity(), toolbar);
        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);

    }


    public void setActionListener(ContentListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Rebuilds the toolbar from the current title and subtitle without reading the two flags.
     */
    public void updateToolbar(boolean isMainActivityCreation,
                              boolean isKeepOriginalToolbarTexts) {
        setupToolbar();
    }

    // ************************************************************************************************************
    // LIFECYCLE
    // ************************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).prepareForDetailScreen();
        ((MainActivity) getActivity()).hideMainActionBar();
        ((MainActivity) getActivity()).setDrawerEnabled(false);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).enterDetailMode();
            ((HomeActivity) getActivity()).hideHomeHeader();
        }
        // activity is still null here because it is only assigned in onCreateView, which runs
        // after onCreate, so the host is taken from getActivity().
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        // Counts one page view each time the fragment is created.
        AnalyticsTracker.trackPageView(getActivity(), VideoPlaylistDetailsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: activity, adManager and dataManager must be set before
        // setupViews, which creates the adapter and starts the requests.
        rootView = inflater.inflate(R.layout.fragment_video_playlist_details, container, false);
        activity = getActivity();
        adManager = DfpAdManager.getInstance(activity);
        dataManager = DataManager.getInstance(activity);
        setupViews(inflater);
        // Pushes this screen's source; onDestroyView removes the last source to match.
        SourceManager.addSource("video_playlist_details");
        setupToolbar();
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Unregistering can throw if the host is gone or the receiver is not registered; the
        // exception is printed and teardown goes on.
        try {
            if (cacheStateReceiver != null) {
                getActivity().unregisterReceiver(cacheStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheStateReceiver = null;
        dataManager = null;
        title = null;
        rootView = null;
        activity = null;
        if (adapter != null) {
            // Empties the adapter's own list before the reference is dropped.
            adapter.release();
        }
        adapter = null;
        progressBar = null;
        recyclerView = null;
        actionListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        super.onDestroyView();
    }


    @Override
    public void onFailure(int actionId, ErrorType errorType, String message) {
        // 200405 and a failed playlist request (200422) hide the progress bar.
        if ((actionId == 200405 || actionId == 200422) && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The icon was changed before the request went out, so a failed add sets it back to
        // not-favorite and a failed removal (200202) sets it back to favorite.
        if (actionId == 200201) {
            favoriteState = 0;
            updateFavoriteIcon();
        } else if (actionId == 200202) {
            favoriteState = 1;
            updateFavoriteIcon();
        }
        // Cleared on any failure, so a later successful load does not start the notification
        // autoplay.
        fromNotification = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // title is null after onDestroy and activity is set only in onCreateView, so the
            // toolbar is rebuilt only between creation and teardown.
            if (title != null) {
                if (activity != null) {
                    setupToolbar();
                    ((MainActivity) getActivity()).setDrawerIndicatorEnabled(false);
                }
            }
            onLayoutReady();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        AnalyticsTracker.onScreenStarted();
    }

    @Override
    public void onStart(int actionId) {
        // Only the playlist request shows the progress bar; onSuccess or onFailure hides it.
        if (actionId == 200422) {
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    @Override
    public void onSuccess(int actionId, Map<String, Object> responseObjects) {
        // Playlist content: the response map carries success, video_list, contentDetails, action
        // and the raw response text.
        if (actionId == 200422) {
            try {
                // A reply that arrives after onDestroy finds adapter null and is dropped.
                if (adapter == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if ((Boolean) responseObjects.get("success")) {
                    // items is replaced by the response's own list, which addAdBanners then
                    // changes in place.
                    items = (ArrayList<Object>) responseObjects.get("video_list");
                    // Details from the response are merged into listingContent only when the
                    // arguments gave no title.
                    if (TextUtils.isEmpty(title)) {
                        HomeListingContent content = (HomeListingContent) responseObjects.get("contentDetails");
                        listingContent.mergeDetails(listingContent, content);
                        title = listingContent.getTitle();
                    }
                    subtitle = items.size() + " Videos";
                    updateToolbar(false, false);
                    int action = (int) responseObjects.get("action");
                    response = (String) responseObjects.get("response");
                    if (action == 3) {
                        if (items != null && items.size() > 0) {
                            // The marker and ads must be in items before the adapter copies them,
                            // so that position 0 is the header.
                            addAdBanners();
                            adapter.addItems(items);
                            loadHeaderImages();
                            headerView.findViewById(R.id.image_play).setVisibility(View.VISIBLE);
                            // Syncs the offline copy now that response and the video list are set.
                            cacheAllTracks();
                            if (fromNotification) {
                                fromNotification = false;
                                // Playback waits 500 ms; fromNotification is cleared first so a
                                // second success does not start it again.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<MediaItem> mediaItems = getMediaItemsForPlay();
                                        if (HomeActivity.activeInstance != null) {
                                            HomeActivity.activeInstance.playVideos(mediaItems, 0);
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }

                    // Cleared after every successful load, including empty ones and other action
                    // types.
                    fromNotification = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionId == 200423) {
            try {
                if ((Boolean) responseObjects.get("success")) {
                    favoriteState = (int) responseObjects.get("user_fav");
                    updateFavoriteIcon();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionId == 200201) {
            // print the result of adding to favorites,
            // retrieve result object
            BaseIxtaniaResponse response = (BaseIxtaniaResponse) responseObjects.get("result_key_add_to_favorite");

            // check that action succeeded
            if (response.getCode() == 1) {
                // Code 1 means the add succeeded; the local broadcast tells other screens that
                // this item is now a favorite.
                AppUtils2.makeToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                MediaItem mediaItem = AppUtils2.toMediaItem(listingContent);
                AppboyEvents.logFavouritedItem(getActivity(), AppboyEvents.FAVOURITED,
                        mediaItem.getMediaType(),
                        mediaItem,
                        null);

                if (mediaItem != null) {
                    Intent trackLikeIntent = new Intent("action_media_item__favorite_state_changed");
                    Bundle extras = new Bundle();
                    extras.putSerializable("extra_media_item", mediaItem);
                    extras.putBoolean("extra_media_item_favorite_is_favorite", true);
                    trackLikeIntent.putExtras(extras);
                    localBroadcastManager.sendBroadcast(trackLikeIntent);
                }
            } else {
                // A refused add sets the icon back to not-favorite, which the optimistic toggle
                // had changed.
                favoriteState = 0;
                updateFavoriteIcon();
                AppUtils2.makeToast(getActivity(), getResources()
                        .getString(R.string.favorite_error_saving,
                                listingContent.getTitle()),
                        Toast.LENGTH_LONG).show();

            }
            // Set again after either branch, though the failure branch has already cleared it
            // through updateFavoriteIcon.
            favoriteBusy = false;
        } else if (actionId == 200202) {
            try {
                // print the result of removing from favorites,
                // retrieve result object
                BaseIxtaniaResponse response = (BaseIxtaniaResponse) responseObjects.get("result_key_remove_from_favorite");

                // check that action succeeded
                if (response.getCode() == 1) {
                    AppUtils2.makeToast(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    MediaItem mediaItem = AppUtils2.toMediaItem(listingContent);
                    if (mediaItem != null) {
                        Intent trackLikeIntent = new Intent("action_media_item__favorite_state_changed");
                        Bundle extras = new Bundle();
                        extras.putSerializable("extra_media_item", mediaItem);
                        extras.putBoolean("extra_media_item_favorite_is_favorite", false);
                        trackLikeIntent.putExtras(extras);
                        localBroadcastManager.sendBroadcast(trackLikeIntent);
                    }
                    AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.FAVOURITED,
                            mediaItem.getMediaType(),
                            mediaItem,
                            null);
                } else {
                    // A refused removal sets the icon back to favorite.
                    favoriteState = 1;
                    updateFavoriteIcon();
                    AppUtils2.makeToast(getActivity(), getResources()
                                    .getString(R.string.favorite_error_removing,
                                            listingContent.getTitle()),
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                AppLogger.logDebug(VideoPlaylistDetailsFragment.class.getName() + ":601", e.toString());
            }
            // Also cleared when reading the reply throws, so the button never stays locked.
            favoriteBusy = false;
        }
    }

    /**
     * Returns true when it handles back: an expanded player bar is collapsed, unless it is still
     * animating, and the press is consumed. Otherwise, while the full player is not open, the back
     * stack is popped, or this fragment is removed if the stack is empty. It returns false when
     * there is no player bar, when the full player is open, or when any step throws.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (((MainActivity) getActivity()).playerBar != null
                    && ((MainActivity) getActivity()).playerBar
                    .isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar
                        .isAnimating())
                    ((MainActivity) getActivity()).playerBar.collapse();

                return true;
            }

            if (((MainActivity) getActivity()).playerBar != null
                    && !((MainActivity) getActivity()).playerBar
                    .isFullPlayerOpen()) {
                if (getActivity().getSupportFragmentManager()
                        .getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager()
                            .popBackStack();
                    return true;
                }
                androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commit();
                return true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return false;

    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // The same request is sent whenever the fragment is shown or hidden.
        dataManager.fetchArtistAlbums(this, "" + listingContent.getContentId(), "vplaylist");
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        dataManager.fetchArtistAlbums(this, "" + listingContent.getContentId(), "vplaylist");
    }

    @Override
    protected void onFragmentReloaded() {
        super.onFragmentReloaded();
        // Runs setupViews again, which builds a new adapter and requests the data again; the
        // inflater argument is not read there.
        setupViews(null);
    }

    class CacheStateReceiver extends BroadcastReceiver {

        /**
         * Listens for three actions but acts only on video_track_cached, syncing the playlist copy
         * again and refreshing the offline button.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logNotice("========================= VideoPlaylist CacheStateReceiver ========" + intent.getAction());
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_track_cached")) {
                cacheAllTracks();
            }
        }
    }

    /**
     * Draws the fragment's items by view type from its own copy of the list. It shares with the
     * fragment the headerView, sourceSection, listingContent, adViewCache, handler and the
     * selectedIndex set by collectMediaItems.
     */
    public class VideoPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity activity;
        private ArrayList<Object> items = new ArrayList<Object>();
        private ImageLoader imageLoader;
        private String placeholderKey;

        public VideoPlaylistAdapter(Activity context, List<Object> items) {
            activity = context;
            // Keeps its own list, so later changes to the fragment's items reach the screen only
            // through addItems.
            this.items = new ArrayList<Object>(items);
            imageLoader = ImageLoader.getInstance(context);
            placeholderKey = ImageLoader.defaultTag;
        }

        private Object getItem(int position) {
            Object item = null;
            if (items != null) {
                item = items.get(position);
            }
            return item;
        }

        /**
         * item.screensource is written before the null check, so the check only guards the binding
         * below.
         */
        private void bindItemView(ItemViewHolder holder, final int pos) {
            final MediaItem item = (MediaItem) getItem(pos);
            item.screensource = sourceSection;
            if (item != null) {
                holder.titleView.setText(item.getTitle());
                String title = item.getSubtitle();
                if (!TextUtils.isEmpty(title)) {
                    holder.subtitleView.setText(title);
                }
                try {
                    String competitonEventMerchentId = item.getImageUrl();
                    // Clears the poster first so a recycled row does not show the previous video's
                    // image while the new one loads.
                    holder.posterView.setImageBitmap(null);
                    if (activity != null
                            && !TextUtils.isEmpty(competitonEventMerchentId)) {
                        imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }
                        }, competitonEventMerchentId, holder.posterView,
                                R.drawable.background_home_tile_video_default, placeholderKey);

                    } else {
                        // With no url or no activity, a null url is passed so the row shows the
                        // default tile image.
                        imageLoader.loadImage(null, null, holder.posterView,
                                R.drawable.background_home_tile_video_default, null);

                    }
                } catch (Error e) {
                    AppLogger.logDebug(VideoPlaylistAdapter.class + ":701",
                            e.toString());
                }
                holder.selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finds the tapped video's index among the MediaItems only; the player
                        // then starts from selectedIndex, not from the adapter position.
                        ArrayList<MediaItem> mediaItems = collectMediaItems(item.getId());
                        if (HomeActivity.activeInstance != null) {
                            HomeActivity.activeInstance.playVideos(mediaItems, selectedIndex);
                        }
                    }
                });
                holder.optionsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BucketOptionsPopup popup = new BucketOptionsPopup(
                                activity, 1, item, pos,
                                (HomeActivity) activity,
                                (HomeActivity) activity,
                                PageSource.video_bucket.toString(), false);
                        popup.show(view);
                        final View anchor = view;
                        // Disabled while the popup is open to stop a second popup; re-enabled when
                        // it is dismissed.
                        anchor.setEnabled(false);
                        popup.setDismissListener(new BucketOptionsPopup.BucketDismissListener() {
                            @Override
                            public void onDismiss() {
                                anchor.setEnabled(true);
                            }
                        });
                    }
                });
                boolean shouldShowBottomDivider = false;
                try {
                    // At the last row, getItemViewType(pos + 1) throws an index exception, which
                    // is caught, so the divider stays visible.
                    int nextPos = (pos + 1);
                    // the divider is hidden above an ad row (view type 3)
                    shouldShowBottomDivider = (getItemViewType(nextPos) == 3 ? true : false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shouldShowBottomDivider) {
                    holder.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }

                // Reads the cache state off the main thread; holder.cacheProgressBar is set up,
                // given its state and its click listener on the main thread. A recycled holder
                // may by then show another item, so the result is applied only to the row still
                // bound to this item.
                holder.cacheProgressBar.setTag(R.id.view_tag_object, item);
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getActivity() != null) {
                                final CacheState cacheState = AudioCacheManager2
                                        .getVideoCacheState(getActivity()
                                                .getApplicationContext(),
                                                "" + item.getId());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (holder.cacheProgressBar.getTag(R.id.view_tag_object) != item)
                                            return;
                                        holder.cacheProgressBar.setNotCachedStateVisibility(true);
                                        holder.cacheProgressBar.setisDefualtImageGray(true);
                                        holder.cacheProgressBar.setData(item.getId(), item.getName(), 0L, false, MediaType.TRACK);
                                        holder.cacheProgressBar.showProgressOnly(true);
                                        holder.cacheProgressBar.setCacheState(cacheState);

                                        holder.cacheProgressBar.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // The playlist title is stored on the item as its
                                                // offline playlist name before the save request goes
                                                // to the host activity.
                                                if (listingContent != null && !TextUtils.isEmpty(listingContent.getTitle())) {
                                                    item.setOfflinePlaylistName(listingContent.getTitle());
                                                }

                                                if (HomeActivity.activeInstance != null) {
                                                    HomeActivity.activeInstance.onMediaItemOptionSaveOfflineSelected(item, -1);
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Includes the header marker and any ad units, not only videos.
            return items.size();
        }

        // 1: header, 2: video item, 3: ad
        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header type, which relies on addAdBanners having put the
            // marker at index 0.
            if (position == 0) {
                return 1;
            } else if (items.get(position) instanceof HomeListingData) {
                return 3;
            }
            return 2;
        }

        /**
         * Empties the list and notifies, so the RecyclerView drops its rows before the adapter's
         * references are cleared.
         */
        public void release() {
            activity = null;
            if (items != null) {
                items.clear();
                notifyDataSetChanged();
            }
            imageLoader = null;
            placeholderKey = null;
        }

        public void setActionListener(ContentListener actionListener) {
        }

        /**
         * Appends rather than replaces, so every call adds rows below the current ones.
         */
        public void addItems(List<Object> newItems) {
            this.items.addAll(new ArrayList<Object>(newItems));
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows (type 1) are not bound here; their views are filled by the fragment.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 2:
                    bindItemView((ItemViewHolder) holder, position);
                    break;
                case 3:
                    HomeListingData promoUnit = (HomeListingData) items.get(position);
                    if (promoUnit.isAd()) {
                        ((AdViewHolder) holder).adContainer.setVisibility(View.VISIBLE);
                        String adKey = promoUnit.getAdUnitKey();
                        RelativeLayout adLayout = null;
                        // Each ad unit key is loaded once; later binds reuse the cached layout and
                        // do not request a new ad.
                        if (adViewCache.containsKey(adKey)) {
                            adLayout = adViewCache.get(adKey);
                        }
                        AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (adLayout == null) + " :: " + adKey);
                        if (adLayout == null) {
                            adLayout = new RelativeLayout(activity);
                            AdPlacement adPlacement = null;
                            // "ad_unit_banner" picks the first banner placement; any other key,
                            // such as the large unit, picks the second.
                            if (adKey.equals("ad_unit_banner")) {
                                adPlacement = AdPlacement.Video_Playlist_page_Banner;
                            } else {
                                adPlacement = AdPlacement.Video_Playlist_page_Banner1;
                            }
                            AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + adKey + " :: " + adPlacement.get_ad_unit_id());
                            adManager.loadBannerWithListener(activity, adLayout, adPlacement, new DfpAdManager.AdLoadListener() {
                                @Override
                                public void onloadcomplete(AdPlacement adPlacement, RelativeLayout self) {
                                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadcomplete");
                                }

                                @Override
                                public void onloadfail(AdPlacement adPlacement, RelativeLayout self) {
                                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: onloadfail");
                                }
                            });
                            adViewCache.put(adKey, adLayout);
                        }
                        // A view can have only one parent, so the cached layout is detached from
                        // the row that last showed it before it is added here.
                        if (adLayout.getParent() != null) {
                            ((RelativeLayout) adLayout.getParent()).removeView(adLayout);
                        }
                        ((AdViewHolder) holder).adContainer.removeAllViews();
                        ((AdViewHolder) holder).adContainer.addView(adLayout);
                    }
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    // Every header holder wraps the same headerView instance built in setupViews.
                    return new HeaderViewHolder(headerView);
                case 2:
                    return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_playlist_details, parent, false));
                case 3:
                    // Inflated without a parent, so the layout params are set by hand to fill the
                    // width and wrap the height.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
                    AdViewHolder avh = new AdViewHolder(view);
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return avh;
                default:
                    // Unknown types fall back to the video row layout.
                    return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_playlist_details, parent, false));
            }

        }
        class ItemViewHolder extends RecyclerView.ViewHolder {

            LanguageTextView titleView;
            LanguageTextView subtitleView;
            ImageView posterView;
            GlymphTextView optionsView;
            ImageView selectorView;
            /**
             * Public because the cache-state lookup in bindItemView tags it with the bound item
             * and later checks that tag.
             */
            public CustomCacheStateProgressBar cacheProgressBar;
            View dividerView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.text_title);
                posterView = itemView.findViewById(R.id.iv_poster);
                optionsView = itemView.findViewById(R.id.iv_options);
                selectorView = itemView.findViewById(R.id.iv_selector);
                RelativeLayout rl = itemView.findViewById(R.id.rlParent);
                subtitleView = itemView.findViewById(R.id.text_sub_title);
                dividerView = itemView.findViewById(R.id.viewDivider);
                cacheProgressBar = itemView.findViewById(R.id.player_queue_progress_cache_state);
            }

        }

        /**
         * Holds only the shared headerView; it needs no bound fields.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            HeaderViewHolder(View view) {
                super(view);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout adContainer;

            public AdViewHolder(View v) {
                super(v);
                // The container that receives the cached banner layout in onBindViewHolder.
                adContainer = (RelativeLayout) v.findViewById(R.id.rl_promo_ad);
            }
        }
    }
}
