/*
 * Shows the podcast albums saved for offline play as a list that can also hold ad banners, a
 * continue-listening row and a go-pro footer. onStart loads the cached sets on a background thread
 * into allMediaSets, copies them into mediaSets on the UI thread and hands them to
 * DownloadAlbumsAdapter, which keeps its own copy with ad placeholders inserted. A broadcast
 * receiver, registered in initViews and unregistered in onDestroyView, repeats that reload
 * whenever an album is cached or updated. When the device is online, a recent-items request is
 * sent with the fragment as listener, and onSuccess passes the result to the adapter's
 * continue-listening row. The sort option switches between the cached order and title order, and
 * initData keeps the sort button label in step.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter4;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodcastAlbumTabFragment extends BaseDownloadFragment implements ResponseListener {
    /**
     * Created and registered in initViews and released in onDestroyView; the null check in both
     * places keeps it registered at most once per view.
     */
    private AlbumCacheReceiver albumCacheReceiver;
    private DownloadAlbumsAdapter adapter;
    /**
     * True means mediaSets keeps the order returned by the cache manager; false means it is sorted
     * by title, A to Z. onStart sets it back to true on every start.
     */
    private boolean sortByRecent = true;

    @Override
    void updateFilteredData(ArrayList<MediaItem> filteredMediaItems, ArrayList<MediaSetDetails> mediaSets) {
        // Sorts the fragment's mediaSets field in place, not the list passed in, and only in
        // A-to-Z mode. A comparison that throws, such as on a null title, is reported and counted
        // as equal, so one bad entry does not stop the sort.
        if (!sortByRecent && this.mediaSets.size() > 0) {
            Collections.sort(this.mediaSets, new Comparator<MediaSetDetails>() {
                @Override
                public int compare(MediaSetDetails mediaItem1, MediaSetDetails mediaItem2) {
                    try {
                        return mediaItem1.getTitle().compareToIgnoreCase(mediaItem2.getTitle());
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    return 0;
                }
            });
        }

    }

    @Override
    void initViews(View rootView) {
        // The adapter copies whatever it is given into its own items list, so later changes to
        // mediaSets reach the screen only through updateItems or refreshAdapter.
        mediaSets = new ArrayList<>();
        this.adapter = new DownloadAlbumsAdapter(mediaSets);
        getRecyclerView().setAdapter(adapter);
        // Registered against the fragment's Context, so the matching unregister in onDestroyView
        // must use the same Context.
        if (albumCacheReceiver == null) {
            albumCacheReceiver = new AlbumCacheReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.album_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.album_updated");
            getContext().registerReceiver(albumCacheReceiver, intentFilter);
        }
        searchEditText.setHint(getActivity().getResources().getString(R.string.download_search_hint_Podcast));
        setupSearchListeners();
    }

    @Override
    void onSortOptionClick(View view) {
        // The first entry names the mode the user can switch to, not the current one: in recent
        // mode the list offers A to Z, and in A-to-Z mode it offers recent.
        String[] AZtext = new String[]{getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_settings)};
        String[] Recenttext = new String[]{getString(R.string.go_offline_option_sort_recent), getString(R.string.go_offline_option_settings)};

        String[] texts = AZtext;
        if (!sortByRecent) {
            texts = Recenttext;
        }
        try {
            final ListOptionsDialog optionsDialog = new ListOptionsDialog(getActivity(), texts, null, true);
            optionsDialog.setListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onItemSelected(String item) {
                }

                @Override
                public void onOptionSelected(int which) {
                    // Entry 0 toggles the sort mode; any other entry opens the settings screen
                    // with load_save_offline set.
                    if (which == 0) {
                        // Switching to A to Z sorts mediaSets by title, ignoring case, and pushes
                        // the result to the adapter. For example, Zebra, apple, Mango become
                        // apple, Mango, Zebra.
                        if (sortByRecent) {
                            sortByRecent = false;

                            if (mediaSets.size() > 0) {
                                Collections.sort(mediaSets, new Comparator<MediaSetDetails>() {
                                    @Override
                                    public int compare(MediaSetDetails mediaItem1, MediaSetDetails mediaItem2) {
                                        try {
                                            return mediaItem1.getTitle().compareToIgnoreCase(mediaItem2.getTitle());
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                        return 0;
                                    }
                                });
                            }
                            // An empty list is not pushed, so the adapter keeps its current rows.
                            if (mediaSets.size() > 0) {
                                adapter.updateItems(mediaSets);
                            }
                        } else {
                            // Going back to recent order cannot undo the sort, so mediaSets is
                            // refilled from allMediaSets, which holds the cached order, and
                            // startSearch then applies the current search text again.
                            sortByRecent = true;
                            mediaSets.clear();
                            mediaSets.addAll(new ArrayList(allMediaSets));
                            startSearch();
                        }
                        // Called after either toggle so the sort button label matches the new
                        // value of sortByRecent.
                        initData();
                    } else {
                        Intent intent = new Intent(getActivity(), SettingsActivity.class);
                        intent.putExtra("load_save_offline", true);
                        startActivity(intent);
                    }
                }
            });
            optionsDialog.show(view);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }


    @Override
    void initData() {
        // The label shows the current mode, while the options dialog offers the other one.
        if (sortByRecent) {
            sortButton.setText(R.string.sort_by_recent);
        } else {
            sortButton.setText(R.string.sort_by_a_z);
        }
    }

    @Override
    public void refreshAdapter() {
        // The adapter is built in initViews, so a call before the view exists does nothing.
        if (adapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadsPlaylistsFragment playlistsAdapter");
            adapter.updateItems(mediaSets);
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting the field to null lets initViews register a new receiver when the view is
        // created again.
        if (albumCacheReceiver != null) {
            getContext().unregisterReceiver(albumCacheReceiver);
            albumCacheReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Holds the container that an ad banner layout is placed into, for rows of view type 3.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        public AdViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.rl_common_ad);
        }

    }

    /**
     * Holds the go-pro footer row, view type 2; its button is wired up in onBindViewHolder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public FooterViewHolder(View v) {
            super(v);
            view = v;
        }

    }

    /**
     * Holds one album row, view type 1. The play button, cache-state bar and disabled overlay are
     * all hidden or reset in onBindViewHolder, so a recycled row never keeps another album's
     * state.
     */
    private class DownloadItemViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView playButton;
        RelativeLayout rootLayout;
        TextView titleText;
        TextView subtitleText;
        GlymphTextView moreButton;
        CustomCacheStateProgressBar cacheStateBar;
        public View disabledOverlay;

        public DownloadItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout_player_queue_line);
            playButton = (ImageView) itemView.findViewById(R.id.media_details_track_button_play);
            titleText = (TextView) itemView.findViewById(R.id.player_queue_line_top_text);
            subtitleText = (TextView) itemView.findViewById(R.id.player_queue_text_media_type_and_name);
            thumbnail = (ImageView) itemView.findViewById(R.id.player_queue_media_image);
            moreButton = (GlymphTextView) itemView.findViewById(R.id.player_queue_line_button_more);
            ProgressBar progressIndicator = (ProgressBar) itemView.findViewById(R.id.player_queu_loading_indicator_handle);
            cacheStateBar = (CustomCacheStateProgressBar) itemView.findViewById(R.id.player_queue_progress_cache_state);
            disabledOverlay = itemView.findViewById(R.id.view_disable);
        }
    }

    /**
     * Holds the continue-listening row, view type 4. The adapter field keeps the nested
     * HomeListingAdapter4 between binds so it can be reused instead of rebuilt.
     */
    private class ContinueListeningViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView.Adapter adapter;

        public ContinueListeningViewHolder(View itemView) {
            super(itemView);
        }

        public void setTitle(String title) {
            TextView textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textTitle.setText(title);
        }
    }

    @Override
    public void onFailure(int requestTypeId, ApiClient.ErrorType exception, String message) {

    }

    @Override
    public void onStart(int requestTypeId) {

    }

    @Override
    public void onSuccess(int id, Map<String, Object> data) {
        // Only request id 200457 is handled; results for any other id are ignored.
        if (id == 200457) {
            try {
                // A wrong type or a null response throws inside the try, and the exception is
                // reported instead of crashing the callback.
                HomeListingResponse homeListingResponse = (HomeListingResponse) data.get("response");
                if (adapter != null) {
                    // The hosting activity becomes the listener for taps in the continue-listening
                    // row; the cast assumes the fragment sits in a HomeActivity.
                    adapter.setAdapterListener((HomeActivity) getActivity());
                    adapter.setHomeItems(homeListingResponse.getListingData());
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reading the cache runs off the main thread, while every change to mediaSets and the
        // adapter is posted back to the UI thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The background thread replaces allMediaSets with the sets read from the cache;
                // it is the source that the recent sort order is restored from.
                allMediaSets = AudioCacheManager2.getCachedMediaSets(getContext());
                // If the fragment is already detached, getActivity returns null and the list
                // update is skipped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A copy of allMediaSets is added, so filtering or sorting mediaSets
                            // later leaves the cached order intact.
                            mediaSets.clear();
                            mediaSets.addAll(new ArrayList(allMediaSets));
                            if (adapter != null) {
                                adapter.updateItems(mediaSets);
                            }
                            // The recent-items request is sent only when the device is online; its
                            // answer arrives in onSuccess.
                            if (AppUtils2.isOnline()) {
                                dataManager.fetchRecentItems(PodcastAlbumTabFragment.this, MediaType.PODCAST_ALBUM, null);
                            }
                        }
                    });
                }
                // Every start resets to recent order, matching the unsorted list just loaded from
                // the cache.
                sortByRecent = true;

                // Posted after the list update, and UI-thread runnables run in the order they are
                // posted, so mediaSets.size() here is the count that was just loaded. The cast
                // assumes the parent is a DownloadTabsFragment; anything else is reported.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((DownloadTabsFragment) getParentFragment()).onLayoutChanged(2, mediaSets.size());
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Reloads the list when either of the two actions in initViews is broadcast. Because the
     * receiver is registered without a handler, onReceive runs on the main thread, so the cache is
     * read there too.
     */
    private class AlbumCacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.album_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.album_updated")) {
                allMediaSets = AudioCacheManager2.getCachedMediaSets(getContext());
                mediaSets.clear();
                // Clearing the cached offline counts makes each bound row count its cached tracks
                // again, since an album change can alter them.
                adapter.offlineCounts.clear();
                mediaSets.addAll(new ArrayList(allMediaSets));
                // startSearch applies the current search text to the refreshed list; unlike
                // onStart, sortByRecent is not changed here.
                startSearch();

                if (AppUtils2.isOnline()) {
                    dataManager.fetchRecentItems(PodcastAlbumTabFragment.this, MediaType.PODCAST_ALBUM, null);
                }
            }
        }

    }

    /**
     * Holds the heading row, view type 0, shown at position 0 while mediaSets is empty.
     */
    public class HeadingViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtHeading;

        public HeadingViewHolder(View v) {
            super(v);
            txtHeading = (TextView) v.findViewById(R.id.txt_heading);
        }
    }

    /**
     * Turns the fragment's media sets into rows. Its items list holds album entries and, when ads
     * apply, placeholder entries whose title starts with adUnitPrefix. Rows past the end of items
     * become the continue-listening row and, for users who are not subscribed, a go-pro footer.
     * Item rows and the more button use this adapter as click listener.
     */
    private class DownloadAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private ImageLoader imageLoader;
        private List<MediaSetDetails> items = new ArrayList<>();
        /**
         * Offline track counts keyed by content id. Entries are written only on the UI thread, and
         * a stored count is reused until the receiver clears the map.
         */
        private HashMap<Long, Integer> offlineCounts = new HashMap<>();
        private ContentListener adapterListener;
        /**
         * Answers the options dialog opened from an album's more button. Only show-details and
         * add-to-queue do any work; the other options leave the list as it is.
         */
        private MediaItemListener optionListener = new MediaItemListener() {

            @Override
            public void onMediaItemOptionShowVideoSelected(MediaItem item, int itemPosition) {

            }

            @Override
            public void onMediaItemOptionShowDetailsSelected(MediaItem item, int itemPosition) {

                ArrayList<MediaItem> mediaItemsList = new ArrayList<MediaItem>();
                MediaItem currentItem = null;

                // Builds a MediaItem for each album row; getItemViewType returns 1 only for real
                // albums, so ad placeholders and extra rows are skipped. An entry whose id matches
                // the chosen item is recorded as currentItem.
                for (int i = 0; i < items.size(); i++) {
                    int viewType = getItemViewType(i);
                    if (viewType == 1) {
                        MediaSetDetails mediaSet = items.get(i);
                        MediaItem mediaItem = new MediaItem(mediaSet.getContentId(), mediaSet.getTitle(), "", "", mediaSet.getImageUrl(), mediaSet.getBigImageUrl(), MediaContentType.MUSIC.toString(),
                                mediaSet.getNumberOfTracks(), mediaSet.getNumberOfVideos(), mediaSet.getAlbumId(), 0L, PageSource.offlinealbum.toString());

                        mediaItem.setScreenSource("download_albums");
                        mediaItem.setMediaType(MediaType.PODCAST_ALBUM);
                        mediaItem.setQualityCode("109");
                        mediaItemsList.add(mediaItem);
                        if (mediaItem.getId() == item.getId()) {
                            currentItem = mediaItem;
                        }
                    }
                }

                // The details screen opens for the item passed in, and only if a HomeActivity
                // instance exists.
                HomeActivity homeActivity = HomeActivity.instance;
                if (homeActivity != null) {
                    homeActivity.showMediaDetails(item, true);
                }
            }

            @Override
            public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int itemPosition) {

            }

            @Override
            public void onMediaItemOptionAddToQueueSelected(MediaItem item, int itemPosition) {
                AppLogger.logInfo("DownloadsAlbumsFragment", "Add to queue: " + item.getId());
                // itemPosition is an adapter position, and items holds the ad placeholders too, so
                // the index points at the same entry that was tapped.
                MediaSetDetails mediaSet = items.get(itemPosition);
                if (mediaSet != null) {
                    List<Track> tracks = mediaSet.getTracks(PageSource.offlinealbum.toString());
                    if (tracks != null && tracks.size() > 0) {
                        // The more button builds its item as MediaType.ALBUM, so each track gets
                        // the album as parent, the album's title and the download_albums source
                        // before it is queued.
                        if (item.getMediaType() == MediaType.ALBUM) {
                            item.setArtworkUrl(mediaSet.getArtworkUrl());
                            for (Track track : tracks) {
                                track.setParentItem(item);
                                track.setScreenSource("download_albums");
                                track.setAlbumName(mediaSet.getTitle());
                            }
                        }
                        // A set whose track list is null or empty is not queued and its details
                        // are not saved.
                        getPlayerBarFragment().addToQueue(tracks, null, PageSource.offlinealbum.toString());
                        // The set's details are stored as JSON under the item's id and media type,
                        // after the tracks have been queued.
                        AudioCacheManager2.saveMediaSetDetails(getActivity(), item.getId() + "", item.getMediaType().toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaSet));
                    }
                }
            }

            @Override
            public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int itemPosition) {

            }

            @Override
            public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int itemPosition) {

            }

            @Override
            public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int itemPosition) {

            }

            @Override
            public void onMediaItemOptionViewAlubmSelected(MediaItem arg0, int arg1) {

            }

            /** A saved podcast album's options offer no share. */
            @Override
            public void onMediaItemOptionShareSelected(MediaItem mediaItem, int itemPosition) {
            }
        };

        /**
         * Banner layouts keyed by adapter position, so a row that is bound again reuses its banner
         * instead of loading a new one.
         */
        private HashMap<Integer, RelativeLayout> adLayouts = null;
        /**
         * A title starting with this prefix marks an ad placeholder. The suffix 1, 2 or 3 picks
         * the ad placement in onBindViewHolder.
         */
        private String adUnitPrefix = "ad_unit_id_";
        private DfpAdManager adManager;
        private List<HomeListingData> homeItems = new ArrayList<>();

        /**
         * replaceItems runs before adLayouts and adManager are set, which works because
         * replaceItems uses neither.
         */
        DownloadAlbumsAdapter(List<MediaSetDetails> items) {
            replaceItems(items);
            adLayouts = new HashMap<Integer, RelativeLayout>();
            adManager = DfpAdManager.getInstance(getActivity());
        }

        /**
         * Tries image URLs in order: a size list from getImageUrls, then the fallback list, then
         * the single image URL. The artwork URL, if not empty, is shown ahead of all of them, even
         * though it is checked last.
         */
        private void loadThumbnail(MediaSetDetails track, ImageView thumbnail) {
            if (track != null) {
                imageLoader = ImageLoader.getInstance(getActivity());
                // When no image source has a usable URL, nothing is loaded and the placeholder set
                // by onBindViewHolder stays.
                String[] imageUrls = AdUnitResolver.getImageUrls(track.getImages(), 2, DataManager.getCachedDensity());
                if (imageUrls == null || imageUrls.length == 0) {
                    imageUrls = AdUnitResolver.getFallbackImageUrls(track.getImages(), 0, DataManager.getCachedDensity());
                }
                if (imageUrls == null || imageUrls.length == 0) {
                    if (track.getImageUrl() != null)
                        imageUrls = new String[]{track.getImageUrl()};
                }
                // Both branches load into the thumbnail with the same placeholder drawable.
                if (getActivity() != null && !TextUtils.isEmpty(track.getArtworkUrl())) {
                    imageLoader.displayImage(null, track.getArtworkUrl(), thumbnail, R.drawable.background_media_details_playlist_inside_thumb);
                } else if (imageUrls != null && imageUrls.length > 0 && !TextUtils.isEmpty(imageUrls[0]))
                    imageLoader.displayImage(null, imageUrls[0], thumbnail, R.drawable.background_media_details_playlist_inside_thumb);
            }
        }

        /**
         * Shows how many of an album's tracks are cached. A stored count is used at once;
         * otherwise a new thread checks each track's cache state and posts the result to the UI
         * thread.
         */
        private void loadDownloadCount(final MediaSetDetails track, final TextView textView) {
            // The tag records which album the view currently shows. A late result from a recycled
            // row is checked against it, so another album's count is never written into the row.
            textView.setTag(R.id.view_tag_object, track);
            // A stored count of 0 leaves the text as the caller set it, for example 12 Songs.
            if (offlineCounts.containsKey(track.getContentId())) {
                if (offlineCounts.get(track.getContentId()) > 0)
                    textView.setText(track.getNumberOfTracks() + " Songs - " + String.valueOf(offlineCounts.get(track.getContentId())) + " Offline");
            } else {
                // Count the cached tracks off the main thread
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            AppLogger.logNotice("getDownloadCount ::: " + track.getTitle());
                            List<Track> mediaItems = track.getTracks(PageSource.offlinealbum.toString());
                            int downloadCount = 0;

                            if (mediaItems != null && mediaItems.size() > 0) {
                                for (Track mediaItem : mediaItems) {
                                    // Only tracks in state CACHED are counted. For 12 tracks with
                                    // 5 cached the text becomes 12 Songs - 5 Offline.
                                    if (AudioCacheManager2.getTrackCacheState(getContext(), String.valueOf(mediaItem.getId())) == AudioCacheHolder.CacheState.CACHED)
                                        downloadCount++;
                                }
                            }
                            AppLogger.logNotice("getDownloadCount ::: " + track.getTitle() + " ::: " + downloadCount);
                            final int count = downloadCount;
                            // If the fragment has been detached by then, getActivity returns null
                            // and the exception is caught and reported below.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The count is stored even when it is 0, so an album with
                                    // nothing cached is not counted again until offlineCounts is
                                    // cleared.
                                    offlineCounts.put(track.getContentId(), count);
                                    // The tag check is an identity check: the text is written only
                                    // if this view is still bound to the same MediaSetDetails
                                    // object.
                                    if (count > 0 && textView.getTag(R.id.view_tag_object) == track) {
                                        textView.setText(track.getNumberOfTracks() + " Songs - " + count + " Offline");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }.start();
            }
        }

        /**
         * Returns the size of items, or 1 when it is empty. In both cases that position is the one
         * getItemViewType maps to the continue-listening row: position 1 for an empty list, and
         * position size otherwise.
         */
        private int getDisplayCount(int pos) {
            int count = (items != null && items.size() > 0) ? items.size() : 1;
            return count;
        }

        /**
         * Rebuilds items from the given list. Ad placeholders are added only when offline play,
         * ads for new users and a network connection all hold.
         */
        private void replaceItems(List<MediaSetDetails> items) {
            // When ads apply, the list is copied and a placeholder goes in every 7 positions. The
            // limit grows with each insert: with 10 sets, one goes in at 0 (size 11) and one at 7
            // (size 12), and then i becomes 14 and the loop ends.
            if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity())
                    && AppUtils2.isOnline()) {
                this.items.clear();
                if (items != null && items.size() > 0) {
                    this.items.addAll(items);
                    // Insert an ad placeholder every 7 positions
                    for (int i = 0; i <= this.items.size(); i += 7) {
                        // The first placeholder uses unit 1, the one at 7 uses unit 2, and those
                        // at 14, 21 and on use unit 3.
                        if (i == 0) {
                            MediaSetDetails adItem = new MediaSetDetails(0L, "", "", adUnitPrefix + "1", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, "");
                            this.items.add(i, adItem);
                        } else if (i <= 7) {
                            MediaSetDetails adItem = new MediaSetDetails(0L, "", "", adUnitPrefix + "2", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, "");
                            this.items.add(i, adItem);
                        } else {
                            MediaSetDetails adItem = new MediaSetDetails(0L, "", "", adUnitPrefix + "3", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, "");
                            this.items.add(i, adItem);
                        }
                    }
                }
            } else {
                this.items.clear();
                this.items.addAll(items);
            }
        }

        /**
         * Posts the text change to the UI thread so it can be called from a worker thread; a
         * failure while setting the text is reported.
         */
        private void setOfflineCountText(final TextView textView, final int trackCount, final int offlineCount) {
            // View updates must run on the UI thread, so the text is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        textView.setText(trackCount + " Songs - " + offlineCount + " Offline");
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }

        /**
         * Rows are the album entries, then a continue-listening row, then a go-pro footer for
         * users who are not subscribed. With 5 entries that is 6 rows when subscribed and 7 when
         * not.
         */
        @Override
        public int getItemCount() {
            // An empty list still shows the heading and the continue-listening row, plus the
            // footer for users who are not subscribed: 2 or 3 rows.
            if (items.size() == 0) {
                if (AudioCacheManager.isSubscribed(getActivity()))
                    return 2;
                else return 3;
            }
            if (AudioCacheManager.isSubscribed(getActivity())) {
                return items.size() + 1;
            } else {
                return (items != null && items.size() > 0) ? items.size() + 2 : 0;
            }
        }

        /**
         * Maps a position to 0 heading, 1 album, 2 footer, 3 ad or 4 continue-listening;
         * onCreateViewHolder and onBindViewHolder rely on these numbers. With 5 entries, positions
         * 0 to 4 are albums or ads, 5 is continue-listening and 6 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            // Checks the fragment's mediaSets rather than items, so the heading follows the
            // fragment's list.
            if (mediaSets.size() == 0 && position == 0) {
                return 0;
            }
            // An entry is an ad when its title starts with adUnitPrefix; any other entry, a null
            // title included, is an album.
            if (items.size() > position) {
                if (items.get(position).getTitle() != null && items.get(position).getTitle().startsWith(adUnitPrefix)) {
                    return 3;
                }
                return 1;
            } else if ((items.size() == 0 && position == 1) || items.size() == position) {
                return 4;
            }
            return 2;
        }

        /**
         * Copies the list, adds ads again if they apply, and redraws every row.
         */
        public void updateItems(List<MediaSetDetails> items) {
            replaceItems(items);
            notifyDataSetChanged();
        }

        public void setAdapterListener(ContentListener listener) {
            this.adapterListener = listener;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeadingViewHolder) {
                HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
                headingViewHolder.txtHeading.setText(getString(R.string.download_no_content_album));
            } else if (holder instanceof DownloadItemViewHolder) {
                DownloadItemViewHolder itemViewHolder = (DownloadItemViewHolder) holder;
                // These resets undo any state left by an earlier item, since row holders are
                // reused.
                itemViewHolder.thumbnail.setVisibility(View.VISIBLE);
                itemViewHolder.rootLayout.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.application_background_grey));
                itemViewHolder.playButton.setSelected(false);
                MediaSetDetails item = items.get(position);
                // onClick reads the holder, the set and the position back from these tags.
                itemViewHolder.rootLayout.setTag(R.id.view_tag_view_holder, itemViewHolder);
                itemViewHolder.rootLayout.setTag(R.id.view_tag_object, item);
                itemViewHolder.rootLayout.setTag(R.id.view_tag_position, position);
                itemViewHolder.rootLayout.setOnClickListener(this);
                if (item != null) {
                    try {
                        if (item.getTitle() != null) {
                            itemViewHolder.titleText.setText(item.getTitle());
                            AppUtils2.highlightSearchText(itemViewHolder.titleText, searchQuery, getContext());
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
                // Shows the track count at once; loadDownloadCount may replace it with a text that
                // includes the offline count.
                itemViewHolder.subtitleText.setText(item.getNumberOfTracks() + " Songs");
                AppUtils2.highlightSearchText(itemViewHolder.subtitleText, searchQuery, getContext());
                loadDownloadCount(item, itemViewHolder.subtitleText);

                // The placeholder is set first so a recycled row does not show the previous
                // album's image while the new one loads.
                itemViewHolder.thumbnail.setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                loadThumbnail(item, itemViewHolder.thumbnail);
                itemViewHolder.moreButton.setVisibility(View.VISIBLE);
                itemViewHolder.moreButton.setOnClickListener(this);
                itemViewHolder.thumbnail.setTag(R.id.view_tag_position, position);
                PlayerService playerService = MusicService.playerService;
                if (playerService != null) {
                    playerService.isPlaying();
                }
                // The play button and cache-state bar are always hidden on album rows, and every
                // row is enabled.
                itemViewHolder.playButton.setVisibility(View.GONE);
                itemViewHolder.cacheStateBar.setVisibility(View.GONE);
                itemViewHolder.rootLayout.setEnabled(true);
                itemViewHolder.disabledOverlay.setVisibility(View.GONE);
            } else if (holder instanceof AdViewHolder) {
                // The placeholder's title picks the placement: unit 1, 2 or 3 maps to spot 1, 2 or
                // 3.
                final MediaSetDetails item = items.get(position);
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.container.setVisibility(View.VISIBLE);
                RelativeLayout adLayout = null;
                // A banner made for a position is reused, so binding the row again does not start
                // another ad load.
                if (adLayouts.containsKey(position)) {
                    adLayout = adLayouts.get(position);
                }
                if (adLayout == null) {
                    adLayout = new RelativeLayout(getActivity());
                    if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "1")) {
                        adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot1);
                    } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "2")) {
                        adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot2);
                    } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "3")) {
                        adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot3);
                    }
                    adLayouts.put(position, adLayout);
                }
                // A view can have only one parent, so a cached banner still attached to an older
                // container is removed from it before being added here.
                if (adLayout.getParent() != null) {
                    RelativeLayout parent = (RelativeLayout) adLayout.getParent();
                    parent.removeView(adLayout);
                }
                adViewHolder.container.removeAllViews();
                adViewHolder.container.addView(adLayout);
            } else if (holder instanceof ContinueListeningViewHolder) {
                ContinueListeningViewHolder continueListeningViewHolder = (ContinueListeningViewHolder) holder;

                // Only the first listing entry from onSuccess is shown; with no entries the row's
                // content is hidden.
                if (AppUtils2.isListEmpty(homeItems)) {
                    continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
                } else {
                    // The more text is hidden in both branches; the else branch also logs the
                    // entry's content size.
                    final HomeListingData data = homeItems.get(0);

                    continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                    continueListeningViewHolder.setTitle(data.getTitle());
                    RecyclerView recyclerView = (RecyclerView) continueListeningViewHolder.itemView.findViewById(R.id.recycler_view_continue_listening);

                    TextView textMore = (TextView) continueListeningViewHolder.itemView.findViewById(R.id.text_more);
                    if (data.isMoreHidden()) {
                        textMore.setVisibility(View.GONE);
                    } else {
                        List<MediaItem> mediaItems = data.getContentItems();
                        AppLogger.logInfo("HomeListingAdapter", "Name:" + data.getTitle() + " :: Content Size:" + mediaItems.size());
                        textMore.setVisibility(View.GONE);
                    }
                    HomeListingAdapter4 adapter = null;
                    // Reuses the holder's HomeListingAdapter4 if it has one; otherwise a new
                    // adapter is created, attached and kept on the holder.
                    if (continueListeningViewHolder.adapter != null && continueListeningViewHolder.adapter instanceof HomeListingAdapter4) {
                        adapter = (HomeListingAdapter4) continueListeningViewHolder.adapter;
                        AppLogger.logInfo("HomeContentListingAdapter",
                                "HomeContentListingAdapter: Available :: ");
                        adapter.setItemListener(adapterListener);
                        adapter.setListData(data);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        adapter = new HomeListingAdapter4(getActivity(), data);
                        adapter.setCacheEnabled(true);
                        adapter.setItemListener(adapterListener);
                        recyclerView.setAdapter(adapter);
                        continueListeningViewHolder.adapter = adapter;
                        ListingHelper.attachScrollTracker(getActivity(), recyclerView, data.getTitle());
                    }
                }


            } else {
                // Any holder not matched above is the go-pro footer, whose button passes the tap
                // to offlineListener.
                final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                View proButton = footerViewHolder.view.findViewById(R.id.btn_pro);
                proButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offlineListener.onGoProClicked();
                    }
                });
            }
        }

        /**
         * Handles taps on the more button and on the album row itself. Both build a MediaItem from
         * the tagged set, but the more button marks it ALBUM while a row tap marks it
         * PODCAST_ALBUM with quality code 109.
         */
        @Override
        public void onClick(final View view) {
            AppUtils2.hideSoftKeyboard(getActivity());
            RelativeLayout itemView = null;
            switch (view.getId()) {
                case R.id.player_queue_line_button_more:
                    // The more button sits three levels below the row's root layout, which carries
                    // the tags set in onBindViewHolder; a change to the row layout's nesting
                    // breaks this cast.
                    itemView = (RelativeLayout) view.getParent().getParent().getParent();
                    int itemPosition = (int) itemView.getTag(R.id.view_tag_position);
                    MediaSetDetails mediaSetDetails = (MediaSetDetails) itemView.getTag(R.id.view_tag_object);
                    final MediaItem item = new MediaItem(mediaSetDetails.getContentId(), mediaSetDetails.getTitle(), "", "", mediaSetDetails.getImageUrl(), mediaSetDetails.getBigImageUrl(), MediaContentType.MUSIC.toString(),
                            mediaSetDetails.getNumberOfTracks(), mediaSetDetails.getNumberOfVideos(), mediaSetDetails.getAlbumId(), 0L, PageSource.offlinealbum.toString());

                    item.setScreenSource("download_albums");
                    // Typed ALBUM so that add-to-queue in optionListener sets each track's parent
                    // and album name.
                    item.setMediaType(MediaType.ALBUM);

                    OfflinePlaylistDialog optionsDialog = new OfflinePlaylistDialog(getActivity(), 1,
                            item, itemPosition, optionListener, getActivity(), PageSource.offlinealbum.toString(), true);
                    optionsDialog.show(view);
                    // The button stays disabled while the dialog is open, so a second tap cannot
                    // open another dialog; the dismiss listener enables it again.
                    view.setEnabled(false);
                    optionsDialog.setDismissListener(new OfflinePlaylistDialog.DismissListener() {

                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                    break;
                case R.id.relativelayout_player_queue_line:
                    // The row root carries the position and set tags directly, so no parent walk
                    // is needed here.
                    int itemPosition1 = (int) view.getTag(R.id.view_tag_position);
                    MediaSetDetails mediaSetDetails1 = (MediaSetDetails) view.getTag(R.id.view_tag_object);
                    final MediaItem item1 = new MediaItem(mediaSetDetails1.getContentId(), mediaSetDetails1.getTitle(), "", "", mediaSetDetails1.getImageUrl(), mediaSetDetails1.getBigImageUrl(), MediaContentType.MUSIC.toString(),
                            mediaSetDetails1.getNumberOfTracks(), mediaSetDetails1.getNumberOfVideos(), mediaSetDetails1.getAlbumId(), 0L, PageSource.offlinealbum.toString());

                    item1.setScreenSource("download_albums");
                    item1.setMediaType(MediaType.PODCAST_ALBUM);
                    item1.setQualityCode("109");
                    // The analytics position is one-based, so the first row is reported as 1; ad
                    // rows above an album count toward this number.
                    com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), AppUtils2.getAnalyticsContentType(item1), AppUtils2.getAnalyticsContentName(item1), itemPosition1 + 1);
                    HomeActivity homeActivity = HomeActivity.instance;
                    if (homeActivity != null) {
                        homeActivity.showMediaDetails(item1, true);
                    }
                    break;
            }
        }

        /**
         * Inflates the layout for each view type from getItemViewType; type 2 and any unknown type
         * get the go-pro footer.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.text_layout, parent, false);
                return new HeadingViewHolder(view);
            }
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_downloads, parent, false);
                return new DownloadItemViewHolder(view);
            }
            if (viewType == 3) {
                // Inflated with no parent, so the layout's own root layout params are not applied.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.include_common_ads, null);
                AdViewHolder viewHolder = new AdViewHolder(v);
                return viewHolder;
            }
            if (viewType == 4) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
                ContinueListeningViewHolder viewHolder = new ContinueListeningViewHolder(v);
                // Also inflated with no parent, so full-width, wrap-content params are set by hand
                // to fill the list's width.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return viewHolder;
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_footer_go_pro, parent, false);
            return new FooterViewHolder(view);
        }

        /**
         * Copies the listing data and refreshes only the continue-listening row, whose position
         * getDisplayCount supplies.
         */
        public void setHomeItems(List<HomeListingData> listingData) {
            this.homeItems = new ArrayList<>(listingData);
            // getDisplayCount returns at least 1, so the notifyItemChanged branch is the one
            // taken.
            int pos = getDisplayCount(4);
            if (pos != -1) {
                notifyItemChanged(pos);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
