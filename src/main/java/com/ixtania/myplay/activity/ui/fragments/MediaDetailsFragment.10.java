package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistSetStatus;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.PageSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Detail screen for one media item (album, playlist, track or podcast). Network responses arrive
 * in onSuccess keyed by a numeric method id, and the player's play-state and clear-queue
 * broadcasts refresh the track rows.
 */
public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener, PlayerService.PlayerListener {
    public MediaItem mediaItem;
    public int position;
    /**
     * Alpha used when recolouring the title text; 255 is fully opaque.
     */
    public int alpha = 255;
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
    public int currentPosition;
    public FragmentCallbacks parentFragment;
    private Handler handler;
    private CacheReceiver receiver;
    private Track pendingTrack;
    private DataManager dataManager;
    public boolean isLoading;
    public MediaSetDetails mediaSetDetails;
    private MediaTrackAdapter adapter4;
    private PlaylistCM playlistManager;

    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;
    boolean isDownloadable = false;
    String headerTitle;
    private boolean fitCenter;

    private String contentTitle;
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    private GlymphTextView titleTextView;
    private Context context;
    private d.m.a.a_2 broadcastManager;
    private String contentId;
    private View headerView;
    private View rootView;
    private View contentView;
    private String subtitleText;
    View mainView;
    RecyclerView recyclerView;
    long lastUpdateTime;
    int scrollOffset;
    long lastRefreshTime;
    List<Track> trackList;
    private TextView countTextView;
    private ClearQueueReceiver clearQueueReceiver;
    String headerSubtitle;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private List<MediaItemDetail> mediaItemDetails = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean hasLoaded = false;
    private int pageNumber = 1;
    /**
     * Holds the server's total track count for a user playlist, not the number of tracks loaded so
     * far.
     */
    private int minTrackCount = 0;
    private String sourceSection = "";
    String sourceId = "";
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
                                MusicService.playerService.getCurrentTrack().getId() == song.getId()) {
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
                        AnalyticsTracker.trackTimedEvent(mediaItem.getMediaType() == MediaType.ALBUM ? "Similar tab Playlist details page" : mediaItem.getMediaType() == MediaType.PLAYLIST ? "Similar tab Album details page" : "", AnalyticsAction.open.toString(), "", seconds);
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
                                dataManager.loadSimilarItems(this.mediaItem, this);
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
                                        if (minTrackCount > 0 && !AppUtils.isNullOrEmpty(playlistManager.getItems()) &&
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
                                    updateDownloadState();
                                }

                            }
                        }
                        // Runs after every tracklist response, whether it succeeded or not.
                        isDownloadable = false;
                        updateDownloadState();
                    } else if (requestMethod == PlaylistAction.DELETE) {
                        rootView.findViewById(R.id.search_results_loading_bar_progress).setVisibility(View.GONE);
                        UserPlaylistSetStatus userPlaylistSetStatus = (UserPlaylistSetStatus) modelObject.get("response_key_playist");
                        // Both 200 and 404 are handled as a successful removal, and the item is
                        // taken off the local list.
                        if (userPlaylistSetStatus != null && (userPlaylistSetStatus.getCode() == 200 || userPlaylistSetStatus.getCode() == 404)) {
                            try {
                                if (pendingTrack != null) {
                                    AppboyEvents.trackPlaylistEvent(getActivity(), AppboyEvents.MY_AUDIO_PLAYLIST, pendingTrack.getTitle());
                                    // The index found in mediaItemDetails is also used to remove
                                    // from playlistManager's items. This relies on both lists
                                    // holding the tracks at the same positions. Only the first
                                    // match is removed.
                                    for (int index = 0; index < mediaItemDetails.size(); index++) {
                                        Track track = mediaItemDetails.get(index).getTrack();
                                        if (track != null && track.getId() == pendingTrack.getId()) {
                                            mediaItemDetails.remove(index);
                                            adapter4.notifyDataSetChanged();
                                            playlistManager.getItems().remove(index);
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
                                            broadcastManager.d(intent);
                                            break;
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
                            setTitleAndSubtitle(playlistName, "");
                            if (parentFragment != null)
                                headerTitle = playlistName;
                            updateTitleTextColor(alpha);
                            AppUtils.makeToast(getActivity(), getActivity().getString(R.string.playlist_name_update), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent("action_playlist_edited");
                            intent.putExtra("extra_playlist_id", playlistManager.getId());
                            intent.putExtra("extra_playlist_name", playlistName);
                            // This notice goes out through the context's sendBroadcast, not
                            // through broadcastManager like the other notices in this class.
                            getContext().sendBroadcast(intent);
                        } else {
                            // On failure the previous name is put back in the title.
                            setTitleAndSubtitle(playlistManager.getName(), "");
                            updateTitleTextColor(alpha);
                            AppUtils.makeToast(getActivity(), getActivity().getString(R.string.txt_error_playlist_edit), Toast.LENGTH_LONG).show();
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
                        AppUtils.makeToast(getActivity(), baseFavoritesResult.getMessage(), Toast.LENGTH_LONG).show();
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
                            AppboyEvents.trackFavorite(getActivity(), AppboyEvents.FAVOURITED, mediaItem.getMediaType(), object, null, null);

                        if (mediaItem.getMediaType() != MediaType.ALBUM && mediaItem.getMediaType() != MediaType.PLAYLIST && mediaItem.getMediaType() == MediaType.TRACK) {
                            Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                            Bundle bundleExtras = new Bundle();
                            bundleExtras.putSerializable("extra_media_item", mediaItem);
                            bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", true);
                            bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                            intentAction.putExtras(bundleExtras);
                            broadcastManager.d(intentAction);
                        } else {
                            Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                            Bundle bundleExtras = new Bundle();
                            bundleExtras.putSerializable("extra_media_item", mediaItem);
                            bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", true);
                            bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                            intentAction.putExtras(bundleExtras);
                            broadcastManager.d(intentAction);
                        }
                        // The favorite is also posted as a user activity for this item.
                        dataManager.postUserActivity(mediaItem.getId() + "", contentTitle, "favorite", this);


                    } else {
                        AppUtils.makeToast(getActivity(), getResources().getString(R.string.favorite_error_saving, mediaItem.getTitle()), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 200202:
                    try {
                        BaseIxtaniaResponse baseIxtaniaResponse = (BaseIxtaniaResponse) modelObject.get("result_key_remove_from_favorite");
                        // A code of 1 means the favorite was removed.
                        if (baseIxtaniaResponse.getCode() == 1) {
                            AppUtils.makeToast(getActivity(), baseIxtaniaResponse.getMessage(), Toast.LENGTH_LONG).show();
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
                                AppboyEvents.trackUnfavorite(getActivity(), AppboyEvents.FAVOURITED, mediaItem.getMediaType(), object, null);

                            if (mediaItem.getMediaType() != MediaType.ALBUM && mediaItem.getMediaType() != MediaType.PLAYLIST && mediaItem.getMediaType() == MediaType.TRACK) {
                                Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                                Bundle bundleExtras = new Bundle();
                                bundleExtras.putSerializable("extra_media_item", mediaItem);
                                bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", false);
                                bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                                intentAction.putExtras(bundleExtras);
                                broadcastManager.d(intentAction);
                            } else {
                                Intent intentAction = new Intent("action_media_item__favorite_state_changed");
                                Bundle bundleExtras = new Bundle();
                                bundleExtras.putSerializable("extra_media_item", mediaItem);
                                bundleExtras.putBoolean("extra_media_item_favorite_is_favorite", false);
                                bundleExtras.putInt("extra_media_item_favorite_count", favorites);
                                intentAction.putExtras(bundleExtras);
                                broadcastManager.d(intentAction);
                            }

                        } else {
                            AppUtils.makeToast(getActivity(), getResources().getString(R.string.favorite_error_removing, mediaItem.getTitle()), Toast.LENGTH_LONG).show();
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
                            updateFavoriteState((Integer) modelObject.get("user_fav"));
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

    /**
     * Refreshes the track rows when music playback starts, pauses or stops, so the now-playing
     * marks follow the player.
     */
    class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored unless the player is in MUSIC mode and the action is the play-state change.
            // Any other playback state is also ignored below.
            if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.MUSIC && intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
                if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                    }
                } else if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED || MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.STOPPED) {
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the track rows when the queue is cleared, so no row still shows as playing.
     */
    class ClearQueueReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            AppLogger.logInfo("Notify", "Notify:::::::::: PlayerClearQueuReceiver");

            // Both a present "clearQueue" extra and a true value are required before the rows are
            // refreshed.
            if (intent != null && intent.hasExtra("clearQueue")) {
                boolean isClearQueue = intent.getBooleanExtra("clearQueue", false);
                if (isClearQueue && adapter4 != null) {
                    adapter4.notifyDataSetChanged();
                }
            }

        }

    }
}
