/*
 * Shows a menu of actions for one media item, either as a popup or, through showAsDialog, inside a
 * Dialog. The constructor picks a horizontal or vertical layout. initLayout fills the parallel
 * optionLabels and optionIcons arrays, hands them to OptionsAdapter and binds the item header. A
 * tapped row reaches onItemClick, which logs analytics by content type and identifies the option
 * by comparing its label with localized strings. It mostly forwards the choice to the
 * MediaItemListener, then dismisses. For albums and playlists, Add to playlist loads details
 * through DataManager with this object as ResponseListener, and onSuccess then opens
 * PlaylistDialogFragment with the tracks.
 */
package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.TrendNowActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of a popup window list for display options menu.
 */
public class PlaylistOptionsDialog extends BasePopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, ResponseListener {

    /**
     * Root of the inflated menu layout. Each run of initLayout replaces it, along with the
     * optionsList inside it.
     */
    private View menuView;
    /**
     * trendLabel and playlistLabel serve both as the option text shown and as keys that
     * onItemClick compares by string equality. A row matches only if its label is the identical
     * string.
     */
    String trendLabel;
    String playlistLabel;
    /**
     * Like every entry of optionIcons, this is a string resource id rather than a drawable, and it
     * is handed to GlymphTextView.setImageResource.
     */
    int playlistIconRes;
    OptionsAdapter optionsAdapter;
    ListView optionsList;
    /**
     * 0 selects popup_horizontal; any other value selects popup_vertical.
     */
    private int layoutType;

    /**
     * When true, the music playlist menu leaves out Add to playlist, giving three options instead
     * of four.
     */
    private boolean compactMenu;
    /**
     * onDismiss only forwards to dismissListener while this stays false.
     */
    private boolean dismissHandled;
    private OnDismissListener dismissListener;
    Context menuContext;
    private FragmentActivity activity;
    private MediaItem mediaItem;
    private int itemPosition;
    /**
     * optionLabels and optionIcons are parallel arrays: optionIcons[i] is the icon for
     * optionLabels[i]. getView indexes both with the same position, so optionIcons must be at
     * least as long. While optionLabels is null, the adapter reports zero rows.
     */
    private String[] optionLabels;
    private int[] optionIcons;
    private MediaItemListener optionListener;
    private LayoutInflater inflater;
    private String sourceSection;

    /**
     * albumOfflineMessage is translated once and reused; singleOfflineMessage is rebuilt on every
     * use.
     */
    private String albumOfflineMessage;
    private String singleOfflineMessage;
    /**
     * Resolved in the constructor from the same resource that getView compares against next, so
     * both checks match the same text.
     */
    private String saveOfflineText = "";

    /**
     * Read only by the save-offline option. "yes" shows an already-offline message, "no" asks the
     * listener to save, and null makes that option just dismiss.
     */
    String offlineStatus = null;
    /**
     * Passed to the cache progress bar of save-offline rows; it may still be null when rows are
     * bound.
     */
    AudioCacheHolder.CacheState cacheState;

    /**
     * Constructor of the menu.
     */
    public PlaylistOptionsDialog(Context context, int layoutType, MediaItem mediaItem, int itemPosition, MediaItemListener menuListener, String sourceSection, boolean compactMenu) {
        super(context);
        this.menuContext = context;
        // The cast requires context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
        this.mediaItem = mediaItem;
        this.itemPosition = itemPosition;
        this.optionListener = menuListener;
        this.sourceSection = sourceSection;
        this.layoutType = layoutType;
        this.compactMenu = compactMenu;
        // inflater, trendLabel and playlistLabel must be set before initLayout runs, because it
        // inflates with inflater and puts playlistLabel into the option array. mediaItem must also
        // be non-null, since initLayout reads its type.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        saveOfflineText = context.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline);
        trendLabel = context.getString(R.string.full_player_setting_menu_Trend_This);
        playlistLabel = context.getString(R.string.more_menu_add_to_playlist);
        playlistIconRes = R.string.drawable_add_to_playlist;
        if (this.layoutType == 0) {
            initLayout(R.layout.popup_horizontal);
        } else {
            initLayout(R.layout.popup_vertical);
        }
    }

    /**
     * Turns optionLabels and optionIcons into rows. It reads the enclosing dialog's arrays on
     * every call, so replacing them changes what a later redraw shows.
     */
    public class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null optionLabels, which is the case for every item that is not a music playlist,
            // gives an empty list.
            if (optionLabels != null) {
                AppLogger.logNotice("Quicj Action:" + optionLabels.length);
                return optionLabels.length;
            } else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, rather than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The fresh holder is used only when a new row is inflated; a recycled row brings its
            // own holder through its tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {

                convertView = LayoutInflater.from(menuContext).inflate(R.layout.list_item_options, parent, false);

                holder.titleView = (LanguageTextView) convertView.findViewById(R.id.tv_option_item);
                holder.iconView = (GlymphTextView) convertView.findViewById(R.id.img_option_item);
                holder.cacheProgress = (CustomCacheStateProgressBar) convertView.findViewById(R.id.media_details_progress_cache_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleView.setText(AppUtils2.getTranslatedText(menuContext, optionLabels[position]));
            // Rows whose label is the save-offline text, the saving text or the play-offline text
            // show the cache progress bar in place of the glyph icon.
            if (optionLabels[position].equals(saveOfflineText) || optionLabels[position].equals(menuContext.getResources().getString(R.string.media_details_custom_dialog_long_click_general_save_offline)) || optionLabels[position].equals(
                    menuContext.getResources().getString(R.string.caching_text_saving)) || optionLabels[position].equals(menuContext.getResources().getString(R.string.caching_text_play_offline))) {
                holder.iconView.setVisibility(View.GONE);
                holder.cacheProgress.setVisibility(View.VISIBLE);
                holder.cacheProgress.setNotCachedStateVisibility(true);
                holder.cacheProgress.setisDefualtImageGray(true);
                holder.cacheProgress.showProgressOnly(true);
                holder.cacheProgress.setCacheState(cacheState);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.cacheProgress.setVisibility(View.GONE);
                holder.iconView.setImageResource(optionIcons[position]);
            }
            // The whole row calls onItemClick directly, with a null adapter and id -1. onItemClick
            // reads only position, so this path and the ListView listener act alike.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaylistOptionsDialog.this.onItemClick(null, v, position, -1);
                }
            });
            return convertView;
        }
    }

    /**
     * With no item the header is hidden; otherwise menuView and mediaItem are passed to
     * bindMediaItem.
     */
    void populateHeader() {
        if (mediaItem == null) {
            menuView.findViewById(R.id.ll_popup_header).setVisibility(View.GONE);
        } else {
            bindMediaItem(menuView, mediaItem);
        }
    }

    /**
     * Each call creates a new adapter and registers this dialog as the list's item click listener.
     */
    void setupAdapter() {
        optionsAdapter = new OptionsAdapter();
        optionsList.setAdapter(optionsAdapter);
        optionsList.setOnItemClickListener(this);
    }

    private void showTracksPlaylist(List<Track> data) {
        // menuContext must be a MainActivity for this cast. The fragment is shown under the tag
        // PlaylistDialogFragment.
        FragmentManager supportFragmentManager = ((MainActivity) menuContext).getSupportFragmentManager();
        PlaylistDialogFragment playlistDialogFragment = PlaylistDialogFragment.newInstance(data, false, AnalyticsEvent2.PlaylistDetail.toString());
        playlistDialogFragment.show(supportFragmentManager, "PlaylistDialogFragment");
    }

    public void addToPlaylist() {

        try {
            // Albums and playlists need their track list first. playMedia is called with this as
            // ResponseListener, so onStart shows a loading dialog and onSuccess opens the playlist
            // dialog later. Any other type is wrapped as a single Track and the dialog opens at
            // once.
            if (this.mediaItem.getMediaType() == (MediaType.ALBUM)
                    || this.mediaItem.getMediaType() ==
                    (MediaType.PLAYLIST)) {
                DataManager.getInstance(context).playMedia(this.mediaItem, null, this);
            } else {
                Track track = new Track(this.mediaItem.getId(), this.mediaItem.getTitle(), this.mediaItem.getAlbumName(), this.mediaItem.getArtistName(), this.mediaItem.getImageUrl(), this.mediaItem.getBigImageUrl(), this.mediaItem.getImages(), this.mediaItem.getAlbumId(), this.mediaItem.getSource());
                List<Track> list = new ArrayList<>();
                list.add(track);
                showTracksPlaylist(list);
            }
        } catch (Exception ex){
            // Any failure here is only logged at debug level.
            AppLogger.logDebug(PlaylistOptionsDialog.class.getName()+":1316",ex.toString());
        }
    }

    @Override
    public void onDismiss() {
        // onItemClick also calls this directly after a handled tap, so dismissListener can hear
        // about each option chosen, in addition to any call made when the popup closes.
        if (!dismissHandled && dismissListener != null) {
            dismissListener.onDismiss();
        }

        try {
            // Detaching the adapter drops the rows. Any exception, such as optionsList not yet
            // being set, is printed and ignored.
            optionsList.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View idView, final int position, long id) {
        AppLogger.logNotice("onItemClick");
        // Analytics come first. Music items log two events with the chosen label. Video items from
        // VideoPlayerSimilar log one category event keyed by title and id. Other videos log the
        // same pair of events as music, under the video event name. Any other content type logs
        // nothing.
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
            AnalyticsTracker.logEvent(AnalyticsEvent2.MusicSection3dots.toString(), mapParam);

            Map<String, String> mapParam1 = new HashMap<>();
            mapParam1.put(SourcePage.SourceSection.toString(), sourceSection);
            mapParam1.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
            AnalyticsTracker.logEvent(AnalyticsEvent2.ThreeDotsClicked.toString(), mapParam1);
        } else {
            if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {

                // sourceSection must be non-null for video items, since equals is called on it.
                // Before the category event, the item's screensource is set to VideoPlayerSimilar.
                if (sourceSection.equals(AnalyticsCategory.VideoPlayerSimilar.toString())) {

                    try {
                        mediaItem.screensource = AnalyticsCategory.VideoPlayerSimilar.toString();
                        Map mapParam1 = new HashMap<>();
                        mapParam1.put(SourcePage.TitleContentID.toString(), mediaItem.getTitle() + "_"
                                +mediaItem.getId());
                        mapParam1.put(SourcePage.Type.toString(), MediaType.VIDEO.toString());
                        mapParam1.put(SourcePage.Source.toString(), AnalyticsCategory.VideoPlayerSimilar.toString());
                        AnalyticsTracker.logCategoryEvent(AnalyticsCategory.VideoPlayerSimilar.toString(), AnalyticsAction.ThreedotMenu.toString() + " - " + optionLabels[position], mapParam1);

                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }

                } else {

                    Map<String, String> mapParam = new HashMap<>();
                    mapParam.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
                    AnalyticsTracker.logEvent(AnalyticsEvent2.VideosSection3dots.toString(), mapParam);

                    Map<String, String> mapParam1 = new HashMap<>();
                    mapParam1.put(SourcePage.SourceSection.toString(), sourceSection);
                    mapParam1.put(SourcePage.OptionSelected.toString(), optionLabels[position]);
                    AnalyticsTracker.logEvent(AnalyticsEvent2.ThreeDotsClicked.toString(), mapParam1);
                }
            }
        }

        // From here the tapped option is identified by comparing its label with localized strings.
        // Every matched branch ends in dismiss2, and a label that matches no branch falls through
        // to onDismiss alone.
        final UserPreferences userPreferences = UserPreferences.getInstance(menuContext);
        if (optionLabels[position].equals(menuContext.getString(R.string.general_download)) || optionLabels[position]
                .equals(menuContext.getString(R.string.general_download_mp4))) {

            MediaItem mediaItemNew = null;

            // Music is downloaded as a fresh MediaItem typed TRACK, built from the original's
            // fields and started from activity. Video passes the original item and starts from
            // menuContext with FLAG_ACTIVITY_NEW_TASK. Other content types start nothing but still
            // dismiss and log the Download event.
            if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                mediaItemNew = new MediaItem(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(), mediaItem.getBigImageUrl(), MediaType.TRACK.toString(), 0, mediaItem.getAlbumId(), mediaItem.getSource());
                Intent intent = new Intent(context, DownloadConnectingActivity.class);

                intent.putExtra("extra_media_item", mediaItemNew);
                activity.startActivity(intent);
            } else if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                Intent intent = new Intent(menuContext, DownloadConnectingActivity.class);
                intent.putExtra("extra_media_item", mediaItem);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuContext.startActivity(intent);
            }
            dismiss2();
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put(SourcePage.TitleOfTheSong.toString(), mediaItem.getTitle());
            mapParam.put(SourcePage.SourceSection.toString(), sourceSection);
            AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), mapParam);
        } else if (optionLabels[position].equals(menuContext.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {
            // An empty playlist only shows a toast; the add-to-queue steps below still run.
            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                if (mediaItem.getTrackCount() == 0)
                    AppUtils2.makeToast(activity, context.getString(R.string.no_song_available), 0).show();
            }
            // When offline and not in offline mode, the connectivity popup is shown and the method
            // returns, skipping onDismiss at the end. If the popup call throws, for example
            // because activity is not a MainActivity, the exception is reported and the option
            // proceeds as if online.
            if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
                try {
                    ((MainActivity) activity).showConnectivityPopup(new MainActivity.MainActivityCallback() {
                    });
                    dismiss2();
                    return;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }

            if (optionListener != null) {
                optionListener.onMediaItemOptionAddToQueueSelected(mediaItem, itemPosition);
                // SongSelectedForPlay is logged only when the item has a source that is neither
                // similaralbum nor similarplaylist; a null source logs nothing.
                if (mediaItem.getSource() != null && !mediaItem.getSource().equals(PageSource.similaralbum.toString())
                        && !mediaItem.getSource().equals(PageSource.similarplaylist.toString())) {
                    Map<String, String> mapParam = new HashMap<>();
                    mapParam.put(SourcePage.TitleOfTheSong.toString(), mediaItem.getTitle());
                    mapParam.put(mediaItem.getMediaType().toString(), AppUtils2.getMediaItemLabel(mediaItem));
                    mapParam.put(SourcePage.Source.toString(), SourceValue.TapOnAddToQueueInContextualMenu.toString());
                    mapParam.put(SourcePage.SubSection.toString(), sourceSection);
                    AnalyticsTracker.logEvent(AnalyticsEvent2.SongSelectedForPlay.toString(), mapParam);
                }
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
            if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
                try {
                    ((MainActivity) activity).showConnectivityPopup(new MainActivity.MainActivityCallback() {
                    });
                    dismiss2();
                    return;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
            if (optionListener != null) {
                optionListener.onMediaItemOptionShowDetailsSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.media_details_custom_dialog_long_click_general_save_offline))) {
            if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
                try {
                    ((MainActivity) activity).showConnectivityPopup(new MainActivity.MainActivityCallback() {
                    });
                    dismiss2();
                    return;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
            // Without a listener, or while offlineStatus is null, this option only dismisses.
            if (optionListener != null && offlineStatus != null) {
                if (offlineStatus.equals("yes")) {
                    // For an item that is already offline, an item that is neither a track nor a
                    // video, such as an album or playlist, gets the cached tracklist message. A
                    // music track goes to AudioCacheManager.handleAlreadyCached, a video gets the
                    // video message, and any other track gets the song message.
                    if (mediaItem.getMediaType() != MediaType.TRACK && mediaItem.getMediaContentType() != MediaContentType.VIDEO) {
                        if (albumOfflineMessage == null)
                            albumOfflineMessage = AppUtils2.getTranslatedText(context, context.getResources().getString(R.string.already_offline_message_for_tracklist));
                        AppUtils2.makeToast(activity, albumOfflineMessage, Toast.LENGTH_SHORT).show();

                    } else {
                        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
                            AudioCacheManager.handleAlreadyCached(activity, mediaItem.getId(), MediaContentType.MUSIC);
                        } else if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                            singleOfflineMessage = AppUtils2.getTranslatedText(context, context.getResources()
                                    .getString(R.string.already_offline_message_video));
                            AppUtils2.makeToast(activity, singleOfflineMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            singleOfflineMessage = AppUtils2.getTranslatedText(context, context.getResources()
                                    .getString(R.string.already_offline_message_song));
                            AppUtils2.makeToast(activity, singleOfflineMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (offlineStatus.equals("no"))
                    optionListener.onMediaItemOptionSaveOfflineSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.media_details_custom_dialog_long_click_delete))) {
            if (optionListener != null) {
                optionListener.onMediaItemOptionRemoveSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(trendLabel)) {
            Intent intent = new Intent(context, TrendNowActivity.class);
            Bundle bundle = new Bundle();
            // The item is passed as a Serializable in the extras bundle under
            // extra_data_media_item.
            bundle.putSerializable("extra_data_media_item", mediaItem);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            dismiss2();
        } else if (optionLabels[position].equals(playlistLabel)) {
            // Add to playlist needs a connection, and analytics for the similar album or playlist
            // tabs are sent before addToPlaylist. dismiss2 runs right away, even though the album
            // or playlist path finishes later in onSuccess.
            if (AppUtils2.isOnline()) {
                if (mediaItem.getSource() != null && (mediaItem.getSource().equals(PageSource.similaralbum.toString()) || mediaItem.getSource().equals(PageSource.similarplaylist.toString()))) {
                    AnalyticsTracker.sendEvent(
                            mediaItem.getMediaType() == MediaType.ALBUM ? "Similar tab Album details page" : "Similar tab Playlist details page", AnalyticsAction.ThreedotMenu.toString() + " " + playlistLabel, playlistLabel, 0L);
                }

                addToPlaylist();
            } else {
                AppUtils2.showNoConnectionDialog(activity);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.music_detial_3dot_for_viewalbum))) {
            if (optionListener != null) {
                optionListener.onMediaItemOptionViewAlubmSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.music_detial_3dot_for_playnext))) {
            if (optionListener != null) {
                optionListener.onMediaItemOptionPlayNextSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.video_player_setting_menu_share))) {
            if (optionListener != null) {
                optionListener.onMediaItemOptionShareSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.music_detial_3dot_for_video))) {
            if (optionListener != null) {
                optionListener.onMediaItemOptionShowVideoSelected(mediaItem, itemPosition);
            }
            dismiss2();
        } else if (optionLabels[position].equals(menuContext.getString(R.string.media_details_custom_dialog_long_click_edit))) {
            if (!AppUtils2.isOnline()) {
                // This cast requires menuContext to be a HomeActivity.
                AppUtils2.showNoConnectionDialog((HomeActivity) menuContext);
            }
            dismiss2();
        }

        onDismiss();
    }

    @Override
    public void onStart(int responseCode) {
        // showLoadingDialog needs context to be a MainActivity; otherwise the cast throws and the
        // same text appears as a toast instead.
        try {
            ((MainActivity) context).showLoadingDialog(context.getResources().getString(R.string.main_player_bar_text_not_playing));
        } catch (Exception e) {
            AppUtils2.makeToast(context, context.getResources().getString(R.string.main_player_bar_text_not_playing), 0).show();
        }
    }

    @Override
    public void onSuccess(int responseCode, Map<String, Object> data) {
        // Only response code 200015 opens the playlist dialog, and only when the returned item is
        // an album or playlist. The local mediaItem hides the field, so this.mediaItem supplies
        // the source passed to getTracks.
        if (responseCode == 200015) {
            MediaItem mediaItem = (MediaItem) data.get("response_key_media_item");
            if (mediaItem != null && (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST)) {
                try{
                    MediaSetDetails mediaSetDetails = (MediaSetDetails) data.get("response_key_media_details");
                    showTracksPlaylist(mediaSetDetails.getTracks(this.mediaItem.getSource()));
                }
                catch(Exception ex){
                    // A missing details entry or a failed cast is reported rather than thrown.
                    AppLogger.reportException(ex);
                }
            }
        }
        // The loading dialog is hidden for every response; if context is not a MainActivity, the
        // failure is silently ignored.
        try {
            ((MainActivity) context).hideLoadingDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        // Only hides the loading dialog; no error is shown to the user.
        try {
            ((MainActivity) context).hideLoadingDialog();
        } catch (Exception e) {

        }

    }

    public void setDismissListener(OnDismissListener listener) {
        // Registers this object as the popup's dismiss listener, so the caller's listener is
        // reached through onDismiss, which checks dismissHandled first.
        this.setOnDismissListener(this);
        this.dismissListener = listener;
    }

    public void initLayout(int layoutId) {
        // The current popup is dismissed before its content is replaced, so popupWindow must
        // already exist.
        popupWindow.dismiss();
        menuView = inflater.inflate(layoutId, null);
        optionsList = (ListView) menuView.findViewById(R.id.listview_hd_options);
        RelativeLayout mScroller = (RelativeLayout) menuView.findViewById(R.id.scroller);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(menuView);
        // Options are set only for music playlists. For any other item optionLabels keeps its
        // previous value, which for a new dialog is null and shows no rows.
        if (mediaItem.getMediaType() == MediaType.PLAYLIST && mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (compactMenu) {
                // The compact menu offers add to queue, view details and delete; the full menu is
                // the same with Add to playlist second. optionIcons is built in the same order.
                optionLabels = new String[] {
                        menuContext.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                        menuContext.getString(R.string.media_details_custom_dialog_long_click_view_details),
                        menuContext.getString(R.string.media_details_custom_dialog_long_click_delete) };
                optionIcons = new int[] { R.string.drawable_add_to_queue,
                        R.string.drawable_view_detail, R.string.drawable_delete };
            } else {
                optionLabels = new String[] { menuContext.getString(R.string.media_details_custom_dialog_long_click_add_to_queue),
                        playlistLabel, menuContext.getString(R.string.media_details_custom_dialog_long_click_view_details),
                        menuContext.getString(R.string.media_details_custom_dialog_long_click_delete) };
                optionIcons = new int[] { R.string.drawable_add_to_queue, playlistIconRes,
                        R.string.drawable_view_detail, R.string.drawable_delete };
            }
        }
        // The adapter is attached after the arrays are filled, and the header is bound last.
        setupAdapter();
        populateHeader();

    }

    /**
     * Shows the options inside a dialog and re-enables the anchor when the dialog closes.
     */
    public void showAsDialog(final View anchor) {
        try {
            // show() runs first so that the popup's content view exists; that view is then moved
            // into a Dialog.
            show();
            View aView = popupWindow.getContentView();
            if (menuContext != null) {
                // menuContext is preferred as the Dialog's context, with activity as a fallback.
                dialog = new Dialog(menuContext) {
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
            // Window.requestFeature must be called before setContentView, which is why these steps
            // come first.
            if (cancelable) {
                dialog.getWindow().setWindowAnimations(R.style.PopUpDialogAnimation);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            dialog.setContentView(aView);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            // Cancelling clears popupWindow, re-enables the anchor and runs onDismiss; a plain
            // dismissal only re-enables the anchor. Both need a non-null anchor.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    popupWindow = null;
                    anchor.setEnabled(true);
                    onDismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    anchor.setEnabled(true);
                    dialog1.dismiss();
                }
            });
        } catch (Exception e) {
            // Any failure is printed and reported, and listeners not yet registered stay unset.
            e.printStackTrace();

            AppLogger.reportException(e);
        }

    }

    /**
     * Caches a row's text, icon and progress views. It is stored as the row's tag, so recycled
     * rows skip findViewById.
     */
    static class ViewHolder {
        LanguageTextView titleView;
        GlymphTextView iconView;
        CustomCacheStateProgressBar cacheProgress;
    }

    /**
     * Callback for code that shows this menu and wants to know when it closes; it is set through
     * setDismissListener.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
