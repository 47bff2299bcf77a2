/*
 * Shows the user's saved songs, saved videos and the device's own songs in three tabs that share
 * one RecyclerView, and lets the user play, queue, sort, mark and delete them. onCreateView wires
 * the views and registers broadcast receivers. The first onResume posts DelayedLoadRunnable, and
 * onTabSelected then starts one AsyncTask per tab, whose result reaches showSavedTab or refills
 * the local-song list on the UI thread. mMediaItems is the same list object as the shown tab's
 * item list, and the matching mTrackRemoveState list holds one delete mark per row at the same
 * index. Deletes go through clearSelectedAudios or deleteSingleMediaItem and then reload the tab,
 * while receivers and player callbacks only redraw rows through notifyAdapters.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.libraries.cast.companionlibrary.widgets.MiniController;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient.ErrorType;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.audiocaching.DBOHandler;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.campaigns.Placement;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.player.PlayerService.PlayerStateListener;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.GoOfflineActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.MediaDetailsActivity;
import com.ixtania.myplay.activity.ui.dialogs.PlaylistDialogFragment;
import com.ixtania.myplay.activity.ui.inappprompts.AppPromptOfflineCachingTrialExpired;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.ui.widgets.GoOfflineTabBar;
import com.ixtania.myplay.activity.ui.widgets.GoOfflineTabBar.OnTabSelectedListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryAllPlayer;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryEventName;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryKeys;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurryMediaDetailActions;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurrySourceSection;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurrySubSectionDescription;
import com.ixtania.myplay.activity.util.FlurryConstants.FlurrySubscription;
import com.ixtania.myplay.activity.util.FlurryConstants.IxtaniaSource;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PicassoUtil;
import com.ixtania.myplay.activity.util.QuickActionOfflineSongMenu.OnOfflineItemSelectListener;
import com.ixtania.myplay.activity.util.ListOptionsDialog;
import com.ixtania.myplay.activity.util.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host activity must be a HomeActivity or a GoOfflineActivity, because onCreateView casts to
 * one of them to find the player bar. Play-next and the playlist dialog also cast the host to
 * MainActivity. The implemented listener interfaces let the tab bar, the option menu and the
 * player call straight into this fragment.
 */
public class DownloadsFragment extends Fragment implements View.OnClickListener, ResponseListener, PlayerStateListener,
        com.ixtania.myplay.activity.ui.HomeActivity.CastMiniPlayerVisibilityHandler, com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment.PlayingEventListener,
        OnTabSelectedListener, OnOfflineItemSelectListener {

    /**
     * Read only by the first onResume after onCreateView: when true, that resume selects the
     * videos tab in the bar instead of posting the delayed first load.
     */
    private boolean loadVideoDefault = false;
    /**
     * Static, so one value is shared by every instance of this screen. onPause sets it and
     * onCreate and onResume clear it. A resume that follows a pause sees true at the tab-reload
     * check and skips that reload, because the flag is cleared only after the check.
     */
    private static boolean isPaused = false;

    View rootView;

    /**
     * Registered with the activity in onCreateView and unregistered in onDestroy. onDestroy then
     * sets it back to null so that the null guard in onCreateView registers a new receiver for the
     * next instance.
     */
    private OfflineModeReceiver offlineModeReceiver;

    private CacheDeleteReceiver cacheDeleteReceiver;
    private CloseAppReceiver closeAppReceiver;
    private PlayerStateReceiver playerStateReceiver;

    private DataManager mDataManager;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Configurations of Ixtania MyPlay application.
     */
    UserPreferences mApplicationConfigurations;

    /**
     * One adapter per tab, plus mOfflineAdapter, which points at whichever of them is attached to
     * mListView. notifyAdapters refreshes mOfflineAdapter and also the per-tab adapter whose tab
     * is selected.
     */
    DownloadsFragment$RecyclerListAdapter mOfflineAdapter, mOfflineAdapterVideo, mOfflineAdapterMusic, mOfflineAdapterLocalMusic;

    public static final int FAVORITE_SUCCESS = 1;

    /**
     * Holds the selected tab, which every other method reads. 3000001 is saved songs, 3000002
     * saved videos and 3000003 device songs. onResume and DelayedLoadRunnable treat 0 as no tab
     * chosen yet.
     */
    public GoOfflineTabBar mGoOfflineTabBar;

    private final boolean isMiDevice = true;

    private View footerViewMusic, footerViewVideo;

    private final int TAB_SONGS = 1, TAB_VIDEOS = 2, TAB_LOCAL_SONGS = 0;

    /**
     * While true, onResume runs nothing beyond super.onResume: no reload, no network receiver and
     * no one-shot intent extras.
     */
    private boolean isOnNewIntent = false;

    public static boolean needToSwitchToOnlineMode = false;

    /**
     * Guards the saved-songs and saved-videos loads so that a second tap while a task runs returns
     * early. showSavedTab clears it when the task's result arrives. The device-songs tab does not
     * use it.
     */
    boolean isTabLoading = false;
    /**
     * Set before a device-songs load starts and cleared in LocalSongsLoadTask.onPostExecute when
     * the list has been refilled.
     */
    boolean refreshLocalSongs = false;

    /**
     * onTrackLoad resets this to -1, which means no row is loading.
     */
    int loadingTrack = -1;
    /**
     * Set when displayNoDataDialog could not show its dialog at that moment, so that a later
     * showNoDataDialog call shows it then.
     */
    boolean needToShowNoDataDialog = false;

    /**
     * While true, SelectAllCheckedChangeListener ignores checkbox changes. This lets code set the
     * checkbox state without marking or unmarking every row.
     */
    boolean isAutoCheckedChange = false;
    private boolean isShowingHelp = false;

    /**
     * Taken from the host activity in onCreateView, which runs before onStart and onStop; both of
     * those dereference it.
     */
    PlayerBarFragment mPlayerBarFragment;
    private boolean isDeleting = false;

    public DownloadsFragment() {

    }

    RecyclerView mListView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared static pause flag for the new instance before any resume reads it.
        isPaused = false;

        // Without this, the options menu callbacks in onOptionsItemSelected would not be called
        // for this fragment.
        setHasOptionsMenu(true);

        mDataManager = DataManager.getInstance(getActivity());
        mApplicationConfigurations = mDataManager.getPreferences();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        // displayNoDataDialog shows an empty-tab dialog only while this static flag is true, and
        // clears it when it shows one. Setting it here allows one such dialog after the screen
        // opens.
        GoOfflineTabBar.isTabChanged = true;
    }

    private boolean isOnCreate = false;

    List<MediaItem> mMediaItems;

    List<Boolean> mTrackRemoveStateLocalMusic;
    List<Boolean> mTrackRemoveStateMusic;
    List<Boolean> mTrackRemoveStateVideo;

    List<MediaItem> mMediaItemsLocalMusic;
    List<MediaItem> mMediaItemsMusic;
    List<MediaItem> mMediaItemsVideo;

    ArrayList<Long> listTracksDeleted;
    ArrayList<Long> listVideosDeleted;

    ArrayList<Long> listLocalTracksDeleted;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws an Error (for example when memory runs out), the catch forces
        // garbage collection and inflates once more. A second Error is not caught and leaves the
        // method.
        try {
            rootView = getLayoutInflater(savedInstanceState).inflate(R.layout.screen_downloads, null);

            if (getActivity() instanceof GoOfflineActivity) {
                // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX
                // passes the value through, so h is that dimension in pixels cut to an int. In
                // GoOfflineActivity, the top padding keeps the list below the ad header.
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.view_ad_header_height), getActivity().getResources().getDisplayMetrics());
                rootView.setPadding(0, h, 0, 0);
            }
        } catch (Error e) {
            // Two collections around a finalization pass are run before the retry, to free what
            // finalizers release.
            System.gc();
            System.runFinalization();
            System.gc();
            rootView = getLayoutInflater(savedInstanceState).inflate(R.layout.screen_downloads, null);
            if (getActivity() instanceof GoOfflineActivity) {
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.view_ad_header_height), getActivity().getResources().getDisplayMetrics());
                rootView.setPadding(0, h, 0, 0);
            }
        }


        // Id lists consulted by filterTracksList and filterVideosList after each load: any item
        // whose id is listed is dropped from the loaded list.
        listTracksDeleted = new ArrayList<Long>();
        listVideosDeleted = new ArrayList<Long>();

        listLocalTracksDeleted = new ArrayList<Long>();

        Analytics.logEvent(FlurryEventName.OfflineLocalSongsTab.toString());

        // Adds the tag to the stored flag set only once. Later visits find it already present and
        // skip the store call.
        Set<String> tagsList = AppUtils2.getFlagSet();
        if (!tagsList.contains("offline_switchused")) {
            tagsList.add("offline_switchused");
            AppUtils2.storeSet(tagsList);
        }

        // With any non-zero chosen language, Utils.traverseChild is run over the activity's whole
        // window.
        if (mApplicationConfigurations.getUserSelectedLanguage() != 0)
            Utils.traverseChild(getActivity().getWindow().getDecorView(), getActivity());

        // Any host that is not a HomeActivity is cast to GoOfflineActivity; another host type
        // would throw ClassCastException here.
        if (mPlayerBarFragment == null) {
            if (getActivity() instanceof HomeActivity)
                mPlayerBarFragment = ((HomeActivity) getActivity()).mPlayerBarFragment;
            else
                mPlayerBarFragment = ((GoOfflineActivity) getActivity()).mPlayerBarFragment;
        }

        mListView = (RecyclerView) rootView.findViewById(R.id.list_results_list);
        // The list must keep a LinearLayoutManager, because notifyRecyclerAdapterForPosition casts
        // its layout manager to that type.
        setLayoutManager(mListView);

        initializeUserControls();

        mGoOfflineTabBar = (GoOfflineTabBar) rootView.findViewById(R.id.goOfflineTabBar);
        mGoOfflineTabBar.setOnTabSelectedListener(this);

        // Seeds the three tab counts before any tab is loaded: two counts come from the database
        // and one from the device music count. showSavedTab and LocalSongsLoadTask later replace
        // them with the sizes of the loaded lists.
        mGoOfflineTabBar.updateTabCount(3000001, DBOHandler.getAllCachedTracksCount(getActivity()));
        mGoOfflineTabBar.updateTabCount(3000002, DBOHandler.getAllCachedVideoTracksCount(getActivity()));
        mGoOfflineTabBar.updateTabCount(3000003, Utils.getMusicCount(getActivity()));

        // The null guard keeps a view recreated within the same fragment instance from registering
        // a second receiver for the same action.
        if (offlineModeReceiver == null) {
            final IntentFilter filter = new IntentFilter();
            offlineModeReceiver = new OfflineModeReceiver(this);
            filter.addAction("com.ixtania.myplay.activity.intent.action.mode_changed");
            getActivity().registerReceiver(offlineModeReceiver, filter);
        }


        // Two separate footer views are inflated from one layout, because a single view can have
        // only one parent. Both route their banner and "view more" taps to onClick, which starts
        // the upgrade flow.
        footerViewMusic = getActivity().getLayoutInflater().inflate(R.layout.list_item_layout_msa_gnd_go_pro, null);
        footerViewMusic.findViewById(R.id.msaMsgGoProBanner).setOnClickListener(this);
        footerViewMusic.findViewById(R.id.btnMsa_GonD_Msg_goProViewMore).setOnClickListener(this);

        footerViewVideo = getActivity().getLayoutInflater().inflate(R.layout.list_item_layout_msa_gnd_go_pro, null);
        footerViewVideo.findViewById(R.id.msaMsgGoProBanner).setOnClickListener(this);
        footerViewVideo.findViewById(R.id.btnMsa_GonD_Msg_goProViewMore).setOnClickListener(this);


        DataManager dataManager = DataManager.getInstance(getActivity());
        // When the app holds a downloaded image under this name, it replaces the banner image
        // found in rootView. The footers keep their layout image.
        if (dataManager.isApplicationImageExist("go_pro_now")) {
            ImageView imgview = (ImageView) rootView.findViewById(R.id.msaMsgGoProBanner);
            imgview.setImageDrawable(dataManager.getApplicationImage("go_pro_now"));
        }

        // Tells the next onResume to run the first load. That resume clears the flag, so the first
        // load happens once per created view.
        isOnCreate = true;

        mTextRemoveHint = (LanguageTextView) rootView.findViewById(R.id.pl_txt_delete_playlists_hint);
        mTextCancelRemoveState = (LanguageTextView) rootView.findViewById(R.id.pl_txt_cancel_delete);
        mTextCancelRemoveState.setOnClickListener(this);
        mTextDeleteSelected = (LanguageTextView) rootView.findViewById(R.id.pl_txt_delete_selected);
        mTextDeleteSelected.setOnClickListener(this);

        mIvSelectAll = (ImageView) rootView.findViewById(R.id.pl_select_all_heading);
        mIvSelectAll.setOnClickListener(this);
        mChkboxSelectAll = (CheckBox) rootView.findViewById(R.id.pl_select_all);
        // Every change of the select-all box marks or unmarks all rows of the shown tab, unless
        // isAutoCheckedChange is set.
        mChkboxSelectAll.setOnCheckedChangeListener(new SelectAllCheckedChangeListener(this));

        registerReceivers();
        // The help panel stays visible until the "got it" button clears the preference in onClick.
        if (mApplicationConfigurations.idNeedToShowSaveOfflineHelp()) {
            rootView.findViewById(R.id.msa_help_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.msg_ok_got_it_btn).setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.msa_help_container).setVisibility(View.GONE);
        }

        txtPlayAll = (TextView) rootView.findViewById(R.id.txtPlayAll);
        txtSortOption = (TextView) rootView.findViewById(R.id.txtSortOption);

        txtDelete = (TextView) rootView.findViewById(R.id.txtDelete);
        txtCount = (TextView) rootView.findViewById(R.id.txtCount);

        txtCancel = (TextView) rootView.findViewById(R.id.txtCancel);

        txtPlayAll.setOnClickListener(this);
        txtSortOption.setOnClickListener(this);

        txtDelete.setOnClickListener(this);
        txtCount.setOnClickListener(this);

        txtCancel.setOnClickListener(this);

        // Ads and the cast mini player are set up only for users who are neither pro nor trial and
        // are not in save-offline mode.
        initad();
        try {
            // An Exception from registering is ignored. An Error clears Glide's memory cache
            // instead, and the receiver then stays unregistered.
            if (playerStateReceiver == null) {
                playerStateReceiver = new PlayerStateReceiver(this);
                getActivity().registerReceiver(
                        playerStateReceiver,
                        new IntentFilter(
                                "com.ixtania.myplay.activity.intent.action.play_state_changed"));
            }
        } catch (Exception e) {
        } catch (Error e) {
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        }


        return rootView;
    }

    public void loadDFPAd() {

    }

    /**
     * All three conditions must hold: not pro, not trial, and save-offline mode off. The DFP load
     * is attempted only inside GoOfflineActivity.
     */
    public void initad() {
        if (!CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())
                && mApplicationConfigurations.getSaveOfflineMode() == false) {
            initCastMiniPlayer();

            if (getActivity() instanceof GoOfflineActivity) {
                loadDFPAd();
            }
        }
    }

    private void initializeUserControls() {

    }

    /**
     * Vertical LinearLayoutManager; notifyRecyclerAdapterForPosition depends on this exact type
     * for its visible-range lookup.
     */
    final void setLayoutManager(RecyclerView mListView2) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView2.setLayoutManager(linearLayoutManager);
    }

    final void setItemTouchListner(RecyclerView mListView2, DownloadsFragment$RecyclerListAdapter adapter) {
        setLayoutManager(mListView2);
    }

    @Override
    public void onStart(int communicationOperationId) {

    }

    @Override
    public void onSuccess(int communicationOperationId, Map<String, Object> resultMap) {

    }

    @Override
    public void onFailure(int communicationOperationId, ErrorType errorType, String errorMessage) {

    }


    /**
     * Register receiver for app close.
     */
    private void registerReceivers() {

        // Each receiver is registered at most once per instance because of the null guards.
        // onDestroy unregisters them and sets them back to null.
        if (closeAppReceiver == null) {
            closeAppReceiver = new CloseAppReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_close_app");
            getActivity().registerReceiver(closeAppReceiver, filter);
        }

        // Both the track-cached and the video-cached broadcasts reach the same receiver. It skips
        // the broadcasts this screen sends itself, which carry "is_from_offline".
        if (cacheDeleteReceiver == null) {
            cacheDeleteReceiver = new CacheDeleteReceiver(this);
            IntentFilter filterDelete = new IntentFilter();
            filterDelete.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            filterDelete.addAction("com.ixtania.myplay.activity.intent.action.video_track_cached");
            getActivity().registerReceiver(cacheDeleteReceiver, filterDelete);
        }

    }

    @Override
    public void onResume() {
        Logger.i("vmax::::::Downloads", "onResume");
        super.onResume();

        // The whole resume body is skipped while isOnNewIntent is set.
        if (!isOnNewIntent) {
            isShowingHelp = false;
            try {
                // The popup is hidden on every resume. A missing view throws, and that exception
                // is swallowed.
                rootView.findViewById(R.id.ly_offline_msa_popup).setVisibility(View.GONE);
            } catch (Exception e) {
            }
            try {

                // Registered on every resume and unregistered in onPause, so the network receiver
                // is active only while the screen is resumed.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                getActivity().registerReceiver(AireplaneModeReceiver, intentFilter);
            } catch (Exception e) {
            } catch (Error e) {
                com.bumptech.glide.Glide.get(getActivity()).clearMemory();
            }
            // Paired with activityPaused in onPause.
            IxtaniaMusicApp.activityResumed();

            // The first resume after onCreateView either selects the video tab or shows the
            // spinner and posts DelayedLoadRunnable through mListView. That runnable runs on the
            // UI thread about 100 ms later.
            if (isOnCreate) {
                isOnCreate = false;
                if (loadVideoDefault) {
                    mGoOfflineTabBar.setCurrentSelected(3000002);
                } else {
                    showLoadingDialog(null);
                    mListView.postDelayed(new DelayedLoadRunnable(this), 100);
                }
            } else if (!isOnNewIntent && !isPaused) {
                try {
                    int tabId = mGoOfflineTabBar.getSelectedTab();
                    // A bar with no selection yet (0) is reloaded as the saved-songs tab. Any
                    // exception from the reload is swallowed.
                    onTabSelected((tabId == 0) ? 3000001 : tabId);
                } catch (Exception e) {

                }

            }

            // Cleared only after the reload check above, so the resume that follows a pause has
            // already skipped its reload.
            isPaused = false;
            // One-shot extras are removed from the activity's intent after use, so a later resume
            // does not show the toast or open the upgrade screen again.
            if (getActivity().getIntent().getBooleanExtra("show_toast", false)) {
                getActivity().getIntent().removeExtra("show_toast");
                Utils.makeText(getActivity(), getString(R.string.offline_media_not_available_toast), Toast.LENGTH_SHORT).show();
            }

            // Opens the upgrade screen for a trial from the go-offline flow with request code
            // 1001, the same code upgradeToProNow uses.
            if (getActivity().getIntent().getBooleanExtra("open_upgrade_popup", false)) {
                getActivity().getIntent().removeExtra("open_upgrade_popup");
                Intent ixtaniaPayIntent = new Intent(getActivity(), IxtaniaPayActivity.class);
                ixtaniaPayIntent.putExtra("is_trial", true);
                ixtaniaPayIntent.putExtra("is_go_offline", true);
                ixtaniaPayIntent.putExtra("is_from_no_internet_prompt", false);
                startActivityForResult(ixtaniaPayIntent, 1001);
            }

            // Shows the trial-expired prompt on every resume while CacheManager reports the trial
            // offer as expired.
            showTrialOfferExpiredPopup();

            // The same broadcast is sent on both resume and pause.
            getActivity().sendBroadcast(new Intent("com.ixtania.myplay.activity.HOME_TAB_CHANGE"));
        }
    }

    private void showTrialOfferExpiredPopup() {
        if (CacheManager.isTrialOfferExpired(getActivity())) {
            new AppPromptOfflineCachingTrialExpired(getActivity()).appLaunched(true);
        }
    }

    @Override
    public void onPause() {
        Logger.i("vmax::::::Downloads", "onPause");
        IxtaniaMusicApp.activityPaused();

        // Read by the next onResume, which then skips its tab reload, and by isScreenPaused.
        isPaused = true;
        try {
            // Unregistering a receiver that was never registered throws. This happens if onResume
            // skipped registration, and that exception is swallowed.
            getActivity().unregisterReceiver(AireplaneModeReceiver);
        } catch (Exception e) {
        }
        super.onPause();
        getActivity().sendBroadcast(new Intent("com.ixtania.myplay.activity.HOME_TAB_CHANGE"));
    }

    public final static boolean isScreenPaused() {
        return isPaused;
    }

    @Override
    public void onDestroy() {

        // Each unregister has its own try block, so one failure does not stop the rest from
        // running.
        try {
            if (offlineModeReceiver != null)
                getActivity().unregisterReceiver(offlineModeReceiver);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        try {
            if (cacheDeleteReceiver != null)
                getActivity().unregisterReceiver(cacheDeleteReceiver);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        try {
            if (closeAppReceiver != null)
                getActivity().unregisterReceiver(closeAppReceiver);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        try {
            if (AireplaneModeReceiver != null) {
                getActivity().unregisterReceiver(AireplaneModeReceiver);

            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        try {
            if (playerStateReceiver != null)
                getActivity().unregisterReceiver(playerStateReceiver);
        } catch (Exception e) {
        }

        try {
            // com.ixtania.myplay.activity.player.MusicService.playerService may be null here, and that failure is swallowed.
            com.ixtania.myplay.activity.player.MusicService.playerService.unregisterPlayerStateListener(this);
        } catch (Exception e2) {
        }
        if (mApplicationConfigurations.getSaveOfflineMode()) {
            com.apsalar.sdk.j.b();
            com.apsalar.sdk.j.a();
        }
        // Detaches this screen from the home activity's cast mini-player callbacks.
        if (HomeActivity.Instance != null) {
            HomeActivity.Instance.setCastMiniPlayerVisibilityHandler(null);
        }
        // Nulling the fields lets the null guards register fresh receivers if the views are
        // created again.
        closeAppReceiver = null;
        offlineModeReceiver = null;
        cacheDeleteReceiver = null;
        playerStateReceiver = null;
        super.onDestroy();
    }

    @Override
    public void onTabSelected(int tabId) {


        // The spinner is shown first. An early return below leaves it visible until showSavedTab
        // hides it when the running load ends.
        showLoadingDialog("");
        // Both availability checks run on the UI thread for every tab selection, whichever tab is
        // chosen.
        DBOHandler.checkTracksAvailability(getActivity());
        DBOHandler.checkVideoTracksAvailability(getActivity());


        if (tabId == 3000001) {
            // Only one saved-songs or saved-videos load runs at a time. A tap during a load is
            // dropped here, and showSavedTab reselects the bar's current tab when the running load
            // finishes.
            if (isTabLoading)
                return;
            isTabLoading = true;

            // A new empty list stands in until showSavedTab replaces it with the task's result.
            mMediaItemsMusic = new ArrayList<MediaItem>();

            setTabCount();
            resetOptionsButton();

            // The task reads and sorts the list on a background thread and hands it to
            // showSavedTab on the UI thread.
            new MusicTabLoadTask(this).execute();
        } else if (tabId == 3000002) {

            if (isTabLoading)
                return;
            isTabLoading = true;

            mMediaItemsVideo = new ArrayList<MediaItem>();
            rootView.findViewById(R.id.msa_space).setVisibility(View.GONE);
            rootView.findViewById(R.id.goOfflineListViewContainer).setVisibility(View.GONE);

            setTabCount();
            resetOptionsButton();

            new VideoTabLoadTask(this).execute();
        } else if (tabId == 3000003) {
            // The device-songs list is created once and reused: LocalSongsLoadTask clears and
            // refills this same object, so the adapter built on it sees the new rows.
            if (mMediaItemsLocalMusic == null) {
                mMediaItemsLocalMusic = new ArrayList<MediaItem>();
            }

            rootView.findViewById(R.id.goOfflineListViewContainer).setVisibility(View.GONE);
            rootView.findViewById(2131755246).setVisibility(View.VISIBLE);
            rootView.findViewById(2131755248).setVisibility(View.VISIBLE);

            // The adapter is attached and a load is started only when the bar already shows the
            // device-songs tab.
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                notifyAdapters();
                mMediaItems = mMediaItemsLocalMusic;
                // The adapter for this tab is built once and kept, since its list object never
                // changes.
                if (mOfflineAdapterLocalMusic == null) {
                    mOfflineAdapterLocalMusic = new DownloadsFragment$RecyclerListAdapter(this, getActivity(), null, mMediaItemsLocalMusic, mListView);
                }

                mListView.setAdapter(mOfflineAdapterLocalMusic);

                // The condition repeats the check above and always holds here, so mOfflineAdapter
                // always becomes the device-songs adapter.
                if (mGoOfflineTabBar.getSelectedTab() == tabId)
                    mOfflineAdapter = mOfflineAdapterLocalMusic;

                // A new empty marks list is created before the load, because initTrackRemoveState
                // only appends one false per item.
                mTrackRemoveStateLocalMusic = new ArrayList<Boolean>();
                refreshLocalSongs = true;
                new LocalSongsLoadTask(this).execute();
            }


            setTabCount();
            resetOptionsButton();
        }
        // Sort label, help and menu are refreshed for the tab whatever branch ran.
        setOptionsItemsVisibility();

        showOfflineMusicHelp();
        if (mMenu != null) {
            updateOptionMenu();

        }

        hideLoadingDialog();
    }

    @Override
    public void onTabReselected(int tabId) {

    }

    final void handlePlayClick1(int pos, DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder, boolean isPlayNow) {

        // pos indexes mMediaItems, the shown tab's list. Any exception, including a null player
        // service, is caught and logged at the end.
        try {
            MediaItem item = mMediaItems.get(pos);

            Logger.s("handlePlayClick :::::::: " + pos + " :::::: " + item.getMediaType());

            if (item.getMediaType() == MediaType.TRACK) {
                // MusicService.playerService is a static reference. If it is null here, the
                // NullPointerException lands in the catch below.
                Track t = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
                if (t != null && t.getId() == item.getId()) {
                    if (com.ixtania.myplay.activity.player.MusicService.playerService.isPlaying()) {
                        // Applies only when the tapped item is the current track. A selected play
                        // button while playing pauses, and an unselected one resumes. A stopped
                        // player always resumes. Each case broadcasts play_state_changed so
                        // receivers redraw rows.
                        if (holder.buttonPlay.isSelected()) {
                            com.ixtania.myplay.activity.player.MusicService.playerService.pausePlayback();
                        } else {
                            com.ixtania.myplay.activity.player.MusicService.playerService.resumePlayback();
                        }

                        getActivity().sendBroadcast(
                                new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));

                    } else {
                        com.ixtania.myplay.activity.player.MusicService.playerService.resumePlayback();

                        getActivity().sendBroadcast(
                                new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    }
                } else {

                    // The queue gets every item of the shown tab, in list order, and playback
                    // starts at pos. For example, tapping row 2 of 5 plays rows 2 to 4 and keeps 0
                    // and 1 queued before them.
                    List<Track> temp = getTrackList(mMediaItems);
                    Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                            item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());

                    // Device songs carry their file path as media handle and track state 3.
                    // getTrackList, playAllSongs, play-next and add-to-queue set the same two
                    // values for the device-songs tab.
                    if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                        track.setMediaHandle(item.getMediaHandle());
                        track.setTrackState(3);
                    }

                    ArrayList<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);
                    // Play-now starts at pos. Otherwise the whole tab list is appended to the
                    // queue.
                    if (isPlayNow) {
                        if (com.ixtania.myplay.activity.player.MusicService.playerService.getPlayQueueTracks() != null) {
                        }
                        mPlayerBarFragment.playNowFromPosition(temp, null,
                                FlurrySubSectionDescription.OfflineMusic.toString(), pos);
                    } else {
                        mPlayerBarFragment
                                .addToQueue(temp, null, FlurrySubSectionDescription.OfflineMusic.toString());
                    }


                    // Analytics events are logged only for the device-songs tab.
                    if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                        String flurrySourcesection = FlurrySubSectionDescription.OfflineMusic.toString();
                        Map<String, String> mFlurryParams = new HashMap<String, String>();
                        mFlurryParams.put(FlurryKeys.Title.toString(), item.getTitle());
                        mFlurryParams.put(FlurryKeys.SourceSection.toString(), flurrySourcesection);
                        if (isPlayNow) {
                            Analytics.logEvent(FlurryKeys.LocalSongSelectedForPlay.toString(), mFlurryParams);
                        } else {
                            Analytics.logEvent(FlurryKeys.LocalSongsAddedToQueue.toString(), mFlurryParams);
                        }
                    }
                }
            } else if (item.getMediaType() == MediaType.VIDEO) {

                // A video goes to the cast device only when save-offline mode is off and a cast
                // session is connected. Otherwise the video activity gets the whole list and the
                // position.
                if (mApplicationConfigurations.getSaveOfflineMode() == false && HomeActivity.Instance != null
                        && HomeActivity.Instance.isCastConnected()) {
                    HomeActivity.Instance.castFromOfflineMusicScreen(mMediaItems, pos);
                } else {
                    Intent intent = new Intent();

                    if (mMediaItems != null) {
                        // The cast to Serializable works because every list assigned to
                        // mMediaItems here is an ArrayList. Any other list type would throw
                        // ClassCastException, which the catch logs.
                        intent.putExtra("extra_media_list_video", (Serializable) mMediaItems);
                        intent.putExtra("extra_media_pos_video", pos);
                    }

                    intent.putExtra("ixtania_source_section", IxtaniaSource.offlinemusic.toString());
                    intent.putExtra("extra_media_item_video", item);
                    intent.putExtra("flurry_source_section",
                            FlurrySubSectionDescription.OfflineMusic.toString());

                    PlayerService.startVideoActivity(getActivity(), intent);
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }


    }

    private List<Track> getTrackList(List<MediaItem> items) {
        List<Track> tracks = new ArrayList<Track>();
        // Builds one Track per item in the same order, so the list positions match the pos values
        // used by the callers.
        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);

            Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                    item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());
            tracks.add(track);


            // The tab is checked for each item but is the same for the whole loop, so either every
            // track gets a media handle or none does.
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                track.setMediaHandle(item.getMediaHandle());
                track.setTrackState(3);
            }
        }

        return tracks;
    }

    @Override
    public void onClick(View v) {

        // Taps on the footers, the banner, the help panel, the delete bar and the sort and play
        // buttons all arrive here and are told apart by view id.
        switch (v.getId()) {

            case 2131755244:
            case 2131755245:
            // These three ids start the same upgrade flow.
            case R.id.msaMsgGoProBanner: {
                upgradeToProNow();
                break;
            }

            // Clearing the preference keeps the help panel hidden the next time onCreateView runs.
            case R.id.msg_ok_got_it_btn: {
                mApplicationConfigurations.setNeedToShowSaveOfflineHelp(false);

                rootView.findViewById(R.id.msa_help_container).setVisibility(View.GONE);
                break;
            }
            // Only redraws the rows; no marks are changed.
            case R.id.pl_select_all_heading: {
                notifyAdapters();
                break;
            }

            case R.id.pl_txt_delete_selected:
            case R.id.txtDelete: {
                // Device-song deletes ask for confirmation first, while saved songs and videos are
                // deleted at once through clearSelectedAudios.
                if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());

                    // setTitleText writes the count as "(n)", so the text "(1)" selects the
                    // one-song message and any other count the plural one.
                    if (txtCount.getText().toString().equals("(1)")) {
                        dialog.setMessage(Utils
                                .getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.remove_single_song)));
                    } else {
                        dialog.setMessage(Utils
                                .getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.remove_songs)));
                    }

                    dialog.setPositiveButton(Utils.getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.delete)),
                            new ConfirmDeleteListener(this));
                    dialog.setNegativeButton(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(R.string.cancel)),
                            new CancelDeleteListener(this));
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    clearSelectedAudios();
                }

                break;
            }

            case R.id.pl_txt_cancel_delete:
            case R.id.txtCancel: {

                cancelClick();

                break;
            }
            case R.id.txtSortOption: {
                openOptionAction(v);
                break;
            }
            case R.id.txtPlayAll: {
                playAllSongs();
                break;
            }
        }

    }

    private void playAllSongs() {
        resetOptionsButton();

        List<Track> tracks = new ArrayList<Track>();

        // The list is filled only for saved songs or device songs. On the videos tab it stays
        // empty, so nothing is played and no event is logged.
        if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            if (mMediaItemsMusic != null && mMediaItemsMusic.size() > 0) {
                for (MediaItem item : mMediaItemsMusic) {
                    tracks.add(new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                            item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString()));
                }
            }
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            if (mMediaItemsLocalMusic != null && mMediaItemsLocalMusic.size() > 0) {
                for (MediaItem item : mMediaItemsLocalMusic) {
                    Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                            item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());
                    // Device songs need their file path and state 3 for the player. Saved songs
                    // are built without them.
                    track.setMediaHandle(item.getMediaHandle());
                    track.setTrackState(3);
                    tracks.add(track);
                }
            }
        }

        // playNow is skipped for an empty tab, so an empty list never reaches the player.
        if (tracks.size() > 0) {
            mPlayerBarFragment.playNow(tracks, null, null);
        }

        if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            Analytics.logEvent(FlurryEventName.OfflineSongsPlayAll.toString());
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            Analytics.logEvent(FlurryEventName.LocalSongsPlayAll.toString());
        }
    }

    final void upgradeToProNow() {
        // Without a connection, only the offline dialog shows. Otherwise the tap is logged with
        // the user's logged-in state and the pay screen opens for a trial with request code 1001.
        if (!AppUtils2.isOnline()) {
            AppUtils2.showOfflineDialog(getActivity());
        } else {
            Boolean loggedIn = this.mApplicationConfigurations.isRealUser();
            Map<String, String> mFlurryParams = new HashMap<String, String>();
            mFlurryParams.put(FlurrySubscription.SourcePage.toString(), FlurryKeys.OfflineMusic.toString());
            mFlurryParams.put(FlurrySubscription.LoggedIn.toString(), loggedIn.toString());

            Analytics.logEvent(FlurrySubscription.TapsOnUpgrade.toString(), mFlurryParams);
            Intent ixtaniaPayIntent = new Intent(getActivity(), IxtaniaPayActivity.class);
            ixtaniaPayIntent.putExtra("is_trial", true);
            startActivityForResult(ixtaniaPayIntent, 1001);
        }
    }

    final void clearSelectedAudios() {

        // Collects the ids of deleted songs so the player queue can drop them in one call at the
        // end.
        ArrayList<Long> listSelectedTrackIds = new ArrayList<Long>();

        List<Boolean> selectedList = null;

        // The video marks list is the fallback for any tab other than 3000003 and 3000001. The
        // chosen list must be non-null, since the loop below dereferences it outside any try.
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            selectedList = mTrackRemoveStateLocalMusic;
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            selectedList = mTrackRemoveStateMusic;
        } else {
            selectedList = mTrackRemoveStateVideo;
        }

        // mMediaItems and the marks list must have the same length and order. For example, with
        // marks [F,T,T] over [a,b,c]: at i=1, b is deleted, both lists lose index 1, and i drops
        // to 0. The next pass, at i=1, reaches c and deletes it too, leaving [a] and [F].
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i)) {

                MediaItem mediaItem = mMediaItems.get(i);
                if (mediaItem != null) {

                    if (mGoOfflineTabBar.getSelectedTab() == 3000003) {

                        // A device song is deleted from the media store by its _ID, and then its
                        // file is deleted by the path kept as its media handle.
                        Uri mediaUr = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                        // The id is a long, so the selection string holds only digits after the
                        // equals sign. The result is the number of rows deleted, and 0 just skips
                        // the log.
                        int result = getActivity().getContentResolver().delete(mediaUr, MediaStore.Audio.Media._ID + "=" + mediaItem.getId(),
                                null);
                        if (result != 0) {
                            Logger.s(mediaItem.getTitle() + " ::::::deleted from db:::::: ");
                        }

                        String mediahandle = mediaItem.getMediaHandle();
                        if (mediahandle != null && mediahandle.length() > 0) {
                            File file = new File(mediahandle);
                            if (file.exists()) {
                                boolean isFileDeleted = file.delete();
                                if (isFileDeleted) {
                                    Logger.s(mediaItem.getTitle() + " ::::::deleted file:::::: ");
                                }
                            }
                        }

                        // Device-song ids are collected for removal from the player queue.
                        listSelectedTrackIds.add(mediaItem.getId());


                    } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
                        // For a saved song, the file path is read from the database, the file is
                        // deleted if it exists, and then the database row is deleted.
                        String strUrl = DBOHandler.getTrackPathById(getActivity(), mediaItem.getId() + "");

                        if (strUrl != null && strUrl.length() > 0) {
                            File file = new File(strUrl);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        boolean isDeleted = DBOHandler.deleteCachedTrack(getActivity(), mediaItem.getId() + "");
                        Logger.s(mediaItem.getTitle() + " ::::::delete:::::: " + isDeleted);

                        // The broadcast carries "is_from_offline", so this screen's own
                        // CacheDeleteReceiver ignores it. Other listeners still learn that the
                        // song is gone.
                        if (isDeleted) {
                            Intent intent = new Intent("com.ixtania.myplay.activity.intent.action.track_cached");
                            intent.putExtra("is_from_offline", true);
                            Logger.i("Update Cache State", " SENDING BROADCAST TRACK_CACHED");
                            getActivity().sendBroadcast(intent);
                        }

                        listSelectedTrackIds.add(mediaItem.getId());
                    } else if (mGoOfflineTabBar.getSelectedTab() == 3000002) {

                        // Videos are deleted the same way through the video table, but their ids
                        // are not added to the list passed to the player queue.
                        String strUrl = DBOHandler.getVideoTrackPathById(getActivity(), mediaItem.getId() + "");

                        if (strUrl != null && strUrl.length() > 0) {
                            File file = new File(strUrl);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        boolean isVideoDeleted = DBOHandler.deleteCachedVideoTrack(getActivity(), mediaItem.getId() + "");
                        Logger.s(mediaItem.getTitle() + " ::::::delete:::::: " + isVideoDeleted);

                        if (isVideoDeleted) {
                            Intent intent = new Intent("com.ixtania.myplay.activity.intent.action.video_track_cached");
                            intent.putExtra("is_from_offline", true);
                            Logger.i("Update Cache State", " SENDING BROADCAST VIDEO_TRACK_CACHED");
                            getActivity().sendBroadcast(intent);
                        }

                    }
                }
                // The row and its mark are removed even when the item was null. Stepping i back
                // keeps the loop on the element that moved into this index.
                mMediaItems.remove(i);
                selectedList.remove(i);
                i--;
            }
        }

        // The player service drops every deleted song id in one call; it is not called when
        // nothing was collected.
        if (listSelectedTrackIds.size() > 0) {
            mPlayerBarFragment.playerService.removeTracksById(listSelectedTrackIds);
        }

        // Reloading the tab rebuilds the lists, marks, counts and adapter after the deletes.
        onTabSelected(mGoOfflineTabBar.getSelectedTab());

    }

    final void cancelClick() {
        List<Boolean> selectedList;

        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            selectedList = mTrackRemoveStateLocalMusic;
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            selectedList = mTrackRemoveStateMusic;
        } else {
            selectedList = mTrackRemoveStateVideo;
        }

        // Unmarks every row of the shown tab. A null marks list would throw here.
        for (int i = 0; i < selectedList.size(); i++) {
            selectedList.set(i, false);
        }

        notifyAdapters();

        rootView.findViewById(R.id.pl_delete_playlists_hint_expand).setVisibility(View.GONE);
        mTextRemoveHint.setVisibility(View.VISIBLE);
        // The count is now 0, so the bar returns from delete mode to play and sort.
        setTitleText(true);
        mChkboxSelectAll.setVisibility(View.INVISIBLE);
        mTextCancelRemoveState.setVisibility(View.GONE);
        mTextDeleteSelected.setVisibility(View.GONE);

    }

    private void resetOptionsButton() {
        // Hides the options container and unselects its button before each tab load.
        rootView.findViewById(R.id.goOfflineListViewContainer).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_GonD_options).setSelected(false);
    }

    public void showNoDataDialog() {
        // Shows a dialog that displayNoDataDialog deferred earlier. Otherwise it does nothing.
        if (needToShowNoDataDialog) {
            displayNoDataDialog();
        }
    }

    final void displayNoDataDialog() {
        try {
            Logger.s("displayNoDataDialog ::: " + getActivity().isFinishing() + " :: " + (HomeActivity.Instance != null) + " ::: "
                    + (HomeActivity.Instance != null && HomeActivity.Instance.getOpenTab() != 0));

            // Shows a dialog only once per tab change, only while the activity is not finishing,
            // and only when there is no home activity or its open tab is 0. Otherwise the dialog
            // is deferred through needToShowNoDataDialog.
            if (GoOfflineTabBar.isTabChanged && getActivity().isFinishing() == false
                    && (HomeActivity.Instance == null || HomeActivity.Instance.getOpenTab() == 0)) {
                // Cleared before showing, so later empty results show nothing until onCreate sets
                // the flag again.
                GoOfflineTabBar.isTabChanged = false;

                // Each branch fires only if the shown tab's list is empty. The device-songs and
                // saved-songs lists are dereferenced directly, and a null list throws into the
                // silent catch.
                if (mGoOfflineTabBar.getSelectedTab() == 3000003 && mMediaItemsLocalMusic.size() == 0) {
                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                    dialog.setMessage(Utils.getMultilanguageTextLayOut(getActivity(),
                            getResources().getString(R.string.go_offline_local_music_msg_line_1))
                            + "\n"
                            + Utils.getMultilanguageTextLayOut(getActivity(),
                            getResources().getString(R.string.go_offline_local_music_msg_line_2)));
                    dialog.setNegativeButton(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(R.string.got_it)), null);
                    dialog.show();
                } else if (mGoOfflineTabBar.getSelectedTab() == 3000001 && mMediaItemsMusic.size() == 0) {
                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                    // The empty saved-songs message depends on save-offline mode, with one text
                    // for offline-only and one for all music.
                    if (UserPreferences.getInstance(getActivity()).getSaveOfflineMode()) {
                        dialog.setMessage(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(
                                R.string.go_offline_offline_music_msg_line_1))
                                + "\n"
                                + Utils.getMultilanguageTextLayOut(getActivity(),
                                getResources().getString(R.string.go_offline_offline_music_msg_line_2)));
                    } else {
                        dialog.setMessage(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(
                                R.string.go_offline_all_music_msg_line_1))
                                + "\n"
                                + Utils.getMultilanguageTextLayOut(getActivity(),
                                getResources().getString(R.string.go_offline_all_music_msg_line_2)));
                    }
                    dialog.setNegativeButton(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(R.string.got_it)), null);
                    dialog.show();
                } else if (mGoOfflineTabBar.getSelectedTab() == 3000002
                        && (mMediaItemsVideo == null || mMediaItemsVideo.size() == 0)) {

                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                    dialog.setMessage(Utils.getMultilanguageTextLayOut(getActivity(),
                            getResources().getString(R.string.go_offline_video_msg_line_1))
                            + "\n"
                            + Utils.getMultilanguageTextLayOut(getActivity(),
                            getResources().getString(R.string.go_offline_video_msg_line_2)));
                    dialog.setNegativeButton(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(R.string.got_it)), null);
                    dialog.show();
                }

                // Cleared whether or not a dialog showed, since the tab-change flag was already
                // used.
                needToShowNoDataDialog = false;
            } else {
                // Remembered so that showNoDataDialog can try again later.
                needToShowNoDataDialog = true;
            }
        } catch (Exception e) {

        } catch (Error e) {

        }
    }

    private void setTabCount() {

    }

    private TextView txtCancel, txtDelete;

    private TextView txtCount, txtPlayAll;
    TextView txtSortOption;

    LanguageTextView mTextRemoveHint, mTextCancelRemoveState, mTextDeleteSelected;
    private ImageView mIvSelectAll;
    CheckBox mChkboxSelectAll;

    final void initTrackRemoveState() {
        // Appends one false per item to each of the three marks lists that exist, and never clears
        // them. A list should therefore be empty before the call if its length must equal its item
        // count; with 3 items, a list already holding 3 marks would hold 6.
        if (mMediaItemsLocalMusic != null && mMediaItemsLocalMusic.size() > 0 && mTrackRemoveStateLocalMusic != null) {
            for (int i = 0; i < mMediaItemsLocalMusic.size(); i++) {
                mTrackRemoveStateLocalMusic.add(false);
            }
        }

        if (mMediaItemsMusic != null && mMediaItemsMusic.size() > 0 && mTrackRemoveStateMusic != null) {
            for (int i = 0; i < mMediaItemsMusic.size(); i++) {
                mTrackRemoveStateMusic.add(false);
            }
        }

        if (mMediaItemsVideo != null && mMediaItemsVideo.size() > 0 && mTrackRemoveStateVideo != null) {
            for (int i = 0; i < mMediaItemsVideo.size(); i++) {
                mTrackRemoveStateVideo.add(false);
            }
        }

        // Puts the delete header back in its idle state: hint shown; select-all, cancel and
        // delete-selected hidden.
        rootView.findViewById(R.id.pl_delete_playlists_hint_expand).setVisibility(View.GONE);
        mTextRemoveHint.setVisibility(View.VISIBLE);

        mChkboxSelectAll.setVisibility(View.INVISIBLE);
        mTextCancelRemoveState.setVisibility(View.GONE);
        mTextDeleteSelected.setVisibility(View.GONE);

        // Recounts the marks and switches the bottom bar between delete mode and the play and sort
        // buttons.
        setTitleText(false);
    }

    private Menu mMenu;

    private void setOptionsItemsVisibility() {
        // The flags are checked in order: latest, then album, then artist, then A-Z when none is
        // set.
        if (isSortByLatest) {

            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                txtSortOption.setText("By Recent");
            } else {
                txtSortOption.setText("By Latest");
            }

        } else if (isSortByAlbum) {
            txtSortOption.setText("By Album");
        } else if (isSortByArtist) {

            // The artist label is used only on the device-songs tab. On the other tabs the artist
            // flag shows "By Latest".
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                txtSortOption.setText("By Artist");
            } else {
                txtSortOption.setText("By Latest");
            }

        } else {
            txtSortOption.setText("By A-Z");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register to receive playing events notifications from PlayerBarFragment.
        mPlayerBarFragment.setPlayingEventListener(this);
    }

    public void setNotPlaylistResultImage1(DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder, MediaItem item, int position) {
        try {
            // The small art URL is picked from the item's image URLs. A non-empty URL loads
            // through PicassoUtil with a placeholder, and AlbumArtLoadCallback restores the
            // placeholder on error.
            String imageUrl = ImagesManager.getMusicArtSmallImageUrl(item.getImagesUrlArray());

            if (!TextUtils.isEmpty(imageUrl)) {
                PicassoUtil.with(getActivity()).load(new AlbumArtLoadCallback(this, position, holder), imageUrl, holder.ivAlbumImage,
                        R.drawable.image_dummy_song_playlist_2);
            } else {
                // With no URL, or on any exception, the placeholder is set as both background and
                // image.
                holder.ivAlbumImage.setBackgroundResource(R.drawable.image_dummy_song_playlist_2);
                holder.ivAlbumImage.setImageResource(R.drawable.image_dummy_song_playlist_2);
            }
        } catch (Exception e) {
            holder.ivAlbumImage.setBackgroundResource(R.drawable.image_dummy_song_playlist_2);
            holder.ivAlbumImage.setImageResource(R.drawable.image_dummy_song_playlist_2);
            Logger.printStackTrace(e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister the player fragment to stop getting playing events notifications from the PlayerBarFragment.
        mPlayerBarFragment.setPlayingEventListener(null);
    }

    public void showOfflineMusicHelp() {

    }

    final void filterTracksList() {
        // The loop runs over a copy so that removing from mMediaItemsMusic during the iteration
        // does not throw ConcurrentModificationException.
        List<MediaItem> copyList = new ArrayList<MediaItem>();
        copyList.addAll(mMediaItemsMusic);

        // The id is boxed to Long for contains, so matching uses Long equality with the stored
        // ids.
        for (MediaItem item : copyList) {
            if (listTracksDeleted.contains(item.getId())) {
                mMediaItemsMusic.remove(item);
            }
        }
    }

    final void filterVideosList() {
        List<MediaItem> copyList = new ArrayList<MediaItem>();
        copyList.addAll(mMediaItemsVideo);

        // Walks the original list by index and steps i back after each removal, so the element
        // that moves into index i is still checked.
        for (int i = 0; i < mMediaItemsVideo.size(); i++) {
            MediaItem item = mMediaItemsVideo.get(i);
            if (listVideosDeleted.contains(item.getId())) {
                mMediaItemsVideo.remove(item);
                i--;
            }
        }
    }

    private void removeFromQueueList(int pos, int to, MediaItem item) {
        // Deletes one item's stored data for the given tab and then drops collected song ids from
        // the player queue.
        ArrayList<Long> idList = new ArrayList<Long>();

        if (item != null) {
            // Saved song: the file path comes from the database, the file is deleted, then the
            // row. A successful row delete is broadcast with "is_from_offline", and the id is
            // queued for player removal.
            if (to == 3000001) {
                String strUrl = DBOHandler.getTrackPathById(getActivity(), item.getId() + "");
                if (strUrl != null && strUrl.length() > 0) {
                    File file = new File(strUrl);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                boolean isDeleted = DBOHandler.deleteCachedTrack(getActivity(), item.getId() + "");
                Logger.s(item.getTitle() + " ::::::delete:::::: " + isDeleted);

                if (isDeleted) {
                    Intent intent = new Intent("com.ixtania.myplay.activity.intent.action.track_cached");
                    intent.putExtra("is_from_offline", true);
                    Logger.i("Update Cache State", " SENDING BROADCAST TRACK_CACHED");
                    getActivity().sendBroadcast(intent);
                }

                idList.add(item.getId());

            } else if (to == 3000002) {
                String strUrl = DBOHandler.getVideoTrackPathById(getActivity(), item.getId() + "");
                if (strUrl != null && strUrl.length() > 0) {
                    File file = new File(strUrl);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                boolean isVideoDeleted = DBOHandler.deleteCachedVideoTrack(getActivity(), item.getId() + "");
                Logger.s(item.getTitle() + " ::::::delete:::::: " + isVideoDeleted);

                if (isVideoDeleted) {
                    Intent intent = new Intent("com.ixtania.myplay.activity.intent.action.video_track_cached");
                    intent.putExtra("is_from_offline", true);
                    Logger.i("Update Cache State", " SENDING BROADCAST VIDEO_TRACK_CACHED");
                    getActivity().sendBroadcast(intent);
                }
            } else if (to == 3000003) {

                // Device song: the media store row is deleted by _ID, then the file at its media
                // handle, and the id is queued for player removal.
                Uri mediaUr = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                int result = getActivity().getContentResolver().delete(mediaUr, MediaStore.Audio.Media._ID + "=" + item.getId(), null);
                if (result != 0) {
                    Logger.s(item.getTitle() + " ::::::deleted from db:::::: ");
                }

                String mediahandle = item.getMediaHandle();
                if (mediahandle != null && mediahandle.length() > 0) {
                    File file = new File(mediahandle);
                    if (file.exists()) {
                        boolean isFileDeleted = file.delete();
                        if (isFileDeleted) {
                            Logger.s(item.getTitle() + " ::::::deleted file:::::: ");
                        }
                    }
                }
                idList.add(item.getId());

            }
        }

        // The player service is called only when a song id was collected, so a video delete never
        // calls it.
        if (idList.size() > 0) {
            mPlayerBarFragment.playerService.removeTracksById(idList);
        }
    }

    public static Bitmap loadBitmapFromView(View v) {
        // Creates a bitmap of the view's current size. A width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Lays the view out at its own size at the origin so that draw renders into the bitmap
        // from its top-left corner.
        v.layout(0, 0, v.getWidth(), v.getHeight());
        v.draw(c);
        return b;
    }

    private void updateOptionMenu() {

    }

    private void openOptionAction(View view) {
        // Sort options offered for the current tab and sort order.
        String[] sortOptionsArray = {getString(2131296637), getString(2131296638), getString(2131296636)};

        // The device-songs tab always gets five entries, with the entry for the current order left
        // out. The other tabs get three entries that depend on the sort flags.
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            if (isSortByLatest) {
                sortOptionsArray = new String[]{getString(2131296637), getString(2131296638),
                        getString(2131296639), getString(2131296635),
                        getString(2131296636)};
            } else if (isSortByAlbum) {
                sortOptionsArray = new String[]{getString(2131296641), getString(2131296637),
                        getString(2131296639), getString(2131296635),
                        getString(2131296636)};
            } else if (isSortByArtist) {

                sortOptionsArray = new String[]{getString(2131296641), getString(2131296637),
                        getString(2131296638), getString(2131296635),
                        getString(2131296636)};
            } else {
                sortOptionsArray = new String[]{getString(2131296641), getString(2131296638),
                        getString(2131296639), getString(2131296635),
                        getString(2131296636)};
            }
        } else if (!isSortByLatest && !isSortByAlbum && !isSortByArtist) {
            // Saved tabs in title order (no flag set) get this set of three.
            sortOptionsArray = new String[]{getString(2131296640), getString(2131296638),
                    getString(2131296636)};
        } else if (isSortByAlbum) {
            // Saved tabs sorted by album get this set. The latest and artist flags keep the
            // default array.
            sortOptionsArray = new String[]{getString(2131296637), getString(2131296640),
                    getString(2131296636)};
        }


        ListOptionsDialog qActionPlayerQueueItemSelect = null;
        try {
            // Any exception while building or showing the list dialog is logged, and no menu
            // appears.
            qActionPlayerQueueItemSelect = new ListOptionsDialog(getActivity(), sortOptionsArray, null, true);

            // The listener matches the chosen text against named string resources, not by array
            // position.
            qActionPlayerQueueItemSelect.setListener(new SortOptionSelectListener(this, sortOptionsArray));

            qActionPlayerQueueItemSelect.show(view);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * SortOptionSelectListener sets the three flags together, so at most one of them is true. All
     * false means title order.
     */
    boolean isSortByLatest = true, isSortByAlbum = false, isSortByArtist = false;
    /**
     * setTitleText sets this to true while any row of the shown tab is marked.
     */
    private boolean isInDeleteState = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        List<Boolean> selectedList = null;

        // Counts the marked rows of the shown tab, the same way setTitleText does.
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            selectedList = mTrackRemoveStateLocalMusic;
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            selectedList = mTrackRemoveStateMusic;
        } else {
            selectedList = mTrackRemoveStateVideo;
        }

        int count = 0;
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i)) {
                    count += 1;
                }
            }
        }

        // The add/delete item opens the clear dialog, the sort-latest item plays every song of the
        // tab, and the home item does nothing here. Every item also goes to the superclass.
        if (itemId == R.id.menuAddDelete) {
            displyClearDialog();
        } else if (itemId == android.R.id.home) {

        } else if (item.getItemId() == R.id.menuSortLatest) {
            playAllSongs();
        }


        return super.onOptionsItemSelected(item);
    }

    private void displyClearDialog() {
        // The dialog cannot be dismissed by tapping outside. Clear marks every row and deletes it;
        // the negative button just dismisses.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setMessage(Utils.getMultilanguageText(getActivity(), getResources().getString(R.string.clear_queue_title)));
        dialog.setCancelable(false);
        dialog.setPositiveButton(Utils.getMultilanguageText(getActivity(), getResources().getString(R.string.clear)),
                new ClearQueueConfirmListener(this));
        dialog.setNegativeButton(Utils.getMultilanguageText(getActivity(), getResources().getString(2131296889)),
                new ClearQueueCancelListener(this));
        dialog.show();
        Map<String, String> mFlurryParams = new HashMap<String, String>();

        // The opening of this dialog is logged as a clear-queue action.
        mFlurryParams.put(FlurryMediaDetailActions.ActionTaken.toString(), FlurryAllPlayer.ClearQueue.toString());
        Analytics.logEvent(FlurryAllPlayer.PlayerQueueViewed.toString(), mFlurryParams);
    }

    final void setTitleText(boolean isCancelled) {
        try {
            int count = 0;

            List<Boolean> selectedList = null;

            // The count comes from the shown tab's marks list, with videos as the fallback for any
            // other tab.
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                selectedList = mTrackRemoveStateLocalMusic;
            } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
                selectedList = mTrackRemoveStateMusic;
            } else {
                selectedList = mTrackRemoveStateVideo;
            }

            if (selectedList != null && selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i)) {
                        count += 1;
                    }
                }
            }

            // Any marked row switches the bar to delete mode. onClick later compares the "(n)"
            // count text to "(1)" to pick the delete message.
            if (count != 0) {
                changeMenu(true, count + "");
                txtDelete.setVisibility(View.VISIBLE);
                txtCount.setText("(" + count + ")");
                txtCount.setVisibility(View.VISIBLE);
                txtPlayAll.setVisibility(View.GONE);
                txtSortOption.setVisibility(View.GONE);
                txtCancel.setVisibility(View.VISIBLE);

                isInDeleteState = true;
            } else {
                changeMenu(false,
                        Utils.getMultilanguageText(getActivity(), getResources().getString(R.string.offline_clear_all)));
                txtDelete.setVisibility(View.GONE);
                txtCount.setText("");
                txtCount.setVisibility(View.GONE);

                // With nothing marked, play-all is hidden only on the videos tab, because
                // playAllSongs builds nothing there.
                if (mGoOfflineTabBar.getSelectedTab() == 3000002) {
                    txtPlayAll.setVisibility(View.GONE);
                } else {
                    txtPlayAll.setVisibility(View.VISIBLE);
                }

                txtSortOption.setVisibility(View.VISIBLE);
                txtCancel.setVisibility(View.GONE);

                isInDeleteState = false;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private void changeMenu(boolean isDeleted, String result) {

    }

    @Override
    public void onTrackLoad() {
        Logger.i("Notify", "Notify:::::::::: onTrackLoad");
        // Clears the loading row once the player reports a loaded track.
        loadingTrack = -1;
    }

    @Override
    public void onTrackPlay() {
        Logger.i("Notify", "Notify:::::::::: onTrackPlay");
    }

    @Override
    public void onTrackFinish() {
        Logger.i("Notify", "Notify:::::::::: onTrackFinish");
    }

    @Override
    public void onStartLoadingTrack(Track track) {
        // Redraws the loading track's row and the previously marked row while they are on screen.
        notifyRecyclerAdapterForPosition(track);

        Logger.i("Notify", "Notify:::::::::: onStartLoadingTrack");
    }

    @Override
    public void onTrackLoadingBufferUpdated(Track track, int percent) {

    }

    @Override
    public void onStartPlayingTrack(Track track) {


        Logger.i("Notify", "Notify:::::::::: onStartPlayingTrack");
        notifyRecyclerAdapterForPosition(track);
    }

    @Override
    public void onFinishPlayingTrack(Track track) {
        Logger.i("Notify", "Notify:::::::::: onFinishPlayingTrack");
        notifyRecyclerAdapterForPosition(track);
    }

    @Override
    public void onFinishPlayingQueue() {
        Logger.i("Notify", "Notify:::::::::: onFinishPlayingQueue");
        // When the queue ends, all rows of the shown tab are redrawn so that no playing mark is
        // left.
        notifyAdapterInThread();
    }

    private void notifyAdapterInThread() {
        notifyAdapters();
    }

    @Override
    public void onSleepModePauseTrack(Track track) {

    }

    @Override
    public void onErrorHappened(PlayerService.PlayerError error) {

    }

    @Override
    public void onStartPlayingAd(Placement adCampaign) {

    }

    @Override
    public void onAdCompletion() {

    }

    final void notifyAdapters() {
        Logger.s(" :::::::::::::::::::::::: notifyAdapters ::::::::::::::::::::::::::: ");

        // mOfflineAdapter is usually the same object as the adapter matched below, so the shown
        // adapter may be notified twice in one call.
        if (mOfflineAdapter != null) {
            mOfflineAdapter.notifyDataSetChanged();
        }
        // Each per-tab adapter is notified only while its tab is selected.
        if (mOfflineAdapterMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000001) {
            mOfflineAdapterMusic.notifyDataSetChanged();
        }
        if (mOfflineAdapterVideo != null && mGoOfflineTabBar.getSelectedTab() == 3000002) {
            mOfflineAdapterVideo.notifyDataSetChanged();
        }

        if (mOfflineAdapterLocalMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000003) {
            mOfflineAdapterLocalMusic.notifyDataSetChanged();
        }
    }

    final void notifyAdaptersThroughPos(int pos) {
        Logger.s(" :::::::::::::::::::::::: notifyAdapters ::::::::::::::::::::::::::: ");
        // Same pattern as notifyAdapters, but for one row: pos must be a row index of the shown
        // tab's list.
        if (mOfflineAdapter != null) {
            mOfflineAdapter.notifyItemChanged(pos);
        }
        if (mOfflineAdapterMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000001) {
            mOfflineAdapterMusic.notifyItemChanged(pos);
        }
        if (mOfflineAdapterVideo != null && mGoOfflineTabBar.getSelectedTab() == 3000002) {
            mOfflineAdapterVideo.notifyItemChanged(pos);
        }

        if (mOfflineAdapterLocalMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000003) {
            mOfflineAdapterLocalMusic.notifyItemChanged(pos);
        }
    }

    @Override
    public void onItemSelectedPosition(int pos, int pos1, String tag, boolean isOnline) {
        Logger.i("GoOffline", "Pos:" + pos + "::: Pos1:" + pos1);
        // With nothing listed there is no item to act on, so every option is ignored.
        if (mMediaItems == null || (mMediaItems != null && mMediaItems.size() == 0)) {
            return;
        }
        // pos1 indexes mMediaItems. pos is only logged.
        MediaItem item = mMediaItems.get(pos1);

        // Options are matched by their translated text against string resources, so a renamed
        // string would change which branch runs.
        if (tag.equals(getString(R.string.offline_download))) {
            if (mApplicationConfigurations.getSaveOfflineMode() == false) {
                String flurrySourcesection = FlurrySubSectionDescription.SongDetail.toString();
                // A download rebuilds the item as a plain TRACK with the numeric fields set to 0
                // before handing it to the download screen. Downloads, details and album views do
                // nothing in save-offline mode.
                MediaItem iteme = new MediaItem(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(),
                        item.getImageUrl(), item.getBigImageUrl(), MediaType.TRACK.toString(), 0, item.getAlbumId(),
                        IxtaniaSource.offlinemusic.toString());
                Intent i = new Intent(getActivity(), DownloadConnectingActivity.class);
                i.putExtra("extra_media_item", iteme);
                startActivity(i);

                Map<String, String> mFlurryParams = new HashMap<String, String>();
                mFlurryParams.put(FlurryKeys.TitleOfTheSong.toString(), item.getTitle());
                mFlurryParams.put(FlurryKeys.SourceSection.toString(), flurrySourcesection);
                Analytics.logEvent(FlurryEventName.Download.toString(), mFlurryParams);
            }
        } else if (tag.equals(getString(R.string.offline_dowlload_tab))) {
            if (mApplicationConfigurations.getSaveOfflineMode() == false) {
                Intent i = new Intent(getActivity(), DownloadConnectingActivity.class);
                i.putExtra("extra_media_item", item);
                // This download path starts the screen in a new task and passes the item
                // unchanged.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

                Map<String, String> mFlurryParams = new HashMap<String, String>();
                mFlurryParams.put(FlurryKeys.TitleOfTheSong.toString(), item.getTitle());
                mFlurryParams.put(FlurryKeys.SourceSection.toString(), FlurryKeys.SearchResult.toString());
                Analytics.logEvent(FlurryEventName.Download.toString(), mFlurryParams);
            }
        } else if (tag.equals(getString(R.string.offline_add_to_queue))) {
            onAddToQueueSelected(item);
        } else if (tag.equals(getString(R.string.offline_view_info))) {
            if (mApplicationConfigurations.getSaveOfflineMode() == false) {
                onShowDetails(item, false);
            }
        } else if (tag.equals(getString(R.string.offline_delete))) {
            // Device songs ask for confirmation before the single delete. Saved songs and videos
            // are deleted at once.
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {

                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setMessage(Utils
                        .getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.remove_single_song)));
                dialog.setPositiveButton(Utils.getMultilanguageTextHindi(getActivity(), getResources().getString(R.string.delete)),
                        new ConfirmSingleDeleteListener(this, pos1, item));
                dialog.setNegativeButton(Utils.getMultilanguageTextLayOut(getActivity(), getResources().getString(R.string.cancel)), null);
                dialog.show();
            } else {
                // Deletes pos1 of the shown tab's list at once.
                deleteSingleMediaItem(pos1, item);
            }
        } else if (tag.equals(getString(R.string.tag_play_next))) {

            // Play-next applies only to music tracks and goes through the host cast to
            // MainActivity. Device songs get their file path and state 3.
            if (item.getMediaContentType() == MediaContentType.MUSIC) {
                if (item.getMediaType() == MediaType.TRACK) {

                    Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                            item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());

                    if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                        track.setMediaHandle(item.getMediaHandle());
                        track.setTrackState(3);
                    }
                    ArrayList<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);
                    ((MainActivity) getActivity()).mPlayerBarFragment.playNext(tracks,
                            FlurrySubSectionDescription.OfflineMusic.toString());
                }
            }
        } else if (tag.equals(getString(R.string.offline_add_to_playlist))) {
            // Only the song's catalogue fields go to the playlist dialog.
            openAddToPlaylistDialog(item);
        } else if (tag.equals(getString(R.string.label_option_menu_view_album))) {
            if (mApplicationConfigurations.getSaveOfflineMode() == false) {
                // A bare album item is built from the song's album id and marked as music for the
                // details screen.
                MediaItem iteme = new MediaItem(item.getAlbumId(), "", "", "", "", "", MediaType.ALBUM.toString(), 0, 0, IxtaniaSource.offlinemusic.toString());
                iteme.setMediaContentType(MediaContentType.MUSIC);
                onAlbumShowDetails(iteme, false);
            }
        }
    }

    final void deleteSingleMediaItem(int pos1, final MediaItem item) {
        try {

            // The video id stays in listVideosDeleted while the delete runs and is removed again
            // at the end of this method.
            if (mGoOfflineTabBar.getSelectedTab() == 3000002)
                listVideosDeleted.add(item.getId());

            // The tab's own list and marks list lose index pos1. Because mMediaItems is the same
            // list object, it shrinks with them.
            if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                mMediaItemsLocalMusic.remove(pos1);
                mTrackRemoveStateLocalMusic.remove(pos1);
            } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
                mMediaItemsMusic.remove(pos1);
                mTrackRemoveStateMusic.remove(pos1);
            } else {
                mMediaItemsVideo.remove(pos1);
                mTrackRemoveStateVideo.remove(pos1);
            }


            // The row is removed from the attached adapter before any file or database work
            // happens.
            mOfflineAdapter.notifyItemRemoved(pos1);

            // Once the last row is gone, the list shows a no-data adapter in place of the empty
            // tab list.
            if (mMediaItems == null || mMediaItems.size() == 0) {


                String info = getString(R.string.no_info_available_for_offline_mode, getString(R.string.offline_videos));
                DownloadsFragment$DataNotFoundRecycleAdapter noItemAdapter = new DownloadsFragment$DataNotFoundRecycleAdapter(this, getActivity(), info);
                mListView.setAdapter(noItemAdapter);
            }

            Logger.i("onItemMove", "Recycle List Adapter:onItemDismiss :" + pos1);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        // The stored data is deleted after the list update, even if that update threw and was
        // logged.
        removeFromQueueList(pos1, mGoOfflineTabBar.getSelectedTab(), item);

        // The id is removed from the deleted-id list that matches the tab.
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            listLocalTracksDeleted.remove(item.getId());
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            listLocalTracksDeleted.remove(item.getId());
        } else {
            listVideosDeleted.remove(item.getId());
        }


    }

    public void onAddToQueueSelected(MediaItem item) {

        try {
            // Only music items are queued. Others are ignored without a message.
            if (item.getMediaContentType() == MediaContentType.MUSIC) {

                Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                        item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());

                if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                    track.setMediaHandle(item.getMediaHandle());
                    track.setTrackState(3);
                }

                ArrayList<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                // A single track is appended. Device songs carry their file path and state 3.
                mPlayerBarFragment.addToQueue(tracks, null, FlurrySubSectionDescription.OfflineMusic.toString());


                if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
                    String flurrySourcesection = FlurrySubSectionDescription.OfflineMusic.toString();
                    Map<String, String> mFlurryParams = new HashMap<String, String>();
                    mFlurryParams.put(FlurryKeys.Title.toString(), item.getTitle());
                    mFlurryParams.put(FlurryKeys.SourceSection.toString(), flurrySourcesection);
                    Analytics.logEvent(FlurryKeys.LocalSongsAddedToQueue.toString(), mFlurryParams);
                }


            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void onShowDetails(MediaItem item, boolean isOnline) {

        // Opens the details screen for the item with the search source tag.
        Intent mediaDetailsIntent = new Intent(getActivity(), MediaDetailsActivity.class);
        mediaDetailsIntent.putExtra("EXTRA_MEDIA_ITEM", item);
        mediaDetailsIntent.putExtra("flurry_source_section", FlurrySourceSection.Search.toString());
        startActivity(mediaDetailsIntent);

    }

    public void onAlbumShowDetails(MediaItem item, boolean isOnline) {

        // Same intent and extras as onShowDetails. Only the item passed in differs.
        Intent mediaDetailsIntent = new Intent(getActivity(), MediaDetailsActivity.class);
        mediaDetailsIntent.putExtra("EXTRA_MEDIA_ITEM", item);
        mediaDetailsIntent.putExtra("flurry_source_section", FlurrySourceSection.Search.toString());
        startActivity(mediaDetailsIntent);

    }

    public void updateLocalSongs() {
        // Recounts the device's music, and reloads the tab only when device songs are shown.
        if (mGoOfflineTabBar != null)
            mGoOfflineTabBar.updateTabCount(3000003, Utils.getMusicCount(getActivity()));

        refreshLocalSongs = true;
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            onTabSelected(3000003);
        }
    }

    public void switchToLocalSongs() {

    }

    final int getSelectedItemPos(MediaItem mediaItem, int currentPos) {

        // indexOf compares with equals and returns -1 when the item is absent. When the list is
        // null, the given position comes back unchanged.
        if (mMediaItems != null) {
            currentPos = mMediaItems.indexOf(mediaItem);
        }

        return currentPos;

    }

    private MediaItem tempmediaitem;


    //	Receiver for airplane mode


    BroadcastReceiver AireplaneModeReceiver = new NetworkChangeReceiver(this);


    /**
     * Id of the row whose playing mark must be cleared. -1 means none, and it is reset to -1 once
     * that row is found.
     */
    long prevTrackId = -1;

    LinearLayout llMiniCastPlayerBar;
    private MiniController mMini;

    // Refreshes the visible rows of the previously and the currently playing track.
    private void notifyRecyclerAdapterForPosition(Track track) {
        DownloadsFragment$RecyclerListAdapter adapter = null;
        RecyclerView viewCurrent = null;
        // Only the two song tabs are handled. On the videos tab, nothing is refreshed.
        if (mOfflineAdapterMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000001) {
            adapter = mOfflineAdapterMusic;
            viewCurrent = mListView;
        } else if (mOfflineAdapterLocalMusic != null && mGoOfflineTabBar.getSelectedTab() == 3000003) {
            adapter = mOfflineAdapterLocalMusic;
            viewCurrent = mListView;
        }

        if (adapter != null && viewCurrent != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewCurrent.getLayoutManager();

            // Only rows on screen are checked. Rows off screen are bound again when they scroll
            // in.
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            int currentPos = -1;
            int prevPos = -1;

            // An empty list gives -1 positions, so get(-1) throws and is caught. For example, with
            // rows 4 to 9 visible and the track at row 6, only row 6 (and a found previous row) is
            // notified.
            for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
                try {
                    MediaItem item = mMediaItems.get(index);
                    if (track.getId() == item.getId()) {
                        currentPos = index;
                    } else if (item.getId() == prevTrackId && prevTrackId != -1) {
                        // Clearing prevTrackId on a match means the old row is refreshed only
                        // once.
                        prevPos = index;
                        prevTrackId = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.i("notifyRecyclerAdapterForPosition", "notifyRecyclerAdapterForPosition Prev pos:" + prevPos + " :: Current Pos:" + currentPos);
            // Only positions that were found are notified, so a track that is not visible changes
            // nothing.
            if (prevPos != -1) {
                adapter.notifyItemChanged(prevPos);
            }
            if (currentPos != -1) {
                adapter.notifyItemChanged(currentPos);
            }
        }


    }

    private void initCastMiniPlayer() {

    }


    @Override
    public void showCastMiniPlayer() {

    }

    @Override
    public void hideCastMiniPlayer() {

    }


    private void showLoadingDialog(String message) {
        // Toggles the shared spinner, and the message is not shown. Any failure, such as a call
        // before rootView exists, is swallowed.
        try {
            rootView.findViewById(R.id.opProgress).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void hideLoadingDialog() {
        try {
            rootView.findViewById(R.id.opProgress).setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listens to the player only if the service already exists. onDestroy unregisters it and
        // ignores any failure.
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null)
            com.ixtania.myplay.activity.player.MusicService.playerService.registerPlayerStateListener(this);
    }

    public void openAddToPlaylistDialog(MediaItem item) {
        try {
            // The track is built without media handle or state, even on the device-songs tab.
            Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(),
                    item.getBigImageUrl(), item.getImages(), item.getAlbumId(), IxtaniaSource.offlinemusic.toString());
            ArrayList<Track> tracks = new ArrayList<Track>();
            tracks.add(track);
            showPlaylistDialog(tracks);

        } catch (Exception e) {
            Logger.e(getClass().getName() + ":1316", e.toString());
        }
    }

    private void showPlaylistDialog(List<Track> tracks) {

        // The host must be a MainActivity for its fragment manager. Otherwise the cast throws.
        FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();

        PlaylistDialogFragment dialogFragment = PlaylistDialogFragment.newInstance(tracks, false,
                FlurryEventName.PlaylistDetail.toString());

        dialogFragment.show(fm, "PlaylistDialogFragment");

    }


    public void updateData() {
        // Recounts all three tabs, then reloads the shown tab through onTabSelected.
        mGoOfflineTabBar.updateTabCount(3000001, DBOHandler.getAllCachedTracksCount(getActivity()));
        mGoOfflineTabBar.updateTabCount(3000002, DBOHandler.getAllCachedVideoTracksCount(getActivity()));
        mGoOfflineTabBar.updateTabCount(3000003, Utils.getMusicCount(getActivity()));
        onTabSelected(mGoOfflineTabBar.getSelectedTab());

        // Ads are set up again in case the user's pro, trial or offline state changed.
        initad();
        loadDFPAd();
    }

    // ---- The screen's listeners, receivers and loaders, each handing its event to the screen ----

    /** Save-offline mode switched: the counts and the shown tab are read again. */
    static class OfflineModeReceiver extends BroadcastReceiver {
        final DownloadsFragment fragment;

        OfflineModeReceiver(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // A broadcast can arrive after the fragment is detached. The isAdded check keeps
            // updateData from using a missing activity.
            if (fragment.isAdded()) {
                fragment.updateData();
            }
        }
    }

    /** A song or video saved or removed elsewhere: the counts and the shown tab are read again. */
    static class CacheDeleteReceiver extends BroadcastReceiver {
        final DownloadsFragment fragment;

        CacheDeleteReceiver(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // This screen's own deletions ("is_from_offline") reload the tab themselves.
            if (fragment.isAdded() && !intent.getBooleanExtra("is_from_offline", false)) {
                // Broadcasts from other screens update counts and the shown tab.
                fragment.updateData();
            }
        }
    }

    /** The app closes: so does the screen's activity. */
    static class CloseAppReceiver extends BroadcastReceiver {
        final DownloadsFragment fragment;

        CloseAppReceiver(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Finishes whatever activity hosts the screen, if it still has one.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }

    /** Playback started or paused: the rows show the playing mark anew. */
    static class PlayerStateReceiver extends BroadcastReceiver {
        final DownloadsFragment fragment;

        PlayerStateReceiver(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Playback state broadcasts redraw the shown tab's rows once the view and tab bar
            // exist.
            if (fragment.isAdded() && fragment.mGoOfflineTabBar != null) {
                fragment.notifyAdapters();
            }
        }
    }

    /** The connection or airplane mode changed: the rows (their online options) are drawn anew. */
    static class NetworkChangeReceiver extends BroadcastReceiver {
        final DownloadsFragment fragment;

        NetworkChangeReceiver(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Network changes only redraw rows; no data is reloaded.
            if (fragment.isAdded() && fragment.mGoOfflineTabBar != null) {
                fragment.notifyAdapters();
            }
        }
    }

    /** The player's own state changes reach the rows the same way. */
    @Override
    public void onPlayStateChanged(PlayerService.PlaybackState state) {
        // Same guard as the receivers: redraw only while attached and after the tab bar is found.
        if (isAdded() && mGoOfflineTabBar != null) {
            notifyAdapters();
        }
    }

    /** The shown tab's selection list. */
    final List<Boolean> getSelectedTabRemoveState() {
        // Videos are the fallback for any tab other than the two song tabs, including 0.
        if (mGoOfflineTabBar.getSelectedTab() == 3000003) {
            return mTrackRemoveStateLocalMusic;
        } else if (mGoOfflineTabBar.getSelectedTab() == 3000001) {
            return mTrackRemoveStateMusic;
        }
        return mTrackRemoveStateVideo;
    }

    /** "Select all": every row of the shown tab is marked (or unmarked) for deleting. */
    static class SelectAllCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        final DownloadsFragment fragment;

        SelectAllCheckedChangeListener(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            // Lets code set the checkbox without marking rows.
            if (fragment.isAutoCheckedChange) {
                return;
            }
            // A null list, when the tab has never loaded, skips the marking but still redraws and
            // recounts.
            List<Boolean> selectedList = fragment.getSelectedTabRemoveState();
            if (selectedList != null) {
                for (int i = 0; i < selectedList.size(); i++) {
                    // Every row of the shown tab gets the checkbox's new state.
                    selectedList.set(i, isChecked);
                }
            }
            fragment.notifyAdapters();
            // Recounts the marks, so the bar enters delete mode with the full count or leaves it.
            fragment.setTitleText(false);
        }
    }

    /** The first load after the screen opens: the saved songs, or the tab already chosen. */
    static class DelayedLoadRunnable implements Runnable {
        final DownloadsFragment fragment;

        DelayedLoadRunnable(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The runnable fires about 100 ms after onResume, so the fragment may already be
            // detached.
            if (!fragment.isAdded()) {
                return;
            }
            int tabId = fragment.mGoOfflineTabBar.getSelectedTab();
            // With no tab chosen, the bar is set to saved songs instead of loading a tab directly.
            if (tabId == 0) {
                fragment.mGoOfflineTabBar.setCurrentSelected(3000001);
            } else {
                fragment.onTabSelected(tabId);
            }
        }
    }

    /** Orders a tab's items as the sort option says: latest as saved, else by album, artist or title. */
    final void sortItems(List<MediaItem> items) {
        java.util.Comparator<MediaItem> order = null;
        // Album order comes first, then artist, then title. With only the latest flag set, the
        // list keeps its source order, which for device songs is newest first.
        if (isSortByAlbum) {
            order = (a, b) -> String.valueOf(a.getAlbumName()).compareToIgnoreCase(String.valueOf(b.getAlbumName()));
        } else if (isSortByArtist) {
            order = (a, b) -> String.valueOf(a.getArtistName()).compareToIgnoreCase(String.valueOf(b.getArtistName()));
        } else if (!isSortByLatest) {
            order = (a, b) -> String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle()));
        }
        // Collections.sort is stable, so equal names keep their source order. String.valueOf turns
        // a null name into the text "null", which is sorted like any other word.
        if (order != null) {
            java.util.Collections.sort(items, order);
        }
    }

    /** Shows a loaded saved-songs or saved-videos tab: its list, its selection marks and its count. */
    final void showSavedTab(int tabId, List<MediaItem> items) {
        // Cleared first so that the reselect below can start a new load.
        isTabLoading = false;
        // A missing tab bar counts as no selection (0), which lets the result show.
        int selectedTab = mGoOfflineTabBar != null ? mGoOfflineTabBar.getSelectedTab() : 0;
        // A tab the user left while it loaded is not shown.
        if (!isAdded() || (selectedTab != 0 && selectedTab != tabId)) {
            hideLoadingDialog();
            // When the user moved to another tab during the load, this result is dropped and that
            // tab is reloaded. For example, music loads while videos are selected, so the videos
            // tab is loaded next. Device songs are not reloaded here.
            if (isAdded() && selectedTab != 3000003) {
                onTabSelected(selectedTab);
            }
            return;
        }
        // A new adapter is built on every load, for the loaded list.
        DownloadsFragment$RecyclerListAdapter adapter = new DownloadsFragment$RecyclerListAdapter(this, getActivity(), null, items, mListView);
        if (tabId == 3000001) {
            mMediaItemsMusic = items;
            // Filtering runs after the assignment because filterTracksList and filterVideosList
            // work on the field, which is the same list object as items.
            filterTracksList();
            mOfflineAdapterMusic = adapter;
            mTrackRemoveStateMusic = new ArrayList<Boolean>();
        } else {
            mMediaItemsVideo = items;
            filterVideosList();
            mOfflineAdapterVideo = adapter;
            mTrackRemoveStateVideo = new ArrayList<Boolean>();
        }
        // The shown list, the tab's list and the adapter all share one list object, so later
        // removals are seen by all three.
        mMediaItems = items;
        mOfflineAdapter = adapter;
        mListView.setAdapter(adapter);
        // Runs after the tab's marks list was replaced with a new empty one, so the marks match
        // the items one for one.
        initTrackRemoveState();
        // The tab count shows the loaded size after filtering.
        mGoOfflineTabBar.updateTabCount(tabId, items.size());
        hideLoadingDialog();
        // An empty tab asks for the no-data dialog, which shows it or defers it.
        if (items.isEmpty()) {
            displayNoDataDialog();
        }
    }

    /** Reads the saved songs off the UI thread. */
    static class MusicTabLoadTask extends android.os.AsyncTask<Void, Void, List<MediaItem>> {
        final DownloadsFragment fragment;
        final android.content.Context context;

        MusicTabLoadTask(DownloadsFragment fragment) {
            this.fragment = fragment;
            // The application context is read on the UI thread here, so the background read does
            // not need the fragment's activity. getActivity must be non-null when the task is
            // built.
            this.context = fragment.getActivity().getApplicationContext();
        }

        @Override
        protected List<MediaItem> doInBackground(Void... params) {
            // Copied into a new ArrayList so that sorting and later row removals work on a list
            // this screen owns.
            List<MediaItem> items = new ArrayList<MediaItem>(com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2.getAllCachedTracks(context));
            // Sorting runs on the background thread and reads the sort flags set on the UI thread.
            fragment.sortItems(items);
            return items;
        }

        @Override
        protected void onPostExecute(List<MediaItem> items) {
            fragment.showSavedTab(3000001, items);
        }
    }

    /** Reads the saved videos off the UI thread. */
    static class VideoTabLoadTask extends android.os.AsyncTask<Void, Void, List<MediaItem>> {
        final DownloadsFragment fragment;
        final android.content.Context context;

        VideoTabLoadTask(DownloadsFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity().getApplicationContext();
        }

        @Override
        protected List<MediaItem> doInBackground(Void... params) {
            List<MediaItem> items = new ArrayList<MediaItem>(com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2.getCachedVideoItems(context));
            fragment.sortItems(items);
            return items;
        }

        @Override
        protected void onPostExecute(List<MediaItem> items) {
            fragment.showSavedTab(3000002, items);
        }
    }

    /** Reads the device's songs (the media store's music) off the UI thread. */
    static class LocalSongsLoadTask extends android.os.AsyncTask<Void, Void, List<MediaItem>> {
        final DownloadsFragment fragment;
        final android.content.Context context;

        LocalSongsLoadTask(DownloadsFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity().getApplicationContext();
        }

        @Override
        protected List<MediaItem> doInBackground(Void... params) {
            List<MediaItem> items = new ArrayList<MediaItem>();
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
            // Queries only media-store rows flagged as music, newest first. Try-with-resources
            // closes the cursor, and a null cursor gives an empty list.
            try (android.database.Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    columns, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
                // Column indexes 0 to 4 follow the order of the columns array: id, title, album,
                // artist, file path.
                while (cursor != null && cursor.moveToNext()) {
                    MediaItem item = new MediaItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            null, null, MediaType.TRACK.toString(), 0, 0, IxtaniaSource.offlinemusic.toString());
                    // The file path becomes the media handle that playback and the file deletes
                    // use.
                    item.setMediaHandle(cursor.getString(4));
                    item.setLocal(true);
                    items.add(item);
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the query or a row is logged, and the rows read so far
                // are kept.
                Logger.printStackTrace(e);
            }
            // Sorted here as well, so the device songs follow the chosen order.
            fragment.sortItems(items);
            return items;
        }

        @Override
        protected void onPostExecute(List<MediaItem> items) {
            // The result is dropped when the screen is detached or the device-songs tab was never
            // set up.
            if (!fragment.isAdded() || fragment.mMediaItemsLocalMusic == null) {
                return;
            }
            // Refills the same list object that the adapter and mMediaItems hold, so no new
            // adapter is needed.
            fragment.mMediaItemsLocalMusic.clear();
            fragment.mMediaItemsLocalMusic.addAll(items);
            fragment.refreshLocalSongs = false;
            // The marks list was emptied in onTabSelected before this task started, so one false
            // is appended per song.
            fragment.initTrackRemoveState();
            fragment.notifyAdapters();
            // The tab count shows the number of songs found.
            fragment.mGoOfflineTabBar.updateTabCount(3000003, items.size());
            if (items.isEmpty()) {
                fragment.displayNoDataDialog();
            }
        }
    }

    /** "Delete" of the marked rows, confirmed. */
    static class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
        final DownloadsFragment fragment;

        ConfirmDeleteListener(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            fragment.clearSelectedAudios();
        }
    }

    /** "Cancel" of that question: the marks are cleared. */
    static class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
        final DownloadsFragment fragment;

        CancelDeleteListener(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            fragment.cancelClick();
        }
    }

    /** One row's delete, confirmed. */
    static class ConfirmSingleDeleteListener implements android.content.DialogInterface.OnClickListener {
        final DownloadsFragment fragment;
        final int position;
        final MediaItem item;

        ConfirmSingleDeleteListener(DownloadsFragment fragment, int position, MediaItem item) {
            this.fragment = fragment;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            fragment.deleteSingleMediaItem(position, item);
        }
    }

    /** "Clear" confirmed: every row of the shown tab is deleted. */
    static class ClearQueueConfirmListener implements android.content.DialogInterface.OnClickListener {
        final DownloadsFragment fragment;

        ClearQueueConfirmListener(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Marks every row of the shown tab and deletes them through clearSelectedAudios. A
            // null marks list deletes nothing.
            List<Boolean> selectedList = fragment.getSelectedTabRemoveState();
            if (selectedList != null) {
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedList.set(i, true);
                }
                fragment.clearSelectedAudios();
            }
        }
    }

    static class ClearQueueCancelListener implements android.content.DialogInterface.OnClickListener {
        final DownloadsFragment fragment;

        ClearQueueCancelListener(DownloadsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Only closes the dialog; no row is marked or changed.
            dialog.dismiss();
        }
    }

    /** A sort option (or refresh, or settings) chosen from the sort list. */
    static class SortOptionSelectListener implements com.ixtania.myplay.activity.util.ListOptionsDialog.OptionsDialogListener {
        final DownloadsFragment fragment;
        final String[] options;

        SortOptionSelectListener(DownloadsFragment fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public void onItemSelected(String option) {
            // The choice can arrive after the screen is gone.
            if (!fragment.isAdded()) {
                return;
            }
            // Settings opens the settings screen and leaves the sort order unchanged.
            if (option.equals(fragment.getString(R.string.go_offline_option_settings))) {
                fragment.startActivity(new Intent(fragment.getActivity(), com.ixtania.myplay.activity.ui.SettingsActivity.class));
                return;
            }
            // Refresh keeps the current flags. Any other choice sets all three flags from its
            // text, so text matching no sort option clears them all and sorts by title.
            if (!option.equals(fragment.getString(R.string.go_offline_option_refresh))) {
                boolean latest = option.equals(fragment.getString(R.string.go_offline_option_sort_latest))
                        || option.equals(fragment.getString(R.string.go_offline_option_sort_recent));
                // "Latest" and "recent" both mean source order.
                fragment.isSortByLatest = latest;
                fragment.isSortByAlbum = option.equals(fragment.getString(R.string.go_offline_option_sort_album));
                fragment.isSortByArtist = option.equals(fragment.getString(R.string.go_offline_option_sort_artist));
            }
            fragment.setOptionsItemsVisibility();
            // The shown tab is reloaded, so its task sorts the list again with the new flags.
            fragment.onTabSelected(fragment.mGoOfflineTabBar.getSelectedTab());
        }
    }

    /** A row's art failed to load: the placeholder shows. */
    static class AlbumArtLoadCallback implements PicassoUtil.PicassoCallBack {
        final DownloadsFragment fragment;
        final int position;
        final DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder;

        AlbumArtLoadCallback(DownloadsFragment fragment, int position, DownloadsFragment$RecyclerListAdapter$ItemViewHolderOffline holder) {
            this.fragment = fragment;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
            // On a failed load, the placeholder is set as both background and image, the same as
            // when there is no URL.
            holder.ivAlbumImage.setBackgroundResource(R.drawable.image_dummy_song_playlist_2);
            holder.ivAlbumImage.setImageResource(R.drawable.image_dummy_song_playlist_2);
        }
    }
}
