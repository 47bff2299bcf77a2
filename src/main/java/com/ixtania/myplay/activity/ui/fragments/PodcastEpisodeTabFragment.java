package com.ixtania.myplay.activity.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.PageSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The downloads' podcast episodes tab: the episodes saved on the device, newest first or from A
 * to Z, filtered by the search text, in the downloads list (played and removed as saved audio).
 */
public class PodcastEpisodeTabFragment extends BaseDownloadFragment {

    private boolean isLatestSort = true;

    @Override
    void updateFilteredData(ArrayList<MediaItem> mediaItems, ArrayList<MediaSetDetails> mediaSetDetails) {
        if (!isLatestSort) {
            sortByTitle();
        }
    }

    @Override
    void initViews(View view) {
        searchEditText.setHint(getString(R.string.download_search_hint_Podcast));
        setupSearchListeners();
        loadEpisodes();
    }

    @Override
    void initData() {
        sortButton.setText(isLatestSort ? R.string.sort_by_latest : R.string.sort_by_a_z);
    }

    /** Reads the saved episodes off the UI thread, then shows them. */
    private void loadEpisodes() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                allMediaItems = AudioCacheManager2.getCachedEpisodes(getActivity());
                String query = searchEditText != null ? searchEditText.getText().toString().trim() : "";
                mediaItems = filterMediaItems(allMediaItems, query);
                if (!isLatestSort) {
                    sortByTitle();
                }
                for (MediaItem item : mediaItems) {
                    item.screensource = PageSource.offlinesong.toString();
                    item.setTabSource("download_podcast_episodes");
                }
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onItemCountChanged(mediaItems.size());
                        if (mediaItems.isEmpty()) {
                            showEmptyMessage(R.string.favorite_title_podcast_epiosde);
                        } else {
                            downloadsAdapter = new DownloadsAdapter(getActivity(), mediaItems, getPlayerBarFragment(), 0);
                            downloadsAdapter.setSourceType(0);
                            downloadsAdapter.setSelectionListener(adapterListener);
                            getRecyclerView().setAdapter(downloadsAdapter);
                            updateEmptyState(0);
                        }
                        hideProgress();
                    }
                });
            }
        }).start();
    }

    private void sortByTitle() {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem a, MediaItem b) {
                String x = a.getTitle() == null ? "" : a.getTitle();
                String y = b.getTitle() == null ? "" : b.getTitle();
                return x.compareToIgnoreCase(y);
            }
        });
    }

    /** The sort menu: the order not in effect, and the saving settings. */
    @Override
    void onSortOptionClick(View buttonSort) {
        final String[] labels = {getString(isLatestSort ? R.string.go_offline_option_sort_a_to_z
                : R.string.go_offline_option_sort_latest), getString(R.string.go_offline_option_settings)};
        try {
            ListOptionsDialog dialog = new ListOptionsDialog(getActivity(), labels, null, true);
            dialog.setOnOptionSelectedListener(new ListOptionsDialog.OptionsDialogListener() {
                @Override
                public void onOptionSelected(int position) {
                    if (position == 1) {
                        Intent settings = new Intent(getActivity(), SettingsActivity.class);
                        settings.putExtra("load_save_offline", true);
                        startActivity(settings);
                        return;
                    }
                    isLatestSort = !isLatestSort;
                    initData();
                    if (isLatestSort) {
                        mediaItems.clear();
                        mediaItems.addAll(allMediaItems);
                        startSearch();
                    } else if (mediaItems != null && !mediaItems.isEmpty()) {
                        sortByTitle();
                        refreshAdapter();
                    }
                }

                @Override
                public void onItemSelected(String item) {
                }
            });
            dialog.show(buttonSort);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }
}
