/*
 * Backs a RecyclerView that lists downloaded or device-local media. The list mixes media rows with
 * banner ad placeholder rows, a nested horizontal listing row and an upgrade footer row.
 * populateList copies the media list and may splice ad placeholder items into it. selectedFlags is
 * kept index-for-index in step with that list, so each removal in removeItem and
 * deleteSelectedItems touches both lists. Tapping a row starts playback through the player bar or
 * video player, and tapping the artwork runs a flip animation that toggles selection and reports
 * counts to a DownloadActionListener. Deletion, from the options popup or deleteSelectedItems,
 * removes files according to sourceType, drops ids from the player queue and sends a cache-change
 * broadcast.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.MediaOptionsPopup;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.SubSection;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.dragdrop.ItemTouchViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every view it binds and as the options-popup listener. onClick
 * therefore dispatches on view id, and onOptionClick dispatches on the option's display text.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, MediaOptionsPopup.MediaOptionListener {

    /**
     * Host activity. Several methods cast it to MainActivity, HomeActivity or FragmentActivity, so
     * those paths require a host of those types.
     */
    private Activity activity;
    /**
     * Holds one flag per entry of mediaItems, ad placeholders included, at the same index. A true
     * flag marks the row as selected for bulk deletion.
     */
    private List<Boolean> selectedFlags;
    /**
     * Query text passed to highlightSearchText for each bound title and album line; it is empty by
     * default.
     */
    private String highlightText = "";
    /**
     * Data for the nested listing row; only its first element is ever shown.
     */
    private List<HomeListingData> listingData;
    /**
     * Rows in display order, including any ad placeholder items that populateList inserts.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Selects the storage backend, as the delete paths show: 0 is cached tracks, 3 is cached
     * videos and 7 is device audio indexed by MediaStore. Other values skip deletion.
     */
    private int sourceType = 0;

    /**
     * An ad placeholder item carries this prefix plus a spot number as its title. getItemViewType
     * and the play-list builders use this to tell placeholders from media.
     */
    private String adUnitIdPrefix = "ad_unit_id_";
    /**
     * Shared ad manager that loads banners into ad rows.
     */
    private DfpAdManager adManager;
    private UserPreferences userManager;

    /**
     * Id of the track last seen playing during a bind; it stays -1 until one is seen.
     */
    private long currentPlayingId = -1;
    /**
     * Adapter position that can force the playing-state check in onBindViewHolder even when the
     * service reports no queue index. A value of -1 means none.
     */
    private long selectedPosition = -1;

    /**
     * Player bar used to play, queue and remove tracks; the play, queue and delete paths call it
     * directly.
     */
    private PlayerBarFragment playerBar;
    /**
     * Snapshot of AudioCacheManager.isEnabled, refreshed in the constructor, refreshData,
     * clearSelection and deleteSelectedItems. When true, every row is treated as cached and the
     * row count gains one listing row.
     */
    private boolean isCacheActive = false;

    /**
     * Callbacks that tell the host about selection state.
     */
    public interface DownloadActionListener {
        /**
         * Receives the number of true flags after each toggle; clearSelection passes 0.
         */
        void onSelectedCountChanged(int count);
        /**
         * Sent after deletions that collected at least one id for removal from the player queue.
         */
        void onSelectionCleared();

        /**
         * Sent only for sourceType 3, when the item at index 0 becomes selected.
         */
        void onFirstItemSelected();
    }
    private DownloadActionListener selectionListener;
    /**
     * Ad layouts cached by adapter position, so a rebind reuses the banner already loaded instead
     * of requesting a new one.
     */
    private HashMap<Integer, RelativeLayout> adLayouts = null;


    private ContentListener mediaActionListener; // to be notified of media item actions

    /**
     * activity and sourceType must be set before populateList, which reads both to decide whether
     * to insert ads. selectedFlags must exist before initSelection fills it. The selection
     * listener is still null at this point, so the count notification in initSelection reaches
     * nobody.
     */
    public DownloadsAdapter(Activity activity, List<MediaItem> items, PlayerBarFragment playerBar, int sourceType) {
        this.listingData = new ArrayList<>();
        this.activity = activity;
        this.sourceType = sourceType;
        populateList(items);
        this.adLayouts = new HashMap<>();
        adManager = DfpAdManager.getInstance(activity);
        this.playerBar = playerBar;
        userManager = UserPreferences.getInstance(activity);
        selectedFlags = new ArrayList<>();
        initSelection();
        isCacheActive = AudioCacheManager.isEnabled(activity);
    }

    /**
     * Passed on to the nested listing adapters only when the listing row binds, so set it before
     * that row is bound.
     */
    public void setMediaActionListener(ContentListener listener) {
        mediaActionListener = listener;
    }

    /**
     * Compared against the bound adapter position, not an id, so it goes stale if rows move.
     */
    public void setSelectedPosition(long pos) {
        selectedPosition = pos;
    }

    public void setCurrentPlayingId(long pos) {
        currentPlayingId = pos;
    }

    /**
     * Does not rebind anything; the new text appears only on rows bound afterwards.
     */
    public void setHighlightText(String text) {
        highlightText = text;
    }

    /**
     * Does not re-run populateList, so ad placeholders added or skipped under the old type remain
     * until refreshData.
     */
    public void setSourceType(int type) {
        sourceType = type;
    }

    /**
     * Usually set after construction, so the constructor's initial count is never delivered; the
     * first toggle or clearSelection reports a count.
     */
    public void setSelectionListener(DownloadActionListener listener) {
        this.selectionListener = listener;

     }

    /**
     * Ads are inserted only when offline play is allowed, ads apply to this user, the device is
     * online and the list is not device audio. The loop walks the growing list in steps of 7 and
     * inserts one placeholder per step, so each ad is followed by six media rows. Example with 10
     * items: insert at 0 (size 11), insert at 7 (size 12), then 14 exceeds 12 and the loop stops,
     * giving two ads.
     */
    private void populateList(List<MediaItem> items) {
        if ( AppLogger.canPlayOffline(activity) && AppLogger.shouldShowAdsForNewUsers(activity) && AppUtils2.isOnline() && sourceType!=7) {
            // In the ad branch, an empty or null list leaves mediaItems as it was instead of
            // clearing it.
            if (items != null && items.size() > 0) {
                mediaItems.clear();
                mediaItems.addAll(items);
                // The bound is rechecked against the current size after each insertion. With 20
                // items, placeholders land at 0, 7, 14 and 21 for a final size of 24, and the loop
                // stops at 28.
                for (int i = 0; i <= mediaItems.size(); i = i + 7) {
                    // The first placeholder uses spot 1 and the one at index 7 uses spot 2. Every
                    // later placeholder uses spot 3. onBindViewHolder maps these titles to ad
                    // placements.
                    if (i == 0) {
                        MediaItem mediaItem = new MediaItem(i, adUnitIdPrefix + "1", "no", "no", "no", "no", "no", 0, 0, PageSource.offlinemusic.toString());
                        mediaItems.add(i, mediaItem);
                    } else if (i <= 7) {
                        MediaItem mediaItem = new MediaItem(i, adUnitIdPrefix + "2", "no", "no", "no", "no", "no", 0, 0, PageSource.offlinemusic.toString());
                        mediaItems.add(i, mediaItem);
                    } else {
                        MediaItem mediaItem = new MediaItem(i, adUnitIdPrefix + "3", "no", "no", "no", "no", "no", 0, 0, PageSource.offlinemusic.toString());
                        mediaItems.add(i, mediaItem);
                    }
                }
            }
        } else {
            // No ads in this branch: the list becomes an exact copy of items.
            mediaItems.clear();
            mediaItems.addAll(items);
        }
    }

    /**
     * Video items get a smaller video placeholder and all others the album placeholder. The
     * placeholder also serves as the fallback when no URL is found or any step throws.
     */
    private void loadArtwork(final MediaTileViewHolder holder,final MediaItem item,final  int position) {
        int placeHolderDrawable = R.drawable.background_home_tile_album_default;
        if (item.getMediaType() == MediaType.VIDEO) {
            placeHolderDrawable = R.drawable.background_home_tile_video_default_small;
        }
        try {
            // Clears any background a recycled row may carry before the new image loads.
            holder.mediaImage.setBackground(null);

            // A URL resolved from the item's image resource takes priority. The plain image URL is
            // used only when that resolves to empty.
            String url = AdUnitResolver.resolveImageUrl(item.getImageResource());
            if (TextUtils.isEmpty(url)) {
                url = item.getImageUrl();
            }

            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance(activity).loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onError() {
                    }

                    // A successful load replaces whatever the view showed, so the tick mark is put
                    // back if the row is selected. The check uses the position captured when the
                    // load was requested, not a freshly looked-up index.
                    @Override
                    public void onSuccess() {
                        try {
                            if (selectedFlags != null
                                    && selectedFlags.get(position)) {
                                holder.mediaImage.setImageResource(R.drawable.background_player_queue_album_right_mark);
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }, url, holder.mediaImage, placeHolderDrawable);
            } else {

                holder.mediaImage.setImageResource(placeHolderDrawable);
            }

        } catch (Exception e) {
            holder.mediaImage.setImageResource(placeHolderDrawable);
            AppLogger.reportException(e);
        }
    }

    /**
     * Counts the true entries in selectedFlags and reports the total. The boolean argument does
     * not change what is sent, and nothing is sent when there is no listener.
     */
    private void notifySelectionCount(boolean yes){
        if(selectionListener!=null) {
            int count = 0;
            for (boolean isSelected: selectedFlags
                 ) {
                if(isSelected){
                    count++;
                }
            }
            selectionListener.onSelectedCountChanged(count);

        }

    }



    /**
     * Requires the host to be a MainActivity for its fragment manager. The dialog is shown under
     * the PlaylistDialogFragment tag.
     */
    private void showPlaylistDialog(List<Track> tracks) {



        final FragmentManager fragManager = ((MainActivity) activity)
                .getSupportFragmentManager();

        final PlaylistDialogFragment playlistDialogFragment = PlaylistDialogFragment
                .newInstance(tracks, false, AnalyticsEvent2.PlaylistDetail.toString());
        playlistDialogFragment.show(fragManager, "PlaylistDialogFragment");

    }

    /**
     * An offline user sees the offline dialog and no event is logged. When online, a TapsOnUpgrade
     * event with source page and login state is logged, then the pay screen opens for a result
     * with request code 1001. That result is delivered to the host activity's onActivityResult.
     */
    private void showUpgradeDialog() {
        if(!AppUtils2.isOnline()) {
            AppUtils2.showOfflineDialog(activity);
        }else{

            Boolean isUserLogged = UserPreferences.getInstance(activity).isUserLoggedIn();

            Map<String, String> paramsDialog = new HashMap<String, String>();

            paramsDialog.put(AnalyticsKey.SourcePage.toString(),
                    SourcePage.OfflineMusic.toString());
            paramsDialog.put(AnalyticsKey.LoggedIn.toString(), isUserLogged.toString());


            AnalyticsTracker.logEvent(AnalyticsKey.TapsOnUpgrade.toString(), paramsDialog);
            Intent intent = new Intent(this.activity, IxtaniaPayActivity.class);
            intent.putExtra("Source", "Download Page");
            intent.putExtra("is_trial", true);
            this.activity.startActivityForResult(intent, 1001);
        }

    }

    /**
     * Removes the row from mediaItems and its flag from selectedFlags at the same index, keeping
     * the two lists aligned, then deletes the underlying media. The deletion sits outside the try,
     * so it runs even if the list update throws.
     */
    private void removeItem(final int position, final MediaItem item){
        try {

            mediaItems.remove(position);
            selectedFlags.remove(position);
            // When the last row goes, getItemCount can drop by more than one: with cache off and a
            // source other than 7, the listing and footer rows vanish too. A full refresh is used
            // then instead of a single removal.
            if(mediaItems.size()>0) {
                notifyItemRemoved(position);
            }else{
                notifyDataSetChanged();
            }
            AppLogger.logInfo("onItemMove", "Recycle List Adapter:onItemDismiss :"
                    + position);

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        deleteCachedMedia(position, sourceType,item);
    }


    /**
     * Chooses the deletion path by sourceType; pos is not consulted. For 0 and 7 the item id is
     * collected for queue removal. For 3 no id is collected, so the player queue and the selection
     * listener are left alone for videos.
     */
    private void deleteCachedMedia(int pos, int sourceType, final MediaItem item) {
        ArrayList<Long> removeQueueItemIds = new ArrayList<>();
        if (item != null) {
            if (sourceType == 0) {
                // The file at the cache path is removed directly first, then the cache manager is
                // asked to drop its record. Only the second result decides whether the broadcast
                // goes out.
                String deletePath = AudioCacheManager2.getTrackPath(activity,
                        "" + (item.getId()));
                if (deletePath != null && deletePath.length() > 0) {
                    File deleteFile = new File(deletePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }

                boolean isDeleted = AudioCacheManager2.deleteTrack(activity, ""
                        + (item.getId()));
                AppLogger.logNotice(item.getTitle()+" ::::::delete:::::: "+isDeleted);

                if (isDeleted) {

                    Track cacheTrack = new Track(item.screensource);
                    cacheTrack.details = (MediaTrackDetails) item.tag;
                    // Tells receivers the track cache changed; current_tab 0 identifies the audio
                    // tab.
                    Intent intent = new Intent(
                            "com.ixtania.myplay.activity.intent.action.track_cached");

                    intent.putExtra("is_from_offline", true);
                    intent.putExtra("current_tab",
                            0);
                    AppLogger.logInfo("Update Cache State",
                            " SENDING BROADCAST TRACK_CACHED");
                    activity.sendBroadcast(intent);
                }

                removeQueueItemIds.add(item.getId());
            } else if (sourceType == 3) {

                Track cacheTrack = new Track(item.screensource);
                cacheTrack.details = (MediaTrackDetails) item.tag;

                String deletePath = AudioCacheManager2.getVideoPath(activity,
                        "" + (item.getId()));
                if (deletePath != null && deletePath.length() > 0) {
                    File deleteFile = new File(deletePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();

                    }
                }

                boolean isDeleted = AudioCacheManager2.deleteVideo(activity, ""
                        + (item.getId()));
                AppLogger.logNotice(item.getTitle()+" ::::::delete:::::: "+isDeleted);

                if (isDeleted) {
                    // Videos use their own action, tagged with current_tab 3.
                    Intent intent = new Intent(
                            "com.ixtania.myplay.activity.intent.action.video_track_cached");
                    intent.putExtra("is_from_offline", true);
                    intent.putExtra("current_tab",
                            3);
                    AppLogger.logInfo("Update Cache State",
                            " SENDING BROADCAST VIDEO_TRACK_CACHED");
                    activity.sendBroadcast(intent);
                }

            } else if (sourceType == 7) {
                // Deletes the MediaStore row whose _ID equals this item's id. A non-zero count
                // only adds a log line; the file delete below runs either way.
                String selection = MediaStore.Audio.Media._ID + "=" + item.getId();
                if (activity.getContentResolver()
                        .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                selection, null) != 0) {

                    AppLogger.logNotice(item.getTitle() + " ::::::deleted from db:::::: ");
                }

                // Device audio is deleted from the item's own local path rather than a cache path.
                String deletePath =  item.getLocalPath();
                if (deletePath != null && deletePath.length() > 0) {
                    File deleteFile = new File(deletePath);
                    if (deleteFile.exists()) {
                        boolean deleted = deleteFile.delete();
                         if(deleted) {
                             AppLogger.logNotice(item.getTitle() + " ::::::deleted file:::::: ");
                         }
                    }
                }

                removeQueueItemIds.add(item.getId());
            }

        }
        // Queue removal and the cleared-selection callback happen only when an id was collected,
        // which means sourceType 0 or 7.
        if (removeQueueItemIds.size() > 0) {
            playerBar.removeTracks(removeQueueItemIds);
            if(selectionListener!=null) {
                selectionListener.onSelectionCleared();
            }

        }

    }

    /**
     * Dispatches on the option's display text by comparing it with localized string resources, so
     * the popup's text must match those strings exactly. pos indexes mediaItems and actionPos is
     * only logged. Every branch runs inside one try, so a failure in any action is reported and
     * swallowed.
     */
    @Override
    public void onOptionClick(int actionPos, int pos, String optionName, boolean isPlayable) {
        AppLogger.logInfo("GoOffline", "Pos:" + actionPos + "::: Pos1:" + pos);
        // An empty list has nothing to act on, and pos would be out of range.
        if (mediaItems == null || (mediaItems != null && mediaItems.size() == 0)) return;
        try {


            final MediaItem item = mediaItems.get(pos);

            if (optionName.equals(activity.getString(R.string.general_download))) {
                // Restricted mode blocks download, view details, add to playlist and view album.
                // It does not block add to queue, delete or play next.
                if (userManager.isRestrictedMode()) return;

                String source = item.getScreenSource();
                // Rebuilds the item as a TRACK-type copy with the same id, names, images, album id
                // and screen source. The mp4 branch below passes the original item instead.
                MediaItem mediaItem = new MediaItem(item.getId(), item.getTitle(),
                        item.getAlbumName(), item.getArtistName(), item.getImageUrl(), item.getBigImageUrl(),
                        MediaType.TRACK.toString(), 0,
                        item.getAlbumId(), item.getScreenSource());

                Intent intentAudio = new Intent(activity,
                        DownloadConnectingActivity.class);
                intentAudio.putExtra("extra_media_item", mediaItem);
                activity.startActivity(intentAudio);

                Map<String, String> paramsDialog = new HashMap<String, String>();
                paramsDialog.put(SourcePage.TitleOfTheSong.toString(),
                        item.getTitle());
                paramsDialog.put(SourcePage.SourceSection.toString(),
                        source);
                AnalyticsTracker
                        .logEvent(AnalyticsEvent2.Download.toString(),
                                paramsDialog);

            } else if (optionName.equals(activity.getString(R.string.general_download_mp4))) {
                // Unlike the audio branch, this branch sends the item unchanged, sets
                // FLAG_ACTIVITY_NEW_TASK on the intent and reports SearchResult as the analytics
                // source section.
                if (userManager.isRestrictedMode()) return;
                String source = SourcePage.SearchResult.toString();
                Intent intent = new Intent(activity, DownloadConnectingActivity.class);
                intent.putExtra("extra_media_item", (item));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                Map<String, String> paramsDialog = new HashMap<String, String>();
                paramsDialog.put(SourcePage.TitleOfTheSong.toString(), item.getTitle());
                paramsDialog.put(SourcePage.SourceSection.toString(), source);
                AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), paramsDialog);

            } else if (optionName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {

                addToQueue(item);

            } else if (optionName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
                if (userManager.isRestrictedMode()) return;
                openDetails(item, false);

            } else if (optionName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_delete))) {
                // Deleting device audio removes the user's file, so it asks for confirmation
                // first; cached media is removed at once. pos and item are captured now, so the
                // dialog deletes at the index seen when the option was chosen.
                if(sourceType==7){

                    try {
                        if (activity != null && !activity.isFinishing()) {
                            CustomAlertDialog mRadioAlertDialog = new CustomAlertDialog(activity);
                            mRadioAlertDialog.setMessage(AppUtils2.getMultilingualText(activity,activity
                                    .getString(R.string.delete_local_song_single)));
                            mRadioAlertDialog.setPositiveButton( AppUtils2.getMultilingualText(activity,activity.getString(R.string.exit_dialog_text_yes)),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            removeItem(pos,item);
                                        }
                                    });
                            mRadioAlertDialog.setNegativeButton(AppUtils2.getMultilingualButtonText(activity,activity.getString(R.string.exit_dialog_text_no)),
                                    null);

                            mRadioAlertDialog.show();
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }

                }else {
                    removeItem(pos,item);
                }


            } else if (optionName.equals(activity.getString(R.string.music_detial_3dot_for_playnext))) {

                // Only music tracks and podcasts can be queued to play next; any other item is
                // ignored without feedback.
                if (item.getMediaContentType() == MediaContentType.MUSIC
                        && (item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST)) {

                    Track track = null;

                    track = new Track(item.getId(), item.getTitle(), item.getAlbumName(),
                            item.getArtistName(), item.getImageUrl(), item.getBigImageUrl(), item.getImages(),
                            item.getAlbumId(), item.getScreenSource());
                    track.setContentTypeId(item.getContentTypeId());


                    // Local songs also carry their file path and queue type 3, as in every other
                    // track builder in this adapter.
                    if(sourceType==7) {
                        track.setLocalPath(item.getLocalPath());
                        track.setQueueType(3);
                    }
                    List<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);
                    ((MainActivity) activity).playerBarFragment.playNext(tracks, SubSection.OfflineMusic.toString());
                }

            } else if (optionName.equals(activity.getString(R.string.more_menu_add_to_playlist))) {
                if (userManager.isRestrictedMode()) return;
                addToPlaylist(item);
            } else if (optionName.equals(activity.getString(R.string.music_detial_3dot_for_viewalbum))) {
                if (userManager.isRestrictedMode()) return;
                // Items whose content type id is "110" open their own details through
                // HomeActivity, and only when that instance exists. Any other item opens an album
                // stub built from the album id alone and tagged as music.
                if (item.getContentTypeId().equalsIgnoreCase("110")) {
                    if (HomeActivity.instance != null) {
                        HomeActivity.instance.openMediaDetails(item, false);
                    }
                } else {
                    MediaItem mediaItem = new MediaItem(item.getAlbumId(), "", "", "", "", "",
                            MediaType.ALBUM.toString(), 0, 0, item.getScreenSource());
                    mediaItem.setMediaContentType(MediaContentType.MUSIC);
                    openAlbum(mediaItem, false);
                }
            }

        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Only MUSIC items are queued; others do nothing. Local songs get their path and queue type 3
     * and log a LocalSongsAddedToQueue event; cached items log nothing here.
     */
    public void addToQueue(MediaItem mediaItem) {
        try {
            Track track = null;
            if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {

                track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(),
                        mediaItem.getImageUrl(), mediaItem.getBigImageUrl(),
                        mediaItem.getImages(), mediaItem.getAlbumId(),
                        mediaItem.getScreenSource());
                track.setTrackInfo(mediaItem.getTrackInfo());
                if(sourceType==7){
                    track.setLocalPath(mediaItem.getLocalPath());
                    track.setQueueType(3);
                }
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                playerBar.addToQueue(tracks, null, SubSection.OfflineMusic.toString());
                if(sourceType==7) {

                    String source = SubSection.OfflineMusic.toString();
                    Map<String, String> paramsDialog = new HashMap<String, String>();
                    paramsDialog.put(SourcePage.Title.toString(),
                            mediaItem.getTitle());
                    paramsDialog.put(SourcePage.SourceSection.toString(),
                            source);

                    AnalyticsTracker
                            .logEvent(SourcePage.LocalSongsAddedToQueue.toString(), paramsDialog);
                }

            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Requires the host to be a HomeActivity. The container is made visible before the fragment is
     * added into it, and the transaction is pushed on the back stack under "Offline" so back
     * returns to this list. commitAllowingStateLoss avoids an exception when the host state is
     * already saved, but the transaction can be lost if the activity is recreated.
     */
    public void openAlbum(MediaItem item, boolean fromMiniPlayer) {
        if (activity == null)
            return;
        activity.findViewById(R.id.home_browse_by_fragmant_container)
                .setVisibility(View.VISIBLE);
        ((HomeActivity) activity).prepareForDetailScreen();

        FragmentManager fragmentManager = ((FragmentActivity) activity)
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = new FragmentCallbacks();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "EXTRA_MEDIA_ITEM", item);
        bundle.putString("flurry_source_section",
                SubSection.OfflineMusic.toString());

        fragment.setArguments(bundle);
        fragmentTransaction.setCustomAnimations(R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit, R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);

        fragmentTransaction.add(R.id.home_browse_by_fragmant_container,
                fragment, "Offline");
        fragmentTransaction.addToBackStack("Offline");
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Runs the same transaction as openAlbum, passing the item as EXTRA_MEDIA_ITEM. The two
     * methods differ only in which item callers hand in.
     */
    public void openDetails(MediaItem item, boolean fromMiniPlayer) {
        if (activity == null)
            return;
        activity.findViewById(R.id.home_browse_by_fragmant_container)
                .setVisibility(View.VISIBLE);
        ((HomeActivity) activity).prepareForDetailScreen();

        FragmentManager fragmentManager = ((FragmentActivity) activity)
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = new FragmentCallbacks();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "EXTRA_MEDIA_ITEM", item);
        bundle.putString("flurry_source_section",
                SubSection.OfflineMusic.toString());
        fragment.setArguments(bundle);
        fragmentTransaction.setCustomAnimations(R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit, R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);

        fragmentTransaction.add(R.id.home_browse_by_fragmant_container,
                fragment, "Offline");
        fragmentTransaction.addToBackStack("Offline");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Wraps the item in a single Track carrying its track info and content type id, then opens the
     * playlist picker. Failures are logged at debug level instead of being reported.
     */
    public void addToPlaylist(MediaItem item) {
        try {

            Track track = null;
            track = new Track(item.getId(), item.getTitle(), item.getAlbumName(),
                    item.getArtistName(), item.getImageUrl(), item.getBigImageUrl(), item.getImages(),
                    item.getAlbumId(), item.getScreenSource());
            track.setTrackInfo(item.getTrackInfo());
            track.setContentTypeId(item.getContentTypeId());

            List<Track> tracks = new ArrayList<Track>();
            tracks.add(track);
            showPlaylistDialog(tracks);
        } catch (Exception e) {
            AppLogger.logDebug(DownloadsAdapter.class.getName() + ":" + 1316, e.toString());
        }
    }

    /**
     * Copies the list, so later changes by the caller do not alter what is shown. getMediaCount
     * returns the media row count, which getItemViewType maps to the listing row, so only that row
     * is rebound. With an empty media list this is position 0.
     */
    public void setListingData(List<HomeListingData> listingData) {
        this.listingData = new ArrayList<HomeListingData>(listingData);
        int pos = getMediaCount(3);
        if (pos != -1)
            notifyItemChanged(pos);
        else
            notifyDataSetChanged();
    }


    /**
     * Finds the item's current index by equals. position is returned only when mediaItems is null.
     * An item that is no longer in the list yields -1.
     */
    private int indexOfItem(MediaItem item,int position){

        if(mediaItems !=null){
            return mediaItems.indexOf(item);
        }
        return position;
    }


    /**
     * Ignores its argument and returns the size of mediaItems, or 0 when the list is empty or
     * null.
     */
    private int getMediaCount(int pos) {

        if (mediaItems != null && mediaItems.size() > 0) {
            return mediaItems.size();
        }
        return 0;
    }


    /**
     * Device audio shows media rows only. With the cache enabled, one listing row follows the
     * media rows. Otherwise a non-empty list gets two extra rows, the listing row then the upgrade
     * footer, and an empty list shows nothing. Example: 5 items with cache off and sourceType 0
     * gives 7 rows.
     */
    @Override
    public int getItemCount() {
        if (sourceType == 7) {
            return mediaItems.size();
        }
        else if(isCacheActive){
            return mediaItems.size()+1;
        }

        if (mediaItems != null && mediaItems.size() > 0) {
            return mediaItems.size()+2;
        }

            return 0;
    }

    /**
     * Positions inside mediaItems return 2 for ad placeholders and 0 for media. The position right
     * after them returns 3, the listing row, and anything beyond returns 1, which
     * onCreateViewHolder's default turns into the footer. Example with 5 items: positions 0 to 4
     * are media, 5 is the listing row and 6 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mediaItems.size() > position) {
            if (mediaItems.get(position).getTitle().startsWith(adUnitIdPrefix)) {
                return 2;
            }
            return 0;
        } else if(mediaItems.size()==position) {
            return 3;

        }
        return 1;

    }

    /**
     * The count includes ad placeholders, since they live in mediaItems.
     */
    public int getMediaItemCount() {
        if (mediaItems == null) {
            return 0;
        }
        return mediaItems.size();
    }


    /**
     * Picks the binding by holder class: media row, ad row, listing row, and the upgrade footer
     * for any other holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderItem, final int pos) {

        if (holderItem instanceof MediaTileViewHolder) {
            final MediaTileViewHolder holder  = (MediaTileViewHolder) holderItem;
            long startTime = System.currentTimeMillis();

            holder.mediaImage.setVisibility(View.VISIBLE);

            // Resets the background and play button state a recycled holder may carry from another
            // row before anything else is set.
            holder.rootLayout.setBackgroundColor(activity.getResources().getColor(
                    R.color.application_background_grey));


            holder.playButton.setSelected(false);

            final MediaItem item =mediaItems.get(pos);

            // The holder, item and position are stored on the root view. onClick and the flip
            // animation can then recover them from the clicked view alone.
            holder.rootLayout.setTag(R.id.view_tag_view_holder,holder);
            holder.rootLayout.setTag(R.id.view_tag_object,item);
            holder.rootLayout.setTag(R.id.view_tag_position,pos);

            holder.rootLayout.setOnClickListener(this);
            try {
                if (item != null && item.getTitle() != null)
                    holder.topTextView.setText(item.getTitle());
                AppUtils2.highlightSearchText(holder.topTextView, highlightText, activity);
            } catch (Exception e1) {
                AppLogger.reportException(e1);
            }

            holder.typeAndNameText.setText(item.getAlbumName());
            AppUtils2.highlightSearchText(holder.typeAndNameText, highlightText, activity);

            // Marks device audio tracks as local on the shared item object, so the flag persists
            // beyond this bind.
            if (item.getMediaType() == MediaType.TRACK) {
                holder.typeAndNameText.setText(item.getAlbumName());
                AppUtils2.highlightSearchText(holder.typeAndNameText, highlightText, activity);
                if(sourceType==7)
                item.setLocalMedia(true);
            }

            // A selected row shows the tick instead of artwork. Otherwise device audio reads
            // artwork from its local path and other sources load it by URL.
            if (selectedFlags != null && selectedFlags.size() > pos
                    && selectedFlags.get(pos)) {
                holder.mediaImage.setImageResource(R.drawable.background_player_queue_album_right_mark);
            } else if(sourceType== 7) {
                AppUtils2.loadLocalArtwork(item.getLocalPath(), holder.mediaImage);
            }else {
                loadArtwork(holder, item,pos);
            }
            // The download sources (0, 3 and 7) always show the more button. Any other source type
            // hides it in restricted mode.
            if(sourceType== 7 || sourceType== 0 || sourceType== 3){
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.moreButton.setOnClickListener(this);
            }else {
                if(userManager.isRestrictedMode()){
                holder.moreButton.setVisibility(View.GONE);
                holder.moreButton.setOnClickListener(null);
            }else {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.moreButton.setOnClickListener(this);
            }
            }
            holder.mediaImage.setTag(R.id.view_tag_position,pos);
            holder.mediaImage.setOnClickListener(this);



            // Playback state is read from the static service reference. When that reference is
            // null, no row shows a playing indicator.
            PlayerService ps = MusicService.playerService;

            int pcpos = -1;
            if (ps != null) {
                pcpos = ps.getCurrentQueueIndex();
            }
            holder.playButton.setVisibility(View.GONE);
            // The playing check runs when the service has a queue index or when this row is the
            // selected position. Only the row whose id matches the current track gets an
            // indicator: an animated equalizer while PLAYING, nothing while INTIALIZED, and a
            // pause image in any other state.
            if (ps != null && (pcpos != -1 || (selectedPosition != -1 && selectedPosition == pos)))  {

                Track currentTrack = ps.getCurrentTrack();
                if(currentTrack != null){
                    AppLogger.logInfo("ID", "Track Id: Current Playing: "
                            + currentTrack.getId());
                    // As a side effect of binding, currentPlayingId follows the service's current
                    // track; getCurrentPlayingId returns this value.
                    currentPlayingId = currentTrack.getId();
                }

                if (currentTrack != null && currentTrack.getId() == item.getId()) {
                    try {
                        if (selectedFlags != null && selectedFlags.size() > pos
                                && selectedFlags.get(pos)) {
                            holder.rootLayout.setBackgroundColor(activity
                                    .getResources()
                                    .getColor(
                                            R.color.player_queue_selected_background));
                        } else {
                            holder.rootLayout.setBackgroundColor(activity
                                    .getResources().getColor(
                                            R.color.transparent));
                        }
                    } catch (Exception e1) {
                        AppLogger.reportException(e1);
                    }

                    if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {

                        holder.loadingIndicator.setVisibility(View.GONE);
                        // The equalizer is a frame animation, so it must be started explicitly
                        // after it is set on the button.
                        AnimationDrawable frameAnimation = (AnimationDrawable) ContextCompat
                                .getDrawable(activity,
                                        R.drawable.ic_equalizer_white_36dp);

                        holder.playButton.setImageDrawable(frameAnimation);
                        frameAnimation.start();
                        holder.playButton.setSelected(true);
                        holder.playButton.setVisibility(View.VISIBLE);
                    } else if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                        holder.loadingIndicator.setVisibility(View.GONE);
                        holder.playButton.setImageDrawable(null);
                        holder.playButton.setVisibility(View.GONE);
                    } else {
                        holder.loadingIndicator.setVisibility(View.GONE);
                        holder.playButton
                                .setImageResource(R.drawable.ic_equalizer_pause);
                        holder.playButton.setVisibility(View.VISIBLE);
                    }
                } else {

                    holder.loadingIndicator.setVisibility(View.GONE);


                    try {
                        if (selectedFlags != null && selectedFlags.size() > pos
                                && selectedFlags.get(pos)) {
                            holder.rootLayout.setBackgroundColor(activity
                                    .getResources()
                                    .getColor(
                                            R.color.player_queue_selected_background));
                        } else {
                            holder.rootLayout.setBackgroundColor(activity
                                    .getResources().getColor(
                                            R.color.transparent));
                        }
                    } catch (Exception e1) {
                        AppLogger.reportException(e1);
                    }

                    holder.playButton.setImageDrawable(null);
                    holder.playButton.setVisibility(View.GONE);
                }
            } else {
                holder.loadingIndicator.setVisibility(View.GONE);

                try {
                    if (selectedFlags != null && selectedFlags.size() > pos
                            && selectedFlags.get(pos)) {
                        holder.rootLayout.setBackgroundColor(activity
                                .getResources()
                                .getColor(
                                        R.color.player_queue_selected_background));
                    } else {
                        holder.rootLayout.setBackgroundColor(activity
                                .getResources().getColor(
                                        R.color.transparent));
                    }
                } catch (Exception e1) {
                    AppLogger.reportException(e1);
                }
                holder.playButton.setImageDrawable(null);
                holder.playButton.setVisibility(View.GONE);
            }

            // Device audio rows are never disabled and show no cache progress.
            if(sourceType==7) {
                holder.cacheStateProgress.setVisibility(View.GONE);
                holder.rootLayout.setEnabled(true);
                holder.disableView.setVisibility(View.GONE);
            }else{

                // With the cache enabled every row counts as cached. Otherwise the item's own
                // state is used, falling back to NOT_CACHED for video and to a lookup by id for
                // other types.
                CacheState cacheState = null;
                if(isCacheActive){
                    cacheState = CacheState.CACHED;
                }else {
                    cacheState = item.getCacheState();
                }
                if (cacheState == null) {
                    if ((item .getMediaType()) == MediaType.VIDEO){
                        cacheState = CacheState.NOT_CACHED;
                    }else{
                        cacheState = CacheManager
                                .getTrackCacheState(""
                                        + item.getId());
                    }

                }
                holder.cacheStateProgress.showProgressOnly(true);
                holder.cacheStateProgress.setCacheState(cacheState);

                // Rows that are not cached or failed to cache are disabled and covered by an
                // overlay. A tap on the overlay shows the upgrade prompt in onClick.
                if (!isCacheActive && (cacheState == CacheState.NOT_CACHED || cacheState == CacheState.FAILED)) {
                    holder.rootLayout.setEnabled(false);
                    holder.disableView.setVisibility(View.VISIBLE);
                    holder.disableView.setOnClickListener(this);


                } else {
                    holder.rootLayout.setEnabled(true);
                    holder.disableView.setVisibility(View.GONE);
                }




            }




            AppLogger.logNotice(
                    "notify getView ::::::::::::::::::::::::::: "
                            + pos + " :::: "
                            + (System.currentTimeMillis() - startTime));
        } else if(holderItem instanceof AdViewHolder){
            // Placeholder titles end in 1, 2 or 3 and select one of three ad placements. A layout
            // is created and a banner requested only the first time a position is bound.
            final MediaItem item =mediaItems.get(pos);
            AdViewHolder adViewHolder = (AdViewHolder) holderItem;
            adViewHolder.adContainer.setVisibility(View.VISIBLE);

            RelativeLayout layout= null;
            if (adLayouts.containsKey(pos)) {
                layout = adLayouts.get(pos);
            }
            if (layout == null) {
                layout = new RelativeLayout(activity);
                if(!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitIdPrefix+"1")) {
                    adManager.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot1);
                } else if(!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitIdPrefix+"2")) {
                    adManager.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot2);
                } else if(!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitIdPrefix+"3")) {
                    adManager.loadBanner(activity, layout, AdPlacement.My_Playlist_Spot3);
                }
                adLayouts.put(pos, layout);
            }
            // A cached layout may still be attached to a holder that was recycled earlier. A view
            // can have only one parent, so the layout is detached before being added here.
            if (layout.getParent() != null) {
                ((RelativeLayout)layout.getParent()).removeView(layout);
            }
            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(layout);
        }else if(holderItem instanceof ListingViewHolder){

            ListingViewHolder holder = (ListingViewHolder) holderItem;
            // Hides the continue-listening section when there is no listing data. Otherwise only
            // the first entry is shown.
            if (AppUtils2.isListEmpty(listingData)) {
                holder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
            } else {
                HomeListingData homeListingData = listingData.get(0);
                holder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                holder.setTitle(homeListingData.getTitle());
                RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView moreText = (TextView) holder.itemView.findViewById(R.id.text_more);
                // The more link ends up hidden in both branches; the else branch only adds a log
                // of the content size.
                if (homeListingData.isMoreHidden()) {
                    moreText.setVisibility(View.GONE);
                } else {
                    List mediaItems = homeListingData.getItems();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + homeListingData.getTitle() + " :: Content Size:" + mediaItems.size());
                    moreText.setVisibility(View.GONE);
                }

                // A new horizontal layout manager is set on each bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                // Video downloads use HomeListingAdapter6 with download shown and play hidden, and
                // other sources use HomeListingAdapter4 with caching enabled. An adapter already
                // stored on the holder is updated in place; otherwise a new one is created and
                // attached.
                if(sourceType== 3){
                    if(holder.nestedAdapter!=null && holder.nestedAdapter instanceof HomeListingAdapter4){
                        HomeListingAdapter6 adapter = (HomeListingAdapter6) holder.nestedAdapter;
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        adapter.setListener(mediaActionListener);
                        adapter.setListingData(homeListingData);
                    }else {
                        HomeListingAdapter6 adapter = new HomeListingAdapter6(activity, homeListingData);
                        adapter.setShowDownload(true);
                        adapter.setShowPlayButton(false);
                        adapter.setListener(mediaActionListener);
                        recyclerView.setAdapter(adapter);
                    }
                }else {

                    if(holder.nestedAdapter!=null && holder.nestedAdapter instanceof HomeListingAdapter4){
                        HomeListingAdapter4 adapter = (HomeListingAdapter4) holder.nestedAdapter;
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        adapter.setItemListener(mediaActionListener);
                        adapter.setListData(homeListingData);
                    }else {
                        HomeListingAdapter4 adapter = new HomeListingAdapter4(activity, homeListingData);
                        adapter.setCacheEnabled(true);
                        adapter.setItemListener(mediaActionListener);
                        recyclerView.setAdapter(adapter);
                    }
                }
                // Attaches scroll tracking labelled with the listing title.
                ListingHelper.attachScrollTracker(activity, recyclerView, homeListingData.getTitle());
            }
        }else{
            // Any remaining holder is the footer. Its pro button leads to showUpgradeDialog
            // through onClick.
            GoProViewHolder goVH = (GoProViewHolder) holderItem ;
            View proView = goVH.goProView.findViewById(R.id.btn_pro);
            proView.setOnClickListener(this);
        }
    }



    /**
     * Hides the soft keyboard on every tap first. The branches read the tags set in
     * onBindViewHolder, so they depend on the bound layout's view hierarchy.
     */
    @Override
    public void onClick(View v) {
        AppUtils2.hideSoftKeyboard(activity);
        switch (v.getId()) {

            case R.id.player_queue_media_image:
                // The listener starts the flip in its own constructor; the selection changes when
                // the first half ends.
                new SelectAnimationListener((ImageView) v);
                break;
            case R.id.player_queue_line_button_more:

            {
                // The more button sits three levels below the row root, which holds the position
                // and item tags.
                RelativeLayout rootLayout = (RelativeLayout)v.getParent().getParent().getParent();
                int posItem = (int) rootLayout.getTag(R.id.view_tag_position);
                final MediaItem item = (MediaItem) rootLayout.getTag(R.id.view_tag_object);

                    // The tagged position can be stale after removals, so the item's current index
                    // is looked up.
                    posItem = indexOfItem(item,posItem);
                MediaOptionsPopup mediaOptionsPopup ;
                    // The first boolean is true for cached audio and device audio; the second is
                    // true only for device audio.
                    mediaOptionsPopup = new MediaOptionsPopup(activity,this,sourceType == 0 || sourceType == 7,sourceType == 7,posItem,true,item);
                mediaOptionsPopup.showDialog(v);
                // The button stays disabled while the popup is open, so repeated taps cannot stack
                // popups; the dismiss callback enables it again.
                v.setEnabled(false);
                mediaOptionsPopup.setDismissCallback(new MediaOptionsPopup.MediaDismissCallback() {
                    @Override
                    public void onDismiss() {
                        v.setEnabled(true);

                    }
                });

            }
            break;


            case R.id.relativelayout_player_queue_line: {

                RelativeLayout rootLayout = (RelativeLayout) v;
                MediaTileViewHolder holder = (MediaTileViewHolder) rootLayout.getTag(R.id.view_tag_view_holder);
                int posItem = (int) rootLayout.getTag(R.id.view_tag_position);
                MediaItem playedItem = (MediaItem) rootLayout.getTag(R.id.view_tag_object);
                posItem = indexOfItem(playedItem,posItem);
                // The analytics position is one-based, so the row at index 0 is reported as 1.
                CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(),
                        String.valueOf(playedItem.getId()),
                        AppUtils2.getAnalyticsContentType(playedItem),
                        posItem + 1);
                // Videos are played as a list without ad placeholders, so the index is recomputed
                // within that filtered list. Example: with ads at 0 and 7, a tap on the item at 8
                // gives index 6.
                if (playedItem.getMediaType() == MediaType.VIDEO) {

                    ArrayList<MediaItem> moviesList = new ArrayList<MediaItem>();
                    for (int i = 0; i < mediaItems.size(); i++) {

                        MediaItem item = mediaItems.get(i);
                        if (!item.getTitle().startsWith(adUnitIdPrefix)) {
                            if (playedItem.getId() == item.getId()) {
                                posItem = moviesList.size();
                            }
                            moviesList.add(item);
                        }
                    }

                    if (HomeActivity.instance != null) {
                        HomeActivity.instance.playVideoList(moviesList,posItem);
                    }
                } else {

                    // Other media go to handlePlayClick with doPlay true, which also debounces
                    // rapid taps.
                    handlePlayClick(posItem, holder, true);



                }
            }
            break;


            // Tapping the overlay on a disabled row explains why it can't play; nothing happens
            // once the cache is enabled.
            case R.id.view_disable:
                if (AudioCacheManager.isEnabled(activity)) {
                    return;
                }

                try {
                    if (activity != null && !activity.isFinishing()) {
                        CustomAlertDialog mRadioAlertDialog = new CustomAlertDialog(activity);
                        // Picks the message in order: expired trial first, then a video-specific
                        // text for sourceType 3, else the general free-user text. The upgrade
                        // button leads to showUpgradeDialog.
                        if (!AudioCacheManager.isEnabled(activity) && userManager.isTrialExpired()) {
                            mRadioAlertDialog.setMessage(AppUtils2.getMultilingualText(activity,activity
                                    .getString(R.string.message_offline_trial_period_expired)));
                        } else if(sourceType== 3) {
                            mRadioAlertDialog.setMessage(AppUtils2.getMultilingualText(activity,activity
                                    .getResources().getString(
                                            R.string.message_offline_free_user_video)));
                        }else {
                            mRadioAlertDialog.setMessage(AppUtils2.getMultilingualText(activity,activity
                                    .getResources().getString(
                                            R.string.message_offline_free_user)));
                        }
                        mRadioAlertDialog.setPositiveButton( AppUtils2.getMultilingualText(activity,activity.getString(R.string.global_menu_button_upgrade_to_pro)),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showUpgradeDialog();
                                    }
                                });
                        mRadioAlertDialog.setNegativeButton(AppUtils2.getMultilingualText(activity,activity.getString(R.string.cancel_button_text)),
                                null);

                        mRadioAlertDialog.show();
                    }
                } catch (
                        Exception e)

                {
                    AppLogger.reportException(e);
                }

                break;

            case R.id.btn_pro: {
                showUpgradeDialog();

            }
            break;
            default:
                break;
        }


    }

    /**
     * position is a mediaItems index on entry; for tracks it is remapped to the index among non-ad
     * items before being handed to the player. With doPlay the built list replaces the queue
     * starting at that track; without it the list is appended to the queue. Any exception is
     * reported and the tap then has no effect.
     */
    private void handlePlayClick(int position,MediaTileViewHolder holder,boolean doPlay){
        // The debounce applies only to doPlay calls; isMultiTouch holds the 800 ms rule.
        if (doPlay && isMultiTouch()) {
            return;
        }
        try {
                MediaItem mediaItem = mediaItems.get(position);
                AppLogger.logNotice(
                        "handlePlayClick :::::::: " + position
                                + " :::::: " + mediaItem.getMediaType()
                );


                // Videos ignore doPlay. If an unrestricted user already has the video player open,
                // the item plays there with the unfiltered list and index. Otherwise a video
                // activity is started with the item and its position.
                if (mediaItem.getMediaType() == MediaType.VIDEO) {
                    if (!userManager.isRestrictedMode()) {
                        MainActivity homeActivity = HomeActivity.instance;
                        if (homeActivity != null && homeActivity.isVideoPlayerOpen()) {
                            HomeActivity.instance.playVideoInPlayer(mediaItems, position);
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    if (mediaItems != null) {
                        intent.putExtra("extra_media_pos_video", position);
                    }
                    // Both source extras carry the offline video page source.
                    String videoSource = PageSource.offlinevideo.toString();
                    intent.putExtra("ixtania_source_section", videoSource);
                    intent.putExtra("flurry_source_section", videoSource);
                    intent.putExtra("extra_media_item_video", mediaItem);
                    PlayerService.startVideoActivity(activity, intent);
                } else if (doPlay) {
                    if (mediaItem.getMediaType() == MediaType.TRACK
                            || mediaItem.getMediaType() == MediaType.PODCAST) {
                        String Source = SubSection.OfflineMusic
                                .toString();
                        List<Track> tracks = new ArrayList<Track>();
                        // Builds one Track per non-ad row, carrying track info, content type id
                        // and extra data. For device audio the local path and queue type 3 are set
                        // after the add, which still reaches the queued object because the list
                        // holds the same reference.
                        for (int i = 0; i < mediaItems.size(); i++) {

                            MediaItem item = mediaItems.get(i);
                            if (!item.getTitle().startsWith(adUnitIdPrefix)) {
                                if (mediaItem.getId() == item
                                        .getId()) {
                                    position = tracks
                                            .size();
                                }

                                Track track = new Track(item.getId(),
                                        item.getTitle(), item.getAlbumName(), item
                                        .getArtistName(), item.getImageUrl(),
                                        item.getBigImageUrl(), item.getImages(), item
                                        .getAlbumId(), (item
                                        .getScreenSource()));
                                track.setTrackInfo(item.getTrackInfo());
                                track.setContentTypeId(item.getContentTypeId());
                                track.setExtraData(item.getExtraData());
                                tracks.add(track);

                                if(sourceType== 7) {
                                    track.setLocalPath(item.getLocalPath());
                                    track.setQueueType(3);
                                }
                            }


                        }

                        playerBar.playNowAt(tracks, null, Source, position);

                        // Only device audio playback logs a LocalSongSelectedForPlay event.
                        if(sourceType== 7){
                            Source = SubSection.OfflineMusic.toString();
                            Map<String, String> paramsDialog = new HashMap<String, String>();
                            paramsDialog.put(SourcePage.Title.toString(),
                                    mediaItem.getTitle());
                            paramsDialog.put(SourcePage.SourceSection.toString(),
                                    Source);

                            AnalyticsTracker
                                    .logEvent(SourcePage.LocalSongSelectedForPlay.toString(), paramsDialog);
                        }

                    }

                } else {
                    if (mediaItem.getMediaType() == MediaType.TRACK
                            || mediaItem.getMediaType() == MediaType.PODCAST) {
                        String Source = SubSection.OfflineMusic
                                .toString();
                        List<Track> tracks = new ArrayList<Track>();
                        for (int i = 0; i < mediaItems.size(); i++) {

                            MediaItem item = mediaItems.get(i);
                            if (!item.getTitle().startsWith(adUnitIdPrefix)) {

                                Track track = new Track(item.getId(),
                                        item.getTitle(), item.getAlbumName(), item
                                        .getArtistName(), item.getImageUrl(),
                                        item.getBigImageUrl(), item.getImages(), item
                                        .getAlbumId(), (item
                                        .getScreenSource()));
                                track.setTrackInfo(item.getTrackInfo());
                                track.setContentTypeId(item.getContentTypeId());
                                track.setExtraData(item.getExtraData());
                                tracks.add(track);

                                if(sourceType== 7) {
                                    track.setLocalPath(item.getLocalPath());
                                    track.setQueueType(3);
                                }
                            }


                        }

                        playerBar.addToQueue(tracks, null, Source);

                        if(sourceType== 7){
                            Source = SubSection.OfflineMusic.toString();
                            Map<String, String> paramsDialog = new HashMap<String, String>();
                            paramsDialog.put(SourcePage.Title.toString(),
                                    mediaItem.getTitle());
                            paramsDialog.put(SourcePage.SourceSection.toString(),
                                    Source);

                            AnalyticsTracker
                                    .logEvent(SourcePage.LocalSongsAddedToQueue.toString(), paramsDialog);
                        }
                    }

                }



        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * View types follow getItemViewType: 0 is a media row, 2 an ad row, 3 the listing row and any
     * other value the upgrade footer. The ad and listing rows are inflated without a parent, so
     * the listing row is given explicit full-width layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_downloads, parent, false);
                MediaTileViewHolder mediaTileViewHolder = new MediaTileViewHolder(view0);
                return mediaTileViewHolder;

            case 2:
                View view2 = LayoutInflater.from(activity)
                        .inflate(R.layout.include_common_ads, null);
                AdViewHolder adHolder = new AdViewHolder(view2);
                return adHolder;

            case 3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_home_content_listing, null);
                ListingViewHolder listingViewHolder = new ListingViewHolder(view3);
                view3.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return listingViewHolder;
            default:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_footer_go_pro, parent, false);
                GoProViewHolder goProViewHolder = new GoProViewHolder(view4);

                return goProViewHolder;
        }

    }


    /**
     * Walks selectedFlags in index order and deletes each selected item's media by sourceType. It
     * then removes that row and its flag and steps i back, so the next entry, which shifts into
     * this index, is not skipped. Example: with flags [T,T,F], i=0 removes the first row, i goes
     * to -1 and then 0, the second row now at 0 is removed too, leaving [F].
     */
    public void deleteSelectedItems(){

        boolean hasFileDeleted = false;
        ArrayList<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i)) {

                MediaItem item = mediaItems.get(i);
                if(item!=null){
                    // For device audio, a failure clears the flag and skips the removal below. The
                    // row then stays in the list and its id is not queued for removal.
                    if(sourceType==7){
                        try {
                            // The selection string is built from the numeric id and matches a
                            // single MediaStore row.
                            String selection = MediaStore.Audio.Media._ID + "=" + item.getId();
                            if (activity.getContentResolver()
                                    .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                            selection, null) != 0) {

                                AppLogger.logNotice(item.getTitle() + " ::::::deleted from db:::::: ");
                            }

                            String deletePath = item.getLocalPath();
                            if (deletePath != null && deletePath.length() > 0) {
                                File deleteFile = new File(deletePath);
                                if (deleteFile.exists()) {
                                    boolean deleted = deleteFile.delete();
                                    if (deleted) {
                                        if (!hasFileDeleted) {
                                            hasFileDeleted = true;
                                        }
                                        AppLogger.logNotice(item.getTitle() + " ::::::deleted file:::::: ");
                                    }
                                }
                            }
                            ids.add(item.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            selectedFlags.set(i, false);
                            continue;
                        }
                    }else {
                        // Cached sources delete the file first, then the cache record.
                        // hasFileDeleted follows the cache manager's result, not the file delete.
                        if(sourceType==0){
                            String deletePath = AudioCacheManager2.getTrackPath(activity,
                                    "" + (item.getId()));
                            if (deletePath != null && deletePath.length() > 0) {
                                File deleteFile = new File(deletePath);
                                if (deleteFile.exists()) {
                                    deleteFile.delete();
                                }
                            }

                            boolean isDeleted = AudioCacheManager2.deleteTrack(activity, ""
                                    + (item.getId()));
                            AppLogger.logNotice(item.getTitle() + " ::::::delete:::::: " + isDeleted);

                             if (isDeleted) {
                                    if (!hasFileDeleted) {
                                        hasFileDeleted = true;
                                    }
                                }

                            ids.add(item.getId());
                        } else if(sourceType== 3){

                            String deletePath = AudioCacheManager2.getVideoPath(activity,
                                    "" + (item.getId()));
                            if (deletePath != null && deletePath.length() > 0) {
                                File deleteFile = new File(deletePath);
                                if (deleteFile.exists()) {
                                    deleteFile.delete();
                                }
                            }

                            boolean isDeleted = AudioCacheManager2.deleteVideo(activity, ""
                                    + (item.getId()));
                            AppLogger.logNotice(item.getTitle() + " ::::::delete:::::: " + isDeleted);

                            if (isDeleted) {
                                if (!hasFileDeleted) {
                                    hasFileDeleted = true;
                                }
                            }
                            ids.add(item.getId());
                        }
                    }

                }
                // Rows are removed whenever their flag was set, even if the item was null or
                // sourceType matched no branch.
                mediaItems.remove(i);
                selectedFlags.remove(i);
                i--;
            }
        }
        // The cache flag is refreshed before the full rebind, since the row count and the disabled
        // state both depend on it.
        isCacheActive = AudioCacheManager.isEnabled(activity);
        notifyDataSetChanged();
        // The player queue is updated only if at least one id was collected.
        if(ids.size()>0){
            playerBar.removeTracks(ids);
            if(selectionListener!=null) {
                selectionListener.onSelectionCleared();
            }
        }

        // Sends one broadcast for the whole batch, and only if some deletion reported success.
        // Device audio uses the track action with current_tab 7.
        if(hasFileDeleted){
            if(sourceType== 7){
                Intent intent = new Intent(
                        "com.ixtania.myplay.activity.intent.action.track_cached");
                intent.putExtra("current_tab", 7);
                intent.putExtra("is_from_offline", true);
                AppLogger.logInfo("Update Cache State", " SENDING BROADCAST TRACK_CACHED");
                activity.sendBroadcast(intent);

            }else if(sourceType== 0) {

                Intent intent = new Intent(
                        "com.ixtania.myplay.activity.intent.action.track_cached");
                intent.putExtra("current_tab", 0);
                intent.putExtra("is_from_offline", true);
                AppLogger.logInfo("Update Cache State", " SENDING BROADCAST TRACK_CACHED");
                activity.sendBroadcast(intent);
            }else if(sourceType== 3){
                Intent intent = new Intent(
                        "com.ixtania.myplay.activity.intent.action.video_track_cached");
                intent.putExtra("current_tab", 3);
                intent.putExtra("is_from_offline", true);
                AppLogger.logInfo("Update Cache State", " SENDING BROADCAST VIDEO_TRACK_CACHED");
                activity.sendBroadcast(intent);
            }
        }


    }

    /**
     * Resets every flag without removing entries, so the lists stay aligned. It then rebinds every
     * row and reports a count of 0.
     */
    public void clearSelection(){
        for (int i = 0; i < selectedFlags.size(); i++) {
                selectedFlags.set(i, false);

        }
        isCacheActive = AudioCacheManager.isEnabled(activity);
        notifyDataSetChanged();
        if(selectionListener!=null) {
            selectionListener.onSelectedCountChanged(0);
        }
    }

    /**
     * Runs a two-phase flip on the artwork. At the end of to_middle the selection is toggled and
     * the image swapped. from_middle then plays, and its end rebinds the row.
     */
    private class SelectAnimationListener implements Animation.AnimationListener {

        /**
         * This field initializer runs before the constructor body and uses the outer adapter's
         * activity.
         */
        private Animation toMiddleAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.to_middle);
        private Animation fromMiddleAnimation;
        private ImageView tickImage;

        public SelectAnimationListener(ImageView imageView) {
            toMiddleAnimation.setAnimationListener(this);
            fromMiddleAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.from_middle);
            fromMiddleAnimation.setAnimationListener(this);
            tickImage = imageView;
            // Cancels any flip still running on this view before the new one starts.
            tickImage.clearAnimation();
            tickImage.setAnimation(toMiddleAnimation);
            tickImage.startAnimation(toMiddleAnimation);

        }


        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                // The image sits two levels below the row root that carries the tags.
                View rootLayout = (View) tickImage.getParent().getParent();
                MediaTileViewHolder holder = (MediaTileViewHolder) rootLayout.getTag(R.id.view_tag_view_holder);
                int posItem = (int) rootLayout.getTag(R.id.view_tag_position);
                if (animation == toMiddleAnimation) {

                    final MediaItem item = (MediaItem) rootLayout.getTag(R.id.view_tag_object);

                    // The tagged position may be stale, so the item's current index is used for
                    // the flag.
                    posItem = indexOfItem(item,posItem);
                    try {
                        // Selecting shows the tick and reports the new count. Deselecting restores
                        // the artwork, from the local path for device audio or by URL otherwise.
                        if (!selectedFlags.get(posItem)) {

                            selectedFlags.set(posItem, true);

                            tickImage
                                    .setImageResource(R.drawable.background_player_queue_album_right_mark);
                            notifySelectionCount(true);
                            // posItem is the item's current index, so this fires only for the item
                            // now at the top of a video list.
                            if(sourceType==3 && posItem==0){
                                if(selectionListener!=null) {
                                    selectionListener.onFirstItemSelected();
                                }
                            }

                        } else {
                            selectedFlags.set(posItem, false);

                            if (sourceType == 7) {
                                AppUtils2.loadLocalArtwork(item.getLocalPath(), tickImage);
                            } else {
                                loadArtwork(holder, (MediaItem) rootLayout.getTag(R.id.view_tag_object), posItem);
                            }

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // The total is reported again after every toggle whatever its value, so a
                    // select reports it twice.
                    boolean isAnySelected = false;
                    for (boolean isSelected: selectedFlags
                         ) {
                        if(isSelected){
                            isAnySelected = true;
                            break;
                        }
                    }
                    if(isAnySelected) {
                        notifySelectionCount(true);
                    }else{
                        notifySelectionCount(false);
                    }

                    tickImage.clearAnimation();
                    tickImage.setAnimation(fromMiddleAnimation);
                    tickImage.startAnimation(fromMiddleAnimation);

                } else {
                    // At the end of the second half the row is rebound, so the playing state and
                    // background match the new flag.
                    notifyItemChanged(posItem);

                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }


    /**
     * Holds the views of a media row. The ItemTouchViewHolder callbacks tint the row light grey on
     * onItemSelected and clear the tint on onItemClear.
     */
    public class MediaTileViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {


        ImageView playButton;

         TextView topTextView;
         TextView typeAndNameText;
        ImageView mediaImage;
         ProgressBar loadingIndicator;
         CustomCacheStateProgressBar cacheStateProgress;

         GlymphTextView moreButton;
         RelativeLayout rootLayout;
        /**
         * Overlay shown on rows that can't be played; onClick handles taps on it by its id.
         */
        public View disableView;



        public MediaTileViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout_player_queue_line);
            playButton = (ImageView) itemView
                    .findViewById(R.id.media_details_track_button_play);
            topTextView = (TextView) itemView
                    .findViewById(R.id.player_queue_line_top_text);
            typeAndNameText = (TextView) itemView
                    .findViewById(R.id.player_queue_text_media_type_and_name);
            mediaImage = (ImageView) itemView
                    .findViewById(R.id.player_queue_media_image);
            moreButton = (GlymphTextView) itemView
                    .findViewById(R.id.player_queue_line_button_more);

            loadingIndicator = (ProgressBar) itemView
                    .findViewById(R.id.player_queu_loading_indicator_handle);
            cacheStateProgress = (CustomCacheStateProgressBar) itemView
                    .findViewById(R.id.player_queue_progress_cache_state);

            disableView = (View) itemView.findViewById(R.id.view_disable);


        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Zero is a fully transparent color, which removes the grey tint.
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Rejects a tap that comes within 800 ms of the last accepted one, and rejected taps do not
     * move that reference time. Example: a tap at 1000 ms is accepted, one at 1500 is rejected,
     * and one at 1900 is accepted because 900 exceeds 800.
     */
    private boolean isMultiTouch() {

        boolean isMulti = false;
        if (lastClickTime <= 0) {
            lastClickTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastClickTime > 800) {

            lastClickTime = System.currentTimeMillis();

        } else {
            isMulti = true;

        }
        AppLogger.logInfo(
                "MediaTilesAdapter",
                "State:::::::::::: "
                        + ("isMultiTouch:" + isMulti));
        return isMulti;
    }

    /**
     * Footer row; its btn_pro child is wired to onClick during binding.
     */
    public class GoProViewHolder extends RecyclerView.ViewHolder {

        public View goProView;

        public GoProViewHolder(View itemView) {
            super(itemView);
            this.goProView = itemView;


        }


    }

    /**
     * Holds the nested horizontal listing. When nestedAdapter is set, binding updates it instead
     * of creating a new adapter.
     */
    private class ListingViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView.Adapter nestedAdapter;

        public ListingViewHolder(View itemView) {
            super(itemView);

        }

        public void setTitle(String title) {
            TextView textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textTitle.setText(title);

        }
    }

    /**
     * Wraps the container that cached banner layouts are moved into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_common_ad);
        }
    }

    /**
     * Returns the adapter's own list, ad placeholders included. Changes made through it skip the
     * flag list and trigger no notification.
     */
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public long getCurrentPlayingId() {
        return currentPlayingId;
    }

    /**
     * Time of the last accepted play tap in milliseconds; it is 0 until the first one.
     */
    long lastClickTime;

    /**
     * Appends one false flag per row and expects selectedFlags to be empty beforehand: the
     * constructor creates it fresh and refreshData clears it. Ends by reporting the count.
     */
    private void initSelection() {

        try {
            if (mediaItems != null && mediaItems.size() > 0 && selectedFlags != null) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    selectedFlags.add(false);
                }
            }
            notifySelectionCount(false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the cache flag, rebuilds the rows and their flags from items, and rebinds
     * everything, discarding previous selections. A null list keeps the current rows and only
     * rebinds, which still picks up a changed cache flag.
     */
    public void refreshData(List<MediaItem> items){
        isCacheActive = AudioCacheManager.isEnabled(activity);
        AppLogger.logInfo("DownloadMusicFragment", "DownloadMusicFragment onResume downloadsAdapter:" + isCacheActive);
        if(items!=null) {
            populateList(items);
            selectedFlags.clear();
            initSelection();
        }
        notifyDataSetChanged();
    }
}
