/*
 * Shows the user's favorites as seven swipeable tabs: artists, songs, albums, playlists, videos,
 * podcast episodes and podcast albums, each backed by a MediaListFragment. Long-press menu actions
 * from those lists are routed back here and turned into player-bar, caching, share or navigation
 * calls. Set-level actions go through DataManager and finish in onSuccess. Setup is staged with
 * delayed posts: content loads 350 ms after the view is first built, the tab type is applied at
 * 100 ms, the start page at 200 ms and any argument-requested tab at 500 ms, so currentFragment is
 * set before the first page change. The current analytics source section is kept in step with the
 * visible tab through SourceManager.
 */
package com.ixtania.myplay.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.PageIndicator.MagicIndicator;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.dialogs.ShareDialogFragment;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.BaseMediaListFragment;
import com.ixtania.myplay.activity.ui.fragments.MediaListFragment;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.fragments.VideoAlbumFragment;
import com.ixtania.myplay.activity.ui.homelisting.SearchResultsAdapter2;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SubSection;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for every tab list it creates in createTabFragment, and as the
 * ResponseListener for DataManager requests, so one onSuccess handles results for all tabs.
 */
public class FavoritesFragment extends BaseFragment
        implements ResponseListener, MediaItemListener, MediaListFragment.Callbacks {

    private Activity activity;
    private DataManager dataManager;
    private LocalBroadcastManager broadcastManager;

    private MagicIndicator magicIndicator;
    private PagerIndicatorBinder pagerIndicatorHelper;
    private ViewPager viewPager;
    private FavoritesPagerAdapter pagerAdapter;
    /**
     * Application context taken in onCreate; used for preferences and toasts that do not need the
     * activity.
     */
    private Context        context;
    public Toolbar
    toolbar;
    /**
     * Inflated once and reused on later onCreateView calls; cleared only in onDestroy, so it
     * outlives the fragment's view.
     */
    View rootView;
    public FavoritesFragment() {
    }


    /**
     * Found in findViews; onPageSelected resets its vertical translation to 0 when the tab
     * changes.
     */
    LinearLayout                    mainLayout;

    /**
     * Index of the last selected tab, 0 to 6; setupViewPager reopens this tab when loadContent
     * runs again on reload or refresh.
     */
    private int currentPosition = 0;
    /**
     * The tab list that is paused on the next page change; set by the 100 ms setup runnable and by
     * onPageSelected.
     */
    Fragment currentFragment;
    /**
     * Overwritten by each createTabFragment call and by the video branch of the details action, so
     * it holds whichever list was touched last.
     */
    MediaListFragment mediaFragment;
    private ViewGroup containerView;
    /**
     * Item passed to the remove action; read in the 200202 branch of onSuccess to broadcast the
     * change and pick the tab to update.
     */
    MediaItem selectedItem;

    /**
     * Section last passed to SourceManager.addSource; null when none is registered.
     */
    private String sourceSection = null;

    /**
     * Requires the host to be a MainActivity: every call here casts to it, and a different host
     * throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo("Favorite", "Favorite Root onCreate");
        ((MainActivity) getActivity()).resetActionBar();
        ((MainActivity) getActivity()).showBackButton();
        ((MainActivity) getActivity()).setDrawerIndicatorEnabled(false);
        // Application context outlives the activity, so toasts shown from later callbacks do not
        // hold the activity.
        context = getActivity().getApplicationContext();
        ((MainActivity)getActivity()).setActionBarTitle(getString(R.string.my_favorite),"");
    }

    public View getMainLayout() {
        return mainLayout;
    }

    /**
     * On the first call inflates the layout, wires managers and toolbar, and schedules loadContent
     * 350 ms later. On later calls the kept rootView is detached from its old parent before being
     * returned, since a view that already has a parent cannot be added to another container.
     * Content is therefore loaded once per fragment instance unless a reload or refresh asks
     * again.
     */
    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        // This will stop unnecessary reloading of view.
        if (rootView == null) {
            AppLogger.logInfo("Favorite", "Favorite Root onCreateView 0");
            rootView = inflater.inflate(R.layout.activity_favorites_new, container, false);
            activity = getActivity();
            AppLogger.logInfo("Favorite", "Favorite Root onCreateView1");
            dataManager = DataManager.getInstance(activity);
            getChildFragmentManager();
            broadcastManager = LocalBroadcastManager.getInstance(activity);
            // setupToolbar reads views from rootView, so it has to follow the inflate above.
            setupToolbar();
            // The 350 ms delay lets the view attach before the pager is built; any exception from
            // loadContent is reported instead of crashing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadContent();
                    }catch ( Exception e){
                        AppLogger.reportException(e);
                    }
                }
            },350);
            AppLogger.logInfo("Favorite", "Favorite Root onCreateView ");
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
    /**
     * Main-thread handler created with the fragment; used only for the delayed first load.
     */
    Handler handler = new Handler();
    /**
     * Builds the tab pager on the shown view: applies the language, binds views, creates the
     * adapter at currentPosition and then honours argument flags. Runs first from onCreateView and
     * again on reload or refresh, each time replacing the adapter. Both Exception and Error are
     * caught and printed, so a failure leaves the screen without tabs rather than stopping the
     * app.
     */
    private void loadContent() {
        AppLogger.logInfo("Favorite", "Favorite Root 0");
        try {
            // Language index 0 skips the extra pass; any other value reapplies language styling to
            // the whole view tree.
            if (UserPreferences.getInstance(context).getLanguageIndex() != 0) {
                AppUtils2.applyLanguage(rootView, getActivity());
            }
            AppLogger.logInfo("Favorite", "Favorite Root 1");

            // findViews must run before setupViewPager, which dereferences viewPager and
            // magicIndicator.
            findViews(rootView);
            AppLogger.logInfo("Favorite", "Favorite Root 2");

            setupViewPager(currentPosition);
            AppLogger.logInfo("Favorite", "Favorite Root 3");

            // Scheduled 500 ms out, after the 200 ms default page change, so a tab named in the
            // arguments wins over currentPosition.
            selectTabFromArguments();
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
    }

    /**
     * Detaching the adapter before nulling the fields lets the pager release its child fragments;
     * a failure there is printed and cleanup continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            viewPager.setAdapter(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        currentFragment = null;
        mediaFragment = null;
        rootView = null;
        containerView = null;
        activity = null;
        dataManager = null;
        broadcastManager = null;
        magicIndicator = null;
        pagerIndicatorHelper = null;
        viewPager = null;
        pagerAdapter = null;
        context = null;
        sourceSection = null;
    }

    /**
     * The section is removed from SourceManager before the view goes, so a later screen does not
     * inherit this tab's section.
     */
    @Override
    public void onDestroyView() {
        clearSourceSection();
        super.onDestroyView();
    }

    /**
     * Binding UI elements
     *
     * @param rootView
     */
    private void
    findViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main_main);
    }

    /**
     * Sets up the tabs pager and selects the given tab.
     *
     * @param position the tab to select.
     */
    private void setupViewPager(final int position) {
        // Three steps run in a set order: the adapter is attached now, the starting tab's list is
        // typed and marked selected after 100 ms, and the pager moves to position after 200 ms.
        // Because currentFragment is set at 100 ms, the page-change listener can pause it when the
        // 200 ms move or a user swipe happens.
        try {
            pagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the tab count, seven, so every tab fragment is created and kept
            // alive; getCachedFragment relies on this to find any tab by index.
            viewPager.setOffscreenPageLimit(pagerAdapter.tabTitles.length);
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        viewPager.setCurrentItem(position);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }, 200);
            // The artists section is registered when the pager is built; onPageSelected replaces
            // it with the section of each tab that is selected.
            setSourceSection("my_favorites_artists");
            pagerIndicatorHelper = new PagerIndicatorBinder(getActivity());
            pagerIndicatorHelper.bind(viewPager, magicIndicator);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaType mediaType = MediaType.TRACK;
                        // Position 1 and any unmatched position keep TRACK. Mapping: 0 ARTIST_OLD,
                        // 1 TRACK, 2 ALBUM, 3 PLAYLIST, 4 VIDEO, 5 PODCAST, 6 PODCAST_ALBUM,
                        // matching the adapter's getItem.
                        if (position == 2) {
                            mediaType = MediaType.ALBUM;
                        } else if (position == 3) {
                            mediaType = MediaType.PLAYLIST;
                        } else if (position == 4) {
                            mediaType = MediaType.VIDEO;
                        } else if (position == 0) {
                            mediaType = MediaType.ARTIST_OLD;
                        } else if (position == 5) {
                            mediaType = MediaType.PODCAST;
                        } else if (position == 6) {
                            mediaType = MediaType.PODCAST_ALBUM;
                        }
                        // Returns null if the adapter has not created this tab yet; the resulting
                        // exception is caught and printed, and currentFragment keeps its old
                        // value.
                        BaseMediaListFragment fragment = (MediaListFragment) pagerAdapter.getCachedFragment(position);
                        fragment.setMediaType(mediaType);
                        fragment.setTabSelected(true);
                        currentFragment = fragment;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
            // Every page change pauses the previous list, records the new position and section,
            // then resumes and reloads the new list from scratch.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // currentFragment is null until the 100 ms setup runs; the exception from
                        // an earlier page change is reported and the switch continues.
                        currentFragment.onPause();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    // Position 1 keeps TRACK; every other branch sets both the type and its
                    // section, e.g. position 3 gives PLAYLIST and my_favorites_playlists.
                    MediaType mediaType = MediaType.TRACK;
                    if (position == 1) {
                        currentPosition = 1;
                        setSourceSection("my_favorites_songs");
                    } else if (position == 2) {
                        currentPosition = 2;
                        mediaType = MediaType.ALBUM;
                        setSourceSection("my_favorites_albums");
                    } else if (position == 3) {
                        currentPosition = 3;
                        mediaType = MediaType.PLAYLIST;
                        setSourceSection("my_favorites_playlists");
                    } else if (position == 4) {
                        currentPosition = 4;
                        mediaType = MediaType.VIDEO;
                        setSourceSection("my_favorites_videos");
                    } else if (position == 0) {
                        currentPosition = 0;
                        mediaType = MediaType.ARTIST_OLD;
                        setSourceSection("my_favorites_artists");
                    } else if (position == 5) {
                        currentPosition = 5;
                        mediaType = MediaType.PODCAST;
                        setSourceSection("my_favorites_episodes");
                    } else if (position == 6) {
                        currentPosition = 6;
                        mediaType = MediaType.PODCAST_ALBUM;
                        setSourceSection("my_favorites_podcasts");
                    }
                    // The order resume, set type, refresh adapter, load items, mark selected
                    // reloads the tab's data on every visit rather than reusing what was shown
                    // before.
                    try {
                        MediaListFragment fragment = (MediaListFragment) pagerAdapter.getCachedFragment(position);
                        fragment.onResume();
                        fragment.setMediaType(mediaType);
                        fragment.refreshAdapter();
                        fragment.loadMediaItems();
                        fragment.setTabSelected(true);
                        currentFragment = fragment;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The toolbar is shown and the main layout's offset reset so a toolbar hidden
                    // by scrolling in one tab does not stay hidden in the next.
                    HomeActivity.showToolbar(getActivity());
                    View layout = getMainLayout();
                    if (layout != null) {
                        layout.setTranslationY(0f);
                    }
                    // Cache keys are tab positions 0 to 6, so with all seven tabs cached the loop
                    // visits each list and resets its scroll.
                    SparseArray<Fragment> fragments = pagerAdapter.fragmentCache;
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof MediaListFragment) {
                            ((MediaListFragment) fragment).resetScrollPosition();
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Opens the tab requested by the fragment arguments.
     */
    private void selectTabFromArguments() {
        // The first true flag in the order songs, albums, playlists, videos, artists, podcast,
        // podcast album decides the tab; with no arguments or no true flag the page is left as it
        // is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle arguments = getArguments();
                    // Each flag maps to a fixed index, e.g. fav_playlists moves to tab 3; a move
                    // to a new page fires onPageSelected, which reloads that tab.
                    if (arguments != null && arguments.getBoolean("fav_songs", false)) {
                        viewPager.setCurrentItem(1);
                    } else if (arguments != null && arguments.getBoolean("fav_albums", false)) {
                        viewPager.setCurrentItem(2);
                    } else if (arguments != null && arguments.getBoolean("fav_playlists", false)) {
                        viewPager.setCurrentItem(3);
                    } else if (arguments != null && arguments.getBoolean("fav_videos", false)) {
                        viewPager.setCurrentItem(4);
                    } else if (arguments != null && arguments.getBoolean("fav_artists", false)) {
                        viewPager.setCurrentItem(0);
                    } else if (arguments != null && arguments.getBoolean("fav_podcast", false)) {
                        viewPager.setCurrentItem(5);
                    } else if (arguments != null && arguments.getBoolean("fav_podcast_album", false)) {
                        viewPager.setCurrentItem(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logInfo("Favorite", "Favorite Root onResume 0");
        // activity is set in onCreateView; resume restores the mini player whenever the stored
        // preference says it was visible.
        if (UserPreferences.getInstance(activity.getBaseContext()).isMiniPlayerVisible()) {
            ((MainActivity) getActivity()).showMiniPlayer();
        }
         AppLogger.logInfo("Favorite", "Favorite Root onResume 2");

    }

    /**
     * Chooses how to open the item by content type: MUSIC and PODCAST open a details fragment over
     * the home container, RADIO starts the radio, a VIDEO_PLAYLIST media type opens a listing
     * through HomeActivity, and anything else starts the video activity. The source section is
     * stamped on the item first so each path reports the favorites tab it came from.
     */
    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem, int position) {
        AppLogger.logInfo("FavoritesActivity", "Show Details: " + mediaItem.getId());
        // Open the fragment.
        mediaItem.setSourceSection(getFavoriteSourceSection(mediaItem));
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC || mediaItem.getMediaContentType() == MediaContentType.PODCAST) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            FragmentCallbacks newFragment = new FragmentCallbacks();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
            args.putString("flurry_source_section",getFavoriteSourceSection(mediaItem));
            // The list handed to the details screen comes from the tab currently shown, not from
            // the tab the item belongs to.
            if (pagerAdapter != null && pagerAdapter.getCachedFragment(viewPager.getCurrentItem()) != null) {
                Fragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());

                if (fragment instanceof MediaListFragment) {
                    List<MediaItem> mediaList = ((MediaListFragment) fragment).getDisplayedItems();
                    ArrayList<MediaItem> mediaList1 = new ArrayList<MediaItem>();
                    for (int i = 0; i < mediaList.size(); i++) {
                        // Ad rows, whose titles start with the ad prefix, are dropped; items with
                        // empty titles are kept. Position becomes the item's index in the filtered
                        // list: for [A, ad, B] with B tapped, B lands at index 1 and position is
                        // 1.
                        if (TextUtils.isEmpty(mediaList.get(i).getTitle()) || !mediaList.get(i).getTitle().startsWith(SearchResultsAdapter2.AD_UNIT_ID_PREFIX)) {
                            mediaList1.add(mediaList.get(i));
                            if (mediaList.get(i).getId() == mediaItem.getId()) {
                                position = (mediaList1.size() - 1);
                            }
                        }
                    }
                    // Only set when the current tab is a MediaListFragment; otherwise the details
                    // screen gets the item and position alone.
                    args.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", (ArrayList) mediaList1);
                }
            }
            // Keeps the caller's position when no filtered list was built.
            args.putSerializable("EXTRA_MEDIA_ITEM_POS", position);
            newFragment.setArguments(args);
            ft.setCustomAnimations(R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit,  R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit);
            // Added over the home container, not replaced, and put on the activity back stack so
            // handleBackPressed's pop removes it.
            ft.add(R.id.home_browse_by_fragmant_container, newFragment, "MediaDetailsActivitySearch" + 111);
            ft.addToBackStack("MediaDetailsActivitySearch" + 111);
            ft.commitAllowingStateLoss();

        } else if (mediaItem.getMediaContentType() == MediaContentType.RADIO) {
            openRadio(mediaItem);
        } else if (mediaItem.getMediaType() == MediaType.VIDEO_PLAYLIST) {
            HomeListingContent content = new HomeListingContent();
            content.setContentId(mediaItem.getId());
            content.setTitle("");
            content.setType("video_pl");
            String lastSourceSec = SourceManager.getLastSource();
            String screenSec = "Video Playlists";
            String contentId = "Video Playlist";
            // The tap index is reported 1-based, so position 0 is logged as 1.
            CommonAnalytics.trackArtworkTapped(lastSourceSec, screenSec, contentId, position + 1);
            // Uses the static HomeActivity instance; if none exists the tap is tracked but nothing
            // opens.
            HomeActivity homeActivity = HomeActivity.instance;
            if (homeActivity != null) {
                homeActivity.openListingContent(content, mediaItem, false);
            }
        } else {
            Intent videoActivityIntent = new Intent();
            videoActivityIntent.putExtra("flurry_source_section", getFavoriteSourceSection(mediaItem));
            // The index is always looked up in the videos tab (4); indexOf matches through equals
            // and gives -1 when the item is not there.
            mediaFragment = (MediaListFragment) pagerAdapter.getCachedFragment(4);
            if (mediaFragment != null) {
                try {
                    videoActivityIntent.putExtra("extra_media_pos_video", mediaFragment.mediaItems.indexOf(mediaItem));
                    videoActivityIntent.putExtra("ixtania_source_section", getFavoriteSourceSection(mediaItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            videoActivityIntent.putExtra("extra_media_item_video", mediaItem);
            // The item itself is sent even if the tab lookup above fails.
            PlayerService.startVideoActivity(activity, videoActivityIntent);
        }
    }

    /**
     * Both the screensource field and the source section are set before playback; nothing plays
     * unless the host is a HomeActivity.
     */
    private void openRadio(MediaItem mediaItem) {
        mediaItem.screensource = getFavoriteSourceSection(mediaItem);
        mediaItem.setSourceSection(getFavoriteSourceSection(mediaItem));
        if(getActivity() instanceof HomeActivity)
        ((HomeActivity)getActivity()).playRadio(mediaItem);
    }

    /**
     * MUSIC tracks and all PODCAST items play from the whole tab list; other MUSIC types fetch
     * their set through playMedia and start in onSuccess; RADIO opens the radio. Other content
     * types are ignored.
     */
    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int position) {
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                playFavoritesFromList(mediaItem, position);
            } else {
                // The set's tracks arrive in the 200015 branch of onSuccess with OPTION_PLAY_NOW.
                dataManager.playMedia(mediaItem, PlayerOption.OPTION_PLAY_NOW, this);
            }
        } else if (mediaItem.getMediaContentType() == MediaContentType.PODCAST) {
            playFavoritesFromList(mediaItem,position);
        } else if (mediaItem.getMediaContentType() == MediaContentType.RADIO) {
            openRadio(mediaItem);
        }
    }

    /**
     * Single tracks and podcast episodes are wrapped in a one-element Track list and queued next
     * directly; other MUSIC types are fetched first, and RADIO starts the radio instead of
     * queueing.
     */
    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int position) {
        AppLogger.logInfo("FavoritesActivity", "Play Next: " + mediaItem.getId());
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                // The Track is built from the item's fields with the favorites section of the
                // item's own type, e.g. my_favorites_songs for a TRACK.
                Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                        mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(),
                        mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
                track.setSourceSection(getFavoriteSourceSection(mediaItem));
                track.setTypeCode(mediaItem.getTypeCode());
                List<Track> tracks = new ArrayList<>();
                tracks.add(track);
                ((MainActivity) getActivity()).playerBar.playNext(tracks, SubSection.MyFavorite.toString());
            } else {
                // Completed in onSuccess, which calls playNext once the set's tracks are loaded.
                dataManager.playMedia(mediaItem, PlayerOption.OPTION_PLAY_NEXT, this);
            }
        } else if (mediaItem.getMediaContentType() == MediaContentType.PODCAST) {
            Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(),
                    mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
            track.setSourceSection(getFavoriteSourceSection(mediaItem));
            track.setTypeCode(mediaItem.getTypeCode());
            List<Track> tracks = new ArrayList<>();
            tracks.add(track);
            ((MainActivity) getActivity()).playerBar.playNext(tracks, SubSection.MyFavorite.toString());
        } else if (mediaItem.getMediaContentType() == MediaContentType.RADIO) {

            openRadio(mediaItem);
        }
    }

    /**
     * Same routing as play-next with the add-to-queue option, except that RADIO fetches radio
     * tracks with this as listener.
     */
    @Override
    public void onMediaItemOptionAddToQueueSelected(final MediaItem mediaItem, int position) {
        AppLogger.logInfo("FavoritesActivity", "Add to queue: " + mediaItem.getId());
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                // A track-typed item with type code "109" is handled as a podcast album and
                // fetched through playMedia. This changes the type on the passed item
                // itself, so later actions on the same object see PODCAST_ALBUM.
                if (mediaItem.getTypeCode() != null && mediaItem.getTypeCode().equalsIgnoreCase("109")) {
                    mediaItem.setMediaType(MediaType.PODCAST_ALBUM);
                    dataManager.playMedia(mediaItem, PlayerOption.OPTION_ADD_TO_QUEUE, this);
                } else {
                    // Unlike the play-next path, this track's type code is left unset.
                    Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                            mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(),
                            mediaItem.getBigImageUrl(), mediaItem.getImages(), mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
                    track.setSourceSection(getFavoriteSourceSection(mediaItem));
                    List<Track> tracks = new ArrayList<>();
                    tracks.add(track);
                    ((MainActivity) getActivity()).playerBar.addToQueue(tracks, null, SubSection.MyFavorite.toString());
                }
            } else {
                // Completed in onSuccess, which appends the set's tracks and saves its details.
                dataManager.playMedia(mediaItem, PlayerOption.OPTION_ADD_TO_QUEUE, this);
            }
        } else if (mediaItem.getMediaContentType() == MediaContentType.PODCAST) {
            Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                    mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(),
                    mediaItem.getBigImageUrl(), mediaItem.getImages(),mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
            track.setSourceSection(getFavoriteSourceSection(mediaItem));
            track.setTypeCode(mediaItem.getTypeCode());
            List<Track> tracks = new ArrayList<>();
            tracks.add(track);
            ((MainActivity) getActivity()).playerBar.addToQueue(tracks, null, SubSection.MyFavorite.toString());
        } else if (mediaItem.getMediaContentType() == MediaContentType.RADIO) {
            // Result is delivered to onSuccess.
            dataManager.fetchRadioTracks(mediaItem, this);
        }
    }

    /**
     * Single music tracks are cached directly; albums, playlists, podcast albums and type-code 109
     * tracks are fetched first and cached in onSuccess. Every content type other than MUSIC takes
     * the last branch and caches the item with no Track. MUSIC items of any other media type do
     * nothing.
     */
    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int position) {

        AppLogger.logInfo("FavoritesActivity", "Save Offline: " + mediaItem.getId());
        if (mediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (mediaItem.getMediaType() == MediaType.TRACK) {
                // Type code 109 changes the passed item's type to PODCAST_ALBUM before the set is
                // fetched, as in the add-to-queue path.
                if (mediaItem.getTypeCode() != null && mediaItem.getTypeCode().equalsIgnoreCase("109")) {
                    mediaItem.setMediaType(MediaType.PODCAST_ALBUM);
                    saveItemOffline(mediaItem);
                } else {
                    Track track = new Track(mediaItem.getId(), mediaItem.getTitle(),
                            mediaItem.getAlbumName(), mediaItem.getArtistName(), mediaItem.getImageUrl(),
                            mediaItem.getBigImageUrl(), mediaItem.getImages(),mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
                    track.setSourceSection(getFavoriteSourceSection(mediaItem));
                    // Caches the one track and logs the action as a song long-press.
                    AudioCacheManager.cacheMediaItem(activity, mediaItem,track);
                    AppUtils2.trackLongPressAction(activity, LongPressMenuSource.LongPressMenuSong.toString(), mediaItem);
                }
            } else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST) {
                saveItemOffline(mediaItem);
            }else if(mediaItem.getMediaType() == MediaType.PODCAST_ALBUM){
                // Setting PODCAST_ALBUM again has no effect on an item that already has it.
                mediaItem.setMediaType(MediaType.PODCAST_ALBUM);
                saveItemOffline(mediaItem);
            }
        } else {
            // No Track is built here, so the cache call receives null and works from the item
            // alone; logged as a video long-press.
            mediaItem.screensource=getFavoriteSourceSection(mediaItem);
            mediaItem.setSourceSection(getFavoriteSourceSection(mediaItem));
            AudioCacheManager.cacheMediaItem(activity, mediaItem, null);
            AppUtils2.trackLongPressAction(activity, LongPressMenuSource.LongPressMenuVideo.toString(), mediaItem);
        }
    }

    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int position) {
        AppLogger.logInfo("FavoritesActivity", "Remove item: " + mediaItem.getId());
        // Remove the item from favorites.
        selectedItem = mediaItem;
        // The id is sent as a string with the media type name; the outcome comes back in the
        // 200202 branch of onSuccess.
        dataManager.setFavoriteStatus(String.valueOf(mediaItem.getId()),mediaItem.getMediaType().toString(), this);
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem mediaItem, int position) {
        shareItem(mediaItem);

    }

    /**
     * Opens a VideoAlbumFragment for the item's album over the home container. The new MediaItem
     * carries only the album id, the section and the VIDEO content type; the title goes in the
     * arguments. The fragment is on the back stack so back returns here.
     */
    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int position) {

        Fragment fragment = new VideoAlbumFragment();

        MediaItem videoAlbum = new MediaItem(0, "", "", "", "", "", MediaType.TRACK.toString(), 0, mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
        videoAlbum.setSourceSection(getFavoriteSourceSection(mediaItem));
        videoAlbum.setAlbumId(mediaItem.getAlbumId());
        videoAlbum.setMediaContentType(MediaContentType.VIDEO);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MEDIA_ITEM", videoAlbum);
        bundle.putString("title", mediaItem.getAlbumName());
        bundle.putString("flurry_source_section", SearchTabType.Favorites.toString());
        try {
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit,  R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit);
            fragmentTransaction.add(R.id.home_browse_by_fragmant_container, fragment,"VideoAlbumFragment");
            fragmentTransaction.addToBackStack("VideoAlbumFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Builds the same arguments and transaction as the view-album action.
     */
    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem mediaItem, int position) {
        Fragment fragment = new VideoAlbumFragment();

        MediaItem videoAlbum = new MediaItem(0, "", "", "", "", "", MediaType.TRACK.toString(), 0, mediaItem.getAlbumId(), getFavoriteSourceSection(mediaItem));
        videoAlbum.setSourceSection(getFavoriteSourceSection(mediaItem));
        videoAlbum.setAlbumId(mediaItem.getAlbumId());
        videoAlbum.setMediaContentType(MediaContentType.VIDEO);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MEDIA_ITEM", videoAlbum);
        bundle.putString("title", mediaItem.getAlbumName());
        bundle.putString("flurry_source_section", SearchTabType.Favorites.toString());
        try {
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit,  R.anim.screen_slide_bottom_enter, R.anim.screen_slide_bottom_exit);
            fragmentTransaction.add(R.id.home_browse_by_fragmant_container, fragment,"VideoAlbumFragment");
            fragmentTransaction.addToBackStack("VideoAlbumFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Dispatches on the request id, reading each result from fixed keys in the response map.
     * Exceptions inside a branch are caught, so a malformed response logs and the loading dialog
     * is still hidden at the end. Unknown ids only hide the dialog.
     */
    @Override
    public void onSuccess(int requestIdentifier, Map<String, Object> response) {
        switch (requestIdentifier) {
            // Set details for a media item: for ALBUM, PLAYLIST and PODCAST_ALBUM the tracks are
            // tagged with the item and its metadata, then used according to the player option in
            // the response. Other media types are ignored.
            case 200015: {
                try {

                    MediaItem item = (MediaItem) response.get("response_key_media_item");
                    if(item.getMediaType() == MediaType.ALBUM
                            ||  item.getMediaType() == MediaType.PLAYLIST || item.getMediaType() == MediaType.PODCAST_ALBUM){
                        MediaSetDetails mediaSetDetails = (MediaSetDetails) response.get("response_key_media_details");
                        PlayerOption option = (PlayerOption) response.get("response_key_player_option");
                        // Tracks are built with the favorites section of the set's type, e.g.
                        // my_favorites_albums for an album.
                        List<Track> tracks = mediaSetDetails.getTracks(getFavoriteSourceSection(item));
                        // Playlists get album info per track; albums and podcast albums also get
                        // the set's album name, albums with album info and podcast albums with
                        // podcast info.
                        if(item.getMediaType() == MediaType.PLAYLIST){
                            item.setPlaylistInfo(mediaSetDetails.getPlaylistInfo());
                            for (Track track : tracks) {
                                track.setMediaItem(item);
                                track.setSourceSection(getFavoriteSourceSection(item));
                                track.setAlbumInfo(mediaSetDetails.getAlbumInfo());
                            }
                        }else if(item.getMediaType() == MediaType.ALBUM){

                            for (Track track : tracks) {
                                track.setMediaItem(item);
                                track.setAlbumName(mediaSetDetails.getAlbumName());
                                track.setSourceSection(getFavoriteSourceSection(item));
                                track.setAlbumInfo(mediaSetDetails.getAlbumInfo());
                            }
                        }else if(item.getMediaType() == MediaType.PODCAST_ALBUM){

                            for (Track track : tracks) {
                                track.setMediaItem(item);
                                track.setAlbumName(mediaSetDetails.getAlbumName());
                                track.setSourceSection(getFavoriteSourceSection(item));
                                track.setPodcastInfo(mediaSetDetails.getPodcastInfo());
                            }
                        }



                        // Play-now, play-next and add-to-queue each hand the tracks to the player
                        // bar and then store the set details as Gson JSON under the item id and
                        // media type.
                        if (option == PlayerOption.OPTION_PLAY_NOW) {
                            ((MainActivity) getActivity()).playerBar.playNow(tracks,  null,SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), item.getId() + "",
                                 item.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON)
                                            .toJson(mediaSetDetails));
                        } else if (option == PlayerOption.OPTION_PLAY_NEXT) {
                            ((MainActivity) getActivity()).playerBar.playNext(tracks,  SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), item.getId() + "",
                                    item.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON)
                                            .toJson(mediaSetDetails));
                        } else if (option == PlayerOption.OPTION_ADD_TO_QUEUE) {
                            ((MainActivity) getActivity()).playerBar.addToQueue(tracks, null, SubSection.MyFavorite.toString());
                            AudioCacheManager2.saveMediaDetails(getActivity(), item.getId() + "",
                               item.getMediaType().toString(),
                                    JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON)
                                            .toJson(mediaSetDetails));
                        } else if (option == PlayerOption.OPTION_SAVE_OFFLINE) {
                            // Stops at the first track still NOT_CACHED: with three tracks where
                            // only the second is uncached, the loop ends at the second and caching
                            // proceeds. An empty list or all-cached tracks leave it false.
                            boolean canBeCached = false;
                            for (Track mediaItem : tracks) {
                                canBeCached = CacheManager
                                        .getTrackCacheState(mediaItem.getId() + "") == AudioCacheHolder.CacheState.NOT_CACHED;
                                if (canBeCached) {
                                    break;
                                }
                            }
                            // Nothing is cached when every track is already offline; albums get
                            // the album message, playlists and podcast albums the playlist
                            // message.
                            if (!canBeCached) {
                                if (item.getMediaType()
                                        == MediaType.ALBUM) {
                                    AppUtils2.makeToast(context,
                                            getResources().getString(R.string.already_offline_message_album), Toast.LENGTH_SHORT).show();
                                } else if (item.getMediaType()
                                        == MediaType.PLAYLIST) {
                                    AppUtils2.makeToast(context,
                                            getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                                }else if (item.getMediaType()
                                        == MediaType.PODCAST_ALBUM) {
                                    AppUtils2.makeToast(context,
                                            getResources().getString(R.string.already_offline_message_playlist), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Attach the album to each of its tracks.
                                if (item.getMediaType() == MediaType.ALBUM) {
                                    for (Track track : tracks) {
                                        track.setMediaItem(item);
                                    }
                                }
                                // The set takes the item's media type before caching so the cache
                                // entry records what kind of set it is.
                                mediaSetDetails.setMediaType(item.getMediaType());
                                AudioCacheManager.cacheTracks(activity, tracks, mediaSetDetails);
                            }
                        }
                    }

                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                break;
            }
            // Radio tracks: each track is tagged with the item and its favorites section, the
            // player bar's static radio id and favorite state are set, and radio starts in
            // TOP_ARTISTS_RADIO mode.
            case 200063:
                try {
                    List<Track> tracks = (List<Track>) response.get("result_key_object_tracks");
                    MediaItem item = (MediaItem) response.get("result_key_object_media_item");
                    // The favorite state is unboxed directly to int; a missing or null value
                    // throws and the empty catch drops the whole result silently.
                    int artistId = (int) response.get("result_key_object_user_favorite");

                    for (Track track : tracks) {
                        track.setMediaItem(item);
                        track.sourcesection=getFavoriteSourceSection(item);
                        track.setSourceSection(getFavoriteSourceSection(item));
                    }
                    // Both statics are set before playRadio so the player bar has them when radio
                    // starts.
                    PlayerBarFragment.setRadioContentId(item.getId());
                    PlayerBarFragment.setRadioFavoriteState(artistId);

                    ((MainActivity) getActivity()).getPlayerBar()
                            .playRadio(tracks, PlayerMode.TOP_ARTISTS_RADIO);
                    // The item is saved as JSON, followed by a separate artist record with its
                    // title and images.
                    AudioCacheManager2.saveMediaDetails(getActivity(), item.getId() + "", item.getMediaType().toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON).toJson(item));

                    AudioCacheManager2.saveArtistDetails(getActivity(),item.getId() + "", item.getMediaType().toString(), item.getTitle(),item.getImages(),null,null);

                } catch (Exception e) {

                }
                break;


            // Removal result: code 1 means success; any other code shows an error toast naming the
            // selected item.
            case 200202:
                try {
                    BaseIxtaniaResponse msg = (BaseIxtaniaResponse) response.get("result_key_remove_from_favorite");
                    if (msg.getCode() == 1) {
                        if(selectedItem != null) {
                            AppboyEvents.logFavouritedItem(getActivity(), AppboyEvents.FAVOURITED, selectedItem.getMediaType(), selectedItem, null);
                        }

                        // Other screens learn of the change through a local broadcast carrying the
                        // item, not favorite, from-favorites true and a count of 0.
                        Intent intent = new Intent("action_media_item__favorite_state_changed");
                        Bundle extras = new Bundle();
                        extras.putSerializable("extra_media_item", selectedItem);
                        extras.putBoolean("extra_media_item_favorite_is_favorite", false);
                        extras.putBoolean("extra_is_from_favorite_screen", true);
                        extras.putInt("extra_media_item_favorite_count", 0);
                        intent.putExtras(extras);
                        broadcastManager.sendBroadcast(intent);

                        // Tab 0 is the default; the item's media type selects the tab to update,
                        // e.g. ALBUM updates tab 2. A type with no branch, such as ARTIST_OLD,
                        // updates the artists tab.
                        MediaListFragment mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(0);
                        if (selectedItem.getMediaType() == MediaType.TRACK) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(1);
                        } else if (selectedItem.getMediaType() == MediaType.ALBUM) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(2);
                        } else if (selectedItem.getMediaType() == MediaType.PLAYLIST) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(3);
                        } else if (selectedItem.getMediaType() == MediaType.VIDEO) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(4);
                        }else if (selectedItem.getMediaType() == MediaType.PODCAST) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(5);
                        }else if (selectedItem.getMediaType() == MediaType.PODCAST_ALBUM) {
                            mediaListFragment = (MediaListFragment) pagerAdapter.getCachedFragment(6);
                        }
                        mediaListFragment.removeMediaItem(selectedItem);
                        AppUtils2.makeToast(activity, msg.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        // Reached only when the server answers with a code other than 1.
                        AppUtils2.makeToast(activity,
                                getResources().getString(R.string.favorite_error_removing, selectedItem.getTitle()), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    try {
                        AppLogger.logDebug(getClass().getName() + ":601", e.toString());
                    } catch (Exception e1) {
                        AppLogger.reportException(e1);
                    }
                }
                break;
        }
        // Runs after every request id, including ones not handled above.
        hideLoadingDialog();
    }


    /**
     * Fetches the set with the save-offline option; the caching happens in onSuccess. The
     * long-press action is logged as album only for ALBUM, and as playlist for every other type,
     * podcast albums included.
     */
    private void saveItemOffline(MediaItem item) {
        // get the content of the set
        // save the set to cache
        dataManager.playMedia(item, PlayerOption.OPTION_SAVE_OFFLINE, this);
        if (item.getMediaType() == MediaType.ALBUM) {
            AppUtils2.trackLongPressAction(activity, LongPressMenuSource.LongPressMenuAlbum.toString(), item);
        } else {
            AppUtils2.trackLongPressAction(activity, LongPressMenuSource.LongPressMenuPlaylist.toString(), item);
        }
    }

    /**
     * A failed details request shows a retry dialog; the loading dialog stays up only when the
     * request was cancelled.
     */
    @Override
    public void onFailure(int requestIdentifier, ApiClient.ErrorType errorType, String message) {
        if (requestIdentifier == 200015) {
            AppLogger.logInfo("FavoritesActivity", "Failed loading media details");
            ((MainActivity) getActivity()).showRetryDialog(new MainActivity.RetryCallback() {
            });
        }
        if (errorType != ApiClient.ErrorType.OPERATION_CANCELLED) {
            hideLoadingDialog();
        }
    }

    /**
     * Shows the same loading message for the three request ids handled in onSuccess; other ids
     * show nothing.
     */
    @Override
    public void onStart(int requestIdentifier) {
        if (requestIdentifier == 200015) {
            showLoadingDialog(R.string.application_dialog_loading_content);
        } else if (requestIdentifier == 200063) {
            showLoadingDialog(R.string.application_dialog_loading_content);
        } else if (requestIdentifier == 200202) {
            showLoadingDialog(R.string.application_dialog_loading_content);
        }
    }

    /**
     * Plays all the items of the tab the selected item belongs to,
     * starting from the selected item.
     *
     * @param mediaItem the selected item to be the first item in playback playlist.
     */
    private void playFavoritesFromList(MediaItem mediaItem, int position) {
        try {
            // Falls back to the caller's position when the item is not found by reference in the
            // list.
            int playingIndex = position;
            MediaListFragment fragment;

            // Type code 110 plays from the podcast episodes tab (5); every other code plays from
            // the songs tab (1).
            if (mediaItem.getTypeCode() != null && mediaItem.getTypeCode().equalsIgnoreCase("110")) {
                fragment = (MediaListFragment) pagerAdapter.getCachedFragment(5);
            } else {
                fragment = (MediaListFragment) pagerAdapter.getCachedFragment(1);
            }

            if (fragment != null) {
                List<MediaItem> avMediaItems = fragment.mediaItems;
                // An empty or missing list returns without playing anything.
                if(avMediaItems == null || avMediaItems.size() == 0 ){
                    return;
                }
                List<Track> tracks = new ArrayList<Track>();
                for (int i = 0; i < avMediaItems.size(); i++) {
                    MediaItem mediaItem2 = avMediaItems.get(i);
                    // Compares object identity, so only the same instance held by the list sets
                    // the start index: with five items and the tapped one fourth, playing starts
                    // at index 3.
                    if (mediaItem == mediaItem2) {
                        playingIndex = i;
                    }
                    Track track = new Track(
                            mediaItem2.getId(), mediaItem2.getTitle(),
                            mediaItem2.getAlbumName(), mediaItem2.getArtistName(),
                            mediaItem2.getImageUrl(), mediaItem2.getBigImageUrl(), mediaItem2.getImages(), mediaItem2.getAlbumId(), getFavoriteSourceSection(mediaItem));
                    // Every track gets the section of the tapped item, not of its own item, so the
                    // whole queue reports one section.
                    track.setSourceSection(getFavoriteSourceSection(mediaItem));
                    track.setTypeCode(mediaItem2.getTypeCode());
                    tracks.add(track);
                }

                ((MainActivity) getActivity()).playerBar.playNowFromPosition(tracks, null, SubSection.MyFavorite.toString(), playingIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the map the share dialog reads: title, album name, media type, track number and id. A
     * thumbnail is added only for tracks, taken as the first URL returned for the item's image map
     * at the device's density bucket.
     */
    private void shareItem(MediaItem item) {
        DataManager dataManager = DataManager.getInstance(getActivity());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("title_data", item.getTitle());
        params.put("sub_title_data", item.getAlbumName());
        if (item.getMediaType() == MediaType.TRACK) {
            // A null or empty result leaves the thumbnail key out.
            String[] thumbUrls = AdUnitResolver.getImageUrls(item.getImageMap(), 2, dataManager.getDensityBucket());
            if (thumbUrls != null && thumbUrls.length > 0) {
                params.put("thumb_url_data", thumbUrls[0]);
            }
        }
        params.put("media_type_data", item.getMediaType());
        params.put("track_number_data", item.getTrackNumber());
        params.put("content_id_data", item.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(params,
                "");
        shareDialog.show(fragmentManager, "ShareDialogFragment");
    }

    /**
     * Maps an item's media type to the favorites tab section it reports under. Null returns the
     * general favorites section; TRACK, ALBUM, PLAYLIST, VIDEO, VIDEO_PLAYLIST and PODCAST_ALBUM
     * each have their own section.
     */
    public static String getFavoriteSourceSection(MediaItem mediaItem){
        String sourceSection = PageSource.favorites.toString();
        if(mediaItem!=null){
           if(mediaItem.getMediaType()==MediaType.TRACK){
               sourceSection=PageSource.my_favorites_songs.toString();
           }else if(mediaItem.getMediaType()==MediaType.ALBUM){
               sourceSection=PageSource.my_favorites_albums.toString();
           }else if(mediaItem.getMediaType()==MediaType.PLAYLIST){
               sourceSection=PageSource.my_favorites_playlists.toString();
           }else if(mediaItem.getMediaType()==MediaType.VIDEO){
               sourceSection=PageSource.my_favorites_videos.toString();
           }else if(mediaItem.getMediaType() == MediaType.VIDEO_PLAYLIST)
               sourceSection=PageSource.my_favorites_video_playlists.toString();
           else if(mediaItem.getMediaType()==MediaType.PODCAST_ALBUM){
               sourceSection=PageSource.my_favorites_podcasts.toString();
           }else{
               // Any type without its own branch, ARTIST_OLD among them, falls to the artists
               // section.
               sourceSection=PageSource.my_favorites_artists.toString();
           }
            return sourceSection;
        }
        return sourceSection;
    }

    /**
     * State pager that creates one list fragment per tab and records it by position so the outer
     * fragment can reach any tab's list.
     */
    private class FavoritesPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        /**
         * Seven titles in tab order; their count is the page count and the off-screen limit, so
         * adding a tab means adding a title here and a mapping in getItem.
         */
        private final String[] tabTitles = {getString(R.string.favorite_title_artists),
                getString(R.string.favorite_title_songs), getString(R.string.favorite_title_albums),
                getString(R.string.favorite_title_playlists), getString(R.string.favorite_title_videos)
                , getString(R.string.favorite_title_podcast_epiosde)
                , getString(R.string.favorite_title_podcast_album)};

        /**
         * Keyed by tab position; filled only by getItem, so a tab not yet created returns null
         * from getCachedFragment.
         */
        SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public FavoritesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 1 and any unmatched position give TRACK, as in setupViewPager; a second call
         * for the same position replaces the cached entry with the new fragment.
         */
        @Override
        public Fragment getItem(int position) {
            MediaType mediaType = MediaType.TRACK;
            if (position == 1) {
                mediaType = MediaType.TRACK;
            } else if (position == 2) {
                mediaType = MediaType.ALBUM;
            } else if (position == 3) {
                mediaType = MediaType.PLAYLIST;
            } else if (position == 4) {
                mediaType = MediaType.VIDEO;
            } else if (position == 0) {
                mediaType = MediaType.ARTIST_OLD;
            } else if (position == 5) {
                mediaType = MediaType.PODCAST;
            } else if (position == 6) {
                mediaType = MediaType.PODCAST_ALBUM;
            }

            Fragment fragment = createTabFragment(mediaType);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        /**
         * Returns null rather than throwing when the tab is absent.
         */
        public Fragment getCachedFragment(int position) {
            return fragmentCache.get(position, null);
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
     * Creates a new Fragment for a tab.
     *
     * @param fragmentMediaTpe the media type listed by the tab.
     * @return the Fragment instance that was created for the new tab.
     */
    private Fragment createTabFragment(MediaType fragmentMediaTpe) {
        // Each tab gets this fragment as both option listener and callbacks, which is how
        // long-press actions reach the handlers above.
        mediaFragment = new MediaListFragment();
        mediaFragment.setOnMediaItemOptionSelectedListener(this); // Register for callbacks.
        mediaFragment.setCallbacks(this);
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putSerializable(
                "fragment_argument_media_type", fragmentMediaTpe);
        // The stored user id is read when the tab is created, so the list is built for whoever is
        // signed in at that moment.
        String id = dataManager.getPreferences().getUserId();
        fragmentArguments.putString("fragment_argument_user_id", id);
        fragmentArguments.putString("flurry_sub_section_description", SubSection.MyFavorite.toString());
        fragmentArguments.putString("title", getString(R.string.my_favorite));
        mediaFragment.setArguments(fragmentArguments);
        return mediaFragment;
    }

    @Override
    public void onMediaItemCountLoaded(MediaType mediaType, String id, int count) {

    }

    @Override
    public void onMediaItemsLoaded(MediaType mediaType, String id, List<MediaItem> mediaItems) {

    }

    /**
     * Back handling in order: close the open player content, returning true even while it
     * animates; if the player bar exists and is not being dragged, pop the activity back stack or,
     * when it is empty, remove this fragment. A missing player bar, a drag in progress or an
     * exception returns false.
     */
    @Override
    public boolean handleBackPressed() {
        try {
            if (((MainActivity) getActivity()).playerBar != null && ((MainActivity) getActivity()).playerBar.isContentOpened()) {
                if (!((MainActivity) getActivity()).playerBar.isAnimating()) {
                    ((MainActivity) getActivity()).playerBar.closeContent();
                }
                return true;
            }
            if (((MainActivity) getActivity()).playerBar != null && !((MainActivity) getActivity()).playerBar.isDragging()) {
                // Pops detail screens added over the home container before this fragment is
                // removed.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }

                // Committed with commit, not commitAllowingStateLoss, so calling this after state
                // is saved throws and is reported.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(this);
                ft.commit();
                return true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return false;
    }

    /**
     * Restores the action bar title, navigation, hidden search and logo, the hidden home header
     * and this fragment's toolbar when the screen is shown again.
     */
    public void onShown(boolean bundle, boolean fromBackStack) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setActionBarTitle(getString(R.string.my_favorite),"");
        setupNavigation();
        ((MainActivity) getActivity()).updateNavigation(); // update tabs visibility
        ((MainActivity) getActivity()).setSearchVisible(false);
        ((MainActivity) getActivity()).setLogoVisible(false);
        showHomeHeader();
        setupToolbar();
    }

    /**
     * The cast throws for a host that is not a HomeActivity; the exception is printed and the
     * header is left as it is.
     */
    public void showHomeHeader(){
        try {
            ((HomeActivity)getActivity()).setHomeHeaderVisible(false, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The main toolbar's navigation button sends a back press to the activity; failures are
     * reported.
     */
    private void setupNavigation() {
        ((MainActivity) getActivity()).mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty or null sections are never registered, so they are not removed either.
     */
    private void clearSourceSection(){
        if(!TextUtils.isEmpty(sourceSection)){
            SourceManager.removeSourcesFrom(sourceSection);
        }
    }

    /**
     * The previous section is passed to removeSourcesFrom before the new one is passed to
     * addSource; an empty or null value clears the old one without adding anything.
     */
    private void setSourceSection(String sourceSection){
        clearSourceSection();
        this.sourceSection = sourceSection;
        if(!TextUtils.isEmpty(sourceSection)){
            SourceManager.addSource(this.sourceSection);
        }
    }

    @Override
    protected void onReloadRequested() {
        super.onReloadRequested();
        // Rebuilds the pager from currentPosition and re-applies argument tabs, so a reload can
        // return to the tab named in the arguments.
        loadContent();
    }

    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        loadContent();
    }
    /**
     * Hides the activity action bar and installs the fragment's own toolbar with the favorites
     * title, no subtitle and a back icon that runs handleBackPressed. Needs rootView to be
     * inflated, since every view is looked up from it.
     */
    private void setupToolbar() {

        ((MainActivity)getActivity()).hideActionBar();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle("");

        LanguageTextView header = (LanguageTextView) toolbar
                .findViewById(R.id.header);
        LanguageTextView header_sub = (LanguageTextView) toolbar
                .findViewById(R.id.header_sub);
        header.setText(getString(R.string.my_favorite));
        header_sub.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });

        AppUtils2.styleToolbar(getActivity(),toolbar);

        // Elevation exists only from API 21; older devices keep the default.
        if (toolbar != null) {
            if (Build.VERSION.SDK_INT >= 21)
                toolbar.setElevation(0f);
        }
        // The shadow view is optional in the layout; when present it is made transparent so no
        // line shows under the toolbar.
        View shadowView = toolbar.findViewById(R.id.toolbar_shadow);
        if(shadowView != null){
            shadowView.setBackgroundColor(getActivity().getResources().getColor(
                    R.color.transparent));
        }
        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);

    }

}
