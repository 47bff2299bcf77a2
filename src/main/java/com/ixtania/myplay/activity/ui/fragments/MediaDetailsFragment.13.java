package com.ixtania.myplay.activity.ui.fragments;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.TrackOptionsPopup;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a media item's details as a list under a header, and listens for server responses and
 * player events to keep rows current.
 */
public class MediaDetailsFragment extends SessionAwareFragment implements ResponseListener,
        PlayerService.PlayerListener {

    private LinearLayout contentLayout;
    private GlymphTextView glyphView;
    private String subSection;
    private String source;
    private String pageTitle;
    private String pageSubtitle;
    private View headerView;
    private View footerView;
    private TrackOptionsPopup.OptionListener callback;
    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;
    private PlaylistCM playlistManager;
    public int listPosition;
    public int listOffset;
    public FragmentCallbacks fragmentCallbacks;
    public boolean isLoaded;
    View rootView;
    RecyclerView recyclerView;
    long lastUpdateTime;
    int loadedPositions;
    long requestTime;
    private ChildFragment childFragment;
    private DataManager dataManager;
    private View emptyView;
    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;
    /**
     * 255 is a fully opaque header.
     */
    public int headerAlpha = 255;
    private List<MediaItem> mediaItems = new ArrayList<>();
    Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            MediaDetailsFragment.this.showLoadingBar();
        }
    };
    /**
     * The order of this list sets the adapter order: entry i is shown at adapter position i + 1.
     */
    private List<MediaItemDetail> mediaItemDetails = new ArrayList<>();
    private boolean isLoading = false;
    private boolean hasLoaded = false;
    /**
     * These start as "" so the equals() and isEmpty() checks on them need no null guard.
     */
    private String sourceSection = "";
    private String searchQuery = "";
    String sourceTitle = "";
    private boolean fitCenter;
    private int selectedIndex;
    private ResponseListener responseListener;

    /**
     * Builds header, track, album, ad and empty rows from mediaItemDetails. Rows are recycled, so
     * every branch must set each view's visibility explicitly.
     */
    private class DetailsAdapter extends RecyclerView.Adapter {

        /**
         * View type ids for getItemViewType; each row kind needs its own distinct value.
         */
        public int TYPE_HEADER = 1;
        public int TYPE_TRACK = 2;
        public int TYPE_ALBUM = 3;
        public int TYPE_ALBUM2 = 4;
        public int TYPE_EMPTY = 5;
        public int TYPE_ALBUM_PLAY_ALT = 6;
        public int TYPE_AD = 7;
        /**
         * Holds one banner layout per ad row so scrolling reuses a loaded banner instead of
         * requesting another.
         */
        private HashMap<String, RelativeLayout> promoAdLayouts = null;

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
                trackView.rowLayout.setTag(R.id.view_tag_object, track);

                trackView.titleText.setVisibility(View.VISIBLE);
                if (track != null && !TextUtils.isEmpty(track.getTitle())) {
                    trackView.titleText.setText(track.getTitle().trim());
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

                        trackView.equalizerIcon.setImageDrawable(null);
                        trackView.equalizerIcon.setVisibility(View.GONE);

                    } else {

                        // A playing track gets the animated drawable, which must be started after
                        // it is set to animate. Any other state shows the static pause icon.
                        if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_equalizer_white_36dp);
                            trackView.equalizerIcon.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                            trackView.equalizerIcon.setVisibility(View.VISIBLE);
                        } else {
                            trackView.equalizerIcon.setImageResource(R.drawable.ic_equalizer_pause);
                            trackView.equalizerIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    trackView.equalizerIcon.setImageDrawable(null);
                    trackView.equalizerIcon.setVisibility(View.GONE);
                }
                trackView.downloadButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View purchaseView) {
                        if (AppUtils2.isDownloadAllowed()) {
                            try {
                                ViewParent parent = purchaseView.getParent();
                                parent = parent.getParent();
                                Track track = (Track) ((View) parent).getTag(R.id.view_tag_object);
                                showTrackLongPressMenu(track);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils2.showDownloadNotAllowed(getActivity());
                        }
                    }
                });
                trackView.rowLayout.setOnClickListener(new OnClickListener() {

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
                trackView.equalizerIcon.setOnClickListener(new OnClickListener() {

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
                            popup.showDialog(view);
                            // The button stays disabled while the popup is open and is re-enabled
                            // only by the dismiss callback. A disabled view gets no clicks, so
                            // repeated taps cannot stack a second popup.
                            view.setEnabled(false);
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
                            trackView.downloadButton.setData(track.getTrackId(), mediaItem.getParentId(),
                                    0L,
                                    false, MediaType.TRACK);
                        } else {
                            trackView.downloadButton.setData(track.getTrackId(), 0L,
                                    mediaItem.getParentId(), false, MediaType.TRACK);
                        }
                    }
                    // These display options are set after setData and before the cache state is
                    // applied, so the state is drawn with them in place.
                    trackView.downloadButton.setNotCachedStateVisibility(true);
                    trackView.downloadButton.setisDefualtImageGray(true);
                    trackView.downloadButton.showProgressOnly(true);
                    trackView.downloadButton.setCacheState(cacheState);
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
                        albumViewHolder.primaryText.setText(primaryItem.getTitle());
                        // The divider is hidden whenever an item is shown; nothing in this adapter
                        // makes it visible.
                        albumViewHolder.primaryDivider.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(primaryItem, albumViewHolder.primaryImage);
                        albumViewHolder.primaryDetails.setVisibility(View.VISIBLE);
                        albumViewHolder.primaryDetails.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                    } else {
                        albumViewHolder.primaryDetails.setVisibility(View.GONE);
                    }
                } else {
                    // A missing primary or secondary item hides its block, so a recycled row
                    // doesn't show the previous row's item.
                    albumViewHolder.primaryDetails.setVisibility(View.GONE);
                }
                if (detail.getSecondaryItem() != null) {
                    final MediaItem secondaryItem = detail.getSecondaryItem();
                    if (secondaryItem != null) {
                        albumViewHolder.secondaryText.setText(secondaryItem.getTitle());
                        albumViewHolder.secondaryDivider.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(secondaryItem, albumViewHolder.secondaryImage);
                        albumViewHolder.secondaryDetails.setVisibility(View.VISIBLE);
                        albumViewHolder.secondaryDetails.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                    } else {
                        albumViewHolder.secondaryDetails.setVisibility(View.GONE);
                    }
                } else {
                    albumViewHolder.secondaryDetails.setVisibility(View.GONE);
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
                        albumWithPlayViewHolder.playButton.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.playButton.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                playMedia();
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.playButton.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.playButton.setVisibility(View.GONE);
                    albumWithPlayViewHolder.titleText.setVisibility(View.GONE);
                }

                if (detail.getPrimaryItem() != null) {
                    final MediaItem primaryItem = detail.getPrimaryItem();
                    if (primaryItem != null) {
                        albumWithPlayViewHolder.primaryText.setText(primaryItem.getTitle());
                        albumWithPlayViewHolder.primaryDivider.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(primaryItem, albumWithPlayViewHolder.primaryImage);
                        albumWithPlayViewHolder.primaryDetails.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.primaryDetails.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                        // The more button opens the same details screen as tapping the item
                        // itself.
                        albumWithPlayViewHolder.primaryMoreButton.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(primaryItem, detail.getPrimarySection());
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.primaryDetails.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.primaryDetails.setVisibility(View.GONE);
                }
                if (detail.getSecondaryItem() != null) {
                    final MediaItem secondaryItem = detail.getSecondaryItem();
                    if (secondaryItem != null) {
                        albumWithPlayViewHolder.secondaryText.setText(secondaryItem.getTitle());
                        albumWithPlayViewHolder.secondaryDivider.setVisibility(View.GONE);
                        // Loading thumbnail
                        loadItemImage(secondaryItem, albumWithPlayViewHolder.secondaryImage);
                        albumWithPlayViewHolder.secondaryDetails.setVisibility(View.VISIBLE);
                        albumWithPlayViewHolder.secondaryDetails.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                        albumWithPlayViewHolder.secondaryMoreButton.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onMediaItemOptionShowDetailsSelected(secondaryItem, detail.getSecondarySection());
                            }
                        });
                    } else {
                        albumWithPlayViewHolder.secondaryDetails.setVisibility(View.GONE);
                    }
                } else {
                    albumWithPlayViewHolder.secondaryDetails.setVisibility(View.GONE);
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

        /**
         * onBindViewHolder has no branch for this holder, so its row is never bound.
         */
        private class BlankViewHolder extends RecyclerView.ViewHolder {

            public BlankViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
