package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.CustomMediaRouteButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourcePage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment responsible for the album or playlist screen main body including
 * tracks list.
 */

public class MediaDetailsFragment extends SessionAwareFragment
        implements ResponseListener, PlayerService.PlayerStateListener {

    private Context context;

    private String screenName;

    private String pageTitle;

    private View rootView;
    private View rootView2;
    private View emptyView;

    /**
     * A deferred action that updateCacheState performs once the cache state is known.
     */
    private String pendingAction;

    private View loadingView;

    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;

    private PlaylistCM playlistManager;

    private ViewGroup topContainer;

    public int position;

    private MediaItemListener adapterCallback;

    public FragmentCallbacks parentFragment;

    private DetailsAdapter adapter4;

    long lastUpdateTime;
    int retryCount;
    long startTime;

    private CacheStateReceiver cacheStateReceiver;

    private DataManager dataManager;

    private View contentView;

    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;

    /**
     * Alpha of the screen header, from 0 to 255, read by reloadCastIcon to choose the cast icon
     * colour.
     */
    public int alpha = 255;

    private List<MediaItem> mediaItems = new ArrayList<MediaItem>();

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            MediaDetailsFragment.this.refreshDetailsView();
        }
    };

    private List<MediaItemDetail> mediaItemDetails = new ArrayList<MediaItemDetail>();

    private boolean isRefreshing = false;

    private int pageIndex = 1;

    private String sourceSection = "";

    private String searchQuery = "";

    String cacheSource = "";

    private boolean isPodcast;

    private int selectedIndex;

    private boolean isPlaylistLoaded;

    private boolean isRefreshing2;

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
                dataManager.getRelatedVideo(trackDetails, mediaItem, this);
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
            ((MainActivity) getActivity()).playerBar.playTracks(mediaSetDetailsArrayList, sourceTitle, sourceType, sourceId);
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

            dataManager.getMediaDetails(this, mediaItem.getItemId() + "", mediaType);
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
                AudioCacheManager.cacheTrack(getActivity(), mediaItem, track);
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
            dataManager.getMediaDetails(this, mediaItem.getItemId() + "", mediaItem.getMediaType().toString().toLowerCase());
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
                                    Track track = item.track;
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
                                Track track = item.track;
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
                        AppUtils2.showSaveOfflineError(getActivity());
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

}
