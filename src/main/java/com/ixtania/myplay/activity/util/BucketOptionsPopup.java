/*
 * Builds an options menu for one media item, fills it from the item's type, its offline cache
 * state and the view it is opened from, and turns a tapped option into a queue, playlist, offline,
 * share or details action. The constructors inflate a horizontal or vertical layout through
 * setupPopup, which sets the parallel label and icon arrays, the adapter and the header. show then
 * places that content in a Dialog. Every click, whether from the ListView or from a row's own
 * listener, lands in onItemClick, which matches the tapped label text against string resources and
 * usually ends with dismiss2. Album and playlist additions go through DataManager with this object
 * as ResponseListener, so onStart, onSuccess and onFailure drive the loading dialog and the
 * playlist dialog.
 */
package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.player.VideoQueueManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.listeners.ContinueListeningListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Options popup for a media item, shown as a list or wrapped in a modal dialog.
 */
public class BucketOptionsPopup extends BasePopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, ResponseListener {
    /**
     * Context given to the constructor; used for string lookups, row inflation, the playlist
     * fragment manager and as the first choice of Dialog owner.
     */
    Context context5;
    private View popupContentView;
    /**
     * A value of 0 selects R.layout.popup_horizontal; any other value selects
     * R.layout.popup_vertical.
     */
    private int layoutType;
    private MediaItem mediaItem;
    /**
     * The caller's position for the item, passed back to listeners; onItemClick's own position
     * parameter is the row index instead.
     */
    private int position;
    private MediaItemListener optionsListener;
    private int iconRes;
    /**
     * Labels and icons are parallel arrays: row i shows optionLabels[i] and, unless it is a
     * save-offline row, optionIcons[i], so both arrays must have the same length.
     */
    private String[] optionLabels;
    private int[] optionIcons;
    OptionsAdapter optionsAdapter;
    ListView listView;
    private FragmentActivity activity;
    /**
     * isOfflineView switches the video option set and decides which delete branch runs in
     * onItemClick; showExtraOptions adds the save-offline row and is left false by the shorter
     * constructor.
     */
    boolean isOfflineView, showExtraOptions;
    private LayoutInflater inflater;

    /*
     * Popup dismiss callbacks
     */
    public interface BucketDismissListener {
        public void onDismiss();
    }

    private BucketDismissListener dismissCallback;
    private ContinueListeningListener mediaDetailsListener;
    /**
     * When non-null, details and save-offline selections go to mediaDetailsListener with this
     * object instead of to optionsListener.
     */
    private ContentTag downloadItem = null;
    private String source;
    private String saveOfflineLabel = "";
    private String offlineMessage;
    /**
     * Cache state read in setupPopup and shown by the progress bar in save-offline rows.
     */
    AudioCacheHolder.CacheState cacheState;
    /**
     * Set by setupPopup: "yes" when the video is cached, null while it is caching or queued, and
     * "no" otherwise. When it is null, save-offline does nothing but dismiss.
     */
    String offlineState = null;

    /**
     * Sets every field that setupPopup reads (mediaItem, isOfflineView, both labels, inflater)
     * before calling it, because setupPopup builds the option list right away.
     */
    public BucketOptionsPopup (Context context, int layout, MediaItem mediaItem, int position, MediaItemListener listener, FragmentActivity activity, String source, boolean isOfflineView) {
        super(context);
        this.context5 = context;
        this.isOfflineView = isOfflineView;
        this.mediaItem = mediaItem;
        this.position = position;
        this.optionsListener = listener;
        this.activity = activity;
        this.source = source;

        layoutType = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        saveOfflineLabel = context.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
        // onItemClick compares row labels against this text to pick the add-to-playlist branch, so
        // it must be set before any click.
        addToPlaylistLabel = context.getString(R.string.more_menu_add_to_playlist);
        if (layoutType == 0) {
            setupPopup(R.layout.popup_horizontal);
        } else {
            setupPopup(R.layout.popup_vertical);
        }
    }
    /**
     * Same as the first constructor, but also sets showExtraOptions before setupPopup so the extra
     * rows are included.
     */
    public BucketOptionsPopup (Context context, int layout, MediaItem mediaItem, int position, MediaItemListener listener, FragmentActivity activity, String source, boolean isOfflineView,
                               boolean showExtraOptions) {
        super(context);
        this.showExtraOptions = showExtraOptions;
        this.context5 = context;
        this.isOfflineView = isOfflineView;
        this.mediaItem = mediaItem;
        this.position = position;
        this.optionsListener = listener;
        this.activity = activity;
        this.source = source;

        layoutType = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        saveOfflineLabel = context.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
        addToPlaylistLabel = context.getString(R.string.more_menu_add_to_playlist);
        if (layoutType == 0) {
            setupPopup(R.layout.popup_horizontal);
        } else {
            setupPopup(R.layout.popup_vertical);
        }
    }

    private String offlineTracklistMessage;
    String addToPlaylistLabel;

    /**
     * Shows the add-to-playlist dialog for the given tracks.
     * 
     * @param tracks
     *            tracks to add
     */
    private void showPlaylistDialog(List<Track> tracks) {
        // Needs context5 to be a MainActivity, or the cast throws; addToPlaylist logs that
        // exception and onSuccess reports it.
        FragmentManager fragmentManager = ((MainActivity)context5).getSupportFragmentManager();

        DialogFragment modalFragment = PlaylistDialogFragment
                .newInstance(tracks, false, AnalyticsEvent2.PlaylistDetail.toString());
        modalFragment.show(fragmentManager, "PlaylistDialogFragment");
    }

    /**
     * Binds the media item to the popup header, or hides the header when
     * there is no media item.
     */
    void populateHeader() {
        if (mediaItem == null) {
            popupContentView.findViewById(R.id.ll_popup_header).setVisibility(View.GONE);
            return;
        }
        bindMediaItem(popupContentView, mediaItem);

    }

    /**
     * Sets the options adapter and click listener on the list
     */
    void setupAdapter() {
        // The adapter reads optionLabels when rows are drawn, so the arrays must be set before the
        // list is shown.
        optionsAdapter = new OptionsAdapter();
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Albums and playlists need their track list fetched first: playMedia gets this popup as
     * listener, and onSuccess opens the playlist dialog. Any other item is turned into a single
     * Track built from its own fields and shown at once.
     */
    public void addToPlaylist() {
        try {
            if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                DataManager.getInstance(context).playMedia(mediaItem, null, this);
            } else {
                Track mMediaItem = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                        mediaItem.getImages(), mediaItem.getAlbumId(),mediaItem.getSourceSection());
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(mMediaItem);
                showPlaylistDialog(tracks);
            }
        } catch (Exception ex) {
            AppLogger.logDebug(BucketOptionsPopup.class.getName() + ":" + 1316, ex.toString());
        }
    }

    @Override
    public void onDismiss() {
        // The caller's callback runs first; the adapter is then detached so the list lets go of
        // its rows once the popup closes.
        if (dismissCallback != null)
            dismissCallback.onDismiss();
        try {
            listView.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppLogger.logNotice("onItemClick");
        // Analytics depend on the item and the source. A video from the similar-videos player gets
        // screensource set and sends one event with title_id, type and source. Other videos log
        // two events with the chosen label. Non-video items send none here.
        if (mediaItem.getMediaContentType() == MediaContentType.VIDEO && source.equals(AnalyticsCategory.VideoPlayerSimilar.toString())) {
            try {
                mediaItem.screensource = AnalyticsCategory.VideoPlayerSimilar.toString();
                Map analyticsMap = new HashMap();
                analyticsMap.put(SourcePage.TitleContentID.toString(), mediaItem.getTitle() + "_" + mediaItem.getId());
                analyticsMap.put(SourcePage.Type.toString(), MediaType.VIDEO.toString());
                analyticsMap.put(SourcePage.Source.toString(), AnalyticsCategory.VideoPlayerSimilar.toString());

                AnalyticsTracker.trackEventWithParams(
                        AnalyticsCategory.VideoPlayerSimilar.toString(),
                        AnalyticsAction.ThreedotMenu.toString() + " - "
                                + optionLabels[position], analyticsMap);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
            Map<String, String> analyticsEventAIValuesAINEW = new HashMap<String, String>();
            analyticsEventAIValuesAINEW.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
            AnalyticsTracker.logEvent(AnalyticsEvent2.VideosSection3dots.toString(), analyticsEventAIValuesAINEW);

            Map<String, String> analyticsEventAIValues = new HashMap<String, String>();
            analyticsEventAIValues.put(SourcePage.SourceSection.toString(), source);
            analyticsEventAIValues.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
            AnalyticsTracker.logEvent(AnalyticsEvent2.ThreeDotsClicked.toString(),
                    analyticsEventAIValues);
        }
        // Branches compare the tapped row's text with string resources, so setupPopup must build
        // labels from the same resources. Order matters where two branches share a label, as with
        // delete below.
        if (optionLabels[position].equals(context5.getString(R.string.video_player_setting_menu_watch_next))) {

            // addAsWatchNext returns the item's queue index, and a negative value skips playback.
            // If the draggable panel is not open while the player is open and playing, the popup
            // only closes; if the panel is open, nothing starts.
            int pos = VideoQueueManager.addAsWatchNext(mediaItem);
            AppUtils2.createToast(context5, context5.getString(R.string.watch_next_msg),
                    0).show();

            if (pos >= 0) {

                if (HomeActivity.instance != null && HomeActivity.instance.getDraggablePanel() != null
                        && !HomeActivity.instance.getDraggablePanel().isDraggableOpened()) {
                    if (HomeActivity.instance.isVideoPlayerOpen()) {
                        if (HomeActivity.instance.isVideoPlaying()) {
                            dismiss2();
                            return;
                        }
                    }
                    // Playback starts one slot before the returned index, or at 0: for pos 3 the
                    // current position and the item sent are both slot 2, and pos 0 stays 0.
                    int playLaterPos = pos;
                    if (playLaterPos > 0) {
                        playLaterPos = pos - 1;
                    }
                    VideoQueueManager.getInstance().setCurrentPosition(playLaterPos);
                    Intent videoPlayerIntent = new Intent();
                    videoPlayerIntent.putExtra(
                            "extra_media_item_video",
                            VideoQueueManager.getItemAt(playLaterPos));
                    videoPlayerIntent.putExtra(
                            "play_from_position",
                            true);
                    videoPlayerIntent.putExtra(
                            "flurry_source_section",
                            mediaItem.getSourceSection());
                    videoPlayerIntent.putExtra(
                            "ixtania_source_section",
                            mediaItem.getSourceSection());
                    PlayerService.startVideoActivity(activity, videoPlayerIntent);
                }
            }
            dismiss2();
        } else if (!isOfflineView && optionLabels[position].equals(context5.getString(R.string.media_details_custom_dialog_long_click_delete))) {
            int pos = VideoQueueManager.indexOf(mediaItem);

            if (pos >= 0) {
                VideoQueueManager.removeAt(pos);
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {

            VideoQueueManager.addToQueue(mediaItem);
            AppUtils2.createToast(context5, context5.getString(R.string.video_add_to_queue_msg),
                    0).show();
            // Playback uses the queue position VideoQueueManager reports after the add, with the
            // same panel and already-playing checks as watch next.
            int pos = VideoQueueManager.getInstance().getQueuePosition();

            if (pos >= 0) {

                if (HomeActivity.instance != null && HomeActivity.instance.getDraggablePanel() != null
                        && !HomeActivity.instance.getDraggablePanel().isDraggableOpened()) {
                    if (HomeActivity.instance.isVideoPlayerOpen()) {
                        if (HomeActivity.instance.isVideoPlaying()) {
                            dismiss2();
                            return;
                        }
                    }
                    VideoQueueManager.getInstance().setCurrentPosition(pos);
                    Intent videoPlayerIntent = new Intent();
                    videoPlayerIntent.putExtra(
                            "extra_media_item_video",
                            VideoQueueManager.getItemAt(pos));
                    videoPlayerIntent.putExtra(
                            "play_from_position",
                            true);

                    videoPlayerIntent.putExtra(
                            "flurry_source_section",
                            mediaItem.getSourceSection());
                    videoPlayerIntent.putExtra(
                            "ixtania_source_section",
                            mediaItem.getSourceSection());
                    PlayerService.startVideoActivity(activity, videoPlayerIntent);
                }
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
            // Logged-out users get the login dialog and the popup closes. If showing the dialog
            // throws, for example because activity is not a MainActivity, the exception is
            // reported and the details action still runs.
            if (!AppUtils2.isLoggedIn()) {
                try {
                    ((MainActivity) activity).showLoginDialog(new MainActivity.LoginResultListener() {
                    });
                    dismiss2();
                    return;
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }
            if (downloadItem != null) {
                if (mediaDetailsListener != null) {
                    mediaDetailsListener.onItemClicked(downloadItem, this.position);
                }
            } else {
                if (optionsListener != null) {
                    optionsListener.onMediaItemOptionShowDetailsSelected(mediaItem, this.position);
                }
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.media_details_custom_dialog_long_click_general_save_offline))) {
            if (!AppUtils2.isLoggedIn()) {
                try {
                    ((MainActivity) activity)
                            .showLoginDialog(new MainActivity.LoginResultListener() {
                            });
                    dismiss2();
                    return;
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }

            if (optionsListener != null) {
                // For "yes", music content goes to AudioCacheManager.handleAlreadyCached and other
                // tracks or videos toast an already-offline message, while items that are neither
                // tracks nor video toast the tracklist message. For "no", the save is requested
                // from a listener. For null, nothing happens besides dismissing.
                if (offlineState != null) {
                    if (offlineState.equals("yes")) {
                        if (mediaItem.getMediaType() == MediaType.TRACK || mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                            if (mediaItem.getMediaContentType() == MediaContentType.MUSIC){
                                AudioCacheManager.handleAlreadyCached(activity, mediaItem.getId(), MediaContentType.MUSIC);
                            }else {
                                if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                                    offlineMessage = AppUtils2.getTranslatedText(context,
                                            context.getResources().getString(R.string.already_offline_message_video));
                                } else {
                                    offlineMessage = AppUtils2.getTranslatedText(context,
                                            context.getResources().getString(R.string.already_offline_message_song));
                                }
                                AppUtils2.createToast(activity, offlineMessage, 0).show();
                            }
                        } else {
                            // Looked up and translated once, then reused on later taps.
                            if (offlineTracklistMessage==null){
                                offlineTracklistMessage = AppUtils2.getTranslatedText(context,
                                        context.getResources().getString(R.string.already_offline_message_for_tracklist));
                            }
                            AppUtils2.createToast(activity, offlineTracklistMessage, 0).show();
                        }
                    } else if (offlineState.equals("no")) {
                        if (downloadItem != null) {
                            // Without a details listener the method returns before dismiss2, so
                            // the popup stays open.
                            if (mediaDetailsListener == null) {
                                return;
                            }
                            mediaDetailsListener.onItemMenuClicked(downloadItem, this.position);
                        } else {
                            optionsListener.onMediaItemOptionSaveOfflineSelected(mediaItem, this.position);
                        }
                    }
                }

            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.media_details_custom_dialog_long_click_delete))) {
            if (optionsListener != null) {
                optionsListener.onMediaItemOptionRemoveSelected(mediaItem, this.position);
            }
            dismiss2();
        } else if (optionLabels[position].equals(addToPlaylistLabel)) {
            // Logged-in users in a similar-album or similar-playlist section also send a tracking
            // event before the playlist flow; logged-out users only get the login prompt.
            if (AppUtils2.isLoggedIn()) {

                if (mediaItem.getSourceSection() != null && (mediaItem.getSourceSection().equals(PageSource.similaralbum.toString()) || mediaItem.getSourceSection().equals(PageSource.similarplaylist.toString())))
                    AnalyticsTracker.trackEvent(
                            (mediaItem.getMediaType() == MediaType.ALBUM) ? "Similar tab Album details page" : "Similar tab Playlist details page"
                            ,
                            AnalyticsAction.ThreedotMenu.toString() + " " + addToPlaylistLabel
                            , addToPlaylistLabel, 0L);

                addToPlaylist();
            } else {
                AppUtils2.showLoginPrompt(activity);
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.music_detial_3dot_for_viewalbum))) {
            if (optionsListener != null) {
                optionsListener.onMediaItemOptionViewAlubmSelected(mediaItem, this.position);
            }
            // For video items, dismissWhenSelectedListener is also notified after the view-album
            // callback.
            if (mediaItem.getMediaType() == MediaType.VIDEO) {
                if (dismissWhenSelectedListener != null) {
                    dismissWhenSelectedListener.onDismissWhenSelected();
                }
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.music_detial_3dot_for_playnext))) {
            if (optionsListener != null) {
                optionsListener.onMediaItemOptionPlayNextSelected(mediaItem, this.position);
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.video_player_setting_menu_share))) {
            if (!AppUtils2.isLoggedIn()) {
                try {
                    ((MainActivity) activity).showLoginDialog(new MainActivity.LoginResultListener() {
                    });
                    dismiss2();
                    return;
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }
            if (optionsListener != null) {
                optionsListener.onMediaItemOptionShareSelected(mediaItem, this.position);
            }
            dismiss2();
        } else if (optionLabels[position].equals(context5.getString(R.string.music_detial_3dot_for_video))) {
            if (optionsListener != null) {
                optionsListener.onMediaItemOptionShowVideoSelected(mediaItem, this.position);
            }
            dismiss2();
        }

    }

    /**
     * Only hides the loading dialog: a failed track fetch shows no playlist dialog, and an
     * exception from the cast is ignored.
     */
    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String message) {
        try {
            ((MainActivity) context).hideLoadingDialog();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart(int requestId) {
        // Shows the loading dialog when the track fetch starts; if context is not a MainActivity,
        // the same text is shown as a toast instead.
        try {
            ((MainActivity) context).showLoadingDialog(context.getResources().getString(R.string.main_player_bar_text_not_playing));
        } catch (Exception e) {
            AppUtils2.createToast(context, context.getResources().getString(R.string.main_player_bar_text_not_playing),
                    0).show();
        }
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> response) {
        // Only this request id is read, but the loading dialog is hidden for every response.
        // Tracks use the popup item's source section, not the response item's. Missing details are
        // reported, and no dialog appears.
        if (requestId == 200015) {
            // Response items other than albums or playlists are ignored.
            MediaItem item = (MediaItem) response.get("response_key_media_item");
            if (item != null
                    && (item.getMediaType() == MediaType.ALBUM || item.getMediaType() == MediaType.PLAYLIST)) {
                try {
                    MediaSetDetails mediaSetDetails = (MediaSetDetails) response
                            .get("response_key_media_details");
                    showPlaylistDialog(mediaSetDetails.getTracks(mediaItem.getSourceSection()));
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }
        }
        try {
            ((MainActivity) context).hideLoadingDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Passes this popup, as a PopupWindow.OnDismissListener, to setOnDismissListener. The
     * BucketDismissListener overload below is not chosen because the popup does not implement that
     * interface. onDismiss then forwards to the stored callback.
     */
    public void setDismissCallback(BucketDismissListener dismissCallback) {
        setOnDismissListener(this);
        this.dismissCallback = dismissCallback;
    }

    /**
     * This and setDismissListener both store the callback through setDismissCallback.
     */
    public void setOnDismissListener(BucketDismissListener dismissCallback) {
        setDismissCallback(dismissCallback);
    }

    public void setDismissListener(BucketDismissListener dismissCallback) {
        setDismissCallback(dismissCallback);
    }

    /** Shows the options as a dialog over the anchor that was tapped. */
    public void show(View anchor) {
        showAsDialog(anchor);
    }

    /**
     * Notified only by the view-album option on video items.
     */
    public interface DismissWhenSelectedListener {
        void onDismissWhenSelected();
    }

    DismissWhenSelectedListener dismissWhenSelectedListener;

    public void setDismissWhenSelectedListener(DismissWhenSelectedListener dismissWhenSelectedListener) {
        this.dismissWhenSelectedListener = dismissWhenSelectedListener;
    }

    /**
     * Rebuilds the whole popup: it closes any shown window, inflates the given layout, chooses
     * options from the item, then wires the adapter and header. mediaItem must be non-null here
     * because its types are read directly.
     */
    public void setupPopup(int layoutResId) {
        popupWindow.dismiss();
        popupContentView = inflater.inflate(layoutResId, null);

        listView = (ListView) popupContentView.findViewById(R.id.listview_hd_options);
        RelativeLayout scroller = (RelativeLayout) popupContentView.findViewById(R.id.scroller);

        popupContentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(popupContentView);

        iconRes = R.string.ic_download ;

        if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
            optionLabels = new String[] { saveOfflineLabel };
            optionIcons = new int[] { iconRes };
        }

        offlineState = "no";

        // Items that are neither video type nor video content get no options from this block, so
        // optionLabels stays as it was, null on first use, and the adapter reports zero rows.
        if (mediaItem.getMediaType() == MediaType.VIDEO
                || mediaItem.getMediaContentType() == MediaContentType.VIDEO) {

            // The cache is looked up by the item id as a string; any state other than CACHED,
            // CACHING or QUEUED leaves offlineState at "no".
            cacheState = AudioCacheManager2
                    .getCacheState(context,
                            "" + mediaItem.getId());

            if (cacheState == AudioCacheHolder.CacheState.CACHED) {
                offlineState = "yes";
            } else if (cacheState == AudioCacheHolder.CacheState.CACHING) {
                offlineState = null;
            } else if (cacheState == AudioCacheHolder.CacheState.QUEUED) {
                offlineState = null;
            }
            // The offline view offers share and delete, with save-offline first when extras are
            // on. Otherwise watch next and add to queue come before share, with save-offline
            // inserted before share when extras are on.
            if (isOfflineView) {
                if (showExtraOptions) {
                    optionLabels = new String[]{saveOfflineLabel,
                            context5.getString(R.string.video_player_setting_menu_share),
                            context5.getString(R.string.media_details_custom_dialog_long_click_delete)

                    };
                    optionIcons = new int[]{
                            iconRes, R.string.drawable_share,
                            R.string.drawable_delete
                    };
                } else {
                    optionLabels = new String[]{context5.getString(R.string.video_player_setting_menu_share),
                            context5.getString(R.string.media_details_custom_dialog_long_click_delete)

                    };
                    optionIcons = new int[]{R.string.drawable_share,
                            R.string.drawable_delete
                    };
                }
            } else {
                if (showExtraOptions) {
                    optionLabels = new String[]{context5
                            .getString(R.string.video_player_setting_menu_watch_next),
                            context5.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                            saveOfflineLabel,
                            context5.getString(R.string.video_player_setting_menu_share)

                    };
                    optionIcons = new int[]{
                            R.string.drawable_next, R.string.drawable_add_to_queue,
                            iconRes,
                            R.string.drawable_share
                    };
                } else {
                    optionLabels = new String[]{context5
                            .getString(R.string.video_player_setting_menu_watch_next),
                            context5.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                            context5.getString(R.string.video_player_setting_menu_share)

                    };
                    optionIcons = new int[]{
                            R.string.drawable_next, R.string.drawable_add_to_queue,
                            R.string.drawable_share
                    };
                }
            }

        }
        // Adapter and header come last because they read the arrays and the content view set
        // above.
        setupAdapter();
        populateHeader();
    }

    /**
     * Will wrap the popup in a dialog for easy modal display
     */
    public void showAsDialog(final View anchor) {
        // show() comes from the base class; its content view is then placed into a Dialog owned by
        // context5, or by activity when context5 is null.
        try {
            show();
            View popupView = popupWindow.getContentView();
            if (context5 != null) {
                dialog = new Dialog(context5) {
                    @Override
                    public void dismiss() {
                        super.dismiss();
                    }
                };
            } else if (activity != null) {
                dialog = new Dialog(activity) {
                    @Override
                    public void dismiss() {
                        super.dismiss();
                    }
                };
            }

            // Animations and the no-title feature are applied only when the base cancelable flag
            // is set; requestFeature has to run before setContentView, as Android requires.
            if (cancelable) {
                dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(popupView);

            // The dialog is always cancelable, whatever the cancelable flag says; the transparent
            // background lets the popup layout's own shape show.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Cancelling clears popupWindow, re-enables the anchor and runs onDismiss so the
            // dismiss callback fires and the adapter is detached; a plain dismiss only re-enables
            // the anchor.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    popupWindow = null;
                    anchor.setEnabled(true);
                    onDismiss();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    anchor.setEnabled(true);
                    dialogInterface.dismiss();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.reportException(ex);
        }
    }

    /**
     * Option list adapter
     */

    public class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while optionLabels is null.
            int count = 0;
            if (optionLabels != null) {
                AppLogger.logNotice("Quicj Action:" + optionLabels.length);
                count = optionLabels.length;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified by index only; getView reads the label from optionLabels.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A holder is created on each call but kept only when a new row is inflated; recycled
            // rows reuse the one stored in their tag.
            OptionViewHolder holder = new OptionViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context5).inflate(R.layout.list_item_options, parent,
                        false);
                holder.labelView = (LanguageTextView) convertView.findViewById(R.id.tv_option_item);
                holder.iconView = (GlymphTextView) convertView.findViewById(R.id.img_option_item);
                holder.cacheProgress = (CustomCacheStateProgressBar) convertView.findViewById(R.id.media_details_progress_cache_state);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }
            holder.labelView.setText(AppUtils2.getTranslatedText(context5, optionLabels[position]));
            // Save-offline and caching labels show the cache progress widget with cacheState
            // instead of an icon; every other row uses optionIcons at the same index.
            if (optionLabels[position].equals(saveOfflineLabel)
                    || optionLabels[position].equals(context5.getResources()
                    .getString(
                            R.string.media_details_custom_dialog_long_click_general_save_offline))
                    || optionLabels[position].equals(context5.getResources().getString(
                    R.string.caching_text_saving))
                    || optionLabels[position].equals(context5.getResources().getString(
                    R.string.caching_text_play_offline))) {
                holder.iconView.setVisibility(View.GONE);
                holder.cacheProgress.setVisibility(View.VISIBLE);
                holder.cacheProgress.setNotCachedStateVisibility(true);
                holder.cacheProgress.setisDefualtImageGray(true);
                holder.cacheProgress.showProgressOnly(true);
                holder.cacheProgress
                        .setCacheState(cacheState);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.cacheProgress.setVisibility(View.GONE);
                holder.iconView.setImageResource(optionIcons[position]);
            }

            // Each row's own click listener sends the tap to onItemClick with a null AdapterView
            // and id -1; onItemClick reads only the row index.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onItemClick(null, view, position, -1);
                }
            });
            return convertView;

        }
    }

    /**
     * Per-row views that getView caches in the row's tag.
     */
    static class OptionViewHolder {
        LanguageTextView labelView;
        GlymphTextView iconView;
        CustomCacheStateProgressBar cacheProgress;
    }

}
