/*
 * Base class for one downloads tab: it shows a list of media items with a search box, a sort
 * button and a selection bar for deleting or playing all, under a fragment toolbar. Subclasses
 * create the adapter and views through setupAdapter, setupViews and showSortOptions. Search text
 * is debounced through a Handler and filtered on a background task from allItems into mediaItems,
 * and refreshAdapter then pushes mediaItems to the adapter. A player listener and two broadcast
 * receivers redraw the playing row or fix the list padding; onCreateView and onActivityCreated
 * register them and onDestroyView removes them. tabType picks the behaviour: 0 and 7 have play-all
 * and analytics, 7 asks before deleting, and 3 never shows play all.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.homelisting.DownloadsAdapter;
import com.ixtania.myplay.activity.ui.homelisting.EmptyResultAdapter;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsEvent2;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsSource;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;
import com.ixtania.myplay.activity.util.TrackSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must assign adapter in setupAdapter, because the base class never creates it and
 * every refresh path skips a null adapter.
 */
abstract class BaseDownloadsFragment extends BaseFragment implements View.OnClickListener {

   private RecyclerView recyclerView;
   protected DownloadsAdapter adapter;
   /**
    * Set by setTabType and compared against 0, 3 and 7 and against the parent's selected tab; it
    * is 0 until set.
    */
   private int tabType;
   private PlayerBarFragment playerBarFragment;

   private View rootView;

   public Toolbar toolbar;

   /**
    * Items currently shown, which is the search result. It may be null until a subclass or a
    * finished search fills it, and the search clears and refills the same list object.
    */
   protected List<MediaItem> mediaItems;
   /**
    * Unfiltered source that every search runs against; its size is reported to the parent when a
    * selection is cleared.
    */
   protected List<MediaItem> allItems = new ArrayList<>();
   private PlayerStateReceiver playerStateReceiver;
   private PlayerClearQueueReceiver clearQueueReceiver;


   private TextView deleteCountView, cancelView, playAllView, deleteView;
   TextView sortOptionView;

   private LinearLayout sortingOptionsLayout;

   protected EditText searchEditText;

   /**
    * Captured in onCreateView and cast to DownloadTabsFragment wherever it is used, so this
    * fragment must be hosted as a child of that type.
    */
   private Fragment parentFragment;

   // Listeners
   EmptyResultAdapter.EmptyResultListener emptyResultListener = new EmptyResultAdapter.EmptyResultListener() {
      // The Go Pro action on the empty-result view leads to openUpgradePage.
      @Override
      public void onGoProClicked() {
         openUpgradePage();
      }
   };

   /**
    * Adapter callbacks that switch the action bar between normal mode and delete mode.
    */
   DownloadsAdapter.DownloadActionListener downloadListener = new DownloadsAdapter.DownloadActionListener() {
      @Override
      public void onSelectedCountChanged(int count) {
         updateSelectionUi(count);
      }

      @Override
      public void onSelectionCleared() {
         // Reports the full item count to the parent, then restores the normal bar.
         notifyParentCount(allItems.size());
         updateSelectionUi(0);
      }

      @Override
      public void onFirstItemSelected() {

      }
   };


   /**
    * Only started, prepared, current-track-changed and play-started events redraw rows; the other
    * callbacks do nothing.
    */
   PlayerService.PlayerListener playerListener = new PlayerService.PlayerListener() {

      @Override
      public void onTrackProgress(Track playerTrack, int progress) {

      }

      @Override
      public void onTrackStarted(Track playerTrack) {
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "onFinishPlayingTrack");
         notifyAdapterForTrack(playerTrack);
      }

      @Override
      public void onTrackPrepared(Track preparedTrack) {
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "onStartPlayingTrack");
         notifyAdapterForTrack(preparedTrack);
      }

      @Override
      public void onTrackFinished(Track endedTrack) {

      }

      @Override
      public void onAdEvent(ActiveSession logAd) {

      }

      @Override
      public void onAdFinished() {

      }

      @Override
      public void onAdStarted() {

      }

      @Override
      public void onPlaybackError(PlayerService.PlayerError error) {

      }

      @Override
      public void onPlayStarted() {
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "onFinishPlayingQueue");
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

      /**
       * Notify adapter for playing track.
       *
       * @param currentTrack
       */
      private void notifyAdapterForTrack(Track currentTrack) {
         // Finds the row of the new track and the row of the adapter's previously playing id, then
         // rebinds only those two rows instead of the whole list.
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "notifyRecyclerAdapterForPosition Called");
         if (adapter != null && recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // -1 means not found, so a row outside the scanned range is simply not redrawn.
            int position = -1, prevPosition = -1;
            int visibleCount = layoutManager.getItemCount();
            // getItemCount gives the adapter's item count, and the second condition keeps i inside
            // mediaItems; with a count of 5 and 10 items, i runs from 0 to 5.
            for (int i = 0; i <= visibleCount && mediaItems.size() > i; i++) {
               try {
                  MediaItem item = mediaItems.get(i);
                  // Resetting the stored playing id to -1 after the first match means later rows
                  // cannot match it again, so prevPosition takes at most one row.
                  if (currentTrack.getId() == item.getId()) {
                     position = i;
                  } else if (item.getId() == adapter.getCurrentPlayingId()) {
                     if (adapter.getCurrentPlayingId() != -1) {
                        prevPosition = i;
                        adapter.setCurrentPlayingId(-1);
                     }
                  }
               } catch (Exception e) {
                  // A failure on one item is printed and the scan moves on to the next index.
                  e.printStackTrace();
               }
            }
            AppLogger.logInfo("notifyRecyclerAdapterForPosition", "notifyRecyclerAdapterForPosition Prev pos:" + prevPosition + " :: Current Pos:" + position);
            // Each position is rebound separately; when both are -1 nothing is redrawn.
            if (prevPosition != -1) adapter.notifyItemChanged(prevPosition);
            if (position != -1) adapter.notifyItemChanged(position);
         }
      }

      // Redraws the affected rows first and then clears the adapter's stored playing id. It also
      // recomputes the top padding from the header's current height.
      @Override
      public void onCurrentTrackChanged(Track currentTrack) {
         notifyAdapterForTrack(currentTrack);
         // Runs after notifyAdapterForTrack, so the scan above still sees the old playing id.
         if (adapter != null)
            adapter.setCurrentPlayingId(-1);
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "onStartLoadingTrack");
         updateListPadding();
      }
   };

   /**
    * rootView exists now, so refreshToolbar builds the toolbar here. The listener is added only
    * while the static player service exists, and onDestroyView removes it.
    */
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      refreshToolbar(false, false);

      if (MusicService.playerService != null)
         MusicService.playerService.addPlayerStateListener(playerListener);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with no parent, so the root view gets no layout params from container.
      rootView = inflater.inflate(R.layout.fragment_downloads, null);

      setupToolbar(rootView);
      searchEditText = rootView.findViewById(R.id.et_search);
      // Dark mode only swaps the search box background; the light mode keeps the layout's default.
      if (UserPreferences.getInstance(getActivity()).isDarkMode()) {
         searchEditText.setBackgroundResource(R.drawable.background_search_round_dark);
      }

      recyclerView = rootView.findViewById(R.id.go_offline_listview);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // With clipToPadding off, rows are drawn in the top padding area that updateListPadding
      // reserves for the header, so they can scroll beneath it.
      recyclerView.setClipToPadding(false);
      parentFragment = getParentFragment();

      //Calculate List padding here
      recyclerView.postDelayed(new Runnable() {
         @Override
         public void run() {
            try {
               // Delayed by 100 ms so that the header has been measured; before layout its
               // measured height is 0 and the padding would be wrong.
               updateListPadding();
               recyclerView.scrollToPosition(0);
            } catch (Exception e) {
               AppLogger.reportException(e);
            }
         }
      }, 100);

      sortingOptionsLayout = rootView.findViewById(R.id.ll_sorting_options);
      // Tells the parent that no items are selected before any data is loaded.
      notifyParentCount(0);

      // Scroll callbacks hide or show the home activity's bottom bar, but only while its static
      // instance exists.
      recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {
         @Override
         public void onMoved(int distance) {
            String text = "onMoved:" + distance;
         }

         @Override
         public void onHide() {
            if (HomeActivity.instance != null) {
               HomeActivity.instance.hideBottomBar();
            }
         }

         @Override
         public void onShow() {
            if (HomeActivity.instance != null) {
               HomeActivity.instance.showBottomBar();
            }

         }
      });

      // Resolved once: from the host when it is a HomeActivity, otherwise from the static
      // instance. Otherwise it stays null.
      if (playerBarFragment == null) {
         if (getActivity() instanceof HomeActivity) {
            playerBarFragment = ((HomeActivity) getActivity()).playerBarFragment;
         } else if (HomeActivity.instance != null) {
            playerBarFragment = HomeActivity.instance.playerBarFragment;
         }
      }

      // Play all starts hidden; updateSelectionUi(0) shows it again on every tab except 3.
      rootView.findViewById(R.id.txt_play_all).setVisibility(View.GONE);

      sortOptionView = (TextView) rootView.findViewById(R.id.txt_sort_option);
      sortOptionView.setOnClickListener(this);
      sortOptionView.setVisibility(View.VISIBLE);

      playAllView = (TextView) rootView.findViewById(R.id.txt_play_all);
      deleteView = (TextView) rootView.findViewById(R.id.txt_delete);
      deleteCountView = (TextView) rootView.findViewById(R.id.txt_delete_count);
      cancelView = (TextView) rootView.findViewById(R.id.txt_cancel);


      playAllView.setOnClickListener(this);
      deleteView.setOnClickListener(this);
      deleteCountView.setOnClickListener(this);
      cancelView.setOnClickListener(this);

      // The adapter is set up before search, and setupViews runs last, after the receivers are
      // registered.
      setupAdapter();
      setupSearch();

      // The null check stops a second registration while the view exists; onDestroyView clears the
      // field so the next view registers again.
      try {
         if (playerStateReceiver == null) {
            playerStateReceiver = new PlayerStateReceiver();
            // Any play-state broadcast redraws every row, because the receiver does not know which
            // track changed.
            getActivity().registerReceiver(playerStateReceiver, new IntentFilter("com.ixtania.myplay.activity.intent.action.play_state_changed"));
         }
      } catch (Exception e) {
         // ignored
      } catch (Error e) {
         // An Error such as running out of memory during registration goes to the app's low-memory
         // handling instead of crashing.
         AppUtils2.handleLowMemory();
      }
      try {
         if (clearQueueReceiver == null) {
            clearQueueReceiver = new PlayerClearQueueReceiver();
            // This receiver recomputes padding only when the broadcast carries clearQueue set to
            // true.
            getActivity().registerReceiver(clearQueueReceiver, new IntentFilter("TrackRemoved"));
         }
      } catch (Exception e) {
         // ignored
      } catch (Error e) {
         AppUtils2.handleLowMemory();
      }

      setupViews(rootView);
      return rootView;
   }

   /**
    * Expected to create and assign adapter; it is called before setupSearch and setupViews.
    */
   abstract void setupAdapter();

   /**
    * Called at the end of onCreateView with the inflated root view.
    */
   abstract void setupViews(View view);

   /**
    * Called when the sort option view is tapped, with that view.
    */
   abstract void showSortOptions(View v);

   /**
    * Top padding equals the header's measured height and bottom padding is forced to 0, so the
    * first row starts just below the header.
    */
   private void updateListPadding() {
      int height = rootView.findViewById(R.id.rlDownloadMain).getMeasuredHeight();
      AppLogger.logNotice("On Device padding top :::::::::: " + height);

      int prevPadding = recyclerView.getPaddingTop();
      recyclerView.setPadding(recyclerView.getPaddingLeft(), height, recyclerView.getPaddingRight(), 0);

      // The scroll offsets the padding change so visible rows stay in place. For example, growing
      // the padding from 0 to 200 scrolls by -200, and the header translation is then reset.
      if (prevPadding != height) {
         recyclerView.scrollBy(0, prevPadding - height);
         resetTranslation();
      }
   }

   /**
    * Puts the header back at its untranslated position; a missing view or other failure is only
    * printed.
    */
   public void resetTranslation() {
      try {
         RelativeLayout rlDownloadMain = rootView.findViewById(R.id.rlDownloadMain);
         rlDownloadMain.setTranslationY(0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Both receivers are unregistered and their fields nulled. The player listener is removed
    * inside the second try, so an absent player service is swallowed rather than thrown.
    */
   public void onDestroyView() {
      try {
         if (playerStateReceiver != null) {
            getActivity().unregisterReceiver(playerStateReceiver);
            playerStateReceiver = null;
         }
      } catch (Exception ex) {
         // ignored
      }
      try {
         if (clearQueueReceiver != null) {
            getActivity().unregisterReceiver(clearQueueReceiver);
            clearQueueReceiver = null;
         }
         MusicService.playerService.removePlayerStateListener(playerListener);
      } catch (Exception ex) {
         // ignored
      }
      super.onDestroyView();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {

      // The toolbar's home button goes through the same back handling as the navigation icon.
      if (item.getItemId() == android.R.id.home) {
         handleBack();
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Returns true when the back press was consumed. It returns false when the player bar is
    * missing, when its handleBackPress already consumed the press, or on any exception, including
    * a host that is not a MainActivity.
    */
   @Override
   public boolean handleBack() {
      try {
         // An open full player gets the back press first, and is closed if it does not consume it
         // itself.
         if (((MainActivity) getActivity()).playerBarFragment != null && ((MainActivity) getActivity()).playerBarFragment.isFullPlayerOpen()) {
            if (!((MainActivity) getActivity()).playerBarFragment.handleBackPressed()) {
               ((MainActivity) getActivity()).playerBarFragment.closeFullPlayerIfOpen();
            }
            return true;
         }
         // The player bar is asked again in normal mode; if it does not consume the press, this
         // fragment's back stack entry is popped.
         if (((MainActivity) getActivity()).playerBarFragment != null && !((MainActivity) getActivity()).playerBarFragment.handleBackPress()) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
         }
      } catch (Exception e) {
         AppLogger.reportException(e);
      }
      return false;
   }

   /**
    * Returns a new list in every case. Without a search box or with an empty query it is a copy of
    * the input; otherwise it holds the case-insensitive substring matches.
    */
   protected ArrayList filterItems(List<MediaItem> mediaItems, String query) {
      // No search box means no query is applied.
      if (searchEditText == null) return new ArrayList<>(mediaItems);
      if (TextUtils.isEmpty(query)) {
         return new ArrayList<>(mediaItems);

      } else {
         query = query.toLowerCase();
         ArrayList filteredItems = new ArrayList<>();
         ArrayList titleMatches = new ArrayList<>();
         ArrayList artistMatches = new ArrayList<>();

         // Each item is tested on title first and on artist only if the title fails, so an item
         // appears at most once. For the query "rain", "Purple Rain" is a title match and a track
         // by "Rainbow" is an artist match.
         for (int index = 0; index < mediaItems.size(); index++) {
            MediaItem item = mediaItems.get(index);
            String title = item.getTitle();
            String artist = item.getArtist();
            String album = item.getAlbum();
            String text = item.getText();
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains(query)) {
               titleMatches.add(item);
            } else if (!TextUtils.isEmpty(artist) && artist.toLowerCase().contains(query)) {
               artistMatches.add(item);
            }
         }

         // Title matches come first, followed by artist matches
         if (!AppUtils2.isNullOrEmpty(titleMatches)) {
            filteredItems.addAll(titleMatches);
         }
         if (!AppUtils2.isNullOrEmpty(artistMatches)) {
            filteredItems.addAll(artistMatches);
         }
         return filteredItems;

      }
   }


   // region ----------------------Inner Classes--------------------------------------
   private class SearchTask extends AsyncTask<String, String, String> {
      private String query;
      private List<MediaItem> sourceItems;
      private ArrayList results = new ArrayList();

      /**
       * One task serves one query over a snapshot reference to the source list; each keystroke
       * makes a new task, because an AsyncTask can run only once.
       */
      public SearchTask(String inQuery, List<MediaItem> sItems, List<MediaSetDetails> iSourceItems) {
         query = inQuery;
         sourceItems = sItems;
      }

      /**
       * Filters off the UI thread; an empty or null source leaves results as an empty list.
       */
      @Override
      protected String doInBackground(String... p1) {
         if (sourceItems != null && sourceItems.size() > 0) {
            results = filterItems(sourceItems, query);
            if (results == null)
               results = new ArrayList();
         }

         return "";
      }

      /**
       * Runs on the UI thread. It replaces the contents of mediaItems only when the source had
       * items, but it refreshes the adapter either way.
       */
      @Override
      protected void onPostExecute(String result) {
         if (sourceItems != null && sourceItems.size() > 0) {
            if (mediaItems == null)
               mediaItems = new ArrayList<>();
            mediaItems.clear();
            mediaItems.addAll(results);
         }
         refreshAdapter();
      }
   }

   /**
    * Redraws all rows on any play-state broadcast; it is registered in onCreateView.
    */
   class PlayerStateReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "PlayerStateReceiver");
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }
   }

   /**
    * Listens for the track-removed broadcast and resizes the list padding when the queue was
    * cleared.
    */
   class PlayerClearQueueReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         AppLogger.logInfo("Notify", "Notify:::::::::: " + "PlayerClearQueuReceiver");
         // A missing extra and an explicit false are treated the same way: no change.
         if (intent != null && intent.hasExtra("clearQueue")) {
            if (intent.getBooleanExtra("clearQueue", false)) {
               updateListPadding();
            }
         }
      }
   }
   // endregion

   public void refreshToolbar(boolean doNotAddAnyListener, boolean forceDefaultConfig) {
      // Before onCreateView, rootView is null and setupToolbar returns at once, which is why
      // onActivityCreated calls this again.
      setupToolbar(rootView);
   }

   /**
    * Hides the activity's action bar and hands it this fragment's toolbar instead, with the
    * downloads title and a back icon.
    */
   private void setupToolbar(View container) {
      if (container == null) {
         return;
      }
      ((MainActivity) getActivity()).hideActionBar();
      // The title is blanked because the header text view inside the toolbar shows the text.
      toolbar = (Toolbar) container.findViewById(R.id.toolbar_actionbar_fragment);
      toolbar.setTitle("");

      LanguageTextView header = (LanguageTextView) toolbar.findViewById(R.id.header);
      LanguageTextView header_sub = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
      header.setText(getString(R.string.downloads_tab_tile_on_device));
      header_sub.setVisibility(View.GONE);

      toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);

      // The navigation icon uses the same back logic as the home menu item.
      toolbar.setNavigationIcon(R.drawable.back_material_btn);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            handleBack();


         }
      });

      if (TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getAppTheme())) {
         AppUtils2.styleToolbar(getActivity(), toolbar);
      } else
         AppUtils2.styleToolbar(getActivity(), toolbar);
      ((MainActivity) getActivity()).setFragmentToolbar(toolbar);
   }

   PlayerBarFragment getPlayerBarFragment() {
      return playerBarFragment;
   }

   RecyclerView getRecyclerView() {
      return recyclerView;
   }

   /**
    * The search text is set before the data so the refreshed rows are highlighted with the current
    * query.
    */
   public void refreshAdapter() {
      if (adapter != null) {
         AppLogger.logInfo("DownloadMusicFragment", "DownloadMusicFragment onResume downloadsAdapter");
         adapter.setHighlightText(searchQuery);
         adapter.refreshData(mediaItems);
      }
   }

   public void setTabType(int tabType) {
      this.tabType = tabType;
   }

   /**
    * Sends this tab's type and a count to the parent; it does nothing before onCreateView has
    * captured the parent.
    */
   public void notifyParentCount(int selectedCount) {
      if (parentFragment != null) {
         ((DownloadTabsFragment) parentFragment).onLayoutChanged(tabType, selectedCount);
      }
   }

   /**
    * A non-zero size switches to delete mode with the count shown, for example "(3)" for 3 items;
    * zero restores the sort and play-all controls.
    */
   void updateSelectionUi(int size) {
      try {
         if (size != 0) {
            deleteView.setVisibility(View.VISIBLE);
            deleteCountView.setText("(" + size + ")");
            deleteCountView.setVisibility(View.VISIBLE);
            playAllView.setVisibility(View.GONE);
            sortOptionView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);

            // Showing or hiding the sorting row changes the header height, so the padding is
            // recomputed in a post, after layout.
            sortingOptionsLayout.setVisibility(View.VISIBLE);
            sortingOptionsLayout.post(new Runnable() {
               @Override
               public void run() {
                  updateListPadding();
               }
            });
         } else {
            deleteView.setVisibility(View.GONE);
            deleteCountView.setText("");
            deleteCountView.setVisibility(View.GONE);
            // Tab 3 never offers play all.
            if (tabType == 3) {
               playAllView.setVisibility(View.GONE);
            } else {
               playAllView.setVisibility(View.VISIBLE);
            }
            sortOptionView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);

            sortingOptionsLayout.setVisibility(View.GONE);
            sortingOptionsLayout.post(new Runnable() {
               @Override
               public void run() {
                  updateListPadding();
               }
            });
         }
      } catch (Exception e) {
         AppLogger.reportException(e);
      }
   }

   @Override
   public void onClick(View v) {
      // Dispatches on view id for the four action views wired in onCreateView.
      switch (v.getId()) {
         case R.id.txt_play_all: {
            playAllTracks();
            break;
         }
         case R.id.txt_sort_option: {
            showSortOptions(v);
            break;
         }
         case R.id.txt_delete: {
            try {
               // Only tab 7 asks for confirmation; the other tabs delete the selection right away.
               if (tabType == 7) {
                  // No dialog is shown on a finishing activity, and the selection is kept.
                  if (!getActivity().isFinishing()) {
                     CustomAlertDialog builder = new CustomAlertDialog(getActivity());
                     // Relies on the "(n)" text format written by updateSelectionUi to choose the
                     // singular message for exactly one item.
                     if (deleteCountView.getText().toString().equals("(1)")) {
                        builder.setMessage(AppUtils2.localizeText(getActivity(), getResources().getString(R.string.delete_local_song_single)));
                     } else
                        builder.setMessage(AppUtils2.localizeText(getActivity(), getResources().getString(R.string.delete_local_song_multiple)));
                     builder.setPositiveButton(AppUtils2.localizeText(getActivity(), getResources().getString(R.string.exit_dialog_text_yes)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           confirmDelete();
                        }
                     });
                     // Answering no or dismissing the dialog both clear the selection, which
                     // returns the bar to normal mode.
                     builder.setNegativeButton(AppUtils2.localizeSecondaryText(getActivity(), getResources().getString(R.string.exit_dialog_text_no)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           clearSelection();
                        }
                     });
                     builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                           clearSelection();

                        }
                     });
                     builder.show();
                  }
               } else {
                  // Tabs other than 7 delete without a prompt.
                  confirmDelete();
               }
            } catch (Exception e) {
               AppLogger.reportException(e);
            }
            break;
         }

         case R.id.txt_cancel:
            clearSelection();
            break;
      }
   }

   private void clearSelection() {
      if (adapter != null) {
         adapter.clearSelection();
      }
   }

   /**
    * Deletion is done by the adapter; only tab 7 shows the empty message when no items remain.
    */
   private void confirmDelete() {
      if (adapter != null) {
         adapter.deleteSelectedItems();
         if (adapter.getMediaItemCount() == 0 && tabType == 7) {
            showEmptyMessage(R.string.main_actionbar_settings_menu_item_local_songs);
         }
      }
   }

   /**
    * Builds playable tracks from mediaItems, so a filtered list plays only the filtered items.
    */
   private void playAllTracks() {
      List<Track> tracks = new ArrayList<Track>();
      // Tab 0 builds offline-song tracks tagged with the download source; tab 7 builds
      // offline-music tracks with file path and track type 3.
      if (tabType == 0 && mediaItems != null && mediaItems.size() > 0) {
         for (MediaItem item : mediaItems) {
            Track track = new Track(item.getId(), item.getTitle(), item.getArtist(), item.getAlbum(), item.getImageUrl(), item.getBigImageUrl(), item.getAlbumId(), item.getImages(), TrackSource.offlinesong.toString());
            track.setSource("download_songs");
            tracks.add(track);
         }
      } else if (tabType == 7) {
         if (mediaItems != null && mediaItems.size() > 0) {
            for (MediaItem item : mediaItems) {
               Track track = new Track(item.getId(), item.getTitle(), item.getArtist(), item.getAlbum(), item.getImageUrl(), item.getBigImageUrl(), item.getAlbumId(), item.getImages(), TrackSource.offlinemusic.toString());
               track.setFilePath(item.getFilePath());
               track.setTrackType(3);
               tracks.add(track);
            }
         }
      }

      // Other tabs or an empty list leave tracks empty, and then nothing is played.
      if (tracks.size() > 0) {
         playerBarFragment.playNow(tracks, null, null);
      }
      // The play-all event for tab 0 or 7 is logged even when no tracks were built.
      if (tabType == 0) {
         AnalyticsTracker.trackEvent(AnalyticsEvent2.OfflineSongsPlayAll.toString());
      } else if (tabType == 7) {
         AnalyticsTracker.trackEvent(AnalyticsEvent2.LocalSongsPlayAll.toString());
      }
   }

   /**
    * Only the IME search action is handled; it hides the keyboard and consumes the event.
    */
   public void setupSearch() {
      if (searchEditText != null) {
         searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               if (getActivity() != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                  AppUtils2.hideSoftKeyboard(getActivity());
                  return true;
               }
               return false;
            }
         });

         searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // A pending task is cancelled so that only the newest query can post results.
               if (searchTask != null) {
                  if (!searchTask.isCancelled()) {
                     searchTask.cancel(true);
                  }
                  searchTask = null;
               }
               String query = searchEditText.getText().toString().trim();
               searchQuery = searchEditText.getText().toString().trim();
               // Searches allItems, not mediaItems, so each query starts from the full list.
               searchTask = new SearchTask(query, allItems, null);
               // Debounce: typing "abc" with less than 100 ms between keys runs only the task for
               // "abc".
               handler.removeCallbacks(searchRunnable);
               handler.postDelayed(searchRunnable, 100);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

         });
      }
   }

   /**
    * Created when the fragment is constructed, so it posts to that thread's looper.
    */
   private Handler handler = new Handler();
   private SearchTask searchTask;
   /**
    * The trimmed search text, used by refreshAdapter as the highlight; it is empty until the user
    * types.
    */
   public String searchQuery = "";

   /**
    * Runs whichever task was made last; the thread pool executor lets it run alongside other
    * AsyncTasks instead of waiting on the serial executor.
    */
   Runnable searchRunnable = new Runnable() {
      @Override
      public void run() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
         } else {
            searchTask.execute(new String[]{});
         }


      }
   };

   /**
    * Replaces the list adapter with an empty-result adapter showing a message formatted with the
    * given string resource. It calls onEmptyState only when this tab is the parent's selected tab.
    */
   void showEmptyMessage(int resId) {
      try {
         // Built before the null check, so a detached fragment throws here and the catch below
         // only prints it.
         final String msg = getActivity().getResources().getString(R.string.txt_no_search_result_alert_msg, getActivity().getResources().getString(resId));
         if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  EmptyResultAdapter emptyAdapter = new EmptyResultAdapter(getActivity(), msg, emptyResultListener);
                  getRecyclerView().setAdapter(emptyAdapter);
               }
            });
         }
         // Needs the parent to be a DownloadTabsFragment; with any other parent the cast fails and
         // is caught.
         if (tabType == ((DownloadTabsFragment) parentFragment).getSelectedTab()) {
            onEmptyState();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Hook for subclasses; the base version does nothing.
    */
   void onEmptyState() {

   }

   /**
    * Offline users see the offline dialog. Online users log an upgrade-tap event and open the
    * payment activity.
    */
   private void openUpgradePage() {
      if (!AppUtils2.isOnline()) {
         AppUtils2.showOfflineDialog(getActivity());
      } else {
         // The event records the source page and the login state as strings.
         Boolean isLoggedIn = UserPreferences.getInstance(getContext()).isLoggedIn();
         Map<String, String> gapiData = new HashMap<>();
         gapiData.put(AnalyticsKey.SourcePage.toString(), AnalyticsSource.OfflineMusic.toString());
         gapiData.put(AnalyticsKey.LoggedIn.toString(), isLoggedIn.toString());
         AnalyticsTracker.trackEvent(AnalyticsKey.TapsOnUpgrade.toString(), gapiData);
         Intent ixtaniaPayActivity = new Intent(getActivity(), IxtaniaPayActivity.class);
         ixtaniaPayActivity.putExtra("Source", "Download Page");
         ixtaniaPayActivity.putExtra("is_trial", true);
         // Opened as a trial from the download page, with request code 1001 for the result.
         startActivityForResult(ixtaniaPayActivity, 1001);
      }
   }

   /**
    * Shows the progress overlay; it does nothing before the view exists.
    */
   void showProgress() {
      if (rootView != null) {
         rootView.findViewById(R.id.rl_progress).setVisibility(View.VISIBLE);
      }
   }

   /**
    * Hides the progress overlay again, also guarded by rootView.
    */
   void hideProgress() {
      if (rootView != null) {
         rootView.findViewById(R.id.rl_progress).setVisibility(View.GONE);
      }
   }
}
