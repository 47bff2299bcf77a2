package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentCategory;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.TrackOptionsPopup;
import com.moengage.widgets.NudgeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {

    class ClearQueueReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify", "Notify:::::::::: PlayerClearQueuReceiver");
            // Only an explicit clearQueue=true extra triggers a redraw.
            if (intent != null && intent.hasExtra("clearQueue") && intent.getBooleanExtra("clearQueue", false)
                    && adapter4 != null) {
                adapter4.notifyDataSetChanged();
            }
        }
    }

    class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlayerService service = MusicService.playerService;
            // The list refreshes only in music mode and only for the play-state action. Playing,
            // paused and stopped all redraw it; other states are ignored.
            if (service != null && service.getPlayMode() == PlayMode.MUSIC
                    && intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
                if (MusicService.playerService.getState() == PlayerService.State.PLAYING) {
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                    }
                } else if ((MusicService.playerService.getState() == PlayerService.State.PAUSED
                        || MusicService.playerService.getState() == PlayerService.State.STOPPED) && adapter4 != null) {
                    adapter4.notifyDataSetChanged();
                }
            }
        }
    }

    private String contentType;
    private LinearLayout headerLayout;
    private LinearLayout actionsLayout;
    private GlymphTextView favouriteIcon;
    private GlymphTextView favIconTop;
    private Context context;
    private d.m.a.a_2 broadcastManager;
    private CacheReceiver receiver;
    private String contentTitle;
    private String subSection;
    private String screenName;
    private String source;
    private View rootView;
    private View rootView2;
    private View contentView;
    private String sourceLabel;
    private String sourceModule;
    private TrackOptionsPopup.TrackOptionListener callback;
    private View emptyView;
    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;
    private PlaylistCM playlistCM;
    public int position;
    private ViewGroup topContainer;
    public int currentPosition;
    private ViewGroup stickyHeaderContainer;
    private MediaItemListener adapterCallback;
    public FragmentCallbacks parentFragment;
    public boolean isLoadingMore;
    private ColorDrawable placeholderDrawable;
    public boolean isLoading;
    private ImageLoader imageLoader;
    private DetailsAdapter adapter4;
    View fragmentView;
    RecyclerView recyclerView;
    long lastRefreshTime;
    private androidx.fragment.app.g_2 fragmentManager;
    int pageIndex;
    long lastUpdateTime;
    private FavoriteStateReceiver broadcastReceiver;
    List<Track> tracks;
    private NudgeView nudgeView;
    private DataManager dataManager;
    private View loadingView;
    private TextView titleView;
    public MediaTrackDetails trackDetails;
    private TextView titleView2;
    public PodcastDetails podcastDetails;
    String headerTitle;
    private ClearQueueReceiver clearQueueReceiver;
    String currentTitle;
    public int alpha = 255;
    boolean hasNoContent = false;
    private List<MediaItem> mediaItems = new ArrayList<>();
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showLoadingBar();
        }
    };
    // Keeps the content above the bottom inset whenever the layout changes.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // -1 can never be a real inset, so the first layout pass always applies the padding.
        private int lastPadding = -1;

        @Override
        public void onGlobalLayout() {
            int padding = AppUtils2.getBottomInset(getActivity());
            // Padding is set only when the inset changes, so ordinary layout passes leave the view
            // untouched.
            if (contentView != null && padding != lastPadding) {
                contentView.setPadding(0, 0, 0, padding);
                lastPadding = padding;
            }
        }
    };
    private List<MediaItemDetail> mediaItemDetails = new ArrayList<>();
    private boolean hasLoadedDetails = false;
    private boolean isRefreshing = false;
    private int pageNumber = 1;
    private int trackCount = 0;
    private String sourceSection = "";
    private String sourceSubSection = "";
    String sourceId = "";
    private PlayStateReceiver playStateReceiver = null;
    private boolean fitCenter = false;
    private Handler handler = new Handler();
    private int cachedParentValue = -1;
    private int retryCount = 0;
    private ResponseListener listener = new ResponseListener() {

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType error, String message) {
            hideLoadingDialog();
        }

        @Override
        public void onStart(int responseCode) {
            showLoadingDialog(0);
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> result) {
            PlaylistAction playlistAction = (PlaylistAction) result.get("method");
            hideLoadingDialog();
            if (playlistAction == PlaylistAction.TRACKLIST) {
                PlaylistCM playlist = (PlaylistCM) result.get("response_key_playist");
                UserPlaylistTracklistStatus status = (UserPlaylistTracklistStatus) result.get("response_key_track_list");
                int action = (Integer) result.get("response_key_action");
                // Only a 200 status is processed. Any other code leaves the lists unchanged, and
                // no further page is requested.
                if (status.getCode().intValue() == 200) {
                    try {
                        if (status.getData() != null) {
                            ArrayList<PlaylistItemCM> items = new ArrayList<>();
                            if (status.getData().getTracks() != null) {
                                for (UserPlaylistTrack track : status.getData().getTracks()) {
                                    PlaylistItemCM playlistItem = new PlaylistItemCM(track);
                                    // Tracks accumulate in the fragment's list across pages, so
                                    // downloadPlaylistTracks later sees the whole playlist. The
                                    // list must be non-null by the time this response arrives.
                                    tracks.add(new Track(playlistItem, playlist));
                                    items.add(playlistItem);
                                }
                                playlist.addItems(items);
                                retryCount += status.getData().getTracks().size();
                            }
                            // Fetch the next page until every track of the playlist is loaded.
                            if (status.getData().getTotalCount().intValue() > retryCount) {
                                // Offsets are 1-based. With a total of 45 and pages of 20, the
                                // next requests start at 21 and then 41. The third page brings
                                // retryCount to 45, which ends the paging.
                                dataManager.fetchPlaylistTracks(listener, playlist, action, retryCount + 1, 20);
                                // Returning here keeps the download step below from running on a
                                // partly loaded playlist. It runs only in the response that
                                // completes the list.
                                return;
                            }
                            // Only action 3 continues into the offline download, and only once the
                            // last page is in.
                            if (action == 3) {
                                downloadPlaylistTracks(playlist);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }
        }
    };
    private boolean isPlaylistLoaded = false;
    private boolean isRefreshing2 = false;
    private Track pendingTrack = null;
    boolean hasNoItems = false;
    boolean isDownloadable = true;

    // Alternates the subtitle between the play/favourite counts and the default subtitle.
    private Runnable loadingTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                String newText = "";
                // isDownloadable flips on every run, so the subtitle alternates: the counts on one
                // tick, the stored currentTitle on the next.
                if (isDownloadable) {
                    isDownloadable = false;
                    // Play counts are shown only for tracks, but favourite counts for any media
                    // type. When both are present the text reads "<plays> Plays | <favourites>
                    // Favorites".
                    if (mediaItem.getMediaType() == MediaType.TRACK) {
                        int playCount = AudioCacheManager2.getPlayCount(String.valueOf(mediaItem.getId()),
                                mediaItem.getMediaType().toString().toLowerCase());
                        if (playCount > 0) {
                            newText = AppUtils2.formatCount(String.valueOf(playCount), 0) + " Plays";
                        }
                    }
                    int favouritesCount = AudioCacheManager2.getFavoriteCount(String.valueOf(mediaItem.getId()),
                            mediaItem.getMediaType().toString().toLowerCase());
                    if (favouritesCount > 0) {
                        if (!TextUtils.isEmpty(newText)) {
                            newText += " | ";
                        }
                        newText += (AppUtils2.formatCount(String.valueOf(favouritesCount), 0) + " Favorites");
                    }
                    // With both counts zero, the count tick falls back to currentTitle, so the
                    // text changes only when there is a count to show.
                    if (TextUtils.isEmpty(newText)) {
                        newText = currentTitle;
                    }
                } else {
                    isDownloadable = true;
                    newText = currentTitle;
                }

                if (titleView != null) {
                    titleView.setText(newText);
                    // An empty result hides the subtitle instead of leaving a blank line.
                    if (!TextUtils.isEmpty(newText)) {
                        if (titleView.getVisibility() != View.VISIBLE) {
                            titleView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (titleView.getVisibility() != View.GONE) {
                            titleView.setVisibility(View.GONE);
                        }
                    }
                }
                // Rescheduling from inside the run keeps the cycle going. An exception thrown
                // earlier skips this call and stops the alternation until restartLoadingTimer is
                // called again.
                restartLoadingTimer();
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    };

    private void showPlaylistDetails(MediaSetDetails details, PlaylistCM playlist) {
        ArrayList imageUrls = new ArrayList<>();
        List<Track> playlistTracks = new ArrayList<>();
        playlistCM = playlist;
        ArrayList<PlaylistItemCM> items = details.getPlaylistItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        // The server's track count wins over the number of items received when it is positive.
        // trackCount can therefore exceed items.size() for a partly loaded playlist.
        trackCount = items.size();
        if (details.getTrackCount() > 0) {
            trackCount = details.getTrackCount();
        }
        updateToolbar(mediaItem.getTitle(), "", alpha);
        setToolbarAlpha(alpha);
        // When the adapter already holds details, only the adapter's track list is refreshed;
        // details are not rebuilt or bound again.
        if (adapter4 != null && mediaItemDetails.size() != 0) {
            adapter4.setTracks(playlistTracks);
            updateTrackList();
        } else {
            for (PlaylistItemCM item : items) {
                Track track = new Track(item, playlistCM);
                track.setPlaylistItemId(item.getPlaylistItemId());
                playlistTracks.add(track);
                // At most six image URLs are kept; they become the header images under the
                // image_500x500 key.
                if (imageUrls.size() < 6) {
                    imageUrls.add(item.getImageUrl());
                }
            }
            playlistCM.setItems(items);
            mediaSetDetails = details;
            // The details object's count is overwritten with the loaded item count, after the
            // server count has already been kept in trackCount.
            details.setTrackCount(items.size());
            mediaSetDetails.setTracks(playlistTracks);
            if (imageUrls.size() > 0) {
                Map images = new HashMap<>();
                images.put("image_500x500", imageUrls);
                mediaSetDetails.setImages(images);
            }
            // Mark the whole playlist as cached once every one of its tracks is cached.
            if (trackCount > 0 && !AppUtils2.isNullOrEmpty(playlistCM.getItems())
                    && trackCount == playlistCM.getItems().size()) {
                // The playlist qualifies only when trackCount equals the loaded item count, so a
                // partly fetched list never gets marked. The loop stops at the first track that is
                // not CACHED.
                boolean allCached = true;
                for (PlaylistItemCM item : playlistCM.getItems()) {
                    if (AudioCacheManager2.getTrackCacheState(getContext(), String.valueOf(item.getContentId()))
                            != AudioCacheHolder.CacheState.CACHED) {
                        allCached = false;
                        break;
                    }
                }
                if (allCached) {
                    AudioCacheHolder.CacheState state = AudioCacheManager2.getPlaylistCacheState(getContext(),
                            "" + playlistCM.getId());
                    AudioCacheHolder.CacheState cached = AudioCacheHolder.CacheState.CACHED;
                    // The state is written only when it differs from the stored one.
                    if (state != cached) {
                        AudioCacheManager2.setPlaylistCacheState(getContext(), "" + playlistCM.getId(), cached, null);
                    }
                }
            }
            bindMediaSetDetails(mediaSetDetails);
            onDetailsLoaded();
        }
    }

    private void showTitle(String title) {
        // The activity title is set only when there is no parent fragment, and the host activity
        // must then be a MainActivity.
        if (parentFragment == null) {
            ((MainActivity) getActivity()).setToolbarTitle(title);
        }
    }

    private void markAsMusicVideos(List<MediaItem> items) {
        // A null or empty list is left as is.
        if (items != null && items.size() > 0) {
            for (MediaItem item : items) {
                item.setScreenSource(ContentCategory.musicvideos.toString());
            }
        }
    }

    private void updateStickyHeader(int scrollY) {
        try {
            // Until the sticky offset has been measured (zero or less), the header state is left
            // untouched.
            if (getStickyHeaderOffset() > 0) {
                // At scrollY equal to the offset, the sticky header stays hidden while alpha
                // already drops to 0. This is because the two checks use strict comparison in
                // opposite directions.
                if (scrollY > getStickyHeaderOffset()) {
                    // Visibility changes only on a transition, so repeated scroll callbacks do not
                    // touch the views.
                    if (stickyHeaderContainer != null && stickyHeaderContainer.getVisibility() != View.VISIBLE) {
                        stickyHeaderContainer.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.viewStickBg).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (stickyHeaderContainer != null && stickyHeaderContainer.getVisibility() != View.GONE) {
                        stickyHeaderContainer.setVisibility(View.GONE);
                        rootView.findViewById(R.id.viewStickBg).setVisibility(View.GONE);
                    }
                }
                if (getStickyHeaderOffset() > scrollY) {
                    alpha = 255;
                    if (titleView != null) {
                        titleView.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color,
                                R.color.white));
                    }
                } else {
                    alpha = 0;
                    if (titleView != null) {
                        titleView.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                }
                // The same drawable is reused as the toolbar background; only its alpha switches
                // between 255 and 0.
                if (placeholderDrawable != null) {
                    placeholderDrawable.setAlpha(alpha);
                    setToolbarBackground(placeholderDrawable, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachPlaylistSource(Track track) {
        if (track != null) {
            // fitCenter decides the source a track reports: the playlist when set, otherwise the
            // media item.
            if (fitCenter) {
                track.setPlaylist(playlistCM);
            } else {
                track.setMediaItem(mediaItem);
            }
        }
    }

    private void displayImage(String url, ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(url)) {
                imageLoader.loadImage(null, url, imageView, -1);
            }
        } catch (Exception e) {
            AppLogger.logDebug(String.valueOf(MediaDetailsFragment.class) + ":701", e.toString());
        } catch (Error e) {
            AppLogger.logDebug(String.valueOf(MediaDetailsFragment.class) + ":701", e.toString());
        }
    }

    private void setHeaderTitles(String title, String subtitle) {
        headerTitle = title;
        currentTitle = subtitle;
        setHeaderLabels(title, subtitle);
        updateHeaderViews();
        // Restarting the timer makes the alternation begin again from the newly stored
        // currentTitle.
        restartLoadingTimer();
    }

    /*
     * save tracks for offline listening
     */
    private void saveTracksOffline(PlaylistCM playlist, List<Track> tracks) {
        MediaSetDetails addPlaylistToOfflineQueueRequest = new MediaSetDetails(playlist, false);
        // A null or empty list queues nothing.
        if (!AppUtils2.isNullOrEmpty(tracks)) {
            AudioCacheManager.addToOfflineQueue(getActivity(), tracks, addPlaylistToOfflineQueueRequest);
        }
    }

    private void setHeaderLabels(String title, String subtitle) {
        if (titleView2 != null && titleView != null) {
            titleView2.setText(title);
            if (TextUtils.isEmpty(subtitle)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(subtitle);
            }
        }
    }

    private void downloadPlaylistTracks(PlaylistCM playlist) {
        // An empty list does nothing, not even the toast.
        if (tracks.size() > 0) {
            boolean isNotAddedToQueue = false;
            for (Track track : tracks) {
                // One NOT_CACHED track is enough to queue the whole list. Any other cache state
                // counts as already offline.
                if (CacheManager.getCacheState("" + track.getId()) == AudioCacheHolder.CacheState.NOT_CACHED) {
                    isNotAddedToQueue = true;
                    break;
                }
            }
            // Every track is tagged with the playlist and the current sourceSection, even when
            // nothing ends up queued.
            for (Track track : tracks) {
                track.setPlaylist(playlist);
                track.setSourceSection(track.sourcesection = sourceSection);
            }

            if (isNotAddedToQueue) {
                saveTracksOffline(playlist, tracks);
            } else {
                AppUtils2.makeToast(getActivity(), getResources().getString(R.string.already_offline_message_playlist),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void notifyParentScrollPosition() {
        // The measured tab top goes only to a parent that implements FragmentCallbacks.
        if (getParentFragment() != null && getParentFragment() instanceof FragmentCallbacks) {
            ((FragmentCallbacks) getParentFragment()).setHeaderTop(cachedParentValue);
        }
    }

    private void showNoContentState() {
        String msg[] = {"No Content"};
        if (playlistCM != null) {
            msg[0] = getString(R.string.track_result_no_content);
        }

        hasNoItems = true;
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }
    }

    private void setupHeaderLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The header is a square whose side is the screen width minus a side margin on each side.
        // With 1080 px and a 48 px margin that is 984 px, and the tab rows below get 984 - 24 =
        // 960 px.
        final int MainHeaderWidth = metrics.widthPixels - AppUtils2.getSideMargin(getActivity()) * 2;

        LinearLayout lnr_image = (LinearLayout) rootView2.findViewById(R.id.ll_playlist_images);
        ImageView image_header = (ImageView) rootView2.findViewById(R.id.image);
        RelativeLayout rl_header = (RelativeLayout) rootView2.findViewById(R.id.rl_header);
        image_header.getLayoutParams().width = MainHeaderWidth;
        image_header.getLayoutParams().height = MainHeaderWidth;
        rl_header.getLayoutParams().width = MainHeaderWidth;
        rl_header.getLayoutParams().height = MainHeaderWidth;
        topContainer.getLayoutParams().width = MainHeaderWidth - AppUtils2.getSideMargin(getActivity()) / 2;

        ViewGroup tabLayout = (ViewGroup) rootView.findViewById(R.id.ll_TabsTop_bg);
        tabLayout.getLayoutParams().width = MainHeaderWidth - AppUtils2.getSideMargin(getActivity()) / 2;

        final LinearLayout tabsLayout = (LinearLayout) rootView2.findViewById(R.id.ll_Tabs);
        tabsLayout.getLayoutParams().width = MainHeaderWidth - AppUtils2.getSideMargin(getActivity()) / 2;

        // Posting defers the read until after layout, when getTop returns the measured position.
        tabsLayout.post(new Runnable() {
            @Override
            public void run() {
                // The tab offset is captured once, and later runs keep the first positive value.
                // The parent is notified only when a positive value was found.
                if (cachedParentValue <= 0) {
                    cachedParentValue = tabsLayout.getTop();
                    if (cachedParentValue > 0) {
                        notifyParentScrollPosition();
                    }
                }
                AppLogger.logInfo("top", "top::" + cachedParentValue);
                // Scroll position 1 applies the initial header state against the just-measured
                // offset.
                updateStickyHeader(1);
            }
        });

        lnr_image.getLayoutParams().width = MainHeaderWidth;
        lnr_image.getLayoutParams().height = MainHeaderWidth;

        final View playlistButton = rootView2.findViewById(R.id.main_player_content_actions_bar_button_playlist);
        View playlistButtonTop = rootView.findViewById(R.id.main_player_content_actions_bar_button_playlistTop);
        // The top button forwards to the in-header button, so both share one click handler.
        playlistButtonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playlistButton.performClick();
            }
        });

        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a network, neither the dialog nor the analytics event happens.
                if (!AppUtils2.isNetworkAvailable()) {
                    AppUtils2.showNoNetworkDialog(getActivity());
                    return;
                }
                try {
                    if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        // Albums and playlists pass all their tracks filtered by sourceId. Other
                        // types build a single track from the media item.
                        refreshTrackList(mediaSetDetails.getTracks(sourceId));
                        showPlaylistDialog(mediaSetDetails.getTracks(sourceId));
                    } else {
                        Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(),
                                mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getArtistName(),
                                mediaItem.getLanguage(), mediaItem.getAlbumId(), mediaItem.getGenre());
                        List<Track> tracks = new ArrayList<Track>();
                        tracks.add(track);
                        refreshTrackList(tracks);
                        showPlaylistDialog(tracks);
                    }

                    // The event is logged only after the dialog opened without an exception.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(SourcePage.SourceSection.toString(), sourceSection);
                    params.put(ActionKey.ActionTaken.toString(), ActionKey.AddToPlaylist.toString());
                    AnalyticsTracker.logEvent(screenName, params);

                } catch (Exception e) {
                    AppLogger.logDebug(getClass().getName() + ":1316", e.toString());
                }
            }
        });
    }
}
