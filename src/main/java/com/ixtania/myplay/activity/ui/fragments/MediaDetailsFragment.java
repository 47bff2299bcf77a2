package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseDataException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.dialogs.ShareDialogFragment;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;
import com.ixtania.myplay.activity.ui.CommentsActivity;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.TrendNowActivity;
import com.ixtania.myplay.activity.ui.dialogs.EditPlaylistNameDialog;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.CustomMediaRouteButton;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageEditText;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppRater;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ContentCategory;
import com.ixtania.myplay.activity.util.EventProperty;
import com.ixtania.myplay.activity.util.FullPlayerOptionsPopup;
import com.ixtania.myplay.activity.util.GsonProvider;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.SourceValue;
import com.ixtania.myplay.activity.util.SubSection;
import com.ixtania.myplay.activity.util.TrackOptionsPopup;
import com.moengage.widgets.NudgeView;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fragment which is responsible to display the tracks of an album/playlist.
 *
 * Details screen for an album, playlist, song or podcast. It receives server responses (favourite
 * changes, playlist edits) and player events, so the list can be redrawn when playback moves to
 * another track.
 *
 * Details screen for a media item. It reacts to network responses and player events, and its
 * overflow menu queues, shares or opens related screens for the item.
 *
 * Detail screen for one media item (album, playlist, track or podcast). Network responses arrive
 * in onSuccess keyed by a numeric method id, and the player's play-state and clear-queue
 * broadcasts refresh the track rows.
 *
 * Fragment responsible for the album or playlist screen main body including
 * tracks list.
 *
 * Shows a media item's details as a list under a header, and listens for server responses and
 * player events to keep rows current.
 *
 * Details screen for one media item. The list, the favourite controls and the cache indicators are
 * updated from the broadcast receivers declared below.
 */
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
            if (service != null && service.getPlayMode() == PlayerMode.MUSIC
                    && intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
                if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                    }
                } else if ((MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED
                        || MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.STOPPED) && adapter4 != null) {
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
    private LocalBroadcastManager broadcastManager;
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

	/** The media object. */
	public MediaItem mediaItem;
	/** The media details object. */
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

    private FragmentManager fragmentManager;

    private int pageIndex = 1;
    long lastUpdateTime;
    private FavouriteStateReceiver broadcastReceiver;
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

    /**
     * Alpha of the screen header, from 0 to 255, read by reloadCastIcon to choose the cast icon
     * colour.
     */
    public int alpha = 255;
    boolean hasNoContent = false;
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Shows the loading bar when it runs. The details and playlist response branches remove it
     * from the handler, so the bar does not appear after the data has already arrived.
     */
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
            int padding = AppUtils2.getNavigationBarHeight(getActivity());
            // Padding is set only when the inset changes, so ordinary layout passes leave the view
            // untouched.
            if (contentView != null && padding != lastPadding) {
                contentView.setPadding(0, 0, 0, padding);
                lastPadding = padding;
            }
        }
    };
    /**
     * The order of this list sets the adapter order: entry i is shown at adapter position i + 1.
     */
    private List<MediaItemDetail> mediaItemDetails = new ArrayList<>();
    private boolean hasLoadedDetails = false;
    private boolean isRefreshing = false;
    /**
     * Paging starts at 1, not 0.
     */
    private int pageNumber = 1;
    private int trackCount = 0;
    /**
     * These start as empty strings, not null, so the unguarded sourceSection.equals calls below
     * cannot throw on a fresh fragment.
     */
    private String sourceSection = "";
    private String sourceSubSection = "";

	/**
	 * Passed to getTracks as the source id; it stays empty unless it is set elsewhere.
	 */
	String sourceId = "";
    private PlayStateReceiver playStateReceiver = null;
    private boolean fitCenter = false;
    private Handler handler = new Handler();
    private int cachedParentValue = -1;
    private int retryCount = 0;
    private ResponseListener listener = new ResponseListener() {

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType error, String message) {
            ((MainActivity) getActivity()).hideLoadingDialog();
        }

        @Override
        public void onStart(int responseCode) {
            ((MainActivity) getActivity()).showLoadingDialog(0);
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> result) {
            PlaylistAction playlistAction = (PlaylistAction) result.get("method");
            ((MainActivity) getActivity()).hideLoadingDialog();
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
        updateTitleSubtitle(mediaItem.getTitle(), "", alpha);
        updateTitleTextColor(alpha);
        // When the adapter already holds details, only the adapter's track list is refreshed;
        // details are not rebuilt or bound again.
        if (adapter4 != null && mediaItemDetails.size() != 0) {
            adapter4.appendTracks(playlistTracks);
            adapter4.notifyDataSetChanged();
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
            showMediaDetails(mediaSetDetails);
            cachePlaylistTracks();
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
            if (getCachedParentValue() > 0) {
                // At scrollY equal to the offset, the sticky header stays hidden while alpha
                // already drops to 0. This is because the two checks use strict comparison in
                // opposite directions.
                if (scrollY > getCachedParentValue()) {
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
                if (getCachedParentValue() > scrollY) {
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
                    setHeaderBackground(placeholderDrawable, false);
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
        updateSubHeader();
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
            AudioCacheManager.cacheTracks(getActivity(), tracks, addPlaylistToOfflineQueueRequest);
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
                    AppUtils2.showNoConnectionDialog(getActivity());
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
                                mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                                mediaItem.getImages(), mediaItem.getAlbumId(), sourceSection);
                        track.setLanguage(mediaItem.getLanguage());
                        track.setGenre(mediaItem.getGenre());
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

    /**
     * Exceptions are swallowed here, for example when the view is not inflated yet.
     */
    private void showLoadingBar() {
        try {
            rootView2.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String lastSource;
    long startTime;

    private void setTopImage() {
        ImageView image = (ImageView) rootView2.findViewById(R.id.image);

        // Playlists hide the single image and show the composite artwork instead. All other types
        // load one image into that view.
        if (this.mediaItem.getMediaType() == MediaType.PLAYLIST) {
            image.setVisibility(View.GONE);
            loadDetailsImages();
        } else {

            String[] mediaItemImageUrls;
            String imageUrl = "";

            // Tracks take resolved image index 2, and every other non-playlist type takes index 0.
            // Both use the current density bucket.
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaItem.getImages(), 2,
                        dataManager.getDensityBucket());
                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0)
                    imageUrl = mediaItemImageUrls[0];
                // When the track type equals "110", the item's own image URL replaces the resolved
                // one. This happens even if that URL is null, in which case nothing is loaded.
                if (mediaItem.getTrackType() != null && mediaItem.getTrackType().equalsIgnoreCase("110"))
                    imageUrl = mediaItem.getImageUrl();
            } else {
                mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaItem.getImages(), 0,
                        dataManager.getDensityBucket());
                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0)
                    imageUrl = mediaItemImageUrls[0];
                if (mediaItem.getTrackType() != null && mediaItem.getTrackType().equalsIgnoreCase("110"))
                    imageUrl = mediaItem.getImageUrl();
            }

            imageLoader = ImageLoader.getInstance(getActivity());
            ImageLoader.getInstance(context).cancelRequest(image);

            // A null or empty URL skips loading entirely, so the view keeps whatever it showed
            // before.
            if (context != null && mediaItem != null && imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

                ImageLoader.getInstance(context).loadBitmap(
                        imageUrl,
                        new ImageLoader.ImageLoadCallback2() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                try {
                                    image.setImageBitmap(bitmap);
                                    applyPaletteBackground(bitmap);
                                    hasLoadedDetails = true;
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable defaultDrawable) {
                                // Clearing the bitmap first makes sure the default tile is what
                                // shows after a failed load.
                                image.setImageBitmap(null);
                                image.setImageResource(R.drawable.background_home_tile_album_default);
                            }
                        });
            }
        }
    }

    /**
     * Only a positive header offset is cached. A zero from the parent is asked for again on every
     * call, and a parent that is not a FragmentCallbacks always yields 0.
     */
    private int getCachedParentValue() {
        if (cachedParentValue > 0) {
            return cachedParentValue;
        }
        if (getParentFragment() != null
                && getParentFragment() instanceof FragmentCallbacks) {
            cachedParentValue = ((FragmentCallbacks) getParentFragment())
                    .getHeaderOffset();
            return cachedParentValue;
        }
        return 0;
    }

    private void updateRouteButtonColor() {
        int routeButtonColor = -1;
        boolean shouldUpdateColor = false;
        // This works as a two-state switch with a threshold of 160. The first time alpha drops
        // below 160 the button turns white, and the first time it returns to 160 or more it turns
        // black. Alpha values in between cause no menu lookup at all. isPlaylistLoaded holds which
        // side was last applied.
        if (!isPlaylistLoaded && (alpha == 0 || alpha < 160)) {
            routeButtonColor = R.color.white;
            // The flag flips before the menu lookup. If that lookup throws, or no menu item is
            // found, the colour stays as it was and is not retried until alpha crosses the
            // threshold again.
            isPlaylistLoaded = true;
            shouldUpdateColor = true;
        } else if (isPlaylistLoaded && alpha >= 160) {
            routeButtonColor = R.color.black;
            isPlaylistLoaded = false;
            shouldUpdateColor = true;
        }

        // only if update required do actions heavy operations of color update !
        if (shouldUpdateColor) {
            MenuItem mediaRouteMenuItem = null;
            try {

                if (getActivity() instanceof MediaDetailsActivity) {
                    mediaRouteMenuItem = ((MediaDetailsActivity) getActivity()).getOptionsMenu().findItem(R.id.media_route_menu_item);
                } else {
                    // Outside MediaDetailsActivity the menu comes from the static
                    // HomeActivity.instance. Any exception here, such as a menu that does not
                    // exist yet, is reported and skipped.
                    mediaRouteMenuItem = HomeActivity.instance.getOptionsMenu().findItem(R.id.media_route_menu_item);
                }

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
            if (mediaRouteMenuItem != null) {
                MediaRouteActionProvider mediaRouteActionProvider =
                        (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
                if (mediaRouteActionProvider != null && mediaRouteActionProvider.getMediaRouteButton() != null) {
                    ((CustomMediaRouteButton) mediaRouteActionProvider.getMediaRouteButton()).setColor(routeButtonColor);
                }
            }
        }
    }

    /**
     * Details without a track are skipped. The result is never null and is empty when there are no
     * details.
     */
    private ArrayList<Track> getTracks() {
        ArrayList<Track> tracks = new ArrayList<Track>();
        if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
            for (int i = 0; i < mediaItemDetails.size(); i++) {
                Track track = mediaItemDetails.get(i).getTrack();
                if (track != null) {
                    tracks.add(track);
                }
            }
        }
        return tracks;
    }


    private void loadDetailsImages() {
        // Three layouts are possible. If an artwork URL is present it goes into the single image
        // view. If the set has exactly one track, the first resolved image is used. Otherwise up
        // to four resolved images fill a 2x2 grid, and missing slots are left blank.
        if (mediaSetDetails != null) {
            imageLoader = ImageLoader.getInstance(getActivity());

            if (!TextUtils.isEmpty(mediaSetDetails.getArtworkUrl())) {

                final ImageView image = rootView2.findViewById(R.id.image);
                image.setVisibility(View.VISIBLE);

                imageLoader.loadBitmap(
                        mediaSetDetails.getArtworkUrl(),
                        new ImageLoader.ImageLoadCallback2() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                try {
                                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                    // View.setBackground exists only from API 16 (Jelly Bean).
                                    // Older releases use the deprecated setBackgroundDrawable.
                                    if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        image.setBackground(new BitmapDrawable(getActivity()
                                                .getResources(), bitmap));
                                        hasLoadedDetails = true;
                                    } else {
                                        image.setBackgroundDrawable(new BitmapDrawable(
                                                getActivity().getResources(), bitmap));
                                        hasLoadedDetails = true;
                                    }
                                    applyPaletteBackground(bitmap);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable defaultDrawable) {

                            }
                        });

            } else {
                String[] mediaItemImageUrls = AdUnitResolver.getImageUrls(
                        mediaSetDetails.getImages(),
                        2,
                        DataManager.getCachedDensity());

                // This single-image path needs the first URL to be non-empty. Otherwise the view
                // is made visible and left without a background.
                if (mediaSetDetails.getNumberOfTracks() == 1) {

                    final ImageView image = rootView2.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0 && !TextUtils.isEmpty(mediaItemImageUrls[0])) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                image.setBackground(new BitmapDrawable(getActivity()
                                                        .getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            } else {
                                                image.setBackgroundDrawable(new BitmapDrawable(
                                                        getActivity().getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            }
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                    }

                } else {

                    // The 2x2 grid fills the screen width minus both side margins, and each cell
                    // is half of that. For example, a width of 1080 with a side margin of 24 gives
                    // maxImageWidth 1032 and partSize 516. The two rows are then 1032 x 516 each,
                    // which makes a 1032 x 1032 square. Integer division drops the odd pixel when
                    // the width is odd.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int maxImageWidth = metrics.widthPixels
                            - AppUtils2.getSideMargin(getActivity()) * 2;
                    int seperatorWidth = 0;
                    int partSize = (maxImageWidth - seperatorWidth) / 2;

                    LinearLayout llPlaylistImages = (LinearLayout) rootView2.findViewById(R.id.ll_playlist_images);
                    try {
                        // This clears cells from an earlier call, so repeated loads never stack
                        // extra rows.
                        llPlaylistImages.removeAllViews();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    llPlaylistImages.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout contentLayout13 = new LinearLayout(getActivity());
                    contentLayout13.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    if (fitCenter) {
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                    }
                    final ImageView playListImage1 = new ImageView(getActivity());

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(partSize, partSize);
                    playListImage1.setLayoutParams(lp);
                    playListImage1.setScaleType(scaleType);

                    final ImageView playListImage2 = new ImageView(getActivity());
                    playListImage2.setLayoutParams(lp);
                    playListImage2.setScaleType(scaleType);

                    contentLayout13.addView(playListImage1);
                    contentLayout13.addView(playListImage2);

                    llPlaylistImages.addView(contentLayout13);
                    llPlaylistImages.setBackgroundResource(R.drawable.background_home_tile_album_default);

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            playListImage1.setImageBitmap(bitmap);
                                            // Once a real bitmap arrives, FIT_XY replaces the
                                            // placeholder scale type so the image fills its whole
                                            // square cell.
                                            playListImage1
                                                    .setScaleType(ImageView.ScaleType.FIT_XY);
                                            hasLoadedDetails = true;
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                        // hasLoadedDetails is set as soon as a request is queued, not only when a
                        // bitmap arrives. A later load failure does not reset it.
                        hasLoadedDetails = true;
                    } else {
                        playListImage1.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 1) {
                        displayImage(
                                mediaItemImageUrls[1], playListImage2);
                        hasLoadedDetails = true;
                    } else {
                        playListImage2.setImageBitmap(null);
                    }

                    LinearLayout contentLayout24 = new LinearLayout(getActivity());
                    contentLayout24.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                    final ImageView playListImage3 = new ImageView(getActivity());


                    playListImage3.setLayoutParams(lp);
                    playListImage3.setScaleType(scaleType);

                    final ImageView playListImage4 = new ImageView(getActivity());
                    playListImage4.setLayoutParams(lp);
                    playListImage4.setScaleType(scaleType);

                    contentLayout24.addView(playListImage3);
                    contentLayout24.addView(playListImage4);

                    llPlaylistImages.addView(contentLayout24);

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 2) {
                        displayImage(
                                mediaItemImageUrls[2], playListImage3);
                        hasLoadedDetails = true;
                    } else {
                        playListImage3.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 3) {
                        displayImage(
                                mediaItemImageUrls[3], playListImage4);
                        hasLoadedDetails = true;
                    } else {
                        playListImage4.setImageBitmap(null);
                    }

                }
            }

        } else {
            imageLoader = ImageLoader.getInstance(getActivity());

            String[] mediaItemImageUrls = null;
            // When there are no set details, the artwork comes from the media item itself, using
            // image index 2 and the cached density.
            mediaItemImageUrls = AdUnitResolver
                    .getImageUrls(mediaItem.getImages(),
                            2,
                            DataManager.getCachedDensity());

            if (mediaItem.isPopupCard()) {

                final ImageView image = rootView2.findViewById(R.id.image);
                image.setVisibility(View.VISIBLE);

                if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0 && !TextUtils.isEmpty(mediaItemImageUrls[0])) {
                    imageLoader.loadBitmap(
                            mediaItemImageUrls[0],
                            new ImageLoader.ImageLoadCallback2() {

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap) {
                                    try {
                                        // The load can finish after the fragment has detached.
                                        // getActivity() is then null, so nothing is drawn.
                                        if (getActivity() != null) {
                                            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                                            if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                image.setBackground(new BitmapDrawable(getActivity()
                                                        .getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            } else {
                                                image.setBackgroundDrawable(new BitmapDrawable(
                                                        getActivity().getResources(), bitmap));
                                                hasLoadedDetails = true;
                                            }
                                            applyPaletteBackground(bitmap);
                                        }

                                    } catch (Exception e) {
                                        AppLogger.reportException(e);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable defaultDrawable) {

                                }
                            });
                }

            } else {

                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int maxImageWidth = metrics.widthPixels
                        - AppUtils2.getSideMargin(getActivity()) * 2;
                int seperatorWidth = 0;
                int partSize = (maxImageWidth - seperatorWidth) / 2;

                LinearLayout llPlaylistImages = (LinearLayout) rootView2.findViewById(R.id.ll_playlist_images);
                try {
                    llPlaylistImages.removeAllViews();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                llPlaylistImages.setOrientation(LinearLayout.VERTICAL);
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                if (fitCenter) {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                }
                LinearLayout contentLayout13 = new LinearLayout(getActivity());

                contentLayout13.setLayoutParams(new LinearLayout.LayoutParams(maxImageWidth, partSize));

                final ImageView playListImage1 = new ImageView(getActivity());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(partSize, partSize);
                playListImage1.setLayoutParams(lp);
                playListImage1.setScaleType(scaleType);

                final ImageView playListImage2 = new ImageView(getActivity());
                playListImage2.setLayoutParams(lp);
                playListImage2.setScaleType(scaleType);

                contentLayout13.addView(playListImage1);
                contentLayout13.addView(playListImage2);

                llPlaylistImages.addView(contentLayout13);

                LinearLayout contentLayout24 = new LinearLayout(getActivity());
                contentLayout24.setLayoutParams(new LinearLayout.LayoutParams(
                        maxImageWidth, partSize));

                final ImageView playListImage3 = new ImageView(getActivity());


                playListImage3.setLayoutParams(lp);
                playListImage3.setScaleType(scaleType);

                final ImageView playListImage4 = new ImageView(getActivity());
                playListImage4.setLayoutParams(lp);
                playListImage4.setScaleType(scaleType);

                contentLayout24.addView(playListImage3);
                contentLayout24.addView(playListImage4);

                llPlaylistImages.addView(contentLayout24);
                llPlaylistImages.setBackgroundResource(R.drawable.background_home_tile_album_default);

                // This grid is filled only when there are at least two URLs. With zero or one URL,
                // the four cells stay empty over the default tile background.
                if (mediaItemImageUrls != null
                        && mediaItemImageUrls.length > 1) {

                    if (mediaItemImageUrls != null && mediaItemImageUrls.length > 0) {
                        imageLoader.loadBitmap(
                                mediaItemImageUrls[0],
                                new ImageLoader.ImageLoadCallback2() {

                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        try {
                                            playListImage1.setImageBitmap(bitmap);
                                            playListImage1
                                                    .setScaleType(ImageView.ScaleType.FIT_XY);
                                            hasLoadedDetails = true;
                                            applyPaletteBackground(bitmap);
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable defaultDrawable) {

                                    }
                                });
                        hasLoadedDetails = true;
                    } else {
                        playListImage1.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 1) {
                        displayImage(
                                mediaItemImageUrls[1], playListImage2);
                        hasLoadedDetails = true;
                    } else {
                        playListImage2.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 2) {
                        displayImage(
                                mediaItemImageUrls[2], playListImage3);
                        hasLoadedDetails = true;
                    } else {
                        playListImage3.setImageBitmap(null);
                    }

                    if (mediaItemImageUrls != null
                            && mediaItemImageUrls.length > 3) {
                        displayImage(
                                mediaItemImageUrls[3], playListImage4);
                        hasLoadedDetails = true;
                    } else {
                        playListImage4.setImageBitmap(null);
                    }
                }
            }
        }
    }


    /**
     * When this fragment is nested in a parent, the arguments come from the parent. Otherwise they
     * come from the hosting activity's intent extras, which can be null. The caller catches the
     * resulting exception.
     */
    private Bundle getFragmentArguments() {
        if (parentFragment != null) {
            return parentFragment.getArguments();
        } else {
            return getActivity().getIntent().getExtras();
        }
    }

    // Intent extras come back as a copy, so without a parent the key is removed from the intent.
    private void removeFragmentArgument(String key) {
        if (parentFragment != null) {
            getFragmentArguments().remove(key);
        } else {
            getActivity().getIntent().removeExtra(key);
        }
    }


    private void scheduleVideoPrompt() {
        try {

            String videoId = getFragmentArguments().getString("video_in_audio_content_id");
            // HomeActivity.isVideoInAudioHandled is a static flag shared across screens. It is set
            // inside the delayed runnable, not when the runnable is posted.
            if (videoId != null && HomeActivity.isVideoInAudioHandled == false) {
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one, normally the main thread. The runnable runs 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HomeActivity.isVideoInAudioHandled = true;
                            Map<String, String> onFavoriteEventMap = new HashMap<>();
                            onFavoriteEventMap.put(SourcePage.SourceSection.toString(), sourceSection);
                            onFavoriteEventMap.put(ActionKey.ActionTaken.toString(),
                                    ActionKey.Videos.toString());
                            // The analytics event is logged before checking for a video, so it is
                            // recorded even when no video is shown.
                            AnalyticsTracker.logEvent(screenName, onFavoriteEventMap);
                            if ((trackDetails != null && trackDetails
                                    .hasVideo()) || (mediaSetDetails != null && mediaSetDetails
                                    .hasVideo())) {
                                // Albums and playlists show related videos from the set details.
                                // Tracks request the video from the data manager, with this
                                // fragment as the listener.
                                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    showVideoRelated(mediaSetDetails);

                                } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                                    dataManager.fetchTrackVideo(new Track(trackDetails.getId()), null, null, trackDetails.getTitle(), MediaDetailsFragment.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * @param mediaSetDetails
     * @return subtitle to be displayed for the album/playlist.
     */
    private String buildSetSubtitle(MediaSetDetails mediaSetDetails) {
        // Builds "primary | secondary | N songs". For a playlist the primary text is dropped. For
        // example, primary "A", secondary "B" and 12 tracks give "A | B | 12 songs", or "B | 12
        // songs" for a playlist.
        String subtitle = "";
        if (mediaSetDetails.getPrimaryText() != null) {
            subtitle += mediaSetDetails.getPrimaryText() + " | ";
        }
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            // This reset comes after the primary text is appended, so for playlists only the
            // secondary text and the track count survive.
            subtitle = "";
        }
        if (mediaSetDetails.getSecondaryText() != null) {
            subtitle += mediaSetDetails.getSecondaryText() + " | ";
        }

        subtitle += mediaSetDetails.getNumberOfTracks() + " songs";
        return subtitle;
    }

    /**
     * @param podcast
     * @return subtitle to be displayed for the podcast.
     */
    private String buildPodcastSubtitle(Podcast podcast) {
        // Same rules as the set subtitle, but with no track count and no trailing separator after
        // the secondary text. With neither text present the result is an empty string.
        String subtitle = "";
        if (podcast.getPrimaryText() != null) {
            subtitle += podcast.getPrimaryText() + " | ";
        }
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            subtitle = "";
        }
        if (podcast.getSecondaryText() != null) {
            subtitle += podcast.getSecondaryText();
        }
        return subtitle;
    }

    /**
     * Yields "primary | secondary", with the primary text dropped for playlists. If only the
     * primary text is present, the result ends with " | ".
     */
    private String buildTrackSubtitle(MediaTrackDetails mediaTrackDetails) {
        String subtitle = "";


        if (mediaTrackDetails.getPrimaryText() != null) {
            subtitle += mediaTrackDetails.getPrimaryText() + " | ";
        }

        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            subtitle = "";
        }


        if (mediaTrackDetails.getSecondaryText() != null) {
            subtitle += mediaTrackDetails.getSecondaryText();
        }
        return subtitle;
    }

    private void restartLoadingTimer() {
        cancelPendingCallbacks();

        // runs the loading timeout after 3 seconds
        handler.postDelayed(loadingTimeoutRunnable, 3000);
    }


    private void showPlaylistDialog(List<Track> tracks) {
        // Skips the dialog when the activity is gone or finishing, or when there are no tracks, so
        // an empty playlist dialog is never shown.
        if (getActivity() != null && !getActivity().isFinishing() && tracks != null && tracks.size() > 0) {
            PlaylistDialogFragment.newInstance(tracks, false, screenName)
                    .show(fragmentManager, "PlaylistDialogFragment");
        }
    }


    private void unregisterNetworkReceiver() {
        // When fitCenter is true, the receiver is left registered.
        if (fitCenter) {
            return;
        }
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }


    /**
     * Only 1 and 0 change the icons and selection state. Any other value leaves both icons and
     * both layouts as they were.
     */
    private void updateFavouriteState(int isFavorite) {
        if (isFavorite == 1) {
            favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
            favIconTop.setImageResource(R.string.ic_favourite_outline_feel);
            headerLayout.setSelected(true);
            actionsLayout.setSelected(true);
        } else if (isFavorite == 0) {
            favouriteIcon.setImageResource(R.string.ic_favourite_white);
            favIconTop.setImageResource(R.string.ic_favourite_white);
            headerLayout.setSelected(false);
            actionsLayout.setSelected(false);
        }
    }
	private PlaylistCM playlistManager;
	private View footerView;
	private ResponseListener responseListener;

	private boolean isRefreshPending = false;
    /**
     * Holds the server's total track count for a user playlist, not the number of tracks loaded so
     * far.
     */
    private int minTrackCount = 0;
	private String contentLabel;
	private String analyticsSource;

	/**
	 * Tints the play buttons and the sticky header with a color taken from the bitmap.
	 */
	private void applyPaletteBackground(Bitmap bitmap) {
		try {
			// Generation is asynchronous, so the listener may run after the views or activity are
			// gone; failures there are caught and reported inside the listener.
			Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
				@Override
				public void onGenerated(Palette palette) {
					try {
						// Swatches are tried from dark vibrant through dark muted and muted to
						// light muted; the first non-null one wins.
						Palette.Swatch colorFromPallette = palette.getDarkVibrantSwatch();
						if (colorFromPallette == null) {
							colorFromPallette = palette.getDarkMutedSwatch();
						}
						if (colorFromPallette == null) {
							colorFromPallette = palette.getMutedSwatch();
						}
						if (colorFromPallette == null) {
							colorFromPallette = palette.getLightMutedSwatch();
						}

						int color;
						// With no usable swatch, the fixed play button color from resources is
						// used, so the buttons always get a color.
						if (colorFromPallette == null) {
							color = getActivity().getResources().getColor(R.color.play_btn_color_detail);
						} else {
							color = colorFromPallette.getRgb();
						}

						// Both gradient stops are the same color, so the fill is solid; the 1000
						// radius fully rounds the corners of a small view.
						GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { color, color });
						gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
						gradient.setGradientRadius(1000f);
						gradient.setCornerRadius(1000f);

						int sdk = android.os.Build.VERSION.SDK_INT;
						RelativeLayout rlPlay = (RelativeLayout) rootView2.findViewById(R.id.rlPlayBtn);
						RelativeLayout rlPlay_top = (RelativeLayout) rootView.findViewById(R.id.rlPlayBtn_top);
						// setBackground exists only from API 16 (JELLY_BEAN); older devices need
						// setBackgroundDrawable.
						if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							rlPlay.setBackgroundDrawable(gradient);
							rlPlay_top.setBackgroundDrawable(gradient);
						} else {
							rlPlay.setBackground(gradient);
							rlPlay_top.setBackground(gradient);
						}

						// pageIndex is reused to hold the chosen ARGB color, which the sticky
						// header and its shadow both take.
						pageIndex = color;
						rootView.findViewById(R.id.viewStickBg).setBackgroundColor(pageIndex);
						((LinearLayout) rootView.findViewById(R.id.llStickTopShadow)).setBackgroundColor(pageIndex);

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

				}
			});
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Returns the index of a MediaItem in a list by its ID, or 0 if it is not found.
	 */
	private int indexOfMediaItem(List<MediaItem> mediaItems, MediaItem mediaItem) {
		if (mediaItems != null && mediaItems.size() > 0) {
			for (int i = 0; i < mediaItems.size(); i++) {
				// A missing item and the first item both give 0, so callers cannot tell them
				// apart; a null or empty list also gives 0.
				if (mediaItems.get(i).getId() == mediaItem.getId()) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * 
	 * This requests a check of the caching situation for the content on this page (if there's any playlist).
	 */
	private void cachePlaylistTracks() {
		try {
			// When fitCenter is set, no cache check runs.
			if (fitCenter)
				return;
			// Only playlists are checked.
			if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				BackgroundExecutor.prepare();
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {

						try {
							// With no adapter there are no rows to refresh, so the check is
							// skipped.
							if (adapter4 == null)
								return;
							boolean refresh = AudioCacheManager2.updatePlaylistCacheState(getActivity(), getTracks(), mediaItem, mediaSetDetails);
							// If the fragment has been detached by the time the check ends, the
							// refresh is dropped.
							if (refresh && getActivity() != null) {
								getActivity().runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											// There has been a change in the caching state.
											// Perform a full refresh.
											isRefreshing = true;
											updateCacheState();
											isRefreshing = false;

										} catch (Exception e) {
											AppLogger.reportException(e);
										}
									}
								});
							}

						} catch (Exception e) {
							AppLogger.reportException(e);
						}
					}
				});
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Updates on the visibility of the detail layout fields for album and playlists.
	 */
	private void updateDetailLayoutVisibility() {
		RelativeLayout currentLayout1 = (RelativeLayout) rootView2.findViewById(R.id.relativelayout_panel_for_album_and_playlist);
		RelativeLayout currentLayout2 = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_song_details);
		LinearLayout yearGenreLayoutForAlbum = (LinearLayout) rootView2
				.findViewById(R.id.linearlayout_media_details_album_details_year_and_genre);
		LinearLayout yearGenreLayoutForSong = (LinearLayout) rootView2
				.findViewById(R.id.linearlayout_media_details_song_details_year_and_genre);
		if (mediaItem.getMediaType() == MediaType.ALBUM) {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.VISIBLE);
		} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.VISIBLE);
		} else {
			yearGenreLayoutForAlbum.setVisibility(View.GONE);
			yearGenreLayoutForSong.setVisibility(View.GONE);
			currentLayout1.setVisibility(View.GONE);
			currentLayout2.setVisibility(View.VISIBLE);
		}

		// Content of type 110 or 109 hides the song details panel.
		if (mediaItem.getContentTypeId() != null && (mediaItem.getContentTypeId().equalsIgnoreCase("110") || mediaItem.getContentTypeId().equalsIgnoreCase("109"))) {
			currentLayout2.setVisibility(View.GONE);
		}
	}

	/**
	 * Updates the contents of the subheader. This includes mainly the title.
	 */
	private void updateSubHeader() {
		if (!TextUtils.isEmpty(currentTitle)) {
			if (titleView != null) {
				titleView.setText(currentTitle);
				titleView.setVisibility(View.VISIBLE);
				titleView.requestLayout();

				// An alpha of 0 forces a white title; otherwise the theme's toolbar title color is
				// used, with white as the fallback.
				if (alpha == 0)
					titleView.setTextColor(getActivity().getResources().getColor(R.color.white));
				else
					titleView.setTextColor(AppUtils2.getAttrColor(getActivity(), R.attr.toolbar_title_color, R.color.white));
			}
		}

	}

	/**
	 * Hides the favorite buttons when fitCenter is set.
	 */
	private void hideFavoriteButtons() {
		if (fitCenter) {
			headerLayout.setVisibility(View.GONE);
			actionsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Initializes the header views and the share and menu actions.
	 */
	private void setupHeaderActions() {

		// rootView must be set before this call, because emptyView is resolved from it and used
		// right below.
		if (emptyView == null)
			if (rootView != null)
				emptyView = rootView.findViewById(R.id.ll_detail_page_header);

		if (titleView == null)
			titleView = (TextView) emptyView.findViewById(R.id.header_sub);

		if (titleView2 == null) {
			// fitCenter pages show their title in the playlist header view instead of the regular
			// one.
			if (fitCenter) {
				titleView2 = (TextView) emptyView.findViewById(R.id.header_playlist);
			} else {
				titleView2 = (TextView) emptyView.findViewById(R.id.header);
			}
			titleView2.setVisibility(View.VISIBLE);
		}

		View actionShare = rootView.findViewById(R.id.iv_item_main_actionbar_share);
		View actionMore = rootView.findViewById(R.id.iv_item_main_actionbar_menu);
		actionShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareMedia();
			}
		});
		actionMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMoreOptions(v);
			}
		});
	}

	/**
	 * Initialize the favorite button view references from both the nav bar and the top of the page. There are no hooked up
	 * onClick listeners here.
	 */
	private void initFavoriteViews() {
		// Only rootView2 is checked, but rootView is read too, so both must be inflated first.
		if (rootView2 != null) {
			favouriteIcon = (GlymphTextView) rootView2.findViewById(R.id.iv_media_fav);
			headerLayout = (LinearLayout) rootView2.findViewById(R.id.button_media_fav);
			favIconTop = (GlymphTextView) rootView.findViewById(R.id.iv_media_fav_top);
			actionsLayout = (LinearLayout) rootView.findViewById(R.id.button_media_favTop);
		}
	}

	/**
	 * Sets up the play button state, attaches an onclick listener that responds to play and that is added to both the top of
	 * the page and in the nav bar.
	 */
	private void setupPlayButtons(String size) {
		// The header image is loaded only until the details have arrived.
		if (!hasLoadedDetails)
			setTopImage();

		// The top play button forwards its clicks to the main one.
		final ImageView playView = (ImageView) rootView2.findViewById(R.id.image_play);
		final ImageView playView2 = (ImageView) rootView.findViewById(R.id.image_play_top);
		playView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playView.performClick();
			}
		});

		playView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both play buttons are disabled for 2000 ms so repeated taps cannot start
				// playback twice; handler must not be null here.
				playView.setEnabled(false);
				playView2.setEnabled(false);
				Runnable updateTask = new Runnable() {
					@Override
					public void run() {
						try {
							playView.setEnabled(true);
							playView2.setEnabled(true);
						} catch (Exception e) {
							AppLogger.reportException(e);
						}
					}
				};
				handler.postDelayed(updateTask, 2000);

				if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
					String listType = "";
					// The list source is taken from the item, then from mediaSetDetails, else it
					// stays empty.
					if (!TextUtils.isEmpty(mediaItem.getSource()))
						listType = mediaItem.getSource();
					if (TextUtils.isEmpty(listType) && mediaSetDetails != null)
						listType = mediaSetDetails.getSource();
					
					// If no tracks come back, nothing plays, but the play-all analytics below are
					// still logged.
					if (mediaSetDetails != null && mediaSetDetails.getTracks(sourceId, searchQuery, mediaItem.getCategory(), listType, mediaItem) != null) {
						onTracksLoaded(mediaSetDetails.getTracks(sourceId, searchQuery, mediaItem.getCategory(), listType, mediaItem), screenName, sourceSection, 0);
					}

					Map<String, String> values = new HashMap<String, String>();

					values.put(SourcePage.SourceSection.toString(), sourceSection);
					values.put(ActionKey.ActionTaken.toString(), ActionKey.PlayAll.toString());
					values.put(ActionKey.PlayAllTapped.toString(),ActionKey.yes.toString());
					AnalyticsTracker.logEvent(screenName, values);
					
					// sourceSection starts as "" so this equals call has a non-null receiver.
					if(sourceSection.equals(SearchTabType.Search.toString())) {
						String label = null;
						// A sourceTag containing "top", in any case, replaces the Album or
						// Playlist label; for example "Top Search" is sent as is.
						if (!TextUtils.isEmpty(sourceTag) && sourceTag.toLowerCase().contains("top")) {
							label = sourceTag;
						}
						
						if (mediaItem.getMediaType() == MediaType.ALBUM) {
							AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
									AnalyticsAction.SearchRecentTappedToPlay.toString(), TextUtils.isEmpty(label) ? LabelType.Album.toString() : label, 0);
						} else {
							AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
									AnalyticsAction.SearchRecentTappedToPlay.toString(), TextUtils.isEmpty(label) ? LabelType.Playlist.toString() : label, 0);
						}
						
					}
				} else {// Track Or Video
					String source = "";
					if (!TextUtils.isEmpty(mediaItem.getSource()))
						source = mediaItem.getSource();

					// A track or video is played as a one-item list built from the media item's
					// own fields.
					final Track t = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
							mediaItem.getImages(), mediaItem.getAlbumId(), sourceSection);
					t.setCategory(mediaItem.getCategory());
					t.setSearchQuery(searchQuery);
					t.setExtraInfo(mediaItem.getExtraInfo());
					t.setSource(source);
					t.setContentTypeId(mediaItem.getContentTypeId());
					// The content tag comes from the hosting activity's intent, so the fragment
					// must be attached when the button is tapped.
					ContentTag contentTag =(ContentTag) getActivity().getIntent().getSerializableExtra("EXTRA_PLAYLIST_ITEM");
					if(contentTag!=null){
						t.setContentTag(contentTag);
					}
					t.setSourceTag(sourceTag);

					List<Track> listTrack = new ArrayList<Track>();
					listTrack.add(t);
					onTracksLoaded(listTrack, screenName, sourceSection, 0);
					Map<String, String> KMeventProps = new HashMap<String, String>();
					KMeventProps.put(SourcePage.TitleOfTheSong.toString(), mediaItem.getTitle());
					KMeventProps.put(mediaItem.getMediaType().toString(), AppUtils2.getContentDetails(mediaItem));
					KMeventProps.put(SourcePage.Source.toString(), analyticsSource);
					KMeventProps.put(SourcePage.SubSection.toString(), subSection);
					AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), KMeventProps);
				}

			}
		});
	}

	/**
	 * Updates the detail layout for this content.
	 */
	private void onDetailsRefresh(View view) {
		updateDetailLayoutVisibility();
	}

	/**
	 * Builds the songs counter text of a playlist; the built text is not used.
	 */
	private void updateSongCountText() {
		if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			if (fitCenter) {
				// A count of 0 or 1 selects the singular string; 2 or more selects the plural.
				int trackCount = mediaItem.getTrackCount();
				new StringBuilder().append(mediaItem.getTrackCount()).append(" ")
						.append(AppUtils2.getLocalizedText(context,
								trackCount < 2
										? getString(R.string.search_results_layout_bottom_text_for_track)
										: getString(R.string.home_music_tile_playlist_decription_songs_amount)))
						.toString();
			} else {
				int trackCount = mediaSetDetails.getTrackCount();
				new StringBuilder().append(mediaSetDetails.getTrackCount()).append(" ")
						.append(AppUtils2.getLocalizedText(context,
								trackCount < 2
										? getString(R.string.search_results_layout_bottom_text_for_track)
										: getString(R.string.home_music_tile_playlist_decription_songs_amount)))
						.toString();
			}
		}
	}

	/** Cache the media entity details object to physical storage. */
	private void cacheMediaDetails() {
		try {
			if (fitCenter) {
				// fitCenter pages store the playlist manager under the "my_playlist" type; others
				// store mediaSetDetails under the media type name. Both are keyed by item id.
				String json = GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_SETTINGS).toJson(playlistManager);
				AudioCacheManager2.storeMediaDetails(getActivity(), "" + mediaItem.getId(), "my_playlist", json);
			} else {
				AudioCacheManager2.storeMediaDetails(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
						GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_SETTINGS).toJson(mediaSetDetails));
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Loads the item's image into the view, with a placeholder chosen by media type.
	 */
	private void loadItemImage(MediaItem mediaItem, ImageView imageView) {
		try {

			String url = "";
			int placeholder = R.drawable.background_home_tile_album_default;

			// Without images the url stays empty and only the placeholder is shown.
			if (mediaItem.getImages() != null) {
				if (mediaItem.getMediaType() == MediaType.VIDEO) {
					// For video, the first resolved url is used, then the image url, then the big
					// image url.
					String[] tabletUrls = AdUnitResolver.getImageUrls(mediaItem.getImages(), 1,
							DataManager.getCachedDensity());
					if (tabletUrls != null && tabletUrls.length > 0) {
						url = tabletUrls[0];
					}
					if (TextUtils.isEmpty(url)) {
						url = mediaItem.getImageUrl();
					}
					if (TextUtils.isEmpty(url)) {
						url = mediaItem.getBigImageUrl();
					}
					placeholder = R.drawable.background_home_tile_video_default;
				} else {
					url = AdUnitResolver.getImageUrl(mediaItem.getImages());

					// A non-empty playlist image url replaces the resolved image url.
					if (mediaItem.getMediaType() == MediaType.PLAYLIST && !TextUtils.isEmpty(mediaItem.getPlaylistImageUrl())) {
						url = mediaItem.getPlaylistImageUrl();
					}
				}
			}

			if (getActivity() != null && !TextUtils.isEmpty(url)) {
				imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
					}
				}, url, imageView, placeholder, ImageLoader.IMAGE_TAG);
			} else {
				// With no activity or no url, only the placeholder is loaded.
				imageLoader.loadImage(null, null, imageView, placeholder, null);
			}

		} catch (Error err) {
			AppLogger.logDebug(MediaDetailsFragment.class + ":701", err.toString());
		}
	}

	/**
	 * Inflates the toolbar header and the top actions shortly after the page is shown.
	 */
	private void inflateToolbarViews() {
		// The toolbar views are inflated 250 ms later, so rootView is checked again because the
		// view may be gone by then.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (rootView != null) {
						RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_detail_toolbar);
						// Each inflate attaches its layout to its container, and setupViews runs
						// only after both are in place.
						getLayoutInflater().inflate(R.layout.actionbar_header_detail_pager, toolbarLayout, true);
						RelativeLayout tabsTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_TabsTop);
						getLayoutInflater().inflate(R.layout.view_media_detail_top_actions, tabsTopLayout, true);
						setupViews(getLayoutInflater());
					}
				} catch (Exception e) {
					AppLogger.reportException(e);
				}
			}
		}, 250L);
	}

	private String searchQuery = "";

	private String sourceTag;
    View contentView2;
    private String extraTitle;

    private boolean receiverRegistered;

    /**
     * Fills the album or playlist header and attaches a new adapter for the track list. The
     * adapter is put into its loading state before it is attached.
     */
    private void showMediaDetails(MediaSetDetails mediaSetDetails) {
        try {
            setupPlayButtons(mediaItem.getTitle());
            onDetailsRefresh(rootView2);
            populateItems(mediaSetDetails);
            adapter4 = new DetailsAdapter(mediaSetDetails);
            adapter4.setLoading(true);

            recyclerView.setAdapter(adapter4);
            recyclerView.setVisibility(View.VISIBLE);
            // The scroll is posted so it runs after the RecyclerView has laid out the new adapter.
            // On a RecyclerView, scrollToPosition(0) is what brings the list back to the top.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        recyclerView.scrollTo(0, 0);
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // A negative total count leaves the progress bar showing. A count of zero still
                // hides it.
                if (mediaSetDetails.getTotalCount() >= 0) {
                    rootView2.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }


            LanguageTextView textView_media_details_album_details_year = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_album_details_year);
            LanguageTextView textView_media_details_album_details_genre = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_album_details_genre);
            // Year and genre are filled only for albums, and a null value leaves the view's
            // existing text. Playlists show the song count instead.
            if (mediaItem.getMediaType() == MediaType.ALBUM) {
                if (mediaSetDetails.getReleaseYear() != null) {
                    textView_media_details_album_details_year.setText(mediaSetDetails.getReleaseYear());
                }

                if (mediaSetDetails.getGenre() != null) {
                    textView_media_details_album_details_genre.setText(mediaSetDetails.getGenre());

                }
            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                updateSongCountText();
            }

            // A tap on the actions row is forwarded to the header, so both rows share one
            // favourite toggle.
            actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerLayout.performClick();
                }
            });
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //Prevent from nullpointer when the view will return null activity.
                    if (getActivity() == null)
                        return;

                    // Only registered users may use this, so show a login popup
                    if (!AppUtils2.isUserLoggedIn()) {
                        AppUtils2.showLoginPrompt(getActivity());
                        return;
                    }
                    try {
                        // A selected header takes the setFavoriteStatus path and an unselected one
                        // the addFavourite path. Either way the header and actions rows are
                        // disabled, and nothing in this listener enables them again.
                        if (view.isSelected()) {
                            favouriteIcon.setImageResource(R.string.ic_favourite_white);
                            favIconTop.setImageResource(R.string.ic_favourite_white);
                            headerLayout.setEnabled(false);
                            actionsLayout.setEnabled(false);

                            // Content type "110" is sent as podcast_track and "109" as
                            // podcast_album. Any other type keeps whatever contentTitle already
                            // holds.
                            if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
                                contentTitle = "podcast_track";
                            } else if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
                                contentTitle = "podcast_album";
                            }

                            dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                        } else {
                            favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                            favIconTop.setImageResource(R.string.ic_favourite_outline_feel);
                            headerLayout.setEnabled(false);
                            actionsLayout.setEnabled(false);

                            if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
                                contentTitle = "podcast_track";
                            } else if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
                                contentTitle = "podcast_album";
                            }

                            dataManager.addFavourite(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                            // getActivity() was checked for null at the start of this click, so it
                            // is non-null here.
                            com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(), contentTitle, String.valueOf(mediaItem.getId()));

                            /**
                             * Track App Rater Event
                             */
                            new AppRater(context).checkRating(true);

                            /**
                             * Track event
                             */
                            Map<String, String> dataAttributes = new HashMap<>();
                            // TitleContentID is the title and id joined by an underscore, e.g.
                            // "Hits_123".
                            dataAttributes.put(SourcePage.TitleContentID.toString(), mediaItem.getTitle() + "_" + mediaItem.getId());
                            dataAttributes.put(SourcePage.Type.toString(), mediaItem.getMediaType().toString());
                            dataAttributes.put(SourcePage.Source.toString(), subSection);
                            AnalyticsTracker.trackEvent(AnalyticsEvent2.FavoriteButton.toString(), dataAttributes);

                            /**
                             * Track screen event
                             */
                            dataAttributes.clear();
                            dataAttributes.put(SourcePage.SourceSection.toString(), sourceSection);
                            dataAttributes.put(ActionKey.ActionTaken.toString(), ActionKey.Favorite.toString());

                            AnalyticsTracker.trackEvent(screenName, dataAttributes);
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null songDetails returns before any view is touched.
     */
    private void populateSongDetails(MediaTrackDetails songDetails) {
        if (songDetails == null)
            return;

        try {
            //hide first seperator
            rootView2.findViewById(R.id.view_media_details_album_details_seperator1).setVisibility(View.GONE);
            setupPlayButtons(mediaItem.getTitle());

            //Change the layout for podcast details
            if (mediaItem.getContentTypeId() != null && (mediaItem.getContentTypeId().equalsIgnoreCase("110") || mediaItem.getContentTypeId().equalsIgnoreCase("109"))) {
                RelativeLayout podcastDetailsLayout = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_podcast_details);
                RelativeLayout songDetailsLayout = (RelativeLayout) rootView2.findViewById(R.id.media_details_mid_right_song_details);


                LanguageTextView ltPodcastName = (LanguageTextView) rootView2.findViewById(R.id.lt_podcast_name);
                LanguageTextView ltPodcastNameValue = (LanguageTextView) rootView2.findViewById(R.id.lt_podcast_name_value);
                LanguageTextView ltEpisodeName = (LanguageTextView) rootView2.findViewById(R.id.lt_episode_name);
                LanguageTextView ltEpisodeNameValue = (LanguageTextView) rootView2.findViewById(R.id.lt_episode_name_value);
                LanguageTextView ltLanguage = (LanguageTextView) rootView2.findViewById(R.id.lt_language);
                LanguageTextView ltLanguageValue = (LanguageTextView) rootView2.findViewById(R.id.lt_language_value);
                LanguageTextView ltCategory = (LanguageTextView) rootView2.findViewById(R.id.lt_category);
                LanguageTextView ltCategoryValue = (LanguageTextView) rootView2.findViewById(R.id.lt_category_value);
                LanguageTextView ltDate = (LanguageTextView) rootView2.findViewById(R.id.lt_date);
                LanguageTextView ltDateValue = (LanguageTextView) rootView2.findViewById(R.id.lt_date_value);

                podcastDetailsLayout.setVisibility(View.VISIBLE);
                songDetailsLayout.setVisibility(View.GONE);

                ltPodcastNameValue.setText(songDetails.getAlbumName());
                ltEpisodeNameValue.setText(songDetails.getTitle());
                ltLanguageValue.setText(songDetails.getLanguage());
                ltCategoryValue.setText("-");
                ltDateValue.setText(AppUtils2.formatDate(songDetails.getReleaseDate()));


            } else {
                LanguageTextView songNameTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_album_name);
                LanguageTextView yearTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_year);
                LanguageTextView songLanguageView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_language);
                LanguageTextView tv_media_details_song_details_music_by = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_music_by);
                LanguageTextView tv_media_details_song_details_singer_name = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_singer_name);
                LanguageTextView tv_media_details_song_details_lyricist_name = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_lyricist_name);

                LanguageTextView tv_media_details_song_details_music = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_music);
                LanguageTextView tv_media_details_song_details_singer = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_singer);
                LanguageTextView tv_media_details_song_details_lyricist = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_lyricist);
                LanguageTextView labelTextView = (LanguageTextView) rootView2.findViewById(R.id.text_view_media_details_song_details_label);


                //make the year visible for song
                rootView2.findViewById(R.id.text_view_media_details_song_details_year_seperator).setVisibility(View.VISIBLE);

                songNameTextView.setText(songDetails.getAlbumName());
                yearTextView.setText(songDetails.getReleaseYear());
                songLanguageView.setText(songDetails.getLanguage());

                //set the Label
                String labelTrcak = songDetails.getLabel();
                // The label line is set only for a non-null label. An empty label still shows the
                // translated prefix followed by ": ".
                if (labelTrcak != null) {
                    labelTextView.setText(AppUtils2.getTranslatedText(context, getString(R.string.media_details_song_details_label)) + ": " + labelTrcak);
                }

                String music_by = songDetails.getMusicDirector();
                // TextUtils.isEmpty treats null and "" alike. Either one hides both the value and
                // its heading.
                if (!TextUtils.isEmpty(music_by)) {
                    tv_media_details_song_details_music_by.setText(music_by);
                } else {
                    tv_media_details_song_details_music_by.setVisibility(View.GONE); // set hidden if no data
                    tv_media_details_song_details_music.setVisibility(View.GONE); // set hidden if no data
                }

                String singerValue = songDetails.getSingers();
                if (!TextUtils.isEmpty(singerValue)) {
                    tv_media_details_song_details_singer_name.setText(singerValue);
                } else {
                    tv_media_details_song_details_singer_name.setVisibility(View.GONE); // set hidden Singer value
                    tv_media_details_song_details_singer.setVisibility(View.GONE); // set hidden if no data
                }

                String lyricistValue = songDetails.getLyricist();
                if (!TextUtils.isEmpty(lyricistValue)) {
                    tv_media_details_song_details_lyricist_name.setText(lyricistValue);
                } else {
                    tv_media_details_song_details_lyricist_name.setVisibility(View.GONE); // set hidden Lyricist value
                    tv_media_details_song_details_lyricist.setVisibility(View.GONE); // set hidden Lyricist
                }
            }

            actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerLayout.performClick();
                }
            });

            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //Prevent from nullpointer when the view will return null activity.
                    if (getActivity() == null)
                        return;

                    // Only registered users may use this, so show a login popup
                    if (!AppUtils2.isUserLoggedIn()) {
                        AppUtils2.showLoginPrompt(getActivity());
                        return;
                    }

                    // Unlike the listener in showMediaDetails, this one disables the rows after
                    // either branch and sends no analytics events.
                    if (view.isSelected()) {

                        favouriteIcon.setImageResource(R.string.ic_favourite_white);
                        favIconTop.setImageResource(R.string.ic_favourite_white);

                        if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
                            contentTitle = "podcast_track";
                        } else if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
                            contentTitle = "podcast_album";
                        }

                        dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                    } else {
                        favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                        favIconTop.setImageResource(R.string.ic_favourite_outline_feel);

                        if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
                            contentTitle = "podcast_track";
                        } else if (mediaItem.getContentTypeId() != null && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
                            contentTitle = "podcast_album";
                        }

                        dataManager.addFavourite(String.valueOf(mediaItem.getId()), contentTitle, MediaDetailsFragment.this);
                        com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(), contentTitle, String.valueOf(mediaItem.getId()));

                        /**
                         * Track App Rater Event
                         */
                        new AppRater(context).checkRating(true);
                    }
                    headerLayout.setEnabled(false);
                    actionsLayout.setEnabled(false);
                }
            });

            // Runs after the fields are filled. showMediaDetails calls it before populating items.
            onDetailsRefresh(rootView2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the cache receiver for playlists only. The receiver == null check keeps a second
     * call from registering another instance.
     */
    private void registerCacheReceiver() {
        try {
            if (receiverRegistered)
                return;

            if (mediaItem.getMediaType() == MediaType.PLAYLIST && !fitCenter) {
                if (getActivity() != null && receiver == null) {
                    receiver = new CacheReceiver();

                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.ixtania.myplay.activity.intent.action.playlist_cached");
                    intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
                    // A receiver registered on an activity has to be unregistered from that same
                    // activity, or Android reports it as leaked.
                    getActivity().registerReceiver(receiver, intentFilter);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    private void onItemsChanged(List<MediaItem> mediaItems) {
    }

    /**
     * Records one source name each time this runs. Albums and playlists from a known section get
     * that section's name. An unknown or empty section falls back to album_detail or
     * playlist_detail. Every type other than album or playlist records song_detail.
     */
    private void trackScreenView() {
        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
            if (!TextUtils.isEmpty(sourceSection)) {
                if (sourceSection.equals(PageSource.spotlight.toString())) {
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        SourceManager.addSource("spotlight");
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        SourceManager.addSource("spotlight");
                    } else {
                        SourceManager.addSource("spotlight");
                    }

                } else if (sourceSection.equals(PageSource.recommended_album.toString())) {
                    SourceManager.addSource("recommended_albums");
                } else if (sourceSection.equals(PageSource.recommended_playlist.toString())) {
                    SourceManager.addSource("recommended_playlists");
                } else if (sourceSection.equals(PageSource.recommended_song.toString())) {
                    SourceManager.addSource("recommended_songs");
                } else if (sourceSection.equals(PageSource.similaralbum.toString())) {
                    SourceManager.addSource("similar_album");
                } else if (sourceSection.equals(PageSource.similarplaylist.toString())) {
                    SourceManager.addSource("similar_playlist");
                } else if (sourceSection.equals(PageSource.recently_played.toString())) {
                    // Recently played sources are split by type so albums and playlists are
                    // reported separately.
                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        SourceManager.addSource("Recently_played_album");
                    } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        SourceManager.addSource("Recently_played_playlist");
                    } else {
                        SourceManager.addSource("recently_played");
                    }
                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                    SourceManager.addSource("album_detail");
                } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    SourceManager.addSource("playlist_detail");
                }

            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                SourceManager.addSource("album_detail");
            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                SourceManager.addSource("playlist_detail");
            } else if (mediaItem.getMediaType() == MediaType.PODCAST || mediaItem.getMediaType() == MediaType.PODCAST_ALBUM) {
                SourceManager.addSource("podcast_detail");
            }
        } else {
            SourceManager.addSource("song_detail");
        }
    }


    @Override
    public void onPlaybackError(PlayerService.PlayerError errorType) {

    }


    /**
     * Queues every track of the set once the player is ready, checking again every 1000 ms. There
     * is no retry limit: the loop ends only when the player is ready or the check throws.
     */
    public void playAllTracks(final MediaSetDetails mediaSetDetails1) {
        try {
            // A Handler built with no arguments binds to the calling thread's Looper, so this
            // method must run on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            // Retries every second until the player is ready to take the tracks
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (((MainActivity) getActivity()).playerFragment.isPlayerReady()) {

                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                mediaItem.setPlaylistDetails(mediaSetDetails.getPlaylistDetails());
                            }

                            List<Track> list = mediaSetDetails1.getTracks(sourceId);

                            // Each track gets its playlist source attached before the list reaches
                            // the queue, so queued tracks carry the same source as the page.
                            for (Track track : list) {
                                attachPlaylistSource(track);
                            }


                            ((MainActivity) getActivity()).playerFragment.addToQueue(list, null, sourceSection);

                            // Only playlists and albums are cached after queuing; other types are
                            // queued only.
                            if (mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.ALBUM) {
                                cacheMediaDetails();
                            }
                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 1000);

            // These arguments are removed right after scheduling, so a later read of the fragment
            // arguments no longer finds the add-to-queue request.
            removeFragmentArgument("add_to_queue");
            removeFragmentArgument("extra");
            // Header example: "<year> | Pop | 12 songs". A null year or genre prints as "null".
            String headerInfo = mediaSetDetails1.getReleaseYear() + " | " + mediaSetDetails1.getGenre() //= release  Year | Category
                    + " | " + mediaSetDetails1.getNumberOfTracks() + " songs";

            // Playlists drop the year, e.g. "Pop | 12 songs".
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                headerInfo = mediaSetDetails1.getGenre() + " | "
                        + mediaSetDetails1.getNumberOfTracks() + " songs";
            }
            setHeaderTitles(mediaSetDetails1.getTitle(), headerInfo);
            showTitle("detailpage");

        } catch (Exception e) {
            AppLogger.logDebug("MediaDetailsFragment", e.toString());
        }
    }


    /**
     * Builds a TRACK MediaItem from the row's track for the long-press menu, and starts caching
     * the track before the menu opens.
     */
    public void showTrackLongPressMenu(Track track) {
        track.getImages();
        MediaItem mediaItems = new MediaItem(track.getId(), track.getTitle(),
                track.getAlbumName(), track.getArtistName(), track.getImageUrl(), track.getBigImageUrl(), MediaType.TRACK.toString(), 0, 0, track.getLanguage(), track.getGenre(), track.getImages());
        mediaItems.setMediaContentType(track.getMediaContentType());
        String screenSource = "";
        // For playlists the playlist name is set on both the menu item and the track, so the
        // player reports the playlist as the source.
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            screenSource = "Playlist Detail";
            //set player source as playlist
            mediaItems.setPlaylistName(mediaSetDetails.getTitle());
            track.setPlaylistName(mediaSetDetails.getTitle());

        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
            screenSource = "Album Detail";
        } else {
            screenSource = "Song Detail";
        }

        mediaItems.screensource = screenSource;
        // The set title is read only when the item has no source of its own. The sub-source falls
        // back to "".
        track.setSource(!TextUtils.isEmpty(mediaItem.getSource()) ? mediaItem.getSource() : (mediaSetDetails.getTitle()));
        track.setSubSource(!TextUtils.isEmpty(mediaItem.getSubSource()) ? mediaItem.getSubSource() : "");
        mediaItems.tag = mediaItem;
        attachPlaylistSource(track);
        track.setSearchQuery(searchQuery);
        track.sourcesection = screenSource;
        // Albums with loaded details cache through the album path with a one-element list.
        // Everything else, including an album whose details are still null, caches the single
        // track.
        if (mediaSetDetails != null && mediaItem.getMediaType() == MediaType.ALBUM) {
            try {
                track.setAlbumId(mediaItem.getAlbumId());
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                // The set is given the item's media type before caching, so the cache receives the
                // album type with it.
                mediaSetDetails.setMediaType(mediaItem.getMediaType());
                AudioCacheManager.cacheTracks(getActivity(), tracks, mediaSetDetails);

            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else {
            AudioCacheManager.cacheMediaItem(getActivity(), mediaItems, track);
        }


        AppUtils2.trackLongPressEvent(getActivity(), LongPressMenuSource.LongPressMenuSong.toString(), mediaItems);

    }

    public void setCallback(FragmentCallbacks callbacks) {
        parentFragment = callbacks;
    }

    // Removes the track from the current playlist
    public void deleteTrackFromPlaylist(Track track) {
        // Does nothing when no playlist is loaded. pendingTrack holds the track this DELETE
        // request is about.
        if (playlistManager != null) {
            pendingTrack = track;
            dataManager.fetchTrackSuggestions(this,
                    playlistManager.getId(), playlistManager.getName(), String.valueOf(track.getId()), PlaylistAction.DELETE);
        }
    }

    @Override
    public void onTrackStarted(Track track) {

        // Redraws every row. Before the adapter exists, a started track changes nothing.
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }

    }
    private String subtitle;
    private LinearLayout titleLayout;
    private LinearLayout buttonsLayout;
    private CacheReceiver cacheReceiver;
    private int scrollPosition;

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
                String[] img = AdUnitResolver.getImageUrls(trackDetails.getImages(), 2, dataManager.getDensityBucket());
                if (img != null && img.length > 0) {
                    shareContentInfo.put("thumb_url_data", img[0]);
                }
            } else {
                return;
            }
        } else {
            String[] img = AdUnitResolver.getImageUrls(mediaItem.getImages(), 0, dataManager.getDensityBucket());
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
        ShareDialogFragment.newInstance(shareContentInfo, screenName).show(fm, "ShareDialogFragment");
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
    public void onTrackChanged(com.ixtania.myplay.activity.data.dao.ixtania.Track track) {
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
                    MediaType.TRACK.toString(), 0, trackDetails.getAlbumId(), sourceSection);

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
                setHeaderTitles(mediaItem.getAlbumName(), subtitle);
            } else {
                setHeaderTitles(mediaItem.getTitle(), subtitle);
            }
            showTitle("detailpage");
            final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                    mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(),
                    mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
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
                                ((MainActivity) getActivity()).playerBar.openFullMusicPlayer(false);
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
                                                ((MainActivity) getActivity()).playerBar.openFullMusicPlayer(false);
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
                removeFragmentArgument("add_to_queue");
            } else {
                ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
            }
        } else {
            if (trackDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                mediaItem = new MediaItem(trackDetails.getId(), trackDetails.getTitle(),
                        trackDetails.getAlbumName(), "", trackDetails.getImageUrl(), trackDetails.getBigImageUrl(),
                        MediaType.TRACK.toString(), 0, trackDetails.getAlbumId(), sourceSection);

                final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                        mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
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
                removeFragmentArgument("add_to_queue");
            }
        }
    }

    /**
     * Podcast counterpart of updateTrackDetails. It rebuilds mediaItem as PODCAST content and then
     * plays or queues it as a single track.
     */
    public void updatePodcastDetails(com.ixtania.myplay.activity.data.dao.ixtania.Podcast podcastDetails) {
        if (podcastDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            mediaItem = new MediaItem(Long.parseLong(podcastDetails.getId()), podcastDetails.getTitle(),
                    podcastDetails.getAlbumName(), "", podcastDetails.getImageUrl(),
                    podcastDetails.getImageUrl(), MediaContentType.PODCAST.toString(), 0, 0, sourceSection);

            // Same format as the track subtitle but counting episodes, for example "Hindi | 2019 |
            // 8 podcast". Playlists drop the language.
            String subtitle = podcastDetails.getLanguage() + " | " + podcastDetails.getReleaseYear() + " | " + podcastDetails.getEpisodeCount()
                    + " podcast";

            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                subtitle = podcastDetails.getReleaseYear() + " | " + podcastDetails.getEpisodeCount() + " podcast";
            }

            if (mediaItem.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
                setHeaderTitles(mediaItem.getAlbumName(), subtitle);
            } else {
                setHeaderTitles(mediaItem.getTitle(), subtitle);
            }
            showTitle("detailpage");
            final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                    mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(),
                    mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
            if (podcastDetails != null && (mediaItem.getImageUrls() == null) && String.valueOf(mediaItem.getId()).equals(podcastDetails.getId())) {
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
                                ((MainActivity) getActivity()).playerBar.openFullMusicPlayer(false);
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
                                                ((MainActivity) getActivity()).playerBar.openFullMusicPlayer(false);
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
                removeFragmentArgument("add_to_queue");
            } else {
                ((MainActivity) getActivity()).playerBar.playNow(tracks, null, sourceSection);
            }
        } else {
            if (podcastDetails != null && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                mediaItem = new MediaItem(Long.parseLong(podcastDetails.getId()), podcastDetails.getTitle(),
                        "", podcastDetails.getArtistName(), podcastDetails.getImageUrl(),
                        podcastDetails.getImageUrl(), MediaContentType.PODCAST.toString(), 0, 0, sourceSection);

                final com.ixtania.myplay.activity.data.dao.ixtania.Track track = new Track(
                        mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), mediaItem.getSourceSection());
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
                removeFragmentArgument("add_to_queue");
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
            headerLayout = (LinearLayout) inflater.inflate(
                    R.layout.detail_header_new, recyclerView, false);
            rootView2 = headerLayout;
            actionsLayout = (LinearLayout) inflater.inflate(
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
        adapter4 = new DetailsAdapter(mediaSetDetails);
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
                                    CommonAnalytics.trackPageScrolled(section, (currentPage + 1));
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

    private String mAddSongcontentId;

    private PlayStateReceiver detailsReceiver;

    /**
     * When alphaChange is set, the background is forced fully opaque and the title is recoloured
     * with alpha 0, which selects the plain white branch.
     */
    public void setHeaderBackground(ColorDrawable background, boolean alphaChange){
        if(alphaChange) background.setAlpha(255);
        emptyView.setBackgroundDrawable(background);
        updateTitleTextColor(alphaChange ? 0 : alpha);
    }

    /**
     * Album titles fall back from album name to item title to the set's title. Other types fall
     * back from item title to the set's title. Any exception, such as a null mediaSetDetails, is
     * printed and leaves the header unchanged.
     */
    public void updateTitleFromItem(MediaItem mediaItem2){
        try{
            String title;
            if (mediaItem2.getMediaType() == MediaType.ALBUM) {
                title = mediaItem2.getAlbumName();
                if (TextUtils.isEmpty(title)) {
                    title = mediaItem2.getTitle();
                }
                if (TextUtils.isEmpty(title)) {
                    title = mediaSetDetails.getTitle();
                }
            } else {
                title = mediaItem2.getTitle();
            }
            if (TextUtils.isEmpty(title)) {
                title = mediaSetDetails.getTitle();
            }
            // headerTitle is only kept when a parent fragment is attached.
            if (parentFragment != null) {
                headerTitle = title;
            }
            if(getFragmentArguments().getString("video_in_audio_content_id")!=null){
                // For video-in-audio content, the subtitle reads "primary | secondary | N songs".
                updateTitleSubtitle(title,mediaSetDetails.getPrimaryInfo() + " | " + mediaSetDetails.getSecondaryInfo() + " | " +mediaSetDetails.getTrackCount()+" songs", alpha);
            }else{
                updateTitleSubtitle(title, buildSetSubtitle(mediaSetDetails), alpha);
            }
            updateTitleTextColor(alpha);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null title does nothing at all. A back stack of exactly one entry skips the update. If
     * reading the back stack throws, the update still goes ahead.
     */
    public void updateTitleSubtitle(String title, String subtitle, int alpha) {
        if(title!=null) {
            try {
                if(getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleSubtitle Skip");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleSubtitle");
            setHeaderTitles(title, subtitle);
            showTitle("detailpage");
        }
    }
    
    public void updateTitleTextColor(int alpha) {
        try {
            // The back-stack skip applies only outside MediaDetailsActivity, which always gets the
            // colour update.
            if (!(getActivity() instanceof MediaDetailsActivity)) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleTextColor1 Skip");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppLogger.logInfo("MediaDetailsFragment", "back stack MediaDetailsActivity::: updateTitleTextColor1");
            LanguageEditText mTitleTV;
            // Playlist mode uses the editable header_playlist field, and every other mode uses the
            // plain header.
            if (fitCenter) {
                mTitleTV = (LanguageEditText) emptyView.findViewById(R.id.header_playlist);
            } else {
                mTitleTV = (LanguageEditText) emptyView.findViewById(R.id.header);
            }

            ImageView mHeaderIconIv = (ImageView) emptyView
                    .findViewById(R.id.ivBackBtn);

            GlymphTextView mHeaderShareIv = (GlymphTextView) emptyView
                    .findViewById(R.id.iv_item_main_actionbar_share);
            GlymphTextView mHeaderIconMenu = (GlymphTextView) emptyView
                    .findViewById(R.id.iv_item_main_actionbar_menu);


            final ImageView imgok = (ImageView) emptyView.findViewById(R.id.imgok);


            // The playlist title is editable: renaming is sent on IME action or on tapping OK
            if (fitCenter) {
                mTitleTV.setEnabled(true);
                final LanguageEditText editField = mTitleTV;

                mTitleTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String str = editField.getText().toString().trim();

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showNoInternetMessage(getActivity());
                            return false;
                        }
                        // This unbraced if governs the whole if/else chain, so nothing is
                        // validated or sent unless fitCenter is set.
                        if (fitCenter)
                            if (TextUtils.isEmpty(str)) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                            } else if (str.equals(playlistManager.getName())) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.playlist_no_update), Toast.LENGTH_SHORT).show();
                            } else {

                                AppUtils2.hideKeyboard(getActivity());
                                dataManager.fetchTrackSuggestions(MediaDetailsFragment.this, playlistManager.getId(), str, "", PlaylistAction.UPDATE);
                            }
                        // The method always returns false, so the IME still performs its default
                        // handling after the rename is attempted.
                        return false;
                    }
                });
                emptyView.findViewById(R.id.imgok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String str = editField.getText().toString().trim();

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showNoInternetMessage(getActivity());
                            return;
                        }
                        if (fitCenter)
                            if (TextUtils.isEmpty(str)) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.txt_error_create_playlist_name), Toast.LENGTH_SHORT).show();
                            } else if (str.equals(playlistManager.getName())) {
                                AppUtils2.makeToast(getActivity(),
                                        getActivity().getResources().getString(R.string.playlist_no_update), Toast.LENGTH_SHORT).show();
                            } else {

                                AppUtils2.hideKeyboard(getActivity());
                                // Unlike the IME path, tapping OK also clears focus from the title
                                // field.
                                editField.clearFocus();
                                dataManager.fetchTrackSuggestions(MediaDetailsFragment.this, playlistManager.getId(), str, "", PlaylistAction.UPDATE);

                            }
                    }
                });
                mTitleTV.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (imgok != null) {
                                // The OK button is shown only while the text differs from the
                                // current playlist name. This compares the raw text, while
                                // submission compares the trimmed text.
                                if (!playlistManager.getName().equals(s.toString())) {
                                    imgok.setVisibility(View.VISIBLE);
                                } else {
                                    imgok.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
            Drawable drawable = getResources().getDrawable(R.drawable.back_material_btn);
            // Colours switch at an alpha of 160 or more: at that point the theme's toolbar title
            // colour is used, and below it everything is plain white. The alpha != 0 test adds
            // nothing, because any value of 160 or more is already non-zero.
            if (alpha != 0 && alpha >= 160) {
                // The cast assumes a HomeActivity host whenever contentView2 is set, and any
                // ClassCastException is reported by the outer catch.
                if (contentView2 != null)
                    ((HomeActivity) getActivity()).setToolbarState(false, false);
                mTitleTV.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color, R.color.white));
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other users of the same back button resource.
                drawable.mutate().setColorFilter(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color, R.color.white), PorterDuff.Mode.SRC_ATOP);
                mHeaderShareIv.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color,R.color.white));
                mHeaderIconMenu.setTextColor(AppUtils2.getThemeColor(getActivity(), R.attr.toolbar_title_color,R.color.white));
            } else {
                if (contentView2 != null)
                    ((HomeActivity) getActivity()).setToolbarState(false, false);
                mTitleTV.setTextColor(getResources().getColor(R.color.white));
                drawable.mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                mHeaderShareIv.setTextColor(getResources().getColor(R.color.white));
                mHeaderIconMenu.setTextColor(getResources().getColor(R.color.white));
            }
            mHeaderIconIv.setImageDrawable(drawable);

            updateRouteButtonColor();

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public void initPlaylistTracks(){
        if(fitCenter) {
            ArrayList<Track> tracks = getTracks();
            int initialCount = 0;
            this.tracks = new ArrayList<Track>();
            if(tracks != null){
                initialCount = tracks.size();
                // retryCount starts at the number of cached tracks and is 0 when there are none.
                retryCount = initialCount;
                this.tracks.addAll(tracks);
            }
            // If fewer than minTrackCount tracks are cached, the rest are fetched in pages of 20
            // from the next position. For example, with 12 cached and a minimum of 50, the request
            // starts at 13.
            if(initialCount < minTrackCount) {
                // The temporary playlist is built from mediaItem but takes its owner from
                // playlistManager, so both must already be set.
                PlaylistCM tempPlaylist = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist);
                tempPlaylist.setOwnerId(playlistManager.getOwnerId());
                dataManager.fetchPlaylistTracks(listener, tempPlaylist, 3, initialCount + 1, 20);
            }else{
                downloadPlaylistTracks(playlistManager);
            }
        }
    }

    /**
     * hasNoContent is set as soon as a request is sent, so further calls do nothing until
     * something resets it. That prevents duplicate page requests.
     */
    public void loadMoreTracks(int start){
        if(!hasNoContent) {
            if (fitCenter && start < minTrackCount) {
                // The offset is pageNumber + start. With pageNumber 1 and start 20, the request
                // begins at 21 and asks for 20 tracks.
                dataManager.fetchPlaylistTracks(this, playlistManager, 0, pageNumber + start, 20);
                hasNoContent = true;
                showFetchingMessage();
            }
        }
    }

    @Override
    public void onAdStarted() {

    }
    private String sourceName;
    public boolean isPageVisible;

    /**
     * Builds parallel label and icon arrays for the overflow popup. Entry i of each must describe
     * the same option, so both arrays must keep the same length and order. The selection handler
     * matches the chosen label text, not its index, so every label must come from the same string
     * resource its branch compares against.
     */
    public void showMoreOptions(final View anchor) {

        int[] arrayIcons = null;
        String[] arrayLabels = null;

        // Reads the media type right away, so mediaItem must be set before this method is called.
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            // In fitCenter mode a playlist offers only add-to-queue. Before the popup is built,
            // non-empty playlist fields from mediaSetDetails are copied onto mediaItem, so the
            // popup and the queued item carry the fuller data.
            if (fitCenter) {
                String[] arrayLabels2 = {getString(R.string.media_details_custom_dialog_long_click_add_to_queue)};

                int[] arrayIcons2 = {R.string.drawable_add_to_queue};
                if (mediaSetDetails != null) {
                    if (!TextUtils.isEmpty(mediaSetDetails.getPlaylistName()))
                        mediaItem.setPlaylistName(mediaSetDetails.getPlaylistName());
                    if (!TextUtils.isEmpty(mediaSetDetails.getDescription()))
                        mediaItem.setDescription(mediaSetDetails.getDescription());
                    if (!TextUtils.isEmpty(mediaSetDetails.getOwnerName()))
                        mediaItem.setOwnerName(mediaSetDetails.getOwnerName());
                    // The owner image is copied only when there is also a non-empty owner id. A
                    // null image never overwrites an existing one.
                    if (!TextUtils.isEmpty(mediaSetDetails.getOwnerId())) {
                        if (mediaSetDetails.getOwnerImage() != null)
                            mediaItem.setOwnerImage(mediaSetDetails.getOwnerImage());
                    }
                }
                arrayIcons = arrayIcons2;
                arrayLabels = arrayLabels2;
            } else {
                arrayLabels = new String[]{getString(R.string.media_details_custom_dialog_long_click_add_to_queue), getString(R.string.video_player_setting_menu_share), getString(R.string.video_player_setting_menu_comments)};
                arrayIcons = new int[]{R.string.drawable_add_to_queue, R.string.drawable_share, R.string.drawable_comment};
            }
        } else if (mediaItem.getMediaType() == MediaType.TRACK) {
            // On any failure while building the track menu, the icons are cleared. The labels stay
            // as far as they were assigned, which may be null if the first getString call failed.
            try {
                // trackDetails takes precedence over mediaSetDetails. Both video branches build
                // the same five options, and the video entry appears only when one of them reports
                // video.
                if ((trackDetails != null && trackDetails.hasVideo())) {
                    String[] array = {getString(R.string.music_detial_3dot_for_playnext),
                            getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                            getString(R.string.music_detial_3dot_for_video),
                            getString(R.string.music_detial_3dot_for_viewalbum),
                            getString(R.string.video_player_setting_menu_share)};
                    int[] ar = {R.string.drawable_next,
                            R.string.drawable_add_to_queue,
                            R.string.drawable_video,
                            R.string.drawable_album,
                            R.string.drawable_share};
                    arrayLabels = array;
                    arrayIcons = ar;
                } else if (mediaSetDetails != null && mediaSetDetails.hasVideo()) {
                    String[] array = {getString(R.string.music_detial_3dot_for_playnext),
                            getString(R.string.media_details_custom_dialog_long_click_add_to_queue), getString(R.string.music_detial_3dot_for_video), getString(R.string.music_detial_3dot_for_viewalbum), getString(R.string.video_player_setting_menu_share)};
                    int[] array2 = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue,
                            R.string.drawable_video, R.string.drawable_album, R.string.drawable_share};

                    arrayLabels = array;
                    arrayIcons = array2;
                } else {
                    String[] array = {getString(R.string.music_detial_3dot_for_playnext),
                            getString(R.string.media_details_custom_dialog_long_click_add_to_queue), getString(R.string.music_detial_3dot_for_viewalbum), getString(R.string.video_player_setting_menu_share)};
                    int[] array2 = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue,
                            R.string.drawable_album, R.string.drawable_share};

                    arrayLabels = array;
                    arrayIcons = array2;
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
                arrayIcons = null;
            }
        } else {

            // For types other than playlist and track, comments are always offered, and video only
            // when either details object has one.
            if (trackDetails != null && trackDetails.hasVideo()) {
                String[] array = {getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                        getString(R.string.music_detial_3dot_for_video),
                        getString(R.string.video_player_setting_menu_share),
                        getString(R.string.video_player_setting_menu_comments)};
                arrayLabels = array;
                arrayIcons = new int[]{R.string.drawable_add_to_queue, R.string.drawable_video, R.string.drawable_share, R.string.drawable_comment};


            } else if (mediaSetDetails != null && mediaSetDetails.hasVideo()) {
                arrayLabels = new String[]{getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                        getResources().getString(R.string.music_detial_3dot_for_video), getString(R.string.video_player_setting_menu_share),
                        getString(R.string.video_player_setting_menu_comments)};
                arrayIcons = new int[]{R.string.drawable_add_to_queue, R.string.drawable_video, R.string.drawable_share, R.string.drawable_comment};
            } else {
                arrayLabels = new String[]{getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                        getString(R.string.video_player_setting_menu_share),
                        getString(R.string.video_player_setting_menu_comments)};
                arrayIcons = new int[]{R.string.drawable_add_to_queue, R.string.drawable_share, R.string.drawable_comment};
            }

            // Builds a fallback item from the loaded details. When both are present, trackDetails
            // wins.
            if (mediaItem == null && (trackDetails != null || mediaSetDetails != null)) {
                if (trackDetails != null) {
                    mediaItem = new MediaItem(trackDetails.getId(), trackDetails.getTitle(), trackDetails.getAlbumName(), "", trackDetails.getImageUrl(), trackDetails.getBigImageUrl(), MediaType.TRACK.toString(), 0, trackDetails.getAlbumId(), sourceSection);
                } else if (mediaSetDetails != null) {
                    mediaItem = new MediaItem(mediaSetDetails);
                }
            }
        }

        FullPlayerOptionsPopup mediaDetailFullPlayerPopup = new FullPlayerOptionsPopup(getActivity(), arrayLabels, arrayIcons, null, mediaItem);
        mediaDetailFullPlayerPopup.setSelectionListener(new FullPlayerOptionsPopup.OnOptionSelectedListener() {

            @Override
            public void onItemSelected(String s) {
                try {
                    // The popup can outlive the host activity. Returning here keeps getString and
                    // the MainActivity casts below from running on a detached or finishing
                    // fragment.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The chosen label is compared with these localized strings. Changing a
                    // resource on one side and not the other silently disables that option.
                    String strAddToQueue = getString(R.string.media_details_custom_dialog_long_click_add_to_queue);
                    String strTrend = getString(R.string.full_player_setting_menu_Trend_This);
                    String strShare = getString(R.string.video_player_setting_menu_share);
                    String strComments = getString(R.string.video_player_setting_menu_comments);
                    String strVideo = getString(R.string.music_detial_3dot_for_video);
                    String strDownloads = getString(R.string.general_download);
                    String strPlayNext = getResources().getString(R.string.music_detial_3dot_for_playnext);
                    String strViewAlbum = getResources().getString(R.string.music_detial_3dot_for_viewalbum);
                    String strEdit = getResources().getString(R.string.media_details_custom_dialog_long_click_edit);
                    String top = null;
                    // If the source name contains "top" in any letter case, it replaces the
                    // Playlist or Album label in the search analytics events below.
                    if (!TextUtils.isEmpty(sourceName) && sourceName.toLowerCase().contains("top"))
                        top = sourceName;

                    // Add-to-queue and play-next act only on music content. For other content
                    // types the option does nothing.
                    if (s.equals(strAddToQueue)) {
                        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {

                            if (mediaItem.getMediaType() == MediaType.TRACK) {
                                Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(),
                                        mediaItem.getImageUrl(),
                                        mediaItem.getBigImageUrl(),
                                        mediaItem.getImages(),
                                        mediaItem.getAlbumId(), mediaItem.getMetaData());
                                // Falls back to trackDetails' label when the item has none, so
                                // trackDetails must be loaded by then. A missing source detail
                                // becomes "" rather than null.
                                track.setSourceLabel(!TextUtils.isEmpty(mediaItem.getSourceLabel())
                                        ? mediaItem.getSourceLabel() : trackDetails.getSourceLabel());

                                track.setSourceDetail(!TextUtils.isEmpty(mediaItem.getSourceDetail())
                                        ? mediaItem.getSourceDetail() : "");

                                track.setSearchQuery(searchQuery);
                                track.setSectionName(mediaItem.getSectionName());

                                // The search flag, and for single tracks the source name, are set
                                // only when the screen was opened from search.
                                if (sourceSection.equals(SearchTabType.Search.toString())) {
                                    track.setSearchFlag(1);
                                    track.setSourceName(sourceName);
                                }

                                // The player API takes a list, so a single track is wrapped. The
                                // host is cast to MainActivity, so this fragment must live in one.
                                List<Track> tracks = new ArrayList<>();
                                tracks.add(track);
                                ((MainActivity) getActivity()).player.addToQueue(tracks, null, sourceSection);
                            } else {
                                // Non-track items take their tracks from mediaSetDetails, which
                                // must be loaded. sourceId is passed through to choose the track
                                // list.
                                List<Track> list = mediaSetDetails.getTracks(sourceId);
                                if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    mediaItem.setPlaylistName(mediaSetDetails.getPlaylistName());
                                    // Every playlist track gets the source name, whether or not it
                                    // came from search.
                                    for (Track track : list) {
                                        attachPlaylistSource(track);
                                        track.setSourceName(sourceName);
                                        track.setSourceLabel(!TextUtils.isEmpty(mediaItem.getSourceLabel())
                                                ? mediaItem.getSourceLabel() : mediaSetDetails.getSourceLabel());

                                        track.setSourceDetail(!TextUtils.isEmpty(mediaItem.getSourceDetail())
                                                ? mediaItem.getSourceDetail() : "");

                                        track.setSearchQuery(searchQuery);
                                        track.setSectionName(mediaItem.getSectionName());
                                        if (sourceSection.equals(SearchTabType.Search.toString())) {
                                            track.setSearchFlag(1);
                                        }

                                    }
                                    // Logged once per action, not once per track.
                                    if (sourceSection.equals(SearchTabType.Search.toString())) {
                                        AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
                                                AnalyticsAction.SearchRecentTappedToPlay.toString(),
                                                TextUtils.isEmpty(top) ? LabelType.Playlist.toString() : top, 0L);
                                    }

                                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {

                                    for (Track track : list) {

                                        attachPlaylistSource(track);
                                        track.setSourceName(sourceName);
                                        // Album tracks take the set's album id, overriding
                                        // whatever each track carried.
                                        track.setAlbumId(mediaSetDetails.getAlbumId());

                                        track.setSourceLabel(!TextUtils.isEmpty(mediaItem.getSourceLabel())
                                                ? mediaItem.getSourceLabel() : mediaSetDetails.getSourceLabel());

                                        track.setSourceDetail(!TextUtils.isEmpty(mediaItem.getSourceDetail())
                                                ? mediaItem.getSourceDetail() : "");

                                        track.setSearchQuery(searchQuery);
                                        track.setSectionName(mediaItem.getSectionName());
                                        if (sourceSection.equals(SearchTabType.Search.toString())) {
                                            track.setSearchFlag(1);
                                        }
                                    }
                                    if (sourceSection.equals(SearchTabType.Search.toString())) {
                                        AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
                                                AnalyticsAction.SearchRecentTappedToPlay.toString(),
                                                TextUtils.isEmpty(top) ? LabelType.Album.toString() : top, 0L);
                                    }

                                }

                                ((MainActivity) getActivity()).player.addToQueue(list, null, sourceSection);
                                // Only set-level actions cache the details. Queuing a single track
                                // does not.
                                cacheMediaDetails();
                            }
                        }
                    } else if (s.equals(strPlayNext)) {
                        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                            if (mediaItem.getMediaType() == MediaType.TRACK) {
                                Track track = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(),
                                        mediaItem.getImageUrl(),
                                        mediaItem.getBigImageUrl(),
                                        mediaItem.getImages(),
                                        mediaItem.getAlbumId(), mediaItem.getMetaData());
                                // Unlike add-to-queue, play-next copies the source detail as is,
                                // null included, and also sets the item's type code.
                                track.setSearchQuery(searchQuery);
                                track.setSourceDetail(mediaItem.getSourceDetail());
                                track.setSectionName(mediaItem.getSectionName());
                                track.setTypeCode(mediaItem.getTypeCode());
                                // Here sourceSection is null-checked before the comparison. The
                                // branches above rely on it being non-null.
                                if (sourceSection != null && sourceSection.equals(SearchTabType.Search.toString())) {
                                    track.setSearchFlag(1);
                                    track.setSourceName(sourceName);
                                }
                                List<Track> tracks = new ArrayList<>();
                                tracks.add(track);
                                ((MainActivity) getActivity()).player.playNext(tracks, sourceSection);
                            } else {
                                List<Track> list = mediaSetDetails.getTracks(sourceId);
                                if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    mediaItem.setPlaylistName(mediaSetDetails.getPlaylistName());
                                    for (Track track : list) {
                                        attachPlaylistSource(track);
                                        track.setSearchQuery(searchQuery);
                                        track.setSectionName(mediaItem.getSectionName());
                                        track.setSourceDetail(mediaItem.getSourceDetail());
                                        if (sourceSection.equals(SearchTabType.Search.toString())) {
                                            track.setSearchFlag(1);
                                            track.setSourceName(sourceName);
                                        }
                                        attachPlaylistSource(track);
                                    }
                                    if (sourceSection.equals(SearchTabType.Search.toString())) {
                                        AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
                                                AnalyticsAction.SearchRecentTappedToPlay.toString(),
                                                TextUtils.isEmpty(top) ? LabelType.Playlist.toString() : top, 0L);
                                    }

                                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {

                                    for (Track track : list) {
                                        attachPlaylistSource(track);
                                        track.setSearchQuery(searchQuery);
                                        track.setSectionName(mediaItem.getSectionName());
                                        track.setSourceDetail(mediaItem.getSourceDetail());
                                        if (sourceSection.equals(SearchTabType.Search.toString())) {
                                            track.setSearchFlag(1);
                                            track.setSourceName(sourceName);
                                        }
                                        // Play-next sets the album id after the search fields.
                                        // Add-to-queue sets it first. The order does not change
                                        // the result.
                                        track.setAlbumId(mediaSetDetails.getAlbumId());
                                    }
                                    if (sourceSection.equals(SearchTabType.Search.toString())) {
                                        AnalyticsTracker.sendEvent(AnalyticsCategory.Search.toString(),
                                                AnalyticsAction.SearchRecentTappedToPlay.toString(),
                                                TextUtils.isEmpty(top) ? LabelType.Album.toString() : top, 0L);
                                    }
                                }

                                ((MainActivity) getActivity()).player.playNext(list, sourceSection);

                                cacheMediaDetails();
                            }
                        }
                    } else if (s.equals(strTrend)) {
                        // Each networked action checks whether online actions are allowed and
                        // shows the blocked notice instead. The queue and play-next actions skip
                        // this check.
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        ((MainActivity) getActivity()).launchingChildActivity = true;
                        Intent intent = new Intent(context, TrendNowActivity.class);
                        // The extra key differs per target activity ("extra_data_media_item" here,
                        // "extra_media_item" for downloads). Each must match what its receiver
                        // reads.
                        intent.putExtra("extra_data_media_item", mediaItem);
                        getActivity().startActivity(intent);
                    } else if (s.equals(strDownloads)) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        ((MainActivity) getActivity()).launchingChildActivity = true;
                        Intent intent = new Intent(context, DownloadConnectingActivity.class);
                        intent.putExtra("extra_media_item", mediaItem);
                        getActivity().startActivity(intent);
                    } else if (s.equals(strVideo)) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        playMedia();
                    } else if (s.equals(strShare)) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        // Albums use their album name as the share title when it is non-empty.
                        // Everything else uses the item title.
                        if (mediaItem.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem.getAlbumName()))
                            map.put("title_data", mediaItem.getAlbumName());
                        else
                            map.put("title_data", mediaItem.getTitle());
                        map.put("sub_title_data", mediaItem.getAlbumName());

                        if (mediaItem.getMediaType() == MediaType.TRACK) {
                            // Track shares take images from trackDetails, which must be loaded.
                            // Other types use the item's own images, with a different first
                            // argument to getImageUrls.
                            String[] imageUrls = AdUnitResolver.getImageUrls(trackDetails.getImages(),
                                    2, dataManager.getDensityBucket());
                            // A thumbnail is added only when at least one URL resolves. Otherwise
                            // the share map has no thumb_url_data key.
                            if (imageUrls != null && imageUrls.length > 0) {
                                map.put("thumb_url_data",
                                        imageUrls[0]);
                            }
                        } else {
                            String[] imageUrls = AdUnitResolver.getImageUrls(
                                    mediaItem.getImages(),
                                    0,
                                    dataManager.getDensityBucket());
                            if (imageUrls != null && imageUrls.length > 0) {
                                map.put("thumb_url_data",
                                        imageUrls[0]);
                            }
                        }
                        map.put("media_type_data",
                                mediaItem.getMediaType());
                        map.put("track_number_data",
                                mediaItem.getTrackNumber());
                        map.put("content_id_data",
                                mediaItem.getId());
                        // The share is logged under the screen name with the source section before
                        // the dialog opens.
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put(EventProperty.SourceSection.toString(), sourceSection);
                        hashMap.put(ActionKey.ActionTaken.toString(), ActionKey.Share.toString());
                        AnalyticsTracker.logEventWithProperties(screenName, hashMap);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        ShareDialogFragment.newInstance(map, screenName).show(fm, "ShareDialogFragment");
                    } else if (s.equals(strComments)) {

                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            // A zero count still opens comments. Only a negative count, or details
                            // not loaded yet, skips it. Other media types never open comments
                            // here.
                            if (mediaSetDetails != null && mediaSetDetails.getCommentsCount() >= 0) {
                                openComments(mediaItem, mediaSetDetails.getCommentsCount());
                            }
                        } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                            if (trackDetails != null && trackDetails.getCommentsCount() >= 0) {
                                openComments(mediaItem, trackDetails.getCommentsCount());
                            }
                        }
                    } else if (s.equals(strViewAlbum)) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        // An item with type code "110" (any letter case) opens a separate details
                        // screen, but only if HomeActivity.instance exists. Otherwise this view is
                        // refreshed in place.
                        if (mediaItem.getTypeCode() != null && mediaItem.getTypeCode().equalsIgnoreCase("110")) {
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.openMediaDetails(mediaItem, false);
                            }
                        } else {
                            refreshMediaView();
                        }
                    } else if (s.equals(strEdit)) {
                        if (!AppUtils2.isOnline()) {
                            AppUtils2.showOfflineDialog(getActivity());
                            return;
                        }
                        EditPlaylistNameDialog editPlaylistNameDialog = new EditPlaylistNameDialog(getActivity(), playlistManager, true);
                        editPlaylistNameDialog.show();
                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onOptionChosen(int position) {

            }
        });
        // The anchor is disabled after showing, so repeated taps cannot stack popups. It is
        // re-enabled only by the dismiss listener set below.
        mediaDetailFullPlayerPopup.showAtAnchor(anchor);
        anchor.setEnabled(false);

        mediaDetailFullPlayerPopup.setDismissListener(new FullPlayerOptionsPopup.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setEnabled(true);
            }
        });
    }
	private View headerView;
	private String itemTitle;

    /**
     * A deferred action that updateCacheState performs once the cache state is known.
     */
    private String pendingAction;

	public void setListener(MediaItemListener listener) {
		adapterCallback = listener;
	}

	public void setCallback2(TrackOptionsPopup.TrackOptionListener callback) {
		this.callback = callback;
	}
	public void onActiveSessionChanged(ActiveSession session) {
	}

	public void setHeaderView(View v) {
		this.headerView = v;
	}
	public void onPlayStopped() {
	}

	public void startMediaLoading() {
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onStart Start---------------------");
		AnalyticsTracker.startSession(getActivity(), this);
		AnalyticsTracker.startEventTimer();

		initFavoriteViews();
		hideFavoriteButtons();

		IntentFilter filter = new IntentFilter("action_media_item__favorite_state_changed");
		broadcastManager.registerReceiver(broadcastReceiver, filter);
		// Returns early after the favourite receiver is registered. This happens only when there
		// is no parent fragment and openComments has flagged a child activity, so coming back from
		// comments does not refetch.
		if (parentFragment == null && ((MainActivity) getActivity()).openedChildActivity) {
			return;
		}
		if (!fitCenter) {

			String TypeStr = mediaItem.getMediaType().toString().toLowerCase();
			// Content type id "110" overrides the type string to "podcast_track" and "109" to
			// "podcast_album". Any other id keeps the lower-cased media type name.
			if (null != mediaItem.getContentTypeId() && mediaItem.getContentTypeId().equalsIgnoreCase("110")) {
				TypeStr = "podcast_track";
			} else if (null != mediaItem.getContentTypeId() && mediaItem.getContentTypeId().equalsIgnoreCase("109")) {
				TypeStr = "podcast_album";
			}

			dataManager.fetchArtistAlbums(this, mediaItem.getId() + "", TypeStr);
			dataManager.fetchSongsByIds(this, mediaItem.getId() + "", mediaItem.getMediaType().toString().toLowerCase());
		}

		// A first load fetches or parses details. A refresh reuses mediaSetDetails or trackDetails
		// already held and only redraws and updates the cache state.
		if (!isRefreshing) {
			if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
				contentTitle = MediaContentType.VIDEO.toString();
			} else {
				lastUpdateTime = System.currentTimeMillis();

				boolean fromOffline = false;
				Bundle arguments = getFragmentArguments();
				// Missing arguments count as not offline.
				fromOffline = (arguments != null) && getFragmentArguments().getBoolean("EXTRA_IS_FROM_OFFLINE", false);
				boolean makeNetworkCall = true;
				if (fromOffline) {

					String filePath = "";
					if (mediaItem.getMediaType() == MediaType.TRACK) {
						filePath = AudioCacheManager2.getCachedTrackDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
						filePath = AudioCacheManager2.getCachedAlbumDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					} else if (!fitCenter) {
						filePath = AudioCacheManager2.getCachedPlaylistDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId());
					}

					if (!TextUtils.isEmpty(filePath)) {
						makeNetworkCall = false;
						TrackDetailsRequest2 request = new TrackDetailsRequest2(mediaItem, null, false);
						try {
							onSuccess(200015, request.parseOfflineResponse(filePath));
						} catch (ParsingException e1) {
							e1.printStackTrace();
							makeNetworkCall = true;
						} catch (InvalidRequestException e) {
							e.printStackTrace();
							makeNetworkCall = true;
						} catch (InvalidResponseDataException e) {
							e.printStackTrace();
							makeNetworkCall = true;
						} catch (InterruptedRequestException e) {
							// An interrupted parse does not fall back to the network. Only
							// parsing, request and response-data failures retry over the network.
							e.printStackTrace();
							makeNetworkCall = false;
						}
					}
					
					if (makeNetworkCall) {
						// For user playlists, locally stored details are shown first. Tracks are
						// fetched only when none are stored.
						if (mediaItem.getMediaType() == MediaType.PLAYLIST && fitCenter == true) {
							MediaSetDetails details = AudioCacheManager2.getUserPlaylistDetails(getContext(), mediaItem.getId() + "");
							if (null != details){
								showPlaylistDetails(details, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist));
							} else {
								dataManager.fetchPlaylistTracks(this, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist), 0, 1, 20);
							}
						} else {
							dataManager.playMedia(mediaItem, null, this);
						}
					}
				} else {
					// Not offline and fitCenter is true: only PLAYLIST items load here. The title
					// comes from mediaItem at once, without waiting for details.
					if (getFragmentArguments() != null && fitCenter == true) {
						if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
							MediaSetDetails details = AudioCacheManager2.getUserPlaylistDetails(getContext(), mediaItem.getId() + "");
							if (null != details){
								showPlaylistDetails(details, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist));
							} else {
								dataManager.fetchPlaylistTracks(this, playlistManager = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist), 0, 1, 20);
							}
							updateTitleSubtitle(mediaItem.getTitle(), "", alpha);
							updateTitleTextColor(alpha);
						}
					} else {
						String filePath = "";
						// The emptiness check always passes because filePath was just set. So only
						// track, album and playlist items consult the cache.
						if (TextUtils.isEmpty(filePath) && (mediaItem.getMediaType() == MediaType.TRACK || mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST)) {
							filePath = AudioCacheManager2.getCachedMediaDetails(IxtaniaMusicApp.getAppContext(), "" + mediaItem.getId(), mediaItem.getMediaType());
						}
						if (!TextUtils.isEmpty(filePath)) {
							makeNetworkCall = false;
							TrackDetailsRequest2 request = new TrackDetailsRequest2(mediaItem, null, false);

							try {
								onSuccess(200015, request.parseCachedResponse(filePath));
							} catch (ParsingException e1) {
								e1.printStackTrace();
								makeNetworkCall = true;
							} catch (InvalidRequestException e) {
								e.printStackTrace();
								makeNetworkCall = true;
							} catch (InvalidResponseDataException e) {
								e.printStackTrace();
								makeNetworkCall = true;
							} catch (InterruptedRequestException e) {
								// As in the offline branch, an interrupted parse leaves
								// makeNetworkCall false, so nothing further is requested.
								e.printStackTrace();
								makeNetworkCall = false;
							}
						}

						if (makeNetworkCall) {
							dataManager.playMedia(mediaItem, null, this);
						}
					}
				}

				// contentTitle is "song" for tracks and the enum name otherwise. Video items are
				// handled above and never reach here.
				if (mediaItem.getMediaType() == MediaType.TRACK) {
					contentTitle = "song";
				} else {
					contentTitle = mediaItem.getMediaType().toString();
				}
			}
		} else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
			contentTitle = mediaItem.getMediaType().toString();

			if (mediaSetDetails != null) {
				showMediaDetails(mediaSetDetails);
			}
			updateCacheState();
		} else if (mediaItem.getMediaType() == MediaType.TRACK) {
			contentTitle = "song";

			// trackDetails may be null here if no track response has arrived yet.
			populateSongDetails(trackDetails);
			updateCacheState();
		}

		AnalyticsTracker.trackSourceSection(sourceSection);
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onStart Finish---------------------");
	}

	/**
	 * Opens the comments activity for the given media item.
	 */
	public void openComments(MediaItem mediaItem, int position) {
		Bundle b = new Bundle();
		b.putSerializable("extra_data_media_item", mediaItem);
		b.putBoolean("extra_data_do_show_title", false);
		b.putString("flurry_source_section", sourceSection);
		((MainActivity) getActivity()).openedChildActivity = true;
		final Intent intent = new Intent(getActivity().getApplicationContext(), CommentsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtras(b);
		// Started from the activity, so request code 100 reaches the activity's onActivityResult,
		// not this fragment's.
		getActivity().startActivityForResult(intent, 100);
	}

	/**
	 * Helper method for creating video related audio or video list .
	 */

	public void showVideoRelated(MediaSetDetails details) {
		try {
			isLoading = true;
			Bundle args = new Bundle();
			// Every item in details is rewritten to VIDEO in place before being passed on. Any
			// exception in this method is logged and swallowed.
			int size = details.getMediaItems().size();
			for (int i = 0; i < size; i++) {
				((MediaItem) details.getMediaItems().get(i)).setMediaContentType(MediaContentType.VIDEO);
				((MediaItem) details.getMediaItems().get(i)).setMediaType(MediaType.VIDEO);
			}
			args.putSerializable("fragment_argument_media_items",
					(Serializable) details.getMediaItems());

			String title = "";
			if (mediaSetDetails != null) {
				title = mediaSetDetails.getTitle();
			} else if (mediaSetDetails != null) {
				title = trackDetails.getTitle();
			}
			args.putString("title", title);
			args.putString("flurry_sub_section_description", SubSection.VideoRelatedAudio
					.toString());

			if (parentFragment != null) {
				parentFragment.openMediaItems(args, adapterCallback);
			} else {

				((MediaDetailsActivity) getActivity()).openMediaItems(args, adapterCallback);
			}

			// With no header view, the detail container is pushed below the toolbar. The existing
			// layout params object is changed in place.
			if (headerView == null) {
				FrameLayout frame1 = getActivity().findViewById(
						R.id.main_fragmant_container_media_detail);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frame1
						.getLayoutParams();
				int toolbar = ((MainActivity) getActivity()).getToolbarHeight();
				layoutParams.setMargins(0, toolbar, 0, 0);
			}
		} catch (Exception e) {
			AppLogger.logDebug(MediaDetailsFragment.class.getName() + ":187",
					e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onPlayStarted() {
	}

	/**
	 * Helper method for creating video related video list.
	 */

	public void showVideoList(List<MediaItem> result) {
		isLoading = true;
		Bundle args = new Bundle();
		int size = result.size();
		// This mutates the caller's list and is not guarded. A null result or missing views throw
		// to the caller.
		for (int i = 0; i < size; i++) {
			result.get(i).setMediaContentType(MediaContentType.VIDEO);
			result.get(i).setMediaType(MediaType.VIDEO);
		}
		args.putSerializable("fragment_argument_media_items", (Serializable) result);

		String title = "";
		if (trackDetails != null) {
			title = trackDetails.getTitle();
		} 
		args.putString("title", title);
		if (parentFragment != null) {
			parentFragment.openMediaItems(args, adapterCallback);
		} else {

			((MediaDetailsActivity) getActivity()).openMediaItems(args, adapterCallback);
		}

		if (headerView == null) {
			FrameLayout frame1 = getActivity().findViewById(
					R.id.main_fragmant_container_media_detail);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frame1
					.getLayoutParams();
			int toolbarHeight = ((MainActivity) getActivity()).getToolbarHeight();
			layoutParams.setMargins(0, toolbarHeight, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.logNotice("-------------------MediaDetailsActivity MediaDetailsFragment onCreate Start---------------------");
		// The application context is stored, so this field does not hold on to the activity.
		context = getActivity().getApplicationContext();
		dataManager = DataManager.getInstance(context);

		contentView2 = getActivity().findViewById(R.id.toolbar_shadow);

		// parentFragment must be assigned before onCreate for the child fragment manager to be
		// chosen.
		if (parentFragment != null) {
			fragmentManager = getChildFragmentManager();
		} else {
			fragmentManager = getActivity().getSupportFragmentManager();
		}

		broadcastManager = LocalBroadcastManager.getInstance(context);
		broadcastReceiver = new FavouriteStateReceiver(this);

		// Arguments must be non-null and hold "argument_mediaitem". mediaItem is dereferenced
		// right away and throughout startMediaLoading.
		Bundle arguments = getArguments();
		if(arguments.containsKey("code")){
			pendingAction = arguments.getString("code");
		}
		if(arguments.containsKey("extra")){
			contentType = arguments.getString("extra");
		}
		mediaItem = (MediaItem) arguments.getSerializable("argument_mediaitem");
		itemTitle = mediaItem.getItemTitle();
		sourceSection = arguments.getString("flurry_source_section");
		searchQuery = "";
		if (arguments.containsKey("flurry_sub_source_section"))
			searchQuery = arguments.getString("flurry_sub_source_section");
		fitCenter = arguments.getBoolean("isfrom_user_playlist", false);
		// A user-created playlist turns fitCenter on even when the argument is absent. The
		// user-playlist branches in startMediaLoading depend on this.
		if (fitCenter == false && mediaItem.getPlaylistType() == MediaItem.USER_CREATE_PLAYLIST) {
			fitCenter = true;
		}
		
		// Item types other than album, playlist and track log under this name and leave subSection
		// and source null.
		screenName = "No Event Name";

		if (mediaItem.getMediaType() == MediaType.ALBUM) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlayAlbumPlaylistDetail.toString();
			screenName = sourceSection;
		} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlayAlbumPlaylistDetail.toString();
			screenName = sourceSection;
		} else if (mediaItem.getMediaType() == MediaType.TRACK) {
			subSection = sourceSection;

			source = SourceValue.TapOnPlaySongDetail.toString();
			screenName = sourceSection;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put(SourcePage.SourceSection.toString(), sourceSection);

		// An album with an empty title is logged under its album name when one exists.
		String sourcePageTitle = mediaItem.getTitle();
		if (mediaItem.getMediaType() == MediaType.ALBUM && TextUtils.isEmpty(sourcePageTitle) && !TextUtils.isEmpty(mediaItem.getAlbumName())) {
			sourcePageTitle = mediaItem.getAlbumName();
		}
		params.put(SourcePage.Title.toString(), sourcePageTitle);

		AnalyticsTracker.logEvent(screenName, params);
		AnalyticsTracker.logScreen(getActivity(), MediaDetailsFragment.class.getName());
		// The player listener is registered only if the service exists at onCreate. onDestroy
		// unregisters it under the same check.
		if (MusicService.playerService != null) {
			MusicService.playerService.addPlayerStateListener(this);
		}
		try {
			// Registered at most once. An Exception is ignored, while an Error triggers the
			// low-memory handler.
			if (playStateReceiver == null) {
				playStateReceiver = new PlayStateReceiver();
				getActivity().registerReceiver(playStateReceiver,
						new IntentFilter("com.ixtania.myplay.activity.intent.action.play_state_changed"));
			}
		} catch (Exception e) {
		} catch (Error e) {
			AppUtils2.handleLowMemory();
		}

		AppUtils2.setupScreen(getActivity());
		// This listener must stay paired with the removal in onDestroyView, or the decor view
		// keeps a reference to this fragment.
		getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_media_details_optimized, container, false);
		inflateToolbarViews();
		return rootView;
	}

	@Override
	public void onDestroy() {

		if (rootView2 != null) {
			// The banner ad is destroyed before super.onDestroy, while rootView2 is still set.
			DfpAdManager.destroyBannerAd(MediaDetailsFragment.class, (RelativeLayout) rootView2.findViewById(R.id.rl_ad_banner));
		}
		super.onDestroy();
		if (MusicService.playerService != null) {
			MusicService.playerService.removePlayerStateListener(this);
		}

		try {
			if (playStateReceiver != null) {
				getActivity().unregisterReceiver(playStateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        try {
            if(clearQueueReceiver!=null) {
				getActivity().unregisterReceiver(clearQueueReceiver);
			}
        }catch (Exception e){

        }

		if (rootView != null) {
			try {
				// This round trip through a String yields SDK_INT unchanged.
				int version = Integer.parseInt(Build.VERSION.SDK_INT + "");
				AppUtils2.unbindDrawables(rootView, version);
				AppUtils2.freeMemory();
			} catch (Exception ex) {
				AppLogger.reportException(ex);
			}

		}

		try {
			// recyclerView may be null here, and the resulting exception is caught.
			recyclerView.setAdapter(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dropping references after destruction means any late response or broadcast sees null
		// fields, for example dataManager and mediaItem.
		this.rootView = null;
		this.headerView = null;
		this.rootView2 = null;
		this.contentView = null;
		this.recyclerView = null;
		this.dataManager = null;
		this.parentFragment = null;
		this.adapterCallback = null;
		this.callback = null;
		this.broadcastManager = null;
		
		this.headerLayout = null;
		this.actionsLayout = null;
		this.contentView2 = null;
		this.mediaItem = null;
		this.mediaSetDetails = null;
		this.favouriteIcon = null;
		this.fragmentManager = null;
		this.imageLoader = null;
		this.context = null;
		this.placeholderDrawable = null;
		this.adapter4 = null;
		this.broadcastReceiver = null;
		this.emptyView = null;

	}

	@Override
	public void onDestroyView() {
		// Removes the most recent source and extra entries from SourceManager each time the view
		// is destroyed.
		SourceManager.removeLastSource();
		SourceManager.removeLastExtra();
		getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        ((MainActivity)getActivity()).setDetailsCallback(null);
		// tracks and playlistManager are cleared with the view, so a recreated view reloads
		// playlist tracks.
		unregisterNetworkReceiver();
		tracks = null;
		playlistManager = null;
		super.onDestroyView();
	}
    private String contentTag;

    @Override
	public void onFailure(int responseId, ApiClient.ErrorType errorType, String errorMessage) {
		// Any exception in these branches, including a failed cast of the host activity, is
		// reported instead of being thrown.
		try {
			if (responseId == 200015) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading media details");
				handler.removeCallbacks(refreshRunnable);
				rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
				showNoContentState();
				if(contentView!=null){
                    ((LinearLayout) contentView).removeAllViews();
                }
			}  else if (responseId == 200041) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading video streaming");
				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
			} else if (responseId == 200042) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading video related");
			}
			
			else if (responseId == 200201) {
				// Both areas are re-enabled after either favourite failure, so the user can act
				// again.
				headerLayout.setEnabled(true);
				actionsLayout.setEnabled(true);
				AppLogger.logInfo("MediaDetailsFragment","Failed add to favorite");
			}
			else if (responseId == 200202) {
				headerLayout.setEnabled(true);
				actionsLayout.setEnabled(true);
				AppLogger.logInfo("MediaDetailsFragment","Failed remove from favorite");
			}else if (responseId == 200067){
				((LinearLayout) contentView).removeAllViews();
			}else if (responseId == 200423){
				updateFavouriteState(0);
			}
			else if (responseId == 200400) {
				AppLogger.logInfo("MediaDetailsFragment","Failed loading media details");
				hasNoContent = false;
				handler.removeCallbacks(refreshRunnable);
		        rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
		        ((MainActivity) getActivity()).hideLoadingDialog();
				// These messages are matched as exact text, ignoring case. Any other message falls
				// through to the no-content state.
				if(errorMessage.equalsIgnoreCase("Problem while updating to playlist.")){
					setHeaderTitles(playlistManager.getName(),"");
					updateTitleTextColor(alpha);
				}else if(errorMessage.equalsIgnoreCase("Unable to delete playlist.")){
					// pendingTrack must be set before this request fails, because its title goes
					// into the message.
					AppUtils2.makeToast(getActivity(), 
							getResources().getString(
									R.string.playlist_item_error_removing,
									pendingTrack.getTitle()),
							1).show();
					// Cleared so a later failure is not reported against the same track.
					pendingTrack=null;
				}else{
					showNoContentState();
				}

				((MainActivity) getActivity()).hideLoadingDialog(new MainActivity.MainActivityCallback() {});
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
		// Runs for every response id, and also after a branch throws, because it sits outside the
		// try block.
		isRefreshing = false;
	}

    /**
     * Called when invoked on a specified media item.
     */
    public void onMediaItemOptionShowDetailsSelected(MediaItem item ,int itempos) {
    		com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), item.getTitle(), 
    				AppUtils2.getMediaTypeName(item), itempos);
    	
		// Inside MediaDetailsActivity, the activity opens every item itself, videos included. The
		// video and list branches below only run in other hosts.
		if (getActivity() instanceof MediaDetailsActivity) {
			((MediaDetailsActivity) getActivity()).openMediaDetails(item);
		} else if(item.getMediaType() == MediaType.VIDEO){
			item.setMediaContentType(MediaContentType.VIDEO);
			
			// Videos start only when the set has items and HomeActivity.instance exists. Otherwise
			// the tap leads to no playback.
			if(mediaSetDetails != null && mediaSetDetails !=null &&
			        mediaSetDetails.getMediaItems() != null && mediaSetDetails.getMediaItems().size() > 0 ){
			    try {
			        if (HomeActivity.instance != null) {
						// Runs before playVideos so that the list handed over has already passed
						// through markAsMusicVideos.
						markAsMusicVideos(mediaSetDetails.getMediaItems());
			            HomeActivity.instance.playVideos((ArrayList) mediaSetDetails.getMediaItems(), indexOfMediaItem(mediaSetDetails.getMediaItems(),item));
			        }
			    } catch (Exception e) {
                    AppLogger.reportException(e);
                }
			}
		} else {
			ArrayList<MediaItem> mediaItems = new ArrayList<>();
        	int selectedPos = 0;
        	if(mediaItemDetails != null && mediaItemDetails.size() > 0) {
        		selectedPos = 0;
        		// Each row gives at most two items. A null or video first item skips the whole
        		// row, so its second item is never added. Example: rows (A,B), (video,C), (D,none)
        		// with D tapped give [A,B,D] and selectedPos 2.
        		for(int i=0; i<mediaItemDetails.size(); i++) {
        			MediaItemDetail mediaItemDetail = mediaItemDetails.get(i);
        			MediaItem firstItem = mediaItemDetail.getFirstItem();
        			if(firstItem != null && firstItem.getMediaType() != MediaType.VIDEO) {
        				mediaItems.add(firstItem);
        				// Items are matched by id. If the same id appears twice, the later
        				// position wins. If nothing matches, selectedPos stays 0.
        				if(firstItem.getId()==item.getId()) {
        					selectedPos = mediaItems.size()-1;
        				}
        			} else {
	        			continue;
        			}
        			MediaItem secondItem = mediaItemDetail.getSecondItem();
        			if(secondItem != null && secondItem.getMediaType() != MediaType.VIDEO) {
        				mediaItems.add(secondItem);
        				if(secondItem.getId()==item.getId()) {	
        					selectedPos = mediaItems.size()-1;
        				}
        			}
        		}
        	}
           Fragment fragment = new FragmentCallbacks();
           final Bundle extras = new Bundle();
           String sSendSourceSection;
			// Only albums get the similaralbum source. Every other media type is sent as
			// similarplaylist.
			if (item.getMediaType() == MediaType.ALBUM) {
				sSendSourceSection = PageSource.similaralbum.toString();
			} else {
				sSendSourceSection = PageSource.similarplaylist.toString();
			}
           extras.putSerializable("EXTRA_MEDIA_ITEM", item);
           extras.putString("flurry_source_section", sSendSourceSection);
           extras.putString("flurry_sub_source_section", "");

           // The position and the list are only passed when at least one non-video item was
           // collected. Otherwise the new fragment receives only the tapped item.
           if(mediaItems.size()>0) {
           	extras.putSerializable("EXTRA_MEDIA_ITEM_POS", selectedPos);
           	extras.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", mediaItems);
           }

           fragment.setArguments(extras);

           FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (getActivity() instanceof MediaDetailsActivity) {
                transaction.add(R.id.main_fragmant_container_media_detail, fragment,
                        "MediaDetailsActivity");
            } else if (getActivity() instanceof HomeActivity) {
                transaction.add(R.id.home_browse_by_fragmant_container, fragment,
                        "MediaDetailsActivity");
            }
            transaction.addToBackStack("MediaDetailsActivity");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with restartLoadingTimer in onResume, so pending callbacks do not fire while the
        // fragment is paused.
        cancelPendingCallbacks();
        if(rootView!= null)
	    DfpAdManager.pauseBannerAd(MediaDetailsFragment.class,
				(RelativeLayout) rootView.findViewById(R.id.rl_ad_banner));
    }

    @Override
    public void onResume() {
	if(nudgeView!=null){
	    nudgeView.e(getActivity());
	}
	AppLogger.logDebug("onResume:*","count**");
	
	super.onResume();
	AppLogger.logNotice(
		"-------------------MediaDetailsActivity MediaDetailsFragment Resume Start---------------------");
	if(rootView!= null)
		DfpAdManager.resumeBannerAd(MediaDetailsFragment.class,
					(RelativeLayout) rootView.findViewById(R.id.rl_ad_banner));
	AppLogger.logNotice(
		"-------------------MediaDetailsActivity MediaDetailsFragment Resume Finish---------------------");
	restartLoadingTimer();

    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
	public void onStart(int responseType) {
    		// Set at the start of every request, whatever its type.
    		lastRefreshTime = System.currentTimeMillis();
    		
			i.a.a.k.g();
		if (responseType == 200015) {
			isRefreshing= true;
			// The loading bar appears only if the request is still running 2 seconds after it
			// starts; both failure paths that remove refreshRunnable keep it from showing once the
			// request has failed.
			handler.postDelayed(refreshRunnable, 2000);
		} else if (responseType == 200041) {
			((MainActivity) getActivity()).showLoadingDialog(R.string.application_dialog_loading_content);
			isRefreshing = true;
		} else if (responseType == 200042) {
			((MainActivity) getActivity()).showLoadingDialog(R.string.application_dialog_loading_content);
		} else if (responseType == 200201) {

		} else if (responseType == 200202) {

		} else if (responseType == 200400) {
			isRefreshing = true;
			// While hasNoContent is set, no delayed loading bar is posted for this response type.
			// The failure branch below clears the flag again.
			if(!hasNoContent)
				handler.postDelayed(refreshRunnable, 1000);
		}
	}
    
    @Override
	public void onStop() {
		broadcastManager.unregisterReceiver(broadcastReceiver);

		super.onStop();
		AnalyticsTracker.endSession(getActivity());
	}
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    private GlymphTextView titleTextView;
    private String contentId;
    private String subtitleText;
    View mainView;
    int scrollOffset;
    List<Track> trackList;
    private TextView countTextView;
    String headerSubtitle;
    private boolean hasLoaded = false;
    private int selectedIndex;
    boolean isAutoPlay;

    /**
     * Dispatches on the request id. Each branch catches its own failures where it can. The outer
     * catch still lets the loading dialog be hidden and the adapter released at the end.
     */
    @Override
    public void onSuccess(int method, Map<String, Object> modelObject) {
        try {
            AppLogger.logDebug("onSuccess", "onSuccess 1 :::::::::::: " + sourceSection);
            AppLogger.logDebug("1234141", "onSuccess 1 :::::::::::: " + method);

            switch (method) {

                case 200466:
                    try {
                        // Only missing fields of the fragment's item are filled from the podcast
                        // response. Values the item already has are kept.
                        podcastDetails = (PodcastDetails) modelObject.get("result_key_object_media_items");
                        Podcast song = podcastDetails.getPodcast();
                        if (TextUtils.isEmpty(mediaItem.getTitle())) {
                            mediaItem.setTitle(song.getTitle());
                        }

                        if (mediaItem.getAlbumName() == null && song.getAlbumName() != null)
                            mediaItem.setAlbumName(song.getAlbumName());

                        // Load time is measured from lastUpdateTime, so that field must be set
                        // when the request is sent.
                        long lastUpdateTimenew = System.currentTimeMillis() - lastUpdateTime;
                        AnalyticsTracker.trackContentLoadTime(getActivity(), contentTitle, lastUpdateTimenew, mediaItem.getTitle());
                        onSubscriptionChanged();
                        if (parentFragment != null)
                            headerTitle = song.getTitle();

                        // When the screen was opened to add to the queue, the queued podcast entry
                        // is refreshed with the fetched details.
                        if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                            updatePodcastDetails(song);
                        }
                        // When opened with a video-in-audio content id, the subtitle is left
                        // empty.
                        if (getFragmentArguments().getString("video_in_audio_content_id") != null) {
                            updateTitleSubtitle(song.getTitle(), "", alpha);
                        } else updateTitleSubtitle(song.getTitle(), buildPodcastSubtitle(song), alpha);
                        updateTitleTextColor(alpha);
                        // Only the copy held by the player for the track now playing is refreshed.
                        // Other queued entries are left unchanged.
                        if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null &&
                                String.valueOf(MusicService.playerService.getCurrentTrack().getId()).equals(song.getId())) {
                            MusicService.playerService.updatePodcastDetails(song);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        releaseAdapter();
                    }

                    releaseAdapter();
                    break;
                case 200015: {

                    // The response is in, so a pending loading-bar call must not fire afterwards.
                    handler.removeCallbacks(refreshRunnable);

                    // This local shadows the field. In this branch, "this.mediaItem" is the
                    // fragment's own item and "mediaItem" is the one returned in the response.
                    MediaItem mediaItem = (MediaItem) modelObject.get("response_key_media_item");
                    if (sourceSection != null && (sourceSection.equals(PageSource.similaralbum.toString()) || sourceSection.equals(PageSource.similarplaylist.toString()))) {
                        // Whole seconds since lastRefreshTime, truncated, for example 4500 ms
                        // gives 4 s. The field is reset to 0 afterwards, so the next open starts a
                        // new measurement.
                        long millis = System.currentTimeMillis() - lastRefreshTime;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                        AnalyticsTracker.trackTimedEvent(mediaItem.getMediaType() == MediaType.ALBUM ? "Similar tab Album details page" : mediaItem.getMediaType() == MediaType.PLAYLIST ? "Similar tab Playlist details page" : "", AnalyticsAction.open.toString(), "", seconds);
                        lastRefreshTime = 0;
                    }
                    // Records which section this load came from.
                    sourceId = sourceSection;
                    if (mediaItem != null) {

                        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            try {
                                mediaSetDetails = (MediaSetDetails) modelObject.get("response_key_media_details");
                                if (mediaSetDetails != null) {

                                    // The title is filled only when the item has none. For albums
                                    // the value goes into the album title, not the title.
                                    if (TextUtils.isEmpty(this.mediaItem.getTitle())) {
                                        if (mediaItem.getMediaType() == MediaType.ALBUM)
                                            this.mediaItem.setAlbumTitle(mediaSetDetails.getTitle());
                                        else
                                            this.mediaItem.setTitle(mediaSetDetails.getTitle());
                                    }
                                    if ((this.mediaItem.getImages() == null || this.mediaItem.getImages().size() == 0) && mediaSetDetails.getImages() != null && mediaSetDetails.getImages().size() > 0)
                                        this.mediaItem.setImages(mediaSetDetails.getImages());

                                    if (mediaItem.getMediaType() == MediaType.PLAYLIST)
                                        this.mediaItem.setPlaylistInfo(mediaSetDetails.getPlaylistInfo());

                                    // Gives the details object a media type from the response item
                                    // when the server left it unset. Later code reads the type
                                    // from the details.
                                    if (mediaSetDetails.getMediaType() == null)
                                        mediaSetDetails.setMediaType(mediaItem.getMediaType());

                                    showMediaDetails(mediaSetDetails);
                                    String title = "";
                                    if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                        title = mediaItem.getAlbumTitle();
                                        if (TextUtils.isEmpty(title)) {
                                            title = mediaItem.getTitle();
                                        }
                                        if (TextUtils.isEmpty(title))
                                            title = mediaSetDetails.getTitle();
                                    } else {
                                        title = mediaItem.getTitle();
                                    }
                                    // A non-empty title from the details always wins. The album
                                    // fallback chain above only matters when the details title is
                                    // empty. Example: album title "" with item title "X" and
                                    // details title "" gives "X".
                                    if (!TextUtils.isEmpty(mediaSetDetails.getTitle()))
                                        title = mediaSetDetails.getTitle();


                                    long lastUpdateTimenew = System.currentTimeMillis() - lastUpdateTime;
                                    AnalyticsTracker.trackContentLoadTime(getActivity(), contentTitle, lastUpdateTimenew, title);

                                    if (parentFragment != null)
                                        headerTitle = title;

                                    AppLogger.logDebug("onSuccess", "onSuccess 2");
                                    try {
                                        if (getFragmentArguments().getBoolean("add_to_queue", false))
                                            playAllTracks(mediaSetDetails);
                                        if (getFragmentArguments().getString("video_in_audio_content_id") != null) {
                                            // Format is "year | language | N songs", for example
                                            // "2019 | Hindi | 12 songs". Playlists drop the year
                                            // and show "Hindi | 12 songs".
                                            String subtitle = "" + mediaSetDetails.getReleaseYear() + " | " + mediaSetDetails.getLanguage() + " | " + mediaSetDetails.getTrackCount() + " songs";
                                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                                subtitle = mediaSetDetails.getLanguage() + " | " + mediaSetDetails.getTrackCount() + " songs";
                                            }
                                            updateTitleSubtitle(title, subtitle, alpha);
                                        } else
                                            updateTitleSubtitle(title, buildSetSubtitle(mediaSetDetails), alpha);

                                        updateTitleTextColor(alpha);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                // Runs even when the details object was null, so the cache
                                // indicator reflects the stored state either way.
                                updateCacheState();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                releaseAdapter();
                            }
                            scheduleVideoPrompt();
                            // Similar albums or playlists are requested only when fitCenter is
                            // false.
                            if (!fitCenter)
                                dataManager.fetchSimilarTracks(trackDetails, this.mediaItem, this);
                        } else if (mediaItem.getMediaType() == MediaType.TRACK || mediaItem.getMediaType() == MediaType.PODCAST) {
                            try {
                                trackDetails = (MediaTrackDetails) modelObject.get("response_key_media_details");
                                // An empty title means the item arrived without its details. Title
                                // and images are then both taken from the track details.
                                if (TextUtils.isEmpty(this.mediaItem.getTitle())) {
                                    this.mediaItem.setTitle(trackDetails.getTitle());
                                    this.mediaItem.setImages(trackDetails.getImages());
                                }
                                // An album id of 0 is treated as missing.
                                if (this.mediaItem.getAlbumId() == 0 && trackDetails.getAlbumId() != 0) {
                                    this.mediaItem.setAlbumId(trackDetails.getAlbumId());
                                }
                                if ((this.mediaItem.getImages() == null || this.mediaItem.getImages().size() == 0) && trackDetails.getImages() != null && trackDetails.getImages().size() > 0)
                                    this.mediaItem.setImages(trackDetails.getImages());

                                if (this.mediaItem.getAlbumName() == null)
                                    this.mediaItem.setAlbumName(trackDetails.getAlbumName());
                                long lastUpdateTimenew = System.currentTimeMillis() - lastUpdateTime;
                                AnalyticsTracker.trackContentLoadTime(getActivity(), contentTitle, lastUpdateTimenew, mediaItem.getTitle());
                                populateSongDetails(trackDetails);
                                updateCacheState();

                                if (parentFragment != null)
                                    headerTitle = trackDetails.getTitle();

                                // When opened to add to the queue, the queued track entry gets the
                                // fetched details.
                                if (getFragmentArguments().getBoolean("add_to_queue", false)) {
                                    updateTrackDetails(trackDetails);
                                }
                                if (getFragmentArguments().getString("video_in_audio_content_id") != null) {
                                    updateTitleSubtitle(trackDetails.getTitle(), "", alpha);
                                } else {
                                    updateTitleSubtitle(trackDetails.getTitle(), buildTrackSubtitle(trackDetails), alpha);
                                }
                                updateTitleTextColor(alpha);
                                if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null &&
                                        MusicService.playerService.getCurrentTrack().getId() == trackDetails.getId()) {
                                    MusicService.playerService.updateTrackDetails(trackDetails);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                releaseAdapter();
                            }
                        }
                        scheduleVideoPrompt();
                    }
                    ((MainActivity) getActivity()).hideLoadingDialog();
                    releaseAdapter();
                }
                break;
                case 200400: {
                    // The playlist response is in, so the pending loading-bar call is dropped.
                    handler.removeCallbacks(refreshRunnable);
                    PlaylistAction requestMethod = (PlaylistAction) modelObject.get("method");
                    if (requestMethod == PlaylistAction.TRACKLIST) {
                        playlistManager = (PlaylistCM) modelObject.get("response_key_playist");
                        UserPlaylistTracklistStatus userPlaylistTracklistStatus = (UserPlaylistTracklistStatus) modelObject.get("response_key_track_list");

                        // The server's total count is stored before the response code is checked.
                        minTrackCount = userPlaylistTracklistStatus.getTrackList().getTotalCount();

                        // Action 0 is the only action that updates the list and cache below.
                        int action = (Integer) modelObject.get("response_key_action");
                        if (userPlaylistTracklistStatus.getCode() == 200) {
                            if (userPlaylistTracklistStatus.getTrackList() != null) {

                                try {
                                    List<Track> movies = new ArrayList<>();
                                    ArrayList<PlaylistItemCM> tracks = new ArrayList<>();
                                    List<String> imgUrls = new ArrayList<>();
                                    if (userPlaylistTracklistStatus.getTrackList().getTracks() != null) {
                                        for (UserPlaylistTrack track : userPlaylistTracklistStatus.getTrackList().getTracks()) {

                                            PlaylistItemCM trac = new PlaylistItemCM(track);
                                            Track movie = new Track(trac, playlistManager);
                                            movie.setPlaylistItemId(trac.getPlaylistItemId());

                                            movies.add(movie);
                                            // Only the first six track image URLs are kept as the
                                            // playlist's images.
                                            if (imgUrls.size() < 6) {
                                                imgUrls.add(trac.getImageUrl());
                                            }

                                            tracks.add(trac);
                                        }
                                        playlistManager.setItems(tracks);
                                        // Copies playlist item ids onto the tracks by index. This
                                        // relies on getTracks() being in the same order, and of
                                        // the same length, as getItems() after setItems.
                                        for (int i = 0; i < playlistManager.getItems().size(); i++) {
                                            playlistManager.getTracks().get(i).setPlaylistItemId(playlistManager.getItems().get(i).getPlaylistItemId());
                                        }
                                    }

                                    if (action == 0) {
                                        // With an adapter and details already present, the new
                                        // tracks are appended as a further page. Otherwise the
                                        // details are built from the playlist and the whole screen
                                        // is shown.
                                        if (adapter4 != null && mediaSetDetails != null) {
                                            adapter4.appendTracks(movies);
                                            updateSongCountText();
                                        } else {
                                            mediaSetDetails = new MediaSetDetails(playlistManager, true);
                                            // The image map is set only when at least one track
                                            // supplied a URL.
                                            if (imgUrls.size() > 0) {
                                                Map<String, List<String>> image = new HashMap<>();
                                                image.put("image_500x500", imgUrls);
                                                mediaSetDetails.setImageUrls(image);
                                            }
                                            showMediaDetails(mediaSetDetails);
                                            updateCacheState();
                                        }

                                        // The total stays the server count, so the shown total
                                        // does not shrink to the number of tracks loaded so far.
                                        mediaSetDetails.setTotalTracks(minTrackCount);

                                        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
                                        // The serialized details are stored in the audio cache
                                        // under the playlist id as a string.
                                        AudioCacheManager2.savePlaylistDetails(getContext(), playlistManager.getId() + "", null, gson.toJson(mediaSetDetails), false);

                                        // The playlist is marked cached only once every one of its tracks is cached.
                                        boolean isComplete = true;
                                        // Completeness is checked only when every track is loaded,
                                        // that is when the loaded count equals the server total. A
                                        // partially paged playlist is never marked cached here,
                                        // and a playlist with a total of 0 never is.
                                        if (minTrackCount > 0 && !AppUtils2.isNullOrEmpty(playlistManager.getItems()) &&
                                                minTrackCount == playlistManager.getItems().size()) {
                                            for (PlaylistItemCM trackCM : playlistManager.getItems()) {
                                                if (AudioCacheManager2.getTrackCacheState(getContext(), String.valueOf(trackCM.getTrackId())) != AudioCacheHolder.CacheState.CACHED) {
                                                    isComplete = false;
                                                    break;
                                                }
                                            }

                                            if (isComplete) {
                                                AudioCacheManager2.updatePlaylistCacheState(getContext(), playlistManager.getId() + "", AudioCacheHolder.CacheState.CACHED, null);
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    AppLogger.reportException(ex);
                                    isDownloadable = false;
                                    updateCacheState();
                                }

                            }
                        }
                        // Runs after every tracklist response, whether it succeeded or not.
                        isDownloadable = false;
                        hasNoContent = false;
                        updateCacheState();
                    } else if (requestMethod == PlaylistAction.DELETE) {
                        rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
                        UserPlaylistSetStatus userPlaylistSetStatus = (UserPlaylistSetStatus) modelObject.get("response_key_playist");
                        // Both 200 and 404 are handled as a successful removal, and the item is
                        // taken off the local list.
                        if (userPlaylistSetStatus != null && (userPlaylistSetStatus.getCode() == 200 || userPlaylistSetStatus.getCode() == 404)) {
                            try {
                                if (pendingTrack != null) {
                                    AppboyEvents.logStringEvent(getActivity(), AppboyEvents.MY_AUDIO_PLAYLIST, pendingTrack.getTitle());
                                    // The position among the track rows of mediaItemDetails is
                                    // used to remove from playlistManager's items. This relies on
                                    // both lists holding the tracks in the same order. Only the
                                    // first match is removed.
                                    int trackIndex = 0;
                                    for (int index = 0; index < mediaItemDetails.size(); index++) {
                                        Track track = mediaItemDetails.get(index).getTrack();
                                        if (track != null && track.getId() == pendingTrack.getId()) {
                                            mediaItemDetails.remove(index);
                                            adapter4.notifyDataSetChanged();
                                            playlistManager.getItems().remove(trackIndex);
                                            playlistManager.setTrackCount(playlistManager.getItems().size());
                                            if (playlistManager.getItems().size() == 0) {
                                                showNoContentState();
                                            }

                                            // Rebuilt from the playlist so the copy saved to the
                                            // cache below no longer contains the removed track.
                                            mediaSetDetails = new MediaSetDetails(playlistManager, true);

                                            pendingTrack = null;
                                            updateSongCountText();
                                            Intent intent = new Intent("action_playlist_item_create_state_changed");
                                            broadcastManager.sendBroadcast(intent);
                                            break;
                                        }
                                        if (track != null) {
                                            trackIndex++;
                                        }
                                    }

                                    // Saved even when no matching track was found, with the
                                    // details as they stand.
                                    Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
                                    AudioCacheManager2.savePlaylistDetails(getContext(), playlistManager.getId() + "", null, gson.toJson(mediaSetDetails), true);
                                    updateCacheState();
                                }
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    } else if (requestMethod == PlaylistAction.UPDATE) {
                        rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
                        UserPlaylistSetStatus userPlaylistSetStatus = (UserPlaylistSetStatus) modelObject.get("response_key_playist");
                        String playlistName = (String) modelObject.get("response_key_playistname");
                        if (userPlaylistSetStatus != null && userPlaylistSetStatus.getCode() == 200) {
                            // The cached playlist name is updated first, so cached views agree
                            // with the new name.
                            AudioCacheManager2.updatePlaylistName(getContext(), String.valueOf(playlistManager.getId()), playlistName);
                            playlistManager.setName(playlistName);
                            setHeaderLabels(playlistName, "");
                            if (parentFragment != null)
                                headerTitle = playlistName;
                            updateTitleTextColor(alpha);
                            AppUtils2.makeToast(getActivity(), getActivity().getString(R.string.playlist_name_update), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent("action_playlist_edited");
                            intent.putExtra("extra_playlist_id", playlistManager.getId());
                            intent.putExtra("extra_playlist_name", playlistName);
                            // This notice goes out through the context's sendBroadcast, not
                            // through broadcastManager like the other notices in this class.
                            getContext().sendBroadcast(intent);
                        } else {
                            // On failure the previous name is put back in the title.
                            setHeaderLabels(playlistManager.getName(), "");
                            updateTitleTextColor(alpha);
                            AppUtils2.makeToast(getActivity(), getActivity().getString(R.string.txt_error_playlist_edit), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
                case 200042:
                    try {
                        mediaItems = (List<MediaItem>) modelObject.get("response_key_related_video");
                        showVideoList(mediaItems);
                    } catch (Exception e) {
                        AppLogger.logDebug(getClass().getName() + ":542", e.toString());
                    }
                    break;
                case 200201:
                    BaseIxtaniaResponse baseFavoritesResult = (BaseIxtaniaResponse) modelObject.get("result_key_add_to_favorite");
                    // A code of 1 means the favorite was added. Any other code shows the error
                    // toast.
                    if (baseFavoritesResult.getCode() == 1) {
                        AppUtils2.makeToast(getActivity(), baseFavoritesResult.getMessage(), Toast.LENGTH_LONG).show();
                        int favorites = 0;
                        Object object = null;
                        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            // The count sent out is the locally held count plus one, not a value
                            // from the server. For media types other than album, playlist or track
                            // it stays 0.
                            favorites = mediaSetDetails.getFavoriteCount() + 1;
                            object = mediaSetDetails;
                        } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                            favorites = trackDetails.getFavoriteCount() + 1;
                            object = trackDetails;
                        }

                        if (object != null)
                            AppboyEvents.logFavouritedItem(getActivity(), AppboyEvents.FAVOURITED, mediaItem.getMediaType(), object, null);

                        if (mediaItem.getMediaType() != MediaType.ALBUM && mediaItem.getMediaType() != MediaType.PLAYLIST && mediaItem.getMediaType() == MediaType.TRACK) {
                            Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                            Bundle bundleExtras = new Bundle();
                            bundleExtras.putSerializable("extra_media_item", mediaItem);
                            bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", true);
                            bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                            intentAction.putExtras(bundleExtras);
                            broadcastManager.sendBroadcast(intentAction);
                        } else {
                            Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                            Bundle bundleExtras = new Bundle();
                            bundleExtras.putSerializable("extra_media_item", mediaItem);
                            bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", true);
                            bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                            intentAction.putExtras(bundleExtras);
                            broadcastManager.sendBroadcast(intentAction);
                        }
                        // The favorite is also posted as a user activity for this item.
                        dataManager.trackUserAction(mediaItem.getId() + "", contentTitle, "favorite", this);


                    } else {
                        AppUtils2.makeToast(getActivity(), getResources().getString(R.string.favorite_error_saving, mediaItem.getTitle()), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 200202:
                    try {
                        BaseIxtaniaResponse baseIxtaniaResponse = (BaseIxtaniaResponse) modelObject.get("result_key_remove_from_favorite");
                        // A code of 1 means the favorite was removed.
                        if (baseIxtaniaResponse.getCode() == 1) {
                            AppUtils2.makeToast(getActivity(), baseIxtaniaResponse.getMessage(), Toast.LENGTH_LONG).show();
                            int favorites = 0;
                            Object object = null;
                            if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                // The locally held count minus one. Example: a count of 1 gives 0.
                                favorites = mediaSetDetails.getFavoriteCount() - 1;
                                object = mediaSetDetails;
                            } else if (mediaItem.getMediaType() == MediaType.TRACK) {
                                favorites = trackDetails.getFavoriteCount() - 1;
                                object = trackDetails;
                            }

                            if (object != null)
                                AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.FAVOURITED, mediaItem.getMediaType(), object, null);

                            if (mediaItem.getMediaType() != MediaType.ALBUM && mediaItem.getMediaType() != MediaType.PLAYLIST && mediaItem.getMediaType() == MediaType.TRACK) {
                                Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                                Bundle bundleExtras = new Bundle();
                                bundleExtras.putSerializable("extra_media_item", mediaItem);
                                bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", false);
                                bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                                intentAction.putExtras(bundleExtras);
                                broadcastManager.sendBroadcast(intentAction);
                            } else {
                                Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                                Bundle bundleExtras = new Bundle();
                                bundleExtras.putSerializable("extra_media_item", mediaItem);
                                bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", false);
                                bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                                intentAction.putExtras(bundleExtras);
                                broadcastManager.sendBroadcast(intentAction);
                            }

                        } else {
                            AppUtils2.makeToast(getActivity(), getResources().getString(R.string.favorite_error_removing, mediaItem.getTitle()), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        AppLogger.logDebug(getClass().getName() + ":601", e.toString());
                    }
                    break;
                case 200067:
                    List<MediaItem> mediaItems = (List<MediaItem>) modelObject.get("result_key_object_media_items");
                    ArrayList<MediaItemDetail> mediaItemDetails = new ArrayList<>();
                    MediaItem mediaItem2 = this.mediaItem;
                    // Section, category and sub-menu are copied onto every similar item only when
                    // this item has a section. An empty sub-menu is stored as "".
                    if (mediaItem2 != null && !TextUtils.isEmpty(mediaItem2.getSection())) {
                        for (MediaItem mediaItem : mediaItems) {
                            mediaItem.setSection(this.mediaItem.getSection());
                            mediaItem.setCategory(this.mediaItem.getCategory());
                            mediaItem.setSubMenu(!TextUtils.isEmpty(this.mediaItem.getSubMenu()) ? this.mediaItem.getSubMenu() : "");
                        }
                    }
                    // With fewer than two similar items the section is removed entirely instead of
                    // showing a single item.
                    if (mediaItems == null || mediaItems.size() < 2) {
                        ((LinearLayout) contentView).removeAllViews();
                    } else {
                        String sname = "Similar Album";
                        if (this.mediaItem != null && this.mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            sname = "Playlist You May Like";
                        }
                        // Each row holds two consecutive items of the list.
                        for (int i = 0; i < mediaItems.size(); i++) {
                            boolean needToadd = false;
                            MediaItemDetail item = new MediaItemDetail();
                            try {
                                MediaItem mediaitem1 = mediaItems.get(i);
                                mediaitem1.setSection(sname);
                                item.setFirstItem(mediaitem1);
                                item.setMediaType(mediaitem1.getMediaType());
                                item.setFirstPosition(i + 1);
                                // Advances past the first item of the pair. The loop's i++ then
                                // moves to the next pair.
                                i = i + 1;
                                needToadd = true;
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                            try {
                                MediaItem mediaitem2 = mediaItems.get(i);
                                mediaitem2.setSection(sname);

                                item.setSecondItem(mediaitem2);

                                item.setSecondPosition(i + 1);
                                needToadd = true;
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }

                            if (needToadd) {
                                // i is 1 only after the first row, so only the first row carries
                                // the section header.
                                if (i == 0 || i == 1) {
                                    item.setHeaderTitle(sname);
                                    item.setShowViewAll(false);
                                }
                                mediaItemDetails.add(item);
                            }

                        }

                        if (mediaItemDetails.size() > 0) {
                            adapter4.addDetails(mediaItemDetails);
                        }
                    }
                    break;
                case 200423:
                    try {
                        if ((Boolean) modelObject.get("success")) {
                            // The user_fav value is passed as an Integer and unboxed. A null
                            // success flag or user_fav ends up in the catch below.
                            updateFavouriteState((Integer) modelObject.get("user_fav"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Runs when the switch completes normally.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).hideLoadingDialog();
            }
            releaseAdapter();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        // Runs whether or not the switch threw. On normal completion the dialog is hidden and the
        // adapter released twice, so both calls must be harmless to repeat.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoadingDialog();
        }
        releaseAdapter();
    }

    private String pageTitle;

    private CacheReceiver cacheStateReceiver;

    String cacheSource = "";

    private boolean isPodcast;

    boolean isViewCreated;

    public void refreshMediaView() {
        try {
            // Without a parent fragment, the host must be a MediaDetailsActivity. Any cast failure
            // is caught and logged.
            if (parentFragment != null)
                parentFragment.refreshMediaDetails(mediaItem, adapterCallback);
            else {
                ((MediaDetailsActivity) getActivity()).refreshMediaDetails(mediaItem, adapterCallback);
            }
            // The top margin is set to the action bar height only while no loading view exists,
            // and the host must be a MainActivity.
            if (loadingView == null) {
                // UI View Margin according to height
                FrameLayout mainFragContainer = (FrameLayout) getActivity().findViewById(R.id.main_fragmant_container_media_detail);

                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mainFragContainer.getLayoutParams();

                param.setMargins(0, ((MainActivity) getActivity()).getActionBarHeight(), 0, 0);
            }
        } catch (Exception e) {
            AppLogger.error(MediaDetailsFragment.class.getName() + ":" + "187", e.toString());
            e.printStackTrace();
        }
    }

    public void playMedia() {

        if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
            // Albums and playlists use the set details. A track requests related videos only once
            // its details are loaded.
            showVideoRelated(mediaSetDetails);
        } else if (mediaItem.getMediaType() == MediaType.TRACK) {
            if (trackDetails != null && String.valueOf(trackDetails.getAlbumId()) != null)
                dataManager.fetchTrackVideo(new Track(trackDetails.getId()), null, null, trackDetails.getTitle(), this);
        }

        // The analytics event is logged on every call, whatever the media type.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SourcePage.SourceSection.toString(), sourceSection);
        params.put(ActionKey.ActionTaken.toString(), ActionKey.Videos.toString());

        AnalyticsTracker.logEvent(screenName, params);

    }

    public void onTracksLoaded(List<Track> mediaSetDetailsArrayList, String sourceTitle, String sourceType,
                               int sourceId) {

        // For a playlist, the total track count is taken from the set details when they are
        // loaded.
        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
            if (mediaSetDetails != null)
                mediaItem.setTotalTracks(mediaSetDetails.getTotalTracks());
            for (Track media : mediaSetDetailsArrayList) {
                // A null or empty search query is stored as an empty string.
                media.setSearchQuery(!TextUtils.isEmpty(searchQuery) ? searchQuery : "");
                attachPlaylistSource(media);
                // Tracks opened from the search tab are marked as search results.
                if (sourceSection != null && sourceSection.equals(SearchTabType.Search.toString())) {
                    media.setIsSearchResult(1);
                }
            }
        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
            for (Track media : mediaSetDetailsArrayList) {
                attachPlaylistSource(media);
                media.setSearchQuery(!TextUtils.isEmpty(searchQuery) ? searchQuery : "");
                if (sourceSection != null && sourceSection.equals(SearchTabType.Search.toString())) {
                    media.setIsSearchResult(1);
                }
            }
        }

        // The player bar is created on demand. If it is still null, nothing is played and no
        // details are cached.
        if (((MainActivity) getActivity()).playerBar == null)
            ((MainActivity) getActivity()).initPlayerBar();
        if (((MainActivity) getActivity()).playerBar != null) {
            ((MainActivity) getActivity()).playerBar.playNowAt(mediaSetDetailsArrayList, sourceTitle, sourceType, sourceId);
            // Set details are cached only after the tracks are handed to the player, and only for
            // playlists and albums.
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                cacheMediaDetails();
            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                cacheMediaDetails();
            }
        }

        if (adapter4 != null)
            adapter4.notifyDataSetChanged();

    }

    /**
     * Player callbacks; a change of the current track refreshes the track list.
     */
    @Override
    public void onTrackProgress(Track track, int progress) {

    }

    @Override
    public void onCurrentTrackChanged(Track track) {
        if (adapter4 != null)
            adapter4.notifyDataSetChanged();
    }


    public void reloadCastIcon() {
        MediaRouteActionProvider mediaRouteProvider = null;
        MenuItem item = null;
        try {
            AppLogger.debug("MediaDetailsFragment", "back stack MediaDetailsActivity::: reloadCastIcon");
            try {
                // The menu comes from MediaDetailsActivity, or otherwise from the static
                // HomeActivity instance. If the lookup fails, item stays null and the provider
                // call below throws into the outer catch.
                if (getActivity() instanceof MediaDetailsActivity)
                    item = ((MediaDetailsActivity) getActivity()).getMenu().findItem(R.id.media_route_menu_item);
                else
                    item = HomeActivity.instance.getMenu().findItem(R.id.media_route_menu_item);
            } catch (Exception e){
                AppLogger.logException(e);
            }
            mediaRouteProvider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(item);
            if (mediaRouteProvider.getMediaRouteButton() != null) {
                int color = R.color.black;
                // Alpha runs from 0 to 255. Below 160 the icon turns white, and otherwise it stays
                // black. With the default of 255 the icon is black. A white icon also sets
                // isPlaylistLoaded.
                if (alpha == 0 || alpha < 160) {
                    isPlaylistLoaded = true;
                    color = R.color.white;
                }
                ((CustomMediaRouteButton) mediaRouteProvider.getMediaRouteButton()).setColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoginReceived() {
        super.onLoginReceived();
        if (!isPodcast) {
            String mediaType = mediaItem.getMediaType().toString().toLowerCase();
            // Type ids 110 and 109 replace the lowercase media type name sent to getMediaDetails.
            // Podcasts are not reloaded on login.
            if (mediaItem.getTypeId() != null && mediaItem.getTypeId().equalsIgnoreCase("110"))
                mediaType = "podcast_track";
            else if (mediaItem.getTypeId() != null && mediaItem.getTypeId().equalsIgnoreCase("109"))
                mediaType = "podcast_album";

            dataManager.fetchItemDetails(mediaItem.getItemId() + "", mediaType, this);
        }
    }

    public void cacheMedia(View v, MediaItem mediaItem, MediaSetDetails mediaSetDetails,
                           MediaTrackDetails trackDetails, boolean isRefresh) {

        Track track = null;
        // cacheSource is only a default. Song details, the album or playlist type and
        // sourceSection each replace it before use.
        String source = cacheSource;

        if (trackDetails != null) {
            source = "Song Detail";
            track = new Track(trackDetails.getId(), trackDetails.getTitle(),
                    trackDetails.getAlbumName(), trackDetails.getSingers(),
                    trackDetails.getImageUrl(), trackDetails.getBigImageUrl(),
                    trackDetails.getImages(), trackDetails.getAlbumId(),
                    "Song Detail");

            track.setTag(trackDetails.getTag());
        }
        // A refresh call does nothing. Caching and the cache event only happen when isRefresh is
        // false.
        if (!isRefresh) {
            if (mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.ALBUM) {
                try {
                    String from = null;
                    if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                        from = "complete_playlist";
                        source = "Complete Playlist";

                    } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                        from = "complete_album";
                        source = "Complete Album";

                    }

                    // A spotlight or recently played section overrides the from and source values
                    // set by type. For example, a recently played album is sent with from
                    // "Recently_played_album" and source "Recently Played".
                    if (!TextUtils.isEmpty(sourceSection)) {
                        if (sourceSection.equals(PageSource.spotlight.toString())) {
                            from = "spotlight";
                            source = "Spotlight";
                            if (this.mediaItem.getMediaType() == MediaType.ALBUM) {
                            } else if (this.mediaItem.getMediaType() == MediaType.PLAYLIST)
                                from = "spotlight";
                        } else if (sourceSection.equals(PageSource.recently_played.toString())) {
                            from = "recently_played";
                            source = "Recently Played";
                            if (this.mediaItem.getMediaType() == MediaType.ALBUM)
                                from = "Recently_played_album";
                            else if (this.mediaItem.getMediaType() == MediaType.PLAYLIST)
                                from = "Recently_played_playlist";
                        }
                    }

                    // The track list is requested with the source label worked out above. Each
                    // track is tagged before caching, and the media type is copied onto
                    // mediaSetDetails for the cache manager.
                    List<Track> tracks = mediaSetDetails.getTracks(source);
                    if (tracks != null && tracks.size() > 0) {
                        for (int i = 0; i < tracks.size(); i++) {
                            tracks.get(i).setMediaItem(mediaItem);
                            // The source comes from the field mediaItem, while the line above uses
                            // the mediaItem parameter.
                            tracks.get(i).setSource(this.mediaItem.getSource());
                            tracks.get(i).setSearchQuery(searchQuery);
                            tracks.get(i).setFrom(from);
                        }
                        mediaSetDetails.setMediaType(mediaItem.getMediaType());
                        AudioCacheManager.cacheTracks(getActivity(), tracks, mediaSetDetails);
                    }
                } catch (Exception e) {
                    // A failure here is only logged. The cache event below is still sent.
                    AppLogger.logException(e);
                }
            } else {
                // Single items are cached with the Track built from trackDetails, which is null
                // when no track details are loaded.
                AudioCacheManager.cacheMediaItem(getActivity(), mediaItem, track);
            }

            // Every non-refresh call sends the same cache event, whether track is set or not.
            if (track != null) {
                AppUtils2.sendCacheEvent(getActivity(), sourceSection, mediaItem);
            } else {
                AppUtils2.sendCacheEvent(getActivity(), sourceSection, mediaItem);
            }
        }
    }

    @Override
    protected void onLogoutReceived() {
        super.onLogoutReceived();
        // Unlike login, logout sends the plain media type name without the type id mapping.
        if (!isPodcast)
            dataManager.fetchItemDetails(mediaItem.getItemId() + "", mediaItem.getMediaType().toString().toLowerCase(), this);
    }



    public void refreshTrackList(List<Track> trackList) {
        ((MainActivity) getActivity()).playerBar = ((MainActivity) getActivity()).initPlayerBar();
    }


    public void updateCacheState() {

        try {
            Boolean isCached = false;

            LinearLayout layout = rootView
                    .findViewById(R.id.rl_media_details_save_offline_top);

            LinearLayout bottomLayout = rootView2
                    .findViewById(R.id.rl_media_details_save_offline);
            // The tag on bottomLayout is a three-way switch read by the click handler below: true
            // means fully cached, false means not cached or only partly cached (a click starts
            // caching), and null means caching or queued (a click does nothing). It starts as
            // false, so any state not matched below stays clickable.
            bottomLayout.setTag(isCached);

            LanguageTextView textView = bottomLayout
                    .findViewById(R.id.media_details_text_cache_state);

            CustomCacheStateProgressBar categoryCacheStateProgressBarTop = topContainer
                    .findViewById(R.id.media_details_progress_cache_state_top);
            categoryCacheStateProgressBarTop.setNotCachedStateVisibility(true);

            CustomCacheStateProgressBar categoryCacheStateProgressBar = bottomLayout
                    .findViewById(R.id.media_details_progress_cache_state);
            categoryCacheStateProgressBar.setNotCachedStateVisibility(true);

            AudioCacheHolder.CacheState cacheState = null;
            // trackDetails must be loaded for a track item. If it is null, the exception is caught
            // by the outer catch and only logged, which leaves the views half updated.
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                cacheState =
                        AudioCacheManager2.getTrackCacheState(context, "" + trackDetails.getId());

                // NOT_CACHED or any other state leaves the tag false and the text unchanged.
                if (cacheState == AudioCacheHolder.CacheState.CACHED) {
                    bottomLayout.setTag(true);
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_play_offline_capital));
                } else if (cacheState == AudioCacheHolder.CacheState.CACHING
                        || cacheState == AudioCacheHolder.CacheState.QUEUED) {
                    bottomLayout.setTag(null);
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_saving_capital));
                }

                categoryCacheStateProgressBar.setCacheState(cacheState);
                categoryCacheStateProgressBar
                        .setProgress(AudioCacheManager2.getTrackProgress(context, "" + trackDetails.getId()));

                categoryCacheStateProgressBarTop.setCacheState(cacheState);
                categoryCacheStateProgressBarTop
                        .setProgress(AudioCacheManager2.getTrackProgress(context, "" + trackDetails.getId()));

            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                cacheState =
                        AudioCacheManager2.getAlbumCacheState(context, "" + mediaItem.getItemId());

                if (cacheState == CacheState.CACHED) {

                    // compare cached count it should be equal to mediaItem
                    // cached count.

                    int cachedCount = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getItemId());

                    // A CACHED album with fewer cached tracks than its track count is shown as
                    // PARTIAL. For example, 7 of 10 gives PARTIAL and tag false, so a click caches
                    // the rest.
                    if (cachedCount >= mediaItem.getTrackCount()) {
                        bottomLayout.setTag(true);
                    } else {
                        cacheState = AudioCacheHolder.CacheState.PARTIAL;
                        bottomLayout.setTag(false);
                    }
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_play_offline_capital));

                } else if (cacheState == AudioCacheHolder.CacheState.CACHING
                        || cacheState == AudioCacheHolder.CacheState.QUEUED) {
                    bottomLayout.setTag(null);
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_saving_capital));
                }
                categoryCacheStateProgressBar.setCacheCountVisibility(true);
                categoryCacheStateProgressBarTop.setCacheCountVisibility(true);

                // The count is read again here and decides what the progress bars show. Any count
                // above 0 switches the text to "play offline", even while caching or queued.
                // Reaching the track count shows CACHED, and anything less shows PARTIAL.
                int cachedCount = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getItemId());

                if (cachedCount > 0) {
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_play_offline_capital));
                    if (cachedCount >= mediaItem.getTrackCount()) {
                        bottomLayout.setTag(true);
                        categoryCacheStateProgressBar.setCacheState(CacheState.CACHED);
                        categoryCacheStateProgressBarTop.setCacheState(CacheState.CACHED);
                    } else {
                        cacheState = CacheState.PARTIAL;
                        bottomLayout.setTag(false);
                        categoryCacheStateProgressBar.setCacheState(cacheState);
                        categoryCacheStateProgressBarTop.setCacheState(cacheState);
                    }
                } else {
                    categoryCacheStateProgressBar.setCacheState(cacheState);
                    categoryCacheStateProgressBarTop.setCacheState(cacheState);
                }

            } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                // Podcasts and playlists keep separate cache state lookups for the same item id.
                if (isPodcast)
                    cacheState = AudioCacheManager2.getPodcastCacheState(context, "" + mediaItem.getItemId());
                else
                    cacheState = AudioCacheManager2.getPlaylistCacheState(context, "" + mediaItem.getItemId());

                //Set the visibility for the cache icon till the playlist loads
                if (isPodcast){
                    // The podcast cache icon stays hidden until the playlist manager has at least
                    // one track.
                    if (playlistManager.getTrackList() != null && playlistManager.getTrackList().size() != 0){
                        categoryCacheStateProgressBarTop.setVisibility(View.VISIBLE);
                        categoryCacheStateProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        categoryCacheStateProgressBarTop.setVisibility(View.GONE);
                        categoryCacheStateProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // A non-podcast playlist with no tracks hides both bars, and the return also
                    // skips the click listeners and the pending action below.
                    if (mediaSetDetails.getTrackCount() == 0){
                        categoryCacheStateProgressBarTop.setVisibility(View.GONE);
                        categoryCacheStateProgressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        categoryCacheStateProgressBarTop.setVisibility(View.VISIBLE);
                        categoryCacheStateProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                if (cacheState == AudioCacheHolder.CacheState.CACHED) {

                    // compare cached count it should be equal to mediaItem
                    // cached count.
                    int cachedCount = AudioCacheManager2.getPlaylistCachedCount(context, "" + mediaItem.getItemId());
                    if (cachedCount >= mediaItem.getTrackCount()) {
                        bottomLayout.setTag(true);
                    } else {
                        // For a podcast, a cached count below the total can still count as
                        // complete. A listed track blocks completion only if its state is
                        // NOT_CACHED, so tracks still caching or queued are accepted here. An
                        // empty or null mediaItemDetails counts as complete.
                        if (isPodcast){
                            // Complete unless a listed track is still not cached
                            boolean isCachingCompleted = true;
                            if (mediaItemDetails != null && mediaItemDetails.size() > 0){
                                for (MediaItemDetail item : mediaItemDetails){
                                    Track track = item.getTrack();
                                    if (track != null){
                                        if (CacheManager.getCacheState(""+track.getId()) == CacheState.NOT_CACHED) {
                                            isCachingCompleted = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isCachingCompleted){
                                cacheState = CacheState.CACHED;
                                bottomLayout.setTag(true);
                            } else {
                                cacheState = AudioCacheHolder.CacheState.PARTIAL;
                                bottomLayout.setTag(false);
                            }
                        } else {
                            cacheState = AudioCacheHolder.CacheState.PARTIAL;
                            bottomLayout.setTag(false);
                        }
                    }
                    AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_play_offline_capital));

                } else if (cacheState == AudioCacheHolder.CacheState.CACHING
                        || cacheState == AudioCacheHolder.CacheState.QUEUED) {
                    // This check is stricter than the one in the CACHED branch: every listed track
                    // must already be CACHED. With no listed tracks, a caching or queued podcast
                    // is shown as CACHED.
                    if (isPodcast){
                        // Complete unless a listed track is not yet cached
                        boolean isCachingCompleted = true;
                        if (mediaItemDetails != null && mediaItemDetails.size() > 0){
                            for (MediaItemDetail item : mediaItemDetails){
                                Track track = item.getTrack();
                                if (track != null){
                                    if (CacheManager.getCacheState(""+track.getId()) != AudioCacheHolder.CacheState.CACHED) {
                                        isCachingCompleted = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isCachingCompleted){
                            cacheState = CacheState.CACHED;
                            bottomLayout.setTag(true);
                        } else {
                            cacheState = AudioCacheHolder.CacheState.PARTIAL;
                            bottomLayout.setTag(false);
                        }
                    } else {
                        bottomLayout.setTag(null);
                        AppUtils2.setLanguageText(context, textView, getResources().getString(R.string.caching_text_saving_capital));
                    }
                }
                categoryCacheStateProgressBar.setCacheCountVisibility(true);
                categoryCacheStateProgressBarTop.setCacheCountVisibility(true);

                categoryCacheStateProgressBar.setCacheState(cacheState);
                categoryCacheStateProgressBarTop.setCacheState(cacheState);
                // A non-podcast playlist that is not fully cached starts caching its tracks every
                // time this runs, unless isRefreshing2 is set.
                if (!isPodcast && cacheState != CacheState.CACHED && !isRefreshing2)
                    cachePlaylistTracks();
            }

            // This must run after every tag change above, because the top layout only copies the
            // bottom tag once. Its click is forwarded to bottomLayout, so both buttons share one
            // handler.
            layout.setTag(bottomLayout.getTag());
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bottomLayout.performClick();

                }
            });

            bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Offline saving is checked before the tag is read, so a blocked user sees the
                    // error whatever the cache state.
                    if (!AppUtils2.canSaveOffline()) {
                        AppUtils2.showOfflineNotAllowed(getActivity());
                        return;
                    }

                    try {
                        // A null tag means caching is in progress, so the click is ignored.
                        if (v.getTag() != null) {
                            boolean isCached = (Boolean) v.getTag();
                            if (isCached) {
                                if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                    // The dialog is only built when the activity is not finishing.
                                    if (!getActivity().isFinishing()) {
                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                                        if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                            customAlertDialog.setMessage(R.string.already_offline_message_album);
                                        } else {
                                            customAlertDialog.setMessage(R.string.already_offline_message_playlist);
                                        }
                                        customAlertDialog.setNegativeButton(R.string.ok, null);
                                        customAlertDialog.show();
                                    }
                                } else {
                                    // Only a single cached item is removed on click. A cached
                                    // album or playlist only shows a message.
                                    AudioCacheManager.removeFromCache(getActivity(), mediaItem.getItemId(), MediaContentType.MUSIC);
                                }
                            } else {

                                // Podcasts go through initPlaylistTracks instead of cacheMedia.
                                if (isPodcast)
                                    initPlaylistTracks();
                                else
                                    cacheMedia(v, mediaItem, mediaSetDetails, trackDetails, false);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            });


            // The pending action is used at most once. It is cleared before performClick, so a
            // later updateCacheState call cannot fire it again. It runs after the listeners are
            // set, so the click reaches the handler. It is skipped while the state is unknown or
            // already CACHED.
            if (pendingAction != null
                    && "49".equals(pendingAction)
                    && cacheState != null
                    && cacheState != AudioCacheHolder.CacheState.CACHED) {
                pendingAction = null;
                bottomLayout.performClick();
            }
       } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

	/**
	 * Redraws the cache state and the details when the subscription changes. Set details take
	 * priority over track details, and errors are reported rather than thrown.
	 */
	@Override
	protected void onSubscriptionChanged() {
		super.onSubscriptionChanged();
		try {
			updateCacheState();
			if (mediaSetDetails != null) {
				showMediaDetails(mediaSetDetails);
			} else if (trackDetails != null) {
				populateSongDetails(trackDetails);
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * The host activity must be a MainActivity. Playlist and album tracks get their source
	 * attached before queueing, and their details are cached afterwards.
	 */
	public void addTracksToQueue(List<Track> tracks, String sourceId, String source) {
		if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
			String playlistName = mediaSetDetails.getTitle();
			mediaItem.setTitle(playlistName);
			for (Track track : tracks) {
				attachPlaylistSource(track);
			}
		} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
			for (Track track : tracks) {
				attachPlaylistSource(track);
			}
		}
		((MainActivity) getActivity()).player.addToQueue(tracks, sourceId, source);

		if (mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.ALBUM) {
			cacheMediaDetails();
		}


	}

	@Override
	public void onTrackPrepared(Track track) {
		if (adapter4 != null) {
			adapter4.notifyDataSetChanged();
		}
	}

	public void populateItems(MediaSetDetails body) {

		if (body == null) {
			mediaItemDetails = new ArrayList<MediaItemDetail>();
		} else {
			try {
				// A list already longer than the response is kept as it is, and no videos are
				// appended. If reading the tracks fails, the error is reported and the tracks are
				// still added.
				if (mediaItemDetails.size() > body.getTracks().size()) {
					return;
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
			body.addTrackDetails(sourceId, mediaItemDetails);
		}

		if (mediaItem != null) {
			if (!TextUtils.isEmpty(mediaItem.getSourceName())) {
				// Every track row takes the item's source name. An empty source name leaves the
				// tracks unchanged.
				for (MediaItemDetail detail : mediaItemDetails) {
					if (detail.getTrack() != null) {
						detail.getTrack().setSourceName(!TextUtils.isEmpty(mediaItem.getSourceName()) ? mediaItem.getSourceName() : "");
					}
				}

			}
		}

		if (body != null) {
			List<MediaItem> videos = body.getVideos();
			if (videos != null && videos.size() > 0) {

				boolean added = false;

				// Videos are shown two per row.
				for (int i = 0; i < videos.size(); i++) {
					MediaItemDetail item = new MediaItemDetail();
					added = false;
					try {
						MediaItem temp = videos.get(i);
						temp.setMediaType(MediaType.VIDEO);
						temp.setSectionTitle("Music Videos");
						item.setLeftItem(temp);
						item.setMediaType(temp.getMediaType());
						item.setLeftPosition(i + 1);
						added = true;
						// Skipping ahead here makes each pass take two videos. i now names the
						// right-hand video below, and the loop's own i++ moves to the next pair.
						// Example: three videos give rows (1, 2) and (3, empty).
						i++;
					} catch (Exception e) {
						AppLogger.reportException(e);
					}
					try {
						if (videos != null) {
							if (i < videos.size()) {
								MediaItem temp = videos.get(i);
								temp.setMediaType(MediaType.VIDEO);
								temp.setSectionTitle("Music Videos");
								item.setRightItem(videos.get(i));
								item.setRightPosition(i + 1);
								added = true;
							}
						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

					if (added) {
						// After the skip, i is 1 on the first row, so only the first row carries
						// the section header.
						if (i == 0 || i == 1) {
							item.setHeaderTitle("Music Videos");
							item.setHeaderVisible(true);
						}
						mediaItemDetails.add(item);
					}
				}
			}
		}
	}

	public void updateSaveOfflineState() {
		// Any missing view or detail object ends the update early. The error is reported, not
		// thrown.
		try {
			LinearLayout layoutCacheStateTop = (LinearLayout) rootView
					.findViewById(R.id.rl_media_details_save_offline_top);
			final LinearLayout layoutCacheState = (LinearLayout) rootView2.findViewById(R.id
					.rl_media_details_save_offline);
			LinearLayout finalLcs = layoutCacheState;
			LinearLayout finalLcst = layoutCacheStateTop;
			// Tag meaning for the click handler: true means already offline. False means not saved
			// or only partly saved, and a click starts saving. Null means saving or queued, and a
			// click does nothing.
			finalLcs.setTag(false);
			LanguageTextView cacheStateText = (LanguageTextView) layoutCacheState
					.findViewById(R.id.media_details_text_cache_state);
			CacheState cacheState = null;

			CustomCacheStateProgressBar cacheStateProgressStateTop = (CustomCacheStateProgressBar) topContainer
					.findViewById(R.id.media_details_progress_cache_state_top);

			cacheStateProgressStateTop.setNotCachedStateVisibility(true);

			CustomCacheStateProgressBar cacheStateProgress = (CustomCacheStateProgressBar) layoutCacheState
					.findViewById(R.id.media_details_progress_cache_state);

			cacheStateProgress.setNotCachedStateVisibility(true);

			if (mediaItem.getMediaType() == MediaType.TRACK) {

				// A track's cache state is looked up by the podcast content id, not by mediaItem's
				// id.
				cacheState = AudioCacheManager2.getTrackCacheState(context, "" + podcastDetails.getContent().getContentId());
				if (cacheState == CacheState.CACHED) {

					finalLcs.setTag(true);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					finalLcs.setTag(null);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_saving_capital));
				}
				cacheStateProgress.setCacheState(cacheState);
				cacheStateProgress.setProgress(AudioCacheManager2.getTrackCacheProgress(context, "" + podcastDetails.getContent().getContentId()));
				cacheStateProgressStateTop.setCacheState(cacheState);
				cacheStateProgressStateTop.setProgress(AudioCacheManager2.getTrackCacheProgress(context, "" + podcastDetails.getContent().getContentId()));
			} else if (mediaItem.getMediaType() == MediaType.ALBUM) {
				cacheState = AudioCacheManager2.getAlbumCacheState(context, "" + mediaItem.getId());
				if (cacheState == CacheState.CACHED) {
					int cachedTracks = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getId());
					// Fewer cached tracks than the album total turns CACHED into PARTIAL, so a tap
					// can save the rest.
					if (cachedTracks >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
					} else {
						cacheState = CacheState.PARTIAL;
						finalLcs.setTag(false);
					}
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					finalLcs.setTag(null);
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_saving_capital));
				}

				cacheStateProgress.setCacheCountVisibility(true);
				cacheStateProgressStateTop.setCacheCountVisibility(true);
				// The cached count then decides the progress bars. Any cached track shows the
				// play-offline text, and all tracks cached shows CACHED whatever the stored state
				// was. With zero cached tracks the stored state is shown.
				int cachedTracks = AudioCacheManager2.getAlbumCachedCount(context, "" + mediaItem.getId());
				if (cachedTracks > 0) {
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
					if (cachedTracks >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
						cacheStateProgress.setCacheState(CacheState.CACHED);
						cacheStateProgressStateTop.setCacheState(CacheState.CACHED);
					} else {
						cacheState = CacheState.PARTIAL;
						finalLcs.setTag(false);
						cacheStateProgress.setCacheState(CacheState.PARTIAL);
						cacheStateProgressStateTop.setCacheState(CacheState.PARTIAL);
					}
				} else {
					cacheStateProgress.setCacheState(cacheState);
					cacheStateProgressStateTop.setCacheState(cacheState);
				}
			} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
				// fitCenter selects the local playlist cache and the playlist manager's track list
				// throughout this branch.
				if (fitCenter) {
					cacheState = AudioCacheManager2.getLocalPlaylistCacheState(context, "" + mediaItem.getId());
				} else {
					cacheState = AudioCacheManager2.getPlaylistCacheState(context, "" + mediaItem.getId());
				}
				if (fitCenter) {
					if (playlistManager.getTracks() != null
							&& playlistManager.getTracks()
							.size() != 0) {
						cacheStateProgressStateTop.setVisibility(View.VISIBLE);
						cacheStateProgress.setVisibility(View.VISIBLE);
					} else {
						cacheStateProgressStateTop.setVisibility(View.GONE);
						cacheStateProgress.setVisibility(View.GONE);
					}
				} else {

					if (mediaSetDetails.getTrackCount() == 0) {
						cacheStateProgressStateTop.setVisibility(View.GONE);
						cacheStateProgress.setVisibility(View.GONE);
						// Returning here skips the click listeners and the pending action below
						// for an empty playlist.
						return;
					} else {
						cacheStateProgressStateTop.setVisibility(View.VISIBLE);
						cacheStateProgress.setVisibility(View.VISIBLE);
					}
				}
				if (cacheState == CacheState.CACHED) {
					int cachedTracksMain = AudioCacheManager2.getPlaylistCachedCount(context, "" + mediaItem.getId());
					if (cachedTracksMain >= mediaItem.getTotalTracks()) {
						finalLcs.setTag(true);
					} else {
						if (fitCenter) {

							// Complete unless some listed track is still not cached.
							boolean isCompleted = true;

							if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
								for (MediaItemDetail item : mediaItemDetails) {
									if (item.getTrack() != null) {
										CacheState state = CacheManager.getCacheState("" + item.getTrack().getId());
										// Only NOT_CACHED counts as missing here, so tracks still
										// being saved count as complete.
										if (state == CacheState.NOT_CACHED) {
											isCompleted = false;
											break;
										}

									}
								}
							}

							if (isCompleted) {
								cacheState = CacheState.CACHED;
								finalLcs.setTag(true);

							} else {
								cacheState = CacheState.PARTIAL;
								layoutCacheState.setTag(false);

							}

						} else {
							cacheState = CacheState.PARTIAL;
							finalLcs.setTag(false);
						}
					}
					AppUtils2.setLanguageText(context, cacheStateText,
							getResources().getString(R.string.caching_text_play_offline_capital));
				} else if (cacheState == CacheState.CACHING || cacheState == CacheState.QUEUED) {
					if (fitCenter) {
						// Complete unless some listed track is not fully cached yet.
						boolean isCompleted = true;
						if (mediaItemDetails != null && mediaItemDetails.size() > 0) {
							for (MediaItemDetail item : mediaItemDetails) {
								if (item.getTrack() != null) {
									CacheState state = CacheManager.getCacheState(""
											+ item.getTrack().getId());
									// In the saving case a track counts only once it is CACHED,
									// which is stricter than the check above. The status text is
									// left unchanged on this path.
									if (state != CacheState.CACHED) {
										isCompleted = false;
										break;
									}
								}
							}
						}

						if (isCompleted) {
							cacheState = CacheState.CACHED;
							finalLcs.setTag(true);

						} else {
							cacheState = CacheState.PARTIAL;
							finalLcs.setTag(false);

						}
					} else {
						finalLcs.setTag(null);
						AppUtils2.setLanguageText(context, cacheStateText,
								getResources().getString(R.string.caching_text_saving_capital));
					}
				}

				cacheStateProgress.setCacheCountVisibility(true);
				cacheStateProgressStateTop.setCacheCountVisibility(true);

				cacheStateProgress.setCacheState(cacheState);
				cacheStateProgressStateTop.setCacheState(cacheState);

				if (!fitCenter) {
					if (cacheState != CacheState.CACHED) {
						if (!isRefreshing2) {
							// A remote playlist that is not fully cached starts caching its tracks
							// on every refresh unless isRefreshing2 is set.
							cachePlaylistTracks();
						}
					}
				}

			}

			// The top control copies the lower control's tag and forwards its clicks, so both
			// behave the same.
			finalLcst.setTag(finalLcs.getTag());
			finalLcst.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finalLcs.performClick();

				}
			});
			finalLcs.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The offline gate is checked before the tag, so a blocked user sees the
					// notice even for items already saved.
					if (!AppUtils2.canSaveOffline()) {
						AppUtils2.showOfflineNotAllowed(getActivity());
						return;
					}
					try {
						if (v.getTag() != null) {
							boolean previouslyOfflined = (Boolean) v
									.getTag();

							if (previouslyOfflined) {
								if (mediaItem.getMediaType() == MediaType.ALBUM
										|| mediaItem.getMediaType() == MediaType.PLAYLIST) {
									// No dialog is shown once the activity is finishing.
									if (getActivity().isFinishing()) {
										return;
									} else {
										CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
										if (mediaItem.getMediaType() == MediaType.ALBUM) {
											dialog.setMessage(R.string.already_offline_message_album);
										} else {
											dialog.setMessage(R.string.already_offline_message_playlist);
										}
										dialog.setNegativeButton(R.string.ok, null);
										dialog.show();
									}

								} else {
									AudioCacheManager
											.handleAlreadyCached(
													getActivity(),
													mediaItem.getId(),
													MediaContentType.MUSIC);
								}
							} else {
								if (fitCenter) {
									initPlaylistTracks();
								} else
									cacheMedia(v, mediaItem,
											mediaSetDetails, trackDetails, false);
							}
						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

				}
			});

			// Runs a pending save-offline request once the item is not cached yet.
			if (pendingAction != null
					&& "49".equals(pendingAction)) {
				if (cacheState != null) {
					if (cacheState != CacheState.CACHED) {
						// Cleared before the click so the request runs at most once, even if the
						// click refreshes this state again. It is also skipped when no cache state
						// was found, as for other media types.
						pendingAction = null;
						finalLcs.performClick();
					}
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	private class DetailsAdapter extends RecyclerView.Adapter {

        /**
         * View type codes are plain instance fields. Any code not matched in onCreateViewHolder,
         * such as 2, falls through to a track row.
         */
        public int TYPE_HEADER = 1;
		public int TYPE_TRACK = 2;
		public int TYPE_ALBUM = 3;
		public int TYPE_ALBUM2 = 4;
		public int TYPE_EMPTY = 5;
		public int TYPE_ALBUM_PLAY_ALT = 6;
		public int TYPE_AD = 7;

		private HashMap<String, RelativeLayout> promoAdLayouts = new HashMap<String, RelativeLayout>();

		private class PromoViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout promoLayout;

            /**
             * The item layout must contain rl_promo_ad, which receives the banner view.
             */
            public PromoViewHolder(View itemView) {
                super(itemView);
                promoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_promo_ad);
            }
		}

		public DetailsAdapter(MediaSetDetails trackDetails) {
		}

		public void setLoading(boolean isLoading) {
		}

		/**
		 * Appends straight into the fragment's list that the adapter reads, then redraws all rows.
		 */
		public void addDetails(ArrayList<MediaItemDetail> legacyTracks) {
			mediaItemDetails.addAll(legacyTracks);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEADER;
			} else if (hasNoItems && mediaItemDetails == null || mediaItemDetails.size() == 0) {
				return TYPE_EMPTY;
			} else {

				MediaItemDetail detail = mediaItemDetails.get(position - 1);
				if (detail != null) {
					if (detail.getTrack() != null) {
						return TYPE_TRACK;
					} else if (detail.getAdPlacement() != null) {
						return TYPE_AD;
					} else if (detail.getMediaType() == MediaType.ALBUM) {
						return TYPE_ALBUM2;
					} else if (detail.getMediaType() == MediaType.PLAYLIST) {
						return TYPE_ALBUM_PLAY_ALT;
					} else if (detail.getMediaType() == MediaType.VIDEO) {
						return TYPE_ALBUM;
					}
				}

			}
			// A null detail or an unrecognised media type falls back to a track row. Track is
			// checked before ad placement, so a detail holding a track is always a track row.
			return TYPE_TRACK;
		}


		private void maybeLoadMore(int position) {

			if (!hasNoContent && fitCenter) {
				List<Track> tracks = getTracks();
				int length = tracks.size();
				if (length > 0) {
					// Reaching the last track row asks for more and passes the current track
					// count. Only local playlists that still have content page this way.
					if (position == length - 1) {
						loadMoreTracks(tracks.size());
					}
				}
			}
		}


		private void appendTracks(final List<Track> legacyTracks) {
			if (legacyTracks != null && legacyTracks.size() > 0) {
				final List<MediaItemDetail> newTracks = new ArrayList<MediaItemDetail>();
				// Ad rows already in the list are taken as one per eight rows, and suffixCount is
				// the rest plus one. Example: 16 rows gives adCount 2 and suffixCount 15, so the
				// seventh new track (i = 6, 15 + 6 = 21) is followed by a banner.
				int adCount = mediaItemDetails.size() / 8;

				int suffixCount = mediaItemDetails.size() - adCount + 1;
				int tracksSize = getTracks().size();
				for (int i = 0; i < legacyTracks.size(); i++) {
					MediaItemDetail detail = new MediaItemDetail();
					detail.setTrack(legacyTracks.get(i));
					// Positions continue after the tracks already known, so numbering stays in
					// order across pages.
					detail.setPosition(tracksSize + i);
					detail.setMediaType(legacyTracks
							.get(i).getMediaType());
					newTracks.add(detail);
					// A banner row follows every seventh entry.
					if ((suffixCount + i) % 7 == 0) {
						// Only album and playlist pages get a banner row. Other media types add
						// tracks alone.
						if (mediaItem.getMediaType() == MediaType.ALBUM) {
							MediaItemDetail adDetail = new MediaItemDetail();
							adDetail.setAdPlacement(AdPlacement.Album_Detail_Banner);
							newTracks.add(adDetail);
						} else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
							MediaItemDetail adDetail = new MediaItemDetail();
							adDetail.setAdPlacement(AdPlacement.Playlist_Detail_Banner);
							newTracks.add(adDetail);
						}
					}
				}
				if (newTracks.size() > 0) {
					mediaItemDetails.addAll(newTracks);
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public int getItemCount() {
			int size = 0;
			if (fitCenter) {

				if (mediaItemDetails != null) {
					if (mediaItemDetails.size() == 0) {

						if (hasNoItems) {
							// With fitCenter and no rows, hasNoItems adds one empty row after the
							// header. Otherwise only the header shows.
							size = 2;
						} else {
							size = 1;
						}

					} else {
						size = mediaItemDetails.size() + 1;
					}
				} else {
					size = 1;
				}
			} else {
				if (mediaItemDetails != null) {
					// The extra one is the header row at position 0.
					size = mediaItemDetails.size() + 1;
				} else {
					size = 1;
				}
			}
			return size;
		}

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Adapter position 0 is the header row, so data rows are shifted down by one. For
            // example, position 3 binds mediaItemDetails.get(2).
            int index = position - 1;
            if (holder instanceof TrackViewHolder) {
                TrackViewHolder trackView = (TrackViewHolder) holder;
                AppLogger.logInfo("getView", "Details getView Start:" + index);

                trackView.moreButton.setImageResource(R.string.abc_ic_menu_moreoverflow_mtrl_alpha_gray);
                trackView.subtitleText.setTextColor(getActivity().getResources().getColor(R.color.detail_track_subtitle));
                AppLogger.logDebug("position", "" + index);
                MediaItemDetail detail = mediaItemDetails.get(index);
                int detailPosition = detail.getPosition();
                final Track track = detail.getTrack();
                if (track != null) {
                    // Every bind stamps the track with the shown item's id. This happens before
                    // the later null checks on mediaItem, so this line assumes mediaItem is set.
                    track.setContentId(mediaItem.getId());
                }

                // The download, equalizer and more-button listeners read the track back with
                // getParent().getParent(). Each of those buttons must therefore sit exactly two
                // levels below rowLayout, or the tag lookup returns the wrong view.
                trackView.trackLayout.setTag(R.id.view_tag_object, track);

                trackView.nameText.setVisibility(View.VISIBLE);
                if (track != null && !TextUtils.isEmpty(track.getTitle())) {
                    trackView.nameText.setText(track.getTitle().trim());
                }

                // Subtitle priority: playlist name for playlists; album name for albums; artist
                // name for albums whose album name is empty. Every other case hides the subtitle.
                // It is hidden explicitly because recycled holders keep the previous row's state.
                if (track != null && !TextUtils.isEmpty(track.getPlaylistName()) && mediaItem != null && mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    trackView.subtitleText.setText(track.getPlaylistName().trim());
                    trackView.subtitleText.setVisibility(View.VISIBLE);
                } else if (track != null && !TextUtils.isEmpty(track.getAlbumName()) && mediaItem != null && mediaItem.getMediaType() == MediaType.ALBUM) {
                    trackView.subtitleText.setText(track.getAlbumName().trim());
                    trackView.subtitleText.setVisibility(View.VISIBLE);
                } else if (track != null && !TextUtils.isEmpty(track.getArtistName()) && mediaItem != null && mediaItem.getMediaType() == MediaType.ALBUM) {
                    trackView.subtitleText.setText(track.getArtistName().trim());
                    trackView.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    trackView.subtitleText.setVisibility(View.GONE);
                }
                // Only a flag equal to 1 shows the explicit badge; a null flag or any other value
                // hides it.
                if (track != null && track.getFlag() != null && track.getFlag().intValue() == 1) {
                    trackView.explicitBadge.setVisibility(View.VISIBLE);
                } else {
                    trackView.explicitBadge.setVisibility(View.GONE);
                }

                // The equalizer shows only in music mode while the queue has not finished, and
                // only on the row whose track id matches the current track. Every other case
                // clears the drawable, so a recycled row doesn't keep a stale animation.
                if (MusicService.playerService != null &&
                        MusicService.playerService.getPlayMode() == PlayerMode.MUSIC &&
                        MusicService.playerService.getPlaybackState() != PlayerService.PlaybackState.COMPLETED_QUEUE) {
                    if (track == null || MusicService.playerService.getCurrentTrack() == null ||
                            MusicService.playerService.getCurrentTrack().getTrackId() != track.getTrackId()) {

                        trackView.playButton.setImageDrawable(null);
                        trackView.playButton.setVisibility(View.GONE);

                    } else {

                        // A playing track gets the animated drawable, which must be started after
                        // it is set to animate. Any other state shows the static pause icon.
                        if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_equalizer_white_36dp);
                            trackView.playButton.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                            trackView.playButton.setVisibility(View.VISIBLE);
                        } else {
                            trackView.playButton.setImageResource(R.drawable.ic_equalizer_pause);
                            trackView.playButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    trackView.playButton.setImageDrawable(null);
                    trackView.playButton.setVisibility(View.GONE);
                }
                trackView.cacheProgress.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View purchaseView) {
                        if (AppUtils2.canSaveOffline()) {
                            try {
                                ViewParent parent = purchaseView.getParent();
                                parent = parent.getParent();
                                Track track = (Track) ((View) parent).getTag(R.id.view_tag_object);
                                showTrackLongPressMenu(track);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils2.showOfflineNotAllowed(getActivity());
                        }
                    }
                });
                trackView.trackLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            ArrayList<Track> aList = MediaDetailsFragment.this.getTracks();
                            List<Track> tracks = new ArrayList<>();
                            // Only playlist and album items build a track list. For any other
                            // media type, onTracksLoaded receives an empty list.
                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                for (com.ixtania.myplay.activity.data.dao.ixtania.Track oldTrack : aList) {
                                    Track newTrack = oldTrack.copy();
                                    if (!TextUtils.isEmpty(searchQuery)) {
                                        newTrack.setSourceId(searchQuery);
                                    }
                                    newTrack.setContentId(mediaItem.getId());
                                    // The item's own source section wins when non-empty; otherwise
                                    // the set's section name is used. An empty subsection becomes
                                    // "" rather than null.
                                    newTrack.setSourceSection(!TextUtils.isEmpty(mediaItem.getSourceSection()) ? mediaItem.getSourceSection() : mediaSetDetails.getSectionName());
                                    newTrack.setSubSection(!TextUtils.isEmpty(mediaItem.getSubSection()) ? mediaItem.getSubSection() : "");
                                    attachPlaylistSource(newTrack);
                                    tracks.add(newTrack);
                                }
                            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                for (com.ixtania.myplay.activity.data.dao.ixtania.Track oldTrack : aList) {
                                    Track newTrack = oldTrack.copy();
                                    // For albums attachPlaylistSource runs before the source
                                    // fields are set; for playlists it runs after. Keep this order
                                    // if either loop is changed.
                                    attachPlaylistSource(newTrack);
                                    if (!TextUtils.isEmpty(searchQuery)) {
                                        newTrack.setSourceId(searchQuery);
                                    }
                                    newTrack.setAlbumId(mediaSetDetails.getAlbumId());
                                    newTrack.setContentId(mediaItem.getId());
                                    newTrack.setSourceSection(!TextUtils.isEmpty(mediaItem.getSourceSection()) ? mediaItem.getSourceSection() : mediaSetDetails.getSectionName());
                                    newTrack.setSubSection(!TextUtils.isEmpty(mediaItem.getSubSection()) ? mediaItem.getSubSection() : "");
                                    tracks.add(newTrack);
                                }
                            }
                            // detailPosition comes from the bound detail, not the adapter
                            // position, and is passed as the position of the tapped track.
                            onTracksLoaded(tracks, null, sourceSection, detailPosition);

                            // Analytics are sent after playback is requested. A failure here is
                            // reported and swallowed, so it doesn't undo the play call.
                            Map<String, String> eventInfo = new HashMap<>();
                            eventInfo.put(SourcePage.TitleOfTheSong.toString(), track.getTitle());
                            eventInfo.put(mediaItem.getMediaType().toString(), AppUtils2.getContentTypeName(mediaItem));
                            eventInfo.put(SourcePage.Source.toString(), source);
                            eventInfo.put(SourcePage.SubSection.toString(), subSection);
                            AnalyticsTracker.trackEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), eventInfo);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                });
                trackView.playButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            AppLogger.logMessage("MediaDetailsFragment", "Play button was clicked");

                            ViewParent parent = view.getParent();
                            parent = parent.getParent();
                            Track track = (Track) ((View) parent).getTag(R.id.view_tag_object);
                            List<Track> aList = new ArrayList<>();
                            aList.add(track);

                            if (MusicService.playerService != null &&
                                    MusicService.playerService.getPlayMode() == PlayerMode.MUSIC) {
                                // Tapping the equalizer of a track that is not current queues it
                                // as a single track. Tapping the current track in music mode goes
                                // through onTracksLoaded instead.
                                if (MusicService.playerService.getCurrentTrack() == null ||
                                        MusicService.playerService.getCurrentTrack().getTrackId() != track.getTrackId()) {
                                    addTracksToQueue(aList, null, null);
                                } else {
                                    onTracksLoaded(aList, null, sourceSection, detailPosition);
                                }
                            } else {
                                addTracksToQueue(aList, null, null);
                            }
                            Map<String, String> eventInfo = new HashMap<>();
                            eventInfo.put(SourcePage.TitleOfTheSong.toString(), track.getTitle());
                            eventInfo.put(mediaItem.getMediaType().toString(), AppUtils2.getContentTypeName(mediaItem));
                            eventInfo.put(SourcePage.Source.toString(), source);
                            eventInfo.put(SourcePage.SubSection.toString(), subSection);
                            AnalyticsTracker.trackEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), eventInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                trackView.moreButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            ViewParent parent = view.getParent();
                            parent = parent.getParent();
                            Track track = (Track) ((View) parent).getTag(R.id.view_tag_object);

                            String[] options = null;
                            int[] icons = null;
                            // The full menu, including the video entry, needs available track
                            // details or a set that has content. With a playlist manager, a delete
                            // entry is added at the end instead. Otherwise the video entry is
                            // dropped.
                            if (trackDetails != null && trackDetails.isAvailable()
                                    || mediaSetDetails != null && mediaSetDetails.hasContent()) {
                                options = new String[]{getResources().getString(R.string.music_detial_3dot_for_playnext),
                                        getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                                        getResources().getString(R.string.more_menu_add_to_playlist),
                                        getResources().getString(R.string.music_detial_3dot_for_video),
                                        getResources().getString(R.string.video_player_setting_menu_share),
                                        getResources().getString(
                                                R.string.media_details_custom_dialog_long_click_view_details)};
                                // The icons array runs parallel to options: icons[i] belongs to
                                // options[i]. Any entry added, removed or reordered in one array
                                // must be changed the same way in the other, in all three
                                // branches.
                                icons = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue,
                                        R.string.drawable_add_to_playlist, R.string.drawable_video,
                                        R.string.drawable_share, R.string.drawable_view_detail,};
                            } else if (playlistManager != null) {
                                options = new String[]{getResources().getString(R.string.music_detial_3dot_for_playnext),
                                        getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                                        getResources().getString(R.string.more_menu_add_to_playlist),
                                        getResources().getString(R.string.video_player_setting_menu_share),
                                        getResources().getString(
                                                R.string.media_details_custom_dialog_long_click_view_details),
                                        getResources().getString(R.string.media_details_custom_dialog_long_click_delete)};
                                icons = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue,
                                        R.string.drawable_add_to_playlist, R.string.drawable_share,
                                        R.string.drawable_view_detail, R.string.icon_queue_delete_new};
                            } else {
                                options = new String[]{getResources().getString(R.string.music_detial_3dot_for_playnext),
                                        getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                                        getResources().getString(R.string.more_menu_add_to_playlist),
                                        getResources().getString(R.string.video_player_setting_menu_share),
                                        getResources().getString(
                                                R.string.media_details_custom_dialog_long_click_view_details)};
                                icons = new int[]{R.string.drawable_next, R.string.drawable_add_to_queue, R.string.drawable_add_to_playlist,
                                        R.string.drawable_share, R.string.drawable_view_detail,};
                            }

                            // This local mediaItem shadows the fragment's field for the rest of
                            // the handler. The type checks and section fallbacks below test the
                            // item built from the tapped track, not the item whose details are
                            // shown.
                            MediaItem mediaItem = AppUtils2.toMediaItem(track);

                            mediaItem.setSourceId(searchQuery);
                            mediaItem.setId(mediaItem.getId());
                            mediaItem.setSubtitle(!TextUtils.isEmpty(track.getSubtitle()) ? track.getSubtitle() : "");
                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                // With fitCenter set, the playlist manager is attached as the
                                // track's playlist; otherwise the item built from the track is
                                // attached.
                                if (fitCenter) {
                                    track.setPlaylist(playlistManager);
                                } else {
                                    track.setPlaylist(mediaItem);
                                }
                                track.setSourceSection(!TextUtils.isEmpty(mediaItem.getSourceSection()) ? mediaItem.getSourceSection() : mediaSetDetails.getSectionName());
                                track.setSubSection(!TextUtils.isEmpty(mediaItem.getSubSection()) ? mediaItem.getSubSection() : "");
                                // sourceSection starts as "", so equals() here needs no null guard
                                // unless it is later set to null. Tracks opened from the search
                                // tab are marked with 1.
                                if (sourceSection.equals(SearchTabType.Search.toString())) {
                                    track.setFromSearch(1);
                                }
                            } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                                track.setAlbumId(mediaSetDetails.getAlbumId());
                                track.setSourceId(searchQuery);
                                track.setSubSection(!TextUtils.isEmpty(mediaItem.getSubSection()) ? mediaItem.getSubSection() : "");
                                if (sourceSection.equals(SearchTabType.Search.toString())) {
                                    track.setFromSearch(1);
                                }
                            } else {
                                track.setSourceId(searchQuery);
                                track.setSubSection(!TextUtils.isEmpty(mediaItem.getSubSection()) ? mediaItem.getSubSection() : "");
                                track.setContentId(mediaItem.getId());
                                track.setSourceSection(!TextUtils.isEmpty(mediaItem.getSourceSection()) ? mediaItem.getSourceSection() : "");
                            }

                            TrackOptionsPopup popup = new TrackOptionsPopup(getActivity(), options, icons, track, mediaItem);
                            popup.setOptionListener(callback);
                            // The button stays disabled while the popup is open and is re-enabled
                            // only by the dismiss callback. A disabled view gets no clicks, so
                            // repeated taps cannot stack a second popup.
                            view.setEnabled(false);
                            popup.showDialog(view);
                            popup.setDismissCallback(new TrackOptionsPopup.DismissCallback() {

                                @Override
                                public void onDismiss() {
                                    try {
                                        view.setEnabled(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    AppLogger.logInfo("Detail", "Detail: getTrackCacheState Start :" + detailPosition);
                    // The cache is keyed by the track id as text: id 12345 looks up "12345".
                    AudioCacheHolder.CacheState cacheState = CacheManager.getCacheState(track.getTrackId() + "");
                    AppLogger.logInfo("Detail", "Detail: getTrackCacheState End :" + detailPosition);
                    if (mediaItem != null) {
                        // Album tracks pass the parent id in the second slot and 0 in the third;
                        // other items swap them. The 0L fills whichever slot is not used.
                        if (mediaItem.getMediaType() == MediaType.ALBUM) {
                            trackView.cacheProgress.setData(track.getId(), mediaItem.getParentId(),
                                    0L,
                                    false, MediaType.TRACK);
                        } else {
                            trackView.cacheProgress.setData(track.getId(), 0L,
                                    mediaItem.getParentId(), false, MediaType.TRACK);
                        }
                    }
                    // These display options are set after setData and before the cache state is
                    // applied, so the state is drawn with them in place.
                    trackView.cacheProgress.setNotCachedStateVisibility(true);
                    trackView.cacheProgress.setisDefualtImageGray(true);
                    trackView.cacheProgress.showProgressOnly(true);
                    trackView.cacheProgress.setCacheState(cacheState);
                    AppLogger.logInfo("Detail", "Detail: getTrackCacheState End :" + detailPosition);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                AppLogger.logInfo("getView", "Details getView End:" + detailPosition);

                // Only track rows call maybeLoadMore, so binding a track row is what drives
                // loading of further results.
                maybeLoadMore(detailPosition);
            } else if (holder instanceof AlbumViewHolder) {
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;

                int i = index;
                final MediaItemDetail detail = mediaItemDetails.get(i);
                String title = detail.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    albumViewHolder.titleText.setText(title);
                    albumViewHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    albumViewHolder.titleText.setVisibility(View.GONE);
                }

                if (detail.getPrimaryItem() != null) {
                    final MediaItem primaryItem = detail.getPrimaryItem();
                    if (primaryItem != null) {
                        albumViewHolder.text1.setText(primaryItem.getTitle());
                        // The divider is hidden whenever an item is shown; nothing in this adapter
                        // makes it visible.
                        albumViewHolder.subText1.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(primaryItem, albumViewHolder.image1);
                        albumViewHolder.leftContainer.setVisibility(View.VISIBLE);
                        albumViewHolder.leftContainer.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                    } else {
                        albumViewHolder.leftContainer.setVisibility(View.GONE);
                    }
                } else {
                    // A missing primary or secondary item hides its block, so a recycled row
                    // doesn't show the previous row's item.
                    albumViewHolder.leftContainer.setVisibility(View.GONE);
                }
                if (detail.getSecondaryItem() != null) {
                    final MediaItem secondaryItem = detail.getSecondaryItem();
                    if (secondaryItem != null) {
                        albumViewHolder.text2.setText(secondaryItem.getTitle());
                        albumViewHolder.subText2.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(secondaryItem, albumViewHolder.image2);
                        albumViewHolder.rightContainer.setVisibility(View.VISIBLE);
                        albumViewHolder.rightContainer.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                    } else {
                        albumViewHolder.rightContainer.setVisibility(View.GONE);
                    }
                } else {
                    albumViewHolder.rightContainer.setVisibility(View.GONE);
                }
            } else if (holder instanceof AlbumWithPlayViewHolder) {
                AlbumWithPlayViewHolder albumWithPlayViewHolder = (AlbumWithPlayViewHolder) holder;

                final MediaItemDetail detail = mediaItemDetails.get(index);
                String title = detail.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    albumWithPlayViewHolder.titleText.setText(title);
                    albumWithPlayViewHolder.titleText.setVisibility(View.VISIBLE);

                    // The play button appears only on a titled section whose detail reports more
                    // content. An untitled section hides both the title and the button.
                    if (detail.hasMore()) {
                        albumWithPlayViewHolder.moreText.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.moreText.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                playMedia();
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.moreText.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.moreText.setVisibility(View.GONE);
                    albumWithPlayViewHolder.titleText.setVisibility(View.GONE);
                }

                if (detail.getPrimaryItem() != null) {
                    final MediaItem primaryItem = detail.getPrimaryItem();
                    if (primaryItem != null) {
                        albumWithPlayViewHolder.text1.setText(primaryItem.getTitle());
                        albumWithPlayViewHolder.subText1.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(primaryItem, albumWithPlayViewHolder.image1);
                        albumWithPlayViewHolder.leftContainer.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.leftContainer.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                        // The more button opens the same details screen as tapping the item
                        // itself.
                        albumWithPlayViewHolder.playButton1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.leftContainer.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.leftContainer.setVisibility(View.GONE);
                }
                if (detail.getSecondaryItem() != null) {
                    final MediaItem secondaryItem = detail.getSecondaryItem();
                    if (secondaryItem != null) {
                        albumWithPlayViewHolder.text2.setText(secondaryItem.getTitle());
                        albumWithPlayViewHolder.subText2.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(secondaryItem, albumWithPlayViewHolder.image2);
                        albumWithPlayViewHolder.rightContainer.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.rightContainer.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                        albumWithPlayViewHolder.playButton2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.rightContainer.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.rightContainer.setVisibility(View.GONE);
                }
            } else if (holder instanceof PromoViewHolder) {
                // Ads show only when both checks pass; otherwise the promo container is hidden,
                // not removed. The cast is safe because only promo rows reach this branch.
                if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity())) {
                    PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                    promoViewHolder.promoLayout.setVisibility(View.VISIBLE);
                    // Banners are cached per row index: index 4 uses key "ad_position_4".
                    // Rebinding that row reuses the same layout instead of loading a new banner.
                    String key = "ad_position_" + index;
                    RelativeLayout _view = null;
                    if (promoAdLayouts.containsKey(key))
                        _view = promoAdLayouts.get(key);
                    AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + (_view == null) + " :: " + key);
                    if (_view == null) {
                        _view = new RelativeLayout(getActivity());
                        AdPlacement _adp = mediaItemDetails.get(index).getAdPlacement();
                        AppLogger.logNotice("DFP\u00a0::: Promo unit adView ::::::::::::::: " + key
                                + " :: " + _adp.get_ad_unit_id());
                        DfpAdManager.getInstance(getActivity()).loadBanner(getActivity(), _view, _adp);
                        promoAdLayouts.put(key, _view);
                    }
                    // A View can have only one parent, and addView throws if it is still attached.
                    // The cached banner is therefore detached from its previous row before being
                    // added here.
                    if (_view.getParent() != null)
                        ((RelativeLayout) _view.getParent()).removeView(_view);
                    promoViewHolder.promoLayout.removeAllViews();
                    promoViewHolder.promoLayout.addView(_view);
                } else {
                    PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                    promoViewHolder.promoLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The item view must be a TextView. The message depends on whether a playlist manager is
         * set.
         */
        private class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View itemView) {
                super(itemView);
                TextView emptyTextView = (TextView) itemView;
                emptyTextView.setText(playlistManager != null ? getString(R.string.track_result_no_content)
                        : "No Content");
            }
        }

        /**
         * onBindViewHolder has no branch for this holder, so its row is never bound.
         */
        private class BlankViewHolder extends RecyclerView.ViewHolder {

            public BlankViewHolder(View itemView) {
                super(itemView);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

            if (viewType == TYPE_EMPTY) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.text_layout, parent, false);
                return new EmptyViewHolder(convertView);
            } else if (viewType == TYPE_HEADER) {
                // Wraps the existing rootView2 instead of inflating a new view. A view can have
                // only one parent, so at most one header holder may exist in the list.
                return new BlankViewHolder(rootView2);
            } else if (viewType == TYPE_ALBUM) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_album, parent, false);
                // TYPE_ALBUM and TYPE_ALBUM2/TYPE_ALBUM_PLAY_ALT share one layout. The holder
                // class decides whether the play buttons and the "more" text are shown.
                return new AlbumWithPlayViewHolder(convertView);
            } else if ((viewType == TYPE_ALBUM2) || viewType == TYPE_ALBUM_PLAY_ALT) {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_album, parent, false);
                return new AlbumViewHolder(convertView);
            } else if (viewType == TYPE_AD) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_listing_banner_ad, null);
                return new PromoViewHolder(view);
            } else {
                View convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_media_details_track_english, parent, false);
                return new TrackViewHolder(convertView);
            }
        }


        private class AlbumWithPlayViewHolder extends RecyclerView.ViewHolder {

            View moreText;
            LinearLayout leftContainer, rightContainer;
            RelativeLayout leftLayout, rightLayout;
            TextView titleText;
            ImageView image1, image2, playButton1, playButton2;
            TextView text1, text2;
            TextView subText1, subText2;

            public AlbumWithPlayViewHolder(View convertView) {
                super(convertView);

                moreText = convertView.findViewById(R.id.text_more);

                moreText.setVisibility(View.VISIBLE);

                leftContainer = (LinearLayout) convertView.findViewById(R.id.ll1);
                rightContainer = (LinearLayout) convertView.findViewById(R.id.ll2);

                leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
                rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);

                titleText = (TextView) convertView.findViewById(R.id.text_title);

                image1 = (ImageView) convertView.findViewById(R.id.iv1);
                image2 = (ImageView) convertView.findViewById(R.id.iv2);


                text1 = (TextView) convertView.findViewById(R.id.tv1);
                text2 = (TextView) convertView.findViewById(R.id.tv2);

                playButton1 = (ImageView) convertView.findViewById(R.id.ivPlay1);
                playButton2 = (ImageView) convertView.findViewById(R.id.ivPlay2);

                playButton1.setVisibility(View.VISIBLE);
                playButton2.setVisibility(View.VISIBLE);

                subText1 = (TextView) convertView.findViewById(R.id.tv_sub1);
                subText2 = (TextView) convertView.findViewById(R.id.tv_sub2);

                subText1.setVisibility(View.GONE);
                subText2.setVisibility(View.GONE);

                // Tile width is the screen width minus a 16dp margin on each side. For a 1080px
                // screen with a 48px margin, widthIm is 984 and each tile is 492px wide.
                int imagePadding = (int) getActivity().getResources().getDimension(R.dimen.margin_16dp);

                int widthIm = (AppUtils2.getScreenWidth(getActivity()) - (imagePadding * 2));

                // half the usable width, at a 16:9 aspect ratio
                leftLayout.getLayoutParams().height = (widthIm / 2) * 9 / 16;
                rightLayout.getLayoutParams().height = (widthIm / 2) * 9 / 16;

            }
        }

        private class AlbumViewHolder extends RecyclerView.ViewHolder {

            View queueLine;  View moreText;
            LinearLayout  leftContainer, rightContainer;
            RelativeLayout leftLayout, rightLayout;
            TextView titleText;
            ImageView image1, image2, playButton1, playButton2;
            TextView text1, text2;
            TextView subText1, subText2;

            public AlbumViewHolder(View convertView) {
                super(convertView);

                queueLine = convertView.findViewById(R.id.relativelayout_player_queue_line);

                moreText = convertView.findViewById(R.id.text_more);

                moreText.setVisibility(View.GONE);

                leftContainer = (LinearLayout) convertView.findViewById(R.id.ll1);
                rightContainer = (LinearLayout) convertView.findViewById(R.id.ll2);

                leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
                rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);

                titleText = (TextView) convertView.findViewById(R.id.text_title);

                image1 = (ImageView) convertView.findViewById(R.id.iv1);
                image2 = (ImageView) convertView.findViewById(R.id.iv2);


                playButton1 = (ImageView) convertView.findViewById(R.id.ivPlay1);
                playButton2 = (ImageView) convertView.findViewById(R.id.ivPlay2);
                playButton1.setVisibility(View.GONE);
                playButton2.setVisibility(View.GONE);

                text1 = (TextView) convertView.findViewById(R.id.tv1);
                text2 = (TextView) convertView.findViewById(R.id.tv2);


                subText1 = (TextView) convertView.findViewById(R.id.tv_sub1);
                subText2 = (TextView) convertView.findViewById(R.id.tv_sub2);

                subText1.setVisibility(View.GONE);
                subText2.setVisibility(View.GONE);

                int imagePadding = (int) getActivity().getResources().getDimension(R.dimen.margin_16dp);

                int widthIm = (AppUtils2.getScreenWidth(getActivity()) - (imagePadding * 2));

                // These tiles are square, so each half is 492px high in the 1080px example.
                leftLayout.getLayoutParams().height = widthIm / 2;
                rightLayout.getLayoutParams().height = widthIm / 2;

            }
        }

        private class TrackViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout trackLayout;
            TextView nameText, subtitleText;
            GlymphTextView moreButton;
            ImageView playButton;
            CustomCacheStateProgressBar cacheProgress;
            ImageView dolbyIcon;
            ImageView explicitBadge;

            public TrackViewHolder(View convertView) {
                super(convertView);

                trackLayout = (RelativeLayout) convertView
                        .findViewById(R.id.media_details_track);
                moreButton = (GlymphTextView) convertView
                        .findViewById(R.id.player_queue_line_button_more);
                nameText = (TextView) convertView
                        .findViewById(R.id.media_details_track_name);
                subtitleText = (TextView) convertView
                        .findViewById(R.id.media_details_track_subtitle);
                playButton = (ImageView) convertView
                        .findViewById(R.id.media_details_track_button_play);
                cacheProgress = (CustomCacheStateProgressBar) convertView
                        .findViewById(R.id.media_details_progress_cache_state);
                dolbyIcon = (ImageView) convertView.findViewById(R.id.imgDolby);
                explicitBadge = (ImageView) convertView.findViewById(R.id.img_explicit);


            }


        }

	}
    private GlymphTextView glyphView;
    private String pageSubtitle;
    public int listPosition;
    public int listOffset;
    public FragmentCallbacks fragmentCallbacks;
    public boolean isLoaded;
    int loadedPositions;
    long requestTime;
    private MediaDetailsFragment childFragment;
    /**
     * 255 is a fully opaque header.
     */
    public int headerAlpha = 255;
    Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            MediaDetailsFragment.this.showLoadingBar();
        }
    };
    String sourceTitle = "";

    /**
     * Static and holding only a weak reference, so a registered receiver does not keep a destroyed
     * fragment alive. A cleared reference makes onReceive do nothing.
     */
    private final static class FavouriteStateReceiver extends
            BroadcastReceiver {

        private final WeakReference<MediaDetailsFragment> fragmentRef;

        /**
         * @param fragment reference to the fragment that listens to the
         *                 broadcasts.
         */
        FavouriteStateReceiver(MediaDetailsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The action is compared ignoring case.
                if ("action_media_item__favorite_state_changed"
                        .equalsIgnoreCase(intent.getAction())) {

                    // extract extras
                    Bundle extras = intent.getExtras();
                    // Missing extras, including a null bundle, throw here and are reported by the
                    // outer catch.
                    MediaItem changedMediaItem = (MediaItem) extras
                            .getSerializable("extra_media_item");
                    boolean isFavorite = extras
                            .getBoolean("extra_media_item_favorite_is_favorite");
                    int favoriteCount = extras
                            .getInt("extra_media_item_favorite_count");

                    MediaDetailsFragment fragment = fragmentRef.get();
                    if (fragment == null) {
                        return;
                    }

                    // A zero count with a track open is taken as "count not supplied" and derived
                    // from the current details. With 12 favourites, favouriting gives 13 and
                    // unfavouriting gives 11. This runs before the item check below, so it also
                    // runs for broadcasts about other items.
                    if (favoriteCount == 0 && fragment.mediaItem.getMediaType() == MediaType.TRACK)
                        if (fragment.trackDetails != null) {
                            if (isFavorite)
                                favoriteCount = fragment.trackDetails.getFavoriteCount() + 1;
                            else
                                favoriteCount = fragment.trackDetails.getFavoriteCount() - 1;
                        }

                    // Broadcasts for any other item, or for the same id under another media type,
                    // are ignored.
                    if (changedMediaItem.getId() != fragment.mediaItem.getId() || changedMediaItem.getMediaType() != fragment.mediaItem.getMediaType())
                        return;

                    try {
                        // Once the check above has passed, the two items share a type. Testing the
                        // changed item for ALBUM and the fragment's item for PLAYLIST therefore
                        // covers both set types.
                        if (((changedMediaItem.getMediaType() == MediaType.ALBUM) || (fragment.mediaItem.getMediaType() == MediaType.PLAYLIST))) {
                            if (fragment.mediaSetDetails != null)
                                fragment.mediaSetDetails.setFavoriteCount(favoriteCount);
                        } else if (fragment.mediaItem.getMediaType() == MediaType.TRACK) {
                            // Reached only for tracks. Any exception from this count update is
                            // logged by the inner catch, so the icon update below still runs.
                            fragment.trackDetails.setFavoriteCount(favoriteCount);
                            fragment.trackDetails.setFavorite(isFavorite);
                        }
                    } catch (Exception e) {
                        AppLogger.logDebug(getClass().getName() + ":" + "1511", e.toString());
                    }

                    try {
                        // The selected state of both layouts mirrors the favourite flag, and the
                        // icon switches between outline and white.
                        if (isFavorite) {
                            fragment.favouriteIcon.setImageResource(R.string.ic_favourite_outline_feel);
                            fragment.headerLayout.setSelected(true);
                            fragment.actionsLayout.setSelected(true);
                        } else {
                            fragment.favouriteIcon.setImageResource(R.string.ic_favourite_white);
                            fragment.headerLayout.setSelected(false);
                            fragment.actionsLayout.setSelected(false);
                        }

                        // Both layouts are re-enabled whatever the new state is.
                        fragment.headerLayout.setEnabled(true);
                        fragment.actionsLayout.setEnabled(true);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    private class CacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                // No cache updates are applied while fitCenter is set.
                if (fitCenter)
                    return;
                // Only a playlist screen reacts, and only to the playlist-cached and track-cached
                // actions.
                if ((mediaItem.getMediaType() == MediaType.PLAYLIST) &&
                        ((intent.getAction().equals("com.ixtania.myplay.activity.intent.action.playlist_cached") ||
                                intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")))) {

                    final ArrayList<Track> trackSnapshot = getTracks();
                    BackgroundExecutor.init();
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs on the background executor, so the cache state update below
                                // does not block the main thread.
                                Bundle extras = intent.getExtras();
                                if (extras != null && extras.containsKey("playlistId")) {
                                    long playli = extras.getLong("playlistId");
                                    // A zero or absent playlistId is ignored, as is an id for a
                                    // different playlist.
                                    if (playli == 0) {
                                        return;
                                    }
                                    if ((mediaItem).getId() != playli) {
                                        return;
                                    }
                                    // Work is done only once the adapter exists, meaning the list
                                    // has been set up.
                                    if (adapter4 != null) {
                                        AudioCacheManager2.updatePlaylistCacheState(getActivity(), trackSnapshot, mediaItem, mediaSetDetails);

                                        // The view update must run on the UI thread, after
                                        // updatePlaylistCacheState has finished on this thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // isRefreshing2 is true only while updateCacheState
                                                    // runs. An exception leaves it true, because the
                                                    // catch does not reset it.
                                                    isRefreshing2 = true;
                                                    updateCacheState();
                                                    isRefreshing2 = false;
                                                } catch (Exception e) {
                                                    AppLogger.reportException(e);
                                                }
                                            }
                                        });

                                    }
                                }
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                AppLogger.reportException(e);

            }

        }
    }
}
