/*
 * Feeds a RecyclerView with the rows of a music library screen: a four-button navigation row, an
 * artists strip, a home content strip, downloaded track rows and banner ad rows, each picked by
 * the numeric view type of its MyMusicListItem. buildItems copies the rows into items and can
 * splice ad rows among the track rows, while the artist and home listing data sit in separate
 * lists that feed nested horizontal lists. A tap on a track row, or on an entry of its option
 * popup, is turned into an index in the list of playable items gathered by collectPlayableItems.
 * That index drives playback through the player bar fragment and the static
 * MusicService.playerService, or a download, queue, playlist, navigation or delete action.
 * Deleting removes the row, removes the cached file and reports the deleted id to the player bar
 * and an optional OnItemActionListener, and every navigation method adds a page to the home browse
 * container with the same slide animation.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.MyMusicListItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MyMusicOfflineItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.FavoritesFragment;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.fragments.DownloadTabsFragment;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.FlurrySourceSection;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.MediaOptionsPopup;
import com.ixtania.myplay.activity.util.SourcePage;
import com.moengage.widgets.NudgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for recyclerView
 */
public class MyMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, MediaOptionsPopup.MediaOptionListener {

    /**
     * Host screen used for inflating, resources, broadcasts and fragment transactions.
     * setHomeActivity can replace it later, and several methods cast it to MainActivity,
     * FragmentActivity or HomeActivity, so it must be of the matching type when those paths run.
     */
    private Activity activity;
    /**
     * Ad rows carry an ad unit id made of this prefix plus 1, 2 or 3. onBindViewHolder maps each
     * suffix to its own landing spot placement, and a row with any other id gets a banner layout
     * that loads nothing.
     */
    private String adUnitPrefix = "ad_unit_id_";
    /**
     * Passed to the nested home content adapter each time the content row binds.
     */
    private ContentListener homeListener;
    /**
     * The artists adapter bound most recently in onBindViewHolder. updateItem uses it to refresh a
     * single artist tile, and it stays null until the artists row has been bound with data.
     */
    private ArtistListAdapter artistsAdapter;
    /**
     * Follow listener handed to each artists adapter when that adapter is created or refreshed.
     * Set it before the artists row binds, because a bind that runs first passes null.
     */
    private ArtistListAdapter.ArtistFollowListener artistsListener;
    /**
     * Told about each item that handleCacheDelete removed. It may stay null, and then removals are
     * reported only to the player bar.
     */
    private OnItemActionListener actionListener;
    /**
     * Artist Data
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Home content data. Only its first entry is shown, in the row of view type 4.
     */
    private List<HomeListingData> homeListings = new ArrayList<>();
    /**
     * The rows actually shown, in adapter order. Each row's view type picks its holder, and
     * positions in this list are the adapter positions used by the view tags, layoutCache and
     * every notify call.
     */
    private ArrayList<MyMusicListItem> items = new ArrayList<>();

    /**
     * Offline Data
     */
    private boolean cachingEnabled = false;
    /**
     * Time in milliseconds of the last row tap that isMultiTouch accepted. Zero means no tap has
     * been accepted yet.
     */
    long lastClickTime;
    /**
     * Output of collectPlayableItems: the playable index of the requested item. Callers read it
     * and then reset it to -1, so a later lookup that finds no match yields -1 rather than an old
     * index.
     */
    private int selectedIndex = -1;
    /**
     * Banner layouts keyed by adapter position, so each ad position loads its banner once and
     * reuses it when the row is bound again after recycling.
     */
    private HashMap<Integer, RelativeLayout> layoutCache = null;
    /**
     * Receives track taps, option actions and deleted track ids. It must be non-null for those
     * paths to run.
     */
    private PlayerBarFragment playerBarFragment;
    /**
     * Loads banner ads into the layouts kept in layoutCache.
     */
    private DfpAdManager landingSpotManager;

    /**
     * Constructors
     *
     * @param activity
     */
    public MyMusicAdapter(Activity activity, ArrayList<MyMusicListItem> items, boolean showAds, PlayerBarFragment playerBarFragment) {
        // The activity is stored before buildItems runs because buildItems reads it for its
        // offline and ad checks. cachingEnabled is read only here, so a later change of the cache
        // setting shows only in a new adapter.
        this.activity = activity;
        buildItems(items);
        landingSpotManager = DfpAdManager.getInstance(activity);
        layoutCache = new HashMap<>();
        cachingEnabled = AudioCacheManager.isEnabled(activity);
        this.playerBarFragment = playerBarFragment;
    }

    /**
     * Opens the add-to-playlist dialog for the given tracks. The host must be a MainActivity, or
     * the cast throws.
     */
    private void showPlaylistDialog(List<Track> tracks) {
        FragmentManager fm = ((MainActivity) activity).getSupportFragmentManager();
        PlaylistDialogFragment playlistDialog = PlaylistDialogFragment.newInstance(tracks, false, AnalyticsEvent2.PlaylistDetail.toString());
        playlistDialog.show(fm, "PlaylistDialogFragment");
    }

    /**
     * The row's stored view type drives onCreateViewHolder: 1 is the four-button row, 2 the
     * artists strip, 3 a downloaded track, 4 home content, 5 an ad, and any other value an empty
     * default row.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Removes the row at the given adapter position, then deletes the item's cached audio through
     * handleCacheDelete's track branch (ID 0). A single removal keeps the item animation, and
     * emptying the list needs a full refresh. The delete still runs when the removal throws,
     * because that exception is caught and reported first.
     */
    private void removeItem(int position, MediaItem item) {
        try {
            items.remove(position);
            if (items.size() > 0) {
                notifyItemRemoved(position);
            } else {
                notifyDataSetChanged();
            }
            AppLogger.logInfo("onItemMove", "Recycle List Adapter:onItemDismiss :" + position);
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
        handleCacheDelete(position, 0, item);
    }

    /**
     * Gathers, in adapter order, the media item of every row whose offline item has one, skipping
     * the button, artist, content and ad rows. When itemToPlay is given, its playable index is
     * written to selectedIndex as a side effect. Example: rows [buttons, ad, A, B, C] with
     * itemToPlay B return [A, B, C] and set selectedIndex to 1.
     */
    private ArrayList<MediaItem> collectPlayableItems(MediaItem itemToPlay) {
        ArrayList<MediaItem> playableItems = new ArrayList<>();

        int selection = -1;
        try {
            for (int i = 0; i < items.size(); i++) {
                MyMusicListItem item = items.get(i);
                if (item.getOfflineItem() != null) {
                    if (item.getOfflineItem().getMediaItem() != null) {
                        MediaItem currentItemToPlay = item.getOfflineItem().getMediaItem();
                        if (currentItemToPlay != null) {
                            // selection counts only playable rows, so it is an index in
                            // playableItems rather than an adapter position. Items are matched by
                            // id, so when an id repeats, the last matching row wins.
                            selection++;
                            if (itemToPlay != null) {
                                if (itemToPlay.getId() == currentItemToPlay.getId())
                                    selectedIndex = selection;
                            }
                            playableItems.add(currentItemToPlay);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // On failure the method still returns the items gathered up to that point.
            ex.printStackTrace();
        }
        return playableItems;
    }

    /**
     * Copies each media item into a Track with its id, titles, images, album, source section,
     * extras, content type id and sub type. The input order is kept, so an index in the playable
     * list is also the index of the same track.
     */
    private List<Track> toTracks(List<MediaItem> items) {
        List<Track> tracks = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            Track track = new Track(item.getId(),
                    item.getTitle(),
                    item.getAlbumName(),
                    item.getArtistName(),
                    item.getImageUrl(),
                    item.getBigImageUrl(),
                    item.getImages(),
                    item.getAlbumId(),item.getSourceSection());

            track.setExtras(
                    item.getExtras());
            track.setContentTypeId(item.getContentTypeId());
            track.setSubType(
                    item.getSubType());
            tracks.add(track);
        }

        return tracks;
    }

    /**
     * Returns the adapter position of the first row with the given view type, or -1 when there is
     * none. It is used to find the first track row and the artists or content row to refresh.
     */
    private int findPositionOfType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items != null) {
                ArrayList<MyMusicListItem> gridViewItemList = items;
                if (gridViewItemList.get(i).getViewType() == type) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Inverse of collectPlayableItems. It walks the rows, counting only those with a media item,
     * and returns the adapter position of the row at the given playable index, or -1 when the
     * index is negative or past the end. Example: rows [buttons, ad, A, B, C] map playable index 1
     * to adapter position 3.
     */
    private int toAdapterPosition(int playableIndex) {
        int count = -1;
        for (int i = 0; i < items.size(); i++) {
            MyMusicListItem row = items.get(i);
            if (row.getOfflineItem() != null && row.getOfflineItem().getMediaItem() != null) {
                count++;
                if (count == playableIndex)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Plays or toggles the item at playable index position in playableItems, and handles only
     * tracks and podcasts. When the item is already the service's current track, the tap toggles
     * playback. Otherwise the whole playable list becomes tracks, so the player gets the tapped
     * item together with its neighbours. Any exception, such as an index of -1, is caught and
     * reported.
     */
    private void handlePlayClick(int position, PlayerQueueViewHolder currentPlayerQueueViewHolder, boolean isPartOfQueue, ArrayList<MediaItem> playableItems, MediaItem itemToPlay) {

        // Only taps from a queue row go through the isMultiTouch debounce; option actions reach
        // this method without it.
        if (isPartOfQueue)
            if (isMultiTouch())
                return;

        try {
            MediaItem item = playableItems.get(position);
            AppLogger.logNotice("handlePlayClick :::::::: " + position + " :::::: " + item.getMediaType());
            AppLogger.logNotice("handlePlayClick :::::::: " + position + " :::::: " + item.getSubType());

            if (item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST) {
                Track activeTrack = MusicService.playerService.getCurrentTrack();
                // Matching the item's id against the service's current track decides between
                // toggling the live playback and handing over a new list.
                if (activeTrack != null && activeTrack.getId() == item.getId()) {
                    if (MusicService.playerService.isActive()) {
                        // onBindViewHolder selects the play button only while the state is
                        // PLAYING, so its selection decides between pausing and resuming. The
                        // selection is flipped here to match.
                        if (currentPlayerQueueViewHolder.playButton.isSelected()) {
                            MusicService.playerService.pausePlayback();
                            currentPlayerQueueViewHolder.playButton.setSelected(false);
                        } else {
                            MusicService.playerService.playTrack();
                            currentPlayerQueueViewHolder.playButton.setSelected(true);
                        }
                        // Sends the play_state_changed action after every toggle so that receivers
                        // of that broadcast can react to the new state.
                        activity.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        MusicService.playerService.playTrack();
                        activity.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    }
                } else {
                    List<Track> tracks = toTracks(playableItems);
                    // A row tap passes the list and the tapped index to playNowAt. The other path
                    // only passes the tracks to addTracksToQueue.
                    if (isPartOfQueue) {
                        MusicService.playerService.getQueueTracks();
                        playerBarFragment.playNowAt(tracks, null, FlurrySourceSection.OfflineMusic.toString(), position);
                    } else {
                        playerBarFragment.addTracksToQueue(tracks, null, FlurrySourceSection.OfflineMusic.toString());
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    /**
     * Debounces taps with an 800 ms window measured from the last accepted tap. Ignored taps do
     * not move the window. Example: taps at 1000, 1500 and 1900 ms are accepted, ignored (a 500 ms
     * gap) and accepted (900 ms after 1000).
     */
    private boolean isMultiTouch() {
        boolean isTouchIgnored = false;
        if (lastClickTime > 0) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastClickTime) <= (800)) {
                isTouchIgnored = true;
            } else {
                // Store the current time for next check
                lastClickTime = System.currentTimeMillis();
            }
        } else {
            // Store the current time for next check
            lastClickTime = System.currentTimeMillis();
        }
        AppLogger.logInfo("MediaTilesAdapter", "State:::::::::::: isMultiTouch:" + isTouchIgnored);
        return isTouchIgnored;
    }

    /**
     * Deletes a downloaded item by kind. ID 0 removes the cached audio file and its cache entry,
     * ID 3 the cached video, and ID 7 a device audio file from MediaStore and disk. Only IDs 0 and
     * 7 add the item's id to result, so only they make the player bar drop the track and the
     * action listener hear of it. This class calls it only with 0.
     */
    private void handleCacheDelete(int position, int ID, MediaItem item) {
        ArrayList<Long> result = new ArrayList<>();
        if (item != null) {
            if (ID == 0) {
                // The file is deleted directly before the cache entry is dropped. Only the return
                // value of deleteTrack decides whether the track_cached broadcast goes out.
                String outputPath = AudioCacheManager2.getTrackFilePath(activity, "" + item.getId());
                if (outputPath != null && outputPath.length() > 0) {
                    File file = new File(outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                boolean isDeleted = AudioCacheManager2.deleteTrack(activity, "" + item.getId());
                AppLogger.logNotice(item.getTitle() + " ::::::delete:::::: " + isDeleted);
                if (isDeleted) {
                    Track track = new Track(item.screensource);
                    track.details = (MediaTrackDetails) item.tag;
                    Intent cacheTrack = new Intent(
                            "com.ixtania.myplay.activity.intent.action.track_cached");
                    cacheTrack.putExtra("is_from_offline", true);
                    cacheTrack.putExtra("current_tab", 0);
                    AppLogger.logInfo("Update Cache State", " SENDING BROADCAST TRACK_CACHED");
                    activity.sendBroadcast(cacheTrack);
                }
                // The id is added whether or not deleteTrack succeeded, so the player bar drops
                // the track either way.
                result.add(item.getId());
            } else if (ID == 3) {
                Track track = new Track(item.screensource);
                track.details = (MediaTrackDetails) item.tag;
                String outputPath = AudioCacheManager2.getVideoFilePath(activity, "" + item.getId());
                if (outputPath != null && outputPath.length() > 0) {
                    File file = new File(outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // A video delete sends video_track_cached with tab 3 but leaves result empty, so
                // nothing is reported afterwards.
                boolean isDeleted = AudioCacheManager2.deleteVideo(activity, "" + item.getId());
                AppLogger.logNotice(item.getTitle() + " ::::::delete:::::: " + isDeleted);
                if (isDeleted) {
                    Intent cacheTrackVideo = new Intent(
                            "com.ixtania.myplay.activity.intent.action.video_track_cached");
                    cacheTrackVideo.putExtra("is_from_offline", true);
                    cacheTrackVideo.putExtra("current_tab", 3);
                    AppLogger.logInfo("Update Cache State", " SENDING BROADCAST VIDEO_TRACK_CACHED");
                    activity.sendBroadcast(cacheTrackVideo);
                }


            } else if (ID == 7) {
                // Removes the MediaStore audio row whose _ID equals the item id. When no row is
                // deleted, only the log line is skipped, and the file on disk is still removed
                // after this.
                int deletedRows = activity.getContentResolver().delete(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID + "=" + item.getId(), null);
                if (deletedRows != 0) {
                    AppLogger.logNotice(item.getTitle() + " ::::::deleted from db:::::: ");
                }

                String outputPath = item.getFilePath();
                if (outputPath != null && outputPath.length() > 0) {
                    File file = new File(outputPath);
                    if (file.exists()) {
                        if (file.delete()) {
                            AppLogger.logNotice(item.getTitle() + " ::::::deleted file:::::: ");
                        }
                    }
                }

                result.add(item.getId());
            }

        }
        // Runs after every branch. A null item or an ID other than 0 and 7 leaves result empty, so
        // nothing is reported.
        if (result.size() > 0) {
            playerBarFragment.removeDeletedTracks(result);
            if (actionListener != null)
                actionListener.onItemRemoved(item);
        }
    }

    /**
     * Build items from the list of {@link MyMusicListItem}
     * Add Ads in the list if required
     *
     * @param mediaItems
     */
    private void buildItems(List<MyMusicListItem> mediaItems) {
        // Copies the given rows into items. Ad rows are spliced among the track rows only when
        // offline play is allowed, ads apply to this user and the device is online. In the other
        // two branches the list must be non-null, because addAll is called on it directly.
        if (AppLogger.canPlayOffline(activity)) {
            if (AppLogger.shouldShowAdsForNewUsers(activity) && AppUtils2.isOnline()) {
                if (mediaItems != null && mediaItems.size() > 0) {
                    items.clear();
                    items.addAll(mediaItems);
                    // Ads are placed relative to the first track row (view type 3). When there is
                    // no track row the loop does not run and no ad is added.
                    int firstPosOfQueue = findPositionOfType(3);
                    // i moves in steps of 6 over a list that grows with each insert, so each later
                    // ad lands after five more rows. Because i may equal the size, an ad can go at
                    // the very end. The first ad uses unit 1, ads with i up to 8 use unit 2, and
                    // the rest use unit 3.
                    for (int i = firstPosOfQueue; firstPosOfQueue != -1 && i <= items.size(); i = i + 6) {
                        // Example: [buttons, artists, 10 tracks] has size 12 and its first track
                        // at 2. i=2 puts unit 1 at 2 (size 13). i=8 finds a track at 7 and puts
                        // unit 2 at 8 (size 14). i=14 finds a track at 13 and puts unit 3 at 14,
                        // after the last track (size 15). i=20 ends the loop.
                        if (i == firstPosOfQueue) {
                            MyMusicListItem myMusicListItem = new MyMusicListItem(null, 5, adUnitPrefix + "1");
                            items.add(i, myMusicListItem);
                        } else if (i <= 8) {
                            // After the first ad, an ad is placed only directly below a track row.
                            // Otherwise position i is skipped and the walk moves on by 6.
                            if (items.get(i - 1).getViewType() == 3) {
                                MyMusicListItem myMusicListItem = new MyMusicListItem(null, 5, adUnitPrefix + "2");
                                items.add(i, myMusicListItem);
                            }
                        } else {
                            if (items.get(i - 1).getViewType() == 3) {
                                MyMusicListItem myMusicListItem = new MyMusicListItem(null, 5, adUnitPrefix + "3");
                                items.add(i, myMusicListItem);
                            }
                        }
                    }
                }
            } else {
                items.clear();
                items.addAll(mediaItems);
            }
        } else {
            items.clear();
            items.addAll(mediaItems);
        }
    }

    /**
     * Chooses a default drawable by media type, then loads the image URL into the thumbnail and
     * passes the default along. Podcasts use their own image URL, and other items use the one
     * AdUnitResolver picks from their thumbnail URLs. An empty URL or any exception leaves the
     * default drawable in place.
     */
    private void loadThumbnail(final PlayerQueueViewHolder currentPlayerQueueViewHolder, MediaItem item) {
        int defaultThumbnail = R.drawable.background_home_tile_album_default;
        if (item.getMediaType() == MediaType.VIDEO) {
            defaultThumbnail = R.drawable.background_home_tile_video_default_small;
        }

        try {
            currentPlayerQueueViewHolder.thumbnail.setBackground(null);
            String imageUrl;
            if (item.getMediaType().name().equals(MediaType.PODCAST.toString())) {
                imageUrl = item.getImageUrl();
            } else {
                imageUrl = AdUnitResolver.getImageUrl(item.getThumbnailUrls());
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Both callbacks are empty, so the outcome of the load is left to the loader and
                // the default drawable passed with the call.
                ImageLoader.getInstance(activity).loadImage(new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                }, imageUrl, currentPlayerQueueViewHolder.thumbnail, defaultThumbnail);
            } else {
                currentPlayerQueueViewHolder.thumbnail.setImageResource(defaultThumbnail);
            }
        } catch (Exception ex) {
            currentPlayerQueueViewHolder.thumbnail.setImageResource(defaultThumbnail);
            AppLogger.reportException(ex);
        }
    }

    /**
     * Replaces the artist at position only when it has the same id, so a stale position cannot
     * overwrite a different artist. position must lie within mediaItems. The nested artists
     * adapter, if one has been bound, is told which tile changed.
     */
    public void updateItem(MediaItem item, int position) {
        if (!AppUtils2.isNullOrEmpty(mediaItems)) {
            MediaItem tempItem = mediaItems.get(position);
            if (tempItem.getId() == item.getId()) {
                mediaItems.set(position, item);
                if (artistsAdapter != null)
                    artistsAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Set list of {@link MediaItem} for Artist Data
     *
     * @param mediaItems
     */
    public void setMediaItems(List<MediaItem> mediaItems) {
        // Keeps a copy, so later changes to the caller's list do not show up without another call.
        // Only the artists row (type 2) is rebound when it exists; otherwise the whole list
        // refreshes.
        this.mediaItems = new ArrayList<>(mediaItems);
        int position = findPositionOfType(2);
        if (position != -1)
            notifyItemChanged(position);
        else
            notifyDataSetChanged();
    }

    /**
     * Set list of {@link MyMusicListItem} for Offline Data
     *
     * @param mediaItems
     */
    public void setItems(ArrayList<MyMusicListItem> mediaItems) {
        // Rebuilds the rows, ads included, and rebinds everything. Banner layouts stay cached by
        // position in layoutCache, so an ad row that lands on an old position reuses that
        // position's banner.
        buildItems(mediaItems);
        notifyDataSetChanged();

    }

    /**
     * Set list of {@link HomeListingData} for Home Content Data
     *
     * @param homeListings
     */
    public void setHomeListings(List<HomeListingData> homeListings) {
        // Copies the listings and rebinds only the content row (type 4) when there is one;
        // otherwise the whole list refreshes.
        this.homeListings = new ArrayList<>(homeListings);
        int position = findPositionOfType(4);
        if (position != -1)
            notifyItemChanged(position);
        else
            notifyDataSetChanged();
    }

    /**
     * Click listener for Offline Media item click
     * Handles all the cases of Offline media item click
     *
     * @param currentPosition:
     * @param currentAlbumPos:
     * @param eventName
     * @param isDeleted
     */
    @Override
    public void onOptionClick(int currentPosition, int currentAlbumPos, String eventName, boolean isDeleted) {

        // eventName is compared with localized string resources, so each action matches only the
        // exact text the popup sends. Download, video download, view details, add to playlist and
        // view album return early in offline mode, while add to queue, delete and play next still
        // run. Any exception, such as an index outside the playable list, is caught and reported.
        AppLogger.logInfo("GoOffline", "Pos:" + currentPosition + ":::" + " Pos1:" + currentAlbumPos);

        // currentAlbumPos indexes the playable list built here, matching the index handed to
        // MediaOptionsPopup in onClick.
        ArrayList<MediaItem> playableItems = collectPlayableItems(null);
        if (playableItems == null)
            return;

        if (playableItems != null && playableItems.size() == 0)
            return;

        try {
            UserPreferences preferences = UserPreferences.getInstance(activity);
            // currentAlbumPos is a playable index, not an adapter position. The delete branch
            // converts it back with toAdapterPosition.
            MediaItem item = playableItems.get(currentAlbumPos);
            if (eventName.equals(activity.getString(R.string.general_download))) {

                if (preferences.isOfflineModeEnabled())
                    return;

                String sourceSection = item.getSourceSection();
                // A fresh item typed as TRACK and built only from the fields listed here goes to
                // DownloadConnectingActivity under extra_media_item. The event is logged with the
                // item's own source section.
                MediaItem mediaItemForDownloading = new MediaItem(
                        item.getId(),
                        item.getTitle(),
                        item.getAlbumName(),
                        item.getArtistName(),
                        item.getImageUrl(),
                        item.getBigImageUrl(),
                        MediaType.TRACK.toString(),
                        0,
                        item.getAlbumId(),item.getSourceSection());
                Intent downloadTrackIntent = new Intent(activity,
                        DownloadConnectingActivity.class);
                downloadTrackIntent.putExtra("extra_media_item",
                        mediaItemForDownloading);
                activity.startActivity(downloadTrackIntent);

                Map<String, String> eventMap = new HashMap<>();
                eventMap.put(SourcePage.TitleOfTheSong.toString(), item.getTitle());
                eventMap.put(SourcePage.SourceSection.toString(), sourceSection);
                AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), eventMap);


            } else if (eventName.equals(activity.getString(R.string.general_download_mp4))) {
                if (preferences.isOfflineModeEnabled())
                    return;

                // The video download passes the item itself, starts the screen with
                // FLAG_ACTIVITY_NEW_TASK and logs SearchResult as the source section.
                Intent downloadTrackIntent = new Intent(activity,
                        DownloadConnectingActivity.class);
                downloadTrackIntent.putExtra("extra_media_item",
                        item);
                downloadTrackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(downloadTrackIntent);

                Map<String, String> eventMap = new HashMap<>();
                eventMap.put(SourcePage.TitleOfTheSong.toString(), item.getTitle());
                eventMap.put(SourcePage.SourceSection.toString(), SourcePage.SearchResult.toString());
                AnalyticsTracker.logEvent(AnalyticsEvent2.Download.toString(), eventMap);


            } else if (eventName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_add_to_queue))) {
                addToQueue(item);
            } else if (eventName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_view_details))) {
                if (preferences.isOfflineModeEnabled())
                    return;

                openOfflineFragment(item, false);
            } else if (eventName.equals(activity.getString(R.string.media_details_custom_dialog_long_click_delete))) {
                // Maps the playable index back to its adapter row before removing it. removeItem
                // then deletes the cached audio and reports the removal.
                removeItem(toAdapterPosition(currentAlbumPos), item);
            } else if (eventName.equals(activity.getString(R.string.music_detial_3dot_for_playnext))) {


                // Play next accepts only music tracks and podcasts, sent as a one-track list. It
                // goes through the MainActivity's playerBar rather than the playerBarFragment
                // field, so the host must be a MainActivity.
                if (item.getMediaContentType() == MediaContentType.MUSIC) {
                    if (item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST) {
                        Track track = new Track(item.getId(),
                                item.getTitle(),
                                item.getAlbumName(),
                                item.getArtistName(),
                                item.getImageUrl(),
                                item.getBigImageUrl(),
                                item.getImages(),
                                item.getAlbumId(),item.getSourceSection());
                        List<Track> tracks = new ArrayList<>();
                        tracks.add(track);
                        ((MainActivity) activity).playerBar.playNext(tracks, FlurrySourceSection.OfflineMusic.toString());

                    }
                }
            } else if (eventName.equals(activity.getString(R.string.more_menu_add_to_playlist))) {

                if (preferences.isOfflineModeEnabled())
                    return;

                addToPlaylist(item);

            } else if (eventName.equals(activity.getString(R.string.music_detial_3dot_for_viewalbum))) {

                if (preferences.isOfflineModeEnabled())
                    return;

                // View album builds an ALBUM item with empty titles that carries the track's id
                // and album id, marked as music and given the track's content type id.
                MediaItem mediaItem = new MediaItem(
                        item.getId(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        MediaType.ALBUM.toString(),
                        0,
                        item.getAlbumId(),item.getSourceSection());
                mediaItem.setMediaContentType(MediaContentType.MUSIC);
                mediaItem.setContentTypeId(item.getContentTypeId());

                // For a content type id of 110, the track item itself is opened through
                // HomeActivity.instance, and nothing happens when there is no instance. Any other
                // id opens the album page built above.
                if (item.getContentTypeId().equalsIgnoreCase("110")) {
                    if (HomeActivity.instance != null) {
                        HomeActivity.instance.openMediaDetails(item, false);
                    }
                } else {
                    openAlbumFragment(mediaItem, false);
                }
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    /**
     * Return the size of the total items
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns the live artist list, not a copy, so changes made to it get no adapter notification.
     */
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * Add Offline Media items to Queue list
     *
     * @param item
     */
    public void addToQueue(MediaItem item) {
        // Queues only music items, as a one-track list carrying the item's extras. Other content
        // types are ignored, and errors are reported.
        try {

            if (item.getMediaContentType() == MediaContentType.MUSIC) {
                Track track = new Track(item.getId(),
                        item.getTitle(),
                        item.getAlbumName(),
                        item.getArtistName(),
                        item.getImageUrl(),
                        item.getBigImageUrl(),
                        item.getImages(),
                        item.getAlbumId(),item.getSourceSection());
                track.setExtras(
                        item.getExtras());
                List<Track> tracks = new ArrayList<>();
                tracks.add(track);
                playerBarFragment.addTracksToQueue(tracks, null, FlurrySourceSection.OfflineMusic.toString());
            }

        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    /**
     * Open {FragmentCallbacks} Fragment with Album Data
     *
     * @param mediaItem
     */
    public void openAlbumFragment(MediaItem mediaItem, boolean showAllDownloadedFlag) {
        // Shows the browse container and adds a FragmentCallbacks page for the item on top of it,
        // under the back stack name Offline so that Back removes it. commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state, but then the page is
        // not restored with that state.
        if (activity == null)
            return;

        activity.findViewById(
                R.id.home_browse_by_fragmant_container).setVisibility(
                View.VISIBLE);
        HomeActivity.onBrowseFragmentOpened();
        FragmentTransaction mFragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = new FragmentCallbacks();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "EXTRA_MEDIA_ITEM",
                mediaItem);
        bundle.putString("flurry_source_section", FlurrySourceSection.OfflineMusic.toString());
        fragment.setArguments(bundle);
        mFragmentTransaction.setCustomAnimations(
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit,
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);
        mFragmentTransaction.add(
                R.id.home_browse_by_fragmant_container, fragment,
                "Offline");
        mFragmentTransaction.addToBackStack("Offline");
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Binds the data of the given position to the view holder of its item type
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Binds by holder class rather than by view type. The nested rows read mediaItems and
        // homeListings, while track and ad rows read items at the given position.
        if (holder instanceof ArtistsViewHolder) {

            // With no artists, the row stays in the list but is hidden.
            if (AppUtils2.isNullOrEmpty(mediaItems)) {
                ((ArtistsViewHolder) holder).itemView.setVisibility(View.GONE);
            } else {

                ArtistsViewHolder artistsViewHolder = (ArtistsViewHolder) holder;
                artistsViewHolder.itemView.setVisibility(View.VISIBLE);
                artistsViewHolder.setTitle("Artists");

                RecyclerView recyclerView = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening));
                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.text_more));
                AppLogger.logInfo("HomeListingAdapter", "Name: Artists" + " :: Content Size:" + mediaItems.size());
                moreTextView.setVisibility(View.GONE);
                // A new horizontal layout manager is set on every bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

                // An artists adapter already held by the holder is refreshed in place; otherwise a
                // new one goes on the nested list. In both cases artistsAdapter points at it, so
                // updateItem can reach it.
                if (artistsViewHolder.innerAdapter != null && artistsViewHolder.innerAdapter instanceof ArtistListAdapter) {
                    artistsAdapter = (ArtistListAdapter) artistsViewHolder.innerAdapter;
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + 0);
                    artistsAdapter.setFollowListener(artistsListener);
                    artistsAdapter.setItems(mediaItems);
                } else {
                    artistsAdapter = new ArtistListAdapter(activity, mediaItems);
                    artistsAdapter.setFollowListener(artistsListener);
                    recyclerView.setAdapter(artistsAdapter);
                }

                // Scroll tracking is attached on each bind under the name Artists.
                ListingHelper.attachScrollTracker(activity, recyclerView, "Artists");
            }
        } else if (holder instanceof ContentViewHolder) {

            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Only the first home listing is ever shown, and its title also names the scroll
            // tracking.
            if (AppUtils2.isNullOrEmpty(homeListings)) {
                contentViewHolder.itemView.setVisibility(View.GONE);
            } else {

                contentViewHolder.itemView.setVisibility(View.VISIBLE);
                contentViewHolder.setTitle(homeListings.get(0).getTitle());

                RecyclerView recyclerView = ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view_continue_listening));
                TextView moreTextView = ((TextView) holder.itemView.findViewById(R.id.text_more));
                if (homeListings.get(0).isMoreHidden()) {
                    moreTextView.setVisibility(View.GONE);
                } else {
                    List items = homeListings.get(0).getItems();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + homeListings.get(0).getTitle() + " :: Content Size:" + items.size());
                    moreTextView.setVisibility(View.GONE);
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                // Same reuse rule as the artists row. A new content adapter gets caching turned on
                // and the home listener set.
                if (contentViewHolder.innerAdapter != null && contentViewHolder.innerAdapter instanceof HomeListingAdapter4) {
                    HomeListingAdapter4 adapter = (HomeListingAdapter4) contentViewHolder.innerAdapter;
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: " + 0);
                    adapter.setItemListener(homeListener);
                    adapter.setListData(homeListings.get(0));
                } else {
                    HomeListingAdapter4 adapter = new HomeListingAdapter4(activity, homeListings.get(0));
                    adapter.setCacheEnabled(true);
                    adapter.setItemListener(homeListener);
                    recyclerView.setAdapter(adapter);
                }

                ListingHelper.attachScrollTracker(activity, recyclerView, homeListings.get(0).getTitle());
            }
        } else if (holder instanceof PlayerQueueViewHolder) {

            PlayerQueueViewHolder playerQueueViewHolder = (PlayerQueueViewHolder) holder;
            playerQueueViewHolder.thumbnail.setVisibility(View.VISIBLE);
            // The grey background is set first. Each path below that has a media item sets it to
            // transparent whenever the color lookup succeeds.
            playerQueueViewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.application_background_grey));

            // A row without an offline item keeps its slot but is hidden.
            MyMusicOfflineItem item = items.get(position).getOfflineItem();
            if (item != null) {
                playerQueueViewHolder.container.setVisibility(View.VISIBLE);

                String title = item.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    playerQueueViewHolder.titleText.setText(title);
                    playerQueueViewHolder.titleText.setVisibility(View.VISIBLE);
                } else {
                    playerQueueViewHolder.titleText.setVisibility(View.GONE);
                }

                String bottomTextValue = item.getBottomText();
                if (!TextUtils.isEmpty(bottomTextValue)) {
                    playerQueueViewHolder.bottomText.setText(bottomTextValue);
                    playerQueueViewHolder.bottomText.setVisibility(View.VISIBLE);
                    // The bottom text must contain the phrase Subscribe now!. Its 14 characters
                    // get an underlined, blue, clickable span that calls openSubscription when the
                    // host is a HomeActivity.
                    if (item.needToShowSubscribeButton) {

                        String mystring = bottomTextValue;
                        int startIndex = mystring.indexOf("Subscribe now!");
                        int endIndex = startIndex + 14;

                        SpannableString spannableString = new SpannableString(mystring);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (activity != null && activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).openSubscription();
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(true); // Set underline for clickable text
                            }
                        };
                        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan textColor = new ForegroundColorSpan(activity.getResources().getColor(R.color.native_dialog_blue_color));
                        spannableString.setSpan(textColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod is what lets the span receive taps, and a transparent
                        // highlight color hides the tap highlight.
                        playerQueueViewHolder.bottomText.setMovementMethod(LinkMovementMethod.getInstance());
                        playerQueueViewHolder.bottomText.setHighlightColor(Color.TRANSPARENT);
                        playerQueueViewHolder.bottomText.setText(spannableString);

                    } else {
                        // Rows without the button get the plain subtitle color and lose any click
                        // listener.
                        playerQueueViewHolder.bottomText.setTextColor(activity.getResources().getColor((R.color.detail_track_subtitle)));
                        playerQueueViewHolder.bottomText.setOnClickListener(null);
                    }

                } else {
                    playerQueueViewHolder.bottomText.setVisibility(View.GONE);
                }

                MediaItem itemToPlay = item.getMediaItem();
                // A row with no media item is hidden before any tags or listeners are set, so its
                // taps never reach onClick.
                if (itemToPlay == null) {
                    playerQueueViewHolder.container.setVisibility(View.GONE);
                    return;
                }

                // onClick reads these three tags: the holder for the play button, the item, and
                // the adapter position at bind time.
                playerQueueViewHolder.container.setTag(
                        R.id.view_tag_view_holder, playerQueueViewHolder);
                playerQueueViewHolder.container.setTag(
                        R.id.view_tag_object, itemToPlay);
                playerQueueViewHolder.container.setTag(
                        R.id.view_tag_position, position);
                // The adapter handles taps on both the row and its more button, and onClick tells
                // them apart by view id.
                playerQueueViewHolder.container.setOnClickListener(this);

                try {
                    if (itemToPlay != null) {
                        if (itemToPlay.getTitle() != null) {
                            playerQueueViewHolder.topText.setText(itemToPlay.getTitle());
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }

                playerQueueViewHolder.mediaTypeText.setText(itemToPlay.getAlbumName());
                if (itemToPlay.getMediaType() == MediaType.TRACK) {
                    playerQueueViewHolder.mediaTypeText.setText(itemToPlay.getAlbumName());
                }

                loadThumbnail(playerQueueViewHolder, itemToPlay);

                playerQueueViewHolder.moreButton.setVisibility(View.VISIBLE);
                playerQueueViewHolder.moreButton.setOnClickListener(this);
                playerQueueViewHolder.thumbnail.setTag(
                        R.id.view_tag_position, position);

                // The play indicator shows only on the row whose id equals the service's current
                // track, and only while the service reports a current index. In every other case
                // the button is hidden and left unselected.
                int currentPlayedItemIndex = -1;

                if (MusicService.playerService != null) {
                    currentPlayedItemIndex = MusicService.playerService
                            .getCurrentIndex();
                }
                playerQueueViewHolder.playButton.setVisibility(View.GONE);
                playerQueueViewHolder.playButton.setSelected(false);
                if (MusicService.playerService != null) {
                    if (currentPlayedItemIndex != -1) {

                        Track activeTrack = MusicService.playerService.getCurrentTrack();
                        if (activeTrack != null && activeTrack.getId() == itemToPlay.getId()) {

                            try {
                                playerQueueViewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                            } catch (Exception ex) {
                                AppLogger.reportException(ex);
                            }


                            // PLAYING shows the animated equalizer and selects the button,
                            // INTIALIZED hides the button, and any other state shows the pause
                            // icon unselected. handlePlayClick reads that selection to decide
                            // between pausing and resuming.
                            if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                                playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                                AnimationDrawable mAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(activity, R.drawable.ic_equalizer_white_36dp);
                                playerQueueViewHolder.playButton.setImageDrawable(mAnimationDrawable);
                                mAnimationDrawable.start();
                                playerQueueViewHolder.playButton.setSelected(true);
                                playerQueueViewHolder.playButton.setVisibility(View.VISIBLE);
                            } else if (MusicService.playerService
                                    .getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                                playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                                playerQueueViewHolder.playButton.setImageDrawable(null);
                                playerQueueViewHolder.playButton.setVisibility(View.GONE);
                            } else {
                                playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                                playerQueueViewHolder.playButton
                                        .setImageResource(R.drawable.ic_equalizer_pause);
                                playerQueueViewHolder.playButton
                                        .setVisibility(View.VISIBLE);
                            }
                        } else {
                            playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                            try {
                                playerQueueViewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                            } catch (Exception ex) {
                                AppLogger.reportException(ex);
                            }
                            playerQueueViewHolder.playButton
                                    .setImageDrawable(null);
                            playerQueueViewHolder.playButton
                                    .setVisibility(View.GONE);
                        }
                    } else {
                        playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                        try {
                            playerQueueViewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                        } catch (Exception ex) {
                            AppLogger.reportException(ex);
                        }
                        playerQueueViewHolder.playButton
                                .setImageDrawable(null);
                        playerQueueViewHolder.playButton
                                .setVisibility(View.GONE);
                    }

                } else {
                    playerQueueViewHolder.loadingIndicator.setVisibility(View.GONE);
                    try {
                        playerQueueViewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }
                    playerQueueViewHolder.playButton.setImageDrawable(null);
                    playerQueueViewHolder.playButton
                            .setVisibility(View.GONE);
                }


                // With caching enabled, every row counts as cached. Otherwise the item's own state
                // is used, with a lookup by id in CacheManager when the item has none.
                AudioCacheHolder.CacheState cacheState;
                if (cachingEnabled) {
                    cacheState = AudioCacheHolder.CacheState.CACHED;
                } else {
                    cacheState = itemToPlay.getCacheState();
                    if (cacheState == null)
                        cacheState = CacheManager.getTrackCacheState("" + itemToPlay.getId());
                }

                playerQueueViewHolder.cacheStateProgress.showProgressOnly(true);
                playerQueueViewHolder.cacheStateProgress.setCacheState(cacheState);

                // Rows whose track is not cached or whose caching failed get a disabled container
                // and the overlay on top.
                if (cacheState == AudioCacheHolder.CacheState.NOT_CACHED || cacheState == AudioCacheHolder.CacheState.FAILED) {
                    playerQueueViewHolder.container.setEnabled(false);
                    playerQueueViewHolder.disabledOverlay.setVisibility(View.VISIBLE);
                } else {
                    playerQueueViewHolder.container.setEnabled(true);
                    playerQueueViewHolder.disabledOverlay.setVisibility(View.GONE);
                }

            } else {
                playerQueueViewHolder.container.setVisibility(View.GONE);
            }

        } else if (holder instanceof AdViewHolder) {
            // Banners are cached by adapter position, so one is created and loaded only on the
            // first bind of that position. The placement follows the suffix of the row's ad unit
            // id.
            MyMusicListItem item = items.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            adViewHolder.adContainer.setVisibility(View.VISIBLE);

            RelativeLayout adRelativeLayout = null;
            if (layoutCache.containsKey(position))
                adRelativeLayout = layoutCache.get(position);

            if (adRelativeLayout == null) {
                adRelativeLayout = new RelativeLayout(activity);
                if (!TextUtils.isEmpty(item.getAdUnitId()) && item.getAdUnitId().equals(adUnitPrefix + "1")) {
                    landingSpotManager.loadBanner(activity, adRelativeLayout, AdPlacement.My_Music_Landing_Spot1);
                } else if (!TextUtils.isEmpty(item.getAdUnitId()) && item.getAdUnitId().equals(adUnitPrefix + "2")) {
                    landingSpotManager.loadBanner(activity, adRelativeLayout, AdPlacement.My_Music_Landing_Spot2);
                } else if (!TextUtils.isEmpty(item.getAdUnitId()) && item.getAdUnitId().equals(adUnitPrefix + "3")) {
                    landingSpotManager.loadBanner(activity, adRelativeLayout, AdPlacement.My_Music_Landing_Spot3);
                }
                layoutCache.put(position, adRelativeLayout);
            }

            // A cached layout may still sit in another recycled ad container. A view can have only
            // one parent, so it is detached before being added here.
            if (adRelativeLayout.getParent() != null) {
                ((RelativeLayout) adRelativeLayout.getParent()).removeView(adRelativeLayout);
            }

            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(adRelativeLayout);


        } else if (holder instanceof FourButtonViewHolder) {
            ((FourButtonViewHolder) holder).refresh();
        }

    }

    /**
     * Handles the two tap targets set in onBindViewHolder. Both turn the tapped adapter row into
     * its playable index before acting, and any exception is reported.
     */
    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {

                case R.id.player_queue_line_button_more: {
                    // The more button sits three levels below the row container that holds the
                    // position tag, so this depends on that layout nesting.
                    RelativeLayout containerView = (RelativeLayout) view.getParent().getParent().getParent();
                    int position = (int) containerView
                            .getTag(R.id.view_tag_position);
                    MyMusicListItem libraryListviewItem = items.get(position);
                    if (libraryListviewItem.getOfflineItem() != null) {
                        if (libraryListviewItem.getOfflineItem().getMediaItem() != null) {
                            MediaItem itemToPlay = libraryListviewItem.getOfflineItem().getMediaItem();
                            // Called only for its side effect on selectedIndex. The index is then
                            // reset so that a later lookup cannot reuse it.
                            collectPlayableItems(itemToPlay);
                            int currentPosition = selectedIndex;
                            selectedIndex = -1;
                            MediaOptionsPopup popupWindow = new MediaOptionsPopup(
                                    activity, this,
                                    true, false,
                                    currentPosition, true, itemToPlay);

                            popupWindow.showDialog(view);
                            // The button is disabled while the popup is open, so a second tap
                            // cannot open another popup. The dismiss callback enables it again.
                            view.setEnabled(false);
                            popupWindow.setDismissCallback(new MediaOptionsPopup.MediaDismissCallback() {
                                @Override
                                public void onDismiss() {
                                    view.setEnabled(true);
                                }
                            });
                        }
                    }
                    break;
                }

                case R.id.relativelayout_player_queue_line: {
                    PlayerQueueViewHolder currentPlayerQueueViewHolder = (PlayerQueueViewHolder) view
                            .getTag(R.id.view_tag_view_holder);
                    // The position tag is the adapter position from the last bind. The playable
                    // index found next is what handlePlayClick uses.
                    int position = ((Integer) view
                            .getTag(R.id.view_tag_position)).intValue();
                    MyMusicListItem libraryListviewItem = items.get(position);
                    if (libraryListviewItem.getOfflineItem() != null) {
                        if (libraryListviewItem.getOfflineItem().getMediaItem() != null) {
                            MediaItem itemToPlay = libraryListviewItem.getOfflineItem().getMediaItem();
                            ArrayList<MediaItem> playableItems = collectPlayableItems(itemToPlay);
                            int currentPosition = selectedIndex;
                            selectedIndex = -1;
                            handlePlayClick(currentPosition, currentPlayerQueueViewHolder, true, playableItems, itemToPlay);
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows inflated without a parent get explicit match-parent width and wrap-content height
        // (-1, -2). The track row is inflated against the parent without being attached, so it
        // keeps its own layout parameters.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_my_music_four_button, null);
            FourButtonViewHolder fourButtonViewHolder = new FourButtonViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return fourButtonViewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_home_content_listing, null);
            ArtistsViewHolder artistsViewHolder = new ArtistsViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return artistsViewHolder;
        } else if (viewType == 3) {
            return new PlayerQueueViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_downloads_my_music, viewGroup, false));
        } else if (viewType == 4) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_home_content_listing, null);
            ContentViewHolder contentViewHolder = new ContentViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return contentViewHolder;
        } else if (viewType == 5) {
            // The ad row is inflated from the activity, without a parent.
            View view = LayoutInflater.from(activity).inflate(R.layout.include_common_ads, null);
            return new AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_home_content_listing, null);
            DefaultViewHolder defaultViewHolder = new DefaultViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return defaultViewHolder;
        }
    }

    /**
     * Open {FragmentCallbacks} Fragment on Offline item click
     *
     * @param mediaItem
     */
    public void openOfflineFragment(MediaItem mediaItem, boolean showAllDownloadedFlag) {
        // Adds the same page, under the same back stack entry, as openAlbumFragment, here for the
        // item's details.
        if (activity == null)
            return;

        activity.findViewById(
                R.id.home_browse_by_fragmant_container).setVisibility(
                View.VISIBLE);
        HomeActivity.onBrowseFragmentOpened();
        FragmentTransaction mFragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = new FragmentCallbacks();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "EXTRA_MEDIA_ITEM",
                mediaItem);
        bundle.putString("flurry_source_section", FlurrySourceSection.OfflineMusic.toString());
        fragment.setArguments(bundle);
        mFragmentTransaction.setCustomAnimations(
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit,
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);
        mFragmentTransaction.add(
                R.id.home_browse_by_fragmant_container, fragment,
                "Offline");
        mFragmentTransaction.addToBackStack("Offline");
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Open {DownloadTabsFragment} Fragment
     */
    public void openDownloadsFragment() {
        // Adds the downloads page over the browse container and records it as the current
        // fragment. That step casts the host to HomeActivity.
        if (activity == null)
            return;

        activity.findViewById(
                R.id.home_browse_by_fragmant_container).setVisibility(
                View.VISIBLE);
        HomeActivity.onBrowseFragmentOpened();
        FragmentTransaction mFragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        DownloadTabsFragment fragment = new DownloadTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flurry_source_section", FlurrySourceSection.OfflineMusic.toString());
        fragment.setArguments(bundle);
        mFragmentTransaction.setCustomAnimations(
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit,
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);
        mFragmentTransaction.add(
                R.id.home_browse_by_fragmant_container, fragment,
                "Offline");
        mFragmentTransaction.addToBackStack("Offline");
        ((HomeActivity) activity).setCurrentFragment(fragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Open {FavoritesFragment} Fragment
     */
    public void openFavoritesFragment() {
        if (activity == null)
            return;

        // Favorites needs a connection. When offline, the method only shows the no-connection
        // message.
        if (!AppUtils2.isOnline()) {
            AppUtils2.showNoConnectionMessage(activity);
            return;
        }

        activity.findViewById(
                R.id.home_browse_by_fragmant_container).setVisibility(
                View.VISIBLE);
        HomeActivity.onBrowseFragmentOpened();
        FragmentTransaction mFragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flurry_source_section", FlurrySourceSection.OfflineMusic.toString());
        fragment.setArguments(bundle);

        mFragmentTransaction.setCustomAnimations(
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit,
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);
        mFragmentTransaction.add(
                R.id.home_browse_by_fragmant_container, fragment,
                "FavoritesActivity");
        mFragmentTransaction.addToBackStack("FavoritesActivity");
        ((HomeActivity) activity).setCurrentFragment(fragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Open Playlist Fragment
     */
    public void openPlaylistsFragment() {
        // Opens the playlists page the same way as the downloads page, then tells
        // HomeActivity.instance, when there is one, that playlists are shown.
        if (activity == null)
            return;

        activity.findViewById(
                R.id.home_browse_by_fragmant_container).setVisibility(
                View.VISIBLE);
        HomeActivity.onBrowseFragmentOpened();
        FragmentTransaction mFragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction();
        PlaylistsFragment fragment = new PlaylistsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flurry_source_section", FlurrySourceSection.OfflineMusic.toString());
        fragment.setArguments(bundle);

        mFragmentTransaction.setCustomAnimations(
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit,
                R.anim.screen_slide_bottom_enter,
                R.anim.screen_slide_bottom_exit);
        mFragmentTransaction.add(
                R.id.home_browse_by_fragmant_container, fragment,
                "PlayListActivity");
        mFragmentTransaction.addToBackStack("PlayListActivity");
        ((HomeActivity) activity).setCurrentFragment(fragment);
        mFragmentTransaction.commitAllowingStateLoss();
        if (HomeActivity.instance != null)
            HomeActivity.instance.onPlaylistsShown();
    }

    /**
     * Opens the playlist dialog for the given item
     *
     * @param item
     */
    public void addToPlaylist(MediaItem item) {
        // Builds a single track with its extras and opens the playlist dialog for it. Failures,
        // including a host that is not a MainActivity, are only logged at debug level.
        try {
            Track track = null;
            track = new Track(item.getId(),
                    item.getTitle(),
                    item.getAlbumName(),
                    item.getArtistName(),
                    item.getImageUrl(),
                    item.getBigImageUrl(),
                    item.getImages(),
                    item.getAlbumId(),item.getSourceSection());

            track.setExtras(
                    item.getExtras());
            List<Track> tracks = new ArrayList<>();
            tracks.add(track);
            showPlaylistDialog(tracks);

        } catch (Exception ex) {
            AppLogger.logDebug(MyMusicAdapter.class.getName() + ":1316", ex.toString());
        }
    }


    /**
     * Takes effect the next time the artists row binds.
     */
    public void setArtistsListener(ArtistListAdapter.ArtistFollowListener artistsListener) {
        this.artistsListener = artistsListener;
    }

    /** The home screen that hosts the list: the pages the rows open go into its browse container. */
    public void setHomeActivity(HomeActivity homeActivity) {
        // A null host is ignored, and the current host is kept.
        if (homeActivity != null)
            this.activity = homeActivity;
    }

    /**
     * Takes effect the next time the content row binds.
     */
    public void setHomeListener(ContentListener homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * Optional. handleCacheDelete calls it after a track has been removed.
     */
    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Called with the deleted item after its file has been removed and the player bar has been
     * given its id.
     */
    public interface OnItemActionListener {
        void onItemRemoved(MediaItem item);
    }

    //View holders
    private class FourButtonViewHolder extends RecyclerView.ViewHolder {

        /**
         * refresh passes the activity to it each time the button row binds.
         */
        public NudgeView nudgeView;

        /**
         * The four buttons are wired once, when the holder is created, because their targets do
         * not depend on the row's position: playlists, favorites, downloads and on-device music.
         * The last one acts only when HomeActivity.instance exists.
         */
        public FourButtonViewHolder(View itemView) {
            super(itemView);
            nudgeView = (NudgeView) itemView.findViewById(R.id.nudge);
            itemView.findViewById(R.id.llMyPlaylistsButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlaylistsFragment();
                }
            });

            itemView.findViewById(R.id.llFavoriteButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFavoritesFragment();
                }
            });
            itemView.findViewById(R.id.llDownloadButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownloadsFragment();
                }
            });
            itemView.findViewById(R.id.llOnDeviceButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HomeActivity.instance != null)
                        HomeActivity.instance.openOnDeviceMusic();
                }
            });
        }

        public void refresh() {
            nudgeView.e(activity);
        }
    }

    private class ArtistsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Checked by onBindViewHolder, which refreshes this adapter in place instead of creating a
         * new one when it is set.
         */
        public RecyclerView.Adapter innerAdapter;

        public ArtistsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up the title view on each call.
         */
        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

    /**
     * Holds the views of one downloaded track row. The adapter stores it in the row container's
     * tag so onClick can reach the play button.
     */
    public class PlayerQueueViewHolder extends RecyclerView.ViewHolder {
        TextView topText;
        TextView mediaTypeText;
        TextView bottomText;
        TextView titleText;
        ImageView thumbnail;
        ImageView playButton;
        RelativeLayout container;
        GlymphTextView moreButton;
        ProgressBar loadingIndicator;
        /**
         * Shown over rows whose track is not cached or whose caching failed.
         */
        public View disabledOverlay;
        CustomCacheStateProgressBar cacheStateProgress;

        public PlayerQueueViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.relativelayout_player_queue_line);
            playButton = (ImageView) view
                    .findViewById(R.id.media_details_track_button_play);
            bottomText = (TextView) view
                    .findViewById(R.id.tvBottomText);
            titleText = (TextView) view
                    .findViewById(R.id.text_title);
            topText = (TextView) view
                    .findViewById(R.id.player_queue_line_top_text);
            mediaTypeText = (TextView) view
                    .findViewById(R.id.player_queue_text_media_type_and_name);
            thumbnail = (ImageView) view
                    .findViewById(R.id.player_queue_media_image);
            moreButton = (GlymphTextView) view
                    .findViewById(R.id.player_queue_line_button_more);
            loadingIndicator = (ProgressBar) view.findViewById(R.id.player_queu_loading_indicator_handle);
            cacheStateProgress = (CustomCacheStateProgressBar) view.findViewById(R.id.player_queue_progress_cache_state);
            disabledOverlay = view.findViewById(R.id.view_disable);
        }
    }

    /**
     * Holds the home content strip. Its title comes from the first home listing.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView.Adapter innerAdapter;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            ((TextView) itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

    /**
     * Used for unrecognized view types; onBindViewHolder binds nothing into it.
     */
    private class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the container that receives the cached banner layout on each bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_common_ad);
        }
    }
}
