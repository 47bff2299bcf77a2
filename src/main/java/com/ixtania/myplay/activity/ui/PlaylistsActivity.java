/*
 * Hosts a four-tab playlist screen (all, by me, favorites, downloads) as a fragment inside
 * MainActivity. Its ViewPager adapter builds one list fragment per tab and remembers each instance
 * so the host can reach it later. Selecting a tab, or receiving a cache broadcast, goes through
 * refreshList, which reloads the selected tab's fragment and swaps the SourceManager source string
 * for that tab. A playlist-edit broadcast pushes a new name into the cached all, by-me and
 * download fragments. Receivers are registered in onCreateView and unregistered in onDestroyView,
 * and login, logout and subscription changes rebuild the pager through initview.
 */
package com.ixtania.myplay.activity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.PageIndicator.MagicIndicator;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.CacheHelper;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.ui.fragments.BackHandledFragment;
import com.ixtania.myplay.activity.ui.fragments.MyPlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.AllPlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.DownloadedPlaylistsFragment;
import com.ixtania.myplay.activity.ui.fragments.FavoritePlaylistsFragment;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.Stack;

public class PlaylistsActivity extends BackHandledFragment {

    /**
     * Argument key read in initview; its int value is the tab index to open, e.g. 2 opens the
     * favorites tab.
     */
    public static String PARAM_REDIRECT_TO = "redirect_to";
    /**
     * The page number of the All Playlists tab (first tab).
     */
    public static int ALL = 0;
    /**
     * The page number of the By me Playlists tab.
     */
    public static int BYME = 1;
    /**
     * The page number of the Favorite Playlists tab.
     */
    public static int FAVORITE = 2;
    /**
     * The page number of the Downloads Playlists tab.
     */
    public static int DOWNLOAD = 3;
    private Stack<String> stack_text = new Stack<>();
    private MagicIndicator magicIndicator;
    private ViewPager pager;
    private PagerIndicatorBinder mPageSlidingTab;
    private DataManager mDataManager;
    /**
     * Obtained in onCreate, then released and nulled in onDestroyView.
     */
    private CacheHelper mPlaylistDataManger;
    /**
     * Index of the selected tab, updated by onPageSelected and read by refreshList to choose which
     * fragment to reload.
     */
    private int mCurrentPageSelect = 0;
    private CacheStateReceiver cacheStateReceiver;
    private PlaylistPagerAdapter adapter;
    private View rootView;
    private PlaylistEditReceiver playlistEditReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Source string currently added to SourceManager, kept so setFirebaseSorce and
     * resetFirebaseSource can remove it before another one is added.
     */
    private String lastFirebaseSource = null;

    /**
     * Returns the host activity cast to MainActivity, so a host of any other type throws
     * ClassCastException; within this class it hides the Context method of the same name.
     */
    private MainActivity getApplicationContext() {
        return ((MainActivity) getActivity());
    }

    /**
     * Handles the "action_playlist_edited" broadcast by renaming the edited playlist in whichever
     * tab fragments the adapter has already created.
     */
    private class PlaylistEditReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_playlist_edited")) {
                // A missing id extra yields 0, which the check below treats as no playlist, so
                // nothing is updated.
                long playlistId = intent.getLongExtra("extra_playlist_id", 0);
                String redirectedPlaylistName = intent.getStringExtra("extra_playlist_name");
                if (playlistId != 0 && !TextUtils.isEmpty(redirectedPlaylistName)) {
                    if (adapter != null) {
                        // Each tab is looked up separately and skipped when null, because the
                        // adapter only holds fragments it has built; the favorites tab is not
                        // updated here.
                        Fragment allFragment = adapter.getCachedFragment(ALL);
                        if (allFragment != null) {
                            ((AllPlaylistsFragment) allFragment).updateItemText(playlistId, redirectedPlaylistName);
                        }
                        Fragment bymeFragment = adapter.getCachedFragment(BYME);
                        if (bymeFragment != null) {
                            ((MyPlaylistsFragment) bymeFragment).onPlaylistEdited(playlistId, redirectedPlaylistName);
                        }
                        Fragment downloadFragment = adapter.getCachedFragment(DOWNLOAD);
                        if (downloadFragment != null) {
                            ((DownloadedPlaylistsFragment) downloadFragment).updateItemTitle(playlistId, redirectedPlaylistName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter and indicator binding each time it runs, so callers detach the old
     * adapter first; it then selects the start tab after a short delay.
     */
    private void initview() {
        // Get the ViewPager and set it's PagerAdapter so that it can display
        // items
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        adapter = new PlaylistPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Every page selection records the index and reloads that tab; exceptions from the reload
        // are logged so paging keeps working.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPageSelect = position;
                try {
                    refreshList(true);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }

            }
        });
        // With four tabs and a limit of 3, every tab is within the limit of whichever tab is
        // selected, so the ViewPager keeps all four fragments created and getCachedFragment can
        // find them.
        pager.setOffscreenPageLimit(3);
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(PlaylistsActivity.PARAM_REDIRECT_TO)) {
            final int tabToSelect = extras.getInt(PlaylistsActivity.PARAM_REDIRECT_TO, 0);
            // The tab switch is posted rather than run at once, so it happens after the pager is
            // set up; the runnable checks pager because onDestroyView nulls it if the view goes
            // away first.
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pager != null) {
                        pager.setCurrentItem(tabToSelect);
                    }
                }
            }, 500L);

        } else {
            // Without a redirect argument the All tab is selected after 200 ms.
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pager != null) {
                        pager.setCurrentItem(ALL);
                    }
                }
            }, 200L);
        }
        // The All tab's source is set immediately, before any page selection has been reported.
        setFirebaseSorce("my_playlist_all");
        // Ties the tab indicator to the pager so the indicator and the pages stay in step.
        mPageSlidingTab = new PagerIndicatorBinder(getActivity());
        mPageSlidingTab.bind(pager, magicIndicator);
    }

    /**
     * Reloads the selected tab's fragment and swaps the source string to that tab's. isShow is
     * true when called from a page change: the layout or ad cache is cleared first, and a missing
     * fragment or list adapter is skipped. False comes from a cache broadcast and reloads
     * directly.
     */
    private void refreshList(boolean isShow) {
        // The All tab reloads the same way whatever isShow is.
        if (mCurrentPageSelect == ALL) {
            setFirebaseSorce("my_playlist_all");
            ((AllPlaylistsFragment) adapter.getCachedFragment(mCurrentPageSelect)).refreshList();
        } else if (mCurrentPageSelect == BYME) {
            // Example: moving from tab 0 to tab 1 removes "my_playlist_all" from SourceManager and
            // adds "my_playlist_me".
            setFirebaseSorce("my_playlist_me");
            MyPlaylistsFragment itemableFragment = ((MyPlaylistsFragment) adapter.getCachedFragment(mCurrentPageSelect));
            if (isShow) {
                if (itemableFragment != null) {
                    // The cache is cleared and the reload run only when the list adapter exists.
                    if (itemableFragment.getListAdapter() != null) {
                        itemableFragment.getListAdapter().clearLayoutCache();
                        itemableFragment.loadPlaylists();
                    }
                }
            } else {
                itemableFragment.loadPlaylists();
            }

        } else if (mCurrentPageSelect == FAVORITE) {
            setFirebaseSorce("my_playlist_favorites");
            FavoritePlaylistsFragment playFavorite = ((FavoritePlaylistsFragment) adapter.getCachedFragment(mCurrentPageSelect));
            if (isShow) {
                if (playFavorite != null) {
                    if (playFavorite.getAdapter() != null) {
                        playFavorite.getAdapter().clearLayoutCache();
                        playFavorite.refreshList();
                    }
                }
            } else {
                playFavorite.refreshList();
            }
        } else {
            // Any index other than 0, 1 or 2 lands here, so index 3 reloads the downloads tab.
            setFirebaseSorce("my_playlist_downloads");
            DownloadedPlaylistsFragment download = ((DownloadedPlaylistsFragment) adapter.getCachedFragment(mCurrentPageSelect));
            if (isShow) {
                if (download != null) {
                    // The downloads tab clears an ad cache rather than a list layout cache, and
                    // needs no adapter check.
                    download.clearAdCache();
                    download.loadPlaylistDownloads();
                }
            } else {
                download.loadPlaylistDownloads();
            }
        }
    }

    /**
     * Reloads the selected tab when playlists are cached or the cache state changes.
     */
    class CacheStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.s("========================= cachestateupdatereceived ========" + intent.getAction());
            // Only these two actions trigger a reload; the third action in the filter reaches this
            // method and is logged but does nothing more.
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.user_playlist_cached")
                    || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.cache_state_updated")) {
                // Refresh the fragment of the active tab.
                try {
                    refreshList(false);
                } catch (Exception e) {
                    Logger.printStackTrace(e);

                }
            }
        }
    }

    /**
     * Creates one fragment per tab on demand and records each in fragments by position, so the
     * host can call methods on a tab without going through the FragmentManager.
     */
    private class PlaylistPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled only by getItem; positions whose fragment has not been created yet return null
         * from getCachedFragment.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();
        /**
         * Resolved when the adapter is built, which needs the fragment to be attached; the order
         * here sets the tab order matching ALL, BYME, FAVORITE and DOWNLOAD.
         */
        private final String[] titles = {getString(R.string.myplaylist_title_all), getString(R.string.myplaylist_title_byme), getString(R.string.myplaylist_title_favorite), getString(R.string.myplaylist_title_download)};

        public PlaylistPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        private Fragment getCachedFragment(int position) {
            return fragments.get(position, null);
        }

        @Override
        public Fragment getItem(int position) {
            // Chooses the fragment type by comparing the tab's title text, not the index; position
            // 1 matches the by-me title and gets a MyPlaylistsFragment set to MediaType.PLAYLIST.
            if (getPageTitle(position).equals(getString(R.string.myplaylist_title_all))) {
                AllPlaylistsFragment allFragment = new AllPlaylistsFragment();
                fragments.put(position, allFragment);
                return allFragment;
            } else if (getPageTitle(position).equals(getString(R.string.myplaylist_title_byme))) {
                MyPlaylistsFragment bymeFragment = new MyPlaylistsFragment();
                bymeFragment.setMediaType(MediaType.PLAYLIST, null);
                fragments.put(position, bymeFragment);
                return bymeFragment;
            } else if (getPageTitle(position).equals(getString(R.string.myplaylist_title_favorite))) {
                FavoritePlaylistsFragment favoriteFragment = new FavoritePlaylistsFragment();
                fragments.put(position, favoriteFragment);
                return favoriteFragment;
            } else {
                DownloadedPlaylistsFragment downloadFragment = new DownloadedPlaylistsFragment();
                fragments.put(position, downloadFragment);
                return downloadFragment;
            }
        }

        @Override
        public int getCount() {
            // Four titles give four tabs.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }

    /**
     * Returns null for a tab whose fragment has not been created, and throws NullPointerException
     * if called before initview has built the adapter.
     */
    public Fragment getFragment(int position) {
        return adapter.getCachedFragment(position);
    }

    /**
     * Returns true when the back press was consumed. An open player-bar content view is handled
     * first: removeAllFragments is tried, and closeContent runs only when it returns false.
     * Otherwise, if the panel is not collapsed, one back-stack entry is popped or, with an empty
     * back stack, this fragment is removed. Any exception is logged and the press is reported as
     * not consumed.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (((MainActivity) getActivity()).mPlayerBarFragment!= null && ((MainActivity) getActivity()).mPlayerBarFragment.isContentOpened()) {
                if(!((MainActivity) getActivity()).mPlayerBarFragment.removeAllFragments()) {
                    ((MainActivity) getActivity()).mPlayerBarFragment.closeContent();
                }
                return true;
            }
            if (((MainActivity) getActivity()).mPlayerBarFragment!= null && !((MainActivity) getActivity()).mPlayerBarFragment.collapsedPanel1()) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(PlaylistsActivity.this).commit();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);

        }
        return false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock the Drawer
        ((MainActivity) getActivity()).lockDrawer();
        ((MainActivity) getActivity()).removeDrawerIconAndPreference();
        ((MainActivity) getActivity()).setNeedToOpenSearchActivity(false);
        // Managers fetched here outlive view recreation; onDestroyView releases and nulls them.
        mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
        mPlaylistDataManger = CacheHelper.getInstance(getActivity());
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail("My Playlist", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init all the managers
        @SuppressWarnings("unused")
        UserPreferences applicationConfigurations = UserPreferences.getInstance(getApplicationContext());
        // rootView must be set before initview, which finds the pager and indicator inside it.
        rootView = inflater.inflate(R.layout.activity_playlists_new, container, false);

        initview();
        // The receivers are registered with each view and unregistered in onDestroyView, so a
        // recreated view registers them again.
        if (cacheStateReceiver == null) {
            cacheStateReceiver = new CacheStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.cache_state_updated");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.user_playlist_cached");
            intentFilter.addAction("com.ixtania.myplay.activity.intent.action.updated_cache");
            // Registered on the activity rather than through mLocalBroadcastManager, so it hears
            // these actions when they are sent with a plain sendBroadcast.
            getActivity().registerReceiver(cacheStateReceiver, intentFilter);
        }

        registerPlaylistEditReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Runs first so the current tab's source string is removed from SourceManager before the
        // view goes away.
        resetFirebaseSource();
        super.onDestroyView();
        if (cacheStateReceiver != null) {
            getActivity().unregisterReceiver(cacheStateReceiver);
        }
        unregisterPlaylistEditReceiver();
        // Nulled so the next onCreateView registers a new receiver instead of skipping
        // registration.
        cacheStateReceiver = null;
        if (mPlaylistDataManger != null) {
            mPlaylistDataManger.release();
        }
        mPlaylistDataManger = null;
        mDataManager = null;
        mPageSlidingTab = null;
        // Nulling pager makes the delayed tab-selection runnables from initview do nothing if they
        // fire after the view is destroyed.
        pager = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar, divider and navigation listener are reapplied on every resume, as they live
        // on the host activity's toolbar rather than in this fragment's view.
        AppUtils2.updateMainToolbar(PlaylistsActivity.this.getActivity());
        ((MainActivity) PlaylistsActivity.this.getActivity()).doBlackIcon();
        setdivider();
        setNavigationClick();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each onStart opens an Analytics session and logs the page view, and onStop ends it, so
        // the two must stay paired.
        Analytics.startSession(getActivity(), this);
        Analytics.onPageView();
        Analytics.logEvent("My Playlists");
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.onEndSession(getActivity());
    }

    private void registerPlaylistEditReceiver() {
        // The null check stops a second registration of the same receiver;
        // unregisterPlaylistEditReceiver resets it to null.
        if (playlistEditReceiver == null) {
            playlistEditReceiver = new PlaylistEditReceiver();
            IntentFilter intent = new IntentFilter("action_playlist_edited");
            getActivity().registerReceiver(playlistEditReceiver, intent);
        }
    }

    private void unregisterPlaylistEditReceiver() {
        if (playlistEditReceiver != null) {
            getActivity().unregisterReceiver(playlistEditReceiver);
            playlistEditReceiver = null;
        }
    }

    /**
     * Login, logout and subscription changes all detach the current adapter and rerun initview, so
     * every tab fragment is rebuilt from scratch.
     */
    @Override
    protected void onUserLogin() {
        super.onUserLogin();
        // The adapter is detached before initview attaches a new one.
        if (pager != null) {
            pager.setAdapter(null);
        }
        initview();
    }

    @Override
    protected void onUserLogout() {
        super.onUserLogout();
        if (pager != null) {
            pager.setAdapter(null);

        }
        initview();
    }

    @Override
    protected void onUserSubscriptionChange() {
        super.onUserSubscriptionChange();
        if (pager != null) {
            pager.setAdapter(null);
        }
        initview();
    }


    /**
     * Points the host toolbar's navigation icon at the activity's back handling; exceptions thrown
     * there are logged.
     */
    public void setNavigationClick() {
        ((MainActivity) PlaylistsActivity.this.getActivity()).mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PlaylistsActivity.this.getActivity().onBackPressed();
                } catch (Exception e) {

                    Logger.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Neither parameter is used; it resets the title to "My Playlist" and reapplies the toolbar
     * styling, the divider and the navigation click.
     */
    public void setTitle(boolean isLyricPlaying, boolean isIxtaniaMusicEnabled) {
        ((MainActivity) getActivity()).showBackButtonWithTitleMediaDetail("My Playlist", "");
        AppUtils2.updateMainToolbar(getActivity());

        setdivider();
        setNavigationClick();

    }

    /**
     * Casts the host to HomeActivity to turn off the toolbar divider and shadow; if that cast or
     * call throws, the trace is printed and nothing else happens.
     */
    public void setdivider() {
        try {
            ((HomeActivity) getActivity()).updateToolbarDeviderAndShadow(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the last added source; the field keeps its value, and setFirebaseSorce overwrites it
     * right after.
     */
    private void resetFirebaseSource() {
        if (!TextUtils.isEmpty(lastFirebaseSource)) {
            SourceManager.removeSourcesFrom(lastFirebaseSource);
        }
    }

    /**
     * Keeps at most one tab source in SourceManager at a time by removing the previous one before
     * adding the new one; an empty string is stored but not added.
     */
    private void setFirebaseSorce(String lastFirebaseSource) {
        resetFirebaseSource();
        this.lastFirebaseSource = lastFirebaseSource;
        if (!TextUtils.isEmpty(this.lastFirebaseSource)) {
            SourceManager.addSource(this.lastFirebaseSource);
        }
    }

}
