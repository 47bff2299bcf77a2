package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.dialogs.ShareDialogs;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.AnalyticsUtils;
import com.moengage.widgets.NudgeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaDetailsFragment extends SessionAwareFragment
        implements ResponseListener, PlayerService.PlayerListener {

    public MediaItem mediaItem;
    public FragmentCallbacks parentFragment;
    private String subtitle;
    private String contentTitle;
    RecyclerView recyclerView;
    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;
    private String contentType;
    View contentView;
    public int alpha = 255;
    public int currentPosition;
    public int position;
    String headerTitle;
    private ColorDrawable placeholderDrawable;
    private boolean fitCenter;
    private View rootView;
    private View headerLayout;
    private View actionsLayout;
    private LinearLayout titleLayout;
    private LinearLayout buttonsLayout;
    private String screenName;
    private ViewGroup topContainer;
    private ViewGroup stickyHeaderContainer;
    private View loadingView;
    private DataManager dataManager;
    private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
    private GlymphTextView favIconTop;
    private Context context;
    public boolean isLoading;
    private CacheReceiver cacheReceiver;
    private NudgeView nudgeView;
    private Handler handler;
    /**
     * Posted to show the loading bar.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showLoadingBar();
        }
    };
    private DetailsAdapter adapter4;
    private List<MediaItemDetail> mediaItemDetails = new ArrayList<MediaItemDetail>();
    private boolean hasLoadedDetails = false;
    private boolean isRefreshing = false;
    private int pageNumber = 1;
    private String sourceSection = "";
    private ClearQueueReceiver clearQueueReceiver;
    private int scrollPosition;
    private Runnable loadingTimeoutRunnable;

    /**
     * The offline check comes first, so the offline dialog is shown even when no item is loaded.
     * Playlists with zero tracks are not shared.
     */
    public void shareMedia() {
        if (!AppUtils2.isDeviceOnline()) {
            AppUtils2.showOfflineDialog(getActivity());
            return;
        }
        if (mediaItem == null) {
            return;
        }
        if ((mediaItem.getMediaType() == MediaType.PLAYLIST)
                && mediaItem.getTrackCount() == 0) {
            return;
        }

        Map<String, Object> shareContentInfo = new HashMap<>();


        // Same title rule as the header: albums prefer a non-empty album name.
        if (mediaItem.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
            shareContentInfo.put("title_data", mediaItem.getAlbumName());
        } else {
            shareContentInfo.put("title_data", mediaItem.getTitle());
        }
        shareContentInfo.put("sub_title_data", mediaItem.getAlbumName());

        // Tracks can be shared only after trackDetails has loaded; without it the method returns
        // before any analytics or dialog. Other types take the thumbnail from mediaItem's own
        // images.
        if (mediaItem.getMediaType() == MediaType.TRACK) {
            if (trackDetails != null) {
                String[] img = AdUnitResolver.getImageUrls(trackDetails.getImages(), 2, dataManager.getImageConfig());
                if (img != null && img.length > 0) {
                    shareContentInfo.put("thumb_url_data", img[0]);
                }
            } else {
                return;
            }
        } else {
            String[] img = AdUnitResolver.getImageUrls(mediaItem.getImages(), 0, dataManager.getImageConfig());
            if (img != null && img.length > 0) {
                shareContentInfo.put("thumb_url_data", img[0]);
            }
        }


        shareContentInfo.put("media_type_data", mediaItem.getMediaType());
        shareContentInfo.put("track_number_data", mediaItem.getTrackCount());
        shareContentInfo.put("content_id_data", mediaItem.getId());

        Map<String, String> map7 = new HashMap<String, String>();
        map7.put(SourcePage.SourceSection.toString(), sourceSection);
        map7.put(ActionKey.ActionTaken.toString(),
                ActionKey.Share.toString());
        // The share action is logged before the dialog is shown, so it counts even if the dialog
        // is dismissed.
        AnalyticsTracker.trackEvent(
                screenName, map7);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ShareDialogs.newInstance(shareContentInfo, screenName).show(fm, "ShareDialogFragment");
    }

    protected void showFetchingMessage() {
        Toast msg = AppUtils2.makeToast(getActivity(), getString(R.string.fetching_more),
                Toast.LENGTH_SHORT);
        msg.show();
    }

    /**
     * Only the loading-timeout runnable is removed. The delayed queue and retry runnables posted
     * elsewhere are not cancelled here, and handler must already be set.
     */
    public void cancelPendingCallbacks() {
        handler.removeCallbacks(loadingTimeoutRunnable);
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onTrackChanged(com.ixtania.myplay.activity.data.dao.ixtania.Track track) {
    }


    /**
     * Refreshes the list when a "TrackRemoved" broadcast carries clearQueue=true. It does nothing
     * if the extra is absent or false, or before the adapter exists.
     */
    class ClearQueueReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify", "Notify:::::::::: " + "PlayerClearQueuReceiver");
            if (intent != null && intent.hasExtra("clearQueue")) {
                boolean clearQueue = intent.getBooleanExtra("clearQueue", false);
                if (clearQueue && adapter4 != null) {
                    adapter4.notifyDataSetChanged();
                }
            }
        }
    }

    public String getPageTitle() {
        return headerTitle;
    }

    protected void refreshContent() {
    }

    /**
     * Rebuilds mediaItem from the loaded track details, refreshes the header and title, then plays
     * the single track. If the "add_to_queue" argument is set, the track is queued instead,
     * waiting for the player to become ready if needed. Does nothing unless the details are
     * non-null and the current item is MUSIC content.
     */
    public void updateTrackDetails(MediaTrackDetails trackDetails) {
        if (trackDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            mediaItem = new MediaItem(trackDetails.getId(), trackDetails.getTitle(),
                    trackDetails.getAlbumName(), "", trackDetails.getImageUrl(), trackDetails.getBigImageUrl(),
                    MediaContentType.MUSIC.toString(), 0, trackDetails.getAlbumId(), sourceSection);

            // Example: language "Hindi", year 2019 and 12 tracks give "Hindi | 2019 | 12 songs".
            // Playlists drop the language: "2019 | 12 songs".
            String subtitle = trackDetails.getLanguage() + " | " + trackDetails.getReleaseYear() + " | " + trackDetails.getTrackCount()
                    + " songs";

            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                subtitle = trackDetails.getReleaseYear() + " | " + trackDetails.getTrackCount() + " songs";
            }

            // For albums the album name is preferred as the header title when it is non-empty;
            // otherwise the title is used.
            if (mediaItem.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
                setHeaderInfo(mediaItem.getAlbumName(), subtitle);
            } else {
                setHeaderInfo(mediaItem.getTitle(), subtitle);
            }
            setActivityTitle("detailpage");
            final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                    mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(),
                    mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImageUrls(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
            // Image URLs are copied from the details only when the rebuilt item has none and the
            // ids match.
            if (trackDetails != null && (mediaItem.getImageUrls() == null) && mediaItem.getId() == trackDetails.getId()) {
                track.setImageUrls(trackDetails.getImageUrls());
            }
            final List<com.ixtania.myplay.activity.data.dao.ixtania.Track> tracks = new ArrayList<com.ixtania.myplay.activity.data.dao.ixtania.Track>();
            tracks.add(track);
            if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                    ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                            null, sourceSection);

                    // Opens the queue 400 ms after queueing, and only while contentType is
                    // non-empty. Clearing it first means the queue opens at most once, even if
                    // another queueing path reaches this point.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(contentType)) {
                                contentType = null;
                                ((MainActivity) getActivity()).playerBar.openQueue();
                            }
                        }
                    }, 400);

                } else {
                    // Retry every second until the player is ready
                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                                    ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                            null, sourceSection);

                                    handler1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(contentType)) {
                                                contentType = null;
                                                ((MainActivity) getActivity()).playerBar.openQueue();
                                            }
                                        }
                                    }, 400);
                                } else {
                                    // Re-posts itself once a second with no retry limit. It stops
                                    // only when the player is ready or the body throws; the empty
                                    // catch below also ends the loop, for example when the
                                    // fragment is no longer attached to a MainActivity.
                                    handler1.postDelayed(this, 1000);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 1000);
                }
                // Dropping the flag means a later call on this fragment plays immediately instead
                // of queueing again. On this branch it is removed only after a queueing attempt
                // has been scheduled or made.
                getFragmentArguments().remove("add_to_queue");
            } else {
                ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
            }
        } else {
            if (trackDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                mediaItem = new MediaItem(trackDetails.getId(), trackDetails.getTitle(),
                        trackDetails.getAlbumName(), "", trackDetails.getImageUrl(), trackDetails.getBigImageUrl(),
                        MediaContentType.MUSIC.toString(), 0, trackDetails.getAlbumId(), sourceSection);

                final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                        mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImageUrls(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
                final List<com.ixtania.myplay.activity.data.dao.ixtania.Track> tracks = new ArrayList<com.ixtania.myplay.activity.data.dao.ixtania.Track>();
                tracks.add(track);
                if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                    if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                        ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                null, sourceSection);
                    } else {
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                                        ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                                null, sourceSection);
                                    } else {
                                        handler1.postDelayed(this, 1000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);
                    }
                } else {
                    ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
                }
                getFragmentArguments().remove("add_to_queue");
            }
        }
    }

    /**
     * Podcast counterpart of updateTrackDetails. It rebuilds mediaItem as PODCAST content and then
     * plays or queues it as a single track.
     */
    public void updatePodcastDetails(com.ixtania.myplay.activity.data.dao.ixtania.Podcast podcastDetails) {
        if (podcastDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            mediaItem = new MediaItem(podcastDetails.getId(), podcastDetails.getTitle(),
                    "mediaTrackDetails.getAlbumName()", "", podcastDetails.getImageUrl(),
                    podcastDetails.getImageUrl(), MediaContentType.PODCAST.toString(), 0, 0, sourceSection);

            // Same format as the track subtitle but counting episodes, for example "Hindi | 2019 |
            // 8 podcast". Playlists drop the language.
            String subtitle = podcastDetails.getLanguage() + " | " + podcastDetails.getReleaseYear() + " | " + podcastDetails.getEpisodeCount()
                    + " podcast";

            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                subtitle = podcastDetails.getReleaseYear() + " | " + podcastDetails.getEpisodeCount() + " podcast";
            }

            if (mediaItem.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
                setHeaderInfo(mediaItem.getAlbumName(), subtitle);
            } else {
                setHeaderInfo(mediaItem.getTitle(), subtitle);
            }
            setActivityTitle("detailpage");
            final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                    mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(),
                    mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImageUrls(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
            if (podcastDetails != null && (mediaItem.getImageUrls() == null) && mediaItem.getId() == podcastDetails.getId()) {
                track.setImageUrls(null);
            }
            final List<com.ixtania.myplay.activity.data.dao.ixtania.Track> tracks = new ArrayList<com.ixtania.myplay.activity.data.dao.ixtania.Track>();
            tracks.add(track);
            if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                    ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                            null, sourceSection);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(contentType)) {
                                contentType = null;
                                ((MainActivity) getActivity()).playerBar.openQueue();
                            }
                        }
                    }, 400);
                } else {
                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                                    ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                            null, sourceSection);

                                    handler1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(contentType)) {
                                                contentType = null;
                                                ((MainActivity) getActivity()).playerBar.openQueue();
                                            }
                                        }
                                    }, 400);
                                } else {
                                    handler1.postDelayed(this, 1000);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 1000);
                }
                getFragmentArguments().remove("add_to_queue");
            } else {
                ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
            }
        } else {
            if (podcastDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                mediaItem = new MediaItem(podcastDetails.getId(), podcastDetails.getTitle(),
                        "", podcastDetails.getArtistName(), podcastDetails.getImageUrl(),
                        podcastDetails.getImageUrl(), MediaContentType.MUSIC.toString(), 0, 0, sourceSection);

                final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                        mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImageUrls(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
                final List<com.ixtania.myplay.activity.data.dao.ixtania.Track> tracks = new ArrayList<com.ixtania.myplay.activity.data.dao.ixtania.Track>();
                tracks.add(track);
                if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                    if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                        ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                null, sourceSection);
                    } else {
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (((MainActivity) getActivity()).playerBar.isPlayerReady()) {
                                        ((MainActivity) getActivity()).playerBar.addToQueue(tracks,
                                                null, sourceSection);
                                    } else {
                                        handler1.postDelayed(this, 1000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);
                    }
                } else {
                    ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
                }
                getFragmentArguments().remove("add_to_queue");
            }
        }
    }

    /**
     * Builds the detail screen. The order matters: header/footer inflation, the recycler and
     * adapter, cache-state bars, the scroll listener, receivers, placeholder rows, and finally
     * startMediaLoading. Loading therefore starts only after the views it fills and the receivers
     * exist.
     */
    public void setupViews(LayoutInflater inflater) {
        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView Start---------------------");
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC ||
                mediaItem.getMediaContentType() == MediaContentType.PODCAST) {
            // Inflated with attachToRoot false, so the header and footer are not added to
            // recyclerView here. On the first call recyclerView has not been looked up yet (that
            // happens below).
            headerLayout = inflater.inflate(
                    R.layout.detail_header_new, recyclerView, false);
            actionsLayout = inflater.inflate(
                    R.layout.music_detail_footer, recyclerView, false);
            ImageView ivBackBtn = (ImageView) rootView.findViewById(R.id.ivBackBtn);
            nudgeView = (NudgeView) headerLayout.findViewById(R.id.nudge);
            nudgeView.initialiseNudgeView(getActivity());
            ivBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            setupHeaderActions();
        }
        View shareButton = rootView.findViewById(R.id.iv_item_main_actionbar_share);
        // fitCenter hides the share button; otherwise it is shown.
        if (fitCenter) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // Reset before the new adapter is created, so details from a previous setup are treated as
        // not yet loaded.
        hasLoadedDetails = false;
        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 0---------------------");
        updateTitleTextColor(0);

        ((MainActivity) getActivity()).setDetailMode(true);
        ((MainActivity) getActivity()).setBackEnabled(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.text_view_media_details_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        topContainer = (ViewGroup) rootView.findViewById(R.id.ll_TabsTop);
        stickyHeaderContainer = (ViewGroup) rootView.findViewById(R.id.rl_TabsTop);
        stickyHeaderContainer.setVisibility(View.GONE);
        adapter4 = new DetailsAdapter();
        // The adapter starts in loading state before it is attached, so the first layout pass
        // shows the loading presentation.
        adapter4.setLoading(true);
        recyclerView.setAdapter(adapter4);
        recyclerView.setVisibility(View.VISIBLE);

        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 1---------------------");

        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 2---------------------");
        int color = AppUtils2.getThemeColor(getActivity(), R.attr.colorPrimary_attr, R.color.myPrimaryColor);
        placeholderDrawable = new ColorDrawable(color);
        // A flat theme-color drawable fills the header until real artwork is set.
        setHeaderBackground(placeholderDrawable, true);

        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 3---------------------");
        // headerLayout is inflated only in the MUSIC/PODCAST branch above, so this lookup requires
        // one of those content types.
        CustomCacheStateProgressBar customCacheStateProgressBar = (CustomCacheStateProgressBar) headerLayout
                .findViewById(R.id.media_details_progress_cache_state);
        // The header bar and the sticky top bar are given identical settings so both show the same
        // not-cached state for this item.
        customCacheStateProgressBar.setBlackIconOnly(true);
        // The two -1L values are passed for both bars alike, before any cache data is known.
        customCacheStateProgressBar.setData(mediaItem.getId(),
                -1L, -1L, false, mediaItem.getMediaType());
        customCacheStateProgressBar.setNotCachedStateVisibility(true);
        customCacheStateProgressBar.setisDefualtImageGray(true);
        customCacheStateProgressBar.setCacheState(AudioCacheHolder.CacheState.NOT_CACHED);


        CustomCacheStateProgressBar customCacheStateProgressBarTop = (CustomCacheStateProgressBar) topContainer
                .findViewById(R.id.media_details_progress_cache_state_top);

        customCacheStateProgressBarTop.setBlackIconOnly(true);
        customCacheStateProgressBarTop.setData(mediaItem.getId(),
                -1L, -1L, false, mediaItem.getMediaType());
        customCacheStateProgressBarTop.setNotCachedStateVisibility(true);
        customCacheStateProgressBarTop.setisDefualtImageGray(true);
        customCacheStateProgressBarTop.setCacheState(AudioCacheHolder.CacheState.NOT_CACHED);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            private int scrollOffset;
            private int lastIndex;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The sticky header is updated on every scroll and again when scrolling stops,
                // using the accumulated offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateStickyHeader(scrollOffset);
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println(SourceManager.getLastSource()
                                + " HidingScrollListenerTab SCROLL_STATE_IDLE ::::" + dragging);
                        // Page-scroll analytics fire only when this settle followed a user drag.
                        // Scrolls that never entered DRAGGING do not count, and dragging is
                        // cleared on every idle.
                        if (dragging && mediaItem != null) {
                            int currentPage = ListingHelper.lastVisibleIndex(recyclerView.getLayoutManager());
                            // The same index is never reported twice in a row, and index 0 is
                            // never reported.
                            if (lastIndex != currentPage && currentPage > 0) {
                                String section = null;
                                // The similar-album or similar-playlist source section takes
                                // precedence over the item's own media type.
                                if (!TextUtils.isEmpty(sourceSection)) {
                                    if (sourceSection.equals(PageSource.similaralbum.toString())) {
                                        section = "Album_Details_Similar";
                                    } else if (sourceSection.equals(PageSource.similarplaylist.toString())) {
                                        section = "Playlist_Details_Similar";
                                    }
                                }
                                if (TextUtils.isEmpty(section)) {
                                    if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                        section = "playlist_detail";
                                    } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                        section = "album_detail";
                                    }
                                }
                                if (!TextUtils.isEmpty(section)) {
                                    // Reported 1-based, so a last visible index of 4 is sent as 5.
                                    // lastIndex advances only when a section was found, so types
                                    // other than album or playlist are never tracked.
                                    AnalyticsUtils.trackPageScrolled(section, (currentPage + 1));
                                    lastIndex = currentPage;
                                }
                            }
                        }
                        dragging = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        dragging = true;
                        AppLogger.logNotice(SourceManager.getLastSource()
                                + " HidingScrollListenerTab SCROLL_STATE_DRAGGING ::::" + dragging);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        AppLogger.logNotice(SourceManager.getLastSource()
                                + " HidingScrollListenerTab SCROLL_STATE_SETTLING ::::" + dragging);
                        break;
                }
            }

            boolean dragging = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Once the offset has gone negative, the next scroll event resets it to 0 and
                // ignores that event's dy. The running value is the sum of dy deltas, not a
                // position read from the layout manager.
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = scrollOffset + dy;
                }


                updateStickyHeader(scrollOffset);
            }
        });

        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 4---------------------");
        try {
            // The field is assigned before registerReceiver runs. If registration throws, a later
            // call will not try again, so at most one registration is attempted per fragment
            // instance.
            if (clearQueueReceiver == null) {
                clearQueueReceiver = new ClearQueueReceiver();
                getActivity().registerReceiver(clearQueueReceiver, new IntentFilter("TrackRemoved"));
            }
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.clearMemory();
        }
        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView 5---------------------");

        setupHeaderLayout();
        if (mediaItem.getMediaType() ==
                MediaType.ALBUM ||
                mediaItem.getMediaType() == MediaType.PLAYLIST) {
            // This local list shadows the mediaItems field. The placeholder rows go only to
            // onItemsChanged and leave the field unchanged.
            List<MediaItem> mediaItems = new ArrayList<MediaItem>();
            // Placeholder rows shown until the real list arrives
            MediaItem predisplay = new MediaItem(0, "predisplay",
                    "", "", "",
                    "", mediaItem.getMediaType() == MediaType.ALBUM ? MediaType.ALBUM.name().toLowerCase() : MediaType.PLAYLIST.name().toLowerCase(), 0, 0, "");
            mediaItems.add(predisplay);
            mediaItems.add(predisplay);
            mediaItems.add(predisplay);
            onItemsChanged(mediaItems);
        }
        // Positions are read from the static HomeActivity instance only when hosted by
        // HomeActivity; otherwise the current values are kept.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = HomeActivity.instance;
            if (homeActivity != null) {
                // Narrowed to int by cast.
                currentPosition = (int) homeActivity.currentPosition;
                position = (int) homeActivity.position;
            }
        }

        ((MainActivity) getActivity()).setOnRouteChangedListener(new MainActivity.OnRouteChangedListener() {

            @Override
            public void onRouteChanged() {
                updateRouteButtonColor();
            }
        });

        trackScreenView();
        registerCacheReceiver();
        AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreateView Finish---------------------");
        startMediaLoading();
    }


}
