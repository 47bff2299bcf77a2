/*
 * Shared logic for screens that list downloaded or local content around a DownloadsAdapter.
 * Subclasses load the data, and this class wires up the search box, the selection bar, play all,
 * delete confirmation and player updates. onCreateView binds the shared views, resolves the player
 * bar and calls initData, then registers two broadcast receivers and calls initViews;
 * onDestroyView unregisters the receivers and the player listener added in onActivityCreated. Each
 * search-box change cancels the pending SearchTask and schedules a new one after 100 ms. That task
 * filters allMediaItems, or allMediaSets when there are no items, and publishes the result into
 * mediaItems or mediaSets, updateFilteredData and the adapter. The adapter's selection count
 * drives updateEmptyState, which swaps the normal bar for the delete bar and recomputes the list
 * padding.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.ui.homelisting.EmptyResultAdapter;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourcePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for the downloaded content lists. To show the contents in a list
 * this class uses {@link DownloadsAdapter}. The list holds either media items
 * or media sets.
 */
abstract class BaseDownloadFragment extends Fragment implements View.OnClickListener {

    /**
     * Integer code of what the list shows; the code branches on 0 (downloaded songs), 3 (videos)
     * and 7 (local songs). It defaults to 0, the songs case, until setContentType is called, and
     * it is read when buttons are shown, tracks are built and empty messages are chosen.
     */
    private int contentType;
    /**
     * Items currently shown, the filtered view of allMediaItems; SearchTask.onPostExecute clears
     * and refills this same list, creating it if null, and playAllTracks builds its queue from it.
     */
    protected List<MediaItem> mediaItems;
    protected List<MediaSetDetails> mediaSets;
    /**
     * Full source lists that each SearchTask filters into new lists without changing them, so an
     * empty query brings back every entry; the sets are searched only when this item list is
     * empty.
     */
    protected List<MediaItem> allMediaItems = new ArrayList<MediaItem>();
    protected List<MediaSetDetails> allMediaSets = new ArrayList<MediaSetDetails>();
    /**
     * When true, createPlaylistView is hidden while items are selected and shown again once the
     * selection is empty; when false its visibility is left alone here.
     */
    protected boolean createPlaylistEnabled = false;
    protected View createPlaylistView;

    /**
     * Set as the RecyclerView's adapter by showEmptyMessage, in place of the list adapter.
     */
    protected EmptyResultAdapter emptyStateAdapter;
    protected DataManager dataManager;
    protected EditText searchEditText;
    private RecyclerView recyclerView;
    protected DownloadsAdapter downloadsAdapter;


    private View rootView;
    private TextView playAllButton;
    private TextView deleteButton;
    TextView sortButton;
    private TextView deleteCountView;
    private TextView cancelButton;
    private PlayerBarFragment playerBarFragment;
    private LinearLayout sortingOptionsLayout;

    /*
     * Receivers for player state changes and for removed tracks.
     */
    private PlayerStateReceiver playStateReceiver;
    private PlayerClearQueueReceiver clearQueueReceiver;


    /**
     * Sets the list's top padding to the measured height of rlDownloadMain so rows start below
     * that header, and its bottom padding to a third of AppUtils2.getBottomPadding. Because it
     * reads measured heights, callers post it to run after layout.
     */
    private void updatePadding(){

        getResources().getDimension(R.dimen.home_tabwidget_height);
        rootView.findViewById(R.id.ll_sorting_options).getMeasuredHeight();
        AppUtils2.getStatusBarHeight(getActivity());

        int rlDownloadMain = rootView.findViewById(R.id.rlDownloadMain).getMeasuredHeight();

        int playerHeight = AppUtils2.getBottomPadding(getActivity());

        // Integer division drops the remainder, e.g. 301 px gives 100 px.
        int navHeightPlayerHeight = playerHeight / 3;

        recyclerView.setPadding(recyclerView.getPaddingLeft(), rlDownloadMain, recyclerView.getPaddingRight(), navHeightPlayerHeight);
    }

    /**
     * Clears the adapter's selection; used by the cancel button and by both the negative button
     * and the cancel of the delete dialog.
     */
    private void exitSelectionMode() {
        if (downloadsAdapter != null) {
            downloadsAdapter.clearSelection();
        }
    }

    /**
     * Runs when the delete dialog is confirmed. After the adapter removes the selected items,
     * local songs (7) with nothing left get the empty-state message, while other content types
     * keep whatever the adapter shows.
     */
    private void finishDeleteSelection() {
        if (downloadsAdapter != null) {
            downloadsAdapter.deleteSelectedItems();
            //manage message on delete button click (7: local songs)
            if (downloadsAdapter.getMediaItemCount() == 0 && contentType == 7) {
                showEmptyMessage(R.string.main_actionbar_settings_menu_item_local_songs);
            }
        }
    }

    /**
     * Builds a Track for each shown, possibly filtered, item and starts playback at index 0
     * through the player bar. Downloaded songs (0) are tagged as offline songs with the source
     * section download_songs, and local songs (7) as offline music with their file path and track
     * type 3. Any other content type builds no tracks and plays nothing. The analytics event for 0
     * or 7 is logged even when the list is empty.
     */
    private void playAllTracks() {
        List<Track> tracks = new ArrayList<Track>();
        //play all will contain songs downloads (0) and musics(localmusics, 7)
        if (contentType == 0 && mediaItems != null && mediaItems.size() > 0) {
            for (MediaItem item : mediaItems) {
                Track track = new Track(item.getId(), item.getTitle(), item.getSubtitle(), item.getYear(),
                        item.getImageUrl(), item.getBigImageUrl(), item.getImages(), item.getAlbumId(),
                        PageSource.offlinesong.toString());
                track.setSourceSection("download_songs");
                tracks.add(track);
            }

        } else if (contentType == 7 && mediaItems != null &&
                mediaItems.size() > 0) {
            for (MediaItem item : mediaItems) {
                Track track = new Track(item.getId(), item.getTitle(), item.getSubtitle(), item.getYear(),
                        item.getImageUrl(), item.getBigImageUrl(), item.getImages(), item.getAlbumId(),
                        PageSource.offlinemusic.toString());
                track.setLocalPath(item.getLocalPath());
                track.setTrackType(3);
                tracks.add(track);
            }
        }
        if (tracks.size() > 0) {
            playerBarFragment.playNowAt(tracks, null, null, 0);
        }
        if (contentType == 0) {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.OfflineSongsPlayAll.toString());
        } else if (contentType == 7) {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.LocalSongsPlayAll.toString());
        }
    }

    /**
     * Returns the sets whose title contains the query, case-insensitively, in source order. With
     * no search box or an empty query it returns a copy of all sets, so the caller may change the
     * result freely. For the query "Rock", a set titled "Classic rock" matches, while a set with a
     * null or empty title never does.
     */
    protected ArrayList filterMediaSets(List<MediaSetDetails>
                                                mSets, String query) {
        if (searchEditText == null) {
            return new ArrayList(mSets);
        }
        // Null and empty queries are treated alike.
        query = TextUtils.isEmpty(query) ? "" : query;
        if (TextUtils.isEmpty(query)) {
            return new ArrayList(mSets);
        }
        query = query.toLowerCase();
        ArrayList tempFullList = new ArrayList();
        ArrayList tempTitle = new ArrayList();
        for (int index = 0; index < mSets.size(); index++) {
            MediaSetDetails mediaSetDetails = mSets.get(index);
            String title = mediaSetDetails.getTitle();
            mediaSetDetails.getSubtitle();
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains(query)) {
                tempTitle.add(mediaSetDetails);
            }
        }
        if (!AppUtils2.isListEmpty(tempTitle)) {
            tempFullList.addAll(tempTitle);
        }

        return tempFullList;
    }

    /**
     * Case-insensitive filter that ranks title matches before subtitle-only matches, each group
     * keeping source order. An item is added at most once, because a title hit skips the subtitle
     * check. For "love", items A (title "Lovely"), B (title "Song", subtitle "Love band") and C
     * (title "Loveless") come out as A, C, B. With no search box or an empty query a copy of all
     * items is returned.
     */
    protected ArrayList filterMediaItems(List<MediaItem> items, String query) {
        if (searchEditText == null) {
            return new ArrayList(items);
        }
        query = TextUtils.isEmpty(query) ? "" : query;
        if (TextUtils.isEmpty(query)) {
            return new ArrayList(items);
        }
        query = query.toLowerCase();

        ArrayList tempFullList = new ArrayList();
        ArrayList tempTitle = new ArrayList();
        ArrayList tempSubTitle = new ArrayList();
        for (int index = 0; index < items.size(); index++) {
            MediaItem type = items.get(index);
            String title = type.getTitle();
            String subTitle = type.getSubtitle();
            type.getYear();
            type.getAlbum();
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains(query)) {
                tempTitle.add(type);
            } else if (!TextUtils.isEmpty(subTitle) && subTitle.toLowerCase().contains(query)) {
                tempSubTitle.add(type);
            }
        }
        if (!AppUtils2.isListEmpty(tempTitle)) {
            tempFullList.addAll(tempTitle);
        }
        if (!AppUtils2.isListEmpty(tempSubTitle)) {
            tempFullList.addAll(tempSubTitle);
        }

        return tempFullList;
    }

    /**
     * Called on the main thread by SearchTask with the filtered result. Exactly one argument is
     * non-null: the items when the search ran over allMediaItems, the sets otherwise.
     */
    abstract void updateFilteredData(ArrayList<MediaItem> mediaItems, ArrayList<MediaSetDetails> mediaSetDetails);

    int getContentType() {
        return this.contentType;
    }

    PlayerBarFragment getPlayerBarFragment() {
        return this.playerBarFragment;
    }

    RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * This method and hideProgress toggle the rl_progress overlay and do nothing before
     * onCreateView has set rootView.
     */
    void showProgress() {
        //show progress
        if (rootView != null) {
            rootView.findViewById(R.id.rl_progress).setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        //hide progress
        if (rootView != null) {
            rootView.findViewById(R.id.rl_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    void onDataLoaded() {
    }

    /**
     * Called from onCreateView after the action buttons are bound and before the receivers are
     * registered; initViews follows afterwards and gets the inflated root.
     */
    abstract void initData();

    abstract void initViews(View rootView);

    /**
     * Opens the upgrade screen when the upgrade action of the empty state is clicked.
     */
    EmptyResultAdapter.EmptyResultListener offlineListener = new EmptyResultAdapter.EmptyResultListener() {
        @Override
        public void onGoProClicked() {
            openUpgradeScreen();
        }
    };

    /**
     * Reacts to selection changes and scroll requests of the adapter.
     */
    DownloadsAdapter.DownloadActionListener adapterListener = new DownloadsAdapter.DownloadActionListener() {

        // A count of zero restores the normal bar; any other count shows the delete bar with that
        // count.
        @Override
        public void onSelectedCountChanged(int count) {
            updateEmptyState(count);
        }

        // Reports the shown item count to the subclass hook before switching back to the normal
        // bar.
        @Override
        public void onSelectionCleared() {
            onItemCountChanged(mediaItems.size());
            updateEmptyState(0);
        }

        // Scrolling is posted 50 ms later on the fragment's handler, so it runs on a later pass of
        // the message loop rather than inside the adapter's callback.
        @Override
        public void onFirstItemSelected() {
            if (handler != null) {
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                scrollToTop();
                            }
                        },
                        50);
            }
        }
    };

    /**
     * Empty hook; onCreateView calls it with 0 and onSelectionCleared with the size of mediaItems.
     */
    public void onItemCountChanged(int size) {
    }

    /**
     * Switches the action bar between selection mode and normal mode by actionCount. A count of 3
     * shows delete, the text "(3)" and cancel, hides play all and sort, shows the sorting options
     * row and, if enabled, hides the create-playlist view. Zero reverses all of this, except that
     * play all stays hidden for videos (3).
     */
    void updateEmptyState(int actionCount) {
        try {
            if (actionCount != 0) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteCountView.setText("(" + actionCount + ")");
                deleteCountView.setVisibility(View.VISIBLE);

                playAllButton.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);

                sortingOptionsLayout.setVisibility(View.VISIBLE);
                // Posting defers updatePadding until after layout, so the heights it reads reflect
                // the visibility just changed.
                sortingOptionsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePadding();
                    }
                });

                if (createPlaylistEnabled) {
                    createPlaylistView.setVisibility(View.GONE);
                }
            } else {
                sortingOptionsLayout.setVisibility(View.GONE);
                sortingOptionsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updatePadding();
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                });

                if (createPlaylistEnabled) {
                    createPlaylistView.setVisibility(View.VISIBLE);
                }
                deleteButton.setVisibility(View.GONE);
                deleteCountView.setText("");
                deleteCountView.setVisibility(View.GONE);

                // 3: videos
                if (contentType == 3) {
                    playAllButton.setVisibility(View.GONE);
                } else {
                    playAllButton.setVisibility(View.VISIBLE);
                }
                sortButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Moves the header container back to its laid-out position by clearing its vertical
     * translation; failures, such as a null root before onCreateView, are only printed.
     */
    public void resetTranslation() {
        try {
            RelativeLayout rlDownloadMain = (RelativeLayout) rootView.findViewById(R.id.rlDownloadMain);
            rlDownloadMain.setTranslationY(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls the list to the top and focuses the search field.
     */
    public void scrollToTop() {
        try {
            if (recyclerView != null) {
                // Jumps to the first row without animation.
                recyclerView.getLayoutManager().scrollToPosition(0);

            }

            if (searchEditText != null) {
                searchEditText.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the player listener with the running player service if MusicService has one;
     * without it the list gets no track callbacks, though PlayerStateReceiver broadcasts still
     * refresh rows. onDestroyView removes the listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PlayerService playerService = MusicService.playerService;
        if (null != playerService) {
            playerService.addPlayerStateListener(playerListener);
        }
    }

    /**
     * Keeps the playing-row marker in the list current: start, prepare and current-track-change
     * events rebind only the rows involved, onPlayStarted rebinds the whole list, and the other
     * callbacks do nothing.
     */
    PlayerService.PlayerListener playerListener = new PlayerService.PlayerListener() {
        @Override
        public void onTrackStarted(Track track) {
            AppLogger.logInfo("Notify", "Notify:::::::::: onFinishPlayingTrack");
            notifyPositionChanged(track);
        }

        @Override
        public void onTrackStopped(Track track) {

        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onAdEvent(ActiveSession adEvent) {

        }

        @Override
        public void onAdFinished() {
        }

        @Override
        public void onPlaybackError(PlayerService.PlayerError error) {
        }

        @Override
        public void onPlayStarted() {
            AppLogger.logInfo("Notify", "Notify:::::::::: onFinishPlayingQueue");
            if (downloadsAdapter != null) {
                downloadsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onTrackProgress(Track track, int progress) {
        }

        @Override
        public void onCurrentTrackChanged(Track track) {
            // The rows are refreshed before the current id is reset, so the old row is found.
            notifyPositionChanged(track);
            if(null!=downloadsAdapter)
                downloadsAdapter.setCurrentPlayingId(-1L);
            AppLogger.logInfo("Notify", "Notify:::::::::: onStartLoadingTrack");
            updatePadding();

        }

        @Override
        public void onTrackPrepared(Track track) {
            AppLogger.logInfo("Notify", "Notify:::::::::: onStartPlayingTrack");
            notifyPositionChanged(track);
        }

        // Refreshes the row of the given track and the row that was marked before.
        private void notifyPositionChanged(Track track) {

            AppLogger.logInfo("Notify", "Notify:::::::::: notifyRecyclerAdapterForPosition Called");
            if (downloadsAdapter != null && recyclerView != null) {
                // Both positions stay -1 when no shown row matches.
                int prevPos = -1;
                int curPos = -1;
                MediaItem item;
                // The loop is bounded by the layout manager's count and stops early once i reaches
                // the size of the adapter's list.
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();

                List<MediaItem> mediaItems = downloadsAdapter.getMediaItems();
                for (int i = 0; i <= totalItemCount; i++) {
                    if (mediaItems.size() <= i)
                        break;

                    try {
                        item = mediaItems.get(i);
                        // A match on the new track is checked first, so a row that is both new and
                        // previously marked keeps its id. If the old playing id is 42 and the new
                        // track is 57, the row with 57 becomes curPos and the row with 42 becomes
                        // prevPos, and the playing id is reset to -1 so no later row can match as
                        // previous.
                        if (track.getId() == item.getId()) {
                            curPos = i;
                        } else if (item.getId() == downloadsAdapter.getCurrentPlayingId() &&
                                downloadsAdapter.getCurrentPlayingId() != -1L) {
                            prevPos = i;
                            downloadsAdapter.setCurrentPlayingId(-1L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                AppLogger.logInfo("notifyRecyclerAdapterForPosition",
                        "notifyRecyclerAdapterForPosition Prev pos:"
                                + prevPos + " :: Current Pos:"
                                + curPos);
                // Only the affected rows are rebound; the rest of the list is left as it is.
                if (prevPos != -1) {
                    downloadsAdapter.notifyItemChanged(prevPos);
                }
                if (curPos != -1) {
                    downloadsAdapter.notifyItemChanged(curPos);
                }

            }
        }
    };

    /**
     * Shows the offline alert and stops when there is no network. Otherwise it logs the upgrade
     * tap with the source page and login state, then opens the payment screen as a trial from the
     * download page with request code 1001.
     */
    private void openUpgradeScreen() {
        if (!AppUtils2.isOnline()) {
            AppUtils2.showOfflineAlert(getActivity());
            return;
        }
        Boolean loggedIn = UserPreferences.getInstance(getContext()).isUserLoggedIn();
        Map<String, String> params = new HashMap<String, String>();
        params.put(AnalyticsKey.SourcePage.toString(),
                SourcePage.OfflineMusic.toString());
        params.put(AnalyticsKey.LoggedIn.toString(), loggedIn.toString());
        AnalyticsTracker.logEventWithParams(AnalyticsKey.TapsOnUpgrade.toString(), params);
        Intent myIntent = new Intent(getActivity(), IxtaniaPayActivity.class);
        myIntent.putExtra("Source", "Download Page");
        myIntent.putExtra("is_trial", true);
        startActivityForResult(myIntent, 1001);
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;

    }

    /**
     * Does nothing without a search box, so it must run after onCreateView binds searchEditText.
     * The search key only hides the keyboard, since filtering already follows each text change.
     */
    public void setupSearchListeners() {
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(
                    new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Returning false leaves the action unconsumed, so default handling
                            // proceeds.
                            if (getActivity() == null) {
                                return false;
                            }
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                AppUtils2.hideKeyboard(getActivity());
                                return true;
                            }
                            return false;
                        }
                    });

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                    // A cancelled AsyncTask skips onPostExecute, so cancelling the pending task
                    // keeps an older query from overwriting newer results.
                    if (searchTask != null) {
                        if (!searchTask.isCancelled()) {
                            searchTask.cancel(true);
                        }
                        searchTask = null;
                    }

                    // Both hold the same trimmed text; searchQuery is kept for highlighting in
                    // refreshAdapter.
                    String query = searchEditText.getText().toString().trim();
                    searchQuery = searchEditText.getText().toString().trim();
                    searchTask = new SearchTask(query, allMediaItems, allMediaSets);
                    // Removing the pending runnable before posting debounces typing: only the last
                    // change within 100 ms starts a task. When "abc" is typed quickly, three tasks
                    // are built, but only the one for "abc" executes.
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 100);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            searchEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Trimmed text of the last search-box change, passed to the adapter as highlight text;
     * startSearch does not update it.
     */
    public String searchQuery = "";

    /**
     * Runs a search right away with the current box text, without the 100 ms delay, and needs
     * searchEditText to be bound. On API 11 and later the task uses the thread pool executor, so
     * it does not queue behind other AsyncTasks on the default serial executor.
     */
    public void startSearch() {
        if (searchTask != null) {
            if (!searchTask.isCancelled()) {
                searchTask.cancel(true);
            }
            searchTask = null;
        }

        String query = searchEditText.getText().toString().trim();
        searchTask = new SearchTask(query, allMediaItems, allMediaSets);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            searchTask.execute();
        }
    }

    /**
     * Runs on the handler's thread and executes whichever task searchTask holds at that moment. An
     * AsyncTask can execute only once, so any exception from execute is reported instead of
     * thrown.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    searchTask.execute();
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    };

    private SearchTask searchTask;
    /**
     * Bound to the looper of the thread that constructs the fragment; the search and scroll
     * runnables run there.
     */
    private Handler handler = new Handler();

    /**
     * Handles the bar buttons registered in onCreateView. Delete asks for confirmation first: yes
     * deletes the selection, while no or dismissing the dialog leaves selection mode without
     * deleting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                exitSelectionMode();
                break;
            case R.id.txt_delete:
                try {
                    // No dialog is shown while the activity is finishing; a detached fragment ends
                    // up in the catch below.
                    if (!getActivity().isFinishing()) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                        if (contentType == 7) {
                            // The single-song wording is chosen by comparing the count label with
                            // "(1)", the text updateEmptyState writes for one selected item.
                            if (deleteCountView.getText().toString().equals("(1)")) {
                                customAlertDialog.setMessage(AppUtils2.getLocalizedText(getActivity(),
                                        getResources().getString(R.string.delete_local_song_single)));
                            } else {
                                customAlertDialog.setMessage(AppUtils2.getLocalizedText(getActivity(),
                                        getResources().getString(R.string.delete_local_song_multiple)));
                            }
                        } else {
                            customAlertDialog.setMessage(AppUtils2.getLocalizedText(getActivity(),
                                    getResources().getString(R.string.delete_selected_items)));
                        }
                        customAlertDialog.setPositiveButton(AppUtils2.getLocalizedText(getActivity(),
                                getResources().getString(R.string.exit_dialog_text_yes)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishDeleteSelection();
                            }
                        });
                        customAlertDialog.setNegativeButton(AppUtils2.getLocalizedButtonText(getActivity(),
                                getResources().getString(R.string.exit_dialog_text_no)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitSelectionMode();
                            }
                        });
                        customAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                exitSelectionMode();
                            }
                        });

                        customAlertDialog.show();
                    }
                    break;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                    break;
                }

            case R.id.txt_play_all:
                playAllTracks();
                break;

            case R.id.txt_sort_option:
                onSortOptionClick(view);
                break;
        }
    }

    /**
     * Shows an empty-state message in the list, chosen by the content type
     * or built from the given label resource.
     */
    void showEmptyMessage(int messageResId) {
        try {
            String label = null;
            // 0: songs, 3: videos
            if (contentType == 0) {
                label = getActivity().getResources().getString(
                        R.string.download_no_content_song);
            } else if (contentType == 3) {
                label = getActivity().getResources().getString(
                        R.string.download_no_content_video);
            }
            // Songs (0) and videos (3) use their own fixed texts and ignore messageResId. Other
            // types format the no-results text with the label resource, such as the local-songs
            // label that finishDeleteSelection passes.
            if (TextUtils.isEmpty(label)) {
                label = getActivity().getResources()
                        .getString(R.string.txt_no_search_result_alert_msg, getActivity().getResources().getString(messageResId));
            }
            if (getActivity() != null) {
                final String text = label;

                // The adapter swap is posted to the UI thread so the RecyclerView is only touched
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyStateAdapter = new EmptyResultAdapter(getActivity(), text, offlineListener);
                        emptyStateAdapter.setLayoutType(contentType);
                        getRecyclerView().setAdapter(emptyStateAdapter);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the sort button is tapped; subclasses supply the sort choices.
     */
    abstract void onSortOptionClick(View view);

    /**
     * Binds the shared views in a fixed order: list and layout manager, search box, a delayed
     * padding pass, the scroll listener that shows and hides the home bars, player bar, header
     * padding and action buttons. Only then do initData, the receivers and initViews run, so
     * subclasses find the shared views bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads, null);
        dataManager = DataManager.getInstance(getContext());
        UserPreferences.getInstance(getContext());
        createPlaylistView = rootView.findViewById(R.id.rl_create_playlist);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.go_offline_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEditText = (EditText) rootView.findViewById(R.id.et_search);
        if (UserPreferences.getInstance(getActivity()).isDarkTheme()) {
            searchEditText.setBackgroundResource(R.drawable.background_search_round_dark);
        }

        // With clipToPadding off, rows scroll under the padded header and bottom area instead of
        // being cut at the padding edge.
        recyclerView.setClipToPadding(false);

        Fragment fragment = getParentFragment();

        // Delayed by 100 ms so the header has been measured before its height is read; the list is
        // then reset to the top.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    updatePadding();
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }, 100);

        sortingOptionsLayout = (LinearLayout) rootView.findViewById(R.id.ll_sorting_options);
        onItemCountChanged(0);
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {

            @Override
            public void onMoved(int distance) {
                String value = "onMoved:" + distance;
            }

            @Override
            public void onShowBars() {
                // The bars are only toggled while the static HomeActivity.instance is set.
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.showBars();

                }

            }

            @Override
            public void onHideBars() {
                if (HomeActivity.instance != null)
                    HomeActivity.instance.hideBars();
            }

        });
        // Taken from the hosting HomeActivity or, failing that, from the static instance;
        // otherwise it stays null, and play all relies on it.
        if (playerBarFragment == null) {
            if (getActivity() instanceof HomeActivity) {
                playerBarFragment = ((HomeActivity) getActivity()).playerBarFragment;
            } else if (HomeActivity.instance != null) {
                playerBarFragment = HomeActivity.instance.playerBarFragment;
            }
        }

        // Tab bar height plus status bar height, truncated to int, e.g. 48.5 + 24 = 72.5 becomes
        // 72 px, so the header sits below both.
        int margin = (int) (getResources().getDimension(R.dimen.home_tabwidget_height) + AppUtils2.getStatusBarHeight(getActivity()));
        RelativeLayout rlDownloadMain = (RelativeLayout) rootView.findViewById(R.id.rlDownloadMain);
        rlDownloadMain.setPadding(rlDownloadMain.getPaddingLeft(), margin, rlDownloadMain.getPaddingRight(), rlDownloadMain.getPaddingBottom());

        playAllButton = (TextView) rootView.findViewById(R.id.txt_play_all);
        playAllButton.setVisibility(View.GONE);
        //sort layout
        sortButton = (TextView) rootView.findViewById(R.id.txt_sort_option);
        sortButton.setOnClickListener(this);
        sortButton.setVisibility(View.VISIBLE);

        playAllButton = (TextView) rootView.findViewById(R.id.txt_play_all);
        deleteButton = (TextView) rootView.findViewById(R.id.txt_delete);
        deleteCountView = (TextView) rootView.findViewById(R.id.txt_delete_count);
        cancelButton = (TextView) rootView.findViewById(R.id.txt_cancel);
        playAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteCountView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        initData();

        try {
            // The null check keeps a receiver from being registered twice; Errors such as running
            // out of memory go to the low-memory handler.
            if (playStateReceiver == null) {
                playStateReceiver = new PlayerStateReceiver();
                getActivity().registerReceiver(playStateReceiver, new IntentFilter(
                        "com.ixtania.myplay.activity.intent.action.play_state_changed"));
            }
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.handleLowMemory();

        }
        try {
            if (clearQueueReceiver == null) {
                clearQueueReceiver = new PlayerClearQueueReceiver();
                getActivity().registerReceiver(clearQueueReceiver, new IntentFilter(
                        "TrackRemoved"));
            }
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.handleLowMemory();
        }
        initViews(rootView);
        return rootView;
    }

    /**
     * Undoes the registrations of onCreateView and onActivityCreated. Both receivers are
     * unregistered and nulled so a recreated view registers them again, and exceptions are
     * swallowed so super.onDestroyView still runs.
     */
    @Override
    public void onDestroyView() {
        try {
            if (playStateReceiver != null) {
                getActivity().unregisterReceiver(playStateReceiver);
                playStateReceiver = null;
            }
        } catch (Exception e) {
        }
        try {
            if (clearQueueReceiver != null) {
                getActivity().unregisterReceiver(clearQueueReceiver);
                clearQueueReceiver = null;
            }
            MusicService.playerService.removePlayerStateListener(playerListener);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    /**
     * Recomputes list padding only when a TrackRemoved broadcast carries clearQueue set to true;
     * other TrackRemoved broadcasts are ignored.
     */
    class PlayerClearQueueReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify", "Notify:::::::::: PlayerClearQueuReceiver");
            if (intent != null && intent.hasExtra("clearQueue") && intent.getBooleanExtra("clearQueue", false)) {
                updatePadding();
            }
        }
    }

    /**
     * Rebinds every row on each play-state-changed broadcast.
     */
    class PlayerStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("Notify", "Notify:::::::::: PlayerStateReceiver");
            if (downloadsAdapter != null) {
                downloadsAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Filters off the main thread and publishes on it. It searches the items if there are any,
     * otherwise the sets, never both; with both empty it publishes nothing and only refreshes the
     * adapter.
     */
    private class SearchTask extends AsyncTask<String, String, String> {

        private String query;
        private List<MediaItem> sourceItems;
        private List<MediaSetDetails> sourceSets;

        private ArrayList results = new ArrayList();
        private boolean itemResults = false;
        private boolean setResults = false;

        public SearchTask(String query, List<MediaItem> sourceItems, List<MediaSetDetails>
                sourceSets) {
            super();
            this.query = query;
            // The source lists are kept by reference, so the task sees changes made to them before
            // it runs.
            this.sourceItems = sourceItems;
            this.sourceSets = sourceSets;
        }


        @Override
        protected String doInBackground(String... params) {
            if (sourceItems != null && sourceItems.size() > 0) {
                // A null result becomes an empty list, so onPostExecute always has a list to copy.
                results = filterMediaItems(sourceItems, query);
                if (results == null) {
                    results = new ArrayList();
                }
                itemResults = true;
            } else if (sourceSets != null && sourceSets.size() > 0) {
                results = filterMediaSets(sourceSets, query);
                if (results == null) {
                    results = new ArrayList();
                }
                setResults = true;
            }

            // Results travel through the fields; the returned string carries nothing.
            return "";
        }

        @Override
        protected void onPostExecute(String sResponse) {
            // Runs on the main thread after doInBackground, so the shared lists and the adapter
            // are updated with the filtered list and current query.
            if (itemResults) {
                if (mediaItems == null) {
                    mediaItems = new ArrayList<>();
                }
                mediaItems.clear();
                mediaItems.addAll(results);
                updateFilteredData((ArrayList<MediaItem>) results, null);
            } else if (setResults) {
                if (mediaSets == null) {
                    mediaSets = new ArrayList<>();
                }
                mediaSets.clear();
                mediaSets.addAll(results);
                updateFilteredData(null, (ArrayList<MediaSetDetails>) results);
            }
            // Runs in every case, so the highlight text is updated even when no list was filtered.
            refreshAdapter();

        }
    }

    /**
     * Pushes the current query and the shown items to the adapter; does nothing until a subclass
     * has created downloadsAdapter.
     */
    public void refreshAdapter() {
        if (downloadsAdapter != null) {
            AppLogger.logInfo("DownloadMusicFragment", "DownloadMusicFragment onResume downloadsAdapter");
            downloadsAdapter.setHighlightText(searchQuery);
            downloadsAdapter.refreshData(mediaItems);
        }
    }
}
