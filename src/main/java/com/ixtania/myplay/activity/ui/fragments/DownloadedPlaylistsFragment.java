/*
 * Shows the user's offline playlists in a vertical list that ends with a continue-listening row,
 * and mixes in banner ad rows when the ad conditions hold. In onCreate the fragment takes the
 * player bar from the home activity and gets the CacheHelper singleton. The view first renders
 * whatever list CacheHelper still holds. onStart then reloads downloaded playlists and cached user
 * playlists on a background thread and hands the result back on the UI thread to both CacheHelper
 * and the adapter. The inner adapter maps each position to a row kind, sends row taps to a details
 * screen and sends the more button to an options popup whose add-to-queue choice feeds the player
 * bar.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheTables;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.CacheHelper;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.PlaylistsFragment;
import com.ixtania.myplay.activity.ui.homelisting.EmptyResultAdapter;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter4;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle order drives the data: onCreate must run before onCreateView, because initRecyclerView
 * reads dataStore, and onStart reloads the list every time the fragment is started. onDestroy
 * clears every reference, so late callbacks check the adapter for null before touching anything.
 */
public class DownloadedPlaylistsFragment extends Fragment {

    private RecyclerView recyclerView;
    private PlaylistDownloadAdapter adapter;
    private View rootView;
    /**
     * Shared CacheHelper singleton. Its playlistItems list outlives this fragment's views and is
     * the first content shown before a reload finishes.
     */
    private CacheHelper dataStore;
    /**
     * Player bar used by add-to-queue. It stays null when neither the hosting activity nor
     * HomeActivity.currentActivity supplies one.
     */
    private PlayerBarFragment playerBarFragment;
    /**
     * Handler behind the go-pro footer button; each click opens the upgrade flow.
     */
    EmptyResultAdapter.EmptyResultListener upgradeListener = new EmptyResultAdapter.EmptyResultListener() {
        @Override
        public void onGoProClicked() {
            openUpgradeActivity();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player bar is looked up only while the field is unset. The hosting HomeActivity is
        // preferred, and the static current HomeActivity is the fallback.
        if (playerBarFragment == null) {
            if (getActivity() instanceof HomeActivity)
                playerBarFragment = ((HomeActivity) getActivity()).playerBarFragment;
            else if (HomeActivity.currentActivity != null)
                playerBarFragment = HomeActivity.currentActivity.playerBarFragment;
        }
        // Must be set here, because initRecyclerView and the load callback both read it.
        dataStore = CacheHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_playlist_download, container, false);

        // Needs rootView, so it runs only after inflation.
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.download_playlist_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolls to the top 100 ms after posting. Any exception is reported instead of crashing
        // the UI thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }, 100);
        // Lets child rows draw into the list's padding area while scrolling.
        recyclerView.setClipToPadding(false);

        adapter = new PlaylistDownloadAdapter();
        // Renders the last loaded list right away. loadPlaylistDownloads replaces it once the
        // background load started in onStart completes.
        adapter.updateItems(dataStore.playlistItems);
        // Must follow adapter creation, because refreshAdapterData does nothing while adapter is
        // null.
        refreshAdapterData();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the shared list with an empty one, so a later instance starts empty until its
        // own load finishes.
        dataStore.playlistItems = new ArrayList<>();
        // dataStore and adapter are cleared together. One adapter null check in the load callback
        // therefore also guards the dataStore access.
        dataStore = null;
        adapter = null;
        recyclerView = null;
        rootView = null;
        playerBarFragment = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadPlaylistDownloads();
    }

    /**
     * Backs the list. items holds playlists plus ad placeholder items, and one extra position past
     * the list is the continue-listening row. An empty list shows an empty-text row at 0 and the
     * continue-listening row at 1.
     */
    private class PlaylistDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public List<MediaItem> items;
        /**
         * View type for ad placeholder rows. The other types getItemViewType returns are 0 for
         * empty text, 1 for a playlist and 4 for continue listening.
         */
        int adType = 3;
        private MediaItemListener optionsListener;
        /**
         * Banner layouts keyed by adapter position, so rebinding a position reuses its loaded
         * banner instead of requesting a new one.
         */
        private HashMap<Integer, RelativeLayout> adLayoutCache;
        private ImageLoader imageLoader;
        private DfpAdManager dbHelper;
        private List<HomeListingData> homeListings;
        private ContentListener homeListener;
        /**
         * Ad placeholder titles are this prefix followed by 1, 2 or 3. getItemViewType and
         * onBindViewHolder recognise ad rows only through it.
         */
        private String adUnitPrefix;

        private PlaylistDownloadAdapter() {
            dbHelper = DfpAdManager.getInstance(getActivity());
            adLayoutCache = new HashMap<Integer, RelativeLayout>();
            items = new ArrayList<>();
            homeListings = new ArrayList<>();
            adUnitPrefix = "ad_unit_id_";
            optionsListener = new MediaItemListener() {

                @Override
                public void onMediaItemOptionSaveOfflineSelected(MediaItem item, int position) {

                }

                @Override
                public void onMediaItemOptionRemoveSelected(MediaItem item, int itemPosition) {
                }

                @Override
                public void onMediaItemOptionPlayNextSelected(MediaItem item, int position) {

                }

                /**
                 * add media item to the player queue
                 */
                @Override
                public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int position) {
                    // The id is logged before the null check that follows.
                    AppLogger.logInfo("PlaylistDownloadFragment", "Add to queue: " + mediaItem.getId());
                    AppUtils2.onAddToQueue(mediaItem);
                    if (mediaItem != null) {
                        // Only tracks fetched for the offline playlist source are queued. When
                        // none come back, nothing is queued or saved.
                        List<Track> tracks = mediaItem.getTracks(PageSource.offlineplaylist.toString());
                        if (tracks != null && tracks.size() > 0) {

                            if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                // For playlists, the playlist source is cleared and the artwork
                                // URL is copied from the image URL. Each track then gets a
                                // back-reference to the playlist, a download_playlists source and
                                // the playlist title before queueing.
                                mediaItem.setPlaylistSource(null);

                                mediaItem.setArtworkUrl(mediaItem.getImageUrl());
                                for (Track trackItem : tracks) {
                                    trackItem.setPlaylist(mediaItem);
                                    trackItem.setTrackSource("download_playlists");
                                    trackItem.setPlaylistName(mediaItem.getTitle());
                                }
                            }
                            // Queues the tracks through the player bar, then stores the item as
                            // Gson JSON in the audio cache, keyed by its id string and its media
                            // type name.
                            getPlayerBarFragment().addTracksToQueue(tracks, null, PageSource.offlineplaylist.toString());
                            AudioCacheManager2.saveMediaItem(getActivity(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.defaultGsonKey).toJson(mediaItem));
                        }
                    }

                }

                @Override
                public void onMediaItemOptionPlayNowSelected(MediaItem item, int position) {

                }

                /**
                 * Show media item details.
                 */
                @Override
                public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int position) {

                    // Builds the list for the details screen from playlist rows only, skipping ad
                    // placeholders, and rewrites position as an index in that filtered list.
                    // Example: with ad 1 at 0 and the tapped playlist at adapter position 3, it
                    // lands at index 2. If no id matches, the passed position is kept; with
                    // duplicate ids the last match wins.
                    ArrayList<MediaItem> items = new ArrayList<>();
                    for (int i = 0; i < PlaylistDownloadAdapter.this.items.size(); i++) {
                        if (adapter.getItemViewType(i) == 1) {
                            items.add(PlaylistDownloadAdapter.this.items.get(i));
                            if (PlaylistDownloadAdapter.this.items.get(i).getId() == mediaItem.getId()) {
                                position = items.size() - 1;
                            }
                        }
                    }
                    Fragment fragment = new BaseFragment();
                    Bundle data = new Bundle();
                    data.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
                    // User-created playlists and offline ones get different flags for the details
                    // screen.
                    if (mediaItem.getUserPlaylistType() == MediaItem.USER_CREATE_PLAYLIST)
                        data.putBoolean("isfrom_user_playlist", true);
                    else {
                        data.putBoolean("EXTRA_IS_FROM_OFFLINE", true);
                    }
                    data.putString("flurry_source_section", mediaItem.getFlurrySourceSection());
                    data.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", items);
                    data.putSerializable("EXTRA_MEDIA_ITEM_POS", position);
                    fragment.setArguments(data);

                    // Adds the details fragment over the container and onto the back stack.
                    // commitAllowingStateLoss lets the commit go ahead even after the activity's
                    // state is saved. Any exception here, including a missing activity, is only
                    // printed.
                    try {
                        if (!getActivity().isFinishing()) {
                            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivity");
                            transaction.addToBackStack("MediaDetailsActivity");
                            transaction.commitAllowingStateLoss();
                            // The container is made visible only after the transaction is queued,
                            // and then the home activity is told that details are showing.
                            getActivity().findViewById(R.id.home_browse_by_fragmant_container).setVisibility(View.VISIBLE);
                            HomeActivity.onDetailsShown();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMediaItemOptionShowVideoSelected(MediaItem item, int position) {

                }

                @Override
                public void onMediaItemOptionViewAlubmSelected(MediaItem item, int position) {

                }

                @Override
                public void onMediaItemOptionShareSelected(MediaItem item, int position) {

                }

            };
        }

        /**
         * Prefers the item's own image URL while an activity exists. Otherwise it uses the first
         * non-empty URL from AdUnitResolver.getImageUrls, falling back to getAlternateImageUrls
         * when that gives none. With no usable URL, the target keeps the placeholder set in
         * onBindViewHolder.
         */
        private void loadPlaylistThumbnail(MediaItem item, ImageView target) {
            if (item != null) {
                imageLoader = ImageLoader.getInstance(getActivity());
                String[] thumbnailArtwork = AdUnitResolver.getImageUrls(item.getImages(), 2,
                        DataManager.getCachedDensity());
                if (thumbnailArtwork == null || thumbnailArtwork.length == 0) {
                    thumbnailArtwork = AdUnitResolver.getAlternateImageUrls(item.getImages(), 0,
                            DataManager.getCachedDensity());
                }
                if (getActivity() != null && !TextUtils.isEmpty(item.getImageUrl())) {
                    imageLoader.displayImage(null, item.getImageUrl(), target, R.drawable.background_media_details_playlist_inside_thumb);
                } else if (thumbnailArtwork != null && thumbnailArtwork.length > 0 && !TextUtils.isEmpty(thumbnailArtwork[0])) {
                    imageLoader.displayImage(null, thumbnailArtwork[0], target, R.drawable.background_media_details_playlist_inside_thumb);
                }
            }
        }

        /**
         * Gives the position of the continue-listening row. Example: 5 items give 5 and an empty
         * list gives 1, which match the positions where getItemViewType returns 4.
         */
        private int getSafeItemCount(int additional) {
            return items != null && items.size() > 0 ? items.size() : 1;
        }

        /**
         * Ads are mixed in only when offline play is allowed, the new-user ad check passes and the
         * device is online. Otherwise the list is copied unchanged; a null list makes addAll
         * throw, and that is reported and leaves the adapter empty.
         */
        private void setItems(List<MediaItem> items) {
            if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity()) && AppUtils2.isOnline()) {
                this.items.clear();
                if (items != null && items.size() > 0) {
                    // With ads enabled, a null or empty list leaves the adapter empty.
                    // Otherwise the list is replaced and ad placeholders are mixed in; a
                    // placeholder is recognised later only by its title starting with
                    // adUnitPrefix.
                    this.items.addAll(items);
                    // insert an ad placeholder every 7 positions
                    for (int i = 0; i <= this.items.size(); i = i + 7) {
                        // Each pass inserts one placeholder and grows the list, so ads land at 0,
                        // 7, 14 and on, with six playlists between them. Example: 10 playlists put
                        // ad 1 at 0 and ad 2 at 7 (size 12), then 14 exceeds 12 and the loop
                        // stops. 3 playlists give only ad 1.
                        MediaItem adItem = null;
                        if (i == 0) {
                            // Id 0 and filler strings; only the title matters, because it picks
                            // the banner slot.
                            adItem = new MediaItem(0, adUnitPrefix + "1", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                            this.items.add(i, adItem);
                        } else if (i <= 7) {
                            adItem = new MediaItem(0, adUnitPrefix + "2", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                            this.items.add(i, adItem);
                        } else {
                            // Every ad past position 7 uses slot 3.
                            adItem = new MediaItem(0, adUnitPrefix + "3", "no", "no", "0", "0", "no", 0, 0, PageSource.myplaylist.toString());
                            this.items.add(i, adItem);
                        }
                    }
                }
            } else {
                try {
                    this.items.clear();
                    this.items.addAll(items);
                } catch (Exception ex) {
                    AppLogger.reportException(ex);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One row more than the list, for the trailing continue-listening row. An empty list
            // gives 2 rows: the empty text and continue listening.
            if (dataStore != null && items != null) {
                if (items.size() == 0)
                    return 2;
                return items.size() + 1;
            }
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Order matters. The position == size check must come before items.get, which would go
            // out of bounds on the trailing row.
            if (items.size() == 0 && position == 0) {
                return 0;
            } else if (items.size() == 0 && position == 1) {
                return 4;
            } else if (items.size() == position) {
                return 4;
            } else if (items.get(position).getTitle().startsWith(adUnitPrefix))
                return adType;
            else
                return 1;
        }

        /**
         * Drops all cached banners. onBindViewHolder creates a new map and requests fresh banners
         * on the next ad bind.
         */
        public void clearAdLayoutCache() {
            adLayoutCache = null;
        }

        public void setHomeListener(ContentListener hl) {
            homeListener = hl;
        }

        public void updateItems(List<MediaItem> items) {
            setItems(items);
            notifyDataSetChanged();
        }

        /**
         * Copies the listings and refreshes only the continue-listening row, whose position comes
         * from getSafeItemCount.
         */
        public void updateHomeListings(List<HomeListingData> homeListings) {
            this.homeListings = new ArrayList<HomeListingData>(homeListings);
            int pos = getSafeItemCount(4);
            if (pos != -1) {
                notifyItemChanged(pos);
            } else {
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).emptyText.setText(getString(R.string.playlist_no_content_download));
            } else if (holder instanceof AdViewHolder) {
                MediaItem item = items.get(position);
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                RelativeLayout adLayout = null;

                if (adLayoutCache == null)
                    adLayoutCache = new HashMap<Integer, RelativeLayout>();
                // Reuses the banner built earlier for this position, if any.
                if (adLayoutCache.containsKey(position))
                    adLayout = adLayoutCache.get(position);

                // A new banner layout picks its placement from the placeholder title. It is cached
                // for the position even when no title matched.
                if (adLayout == null) {
                    adLayout = new RelativeLayout(getActivity());

                    if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "1")) {
                        dbHelper.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot1);
                    } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "2")) {
                        dbHelper.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot2);
                    }else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().equals(adUnitPrefix + "3")) {
                        dbHelper.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot3);
                    }

                    adLayoutCache.put(position, adLayout);
                }

                // A view can have only one parent. A cached banner still attached to another
                // holder's container is therefore detached before being added here.
                if (adLayout.getParent() != null)
                    ((RelativeLayout) adLayout.getParent()).removeView(adLayout);
                adViewHolder.adContainer.removeAllViews();
                adViewHolder.adContainer.addView(adLayout);

            } else if (holder instanceof DownloadItemViewHolder) {
                DownloadItemViewHolder itemHolder = (DownloadItemViewHolder) holder;
                // Every visible property is reset on each bind, because holders are recycled
                // between rows.
                itemHolder.divider.setVisibility(View.VISIBLE);
                itemHolder.thumbnail.setVisibility(View.VISIBLE);
                itemHolder.itemLayout.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.application_background_grey));
                itemHolder.playButton.setSelected(false);
                MediaItem item = items.get(position);
                // Holder, item and position are stored as tags on this layout, and onClick reads
                // them back for both the row tap and the more button.
                itemHolder.itemLayout.setTag(R.id.view_tag_view_holder, itemHolder);
                itemHolder.itemLayout.setTag(R.id.view_tag_object, item);
                itemHolder.itemLayout.setTag(R.id.view_tag_position, position);
                itemHolder.itemLayout.setOnClickListener(this);
                if (item != null) {
                    try {
                        if (item.getTitle() != null)
                            itemHolder.topText.setText(item.getTitle());
                    } catch (Exception ee) {
                        AppLogger.reportException(ee);
                    }
                }
                // Shows the track count followed by the word Songs, for example 12 Songs.
                itemHolder.mediaTypeAndName.setText(item.getTrackCount() + " Songs");
                // Sets the placeholder first, so a recycled row never shows the previous
                // playlist's artwork while the new one loads.
                itemHolder.thumbnail.setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                loadPlaylistThumbnail(item, itemHolder.thumbnail);
                itemHolder.moreButton.setVisibility(View.VISIBLE);
                itemHolder.moreButton.setOnClickListener(this);

                itemHolder.thumbnail.setTag(R.id.view_tag_position, position);
                // Asks the running player service, if any, to refresh its state on every playlist
                // bind.
                if (MusicService.playerService != null) {
                    MusicService.playerService.refreshPlayerState();
                }
                itemHolder.playButton.setVisibility(View.GONE);

                itemHolder.cacheProgress.setVisibility(View.GONE);
                itemHolder.itemLayout.setEnabled(true);
                itemHolder.disableView.setVisibility(View.GONE);
            } else if (holder instanceof ContinueListeningViewHolder) {
                ContinueListeningViewHolder continueViewHolder = (ContinueListeningViewHolder) holder;
                // Only the first listing is shown. With none, the whole section is hidden.
                if (AppUtils2.isEmpty(homeListings)) {
                    View rl_continue_listening = ((ContinueListeningViewHolder) holder).itemView.findViewById(R.id.ll_continue_listening);
                    rl_continue_listening.setVisibility(View.GONE);
                } else {
                    HomeListingData listingData = homeListings.get(0);
                    View rl_continue_listening = ((ContinueListeningViewHolder) holder).itemView.findViewById(R.id.ll_continue_listening);
                    rl_continue_listening.setVisibility(View.VISIBLE);
                    continueViewHolder.setTitle(listingData.getTitle());
                    RecyclerView recyclerViewContinueListening = (RecyclerView) continueViewHolder.itemView.findViewById(R.id.recycler_view_continue_listening);
                    TextView more = (TextView) continueViewHolder.itemView.findViewById(R.id.text_more);
                    // Both branches hide the more link; the second one also logs the listing's
                    // content size.
                    if (listingData.isMoreHidden()) {
                        more.setVisibility(View.GONE);
                    } else {
                        List content = listingData.getContent();
                        AppLogger.logInfo("HomeListingAdapter", "Name:" + listingData.getTitle() + " :: Content Size:" + content.size());

                        more.setVisibility(View.GONE);
                    }
                    // A holder that already has a HomeListingAdapter4 gets the new data and
                    // listener instead of a new adapter, so the scroll tracker is attached once
                    // per holder.
                    if (continueViewHolder.listAdapter != null && continueViewHolder.listAdapter instanceof HomeListingAdapter4) {
                        HomeListingAdapter4 adapter = (HomeListingAdapter4) continueViewHolder.listAdapter;
                        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                        adapter.setItemListener(homeListener);
                        adapter.setListData(listingData);
                    } else {
                        // The layout manager is set only with a new adapter, which the holder keeps.
                        recyclerViewContinueListening.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        HomeListingAdapter4 adapter = new HomeListingAdapter4(getActivity(), listingData);
                        adapter.setCacheEnabled(true);
                        adapter.setItemListener(homeListener);
                        recyclerViewContinueListening.setAdapter(adapter);
                        continueViewHolder.listAdapter = adapter;
                        ListingHelper.attachScrollTracker(getActivity(), recyclerViewContinueListening, listingData.getTitle());
                    }
                }
            } else {
                // Footer rows wire the go-pro button to upgradeListener, and the click listener is
                // set again on every bind.
                View footerView = ((FooterViewHolder) holder).footerView;
                footerView.findViewById(R.id.btn_pro).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgradeListener.onGoProClicked();
                    }
                });

            }
        }

        @Override
        public void onClick(View v) {
            // Final copy, so the dismiss listener can re-enable the same button.
            final View view = v;
            switch (v.getId()) {
                case R.id.relativelayout_player_queue_line:
                    // A row tap forces the item's type to PLAYLIST, logs an artwork tap with a
                    // 1-based position and opens details. The position is the adapter position
                    // with ads included; the details handler converts it.
                    int pos = (int) v.getTag(R.id.view_tag_position);
                    MediaItem item = (MediaItem) v.getTag(R.id.view_tag_object);
                    item.setMediaType(MediaType.PLAYLIST);

                    com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), AppUtils2.getContentTitle(item), AppUtils2.getContentType(item), pos + 1);
                    optionsListener.onMediaItemOptionShowDetailsSelected(item, pos);

                    break;
                case R.id.player_queue_line_button_more:
                    // The more button sits three view levels below the tagged row layout, so the
                    // row data is read from that ancestor. Changing the nesting in
                    // list_item_downloads breaks this cast and the tag lookup.
                    RelativeLayout rv = (RelativeLayout) v.getParent().getParent().getParent();
                    int position = (int) rv.getTag(R.id.view_tag_position);
                    MediaItem mediaItem = (MediaItem) rv.getTag(R.id.view_tag_object);
                    mediaItem.setMediaType(MediaType.PLAYLIST);

                    // Anything not created by the user counts as an internal playlist for the
                    // popup.
                    boolean isInternalPlAyList = mediaItem.getUserPlaylistType() != MediaItem.USER_CREATE_PLAYLIST;

                    OfflinePlaylistDialog dialog = new OfflinePlaylistDialog(getActivity(), 1, mediaItem, position, optionsListener, getActivity(), PageSource.offlineplaylist.toString(),
                            true, isInternalPlAyList);
                    dialog.show(v);
                    /*keep the button disabled while the popup is visible*/
                    v.setEnabled(false);
                    // Re-enables the more button once the popup closes.
                    dialog.setDismissListener(new OfflinePlaylistDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                    break;

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_layout, parent, false);
                return new PlaylistDownloadAdapter.TextViewHolder(itemView);
            } else if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_downloads, parent, false);
                return new PlaylistDownloadAdapter.DownloadItemViewHolder(itemView);
            } else if (viewType == adType) {
                // Inflated without a parent, so the layout params declared on the ad layout's root
                // are not applied.
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.include_common_ads, null);
                return new PlaylistDownloadAdapter.AdViewHolder(itemView);
            } else if (viewType == 4) {
                // Also inflated without a parent, which is why full-width, wrap-content params are
                // set explicitly below.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
                PlaylistDownloadAdapter.ContinueListeningViewHolder holder = new PlaylistDownloadAdapter.ContinueListeningViewHolder(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return holder;
            } else {
                // Any other view type gets the go-pro footer.
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_go_pro, parent, false);
                PlaylistDownloadAdapter.FooterViewHolder holder = new PlaylistDownloadAdapter.FooterViewHolder(footerView);
                return holder;
            }
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public final TextView emptyText;

            public TextViewHolder(View itemView) {
                super(itemView);
                emptyText = itemView.findViewById(R.id.txt_heading);
            }
        }


        /**
         * Looks up the playlist row views once per holder; onBindViewHolder then only sets values
         * on them.
         */
        private class DownloadItemViewHolder extends RecyclerView.ViewHolder {
            public View disableView;
            RelativeLayout itemLayout;
            ImageView playButton;
            TextView topText, mediaTypeAndName;
            ImageView thumbnail;
            GlymphTextView moreButton;
            CustomCacheStateProgressBar cacheProgress;
            View divider;

            public DownloadItemViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout_player_queue_line);
                playButton = (ImageView) itemView.findViewById(R.id.media_details_track_button_play);
                topText = (TextView) itemView.findViewById(R.id.player_queue_line_top_text);
                mediaTypeAndName = (TextView) itemView.findViewById(R.id.player_queue_text_media_type_and_name);
                thumbnail = (ImageView) itemView.findViewById(R.id.player_queue_media_image);
                moreButton = (GlymphTextView) itemView.findViewById(R.id.player_queue_line_button_more);
                ProgressBar loadingIndicator = (ProgressBar) itemView.findViewById(R.id.player_queu_loading_indicator_handle);
                cacheProgress = (CustomCacheStateProgressBar) itemView.findViewById(R.id.player_queue_progress_cache_state);
                disableView = itemView.findViewById(R.id.view_disable);
                divider = itemView.findViewById(R.id.divider);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_common_ad);
            }
        }

        /**
         * listAdapter keeps the nested horizontal adapter, so later binds of this holder can reuse
         * it.
         */
        private class ContinueListeningViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView.Adapter listAdapter;

            public ContinueListeningViewHolder(View itemView) {
                super(itemView);
            }

            public void setTitle(String title) {
                TextView textTitle = (TextView) itemView.findViewById(R.id.text_title);
                textTitle.setText(title);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public View footerView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                footerView = itemView;
            }
        }
    }

    /**
     * Each call starts a new background load, and whichever load finishes last decides what
     * CacheHelper and the adapter hold.
     */
    public void loadPlaylistDownloads() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MediaItem> loaded = new ArrayList<>();
                try {
                    // Runs off the UI thread and fills a new list, which replaces the CacheHelper
                    // list on the UI thread: downloaded playlists first, then user playlists. If
                    // either step throws, the error is logged and the items already added stay.
                    AppLogger.logNotice("0 PlaylistDownloads::::::: " + loaded.size());

                    // Downloaded playlists become items marked as offline playlists.
                    List<MediaSetDetails> downloadPlaylists = AudioCacheManager2.getDownloadedPlaylists(getContext());

                    for (MediaSetDetails mediaSetDetails : downloadPlaylists) {
                        MediaItem mediaItem = new MediaItem(mediaSetDetails);
                        mediaItem.screensource = PageSource.my_playlist_downloads.toString();
                        mediaItem.setSourceSection("my_playlist_downloads");
                        mediaItem.setUserPlaylistType(MediaItem.USER_OFFLINE_PLAYLIST);
                        mediaItem.setMediaType(MediaType.PLAYLIST);
                        loaded.add(mediaItem);
                    }

                    AppLogger.logNotice("1 PlaylistDownloads::::::: " + downloadPlaylists.size() + " :: " + loaded.size());

                    // User-created playlists come from the playlist cache. They are filtered by a
                    // selection string that compares one CacheTables column with the name of the
                    // CACHED state.
                    List<PlaylistCM> playlistCM = AudioCacheManager2.getPlaylists(getContext(), CacheTables.columns[3][6] + "='" + AudioCacheHolder.CacheState.CACHED.toString() + "'");

                    for (PlaylistCM item : playlistCM) {
                        MediaItem mi = new MediaItem(item);
                        mi.setUserPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                        mi.screensource = PageSource.my_playlist_downloads.toString();
                        mi.setSourceSection("my_playlist_downloads");
                        mi.setMediaType(MediaType.PLAYLIST);
                        loaded.add(mi);
                    }

                    AppLogger.logNotice("PlaylistDownloads::::::: " + downloadPlaylists.size() + " :: " + playlistCM.size() + " ::: " + loaded.size());
                } catch (Exception e) {
                    AppLogger.logDebug("DPF", "" + e.toString());
                }

                // getActivity is checked on the background thread. If the fragment is no longer
                // attached by then, the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                // CacheHelper keeps the list without ad placeholders. updateItems
                                // copies it into the adapter's own list before inserting ads.
                                dataStore.playlistItems = loaded;
                                adapter.updateItems(loaded);
                                // CacheHelper is notified only after both lists are updated.
                                dataStore.notifyPlaylistsLoaded();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Offline users only get the offline message. Online, an upgrade-tap event is logged with the
     * source page and logged-in state, then the payment screen opens with a trial flag under
     * request code 1001.
     */
    private void openUpgradeActivity() {
        if (!AppUtils2.isOnline()) {
            AppUtils2.showOfflineMessage(getActivity());
        } else {
            Boolean isLoggedIn = UserPreferences.getInstance(getContext()).isUserLoggedIn();
            Map<String, String> actionParam = new HashMap<>();
            actionParam.put(AnalyticsKey.SourcePage.toString(), SourcePage.OfflineMusic.toString());
            actionParam.put(AnalyticsKey.LoggedIn.toString(), isLoggedIn.toString());
            AnalyticsTracker.logEvent(AnalyticsKey.TapsOnUpgrade.toString(), actionParam);

            Intent upgradeIntent = new Intent(getActivity(), IxtaniaPayActivity.class);
            upgradeIntent.putExtra("Source", "Download Page");
            upgradeIntent.putExtra("is_trial", true);
            startActivityForResult(upgradeIntent,1001);
        }
    }

    /**
     * Used by add-to-queue. It returns the player bar captured in onCreate, which can be null.
     */
    PlayerBarFragment getPlayerBarFragment() {
        return playerBarFragment;
    }

    /**
     * Lets callers force fresh banners on the next bind. It does nothing before the view exists or
     * after onDestroy.
     */
    public void clearAdCache() {
        if (adapter != null)
            adapter.clearAdLayoutCache();
    }

    /**
     * Needs both the adapter and a live PlaylistsFragment. The hosting activity is cast to
     * HomeActivity, which becomes the listener for continue-listening taps.
     */
    public void refreshAdapterData() {
        if (adapter != null && PlaylistsFragment.getInstance() != null) {
            adapter.setHomeListener((HomeActivity) getActivity());
            adapter.updateHomeListings(PlaylistsFragment.getInstance().getListingData());
        }
    }

    /**
     * Renames the first item with a matching id and redraws only that row. List indices equal
     * adapter positions because the extra row comes after the list. Nothing happens before the
     * view exists or after onDestroy.
     */
    public void updateItemTitle(long mediaId, String titleTo){
        if (adapter == null || adapter.items == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            MediaItem item = adapter.items.get(i);
            if (item.getId() == mediaId) {
                item.setTitle(titleTo);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }


}
