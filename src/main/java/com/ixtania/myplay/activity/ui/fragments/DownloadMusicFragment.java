/*
 * Lists cached video items for offline use, with search filtering, three sort modes and an empty
 * state. A background task reads items from AudioCacheManager2 and filters them by the search box
 * text. It then sorts them by the current mode and gives them to a new DownloadsAdapter on the UI
 * thread. The task runs when the views are set up, when refreshAdapter finds no adapter yet, and
 * each time the receiver hears that a video track was cached. When the device is online it also
 * requests recent video items, which onSuccess passes to the empty-state adapter or the downloads
 * adapter.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient.ErrorType;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.PageSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class DownloadMusicFragment extends BaseDownloadFragment implements ResponseListener {

    /**
     * Created and registered once in initViews, then unregistered and cleared in onDestroyView, so
     * the next initViews registers a fresh one.
     */
    private TrackCachedReceiver cachedReceiver;

    /**
     * Runs loadItemsTask off the UI thread; each call starts a full reload, so several broadcasts
     * in a row each trigger their own reload.
     */
    private void loadOfflineItems() {
        BackgroundExecutor.execute(this.loadItemsTask);
    }

    // Reads the cached videos in the background, then rebuilds the list on the UI thread.
    Runnable loadItemsTask = new Runnable() {
        @Override

        public void run() {

            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override

                    public void run() {
                        showProgress();
                    }
                });
                // allMediaItems keeps the unfiltered cache contents; choosing the latest sort
                // later restores mediaItems from it.
                allMediaItems = AudioCacheManager2.getCachedVideoItems(getActivity());

                String filterTxt = "";
                if (searchEditText != null) {
                    // Trimming means leading or trailing spaces typed in the search box do not
                    // change the filter text.
                    filterTxt = searchEditText.getText().toString().trim();
                }
                mediaItems = filterMediaItems(allMediaItems, filterTxt);

                // Neither flag set means title order and sortByAlbum means album order; latest
                // mode (sortByLatest alone) applies no sort and keeps the order the cache
                // returned.
                if ((!sortByLatest && !sortByAlbum)) {
                    sortByTitle();
                } else {
                    if (sortByAlbum) {
                        sortByAlbumName();
                    }
                }

                // Every listed item is tagged with the offline video page source before it reaches
                // the adapter.
                if (mediaItems != null && mediaItems.size() > 0) {
                    for (MediaItem media : mediaItems) {
                        media.screensource = PageSource.offlinevideo.toString();
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override

                    public void run() {

                        AppLogger.logNotice("Media items :::::::::::::::: " + mediaItems.size());

                        // An empty result, from an empty cache or a search with no matches, shows
                        // the video empty message and builds no adapter.
                        if (mediaItems.size() == 0) {
                            onItemCountChanged(0);
                            showEmptyMessage(R.string.search_results_layout_bottom_text_for_video);
                        } else {

                            // The first fully visible position is read from the old layout before
                            // the adapter is replaced, so a reload keeps the user's place; if
                            // reading it fails, it stays 0 and the list starts at the top.
                            int lastFirstVisiblePosition = 0;
                            try {
                                lastFirstVisiblePosition = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                AppLogger.logNotice("Media items :::::::::::::::: 50 " + lastFirstVisiblePosition);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }

                            onItemCountChanged(mediaItems.size());
                            // A new adapter is built on every reload rather than updating the old
                            // one, so the source type and selection listener are set again each
                            // time.
                            downloadsAdapter = new DownloadsAdapter(getActivity(), mediaItems, getPlayerBarFragment(), 3);
                            downloadsAdapter.setSourceType(3);
                            downloadsAdapter.setSelectionListener(adapterListener);

                            getRecyclerView().setAdapter(downloadsAdapter);
                            updateEmptyState(0);

                            // A new adapter already starts at position 0, so only larger positions
                            // need a scroll.
                            if (lastFirstVisiblePosition > 0) {
                                try {
                                    getRecyclerView().getLayoutManager().scrollToPosition(lastFirstVisiblePosition);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        }

                        // Recent video items are fetched only when online; the result comes back
                        // through onSuccess on this fragment.
                        if (AppUtils2.isDeviceOnline()) {
                            dataManager.fetchRecentItems(DownloadMusicFragment.this, MediaType.VIDEO, null);
                        }
                        hideProgress();
                    }
                });
            } catch (Exception e) {
                AppLogger.reportException(e);
                // The activity is looked up again because the failure may have come from
                // getActivity() itself; the null check keeps the progress hiding from throwing
                // outside this catch.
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
     * Together with sortByAlbum this encodes the sort mode; the shown code never sets both to
     * true, and the fragment starts in latest mode.
     */
    private boolean sortByLatest = true;
    private boolean sortByAlbum = false;

    private void sortByTitle() {

        // A null title is compared as an empty title, so items with missing titles sort first.
        Collections.sort(mediaItems, new Comparator<MediaItem>() {

            public int compare(MediaItem forecast0, MediaItem forecast1) {
                try {
                    String title0 = forecast0.getTitle() != null ? forecast0.getTitle() : "";
                    String title1 = forecast1.getTitle() != null ? forecast1.getTitle() : "";
                    // Case-insensitive, so "Apple" and "apple" compare equal and keep their
                    // previous relative order, because Collections.sort is stable.
                    return title0.compareToIgnoreCase(title1);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    /**
     * Missing album names are handled the same way as in sortByTitle: they compare as empty names,
     * so no exception leaves the sort.
     */
    private void sortByAlbumName() {

        Collections.sort(mediaItems, new Comparator<MediaItem>() {

            public int compare(MediaItem forecast0, MediaItem forecast1) {
                try {
                    String album0 = forecast0.getAlbumName() != null ? forecast0.getAlbumName() : "";
                    String album1 = forecast1.getAlbumName() != null ? forecast1.getAlbumName() : "";
                    // Ties on album name keep their earlier relative order, since the sort is
                    // stable, so items with the same album stay in cache order.
                    return album0.compareToIgnoreCase(album1);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    @Override

    void updateFilteredData(ArrayList<MediaItem> dbItems, ArrayList<MediaSetDetails> dbSetItems) {
        // Re-applies the current sort to mediaItems; the two parameters are not read here, and
        // latest mode again leaves the order as it is.
        if ((!sortByLatest && !sortByAlbum)) {
            sortByTitle();
        } else {
            if (sortByAlbum) {
                sortByAlbumName();
            }
        }
    }

    @Override

    void initViews(View rootView) {

        // The null check stops repeated initViews calls from registering a second receiver.
        if (cachedReceiver == null) {
            cachedReceiver = new TrackCachedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixtania.myplay.activity.intent.action.video_track_cached");
            getActivity().registerReceiver(cachedReceiver, filter);
        }

        searchEditText.setHint(getActivity().getResources().getString(R.string.download_search_hint_video));

        setupSearchListeners();
        // The first load starts only after the search listeners are set up and the hint is set.
        this.loadOfflineItems();
        if (createPlaylistView != null) {
            createPlaylistView.setVisibility(View.GONE);
        }
    }

    @Override
    void onSortOptionClick(View view) {
        // Each menu offers the two sort modes not in use, followed by settings, so the same choice
        // can sit at a different index depending on the mode.
        String[] options;
        if (sortByLatest) {
            options = new String[]{DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_a_to_z),
                    DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_album),
                    DownloadMusicFragment.this.getString(R.string.go_offline_option_settings)};
        } else {
            if (sortByAlbum) {
                options = new String[]{DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_a_to_z),
                        DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_latest),
                        DownloadMusicFragment.this.getString(R.string.go_offline_option_settings)};
            } else {
                options = new String[]{DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_latest),
                        DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_album),
                        DownloadMusicFragment.this.getString(R.string.go_offline_option_settings)};
            }
        }
        try {
            final ListOptionsDialog dialog = new ListOptionsDialog(getActivity(), options, null, true);
            dialog.setListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override

                public void onOptionSelected(int index) {

                    // Choices are matched by their text rather than by index, because the option
                    // array changes with the current mode.
                    if (options[index].equals(DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_latest))) {
                        DownloadMusicFragment.this.sortByAlbum = false;
                        DownloadMusicFragment.this.sortByLatest = true;
                        sortButton.setText(R.string.sort_by_latest);
                        // Latest mode has no comparator, so the unsorted order is restored by
                        // copying allMediaItems back into mediaItems in place before the search
                        // runs again.
                        DownloadMusicFragment.this.mediaItems.clear();
                        DownloadMusicFragment.this.mediaItems.addAll(new ArrayList<MediaItem>(allMediaItems));
                        startSearch();
                    } else if (options[index].equals(DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_a_to_z))) {
                        DownloadMusicFragment.this.sortByLatest = false;
                        DownloadMusicFragment.this.sortByAlbum = false;
                        sortButton.setText(R.string.sort_by_a_z);
                        // An empty list skips the sort and the adapter refresh, but the flags and
                        // button label still change, so the next load uses title order.
                        if (mediaItems != null && mediaItems.size() > 0) {
                            sortByTitle();
                            refreshAdapter();
                        }
                    } else if (options[index].equals(DownloadMusicFragment.this.getString(R.string.go_offline_option_sort_album))) {
                        DownloadMusicFragment.this.sortByLatest = false;
                        DownloadMusicFragment.this.sortByAlbum = true;
                        sortButton.setText(R.string.sort_by_album);
                        if (mediaItems != null && mediaItems.size() > 0) {
                            sortByAlbumName();
                            refreshAdapter();
                        }
                    } else if (options[index].equals(DownloadMusicFragment.this.getString(R.string.go_offline_option_settings))) {
                        Intent settingsIntent = new Intent(DownloadMusicFragment.this.getActivity(), SettingsActivity.class);
                        settingsIntent.putExtra("load_save_offline", true);
                        DownloadMusicFragment.this.startActivity(settingsIntent);
                    }
                }

                @Override

                public void onItemSelected(String name) {
                }
            });

            dialog.show(view);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override

    void initData() {
        // Sets the button label from the flags, so a recreated view shows the mode still held in
        // the fields.
        if (sortByLatest) {
            sortButton.setText(R.string.sort_by_latest);
        } else {
            if (sortByAlbum) {
                sortButton.setText(R.string.sort_by_album);
            } else {
                sortButton.setText(R.string.sort_by_a_z);
            }
        }
    }


    @Override
    public void refreshAdapter() {
        // With no adapter there is nothing to refresh, so a full load from the cache starts
        // instead and builds one.
        if (downloadsAdapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadMusicFragment onResume downloadsAdapter");
            downloadsAdapter.setHighlightText(searchQuery);
            downloadsAdapter.refreshData(mediaItems);
        } else {
            this.loadOfflineItems();
        }
    }

    private class TrackCachedReceiver extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action; the check still limits reloads to
            // the video-track-cached broadcast.
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_track_cached")) {
                loadOfflineItems();
            }
        }
    }

    @Override

    public void onDestroyView() {
        // Pairs with the registration in initViews; the null check avoids unregistering a receiver
        // that is not registered, which throws.
        if (cachedReceiver != null) {
            getActivity().unregisterReceiver(cachedReceiver);
            cachedReceiver = null;
        }
        super.onDestroyView();
    }

    @Override

    public void onSuccess(int userTag, Map<String, Object> responseObjects) {
        // Only responses with this tag are handled; any other tag is ignored.
        if (userTag == 200457) {

            try {
                HomeListingResponse listingResponse = (HomeListingResponse) responseObjects.get("response");

                // Recent items go to the empty-state adapter when it exists and otherwise to the
                // downloads adapter, with the activity cast to HomeActivity as listener; any
                // failure, such as a bad cast or a null adapter, is reported rather than thrown.
                if (emptyStateAdapter != null) {
                    emptyStateAdapter.setClickListener((HomeActivity) getActivity());
                    emptyStateAdapter.setItems(listingResponse.getItems());
                } else {
                    downloadsAdapter.setMediaActionListener((HomeActivity) getActivity());
                    downloadsAdapter.setListingData(listingResponse.getItems());
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    @Override

    public void onFailure(int userTag, ErrorType errorType, String errorMessage) {
    }

    @Override

    public void onStart(int userTag) {
    }

    @Override

    public void onStart() {
        super.onStart();
    }
}
