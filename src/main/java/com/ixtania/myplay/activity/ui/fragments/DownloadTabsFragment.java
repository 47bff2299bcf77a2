/*
 * Hosts a six-page ViewPager of download tabs, with a page indicator, a toolbar and a dismissible
 * help message. onCreate loads the user preferences, onCreateView inflates the layout and calls
 * setupViews, and setupViews builds the pager, binds the indicator and pads the pager; a tab
 * requested in the arguments is selected shortly afterwards. The pager adapter caches each page
 * fragment in a SparseArray keyed by position, and the page-change listener, the menu handler and
 * the refresh methods read that cache to reach the current tab or every tab. Each selected tab
 * registers a message key with SourceManager, which the next key replaces and which is removed
 * when the view is destroyed. Back presses are debounced by a flag that a delayed task clears.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.PageIndicator.MagicIndicator;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.PagerIndicatorBinder;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.SourceManager;

import java.lang.ref.WeakReference;

public class DownloadTabsFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager viewPager;

    private MagicIndicator magicIndicator;
    private PagerIndicatorBinder tabIndicatorHelper;
    View rootView;
    private DownloadsPagerAdapter pagerAdapter;

    /**
     * Starts at position 0, the Songs tab, and is passed to setupPager; on each page selection it
     * is replaced by the selected fragment's content type, which getItem set to that fragment's
     * position.
     */
    private int selectedTab = 0; // Default Songs

    private UserPreferences userSettings;

    private DataManager appDataManager;
    public Toolbar toolbar;
    View downloadSwipeView;

    /**
     * Key currently registered with SourceManager; a null or empty value means nothing is
     * registered.
     */
    private String pendingMessage = null;

    private class DownloadsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * The order of these titles fixes each tab's position: 0 songs, 1 playlists, 2 albums, 3
         * videos, 4 podcast episodes, 5 podcast albums. selectTabFromArguments and onPageSelected
         * hard-code these indices, so reordering the array means updating both.
         */
        private final String[] tabTitles =
                new String[]{getString(R.string.favorite_title_songs),
                        getString(R.string.favorite_title_playlists)
                        , getString(R.string.favorite_title_albums)
                        , getString(R.string.favorite_title_videos),
                        getString(R.string.favorite_title_podcast_epiosde)
                        , getString(R.string.favorite_title_podcast_album)};


        public DownloadsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps each fragment instantiated for the pager, keyed by pager position. Entries are only
         * added, never removed, and a recreated page overwrites its slot.
         */
        SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

        /**
         * FragmentPagerAdapter only calls getItem when the FragmentManager holds no fragment for
         * this page, so recording the result here also caches fragments that were restored after
         * recreation.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragmentsByPosition.put(position, (Fragment) item);
            return item;
        }

        /**
         * Returns null for a position that has not been instantiated yet; every caller tests the
         * result with instanceof, which is false for null.
         */
        private Fragment getFragment(int position) {
            return fragmentsByPosition.get(position, null);
        }

        /**
         * The fragment class is chosen by matching the position's title against string resources,
         * so the class follows the tabTitles order. For example, position 3 has the videos title
         * and gets a DownloadMusicFragment with content type 3. A title that matches nothing gets
         * a DefaultTabFragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (getPageTitle(position).equals(getString(R.string.favorite_title_songs))) {
                SongsTabFragment songsTabFragment = new SongsTabFragment();
                songsTabFragment.setContentType(position);
                fragmentsByPosition.put(position, songsTabFragment);
                return songsTabFragment;
            } else if (getPageTitle(position).equals(getString(R.string.favorite_title_podcast_epiosde))) {
                PodcastEpisodeTabFragment podcastEpisodeTabFragment = new PodcastEpisodeTabFragment();
                podcastEpisodeTabFragment.setContentType(position);
                fragmentsByPosition.put(position, podcastEpisodeTabFragment);
                return podcastEpisodeTabFragment;
            } else if (getPageTitle(position).equals(getString(R.string.favorite_title_podcast_album))) {
                PodcastAlbumTabFragment podcastAlbumTabFragment = new PodcastAlbumTabFragment();
                podcastAlbumTabFragment.setContentType(position);
                fragmentsByPosition.put(position, podcastAlbumTabFragment);
                return podcastAlbumTabFragment;
            } else if (getPageTitle(position).equals(getString(R.string.favorite_title_videos))) {
                DownloadMusicFragment downloadMusicFragment = new DownloadMusicFragment();
                downloadMusicFragment.setContentType(position);
                fragmentsByPosition.put(position, downloadMusicFragment);
                return downloadMusicFragment;
            } else if (getPageTitle(position).equals(getString(R.string.downloads_tab_tile_on_device))) {
                DownloadsOnDeviceFragment downloadsOnDeviceFragment = new DownloadsOnDeviceFragment();
                downloadsOnDeviceFragment.setTabType(position);
                fragmentsByPosition.put(position, downloadsOnDeviceFragment);
                return downloadsOnDeviceFragment;
            } else if (getPageTitle(position).equals(getString(R.string.favorite_title_playlists))) {
                PlaylistTabFragment playlistTabFragment = new PlaylistTabFragment();
                playlistTabFragment.setContentType(position);
                fragmentsByPosition.put(position, playlistTabFragment);
                return playlistTabFragment;
            } else if (getPageTitle(position).equals(getString(R.string.favorite_title_albums))) {
                AlbumTabFragment albumTabFragment = new AlbumTabFragment();
                albumTabFragment.setContentType(position);
                fragmentsByPosition.put(position, albumTabFragment);
                return albumTabFragment;
            } else {
                DefaultTabFragment defaultTabFragment = new DefaultTabFragment();
                defaultTabFragment.setContentType(position);
                fragmentsByPosition.put(position, defaultTabFragment);
                return defaultTabFragment;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Needs userSettings, which onCreate sets, so it must run after onCreate.
     */
    private void setupViews(View rootView) {

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        downloadSwipeView = rootView.findViewById(R.id.llMainDownloadSwipeView);

        if (userSettings.isOfflineTabVisible()) {
            rootView.findViewById(R.id.offline_tab_message).setVisibility(View.GONE);


            // The close button's listener is registered only when the offline tab preference is
            // on; onClick handles the tap.
            View btnClose = rootView.findViewById(R.id.btn_help_close);
            btnClose.setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.offline_tab_message).setVisibility(View.GONE);
        }

        // A failure while building the pager is printed and does not stop the indicator setup
        // below.
        try {
            setupPager(selectedTab);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        tabIndicatorHelper = new PagerIndicatorBinder(getActivity());
        // Binds the indicator to a pager that already has its adapter from setupPager.
        tabIndicatorHelper.bind(viewPager, magicIndicator);

        // The 500 ms delay lets layout measure the message view before its height is read;
        // getHeight returns 0 before the first layout pass.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userSettings.isOfflineTabVisible()) {
                    viewPager.setPadding(viewPager.getPaddingLeft(), rootView.findViewById(R.id.offline_tab_message).getHeight(), viewPager.getPaddingRight(), viewPager.getPaddingBottom());

                } else {
                    viewPager.setPadding(viewPager.getPaddingLeft(), 0, viewPager.getPaddingRight(), viewPager.getPaddingBottom());

                }
            }
        }, 500);

    }

    /**
     * Only unregisters the key. pendingMessage keeps its value until showMessage overwrites it.
     */
    private void clearMessage() {
        if (!TextUtils.isEmpty(pendingMessage)) {
            SourceManager.removeSourcesFrom(pendingMessage);
        }
    }

    /**
     * Resets the translation of every cached BaseDownloadFragment. Does nothing when the adapter
     * is null or nothing is cached yet.
     */
    private void refreshTabs() {
        if (pagerAdapter != null && pagerAdapter.fragmentsByPosition != null && pagerAdapter.fragmentsByPosition.size() > 0) {
            SparseArray<Fragment> fragments = pagerAdapter.fragmentsByPosition;

            for (int i = 0; i < fragments.size(); i++) {
                // valueAt(i) reads by index, so every cached fragment is visited whatever its key.
                Fragment fragment = fragments.valueAt(i);
                if (fragment instanceof BaseDownloadFragment) {
                    ((BaseDownloadFragment) fragment).resetTranslation();
                }
            }
        }
    }

    /**
     * The previous key is unregistered before the new one is stored, so at most one key from this
     * fragment stays registered. A null or empty message only clears.
     */
    private void showMessage(String message) {
        clearMessage();
        pendingMessage = message;
        if (!TextUtils.isEmpty(pendingMessage)) {
            SourceManager.addSource(pendingMessage);
        }
    }

    /**
     * The first flag found true wins, in the order checked here. The indices follow tabTitles.
     * With no arguments, or with no flag set, the current page is left as it is.
     */
    private void selectTabFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean("download_songs", false)) {
            viewPager.setCurrentItem(0);
        } else if (arguments != null && arguments.getBoolean("download_videos", false)) {
            viewPager.setCurrentItem(3);
        } else if (arguments != null && arguments.getBoolean("download_playlist", false)) {
            viewPager.setCurrentItem(1);
        } else if (arguments != null && arguments.getBoolean("download_album", false)) {
            viewPager.setCurrentItem(2);
        } else if (arguments != null && arguments.getBoolean("download_podcast_epiosdes", false)) {
            viewPager.setCurrentItem(4);
        } else if (arguments != null && arguments.getBoolean("download_podcast_album", false)) {
            viewPager.setCurrentItem(5);
        }
    }

    /**
     * The adapter uses the child fragment manager, so the page fragments belong to this fragment.
     * The Songs analytics event and the "download_songs" key are sent during setup.
     */
    private void setupPager(int currentItem) {
        try {
            pagerAdapter = new DownloadsPagerAdapter(
                    getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Track 'Songs Tab' in offline tab on first display.
            AnalyticsTracker.trackEvent(AnalyticsCategory.Offline.toString(),
                    AnalyticsAction.TabTapped.toString(),
                    LabelType.SongsTab.toString(), 0);
            showMessage("download_songs");

            // ViewPager keeps up to three pages on each side of the current one alive, so up to
            // seven of the six tabs stay instantiated and cached.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(currentItem);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    // May be null if the page has not been instantiated. In that case the
                    // analytics, message and selectedTab steps are skipped, but the reset steps
                    // below still run.
                    Fragment currentFragment = pagerAdapter.getFragment(position);
                    if (currentFragment instanceof BaseDownloadFragment) {
                        String tabName = "";
                        // Each position gets its analytics label and message key, and these must
                        // match tabTitles. Any other position leaves tabName as "" and registers
                        // no new key.
                        if (position == 0) {
                            tabName = LabelType.SongsTab.toString();
                            showMessage("download_songs");
                        } else if (position == 3) {
                            tabName = LabelType.VideoTab.toString();
                            showMessage("download_video");
                        } else if (position == 1) {
                            tabName = LabelType.PlaylistTab.toString();
                            showMessage("download_playlists");
                        } else if (position == 4) {
                            tabName = LabelType.PodcastEpisodeTab.toString();
                            showMessage("download_episodes");
                        } else if (position == 5) {
                            tabName = LabelType.PodcastAlbumATab.toString();
                            showMessage("download_podcasts");
                        } else if (position == 2) {
                            tabName = LabelType.AlbumTab.toString();
                            showMessage("download_albums");
                        }
                        // Track Tab changes while in Offline
                        AnalyticsTracker.trackEvent(
                                AnalyticsCategory.Offline.toString(),
                                AnalyticsAction.TabTapped.toString(), tabName, 0);

                        selectedTab = ((BaseDownloadFragment) currentFragment).getContentType();
                        ((BaseDownloadFragment) currentFragment).onDataLoaded();
                    }

                    // Resets the player layout and the swipe view offset, then every cached tab's
                    // translation, and finally scrolls only the newly selected tab to the top.
                    HomeActivity.resetPlayerLayout(getActivity());
                    View view = getDownloadSwipeView();
                    if (view != null) {
                        view.setTranslationY(0);
                    }
                    if (pagerAdapter != null && pagerAdapter.fragmentsByPosition != null && pagerAdapter.fragmentsByPosition.size() > 0) {
                        SparseArray<Fragment> fragments = pagerAdapter.fragmentsByPosition;

                        for (int i = 0; i < fragments.size(); i++) {
                            Fragment fragment = fragments.valueAt(i);
                            if (fragment instanceof BaseDownloadFragment) {
                                ((BaseDownloadFragment) fragment).resetTranslation();
                            }
                        }
                    }

                    if (currentFragment instanceof BaseDownloadFragment) {
                        ((BaseDownloadFragment) currentFragment).scrollToTop();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception exception) {
            AppLogger.reportException(exception);
        }
    }

    /**
     * PlaylistTabFragment and DownloadMusicFragment are tested before the general
     * BaseDownloadFragment case. Each refresh has its own try, so one failing tab does not stop
     * the rest.
     */
    private void refreshAdapters() {
        if (pagerAdapter != null && pagerAdapter.fragmentsByPosition != null) {
            for (int i = 0; i < pagerAdapter.fragmentsByPosition.size(); i++) {
                Fragment fragment = pagerAdapter.fragmentsByPosition.valueAt(i);
                if (fragment instanceof PlaylistTabFragment) {
                    try {
                        ((PlaylistTabFragment) fragment).refreshAdapter();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                } else if (fragment instanceof DownloadMusicFragment) {
                    try {
                        ((DownloadMusicFragment) fragment).refreshAdapter();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                } else {
                    if (fragment instanceof BaseDownloadFragment) {
                        try {
                            ((BaseDownloadFragment) fragment).refreshAdapter();
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Casts the activity to MainActivity and needs rootView to be inflated. The menu is cleared
     * before it is inflated, so repeated calls (from onCreateView and from setupHeader) do not
     * duplicate items.
     */
    private void setupToolbar() {
        ((MainActivity) getActivity()).resetToolbarState();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");
        LanguageTextView headerTextView = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView sub_header = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        headerTextView.setText(getString(R.string.main_actionbar_settings_menu_item_my_collections));
        sub_header.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);


        toolbar.setNavigationIcon(R.drawable.back_material_btn);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Menu menu = toolbar.getMenu();
        if (menu != null) {
            menu.clear();
        }
        toolbar.inflateMenu(R.menu.menu_main_actionbar);
        Menu actionBarMenu = toolbar.getMenu();
        if (actionBarMenu != null) {
            try {
                MenuItem notificationMenu = actionBarMenu.findItem(R.id.menu_item_news_feed);

                notificationMenu.setVisible(false);
                final MenuItem filterItem = actionBarMenu.findItem(R.id.menu_item_main_actionbar_filter);
                if (filterItem != null) {
                    filterItem.setVisible(true);

                    Drawable filterDrawable = getResources().getDrawable(R.drawable.ic_offline_filter);
                    // mutate() gives this drawable its own state, so the theme tint does not
                    // spread to other users of the same resource.
                    filterDrawable.mutate().setColorFilter(AppUtils2.resolveThemeColor(getActivity(), R.attr.toolbar_title_color, R.color.black), PorterDuff.Mode.SRC_ATOP);

                    filterItem.setIcon(filterDrawable);
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        // Passes the view in rootView whose id equals the item's id; handleMenuClick forwards it
        // to the current tab's sort handler. Returning false leaves the event unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleMenuClick(rootView.findViewById(item.getItemId()));

                return false;
            }
        });

        if (!TextUtils.isEmpty(UserPreferences.getInstance(getActivity()).getLoginSessionId())) {
            AppUtils2.styleToolbar(getActivity(), toolbar);
        } else {
            AppUtils2.styleToolbar(getActivity(), toolbar);
        }
        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public View getDownloadSwipeView() {
        return downloadSwipeView;
    }

    /**
     * Sends the sort action to the fragment cached for the current page. Nothing happens when that
     * page is not cached or matches none of these classes. DownloadsOnDeviceFragment uses
     * showSortOptions instead of onSortOptionClick.
     */
    public void handleMenuClick(View parent) {
        int currentItem = viewPager.getCurrentItem();
        Fragment currentFragment = pagerAdapter.getFragment(currentItem);

        if (currentFragment instanceof SongsTabFragment) {
            SongsTabFragment songsTabListFragment = (SongsTabFragment) currentFragment;
            songsTabListFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof DownloadMusicFragment) {
            DownloadMusicFragment downloadMusicFragment = (DownloadMusicFragment) currentFragment;
            downloadMusicFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof PlaylistTabFragment) {
            PlaylistTabFragment playlistTabFragment = (PlaylistTabFragment) currentFragment;
            playlistTabFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof AlbumTabFragment) {
            AlbumTabFragment albumTabFragment = (AlbumTabFragment) currentFragment;
            albumTabFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof PodcastAlbumTabFragment) {
            PodcastAlbumTabFragment podcastAlbumTabFragment = (PodcastAlbumTabFragment) currentFragment;
            podcastAlbumTabFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof PodcastEpisodeTabFragment) {
            PodcastEpisodeTabFragment podcastEpisodeTabFragment = (PodcastEpisodeTabFragment) currentFragment;
            podcastEpisodeTabFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof DefaultTabFragment) {
            DefaultTabFragment defaultTabFragment = (DefaultTabFragment) currentFragment;
            defaultTabFragment.onSortOptionClick(parent);
        } else if (currentFragment instanceof DownloadsOnDeviceFragment) {
            DownloadsOnDeviceFragment downloadsOnDeviceFragment = (DownloadsOnDeviceFragment) currentFragment;
            downloadsOnDeviceFragment.showSortOptions(parent);
        }
    }

    /**
     * Tab translations are reset only when the swipe view exists.
     */
    public void resetView() {
        HomeActivity.resetPlayerLayout(getActivity());
        View view = getDownloadSwipeView();
        if (view != null) {
            view.setTranslationY(0);
            refreshTabs();
        }
    }

    /**
     * The listener holds the activity weakly and skips the back handling once the activity is
     * gone.
     */
    public void restoreNavigation() {
        final WeakReference<FragmentActivity> activityRef = new WeakReference<>(getActivity());
        ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (activityRef.get() != null)
                    onBackPressed();
            }
        });
    }

    /**
     * Order: hide the player bar, set the activity toolbar title, reset its menu, rebind
     * navigation, then configure the fragment's own toolbar.
     */
    public void setupHeader(boolean showBack, boolean showMenu) {
        hideBottomBar();
        ((MainActivity) getActivity()).setToolbarTitle(getString(
                R.string.main_actionbar_settings_menu_item_my_collections), "");
        ((MainActivity) getActivity()).resetToolbarMenu();
        restoreNavigation();
        setupToolbar();
    }

    /**
     * The failure raised when the activity is not a HomeActivity is caught and printed.
     */
    public void hideBottomBar() {
        try {
            ((HomeActivity) getActivity()).setPlayerVisible(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLayoutChanged(int width, int height) {
    }

    /**
     * Runs after onCreateView, so setupToolbar runs a second time here on the already inflated
     * view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupHeader(false, false);
    }

    /**
     * Closing the help message saves the preference as off, hides the message and removes the top
     * padding that setupViews added.
     */
    @Override
    public void onClick(View v) {

        //handle view clicks
        switch (v.getId()) {
            case R.id.btn_help_close:
                userSettings.setOfflineTabMessageVisible(false);
                rootView.findViewById(R.id.offline_tab_message).setVisibility(View.GONE);
                viewPager.setPadding(viewPager.getPaddingLeft(), 0, viewPager.getPaddingRight(), viewPager.getPaddingBottom());
                break;
            default:
                break;

        }

    }


    /**
     * userSettings must be set here because setupViews, called from onCreateView, reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).setupNavigation();
        appDataManager = DataManager.getInstance(getActivity());

        userSettings = appDataManager.getPreferences();
        AudioCacheManager.initialize(getContext());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_swipefragment, container, false);
        setupViews(rootView);
        // Runs 100 ms later, after setupPager has already applied selectedTab, so a tab requested
        // in the arguments overrides the default.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTabFromArguments();
            }
        }, 100);
        setupToolbar();
        return rootView;
    }

    @Override
    public void onDestroy() {
        try {
            rootView = null;
            tabIndicatorHelper = null;
            magicIndicator = null;
            viewPager = null;
            pagerAdapter = null;
            userSettings = null;
            appDataManager = null;
            pendingMessage = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Unregisters the current message key so it does not stay registered after the view is gone.
     */
    @Override
    public void onDestroyView() {
        clearMessage();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreNavigation();
    }


    @Override
    protected void onLoginReceived() {
        super.onLoginReceived();
    }

    @Override
    protected void onLogoutReceived() {
        super.onLogoutReceived();
    }

    /**
     * Cached tab adapters are refreshed before the base class registers the receiver.
     */
    @Override
    protected void registerSessionReceiver() {

        refreshAdapters();
        super.registerSessionReceiver();
    }

    Handler handler = new Handler();
    /**
     * Set while a back press is being handled; resetNavigatingTask clears it.
     */
    boolean isNavigating = false;
    Runnable resetNavigatingTask=new Runnable() {
        @Override
        public void run() {
            isNavigating=false;
        }
    };

    /**
     * Returns true when the press is used: during the lock window, when the sliding panel is
     * expanded (it collapses unless it is being dragged), or when the panel is visible but not
     * expanded (the back stack is popped). Otherwise, or on an exception, returns false. For
     * example, a second press 300 ms after the first returns true and does nothing.
     */
    @Override
    public boolean onBackPressed() {
        try {
            // Ignore repeated back presses until the reset task runs.
            if (isNavigating) {
                return true;
            } else {
                isNavigating = true;
            }

            try {
                ((MainActivity) getActivity()).hideMiniPlayer();

            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            // Posted before the panel checks, so the lock is cleared after 700 ms even when the
            // method returns false.
            handler.postDelayed(resetNavigatingTask,700);

            if(((MainActivity) getActivity()).slidingPanel!=null && ((MainActivity) getActivity()).slidingPanel.isPanelExpanded()) {
                if (!((MainActivity) getActivity()).slidingPanel.isPanelDragging()) {
                    ((MainActivity) getActivity()).slidingPanel.collapsePanel();
                }
                return true;
            }else if(((MainActivity) getActivity()).slidingPanel!=null && !((MainActivity) getActivity()).slidingPanel.isPanelHidden()) {
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
        return false;
    }
}
