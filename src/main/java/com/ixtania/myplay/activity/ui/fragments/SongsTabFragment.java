/*
 * Shows the songs stored on the device as a searchable list that can be sorted, and asks the
 * server about them when online. initViews registers a receiver for the track-cached broadcast and
 * starts the first load. Each load runs loadTask on a new thread. loadTask reads the tracks, then
 * on the UI thread filters them by the search text, sorts them by the current mode, builds a new
 * DownloadsAdapter and sends the joined track ids to dataManager. The reply comes back through
 * onSuccess and goes to whichever adapter is in use. The two sort flags are shared by the loader,
 * the sort menu and initData.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.dialogs.CreatePlaylistDialog;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.PageSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SongsTabFragment extends BaseDownloadFragment implements ResponseListener {
    /**
     * Holds the UserPreferences singleton. It is set in initViews before loadCachedTracks starts,
     * and the latest sort reads its limit.
     */
    private UserPreferences cacheManager;
    /**
     * Non-null only while the receiver is registered. initViews registers only when this is null,
     * and onDestroyView unregisters and clears it, so the receiver is never registered twice.
     */
    private CacheReceiver cacheReceiver;
    /**
     * Sort mode: latest when isLatestSort is true and isAlbumSort is false, album when isAlbumSort
     * is true, and A to Z when both are false. Every handler that changes the mode sets both
     * flags.
     */
    private boolean isLatestSort = true, isAlbumSort = false;

    /**
     * Re-sorts the field mediaItems in place by the current mode. The latest mode keeps the loaded
     * order, or reverses it as below when AudioCacheManager is not enabled.
     */
    @Override
    void updateFilteredData(ArrayList<MediaItem> mediaItems, ArrayList<MediaSetDetails> mediaSetDetails) {
        if (!isLatestSort && !isAlbumSort) {
            sortByTitle();
        } else if (isAlbumSort) {
            sortByAlbum();
        } else if (isLatestSort && !AudioCacheManager.isEnabled(getActivity())) {
            // Latest order: reverse only when the list is within the stored limit
            if (this.mediaItems.size() <= cacheManager.getLatestSortLimit()) {
                Collections.reverse(this.mediaItems);
            }
        }
    }

    @Override
    void initViews(View view) {
        cacheManager = UserPreferences.getInstance(getContext());
        if (cacheReceiver == null) {
            cacheReceiver = new CacheReceiver();
            IntentFilter cacheFilter = new IntentFilter();
            cacheFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            // Registered on the activity, so onDestroyView unregisters it through getActivity() as
            // well.
            getActivity().registerReceiver(cacheReceiver, cacheFilter);
        }

        searchEditText.setHint(getActivity().getResources().getString(R.string.download_search_hint_song));
        setupSearchListeners();
        // The create-playlist view is optional. When it exists, it opens CreatePlaylistDialog only
        // while online and otherwise shows the offline alert.
        if (createPlaylistView != null) {
            createPlaylistEnabled = true;
            createPlaylistView.setVisibility(View.VISIBLE);
            createPlaylistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isOnline()) {
                        CreatePlaylistDialog dialog = new CreatePlaylistDialog(getActivity());
                        dialog.show();
                    } else {
                        AppUtils2.showOfflineAlert(getActivity());
                    }
                }
            });
        }
        // Starts the first background load. Later loads come from the receiver registered above.
        loadCachedTracks();
    }

    @Override
    void onSortOptionClick(final View buttonSort) {
        // The menu lists the two sort modes not in use, then settings, so the active mode is never
        // offered. For example, album mode shows A to Z, latest and settings.
        final String[] offlineSongOptionsCurLabel;
        if (isLatestSort) {
            offlineSongOptionsCurLabel = new String[]{getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_sort_album), getString(R.string.go_offline_option_settings)};
        } else if (isAlbumSort) {
            offlineSongOptionsCurLabel = new String[]{getString(R.string.go_offline_option_sort_a_to_z), getString(R.string.go_offline_option_sort_latest), getString(R.string.go_offline_option_settings)};
        } else {
            offlineSongOptionsCurLabel = new String[]{getString(R.string.go_offline_option_sort_latest), getString(R.string.go_offline_option_sort_album), getString(R.string.go_offline_option_settings)};
        }
        try {
            ListOptionsDialog offlineSongOptionsDialog = new ListOptionsDialog(getActivity(), offlineSongOptionsCurLabel, null, true);
            offlineSongOptionsDialog.setOnOptionSelectedListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onOptionSelected(int position) {
                    try {
                        // The choice is matched by its label text, because position only indexes
                        // this label array and the array's order changes with the mode.
                        if (offlineSongOptionsCurLabel[position].equals(getString(R.string.go_offline_option_sort_latest))) {
                            isAlbumSort = false;
                            isLatestSort = true;
                            sortButton.setText(R.string.sort_by_latest);
                            // Latest order is rebuilt from a copy of allMediaItems and passed to
                            // startSearch instead of being sorted in place, because the title and
                            // album sorts overwrite the loaded order in mediaItems.
                            mediaItems.clear();
                            mediaItems.addAll(new ArrayList<MediaItem>(allMediaItems));
                            startSearch();
                        } else if (offlineSongOptionsCurLabel[position].equals(getString(R.string.go_offline_option_sort_a_to_z))) {
                            isLatestSort = false;
                            isAlbumSort = false;
                            sortButton.setText(R.string.sort_by_a_z);
                            // A null or empty list is not sorted. The new flags still apply on the
                            // next load.
                            if (mediaItems != null && mediaItems.size() > 0) {
                                sortByTitle();
                                refreshAdapter();
                            }
                        } else if (offlineSongOptionsCurLabel[position].equals(getString(R.string.go_offline_option_sort_album))) {
                            isLatestSort = false;
                            isAlbumSort = true;
                            sortButton.setText(R.string.sort_by_album);
                            if (mediaItems != null && mediaItems.size() > 0) {
                                sortByAlbum();
                                refreshAdapter();
                            }
                        } else if (offlineSongOptionsCurLabel[position].equals(getString(R.string.go_offline_option_settings))) {
                            Intent seetingsActivity = new Intent(getActivity(), SettingsActivity.class);
                            seetingsActivity.putExtra("load_save_offline", true);
                            startActivity(seetingsActivity);
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                @Override
                public void onItemSelected(String item) {

                }
            });
            offlineSongOptionsDialog.show(buttonSort);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    void initData() {
        // Only sets the button label for the current mode. Sorting happens in loadTask and in the
        // menu handlers.
        if (isLatestSort)
            sortButton.setText(R.string.sort_by_latest);
        else if (isAlbumSort)
            sortButton.setText(R.string.sort_by_album);
        else
            sortButton.setText(R.string.sort_by_a_z);
    }


    /**
     * Reloads the track list on each track-cached broadcast while the view exists.
     */
    private class CacheReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.ixtania.myplay.activity.intent.action.track_cached")) {
                // A broadcast without a current_tab extra also reloads. Only a current_tab value
                // other than 0 skips the reload.
                Bundle extras = intent.getExtras();
                // Only reload for broadcasts aimed at the songs tab
                if (extras.containsKey("current_tab")) {
                    int currentTab = extras.getInt("current_tab");
                    if (currentTab != 0) {
                        return;
                    }
                }
                loadCachedTracks();
            }
        }
    }

    /**
     * Runs on a worker thread started by loadCachedTracks. Loading happens off the UI thread, and
     * filtering, sorting and every view change are posted back through runOnUiThread. Each call
     * starts a new thread.
     */
    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The spinner is posted first so it shows while this worker thread reads the
                // tracks.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress();
                    }
                });
                AppLogger.logNotice("Media items :::::::::::::::: 2");
                // Reads downloaded tracks when AudioCacheManager is enabled and cached tracks
                // otherwise. The result replaces allMediaItems, the unfiltered list that the
                // latest sort restores from.
                if (AudioCacheManager.isEnabled(getActivity()))
                    allMediaItems = AudioCacheManager2.getDownloadedTracks(getActivity(), false);
                else
                    allMediaItems = AudioCacheManager2.getCachedTracks(getActivity(), false);
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The query is empty when there is no search box. Surrounding spaces
                            // are trimmed.
                            String query = "";
                            if (searchEditText != null) {
                                query = searchEditText.getText().toString().trim();
                            }

                            mediaItems = filterMediaItems(allMediaItems, query);

                            AppLogger.logNotice("Media items :::::::::::::::: 3");

                            // Same mode rules as updateFilteredData. For example, with a
                            // latest-sort limit of 100 and AudioCacheManager not enabled, 40
                            // loaded items are shown reversed, while 150 stay in loaded order.
                            if (!isLatestSort && !isAlbumSort) {
                                sortByTitle();
                            } else if (isAlbumSort) {
                                sortByAlbum();
                            } else if (isLatestSort && !AudioCacheManager.isEnabled(getActivity())) {
                                if (mediaItems.size() <= cacheManager.getLatestSortLimit())
                                    Collections.reverse(mediaItems);
                            }
                            // Tags every shown item with the offline-song page source and the
                            // download_songs tab before the adapter receives them.
                            if (mediaItems != null && mediaItems.size() > 0) {
                                for (MediaItem mi : mediaItems) {
                                    mi.screensource = PageSource.offlinesong.toString();
                                    mi.setTabSource("download_songs");
                                }
                            }

                            AppLogger.logNotice("Media items :::::::::::::::: 4");
                            AppLogger.logNotice("Media items :::::::::::::::: " + mediaItems.size());
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                            hideProgress();
                            return;
                        }
                        // An empty result, including a search with no matches, reports a count of
                        // zero and shows the empty message instead of an adapter.
                        if (mediaItems.size() == 0) {
                            onItemCountChanged(0);
                            showEmptyMessage(R.string.search_results_layout_bottom_text_for_track);
                        } else {
                            // Records the first fully visible row before the adapter is replaced,
                            // so the list can scroll back to it. No scroll is made for 0, or for
                            // -1 when no row is fully visible.
                            int visible_item_position = 0;
                            try {
                                visible_item_position =
                                        ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                AppLogger.logNotice("Media items :::::::::::::::: 50 " + visible_item_position);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                            onItemCountChanged(mediaItems.size());
                            // Every load builds a new adapter on the filtered list, with source
                            // type 0 and the selection listener.
                            downloadsAdapter = new DownloadsAdapter(getActivity(), mediaItems, getPlayerBarFragment(), 0);
                            downloadsAdapter.setSourceType(0);
                            downloadsAdapter.setSelectionListener(adapterListener);
                            getRecyclerView().setAdapter(downloadsAdapter);
                            updateEmptyState(0);
                            if (visible_item_position > 0)
                                try {
                                    getRecyclerView().getLayoutManager().scrollToPosition(visible_item_position);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            AppLogger.logNotice("Media items :::::::::::::::: 51");
                        }

                        // Only while online, the shown track ids are sent with this fragment as
                        // listener, so the reply arrives in onSuccess. The spinner is hidden right
                        // away and does not wait for the reply.
                        if (AppUtils2.isOnline()) {
                            String ids = joinTrackIds();
                            dataManager.fetchSearchResults(SongsTabFragment.this, 1, 30, ids);
                        }
                        hideProgress();
                    }
                });

            } catch (Exception e) {
                // Reached when reading tracks or posting to the UI thread fails. The spinner is
                // hidden only if an activity is still attached.
                AppLogger.reportException(e);
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                }
            }
        }
    };

    /**
     * Builds a comma-separated id string from a copy of mediaItems. For example, ids 12, 7 and 30
     * give "12,7,30", and an empty list gives an empty string. The empty check detects the first
     * id.
     */
    private String joinTrackIds() {
        List<MediaItem> data = new ArrayList<>(mediaItems);
        String ids = "";
        for (int k = 0; k < data.size(); k++) {
            long id = data.get(k).getId();
            if (TextUtils.isEmpty(ids))
                ids = "" + id;
            else
                ids = ids + "," + id;
        }
        return ids;
    }

    /**
     * Every call starts a new thread for loadTask. A call does not wait for an earlier load.
     */
    private void loadCachedTracks() {
        new Thread(loadTask).start();
    }

    private void sortByTitle() {
        // This is a case-insensitive title order. A null title is compared as an empty title.
        // Collections.sort is stable, so equal items keep their prior order.
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem w1, MediaItem w2) {
                try {
                    String t1 = w1.getTitle() != null ? w1.getTitle() : "";
                    String t2 = w2.getTitle() != null ? w2.getTitle() : "";
                    return t1.compareToIgnoreCase(t2);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    /**
     * Sorts by album name, ignoring case, with items that have no album name placed first. Two
     * missing names compare equal. For example, null, "b", "A" sort to null, "A", "b". A
     * comparison that throws counts as equal.
     */
    private void sortByAlbum() {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem w1, MediaItem w2) {
                try {
                    String a1 = w1.getAlbumName(), a2 = w2.getAlbumName();
                    if (a1 == null || a2 == null)
                        return a1 == null ? (a2 == null ? 0 : -1) : 1;
                    return a1.compareToIgnoreCase(a2);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the field lets initViews register a new receiver when the view is rebuilt.
        if (cacheReceiver != null) {
            getActivity().unregisterReceiver(cacheReceiver);
            cacheReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart(int i) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A failed request changes nothing. The list keeps what loadTask showed.
     */
    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> response) {
        // Only the reply with request id 200455 is used, and other ids are ignored. A failure
        // while applying the items is reported, not thrown.
        if (requestId == 200455) {
            try {
                HomeListingResponse searchResponse = ((HomeListingResponse) response.get("response"));
                if (emptyStateAdapter != null) {
                    /*
                     * The empty-state adapter is showing; hand it the fetched items.
                     */
                    emptyStateAdapter.setClickListener((HomeActivity) getActivity());
                    emptyStateAdapter.setItems(searchResponse.getItems());
                } else {
                    /*
                     * The downloads adapter is showing; hand it the fetched items.
                     */
                    downloadsAdapter.setMediaActionListener((HomeActivity) getActivity());
                    downloadsAdapter.setListingData(searchResponse.getItems());
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

}
