/*
 * Lists the albums saved for offline play on one tab of the downloads screen, with optional ad
 * slots, a continue-listening strip of recent albums and a go-pro footer. Each onStart reloads the
 * cached albums on a background thread, copies them into the shared mediaSets list on the UI
 * thread and hands them to the adapter. The adapter then rebuilds its own items list with ad
 * placeholders inserted. A broadcast receiver, registered in initViews and unregistered in
 * onDestroyView, repeats that reload when an album is cached or updated, and also clears the
 * per-album offline counts. When online, each reload also requests recent album listings, and
 * their response fills the continue-listening row. Sort order is either cache order, restored from
 * allMediaSets, or title order, applied in place to mediaSets.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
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
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.FragmentCallbacks;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter4;
import com.ixtania.myplay.activity.ui.listeners.ContentListener;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.CustomCacheStateProgressBar;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.ListingHelper;
import com.ixtania.myplay.activity.util.OfflinePlaylistDialog;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ResponseListener callbacks receive the recent-album listings requested through
 * dataManager.fetchRecentItems; only onSuccess acts on them.
 */
public class AlbumTabFragment extends BaseDownloadFragment implements ResponseListener {
    /**
     * Created in initViews and null before that, which is why onSuccess, refreshAdapter and the
     * onStart runnable check it.
     */
    private DownloadsAlbumsAdapter adapter;
    /**
     * True keeps mediaSets in the order loaded from the cache; false means it has been sorted by
     * title. onStart sets it back to true on every start, and initData shows it in the sort button
     * label.
     */
    private boolean sortByRecent = true;
    /**
     * Non-null while registered. initViews registers only when it is null, and onDestroyView
     * unregisters and nulls it, so a recreated view registers once again.
     */
    private AlbumCacheReceiver albumReceiver;

    /**
     * Handles both album broadcasts the same way: it reloads allMediaSets from the audio cache and
     * resets mediaSets to a fresh copy. It also clears offlineCounts, so every row recounts its
     * cached tracks when next bound.
     */
    private class AlbumCacheReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.album_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.album_updated")) {
                AlbumTabFragment.this.allMediaSets = AudioCacheManager2.getCachedAlbums(AlbumTabFragment.this.getContext());
                AlbumTabFragment.this.mediaSets.clear();
                // The counts are cleared together with the list because a changed album may now
                // have a different number of cached tracks, and the stale count would otherwise
                // keep showing.
                AlbumTabFragment.this.adapter.offlineCounts.clear();
                // mediaSets stays a separate list from allMediaSets, so sorting it by title leaves
                // the cache order intact for the recent sort to restore.
                AlbumTabFragment.this.mediaSets.addAll(new ArrayList(AlbumTabFragment.this.allMediaSets));
                AlbumTabFragment.this.startSearch();
                // Recent listings are requested only when online; offline, the continue-listening
                // row keeps whatever listings it already has.
                if (AppUtils2.isOnline()) {
                    AlbumTabFragment.this.dataManager.fetchRecentItems(AlbumTabFragment.this, MediaType.ALBUM, null);
                }
            }
        }
    }

    /**
     * When the title sort is active, re-sorts the fragment's mediaSets by title, ignoring case; in
     * recent mode the order is left untouched. If comparing two titles throws, for example on a
     * null title, the exception is reported and the pair is treated as equal, so one bad entry
     * does not abort the sort.
     */
    @Override
    void updateFilteredData(ArrayList<MediaItem> _mediaItems, ArrayList<MediaSetDetails> _mediaSets) {
        if (!this.sortByRecent && this.mediaSets.size() > 0) {
            Collections.sort(this.mediaSets, new Comparator<MediaSetDetails>() {
                @Override
                public int compare(MediaSetDetails lhs, MediaSetDetails rhs) {
                    try {
                        return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Creates a new empty mediaSets and an adapter bound to it, so any list from an earlier view
     * is dropped; the albums themselves arrive in onStart. The receiver is registered on the
     * context only if none is registered yet.
     */
    @Override
    void initViews(View view) {
        this.mediaSets = new ArrayList();
        this.adapter = new DownloadsAlbumsAdapter(this.mediaSets);
        getRecyclerView().setAdapter(this.adapter);
        if (this.albumReceiver == null) {
            this.albumReceiver = new AlbumCacheReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixtania.myplay.activity.intent.action.album_cached");
            filter.addAction("com.ixtania.myplay.activity.intent.action.album_updated");
            getContext().registerReceiver(this.albumReceiver, filter);
        }
        this.searchEditText.setHint(getActivity().getResources().getString(R.string.download_search_hint_album));
        setupSearchListeners();
    }

    /**
     * Shows a two-entry menu. The first entry switches to the sort not currently in use: it reads
     * A to Z while recent sort is active and recent otherwise. The second entry opens the settings
     * screen. Any exception while building or showing the dialog is reported and the click is
     * ignored.
     */
    @Override
    void onSortOptionClick(View view) {
        String[] options = {getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_settings)};
        if (!this.sortByRecent) {
            options = new String[]{getString(R.string.go_offline_option_sort_recent), getString(R.string.go_offline_option_settings)};
        }
        try {
            ListOptionsDialog dialog = new ListOptionsDialog(getActivity(), options, null, true);
            dialog.setListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onOptionClicked(int _position) {
                    // Position 0 is the sort toggle; every other position falls through to the
                    // settings screen.
                    if (_position == 0) {
                        if (AlbumTabFragment.this.sortByRecent) {
                            AlbumTabFragment.this.sortByRecent = false;
                            // Sorting happens in place on mediaSets. The adapter is then refilled
                            // from it, which also re-inserts the ad placeholders at their fixed
                            // positions among the reordered albums.
                            if (AlbumTabFragment.this.mediaSets.size() > 0) {
                                Collections.sort(AlbumTabFragment.this.mediaSets, new Comparator<MediaSetDetails>() {
                                    @Override
                                    public int compare(MediaSetDetails lhs, MediaSetDetails rhs) {
                                        try {
                                            return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                            return 0;
                                        }
                                    }
                                });
                            }
                            // An empty list is not pushed to the adapter here, since there is
                            // nothing to reorder.
                            if (AlbumTabFragment.this.mediaSets.size() > 0) {
                                AlbumTabFragment.this.adapter.updateItems(AlbumTabFragment.this.mediaSets);
                            }
                        } else {
                            AlbumTabFragment.this.sortByRecent = true;
                            // Recent order is restored by copying allMediaSets, which still holds
                            // the order loaded from the cache, instead of trying to undo the title
                            // sort.
                            AlbumTabFragment.this.mediaSets.clear();
                            AlbumTabFragment.this.mediaSets.addAll(new ArrayList(AlbumTabFragment.this.allMediaSets));
                            AlbumTabFragment.this.startSearch();
                        }
                        // Runs after either branch so the sort button label matches the new
                        // sortByRecent value; the return keeps the settings screen from opening.
                        AlbumTabFragment.this.initData();
                        return;
                    }
                    Intent settingsIntent = new Intent(AlbumTabFragment.this.getActivity(), SettingsActivity.class);
                    settingsIntent.putExtra("load_save_offline", true);
                    AlbumTabFragment.this.startActivity(settingsIntent);
                }

                @Override
                public void onItemSelected(String _item) {
                }
            });
            dialog.show(view);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Only refreshes the sort button label from sortByRecent; onSortOptionClick calls it again
     * after every toggle.
     */
    @Override
    void initData() {
        if (this.sortByRecent) {
            this.sortButton.setText(R.string.sort_by_recent);
        } else {
            this.sortButton.setText(R.string.sort_by_a_z);
        }
    }

    /**
     * Ignored; this overload belongs to ResponseListener and is unrelated to the lifecycle
     * onStart() further down.
     */
    @Override
    public void onStart(int response) {
    }

    /**
     * Acts only on response code 200457 and ignores other codes. The raw map's response entry is
     * cast to HomeListingResponse, the activity becomes the listener for taps inside the
     * continue-listening strip, and the listing data goes to the adapter. A failed cast or a null
     * response is reported instead of crashing the callback.
     */
    @Override
    public void onSuccess(int response, Map<String, Object> rawData) {
        if (response == 200457) {
            try {
                HomeListingResponse homeListingResponse = (HomeListingResponse) rawData.get("response");
                if (this.adapter != null) {
                    this.adapter.setAdListener((HomeActivity) getActivity());
                    this.adapter.updateHomeListings(homeListingResponse.getData());
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Failures are ignored. The continue-listening row then keeps its previous listings, or stays
     * hidden if it has none.
     */
    @Override
    public void onFailure(int response, ApiClient.ErrorType errorType, String description) {
    }

    /**
     * Unregisters the receiver and clears the field so the next initViews registers a new one.
     * Without this, the receiver would stay registered on the context after the view is gone and
     * keep refilling the old adapter's lists.
     */
    @Override
    public void onDestroyView() {
        if (this.albumReceiver != null) {
            getContext().unregisterReceiver(this.albumReceiver);
            this.albumReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Reads the cached albums off the UI thread, then posts two runnables to the UI thread in
     * order. The first copies the albums into mediaSets, refills the adapter and requests recent
     * listings when online; the second reports the album count to the parent tab fragment. Both
     * are posted from the same thread in this order, so the count is taken after mediaSets has
     * been refilled. Each post is skipped when the fragment is no longer attached to an activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AlbumTabFragment.this.allMediaSets = AudioCacheManager2.getCachedAlbums(AlbumTabFragment.this.getContext());
                if (AlbumTabFragment.this.getActivity() != null) {
                    AlbumTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlbumTabFragment.this.mediaSets.clear();
                            AlbumTabFragment.this.mediaSets.addAll(new ArrayList(AlbumTabFragment.this.allMediaSets));
                            if (AlbumTabFragment.this.adapter != null) {
                                AlbumTabFragment.this.adapter.updateItems(AlbumTabFragment.this.mediaSets);
                            }
                            if (AppUtils2.isOnline()) {
                                AlbumTabFragment.this.dataManager.fetchRecentItems(AlbumTabFragment.this, MediaType.ALBUM, null);
                            }
                        }
                    });
                }
                // Every start returns to cache order, which matches the order just copied into
                // mediaSets; this write happens on the worker thread.
                AlbumTabFragment.this.sortByRecent = true;
                if (AlbumTabFragment.this.getActivity() != null) {
                    AlbumTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parent is cast to DownloadTabsFragment. A different parent type,
                            // or no parent, makes the call throw, and the exception is reported.
                            // The second argument is the number of albums now in mediaSets.
                            try {
                                ((DownloadTabsFragment) AlbumTabFragment.this.getParentFragment()).onLayoutChanged(2, AlbumTabFragment.this.mediaSets.size());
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
     * Rebuilds the adapter rows, ad placeholders included, from the current mediaSets and redraws
     * the whole list; does nothing before the adapter exists.
     */
    @Override
    public void refreshAdapter() {
        if (this.adapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadsPlaylistsFragment playlistsAdapter");
            this.adapter.updateItems(this.mediaSets);
        }
    }

    /**
     * Holder for view type 0, the single line shown when there are no downloaded albums.
     */
    public class HeadingViewHolder extends RecyclerView.ViewHolder {
        public final TextView heading;

        public HeadingViewHolder(View view) {
            super(view);
            this.heading = (TextView) view.findViewById(R.id.txt_heading);
        }
    }

    /**
     * Holder for view type 2, the go-pro footer; the button inside it is looked up and wired at
     * bind time.
     */
    public class ProFooterViewHolder extends RecyclerView.ViewHolder {
        public View footerView;

        public ProFooterViewHolder(View view) {
            super(view);
            this.footerView = view;
        }
    }

    /**
     * Holder for view type 4. nestedAdapter keeps the horizontal strip's adapter, so later binds
     * only swap its data instead of building a new adapter.
     */
    private class ContinueListeningViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView.Adapter nestedAdapter;

        public ContinueListeningViewHolder(View view) {
            super(view);
        }

        public void setTitle(String title) {
            ((TextView) this.itemView.findViewById(R.id.text_title)).setText(title);
        }
    }

    /**
     * Holder for view type 1, one album row. Every bind hides the play button, the cache progress
     * bar and the disable overlay, leaving the thumbnail, title, track count and more button in
     * use.
     */
    private class QueueLineViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        public View disableOverlay;
        CustomCacheStateProgressBar cacheProgress;
        ImageView playButton;
        GlymphTextView moreButton;
        TextView topText;
        ImageView thumbnail;
        TextView subText;

        public QueueLineViewHolder(View v) {
            super(v);
            this.container = (RelativeLayout) v.findViewById(R.id.relativelayout_player_queue_line);
            this.playButton = (ImageView) v.findViewById(R.id.media_details_track_button_play);
            this.topText = (TextView) v.findViewById(R.id.player_queue_line_top_text);
            this.subText = (TextView) v.findViewById(R.id.player_queue_text_media_type_and_name);
            this.thumbnail = (ImageView) v.findViewById(R.id.player_queue_media_image);
            this.moreButton = (GlymphTextView) v.findViewById(R.id.player_queue_line_button_more);
            ProgressBar loading = (ProgressBar) v.findViewById(R.id.player_queu_loading_indicator_handle);
            this.cacheProgress = (CustomCacheStateProgressBar) v.findViewById(R.id.player_queue_progress_cache_state);
            this.disableOverlay = v.findViewById(R.id.view_disable);
        }
    }

    /**
     * Holder for view type 3; adContainer receives the banner layout that the adapter caches for
     * each position.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (RelativeLayout) view.findViewById(R.id.rl_common_ad);
        }
    }

    /**
     * Turns the fragment's album list into rows. items is its own copy of that list with ad
     * placeholder entries mixed in. After the last item comes a continue-listening row and, unless
     * isSubscribed is true, a go-pro footer; an empty list shows a heading before those two. Row
     * types are chosen by position and by whether an item's title starts with adUnitPrefix.
     */
    private class DownloadsAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private DfpAdManager adManager;
        /**
         * Banner layouts by adapter position, so each ad slot loads its banner once and later
         * binds re-attach the same layout.
         */
        private HashMap<Integer, RelativeLayout> adLayouts = null;
        /**
         * Placeholder items carry this prefix plus spot number 1, 2 or 3 as their title.
         * getItemViewType and the ad binding both key off it, so any item whose title starts with
         * it is treated as an ad slot.
         */
        private String adUnitPrefix = "ad_unit_id_";
        private ImageLoader imageLoader;
        /**
         * Set from onSuccess with the hosting activity and passed to the nested strip adapter as
         * its item listener.
         */
        private ContentListener listener;
        /**
         * Recent album listings for the continue-listening row; only the first entry is shown.
         */
        private List<HomeListingData> homeListings = new ArrayList();
        private List<MediaSetDetails> items = new ArrayList();
        /**
         * Cached-track counts by album content id. loadOfflineCount fills it on the UI thread, and
         * the fragment's receiver clears it when the cache changes.
         */
        private HashMap<Long, Integer> offlineCounts = new HashMap<>();
        /**
         * Receives the option chosen in an album's options dialog. Only add-to-queue and
         * show-details do anything; the other handlers are empty.
         */
        private MediaItemListener menuListener = new MediaItemListener() {
            @Override
            public void onMediaItemOptionRemoveSelected(MediaItem item, int pos) {
            }

            @Override
            public void onMediaItemOptionShowVideoSelected(MediaItem item, int pos) {
            }

            @Override
            public void onMediaItemOptionPlayNextSelected(MediaItem item, int pos) {
            }

            @Override
            public void onMediaItemOptionSaveOfflineSelected(MediaItem item, int pos) {
            }

            @Override
            public void onMediaItemOptionViewAlubmSelected(final MediaItem item, int pos) {
            }

            // pos is the adapter position, so indexing items, which includes ad placeholders,
            // finds the same album the row showed. When the item is an album, its tracks are
            // tagged with the item, the source section and the album name. The tracks are then
            // queued in the player bar, and the album's details are saved as JSON under the item's
            // id and media type. Nothing happens when the album has no tracks.
            @Override
            public void onMediaItemOptionAddToQueueSelected(MediaItem item, int pos) {
                AppLogger.logInfo("DownloadsAlbumsFragment", "Add to queue: " + item.getId());
                MediaSetDetails mediaSet = (MediaSetDetails) DownloadsAlbumsAdapter.this.items.get(pos);
                if (mediaSet != null) {
                    List<Track> tracks = mediaSet.getTracks(PageSource.offlinealbum.toString());
                    if (tracks != null && tracks.size() > 0) {
                        if (item.getMediaType() == MediaType.ALBUM) {
                            // The album's artwork is copied onto the item before the item becomes
                            // each track's parent.
                            item.setArtworkUrl(mediaSet.getArtworkUrl());
                            for (Track obj : tracks) {
                                obj.setParentItem(item);
                                obj.setSourceSection("download_albums");
                                obj.setAlbumName(mediaSet.getTitle());
                            }
                        }
                        AlbumTabFragment.this.getPlayerBarFragment().addToQueue(tracks, null, PageSource.offlinealbum.toString());
                        AudioCacheManager2.saveMediaDetails(AlbumTabFragment.this.getActivity(), "" + item.getId(), item.getMediaType().toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaSet));
                    }
                }
            }

            @Override
            public void onMediaItemOptionShareSelected(MediaItem item, int pos) {
            }

            @Override
            public void onMediaItemOptionPlayNowSelected(MediaItem item, int pos) {
            }

            // Builds the swipe list for the details screen from album rows only, skipping ad
            // slots, and maps pos to an index inside that list. Example: items [ad, A, B, C] with
            // B tapped at adapter position 2 give the list [A, B, C] and position 1. If no row
            // matches the item's id, the adapter position is passed through unchanged.
            @Override
            public void onMediaItemOptionShowDetailsSelected(MediaItem item, int pos) {
                ArrayList<MediaItem> items = new ArrayList<>();
                int tempPos = pos;
                for (int i = 0; i < DownloadsAlbumsAdapter.this.items.size(); i++) {
                    if (DownloadsAlbumsAdapter.this.getItemViewType(i) == 1) {
                        MediaSetDetails setDetails = (MediaSetDetails) DownloadsAlbumsAdapter.this.items.get(i);
                        MediaItem tmpMediaItem = new MediaItem(setDetails.getContentId(), setDetails.getTitle(), "", "", setDetails.getImageUrl(), setDetails.getBigImageUrl(), MediaContentType.MUSIC.toString(), setDetails.getNumberOfTracks(), setDetails.getPlaylistTrackCount(), setDetails.getCoverImages(), 0L, PageSource.offlinealbum.toString());
                        tmpMediaItem.setSourceSection("download_albums");
                        tmpMediaItem.setMediaType(MediaType.ALBUM);
                        items.add(tmpMediaItem);
                        if (tmpMediaItem.getId() == item.getId()) {
                            tempPos = items.size() - 1;
                        }
                    }
                }
                // The details screen is added over the activity's browse container and put on the
                // back stack, so back removes it. commitAllowingStateLoss lets the commit go
                // through even after state was saved, where commit() would throw.
                Fragment fragment = new FragmentCallbacks();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_MEDIA_ITEM", item);
                bundle.putBoolean("EXTRA_IS_FROM_OFFLINE", true);
                bundle.putString("flurry_source_section", item.getFlurrySourceSection());
                bundle.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", items);
                bundle.putSerializable("EXTRA_MEDIA_ITEM_POS", Integer.valueOf(tempPos));
                fragment.setArguments(bundle);
                try {
                    // Nothing is shown while the activity is finishing; an exception during the
                    // transaction is printed and otherwise ignored.
                    if (!AlbumTabFragment.this.getActivity().isFinishing()) {
                        FragmentTransaction ft = AlbumTabFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit, R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit);
                        ft.add(R.id.home_browse_by_fragmant_container, fragment, "MediaDetailsActivity");
                        ft.addToBackStack("MediaDetailsActivity");
                        ft.commitAllowingStateLoss();
                        // 0 is View.VISIBLE; the container is shown only after the fragment has
                        // been added to it.
                        AlbumTabFragment.this.getActivity().findViewById(R.id.home_browse_by_fragmant_container).setVisibility(0);
                        HomeActivity.onDetailsFragmentAdded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Fills items from the given list before the ad manager and the ad layout map are set;
         * fillItems itself uses neither.
         */
        DownloadsAlbumsAdapter(List<MediaSetDetails> items2) {
            fillItems(items2);
            this.adLayouts = new HashMap<>();
            this.adManager = DfpAdManager.getInstance(AlbumTabFragment.this.getActivity());
        }

        // Uses the cached count when known, otherwise counts cached tracks on a worker thread.
        private void loadOfflineCount(final MediaSetDetails item, final TextView textView) {
            // Tagging first means a worker started earlier for another album on this recycled view
            // sees a different tag and leaves the text alone.
            textView.setTag(R.id.view_tag_object, item);
            if (this.offlineCounts.containsKey(item.getContentId())) {
                // A cached count of zero leaves the text as bind set it, the plain track count.
                if (this.offlineCounts.get(item.getContentId()).intValue() > 0) {
                    textView.setText(item.getNumberOfTracks() + " Songs - " + String.valueOf(this.offlineCounts.get(Long.valueOf(item.getContentId()))) + " Offline");
                }
            } else {
                // A new thread is started for each bind of an album that has no cached count yet.
                // If two binds happen before the first result arrives, both count, and the later
                // put overwrites the same key.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            AppLogger.logNotice("getDownloadCount ::: " + item.getTitle());
                            List<Track> tracks = item.getTracks(PageSource.offlinealbum.toString());
                            int down_track_count = 0;
                            if (tracks != null && tracks.size() > 0) {
                                for (Track t : tracks) {
                                    // A track counts as offline only when its state is exactly
                                    // CACHED. Example: an album with 12 tracks, 9 of them cached,
                                    // shows "12 Songs - 9 Offline".
                                    if (AudioCacheManager2.getTrackCacheState(AlbumTabFragment.this.getContext(), String.valueOf(t.getId())) == AudioCacheHolder.CacheState.CACHED) {
                                        down_track_count++;
                                    }
                                }
                            }
                            AppLogger.logNotice("getDownloadCount ::: " + item.getTitle() + " ::: " + down_track_count);
                            final int count = down_track_count;
                            // The map and the text are only touched on the UI thread. The text is
                            // set only if the row still shows this album. The receiver clears this
                            // map when the cache changes, so counts are then recomputed.
                            AlbumTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadsAlbumsAdapter.this.offlineCounts.put(Long.valueOf(item.getContentId()), Integer.valueOf(count));
                                    if (count > 0 && textView.getTag(R.id.view_tag_object) == item) {
                                        textView.setText(item.getNumberOfTracks() + " Songs - " + count + " Offline");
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
         * Uses the same text format as loadOfflineCount, so 10 and 4 give "10 Songs - 4 Offline".
         * A failure while setting the text is reported.
         */
        private void setCountText(final TextView textView, final int trackCount, final int downDataCount) {
            // This runs on the UI thread so that it may be called from a worker thread.
            AlbumTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        textView.setText(trackCount + " Songs - " + downDataCount + " Offline");
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }

        /**
         * Prefers the album's artwork URL. Without one, it uses the first URL from the
         * density-based image list, falling back to the second lookup when the first returns
         * nothing. Both loads pass the playlist thumb drawable, and if neither URL exists the view
         * keeps the placeholder that bind set. A null item does nothing.
         */
        private void loadThumbnail(MediaSetDetails item, ImageView thumbnail) {
            if (item != null) {
                this.imageLoader = ImageLoader.getInstance(AlbumTabFragment.this.getActivity());
                String[] artsWorkPlaylist = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                if (artsWorkPlaylist == null || artsWorkPlaylist.length == 0) {
                    artsWorkPlaylist = AdUnitResolver.getFallbackImageUrls(item.getImages(), 0, DataManager.getCachedDensity());
                }
                // The artwork branch also needs an attached activity; while detached, the
                // image-list URL is tried instead.
                if (AlbumTabFragment.this.getActivity() != null && !TextUtils.isEmpty(item.getArtworkUrl())) {
                    this.imageLoader.loadImage(null, item.getArtworkUrl(), thumbnail, R.drawable.background_media_details_playlist_inside_thumb);
                } else if (artsWorkPlaylist != null && artsWorkPlaylist.length > 0 && !TextUtils.isEmpty(artsWorkPlaylist[0])) {
                    this.imageLoader.loadImage(null, artsWorkPlaylist[0], thumbnail, R.drawable.background_media_details_playlist_inside_thumb);
                }
            }
        }

        /**
         * Replaces items with the given albums. Ad placeholders are inserted only when
         * canPlayOffline and shouldShowAdsForNewUsers both return true and the device is online;
         * otherwise the list is copied as is. With ads enabled, an empty or null list leaves items
         * empty, which getItemCount turns into the empty layout.
         */
        private void fillItems(List<MediaSetDetails> items2) {
            if (!AppLogger.canPlayOffline(AlbumTabFragment.this.getActivity()) || !AppLogger.shouldShowAdsForNewUsers(AlbumTabFragment.this.getActivity()) || !AppUtils2.isOnline()) {
                this.items.clear();
                this.items.addAll(items2);
            } else if (items2 != null && items2.size() > 0) {
                this.items.clear();
                this.items.addAll(items2);
                // Insert ad placeholder entries every 7 positions
                for (int i = 0; i <= this.items.size(); i += 7) {
                    // Each insert grows the list by one, so ads land at 0, 7, 14 and onward, and
                    // the i <= size bound lets an ad be appended at the end. Example: 10 albums
                    // become 11 items after the spot 1 ad at 0 and 12 after the spot 2 ad at 7,
                    // and the loop stops at 14. With 13 albums, a spot 3 ad also goes in at 14.
                    // Every slot after 7 uses spot 3.
                    if (i == 0) {
                        // Placeholders have id 0, empty fields and PLAYLIST type; only the title
                        // matters, since it names the ad spot.
                        this.items.add(i, new MediaSetDetails(0L, "", "", this.adUnitPrefix + "1", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, ""));
                    } else if (i <= 7) {
                        this.items.add(i, new MediaSetDetails(0L, "", "", this.adUnitPrefix + "2", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, ""));
                    } else {
                        this.items.add(i, new MediaSetDetails(0L, "", "", this.adUnitPrefix + "3", "", "", "", 0, 0, "", 0, 0, 0, 0, null, null, MediaType.PLAYLIST, "", null, ""));
                    }
                }
            } else {
                this.items.clear();
            }
        }

        /**
         * Gives the position of the continue-listening row: items.size() when there are items, or
         * 1 when there are none, because the empty layout puts the heading at 0.
         */
        private int sizeOrOne(int itemViewType) {
            if (this.items == null || this.items.size() <= 0) {
                return 1;
            }
            return this.items.size();
        }

        /**
         * Counts items, plus one continue-listening row, plus one footer unless isSubscribed is
         * true. Example: 12 items give 13 rows when subscribed and 14 otherwise. No items give 2
         * rows (heading and continue listening), or 3 with the footer.
         */
        @Override
        public int getItemCount() {
            if (this.items.size() == 0) {
                if (AudioCacheManager.isSubscribed(AlbumTabFragment.this.getActivity())) {
                    return 2;
                }
                return 3;
            } else if (AudioCacheManager.isSubscribed(AlbumTabFragment.this.getActivity())) {
                return this.items.size() + 1;
            } else {
                if (this.items == null || this.items.size() <= 0) {
                    return 0;
                }
                return this.items.size() + 2;
            }
        }

        // 0: empty heading, 1: album row, 2: go-pro footer, 3: ad slot, 4: continue listening
        @Override
        public int getItemViewType(int position) {
            // The heading depends on the fragment's mediaSets, not on items, and only ever takes
            // position 0. Past the end of items, the first extra position is the
            // continue-listening row and any later one is the footer. Example: 12 items give ad or
            // album types for 0 to 11, type 4 at 12 and type 2 at 13; no items give types 0, 4 and
            // 2.
            if (AlbumTabFragment.this.mediaSets.size() == 0 && position == 0) {
                return 0;
            }
            if (this.items.size() <= position) {
                // With no items the heading holds position 0, so continue listening moves to 1.
                if (this.items.size() == 0 && position == 1) {
                    return 4;
                }
                if (this.items.size() == position) {
                    return 4;
                }
                return 2;
            } else if (!this.items.get(position).getTitle().startsWith(this.adUnitPrefix)) {
                return 1;
            } else {
                return 3;
            }
        }

        /**
         * Rebuilds items with placeholders and redraws every row; the cached ad layouts and
         * offline counts are kept.
         */
        public void updateItems(List<MediaSetDetails> items2) {
            fillItems(items2);
            notifyDataSetChanged();
        }

        /**
         * Stored for the continue-listening strip and applied the next time that row is bound.
         */
        public void setAdListener(ContentListener listener2) {
            this.listener = listener2;
        }

        /**
         * Type 2, and any type not listed here, gets the go-pro footer. The ad and
         * continue-listening layouts are inflated without a parent, so the continue-listening row
         * is given match-parent width and wrap-content height (-1 and -2) explicitly.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new HeadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_layout, parent, false));
            }
            if (viewType == 1) {
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_downloads, parent, false);
                return new QueueLineViewHolder(v3);
            } else if (viewType == 3) {
                View v4 = LayoutInflater.from(AlbumTabFragment.this.getActivity()).inflate(R.layout.include_common_ads, (ViewGroup) null);
                return new AdViewHolder(v4);
            } else if (viewType == 4) {
                View v5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content_listing, (ViewGroup) null);
                ContinueListeningViewHolder viewHolder = new ContinueListeningViewHolder(v5);
                v5.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return viewHolder;
            } else {
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_go_pro, parent, false);
                return new ProFooterViewHolder(v2);
            }
        }

        /**
         * Dispatches on the holder class rather than the view type. Album rows reset every view
         * they touch, because holders are recycled between albums. Ad rows re-attach the banner
         * layout cached for their position. The continue-listening row shows only the first home
         * listing. Anything else is treated as the go-pro footer, whose button calls the
         * fragment's offlineListener.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeadingViewHolder) {
                ((HeadingViewHolder) holder).heading.setText(AlbumTabFragment.this.getString(R.string.download_no_content_album));
            } else if (holder instanceof QueueLineViewHolder) {
                QueueLineViewHolder queueLineViewHolder = (QueueLineViewHolder) holder;
                // 0 and 8 passed to setVisibility here and below are View.VISIBLE and View.GONE.
                queueLineViewHolder.thumbnail.setVisibility(0);
                queueLineViewHolder.container.setBackgroundColor(AppUtils2.getThemeColor(AlbumTabFragment.this.getActivity(), R.attr.bgColor, R.color.application_background_grey));
                queueLineViewHolder.playButton.setSelected(false);
                MediaSetDetails mediaItem = this.items.get(position);
                // onClick reads these tags back: the position and album come from the container,
                // whether the tap was on the row itself or on the more button.
                queueLineViewHolder.container.setTag(R.id.view_tag_view_holder, queueLineViewHolder);
                queueLineViewHolder.container.setTag(R.id.view_tag_object, mediaItem);
                queueLineViewHolder.container.setTag(R.id.view_tag_position, Integer.valueOf(position));
                queueLineViewHolder.container.setOnClickListener(this);
                if (mediaItem != null) {
                    try {
                        if (mediaItem.getTitle() != null) {
                            queueLineViewHolder.topText.setText(mediaItem.getTitle());
                            AppUtils2.highlightSearchText(queueLineViewHolder.topText, AlbumTabFragment.this.searchQuery, AlbumTabFragment.this.getContext());
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
                // The plain track count is written first; loadOfflineCount may then replace it
                // with the offline figure, at once from the cache or later from a worker.
                queueLineViewHolder.subText.setText(mediaItem.getNumberOfTracks() + " Songs");
                AppUtils2.highlightSearchText(queueLineViewHolder.subText, AlbumTabFragment.this.searchQuery, AlbumTabFragment.this.getContext());
                loadOfflineCount(mediaItem, queueLineViewHolder.subText);
                // The placeholder is set before loading, so a recycled row shows it rather than
                // the previous album's artwork when no URL is found.
                queueLineViewHolder.thumbnail.setImageResource(R.drawable.background_media_details_playlist_inside_thumb);
                loadThumbnail(mediaItem, queueLineViewHolder.thumbnail);
                queueLineViewHolder.moreButton.setVisibility(0);
                queueLineViewHolder.moreButton.setOnClickListener(this);
                queueLineViewHolder.thumbnail.setTag(R.id.view_tag_position, Integer.valueOf(position));
                PlayerService service = MusicService.playerService;
                if (service != null) {
                    service.getCurrentIndex();
                }
                queueLineViewHolder.playButton.setVisibility(8);
                queueLineViewHolder.cacheProgress.setVisibility(8);
                queueLineViewHolder.container.setEnabled(true);
                queueLineViewHolder.disableOverlay.setVisibility(8);
            } else if (holder instanceof AdViewHolder) {
                MediaSetDetails mediaSet = this.items.get(position);
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.adContainer.setVisibility(0);
                RelativeLayout adLayout = null;
                // A banner layout is created and loaded once per adapter position, and later binds
                // of that position reuse it. The spot comes from the placeholder's title suffix:
                // 1, 2 and 3 map to the three spots, and any other title leaves the layout empty.
                if (this.adLayouts.containsKey(Integer.valueOf(position))) {
                    adLayout = this.adLayouts.get(Integer.valueOf(position));
                }
                if (adLayout == null) {
                    RelativeLayout adLayout2 = new RelativeLayout(AlbumTabFragment.this.getActivity());
                    if (!TextUtils.isEmpty(mediaSet.getTitle()) && mediaSet.getTitle().equals(this.adUnitPrefix + "1")) {
                        this.adManager.loadBanner(AlbumTabFragment.this.getActivity(), adLayout2, AdPlacement.My_Playlist_Spot1);
                    } else if (!TextUtils.isEmpty(mediaSet.getTitle()) && mediaSet.getTitle().equals(this.adUnitPrefix + "2")) {
                        this.adManager.loadBanner(AlbumTabFragment.this.getActivity(), adLayout2, AdPlacement.My_Playlist_Spot2);
                    } else if (!TextUtils.isEmpty(mediaSet.getTitle()) && mediaSet.getTitle().equals(this.adUnitPrefix + "3")) {
                        this.adManager.loadBanner(AlbumTabFragment.this.getActivity(), adLayout2, AdPlacement.My_Playlist_Spot3);
                    }
                    adLayout = adLayout2;
                    this.adLayouts.put(Integer.valueOf(position), adLayout2);
                }
                // A View can have only one parent, so the cached layout is detached from the
                // container it was last shown in before being added here; adding it while still
                // attached would throw.
                if (adLayout.getParent() != null) {
                    ((RelativeLayout) adLayout.getParent()).removeView(adLayout);
                }
                adViewHolder.adContainer.removeAllViews();
                adViewHolder.adContainer.addView(adLayout);
            } else if (holder instanceof ContinueListeningViewHolder) {
                ContinueListeningViewHolder continueListeningViewHolder = (ContinueListeningViewHolder) holder;
                // Without listings, the inner section is hidden and the row stays in place, empty.
                if (AppUtils2.isNullOrEmpty(this.homeListings)) {
                    continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(8);
                    return;
                }
                HomeListingData data = this.homeListings.get(0);
                continueListeningViewHolder.itemView.findViewById(R.id.ll_continue_listening).setVisibility(0);
                continueListeningViewHolder.setTitle(data.getTitle());
                RecyclerView recyclerView = (RecyclerView) continueListeningViewHolder.itemView.findViewById(R.id.recycler_view_continue_listening);
                TextView txtMore = (TextView) continueListeningViewHolder.itemView.findViewById(R.id.text_more);
                // The more link ends up hidden in both branches; the else branch also logs the
                // listing size.
                if (data.isMoreHidden()) {
                    txtMore.setVisibility(8);
                } else {
                    List contents = data.getContents();
                    AppLogger.logInfo("HomeListingAdapter", "Name:" + data.getTitle() + " :: Content Size:" + contents.size());
                    txtMore.setVisibility(8);
                }
                // The horizontal layout manager, the nested adapter and the scroll tracker are set
                // up only the first time a holder binds; later binds swap in the new listing data
                // and listener.
                if (continueListeningViewHolder.nestedAdapter == null || !(continueListeningViewHolder.nestedAdapter instanceof HomeListingAdapter4)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(AlbumTabFragment.this.getActivity(), 0, false));
                    HomeListingAdapter4 adp2 = new HomeListingAdapter4(AlbumTabFragment.this.getActivity(), data);
                    adp2.setCacheEnabled(true);
                    adp2.setItemListener(this.listener);
                    recyclerView.setAdapter(adp2);
                    continueListeningViewHolder.nestedAdapter = adp2;
                    ListingHelper.attachScrollTracker(AlbumTabFragment.this.getActivity(), recyclerView, data.getTitle());
                } else {
                    HomeListingAdapter4 adp22 = (HomeListingAdapter4) continueListeningViewHolder.nestedAdapter;
                    AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Available :: ");
                    adp22.setItemListener(this.listener);
                    adp22.setListData(data);
                }
            } else {
                ((ProFooterViewHolder) holder).footerView.findViewById(R.id.btn_pro).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlbumTabFragment.this.offlineListener.onGoProClicked();
                    }
                });
            }
        }

        /**
         * Handles the two targets wired in onBindViewHolder and ignores other ids; the keyboard is
         * hidden first in every case.
         */
        @Override
        public void onClick(final View view) {
            AppUtils2.hideSoftKeyboard(AlbumTabFragment.this.getActivity());
            switch (view.getId()) {
                case R.id.player_queue_line_button_more:
                    // The more button sits three levels below the row container that carries the
                    // position and album tags, so changing the row layout's nesting would break
                    // this lookup.
                    RelativeLayout container = (RelativeLayout) view.getParent().getParent().getParent();
                    final int position = ((Integer) container.getTag(R.id.view_tag_position)).intValue();
                    MediaSetDetails mediaSet = (MediaSetDetails) container.getTag(R.id.view_tag_object);
                    MediaItem tmpMediaItem = new MediaItem(mediaSet.getContentId(), mediaSet.getTitle(), "", "", mediaSet.getImageUrl(), mediaSet.getBigImageUrl(), MediaContentType.MUSIC.toString(), mediaSet.getNumberOfTracks(), mediaSet.getPlaylistTrackCount(), mediaSet.getCoverImages(), 0L, PageSource.offlinealbum.toString());
                    tmpMediaItem.setSourceSection("download_albums");
                    tmpMediaItem.setMediaType(MediaType.ALBUM);
                    OfflinePlaylistDialog mediaItemOptionsDialog = new OfflinePlaylistDialog(AlbumTabFragment.this.getActivity(), 1, tmpMediaItem, position, this.menuListener, AlbumTabFragment.this.getActivity(), PageSource.offlinealbum.toString(), true);
                    mediaItemOptionsDialog.show(view);
                    // The button stays disabled while its dialog is open and is re-enabled on
                    // dismiss, so repeated taps cannot stack dialogs.
                    view.setEnabled(false);
                    mediaItemOptionsDialog.setDismissListener(new OfflinePlaylistDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            view.setEnabled(true);
                        }
                    });
                    return;
                case R.id.relativelayout_player_queue_line:
                    int position2 = ((Integer) view.getTag(R.id.view_tag_position)).intValue();
                    MediaSetDetails mediaSet3 = (MediaSetDetails) view.getTag(R.id.view_tag_object);
                    MediaItem tmpMediaItem3 = new MediaItem(mediaSet3.getContentId(), mediaSet3.getTitle(), "", "", mediaSet3.getImageUrl(), mediaSet3.getBigImageUrl(), MediaContentType.MUSIC.toString(), mediaSet3.getNumberOfTracks(), mediaSet3.getPlaylistTrackCount(), mediaSet3.getCoverImages(), 0L, PageSource.offlinealbum.toString());
                    tmpMediaItem3.setSourceSection("download_albums");
                    tmpMediaItem3.setMediaType(MediaType.ALBUM);
                    // The reported position is 1-based and counts ad slots: the first album after
                    // the top ad, at adapter position 1, is reported as 2.
                    CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), AppUtils2.getContentTitle(tmpMediaItem3), AppUtils2.getContentType(tmpMediaItem3), position2 + 1);
                    // Opens the details screen through the same path as the dialog's show-details
                    // option.
                    this.menuListener.onMediaItemOptionShowDetailsSelected(tmpMediaItem3, position2);
                    return;
                default:
                    return;
            }
        }

        /**
         * Copies the listings and redraws only the continue-listening row, at the position
         * sizeOrOne gives: 12 items give position 12, and no items give 1.
         */
        public void updateHomeListings(List<HomeListingData> listData) {
            this.homeListings = new ArrayList(listData);
            int pos = sizeOrOne(4);
            if (pos != -1) {
                notifyItemChanged(pos);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
