/*
 * Lists the media files found on the device, lets the user re-sort, rescan or open settings, and
 * feeds the result into a DownloadsAdapter. reloadMediaItems hands loadTask to BackgroundExecutor.
 * loadTask rescans only when a refresh was asked for or no items are cached, then moves to the UI
 * thread to apply the current sort, tag the items and rebuild the adapter. The three sort flags
 * are the shared state: showSortOptions sets them, while loadTask and setupAdapter read them, and
 * at most one of them is ever true. The mediaItems, allItems and adapter fields it writes are
 * inherited from BaseDownloadsFragment.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.PageSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DownloadsOnDeviceFragment extends BaseDownloadsFragment {

    // Sort option flags; all false means sorted by title.
    private boolean sortByRecent = true;
    /**
     * Starts false, like sortByArtist, so with sortByRecent true the first load runs no comparator
     * and keeps the order the scan returned.
     */
    private boolean sortByAlbum = false;
    private boolean sortByArtist = false;

    /**
     * Set by the recent and refresh options to make loadTask rescan the device even when items are
     * cached. loadTask clears it after each run, on the background thread.
     */
    private boolean refreshRequested = false;

    /**
     * Runs loadTask on a background thread, so the device scan stays off the UI thread; the
     * sorting runs on the UI thread, like the sort options.
     */
    private void reloadMediaItems() {
        BackgroundExecutor.execute(loadTask);
    }

    /**
     * Runs on a background thread. It shows progress on the UI thread, rescans if needed, then
     * posts all view work back to the UI thread. Any exception thrown on the background thread is
     * reported and ends the run.
     */
    Runnable loadTask = new Runnable() {
        public void run() {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        showProgress();
                    }
                });
                // An empty list counts as not loaded, so a device with no media is rescanned on
                // every reload. Otherwise the cached list is reused and only re-sorted.
                if (refreshRequested || mediaItems == null || mediaItems.size() == 0) {
                    mediaItems = AppUtils2.getLocalMediaItems(getActivity());
                    // allItems gets its own copy, so the in-place sorts below reorder mediaItems
                    // without changing allItems.
                    allItems = new ArrayList(mediaItems);
                }
                refreshRequested = false;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (mediaItems != null && mediaItems.size() > 0) {
                            // Recent has no comparator here. With sortByRecent set none of these
                            // branches match, and the list keeps the order it already had, which
                            // after a rescan is the scan order.
                            if (!sortByRecent && !sortByAlbum && !sortByArtist) {
                                sortByTitle();
                            } else if (sortByAlbum) {
                                sortByAlbumName();
                            } else if (sortByArtist) {
                                sortByArtistName();
                            }
                            // Every item is stamped with the offline music page source, including
                            // reused items that already carry it.
                            for (MediaItem mediaItem : mediaItems) {
                                mediaItem.screensource = PageSource.offlinemusic.toString();
                            }
                        }
                        AppLogger.logNotice("Media items :::::::::::::::: " + mediaItems.size());
                        // With no items the parent count is set to zero and an empty message is
                        // shown; no adapter is built.
                        if (mediaItems.size() == 0) {
                            notifyParentCount(0);
                            showEmptyMessage(R.string.main_actionbar_settings_menu_item_local_songs);
                        } else {
                            notifyParentCount(mediaItems.size());
                            // The count is stored as a string user attribute, so for example 42
                            // items becomes "42".
                            com.ixtania.myplay.activity.util.analytics.CommonAnalytics.setUserAttribute(getActivity(), AppboyEvents.LOCAL_SONGS_COUNT, "" + mediaItems.size());
                            // The adapter is rebuilt on every load and source type 7 is passed to
                            // the constructor and set again; the sort options below skip their
                            // local sort until this adapter exists.
                            adapter = new DownloadsAdapter(getActivity(), mediaItems, getPlayerBarFragment(), 7);
                            adapter.setSourceType(7);
                            adapter.setSelectionListener(downloadListener);
                            getRecyclerView().setAdapter(adapter);
                            // The selection count is reset to zero to match the freshly built
                            // adapter.
                            updateSelectionUi(0);
                        }
                        // Progress is hidden on both the empty path and the filled path.
                        hideProgress();
                    }
                });
            } catch (Exception ne) {
                AppLogger.reportException(ne);
            }

        }
    };

    /**
     * Sorts mediaItems in place, case-insensitively. A null title compares as an empty one, so
     * items with null titles sort first.
     */
    private void sortByTitle() {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem arg0, MediaItem arg1) {
                try {
                    // Any exception during a comparison is reported and the pair is treated as
                    // equal, so the sort still finishes.
                    return sortKey(arg0.getTitle()).compareToIgnoreCase(sortKey(arg1.getTitle()));
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    /**
     * Same in-place, case-insensitive pattern as sortByTitle, keyed on album name; a null name
     * compares as an empty one.
     */
    private void sortByAlbumName() {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem arg0, MediaItem arg1) {
                try {
                    return sortKey(arg0.getAlbumName()).compareToIgnoreCase(sortKey(arg1.getAlbumName()));
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    /**
     * Artist variant of the same in-place, case-insensitive sort. Null names become empty strings
     * through sortKey and sort first, and items with equal keys keep their relative order because
     * Collections.sort is stable.
     */
    private void sortByArtistName() {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem arg0, MediaItem arg1) {
                try {
                    return sortKey(arg0.getArtistName()).compareToIgnoreCase(sortKey(arg1.getArtistName()));
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                return 0;
            }
        });
    }

    /**
     * Maps null to an empty string so compareToIgnoreCase never receives null; non-null values
     * pass through unchanged.
     */
    private static String sortKey(String value) {
        return value == null ? "" : value;
    }

    @Override
    void setupViews(View view) {
        // The first load starts as soon as the base fragment sets up views; with no cached items,
        // loadTask scans the device.
        reloadMediaItems();
    }

    @Override
    void showSortOptions(View view) {
        // Each array holds the three sorts other than the current one, then refresh and settings.
        // So there are always five entries, and the positions of the sort options shift with the
        // current mode.
        final String[] optionsArray;
        if (sortByRecent)
            optionsArray = new String[]{getString(R.string.go_offline_option_sort_a_to_z)
                    , getString(R.string.go_offline_option_sort_album)
                    , getString(R.string.go_offline_option_sort_artist)
                    , getString(R.string.go_offline_option_refresh)
                    , getString(R.string.go_offline_option_settings)};
        else if (sortByAlbum)
            optionsArray = new String[]{getString(R.string.go_offline_option_sort_recent)
                    , getString(R.string.go_offline_option_sort_a_to_z)
                    , getString(R.string.go_offline_option_sort_artist)
                    , getString(R.string.go_offline_option_refresh)
                    , getString(R.string.go_offline_option_settings)};
        else if (sortByArtist)
            optionsArray = new String[]{getString(R.string.go_offline_option_sort_recent)
                    , getString(R.string.go_offline_option_sort_a_to_z)
                    , getString(R.string.go_offline_option_sort_album)
                    , getString(R.string.go_offline_option_refresh)
                    , getString(R.string.go_offline_option_settings)};
        else
            optionsArray = new String[]{getString(R.string.go_offline_option_sort_recent)
                    , getString(R.string.go_offline_option_sort_album)
                    , getString(R.string.go_offline_option_sort_artist)
                    , getString(R.string.go_offline_option_refresh)
                    , getString(R.string.go_offline_option_settings)};
        // A failure while building or showing the dialog is reported, not thrown.
        try {
            ListOptionsDialog popup = new ListOptionsDialog(getActivity(), optionsArray, null, true);
            popup.setListener(new ListOptionsDialog.OptionsDialogListener() {

                @Override
                public void onItemSelected(String oid) {

                }

                @Override
                public void onOptionClicked(int index) {

                    // The clicked entry is matched by its label, not its index, because the same
                    // index means a different option in each array. For example, with album sort
                    // current, index 1 is the A to Z label.
                    if (optionsArray[index].equals(getString(R.string.go_offline_option_sort_recent))) {
                        sortByRecent = true;
                        sortByAlbum = false;
                        sortByArtist = false;
                        sortOptionView.setText(R.string.sort_by_recent);
                        // Recent has no in-memory comparator, so the list is rescanned to get the
                        // scan order back.
                        refreshRequested = true;
                        reloadMediaItems();
                    } else if (optionsArray[index].equals(getString(R.string.go_offline_option_sort_a_to_z))) {
                        sortByRecent = false;
                        sortByAlbum = false;
                        sortByArtist = false;
                        sortOptionView.setText(R.string.sort_by_a_z);

                        // The other sorts reorder the current list in place and only notify the
                        // adapter, with no reload; the guard skips this when there is nothing to
                        // sort or no adapter yet, and loadTask then applies the chosen sort.
                        if (adapter != null && mediaItems != null && mediaItems.size() > 0) {
                            sortByTitle();
                            adapter.notifyDataSetChanged();
                        }

                    } else if (optionsArray[index].equals(getString(R.string.go_offline_option_sort_album))) {
                        sortByRecent = false;
                        sortByArtist = false;
                        sortByAlbum = true;

                        sortOptionView.setText(R.string.sort_by_album);

                        if (adapter != null && mediaItems != null && mediaItems.size() > 0) {
                            sortByAlbumName();
                            adapter.notifyDataSetChanged();
                        }

                    } else if (optionsArray[index].equals(getString(R.string.go_offline_option_sort_artist))) {
                        sortByRecent = false;
                        sortByArtist = true;
                        sortByAlbum = false;

                        sortOptionView.setText(R.string.sort_by_artist);

                        if (adapter != null && mediaItems != null && mediaItems.size() > 0) {
                            sortByArtistName();
                            adapter.notifyDataSetChanged();
                        }

                    } else if (optionsArray[index].equals(getString(R.string.go_offline_option_refresh))) {
                        // Forces a rescan but keeps the current sort flags, which loadTask then
                        // applies again.
                        refreshRequested = true;
                        reloadMediaItems();
                    } else if (optionsArray[index].equals(getString(R.string.go_offline_option_settings))) {
                        Intent settings = new Intent(getActivity(), SettingsActivity.class);
                        settings.putExtra("load_save_offline", true);
                        startActivity(settings);
                    }
                }
            });
            popup.show(view);
        } catch (Exception exception) {
            AppLogger.reportException(exception);
        }
    }

    /**
     * Uses the same precedence as loadTask, recent first, then album, then artist, with A to Z as
     * the fallback.
     */
    @Override
    void setupAdapter() {
        // Shows the label of the current sort option.
        if (sortByRecent)
            sortOptionView.setText(R.string.sort_by_recent);
        else if (sortByAlbum)
            sortOptionView.setText(R.string.sort_by_album);
        else if (sortByArtist)
            sortOptionView.setText(R.string.sort_by_artist);
        else
            sortOptionView.setText(R.string.sort_by_a_z);
    }

    @Override
    public void onStart() {
        AppLogger.logNotice("DownloadsOnDeviceFragment :::::::::::::::::::::::::::::::::::::: onStart");
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so it overrides any toolbar visibility set there.
        view.findViewById(R.id.toolbar_frag).setVisibility(View.VISIBLE);
    }
}
