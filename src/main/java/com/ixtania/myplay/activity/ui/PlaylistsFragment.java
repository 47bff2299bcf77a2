/*
 * Shows the user's playlists as four swipeable child pages (all, created by the user, favourites,
 * downloads) and keeps them current. onCreateView registers two broadcast receivers and builds the
 * pager and toolbar. Through setupPager it also asks DataManager for the recent playlist listing,
 * and onSuccess keeps that result in a static field shared by all instances and tells each page
 * that already exists. Page changes and cache broadcasts both go through refreshCurrentPage, which
 * swaps the SourceManager tag and reloads the visible page. onDestroyView undoes the receivers and
 * tracking, so each view creation pairs with one teardown.
 */
package com.ixtania.myplay.activity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.PageIndicator.MagicIndicator;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.CacheHelper;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.fragments.AllPlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.DownloadedPlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.FavoritePlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.MyPlaylistsFragment;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.Map;

public class PlaylistsFragment extends BaseFragment implements ResponseListener {
    /**
     * Page indices follow the order of pageTitles in PlaylistPagerAdapter; refreshCurrentPage
     * treats any index other than the first three as the downloads page.
     */
    public static int PAGE_ALL = 0;
    public static int PAGE_BY_ME = 1;
    public static int PAGE_FAVORITES = 2;
    public static int PAGE_DOWNLOADS = 3;
    /**
     * Argument key holding the page index to open. When it is present, setupPager selects that
     * page after 500 ms (0 if the value is missing); otherwise it selects PAGE_ALL after 200 ms.
     */
    public static String REDIRECT_KEY = "redirect_to";
    /**
     * Static, so it outlives this fragment: it stays null until the first successful listing, is
     * replaced on each later one, and onDestroy does not clear it.
     */
    private static HomeListingResponse cachedResponse;
    private View rootView;
    private ViewPager viewPager;
    private PlaylistPagerAdapter pagerAdapter;
    private PagerIndicatorBinder indicatorBinder;
    private PlaylistEditedReceiver playlistEditedReceiver;
    private DataManager dataManager;
    private CacheHelper cacheHelper;
    private MagicIndicator magicIndicator;
    public Toolbar toolbar;
    private CacheStateReceiver cacheStateReceiver;
    /**
     * Updated only from onPageSelected, so it starts as PAGE_ALL even when a redirect is pending.
     */
    private int currentPage = 0;
    /**
     * Tag last handed to SourceManager; stopTracking removes it but leaves the field set, and
     * startTracking overwrites it.
     */
    private String currentSource = null;

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Null until onSuccess has stored a listing.
     */
    public static final HomeListingResponse getCachedResponse() {
        return cachedResponse;
    }

    /** The last listing result, under the name the favourites and downloads pages read. */
    public static HomeListingResponse getInstance() {
        return cachedResponse;
    }

    /**
     * Builds a fresh adapter on each call, so the onRefresh hooks can rebuild the pager by
     * clearing the old adapter and calling this again. The whole setup sits in one try, so an
     * exception part way through leaves the later steps (tracking, indicator, listing request)
     * undone, and it is only logged.
     */
    private void setupPager() {
        try {
            this.viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
            this.magicIndicator = (MagicIndicator) this.rootView.findViewById(R.id.indicator);
            this.pagerAdapter = new PlaylistPagerAdapter(getChildFragmentManager());
            this.viewPager.setAdapter(this.pagerAdapter);
            // Only onPageSelected acts: it records the new index before refreshing, because
            // refreshCurrentPage reads currentPage rather than taking a position.
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    PlaylistsFragment.this.currentPage = position;
                    try {
                        PlaylistsFragment.this.refreshCurrentPage(true);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            });
            // With four pages, a limit of 3 keeps every page within reach of the selected one, so
            // created pages stay attached and pageFragments keeps pointing at live fragments.
            this.viewPager.setOffscreenPageLimit(3);
            Bundle arguments = getArguments();
            // Either branch selects the page from a Runnable posted on the pager, so the switch
            // happens after setupPager returns rather than during it. A redirect to page 2, for
            // example, selects the favourites page after 500 ms and fires onPageSelected, which
            // tags and refreshes it.
            if (arguments == null || !arguments.containsKey(REDIRECT_KEY)) {
                this.viewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            PlaylistsFragment.this.viewPager.setCurrentItem(PlaylistsFragment.PAGE_ALL);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                }, 200);
            } else {
                final int redirectPage = arguments.getInt(REDIRECT_KEY, 0);
                this.viewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            PlaylistsFragment.this.viewPager.setCurrentItem(redirectPage);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                }, 500);
            }
            // Tags the session as the all page at once; with a redirect, the tag changes only when
            // the delayed selection fires onPageSelected.
            startTracking("my_playlist_all");
            this.indicatorBinder = new PagerIndicatorBinder(getActivity());
            this.indicatorBinder.bind(this.viewPager, this.magicIndicator);
            // onDestroyView nulls dataManager, while onCreate, which sets it, runs only once, so a
            // view rebuilt from the back stack fetches it again here.
            if (this.dataManager == null) {
                this.dataManager = DataManager.getInstance(getActivity().getApplicationContext());
            }
            // This fragment is the listener, so the result comes back through onSuccess and
            // failures through the empty onFailure.
            this.dataManager.fetchRecentItems(this, MediaType.PLAYLIST, null);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void stopTracking() {
        if (!TextUtils.isEmpty(this.currentSource)) {
            SourceManager.removeSourcesFrom(this.currentSource);
        }
    }

    /**
     * Removing before adding keeps at most one tag from this fragment registered with
     * SourceManager; an empty or null source just clears the old one.
     */
    private void startTracking(String source) {
        stopTracking();
        this.currentSource = source;
        if (!TextUtils.isEmpty(source)) {
            SourceManager.addSource(this.currentSource);
        }
    }

    /**
     * With resetFirst true, the page's items are cleared before reloading, and nothing happens if
     * the page or its adapter does not exist yet. With false, the reload is called straight on the
     * page. Both callers in this class pass true.
     */
    private void refreshCurrentPage(boolean resetFirst) {
        int page = this.currentPage;
        if (page == PAGE_ALL) {
            // The all page has no reset step: refreshList is called whatever resetFirst is.
            startTracking("my_playlist_all");
            ((AllPlaylistsFragment) this.pagerAdapter.getFragmentAt(this.currentPage)).refreshList();
        } else if (page == PAGE_BY_ME) {
            startTracking("my_playlist_me");
            MyPlaylistsFragment myPlaylistsFragment = (MyPlaylistsFragment) this.pagerAdapter.getFragmentAt(this.currentPage);
            if (resetFirst) {
                if (!(myPlaylistsFragment == null || myPlaylistsFragment.getListAdapter() == null)) {
                    myPlaylistsFragment.getListAdapter().clearItems();
                    myPlaylistsFragment.loadPlaylists();
                }
            } else {
                myPlaylistsFragment.loadPlaylists();
            }
        } else if (page == PAGE_FAVORITES) {
            startTracking("my_playlist_favorites");
            FavoritePlaylistsFragment favoritePlaylistsFragment = (FavoritePlaylistsFragment) this.pagerAdapter.getFragmentAt(this.currentPage);
            if (resetFirst) {
                if (!(favoritePlaylistsFragment == null || favoritePlaylistsFragment.getAdapter() == null)) {
                    favoritePlaylistsFragment.getAdapter().clearItems();
                    favoritePlaylistsFragment.refresh();
                }
            } else {
                favoritePlaylistsFragment.refresh();
            }
        } else {
            startTracking("my_playlist_downloads");
            DownloadedPlaylistsFragment downloadedPlaylistsFragment = (DownloadedPlaylistsFragment) this.pagerAdapter.getFragmentAt(this.currentPage);
            if (resetFirst) {
                if (downloadedPlaylistsFragment != null) {
                    downloadedPlaylistsFragment.clearAdCache();
                    downloadedPlaylistsFragment.loadPlaylistDownloads();
                }
            } else {
                downloadedPlaylistsFragment.loadPlaylistDownloads();
            }
        }
    }

    /**
     * Registered in onCreateView for five actions, but only the three cached actions tested below
     * trigger a refresh; the other two are received and ignored.
     */
    class CacheStateReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            AppLogger.logNotice("========================= cachestateupdatereceived ========" + intent.getAction());
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.user_playlist_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.playlist_cached") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.track_cached")) {
                try {
                    PlaylistsFragment.this.refreshCurrentPage(true);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
    }

    /**
     * Pushes a renamed playlist to the all, by-me and downloads pages; the favourites page is not
     * updated here.
     */
    private class PlaylistEditedReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_playlist_edited")) {
                long longExtra = intent.getLongExtra("extra_playlist_id", 0L);
                String stringExtra = intent.getStringExtra("extra_playlist_name");
                // A missing id reads as 0 and a missing name as null, so an incomplete broadcast
                // is dropped; the null checks below skip pages not yet created.
                if (longExtra != 0 && !TextUtils.isEmpty(stringExtra) && PlaylistsFragment.this.pagerAdapter != null) {
                    Fragment fragmentAt = PlaylistsFragment.this.pagerAdapter.getFragmentAt(PlaylistsFragment.PAGE_ALL);
                    if (fragmentAt != null) {
                        ((AllPlaylistsFragment) fragmentAt).updateItemText(longExtra, stringExtra);
                    }
                    Fragment fragmentAt2 = PlaylistsFragment.this.pagerAdapter.getFragmentAt(PlaylistsFragment.PAGE_BY_ME);
                    if (fragmentAt2 != null) {
                        ((MyPlaylistsFragment) fragmentAt2).onPlaylistEdited(longExtra, stringExtra);
                    }
                    Fragment fragmentAt3 = PlaylistsFragment.this.pagerAdapter.getFragmentAt(PlaylistsFragment.PAGE_DOWNLOADS);
                    if (fragmentAt3 != null) {
                        ((DownloadedPlaylistsFragment) fragmentAt3).updateItemTitle(longExtra, stringExtra);
                    }
                }
            }
        }
    }

    /**
     * The null check stops a second registration when the view is built again without an
     * unregister in between.
     */
    private void registerPlaylistReceiver() {
        if (this.playlistEditedReceiver == null) {
            this.playlistEditedReceiver = new PlaylistEditedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_playlist_edited");
            getActivity().registerReceiver(this.playlistEditedReceiver, intentFilter);
        }
    }

    /**
     * Clearing the field lets registerPlaylistReceiver register a new instance when the view is
     * rebuilt.
     */
    private void unregisterPlaylistReceiver() {
        if (this.playlistEditedReceiver != null) {
            getActivity().unregisterReceiver(this.playlistEditedReceiver);
            this.playlistEditedReceiver = null;
        }
    }

    /**
     * Replaces the activity's main toolbar with this layout's own. It hides the main one and shows
     * the title block with the subtitle gone (8 is View.GONE, 0 is View.VISIBLE). It routes the
     * back icon to handleBackPressed before handing the toolbar to the activity.
     */
    private void setupToolbar() {
        ((MainActivity) getActivity()).hideMainToolbar();
        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar_actionbar_fragment);
        this.toolbar.setTitle("");
        LanguageTextView languageTextView = (LanguageTextView) this.toolbar.findViewById(R.id.header);
        LanguageTextView languageTextView2 = (LanguageTextView) this.toolbar.findViewById(R.id.header_sub);
        languageTextView.setText(getString(R.string.main_actionbar_settings_menu_item_my_playlists));
        languageTextView2.setVisibility(8);
        this.toolbar.findViewById(R.id.ll_texts).setVisibility(0);
        this.toolbar.setNavigationIcon(R.drawable.back_material_btn);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PlaylistsFragment.this.handleBackPressed();
            }
        });
        AppUtils2.styleToolbar(getActivity(), this.toolbar);
        ((MainActivity) getActivity()).setFragmentToolbar(this.toolbar);
    }

    /**
     * Returns null for a page whose fragment getItem has not created yet.
     */
    public Fragment getPageFragment(int position) {
        return this.pagerAdapter.getFragmentAt(position);
    }

    private class PlaylistPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Array order fixes the page indices and getCount, so reordering it changes which index
         * maps to which page type.
         */
        private final String[] pageTitles = {PlaylistsFragment.this.getString(R.string.myplaylist_title_all), PlaylistsFragment.this.getString(R.string.myplaylist_title_byme), PlaylistsFragment.this.getString(R.string.myplaylist_title_favorite), PlaylistsFragment.this.getString(R.string.myplaylist_title_download)};
        /**
         * Filled only as getItem creates pages; getFragmentAt answers null for any index not
         * stored.
         */
        SparseArray<Fragment> pageFragments = new SparseArray<>();

        public PlaylistPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        private Fragment getFragmentAt(int position) {
            return this.pageFragments.get(position, null);
        }

        @Override
        public Fragment getItem(int position) {
            // Chooses the page type by comparing the title at that position with the string
            // resources, so any title other than the first three yields a downloads page. Each
            // call makes a new fragment and replaces the stored entry for that index.
            if (getPageTitle(position).equals(PlaylistsFragment.this.getString(R.string.myplaylist_title_all))) {
                AllPlaylistsFragment allPlaylistsFragment = new AllPlaylistsFragment();
                this.pageFragments.put(position, allPlaylistsFragment);
                return allPlaylistsFragment;
            } else if (getPageTitle(position).equals(PlaylistsFragment.this.getString(R.string.myplaylist_title_byme))) {
                MyPlaylistsFragment myPlaylistsFragment = new MyPlaylistsFragment();
                // Only the by-me page is told its media type before use.
                myPlaylistsFragment.setMediaType(MediaType.PLAYLIST, null);
                this.pageFragments.put(position, myPlaylistsFragment);
                return myPlaylistsFragment;
            } else if (getPageTitle(position).equals(PlaylistsFragment.this.getString(R.string.myplaylist_title_favorite))) {
                FavoritePlaylistsFragment favoritePlaylistsFragment = new FavoritePlaylistsFragment();
                this.pageFragments.put(position, favoritePlaylistsFragment);
                return favoritePlaylistsFragment;
            } else {
                DownloadedPlaylistsFragment downloadedPlaylistsFragment = new DownloadedPlaylistsFragment();
                this.pageFragments.put(position, downloadedPlaylistsFragment);
                return downloadedPlaylistsFragment;
            }
        }

        @Override
        public int getCount() {
            return this.pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.pageTitles[position];
        }
    }

    /**
     * Points the activity's main toolbar back button at the activity's own back handling; onResume
     * calls this again each time the fragment returns.
     */
    public void bindBackNavigation() {
        ((MainActivity) getActivity()).mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    PlaylistsFragment.this.getActivity().onBackPressed();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Resets the activity title and action bar and hides the home chrome. It then rebinds the
     * navigation of both the main toolbar and this fragment's toolbar.
     */
    public void refreshHeader(boolean visible, boolean force) {
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.main_actionbar_settings_menu_item_my_playlists), "");
        AppUtils2.refreshActionBar((MainActivity) getActivity());
        hideHomeChrome();
        bindBackNavigation();
        setupToolbar();
    }

    /**
     * Casts the activity to HomeActivity; if it is another kind, the ClassCastException is caught
     * and only printed.
     */
    public void hideHomeChrome() {
        try {
            ((HomeActivity) getActivity()).updateHomeChrome(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before any view exists, so it only adjusts the activity's action bar, search and drawer
     * and fetches dataManager; all these calls assume the host is a MainActivity.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getMainActivity().resetActionBar();
        getMainActivity().hideSearch();
        getMainActivity().setDrawerEnabled(false);
        this.dataManager = DataManager.getInstance(getActivity().getApplicationContext());
        getMainActivity().setActionBarTitle(getString(R.string.main_actionbar_settings_menu_item_my_playlists), "");
        AppUtils2.refreshActionBar(getMainActivity());
        getMainActivity().invalidateToolbar();
        hideHomeChrome();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        UserPreferences.getInstance(getMainActivity());
        // rootView must be inflated before setupPager and setupToolbar look up their views in it.
        this.rootView = layoutInflater.inflate(R.layout.activity_playlists_new, viewGroup, false);
        this.cacheHelper = CacheHelper.getInstance(getActivity());
        // The receivers are registered on the activity here and unregistered in onDestroyView,
        // so a view made again from the back stack registers them again.
        if (this.cacheStateReceiver == null) {
            this.cacheStateReceiver = new CacheStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.user_playlist_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.playlist_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.track_cached");
            getActivity().registerReceiver(this.cacheStateReceiver, intentFilter);
        }
        registerPlaylistReceiver();
        setupPager();
        setupToolbar();
        return this.rootView;
    }

    /**
     * Drops the remaining references; the static cachedResponse is left in place for later
     * instances.
     */
    public void onDestroy() {
        try {
            this.rootView = null;
            this.viewPager = null;
            this.pagerAdapter = null;
            this.indicatorBinder = null;
            this.indicatorBinder = null;
            this.magicIndicator = null;
            this.dataManager = null;
            this.cacheHelper = null;
            this.cacheStateReceiver = null;
            this.currentSource = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Undoes what onCreateView set up. It removes the tracking tag, unregisters both receivers and
     * releases the cache helper, and it nulls the fields so the next onCreateView starts afresh.
     */
    public void onDestroyView() {
        stopTracking();
        super.onDestroyView();
        if (this.cacheStateReceiver != null) {
            getActivity().unregisterReceiver(this.cacheStateReceiver);
        }
        unregisterPlaylistReceiver();
        this.cacheStateReceiver = null;
        // onCreateView takes a new CacheHelper each time, so it is released here once per view.
        this.cacheHelper.release();
        this.cacheHelper = null;
        this.dataManager = null;
        this.indicatorBinder = null;
        this.viewPager = null;
    }

    /**
     * Nothing is done on failure, so cachedResponse keeps any earlier result and the pages are not
     * notified.
     */
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
    }

    public void onResume() {
        super.onResume();
        bindBackNavigation();
    }

    /**
     * Each start opens an analytics session and logs this screen; onStop closes the session.
     */
    public void onStart() {
        super.onStart();
        AnalyticsTracker.startSession(getActivity(), this);
        AnalyticsTracker.resetScreen();
        AnalyticsTracker.logScreen("My Playlists");
    }

    /**
     * Start-of-request callback from ResponseListener; nothing is shown while the listing loads.
     */
    public void onStart(int operationId) {
    }

    public void onStop() {
        super.onStop();
        AnalyticsTracker.endSession(getActivity());
    }

    @Override
    public void onSuccess(int operationId, Map<String, Object> map) {
        // Result of the playlist listing request started in setupPager()
        if (operationId == 200457) {
            try {
                // The response is stored even when the adapter is gone, so later instances read it
                // through the static getters. Each page that exists is then told to update from
                // it, and missing pages are skipped.
                cachedResponse = (HomeListingResponse) map.get("response");
                if (this.pagerAdapter != null) {
                    Fragment fragmentAt = this.pagerAdapter.getFragmentAt(PAGE_ALL);
                    if (fragmentAt != null) {
                        ((AllPlaylistsFragment) fragmentAt).refreshAdapterState();
                    }
                    Fragment fragmentAt2 = this.pagerAdapter.getFragmentAt(PAGE_BY_ME);
                    if (fragmentAt2 != null) {
                        ((MyPlaylistsFragment) fragmentAt2).onHomeListingLoaded();
                    }
                    Fragment fragmentAt3 = this.pagerAdapter.getFragmentAt(PAGE_FAVORITES);
                    if (fragmentAt3 != null) {
                        ((FavoritePlaylistsFragment) fragmentAt3).updateAdapterState();
                    }
                    Fragment fragmentAt4 = this.pagerAdapter.getFragmentAt(PAGE_DOWNLOADS);
                    if (fragmentAt4 != null) {
                        ((DownloadedPlaylistsFragment) fragmentAt4).refreshAdapterData();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Returns true when the press was handled here. An expanded player bar takes priority: it may
     * consume the press, and otherwise it collapses. A missing or locked player bar returns false
     * so the caller handles the press. Otherwise the fragment back stack is popped or, when it is
     * empty, this fragment is removed directly. Any exception is logged and also returns false.
     */
    @Override
    public boolean handleBackPressed() {
        boolean z = true;
        try {
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isExpanded()) {
                if (!((MainActivity) getActivity()).playerBar.consumeBackPress()) {
                    ((MainActivity) getActivity()).playerBar.collapse();
                }
            } else if (((MainActivity) getActivity()).playerBar == null || ((MainActivity) getActivity()).playerBar.isLocked()) {
                z = false;
            } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
            return z;
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Each refresh hook detaches the current adapter and rebuilds the pager through setupPager,
     * which also makes a new listing request; the three hooks do the same work.
     */
    @Override
    protected void onRefreshFirstLoad() {
        super.onRefreshFirstLoad();
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        setupPager();
    }

    @Override
    protected void onRefreshSecondLoad() {
        super.onRefreshSecondLoad();
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        setupPager();
    }

    @Override
    protected void onRefreshThirdLoad() {
        super.onRefreshThirdLoad();
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        setupPager();
    }
}
