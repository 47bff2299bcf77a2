package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.sharing.ShareDialogs;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.TrendNowActivity;
import com.ixtania.myplay.activity.ui.dialogs.EditPlaylistNameDialog;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ActionKey;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.EventProperty;
import com.ixtania.myplay.activity.util.FullPlayerOptionsPopup;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.SearchTabType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Details screen for a media item. It reacts to network responses and player events, and its
 * overflow menu queues, shares or opens related screens for the item.
 */
public class MediaDetailsFragment extends SessionAwareFragment
        implements ResponseListener,
        PlayerService.PlayerListener {

    private String source;
    private LinearLayout headerLayout;
    private GlymphTextView favIconTop;
    private Context context;
    private String contentTitle;
    private String screenName;
    private String sourceName;
    private View rootView;
    private View contentView;
    private String contentType;
    private View emptyView;
    public MediaItem mediaItem;
    public MediaSetDetails mediaSetDetails;
    private PlaylistCM playlistManager;
    public int position;
    public int currentPosition;
    public FragmentCallbacks parentFragment;
    private ColorDrawable placeholderDrawable;
    public boolean isPageVisible;
    RecyclerView recyclerView;
    long lastUpdateTime;
    int pageIndex;
    long lastRefreshTime;
    private CacheReceiver receiver;
    List<Track> tracks;
    private DataManager dataManager;
    private View loadingView;
    public MediaTrackDetails trackDetails;
    public PodcastDetails podcastDetails;
    /**
     * Starts fully opaque. 255 is the top of the 0–255 alpha range.
     */
    public int alpha = 255;
    private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
    /**
     * Posting this runnable only shows the loading bar. Whoever posts it also has to hide the bar
     * again.
     */
    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            showLoadingBar();
        }
    };
    private boolean hasLoadedDetails = false;
    private boolean isRefreshing = false;
    /**
     * Paging starts at 1, not 0.
     */
    private int pageNumber = 1;
    /**
     * These start as empty strings, not null, so the unguarded sourceSection.equals calls below
     * cannot throw on a fresh fragment.
     */
    private String sourceSection = "";
    private String searchQuery = "";
    String sourceId = "";
    private boolean fitCenter;
    private int retryCount;
    boolean isLoading;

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
                    mediaItem = AppUtils.trackDetailsToMediaItem(trackDetails);
                } else if (mediaSetDetails != null) {
                    mediaItem = AppUtils.setDetailsToMediaItem(mediaSetDetails);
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
                                        mediaItem.getThumbnailUrl(),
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
                                        AnalyticsTracker.logEvent(AnalyticsCategory.Search.toString(),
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
                                        AnalyticsTracker.logEvent(AnalyticsCategory.Search.toString(),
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
                                        mediaItem.getThumbnailUrl(),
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
                                        AnalyticsTracker.logEvent(AnalyticsCategory.Search.toString(),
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
                                        AnalyticsTracker.logEvent(AnalyticsCategory.Search.toString(),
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
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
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
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
                            return;
                        }
                        ((MainActivity) getActivity()).launchingChildActivity = true;
                        Intent intent = new Intent(context, DownloadConnectingActivity.class);
                        intent.putExtra("extra_media_item", mediaItem);
                        getActivity().startActivity(intent);
                    } else if (s.equals(strVideo)) {
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
                            return;
                        }
                        playMedia();
                    } else if (s.equals(strShare)) {
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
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
                        ShareDialogs.newInstance(map, screenName).show(fm, "ShareDialogFragment");
                    } else if (s.equals(strComments)) {

                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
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
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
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
                        if (!AppUtils.isOnlineActionAllowed()) {
                            AppUtils.showOnlineActionBlocked(getActivity());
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
        mediaDetailFullPlayerPopup.show(anchor);
        anchor.setEnabled(false);

        mediaDetailFullPlayerPopup.setDismissListener(new FullPlayerOptionsPopup.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setEnabled(true);
            }
        });
    }
}
