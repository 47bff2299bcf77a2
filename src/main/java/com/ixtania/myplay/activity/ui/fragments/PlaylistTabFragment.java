/*
 * Shows the user's downloaded playlists and cached user-created playlists in a RecyclerView, along
 * with optional ad rows, a listing row supplied by the server and a go-pro footer.
 * loadCachedPlaylists reads the data off the UI thread. It runs on every onStart and whenever one
 * of four broadcasts reports a cached, created or updated playlist. Its result replaces the
 * inherited allMediaSets and mediaSets lists, then the search is rerun and, when online, recent
 * items are requested with this fragment as the ResponseListener. The private PlaylistsAdapter
 * keeps its own copy of mediaSets, may insert ad placeholder entries into it, and derives every
 * row type from positions in that copy. Sort mode lives in sortByRecent and is toggled from an
 * options dialog; row taps open a details fragment or an options dialog built from MediaItem
 * copies of the playlist.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheTables;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.dialogs.CreatePlaylistDialog;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter4;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on inherited members such as mediaSets, allMediaSets, searchQuery, sortButton, dataManager
 * and offlineListener. initViews has to run before the adapter-dependent methods, because it
 * creates both mediaSets and playlistsAdapter.
 */
public class PlaylistTabFragment extends BaseDownloadFragment implements ResponseListener {
    private PlaylistsAdapter playlistsAdapter;
    private CachedPlaylistReceiver cachedPlaylistReceiver;
    /**
     * True while the list keeps the order it was loaded in; false for case-insensitive title
     * order. It starts true and only onSortOptionClick changes it.
     */
    private boolean sortByRecent = true;
    private LocalBroadcastManager localBroadcastManager;
    private PlaylistCreateReceiver playlistCreateReceiver;
    /**
     * Titles starting with this prefix mark ad placeholder entries. The suffixes 1, 2 and 3 choose
     * the banner placement in onBindViewHolder.
     */
    private String adUnitIdPrefix = "ad_unit_id_";

    /**
     * Re-sorts the filtered mediaSets by title only in A-to-Z mode; in recent mode the list keeps
     * its loaded order. The sort changes mediaSets only, so the adapter shows the new order only
     * after updatePlaylists or refreshAdapter copies it.
     */
    @Override
    void updateFilteredData(ArrayList<MediaItem> mediaItems, ArrayList<MediaSetDetails> mediaSetDetails) {

        if (!sortByRecent) {
            //sort playlists by title
            if (mediaSets.size() > 0) {
                // Collections.sort reorders the list in place. An empty list is skipped because it
                // has nothing to order.
                Collections.sort(mediaSets, new Comparator<MediaSetDetails>() {
                    @Override
                    public int compare(MediaSetDetails o1, MediaSetDetails o2) {
                        // A null title on either side makes compareToIgnoreCase throw. The
                        // exception is reported and the pair counts as equal (0), so the sort
                        // finishes instead of failing partway.
                        try {
                            return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                        return 0;
                    }
                });
            }

        }

    }


    @Override
    void initViews(View v) {
        // mediaSets is recreated here and passed to the adapter, which copies it into its own
        // list. Later changes to mediaSets reach the screen only through updatePlaylists or
        // refreshAdapter.
        mediaSets = new ArrayList<MediaSetDetails>();
        playlistsAdapter = new PlaylistsAdapter(mediaSets);
        getRecyclerView().setAdapter(playlistsAdapter);

        // The null check stops a repeated initViews call from registering this receiver twice.
        // onDestroyView unregisters it and clears the field, so the next view creation registers a
        // fresh one.
        if (cachedPlaylistReceiver == null) {
            cachedPlaylistReceiver = new CachedPlaylistReceiver();
            IntentFilter filter = new IntentFilter("com.ixtania.myplay.activity.intent.action.playlist_cached");
            filter.addAction("com.ixtania.myplay.activity.intent.action.user_playlist_cached");
            // Registered on the Context rather than the local broadcast manager, so it hears these
            // two actions when they are sent through Context.sendBroadcast.
            getContext().registerReceiver(cachedPlaylistReceiver, filter);
        }
        searchEditText.setHint(getActivity().getResources().getString(R.string.download_search_hint_playlist));
        setupSearchListeners();

        if (createPlaylistView != null) {
            createPlaylistView.setVisibility(View.VISIBLE);
            createPlaylistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Creating a playlist needs a connection; when offline, a message is shown
                    // instead of the dialog.
                    if (!AppUtils2.isOnline()) {
                        AppUtils2.showOfflineMessage(getActivity());
                    } else {


                        CreatePlaylistDialog createDialog = new CreatePlaylistDialog(getActivity());
                        createDialog.show();
                    }
                }
            });
        }
        // Create and update events arrive through LocalBroadcastManager, and both lead to a full
        // reload through loadCachedPlaylists.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (playlistCreateReceiver == null) {
            playlistCreateReceiver = new PlaylistCreateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_playlist_item_create_state_changed");
            intentFilter.addAction("action_playlist_item_update_state_changed");
            localBroadcastManager.registerReceiver(playlistCreateReceiver, intentFilter);
        }
    }

    @Override
    void onSortOptionClick(final View anchorView) {

        // Entry 0 always offers the sort mode not currently in use and entry 1 opens settings.
        // This is why onOptionSelected only tests for position 0.
        String[] listOptions = {getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_settings)};
        if (!sortByRecent)
            listOptions = new String[]{getString(R.string.go_offline_option_sort_recent), getString(R.string.go_offline_option_settings)};

        try {
            ListOptionsDialog optionsDialog = new ListOptionsDialog(getActivity(), listOptions, null, true);
            optionsDialog.setListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onItemSelected(String option) {

                }

                @Override
                public void onOptionSelected(int position) {
                    if (position == 0) {
                        // Switching to A-to-Z sorts mediaSets right away and pushes it to the
                        // adapter. Switching back restores the loaded order and reruns the search.
                        if (sortByRecent) {
                            sortByRecent = false;


                            //sort playlists by title
                            if (mediaSets.size() > 0) {
                                // Uses the same title comparator as updateFilteredData, including
                                // the fallback to 0 when a title is null.
                                Collections.sort(mediaSets, new Comparator<MediaSetDetails>() {
                                    @Override
                                    public int compare(MediaSetDetails o1, MediaSetDetails o2) {
                                        try {
                                            return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                        return 0;
                                    }
                                });
                            }
                            // Skipped when the list is empty, so the adapter keeps whatever rows
                            // it already had.
                            if (mediaSets.size() > 0) {
                                playlistsAdapter.updatePlaylists(mediaSets);
                            }
                        } else {
                            sortByRecent = true;
                            // Restores load order from allMediaSets, which nothing in this class
                            // sorts. Clearing first means the list ends up holding exactly the
                            // loaded sets, with no duplicates.
                            mediaSets.clear();
                            mediaSets.addAll(new ArrayList<>(allMediaSets));

                            // Reapplies the current search query to the restored list instead of
                            // handing it straight to the adapter.
                            startSearch();

                        }
                        // Runs for both directions so that the sort button label always matches
                        // the new mode.
                        initData();
                    } else {
                        // Any other position (only 1 is offered) opens settings with the
                        // load_save_offline extra set to true.
                        Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                        settingsIntent.putExtra("load_save_offline", true);
                        startActivity(settingsIntent);
                    }
                }
            });

            optionsDialog.show(anchorView);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * The label shows the mode now in effect: recent while sortByRecent holds, A-to-Z otherwise.
     */
    @Override
    void initData() {
        if (sortByRecent)
            sortButton.setText(R.string.sort_by_recent);
        else {
            sortButton.setText(R.string.sort_by_a_z);
        }
    }

    /**
     * Pushes the current mediaSets to the adapter, which rebuilds its copy and any ad
     * placeholders. Does nothing if initViews has not yet created the adapter.
     */
    @Override
    public void refreshAdapter() {
        if (playlistsAdapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadsPlaylistsFragment playlistsAdapter");
            playlistsAdapter.updatePlaylists(mediaSets);
        }
    }


    /**
     * Rows run in this order: the playlist copy (including any ad placeholders), one listing row,
     * then a go-pro footer unless the user is subscribed. With no playlists, a heading row takes
     * position 0. The adapter also serves as the click listener for row containers and more
     * buttons.
     */
    private class PlaylistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        /**
         * The adapter's own copy, with ad placeholders mixed in. Every position used by the other
         * methods indexes into this list, not into mediaSets.
         */
        private List<MediaSetDetails> playlists = new ArrayList<MediaSetDetails>();
        /**
         * Listing data from the server; only the first entry is ever shown, in the listing row.
         */
        private List<HomeListingData> listingItems = new ArrayList<HomeListingData>();
        /**
         * Ad layouts keyed by adapter position, so rebinding a position reuses the same banner
         * instead of requesting a new one.
         */
        private HashMap<Integer, RelativeLayout> layoutsByPosition = null;
        private ImageLoader imageLoader;
        /**
         * Passed to each nested listing adapter; onSuccess sets it through setAdListener.
         */
        private ContentListener itemListener;
        private DfpAdManager adManager;

        PlaylistsAdapter(List<MediaSetDetails> playlists) {
            setPlaylists(playlists);
            layoutsByPosition = new HashMap<>();
            adManager = DfpAdManager.getInstance(getActivity());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Maps each ViewType to its layout. Any value not matched earlier falls through to the
            // go-pro footer layout.
            if (viewType == ViewType.HEADER) {
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_layout, parent, false);
                return new HeadingViewHolder(view1);
            } else if (viewType == ViewType.LIST_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_downloads, parent, false);
                return new PlaylistViewHolder(v);
            } else if (viewType == ViewType.AD_ITEM) {
                // Ad and listing rows are inflated without a parent, so the layout params of their
                // XML root are dropped. For that reason the listing row sets full-width,
                // wrap-content params itself.
                final View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.include_common_ads, null);
                return new AdViewHolder(view1);
            } else if (viewType == ViewType.LISTING) {
                final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, null);
                RecyclerView.ViewHolder viewHolder = new ContinueListeningViewHolder(view1);
                view1.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return viewHolder;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_go_pro, parent, false);
                return new FooterViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            try {
                // Dispatches on the holder class rather than the position. Any exception thrown
                // while binding is printed and the row is left as it was.
                if (holder instanceof HeadingViewHolder) {
                    ((HeadingViewHolder) holder).headingText.setText(getString(R.string.download_no_content_playlist));
                } else if (holder instanceof PlaylistViewHolder) {
                    // Holders are recycled, so the background, visibility and selection are reset
                    // on every bind before new data is applied.
                    PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
                    viewHolder.thumbImage.setVisibility(View.VISIBLE);
                    viewHolder.container.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.application_background_grey));
                    viewHolder.playButton.setSelected(false);
                    final MediaSetDetails playlist = playlists.get(position);
                    // These three tags let onClick recover the holder, the playlist and its
                    // adapter position from the tapped container.
                    viewHolder.container.setTag(R.id.view_tag_view_holder, viewHolder);
                    viewHolder.container.setTag(R.id.view_tag_object, playlist);
                    viewHolder.container.setTag(R.id.view_tag_position, position);
                    viewHolder.container.setOnClickListener(this);
                    if (playlist != null) {
                        try {
                            if (playlist.getTitle() != null) {
                                viewHolder.topText.setText(playlist.getTitle());
                                AppUtils2.highlightText(viewHolder.topText, searchQuery, getContext());
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                    // The count comes from getMusicTrackCount; for example, 12 becomes "12 Songs".
                    // Both text lines have matches of searchQuery highlighted.
                    viewHolder.typeAndNameText.setText(playlist.getMusicTrackCount() + " Songs");
                    AppUtils2.highlightText(viewHolder.typeAndNameText, searchQuery, getContext());
                    viewHolder.thumbImage
                            .setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                    // The default thumbnail set just above stays in place when loadThumbnail finds
                    // no usable URL.
                    loadThumbnail(playlist, viewHolder.thumbImage);
                    viewHolder.moreButton.setVisibility(View.VISIBLE);
                    viewHolder.moreButton.setOnClickListener(this);
                    viewHolder.thumbImage.setTag(R.id.view_tag_position, position);

                    PlayerService service = MusicService.playerService;
                    if (service != null) {
                        service.getPlaybackState();
                    }

                    // Playlist rows here never show the play button, the cache state bar or the
                    // disabled overlay, and the row is always left clickable.
                    viewHolder.playButton.setVisibility(View.GONE);
                    viewHolder.cacheStateBar.setVisibility(View.GONE);
                    viewHolder.container.setEnabled(true);
                    viewHolder.disableView.setVisibility(View.GONE);
                } else if (holder instanceof AdViewHolder) {
                    // The placeholder at this position carries the ad key in its title.
                    final MediaSetDetails playlist = playlists.get(position);
                    final AdViewHolder vHolder = (AdViewHolder) holder;
                    vHolder.adContainer.setVisibility(View.VISIBLE);
                    RelativeLayout adLayout = null;
                    if (layoutsByPosition.containsKey(position)) {
                        adLayout = layoutsByPosition.get(position);
                    }
                    // A layout is created and its banner requested only the first time a position
                    // binds; later binds reuse the cached layout.
                    if (adLayout == null) {
                        adLayout = new RelativeLayout(getActivity());
                        // The suffix 1, 2 or 3 picks the placement. A title with any other suffix
                        // gets an empty layout, which is still cached for that position.
                        if (!TextUtils.isEmpty(playlist.getTitle()) && playlist.getTitle().equals(adUnitIdPrefix + "1")) {
                            adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot1);
                        } else if (!TextUtils.isEmpty(playlist.getTitle()) && playlist.getTitle().equals(adUnitIdPrefix + "2")) {
                            adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot2);
                        } else if (!TextUtils.isEmpty(playlist.getTitle()) && playlist.getTitle().equals(adUnitIdPrefix + "3")) {
                            adManager.loadBanner(getActivity(), adLayout, AdPlacement.My_Playlist_Spot3);
                        }
                        layoutsByPosition.put(position, adLayout);
                    }
                    // A view can have only one parent, and addView would throw for a child that
                    // already has one. So the cached layout is first detached from the container
                    // it was last shown in.
                    if (adLayout.getParent() != null) {
                        ((RelativeLayout) adLayout.getParent()).removeView(adLayout);
                    }
                    vHolder.adContainer.removeAllViews();
                    vHolder.adContainer.addView(adLayout);

                } else if (holder instanceof ContinueListeningViewHolder) {
                    final ContinueListeningViewHolder continueListeningViewHolder = (ContinueListeningViewHolder) holder;
                    holder.itemView.setFocusable(false);
                    // With no listing data the whole section is hidden, while the row itself stays
                    // in the list.
                    if (AppUtils2.isEmpty(listingItems)) {
                        continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.GONE);
                    } else {
                        final HomeListingData item = listingItems.get(0);
                        continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(View.VISIBLE);
                        continueListeningViewHolder.setTitle(item.getTitle());
                        RecyclerView recyclerView = (RecyclerView) continueListeningViewHolder.itemView.findViewById(R.id.recycler_view_continue_listening);
                        TextView btnSeeAll = continueListeningViewHolder.itemView.findViewById(R.id.text_more);
                        // The see-all button ends up hidden in both branches; the else branch only
                        // adds a log of the content count.
                        if (item.isMoreHidden()) {
                            btnSeeAll.setVisibility(View.GONE);
                        } else {
                            List contentList = item.getContents();
                            AppLogger.logInfo("HomeListingAdapter", "Name:" + item.getTitle() + " :: Content Size:" + contentList.size());
                            btnSeeAll.setVisibility(View.GONE);
                        }

                        // An existing nested adapter is reused and only given new data. Otherwise
                        // a new one is created with caching enabled, with a new layout manager,
                        // and kept on the holder.
                        if (continueListeningViewHolder.nestedAdapter != null && continueListeningViewHolder.nestedAdapter instanceof HomeListingAdapter4) {
                            final HomeListingAdapter4 adapter = (HomeListingAdapter4) continueListeningViewHolder.nestedAdapter;
                            AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                            adapter.setItemListener(itemListener);
                            adapter.setListData(item);
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            HomeListingAdapter4 adapter = new HomeListingAdapter4(getActivity(), item);
                            adapter.setCacheEnabled(true);
                            adapter.setItemListener(itemListener);
                            recyclerView.setAdapter(adapter);
                            continueListeningViewHolder.nestedAdapter = adapter;
                            ListingHelper.attachScrollTracker(getActivity(), recyclerView, item.getTitle());
                        }

                    }
                } else { // Footer view holder
                    // Each bind sets a new listener on the go-pro button, which forwards the tap
                    // to offlineListener.
                    FooterViewHolder vHolder = (FooterViewHolder) holder;
                    View view = vHolder.footerView;
                    View btn = view.findViewById(R.id.btn_pro);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offlineListener.onGoProClicked();
                        }
                    });


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Count = playlist copy + listing row + footer (the footer only when not subscribed). With
         * no playlists the heading replaces them: 2 rows if subscribed, 3 if not. Example: 6
         * entries in the copy and not subscribed gives 8 rows, positions 0-5 entries, 6 listing, 7
         * footer.
         */
        @Override
        public int getItemCount() {

            if (playlists.size() == 0) {
                if (AudioCacheManager.isSubscribed(getActivity()))
                    return 2;
                else
                    return 3;
            } else {
                if (AudioCacheManager.isSubscribed(getActivity()))
                    return playlists.size() + 1;
                else
                    return playlists.size() != 0 ? playlists.size() + 2 : 0;
            }

        }

        /**
         * The type depends only on position relative to playlists.size(), so it stays consistent
         * with getItemCount.
         */
        @Override
        public int getItemViewType(int position) {
            if (playlists.size() == 0 && position == 0)
                return ViewType.HEADER;
            if (playlists.size() > position) {
                // A non-null entry whose title starts with the ad prefix is an ad row. Null
                // entries and entries with empty titles count as list items.
                if (playlists.get(position) != null && !TextUtils.isEmpty(playlists.get(position).getTitle()) && playlists.get(position).getTitle()
                        .startsWith(adUnitIdPrefix)) {
                    return ViewType.AD_ITEM;
                } else {
                    return ViewType.LIST_ITEM;
                }

            } else if ((playlists.size() == 0 && position == 1) || playlists.size() == position) {
                // The position right after the last entry (or position 1 when there are none) is
                // the listing row; anything beyond it is the footer.
                return ViewType.LISTING;
            } else {
                return ViewType.FOOTER;
            }
        }

        /**
         * Picks one image for the thumbnail. Playlist artwork is used when present and the
         * fragment is attached; otherwise the first URL from the image list is used. With neither,
         * the view is left unchanged.
         */
        private void loadThumbnail(MediaSetDetails playlist, ImageView thumbImage) {

            if (playlist != null) {

                imageLoader = ImageLoader.getInstance(getActivity());
                // getImageUrls is called with 2 and the cached screen density. When it returns
                // null or nothing, getFallbackImageUrls is tried with 0.
                String[] artistImages = AdUnitResolver.getImageUrls(playlist.getImages(),
                        2,
                        DataManager.getCachedDensity());

                if (artistImages == null
                        || artistImages.length == 0) {
                    artistImages = AdUnitResolver.getFallbackImageUrls(
                            playlist.getImages(),
                            0,
                            DataManager.getCachedDensity());
                }

                if (getActivity() != null
                        && !TextUtils.isEmpty(playlist.getPlaylistArtworkUrl())) {
                    imageLoader
                            .loadImage(null,
                                    playlist.getPlaylistArtworkUrl(),
                                    thumbImage,
                                    R.drawable.background_media_details_playlist_inside_thumb);
                } else if (artistImages != null && artistImages.length > 0 && !TextUtils.isEmpty(artistImages[0])) {
                    // Only the first URL of the list is used, and only when it is non-empty.
                    imageLoader.loadImage(null, artistImages[0], thumbImage, R.drawable.background_media_details_playlist_inside_thumb);
                }

            }

        }

        /**
         * Returns playlists.size(), or 1 when the list is null or empty. Both values equal the
         * position that getItemViewType gives the listing row. For example, 6 entries give 6 and
         * none gives 1.
         */
        private int countOrOne(int position) {
            int coutRecentAlbums = 0;
            if (playlists != null && playlists.size() > 0)
                coutRecentAlbums = playlists.size();
            else
                coutRecentAlbums = 1;

            return coutRecentAlbums;
        }

        /**
         * Copies the incoming list into this.playlists and, when ads apply, inserts placeholder
         * entries into the copy. The caller's list itself is left unchanged.
         */
        private void setPlaylists(List<MediaSetDetails> playlists) {

            // Ads are left out when any of the three checks fails: offline play is not allowed,
            // ads are not shown for new users, or there is no connection. In that case the list is
            // copied unchanged.
            if (!AppLogger.canPlayOffline(getActivity()) || !AppLogger.shouldShowAdsForNewUsers(getActivity()) || !AppUtils2.isOnline()) {
                this.playlists.clear();
                this.playlists.addAll(playlists);
                return;
            }

            // The loop bound is checked against the growing list, so each insertion can make room
            // for another one. With 10 playlists: i=0 inserts at 0 (size 11), i=7 inserts at 7
            // (size 12), and i=14 exceeds 12, leaving ads at 0 and 7 with six playlists between
            // them. Twenty playlists end with ads at 0, 7, 14 and 21.
            if (playlists != null && playlists.size() > 0) {
                this.playlists.clear();
                this.playlists.addAll(playlists);

                // insert an ad placeholder every 7 positions
                for (int i = 0; i <= this.playlists.size(); i += 7) {
                    if (i == 0) {

                        // Placeholders are otherwise empty MediaSetDetails of type PLAYLIST, and
                        // only their title matters, as the ad key. Suffix 1 goes at position 0,
                        // suffix 2 at position 7, and suffix 3 at every later slot.
                        MediaSetDetails playlist = new MediaSetDetails(0L, "", "", adUnitIdPrefix + "1", "", "", "", 0, 0, "", 0, 0, 0, 0,
                                null, null,
                                MediaType.PLAYLIST, "", null, "");
                        this.playlists.add(i, playlist);
                    } else if (i <= 7) {
                        MediaSetDetails playlist = new MediaSetDetails(0L, "", "", adUnitIdPrefix + "2", "", "", "", 0, 0, "", 0, 0, 0, 0,
                                null, null,
                                MediaType.PLAYLIST, "", null, "");
                        this.playlists.add(i, playlist);
                    } else {
                        MediaSetDetails playlist = new MediaSetDetails(0L, "", "", adUnitIdPrefix + "3", "", "", "", 0, 0, "", 0, 0, 0, 0,
                                null, null,
                                MediaType.PLAYLIST, "", null, "");
                        this.playlists.add(i, playlist);
                    }
                }
            }
        }

        /**
         * Rebuilds the copy and its placeholders, then redraws every row. Ad layouts stay cached
         * under their existing position keys.
         */
        public void updatePlaylists(List<MediaSetDetails> playlists) {
            setPlaylists(playlists);
            notifyDataSetChanged();
        }

        /**
         * Of these callbacks, only add-to-queue and show-details do any work. Callers pass adapter
         * positions, which index the copy that includes ad placeholders.
         */
        private MediaItemListener optionListener = new MediaItemListener() {

            @Override
            public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int position) {
                AppLogger.logInfo("DownloadsPlaylistsFragment", "Add to queue: " + mediaItem.getId());
                // position comes from the row's tag, so it indexes this adapter's list,
                // placeholders included.
                MediaSetDetails playlist = playlists.get(position);
                if (playlist != null) {
                    // Tracks are fetched for the offline-playlist source. When there are none,
                    // nothing is queued and nothing is saved.
                    List<Track> tracks = playlist.getTracks(PageSource.offlineplaylist.toString());
                    if (tracks != null && tracks.size() > 0) {
                        // For PLAYLIST items, each track is tagged with the item, the
                        // download_playlists source and the playlist name before it is queued.
                        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            mediaItem.setPlaylistArtworkUrl(playlist.getPlaylistArtworkUrl());
                            for (Track track : tracks) {
                                track.setMediaItem(mediaItem);
                                track.setSource("download_playlists");
                                track.setPlaylistName(playlist.getTitle());
                            }
                        }
                        getPlayerBarFragment().addToQueue(tracks,
                                null, PageSource.offlineplaylist.toString());

                        // After queueing, the playlist is serialized with Gson and saved under the
                        // item's id and media type.
                        String playlistJson =
                                JsonUtils.getInstance()
                                        .getGson(JsonUtils.DEFAULT_CONFIG).toJson(playlist);
                        AudioCacheManager2.saveMediaDetails(
                                getActivity(), "" + mediaItem.getId(),
                                mediaItem.getMediaType().toString(), playlistJson);
                    }
                }

            }

            @Override
            public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionShareSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int position) {
                // autoPlay collects every LIST_ITEM row and skips ad placeholders, so its indexes
                // can differ from adapter positions. updatedPosition is therefore moved to the
                // index whose id matches the tapped item. For example, with an ad at 0, the
                // playlist at adapter position 3 becomes autoPlay index 2. If no id matches, the
                // adapter position is kept.
                List<MediaItem> autoPlay = new ArrayList<MediaItem>();
                int updatedPosition = position;
                for (int i = 0; i < playlists.size(); i++) {
                    if (getItemViewType(i) == ViewType.LIST_ITEM) {
                        MediaSetDetails playlistAnother = playlists.get(i);
                        MediaItem selectedMediaItem = new MediaItem(
                                playlistAnother.getId(),
                                playlistAnother.getTitle(),
                                "",
                                "",
                                playlistAnother.getImageUrl(),
                                playlistAnother.getBigImageUrl(),
                                MediaContentType.MUSIC
                                        .toString(),
                                playlistAnother.getMusicTrackCount(), playlistAnother.getVideoTrackCount(),
                                playlistAnother.getCategory(),
                                0L,
                                PageSource.offlineplaylist
                                        .toString());
                        selectedMediaItem.setSource("download_playlists");

                        //update selected playlist type
                        if (playlistAnother.getMediaType() == MediaType.MY_PLAYLIST) {
                            // User-created playlists (MY_PLAYLIST) are flagged, while every item
                            // is still given the PLAYLIST media type.
                            selectedMediaItem.setPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                        }

                        selectedMediaItem.setMediaType(MediaType.PLAYLIST);
                        autoPlay.add(selectedMediaItem);
                        if (selectedMediaItem.getId() == mediaItem.getId()) {
                            updatedPosition = autoPlay.size() - 1;
                        }
                    }
                }
                // The details screen is a FragmentCallbacks instance that receives the tapped
                // item, the offline flag, the autoPlay list and the index into that list.
                Fragment fragment2 = new FragmentCallbacks();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
                bundle.putBoolean("EXTRA_IS_FROM_OFFLINE", true);
                bundle.putString("flurry_source_section", mediaItem.getSourceSection());
                bundle.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", (ArrayList<MediaItem>) autoPlay);
                bundle.putSerializable("EXTRA_MEDIA_ITEM_POS", updatedPosition);
                fragment2.setArguments(bundle);
                try {
                    // Skipped while the activity is finishing. commitAllowingStateLoss lets the
                    // commit go through even after state has been saved, at the cost that this
                    // transaction may not be restored.
                    if (!getActivity().isFinishing()) {
                        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        beginTransaction.add(R.id.home_browse_by_fragmant_container, fragment2, "MediaDetailsActivity");

                        beginTransaction.addToBackStack("MediaDetailsActivity");
                        beginTransaction.commitAllowingStateLoss();
                        // After the transaction is queued, the container is made visible and
                        // HomeActivity is told that details are open.
                        getActivity().findViewById(R.id.home_browse_by_fragmant_container).setVisibility(View.VISIBLE);
                        HomeActivity.notifyDetailsOpened();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int position) {

            }

            @Override
            public void onMediaItemOptionShowVideoSelected(MediaItem mediaItem, int position) {

            }

        };

        /**
         * Handles taps on the more button and on the row container; any other id is ignored. The
         * keyboard is hidden first, and any exception is reported.
         */
        @Override
        public void onClick(View v) {
            try {
                AppUtils2.hideKeyboard(getActivity());
                switch (v.getId()) {
                    case R.id.player_queue_line_button_more:
                        // Climbs three parents from the more button to reach the row container
                        // that holds the tags. This depends on the view nesting in
                        // list_item_downloads.
                        RelativeLayout layoutView = (RelativeLayout) v.getParent().getParent().getParent();
                        final int position = (Integer) layoutView.getTag(R.id.view_tag_position);
                        final MediaSetDetails playlist = (MediaSetDetails) layoutView.getTag(R.id.view_tag_object);

                        // Builds the same MediaItem mapping used for the details list: MUSIC
                        // content type, a user-created flag for MY_PLAYLIST, and media type
                        // PLAYLIST.
                        final MediaItem mediaItem = new MediaItem(playlist.getId(), playlist.getTitle(),
                                "", "", playlist.getImageUrl(), playlist.getBigImageUrl(),
                                MediaContentType.MUSIC
                                        .toString(),
                                playlist.getMusicTrackCount(), playlist.getVideoTrackCount(), playlist.getCategory(), 0L,
                                PageSource.offlineplaylist
                                        .toString());
                        mediaItem.setSource("download_playlists");

                        //update selected playlist type
                        if (playlist.getMediaType() == MediaType.MY_PLAYLIST) {
                            mediaItem.setPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                        }

                        mediaItem.setMediaType(MediaType.PLAYLIST);
                        OfflinePlaylistDialog deletePlaylistItemDialog = new OfflinePlaylistDialog(getActivity(),
                                1, mediaItem,
                                position, optionListener, getActivity(),
                                PageSource.offlineplaylist
                                        .toString(), true);
                        deletePlaylistItemDialog.show(v);
                        // The button stays disabled until the dialog is dismissed, so a second tap
                        // cannot open another dialog on top of it.
                        v.setEnabled(false);
                        deletePlaylistItemDialog.setDismissListener(new OfflinePlaylistDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                v.setEnabled(true);
                            }
                        });
                        break;
                    // Analytics receives a 1-based position (adapter position + 1, counting ad
                    // rows). The details screen then opens through the same path the options
                    // dialog uses.
                    case R.id.relativelayout_player_queue_line:
                        layoutView = (RelativeLayout) v;
                        final int originalPos = (Integer) layoutView.getTag(R.id.view_tag_position);
                        final MediaSetDetails playlistTmp = (MediaSetDetails) v.getTag(R.id.view_tag_object);

                        MediaItem mediaItem2 = new MediaItem(playlistTmp.getId(), playlistTmp.getTitle(),
                                "", "", playlistTmp.getImageUrl(), playlistTmp.getBigImageUrl(),
                                MediaContentType.MUSIC
                                        .toString(),
                                playlistTmp.getMusicTrackCount(), playlistTmp.getVideoTrackCount(), playlistTmp.getCategory(), 0L,
                                PageSource.offlineplaylist
                                        .toString());
                        mediaItem2.setSource("download_playlists");

                        //update selected playlist type
                        if (playlistTmp.getMediaType() == MediaType.MY_PLAYLIST) {
                            mediaItem2.setPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                        }

                        mediaItem2.setMediaType(MediaType.PLAYLIST);
                        CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), AppUtils2.getContentTitle(mediaItem2),
                                AppUtils2.getContentType(mediaItem2), originalPos + 1);
                        optionListener.onMediaItemOptionShowDetailsSelected(mediaItem2, originalPos);
                        break;

                    default:
                        break;
                }
            } catch (Exception ex) {
                AppLogger.reportException(ex);
            }

        }

        /**
         * Values returned by getItemViewType and matched in onCreateViewHolder.
         */
        protected class ViewType {
            public final static int HEADER = 0;
            public final static int FOOTER = 2;
            public final static int LIST_ITEM = 1;
            public final static int AD_ITEM = 3;
            public final static int LISTING = 4;
        }

        /**
         * Stores the listener that is handed to nested listing adapters. An adapter that already
         * exists picks it up on its next bind.
         */
        public void setAdListener(ContentListener listener) {
            this.itemListener = listener;
        }

        /**
         * Copies the listings and refreshes only the listing row, whose position countOrOne
         * supplies. For example, with 8 entries in the copy, position 8 is notified.
         */
        public void setListings(List<HomeListingData> listingItems) {
            this.listingItems = new ArrayList<>(listingItems);
            int bannerAdPos = countOrOne(4);
            if (bannerAdPos != -1) {
                notifyItemChanged(bannerAdPos);
            } else {
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Reloads downloaded playlists and cached user playlists, then refreshes the lists and the
     * search, and may request the listing row.
     */
    public void loadCachedPlaylists() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                // Runs on BackgroundExecutor so the cache reads stay off the UI thread.
                final List<MediaSetDetails> loadedSets = AudioCacheManager2.getCachedPlaylists(getContext());
                try {
                    // Builds a selection of the form column='CACHED' so that only user playlists
                    // in the CACHED state are loaded.
                    String selectionFlag = CacheTables.tableColumns[3][6] + "='" + AudioCacheHolder.CacheState.CACHED.toString() + "'";
                    List<PlaylistCM> myPlaylists = AudioCacheManager2.getUserPlaylists(getContext(), selectionFlag);

                    // Each user playlist is wrapped as a MediaSetDetails and appended after the
                    // downloaded ones. If this part throws, it is logged and the downloaded
                    // playlists are still shown.
                    for (PlaylistCM playlist : myPlaylists) {
                        loadedSets.add(new MediaSetDetails(playlist, true));
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("DPF", "" + e.toString());
                }

                // The UI update is skipped if the fragment has lost its activity in the meantime.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // allMediaSets keeps the loaded order for recent sorting, while
                            // mediaSets is refilled and the search rerun on it.
                            allMediaSets = loadedSets;
                            mediaSets.clear();
                            mediaSets.addAll(loadedSets);
                            startSearch();
                            // The listing row is requested only when online; the reply is handled
                            // in onSuccess.
                            if (AppUtils2.isOnline()) {
                                dataManager.fetchRecentItems(PlaylistTabFragment.this, MediaType.PLAYLIST, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reloads the list when either the downloaded-playlist or the user-playlist cached action
     * arrives.
     */
    private class CachedPlaylistReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.playlist_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.user_playlist_cached")) {
                loadCachedPlaylists();
            }

        }
    }

    /**
     * Unregisters both receivers before calling super and clears the fields, so the null checks in
     * initViews register fresh receivers for the next view.
     */
    @Override
    public void onDestroyView() {
        if (cachedPlaylistReceiver != null) {
            getContext().unregisterReceiver(cachedPlaylistReceiver);
            cachedPlaylistReceiver = null;
        }
        if (playlistCreateReceiver != null) localBroadcastManager.unregisterReceiver(playlistCreateReceiver);
        playlistCreateReceiver = null;
        localBroadcastManager = null;
        super.onDestroyView();
    }

    /**
     * Holds the heading text shown when there are no playlists.
     */
    public class HeadingViewHolder extends RecyclerView.ViewHolder {
        public final TextView headingText;

        public HeadingViewHolder(View v) {
            super(v);
            headingText = (TextView) v.findViewById(R.id.txt_heading);
        }

    }

    /**
     * Keeps the whole footer view so onBindViewHolder can find the go-pro button inside it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View footerView;

        public FooterViewHolder(View v) {
            super(v);
            footerView = v;
        }

    }

    /**
     * Looks up the row views once per inflation. onClick relies on the container having id
     * relativelayout_player_queue_line and the more button having id
     * player_queue_line_button_more.
     */
    private class PlaylistViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView playButton;
        TextView topText;
        TextView typeAndNameText;
        ImageView thumbImage;
        GlymphTextView moreButton;
        CustomCacheStateProgressBar cacheStateBar;
        public View disableView;

        public PlaylistViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v
                    .findViewById(R.id.relativelayout_player_queue_line);
            playButton = (ImageView) v.findViewById(R.id.media_details_track_button_play);
            topText = (TextView) v.findViewById(R.id.player_queue_line_top_text);
            typeAndNameText = (TextView) v
                    .findViewById(R.id.player_queue_text_media_type_and_name);
            thumbImage = (ImageView) v
                    .findViewById(R.id.player_queue_media_image);
            moreButton = (GlymphTextView) v
                    .findViewById(R.id.player_queue_line_button_more);
            ProgressBar dontUseThisHandle = (ProgressBar) v
                    .findViewById(R.id.player_queu_loading_indicator_handle);
            cacheStateBar = (CustomCacheStateProgressBar) v
                    .findViewById(R.id.player_queue_progress_cache_state);
            disableView = v
                    .findViewById(R.id.view_disable);

        }
    }

    /**
     * Holds the container that the cached ad layout is swapped into on each bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View v) {
            super(v);
            adContainer = (RelativeLayout) v
                    .findViewById(R.id.rl_common_ad);
        }
    }

    private class ContinueListeningViewHolder extends RecyclerView.ViewHolder {
        /**
         * Survives rebinds so that onBindViewHolder can give new data to the existing horizontal
         * adapter instead of building another one.
         */
        public RecyclerView.Adapter nestedAdapter;

        public ContinueListeningViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Sets the listing title, which may be null.
         */
        public void setTitle(@Nullable String title) {
            TextView textView = itemView.findViewById(R.id.text_title);
            textView.setText(title);
        }
    }

    /**
     * Local receiver for playlist create and update events. Any exception raised while reloading
     * is printed and ignored.
     */
    private class PlaylistCreateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("action_playlist_item_create_state_changed") || intent.getAction().equals("action_playlist_item_update_state_changed")) {
                    AppLogger.logInfo("PlaylistReceiver", ":::::::Receiver Playlist Create");
                    loadCachedPlaylists();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reloads every time the fragment starts, so returning to it picks up playlists cached while
     * it was away.
     */
    @Override
    public void onStart() {
        super.onStart();

        loadCachedPlaylists();
    }

    /**
     * Request-start callback from ResponseListener; nothing is done here.
     */
    @Override
    public void onStart(int flag) {

    }

    /**
     * Handles only flag 200457, whose response map must hold a HomeListingResponse under
     * "response". The host is cast to HomeActivity to act as the listener; with any other host the
     * cast throws, and the exception is reported.
     */
    @Override
    public void onSuccess(int flag, Map<String, Object> response) {

        if (flag == 200457) {
            try {
                HomeListingResponse hmResponse = (HomeListingResponse) response.get("response");
                if (playlistsAdapter != null) {
                    playlistsAdapter.setAdListener((HomeActivity) getActivity());
                    playlistsAdapter.setListings(hmResponse.getListings());
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

        }
    }

    /**
     * A failed request leaves listingItems unchanged, so the listing row keeps its last data or
     * stays hidden.
     */
    @Override
    public void onFailure(int flag, ApiClient.ErrorType errorType, String errorMessage) {

    }
}
