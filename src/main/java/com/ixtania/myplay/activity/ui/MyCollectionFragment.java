/*
 * Shows the user's collection in a two-page ViewPager of BaseMediaListFragment pages and handles
 * the long-press options those lists report through MediaItemListener. The pager adapter builds
 * each page with an empty list via getOrCreateFragment, then asks DataManager for that page's
 * collection with this fragment as ResponseListener. onSuccess marks each item as music or video,
 * picks a cached page by the resulting isVideoTab flag and calls getOrCreateFragment again, which
 * now fills that page instead of creating one. Play options go to MainActivity's player bar or
 * DataManager.playMedia, saving goes to AudioCacheManager, and detail screens go onto the
 * activity's back stack.
 */
package com.ixtania.myplay.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.CollectionItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.MyCollectionResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.fragments.BaseFragment;
import com.ixtania.myplay.activity.ui.fragments.BaseMediaListFragment;
import com.ixtania.myplay.activity.ui.fragments.VideoAlbumFragment;
import com.ixtania.myplay.activity.ui.homelisting.MediaItemPair;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SubSection;
import com.ixtania.myplay.activity.util.TabType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends BaseFragment implements ResponseListener, MediaItemListener {

    /**
     * Flat copy of the item list passed to getOrCreateFragment while isVideoTab was false;
     * playFromCollection builds its queue from it.
     */
    List<MediaItem> mediaItems;
    private DataManager dataManager;
    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private CollectionPagerAdapter pagerAdapter;
    private Activity hostActivity;
    /**
     * Shared flag written by getItem, by onSuccess for each item, and toggled by
     * getOrCreateFragment on each fill; it decides both which cached page receives data and
     * whether items are shown flat or grouped.
     */
    boolean isVideoTab = false;
    /**
     * Index of the last selected page, 0 or 1; only positions 0 and 1 update it, and initViews
     * opens the pager on it.
     */
    private int selectedTab = 0;
    /**
     * The page being built or filled by getOrCreateFragment; getItem clears it so a new page is
     * created, and onSuccess points it at a cached page so that page is filled.
     */
    private BaseMediaListFragment collectionFragment;
    private android.app.Dialog loadingDialog;
    View rootView;
    LinearLayout mainLayout;


    private Context appContext;

    /**
     * Every item in mediaItems becomes a Track tagged with the downloads tab type, and playback
     * starts at the index of the item whose id matches the selected one. Because the loop keeps
     * overwriting sPosition, the last matching index wins, and with no match playback starts at 0.
     * For example, items with ids 5, 8, 3 and a selection of id 8 give start position 1. Any
     * exception, such as the host not being a MainActivity, is printed and playback does not
     * start.
     */
    private void playFromCollection(int aPlayPosition, MediaItem value) {
        try {
            List<Track> tracks = new ArrayList<>();
            // With no collection loaded yet the call does nothing.
            if (mediaItems != null && mediaItems.size() != 0) {
                int sPosition = 0;
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaItem item = mediaItems.get(i);
                    tracks.add(new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(), item.getImageUrl(), item.getBigImageUrl(), item.getImages(), item.getAlbumId(),
                            TabType.downloads.toString()));
                    if (value.getId() == item.getId()) {
                        sPosition = i;
                    }
                }
                MainActivity mma = (MainActivity) getActivity();
                mma.playerBarFragment.playNowAt(tracks, null, SearchTabType.MyCollection.toString(), sPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading indicator and applies the theme only when the stored theme mode is
     * non-zero. It then builds the tab strip before the pager, since setupPager uses the pager and
     * tabStrip found there. Errors as well as exceptions are caught here, printed, and not
     * rethrown.
     */
    private void initViews() {
        View view = rootView.findViewById(R.id.main_search_results_loading_indicator);
        view.setVisibility(View.GONE);
        try {
            if (UserPreferences.getInstance(appContext).getThemeMode() != 0) {
                AppUtils2.applyTheme(rootView, getActivity());
            }
            setupTabStrip(rootView);
            setupPager(selectedTab);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Finds the tab strip, pager and main layout and styles the strip; the main layout's top
     * padding is set to the toolbar height so the tabs start below the toolbar.
     */
    private void setupTabStrip(View view) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabStrip.setTextSize((int)getResources().getDimension(R.dimen.xlarge_text_size));
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_main);
        tabStrip.setDividerColor(getResources().getColor(R.color.transparent));
        tabStrip.setTabSwitch(true);
        tabStrip.setUnderlineHeight(2);
        tabStrip.setIndicatorHeight(7);
        tabStrip.setShouldExpand(true);
        int tabHeight = AppUtils2.getToolbarHeight(getActivity());
        mainLayout.setPadding(mainLayout.getPaddingLeft(), tabHeight, mainLayout.getPaddingRight(), mainLayout.getPaddingBottom());

    }

    /**
     * Requests the collection for one tab name, "audio" or "video" from getItem; the answer comes
     * back through onStart(int), onSuccess or onFailure on this fragment.
     */
    private void trackTabSwitch(String aSelectedTabName) {
        dataManager.getMyCollection(this, aSelectedTabName);
    }

    /**
     * Creates and attaches the adapter and keeps every page alive off screen. With the limit equal
     * to the two titles, both pages are built when the pager is set up, and each build sends its
     * own collection request. The tab strip is given the pager before the current item is set and
     * the listener added.
     */
    private void setupPager(int page) {
        try {
            pagerAdapter = new CollectionPagerAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(pagerAdapter.tabTitles.length);
            tabStrip.setViewPager(pager);
            pager.setCurrentItem(page);
            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        selectedTab = 0;
                    } else if (position == 1) {
                        selectedTab = 1;
                    }

                    // The chosen page is told it was selected; a page not yet built comes back as
                    // null, and the resulting exception is printed.
                    try {
                        ((BaseMediaListFragment) pagerAdapter.getCachedFragment(position)).onTabSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows the header again and undoes any vertical shift of the main layout
                    // before the pages are notified.
                    HomeActivity.showHeader(getActivity());
                    View view = getMainLayout();
                    if (view != null) {
                        view.setTranslationY(0);
                    }

                    // Every cached page is then told the tabs changed; indexing by 0..size-1
                    // matches the keys because the adapter only builds positions 0 and 1.
                    SparseArray<Fragment> fragmentCache = pagerAdapter.fragmentCache;
                    for (int j = 0; j < fragmentCache.size(); j++) {
                        Fragment fragment = fragmentCache.get(j);
                        if (fragment instanceof BaseMediaListFragment) {
                            ((BaseMediaListFragment) fragment).onTabsChanged();
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Works in two modes keyed on collectionFragment. When it is null, a new BaseMediaListFragment
     * is made from the arguments, with this fragment as its item listener and its header hidden.
     * Otherwise the arguments carry loaded items, which are pushed into the existing page: flat
     * when isVideoTab is true, or grouped into rows of pairs and playlists when it is false.
     * Either way the page is returned.
     */
    public Fragment getOrCreateFragment(Bundle arguments) {

        if (collectionFragment == null) {
            collectionFragment = new BaseMediaListFragment();
            collectionFragment.setArguments(arguments);
            collectionFragment.setMediaItemListener(this);
            collectionFragment.setHeaderVisible(false);
        } else {
            // The arguments must hold the list under this key; onSuccess puts it there only when
            // the response had items.
            List<MediaItem> value = (List<MediaItem>) arguments.getSerializable("fragment_argument_media_items");
            // mediaItems is replaced only while isVideoTab is false, so playFromCollection keeps
            // the list last loaded in that mode.
            if (!isVideoTab) {
                mediaItems = new ArrayList<>(value);
            }
            List<Object> covertedList = new ArrayList<Object>();
            covertedList.clear();
            List<MediaItem> artistAlbumList = new ArrayList<MediaItem>();
            List<MediaItem> playListList = new ArrayList<MediaItem>();
            // Tracks and albums share one list and playlists get another; any other media type,
            // such as video or artist, is left out of the grouped rows, though it stays in value
            // for the flat display.
            for (MediaItem mediaItem : value) {
                if (mediaItem.getMediaType() == MediaType.TRACK) {
                    artistAlbumList.add(mediaItem);
                } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                    artistAlbumList.add(mediaItem);
                } else if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                    playListList.add(mediaItem);
                }
            }
            // The number of row groups depends on the playlists. If there is at least one
            // playlist, there is one group per playlist, or ceil(n/4) groups over tracks and
            // albums if that is larger. Otherwise the count is ceil(n/2) over
            // tracks and albums. Example: 3 playlists and 9 tracks give 3 groups: (1,2),(3,4),P1 /
            // (5,6),(7,8),P2 / (9,null),P3. With 5 tracks and no playlists, the count is 3, but
            // the third group adds nothing.
            int two = 2;
            // three holds 1, so below a right part is taken only when at least two items remain.
            int three = 1;
            int totalCount = 0;
            if (playListList.size() > 0) {
                totalCount = Math.max(playListList.size(), (artistAlbumList.size() + 3) / 4);
            } else {
                totalCount = artistAlbumList.size() / two;
                if (artistAlbumList.size() % two > 0) {
                    totalCount++;
                }
            }
            // each row: up to two pairs of tracks/albums followed by one playlist
            for (int i = 0; i < totalCount; i++) {
                // get left section first
                MediaItem firstLeftSectionLeftPart;
                // Each pass takes up to two tracks or albums as one MediaItemPair, with null on
                // the right when only one is left, and removes them from the head of the list so
                // the next pass starts after them.
                MediaItem firstLeftSectionRightPart = null;
                if (artistAlbumList.size() > 0) {
                    firstLeftSectionLeftPart = artistAlbumList.get(0);
                    // get right part
                    if (artistAlbumList.size() > 1) {
                        firstLeftSectionRightPart = artistAlbumList.get(1);
                    }
                    covertedList.add(new MediaItemPair(firstLeftSectionLeftPart, firstLeftSectionRightPart));
                    // remove the items of left section
                    artistAlbumList.remove(0);
                    if (artistAlbumList.size() > 0) {
                        artistAlbumList.remove(0);
                    }
                }
                // A second pair is taken the same way from what remains, so one row holds up to
                // four tracks or albums.
                if (artistAlbumList.size() > 0) {
                    MediaItem secondLeftSectionLeftPart = artistAlbumList.get(0);
                    // get right part
                    MediaItem secondLeftSectionRightPart = null;
                    if (artistAlbumList.size() > three) {
                        secondLeftSectionRightPart = artistAlbumList.get(1);
                    }
                    covertedList.add(new MediaItemPair(secondLeftSectionLeftPart, secondLeftSectionRightPart));
                    artistAlbumList.remove(0);
                    if (artistAlbumList.size() > 0) {
                        artistAlbumList.remove(0);
                    }
                }
                // One playlist follows the pairs, and once tracks and albums are used up, all
                // remaining playlists are appended at once. Example: 2 tracks and 3 playlists give
                // max(3, (2+3)/4) = 3 passes. The first pass adds pair (1,2), then P1, and since
                // no tracks remain, also P2 and P3, so passes two and three add nothing.
                if (playListList.size() > 0) {
                    MediaItem firstRightSectionLeftPart = playListList.get(0);
                    covertedList.add(firstRightSectionLeftPart);
                    playListList.remove(0);
                    if (artistAlbumList.size() == 0) {
                        for (MediaItem item :
                                playListList) {
                            covertedList.add(item);
                        }
                        playListList.clear();
                    }
                }

            }
            // Chooses the flat or grouped display from the flag and flips it, so the next call
            // takes the other branch unless isVideoTab is set again in between.
            if (isVideoTab) {
                isVideoTab = false;
                collectionFragment.setMediaItems(value);
            } else {
                isVideoTab = true;
                collectionFragment.setGroupedItems(covertedList);
            }

            //This is used to set title of the screen
            String sTitle = collectionFragment.getResources().getString(R.string.my_collection_title);
            if (TextUtils.isEmpty(sTitle)) {
                collectionFragment.title = collectionFragment.getResources().getString(R.string.my_collection_title);
                collectionFragment.setupTitleBar(false, true);
            }
        }

        return collectionFragment;
    }

    /**
     * Exposes the layout whose vertical offset the page-change listener resets to zero.
     */
    public View getMainLayout() {
        return mainLayout;
    }

    /**
     * Sets the collection title in MainActivity's toolbar, routes the toolbar's navigation click
     * to handleBackPress, styles the toolbar and refreshes the home header.
     */
    public void setupToolbar(boolean isBackButtonVisible,
                             boolean isSearchVisible) {
        AppUtils2.prepareTitle(hostActivity, getResources().getString(R.string.my_collection_title));
        ((MainActivity) getActivity()).setToolbarTitle(AppUtils2.buildTitle(hostActivity, getResources().getString(R.string.my_collection_title)), "");
        ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });

        AppUtils2.applyToolbarStyle(((MainActivity) getActivity()));
        refreshHomeHeader();
    }

    /**
     * Expects the host to be a HomeActivity; if the cast or the call fails, the exception is
     * printed and the header is left as it was.
     */
    public void refreshHomeHeader() {
        try {
            ((HomeActivity) getActivity()).updateHeader(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar is reset, its actions are cleared and search is disabled before the view
        // exists. The application context is kept for the UserPreferences lookup in initViews.
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).resetToolbar();
        ((MainActivity) getActivity()).clearToolbarActions();
        ((MainActivity) getActivity()).setSearchEnabled(false);
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once per instance, together with the data manager, views and
        // toolbar; later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_favorites_new, container, false);
            hostActivity = getActivity();
            dataManager = DataManager.getInstance(hostActivity);
            getChildFragmentManager();
            initViews();
            setupToolbar(false, true);
        } else {
            // A reused root view may still be attached to its old container, and Android lets a
            // view have only one parent, so it is removed from that container before being
            // returned.
            ViewGroup parent = (ViewGroup) AppUtils2.getParentView(rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Detaches the adapter from the pager and clears the fields holding views, the activity, pages
     * and data, so this instance no longer references them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            pager.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.collectionFragment = null;
        this.dataManager = null;
        this.hostActivity = null;
        this.loadingDialog = null;
        this.tabStrip = null;
        this.pager = null;
        this.rootView = null;
        this.pagerAdapter = null;
        this.appContext = null;
        this.mediaItems = null;
    }

    /**
     * Only request type 200098 hides the loading dialog; other failures are ignored here.
     */
    @Override
    public void onFailure(int requestType, ApiClient.ErrorType errorType, String errorDetails) {
        if (requestType == 200098) {
            hideLoadingDialog();
        }
    }

    /**
     * Music tracks are queued directly. Other music items are first resolved through
     * playMedia with this fragment as listener. Non-music items are ignored.
     */
    @Override
    public void onMediaItemOptionAddToQueueSelected(MediaItem aSelectedItem, int playPosition) {
        AppLogger.logInfo("MyCollectionActivity", "Add to queue: " + aSelectedItem.getId());
        if (aSelectedItem.getMediaContentType() == MediaContentType.MUSIC) {
            // The single Track is tagged with the downloads tab type and queued under the
            // MyCollection source name.
            if (aSelectedItem.getMediaType() == MediaType.TRACK) {
                Track track = new Track(aSelectedItem.getId(), aSelectedItem.getTitle(), aSelectedItem.getAlbumName(), aSelectedItem.getArtistName(),
                        aSelectedItem.getImageUrl(), aSelectedItem.getBigImageUrl(), aSelectedItem.getImages(), aSelectedItem.getAlbumId(),
                        TabType.downloads.toString());
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                MainActivity mma = (MainActivity) getActivity();
                mma.playerBarFragment.addToQueue(tracks, null, SearchTabType.MyCollection.toString());
            } else {
                dataManager.playMedia(aSelectedItem, PlayerOption.OPTION_ADD_TO_QUEUE, this);
            }
        }
    }

    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem aSelectedItem, int playPosition) {
    }

    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem aSelectedMediaItem, int playPosition) {
        AppLogger.logInfo("MyCollectionActivity", "Play Next: " + aSelectedMediaItem.getId());
        // Only music tracks are handled: one Track is placed next in the player bar queue, and any
        // other item does nothing.
        if (aSelectedMediaItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (aSelectedMediaItem.getMediaType() == MediaType.TRACK) {
                Track track = new Track(aSelectedMediaItem.getId(), aSelectedMediaItem.getTitle(), aSelectedMediaItem.getAlbumName(), aSelectedMediaItem.getArtistName(), aSelectedMediaItem.getImageUrl(),
                        aSelectedMediaItem.getBigImageUrl(), aSelectedMediaItem.getImages(), aSelectedMediaItem.getAlbumId(),
                        TabType.downloads.toString());
                List<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                MainActivity mma = (MainActivity) getActivity();
                mma.playerBarFragment.playNext(tracks, SearchTabType.MyCollection.toString());
            }
        }
    }

    /**
     * A track plays within the whole collection list. Other music items are resolved through
     * playMedia.
     */
    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem aSelectedItem, int playPosition) {
        AppLogger.logInfo("MyCollectionActivity", "Play Now: " + aSelectedItem.getId());
        if (aSelectedItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (aSelectedItem.getMediaType() == MediaType.TRACK) {
                playFromCollection(playPosition, aSelectedItem);
            } else {
                dataManager.playMedia(aSelectedItem, PlayerOption.OPTION_PLAY_NOW, this);
            }
        }
    }

    /**
     * Tracks are cached through AudioCacheManager with a Track built from the item. Albums and
     * playlists go to playMedia with the save-offline option, and every non-music item is cached
     * without a Track. Each saved case logs an event naming its long-press menu source. A music
     * item of another type, such as an artist, is neither saved nor logged.
     */
    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem aSelectedItem, int playPosition) {
        AppLogger.logInfo("MyCollectionActivity", "Save Offline: " + aSelectedItem.getId());
        if (aSelectedItem.getMediaContentType() == MediaContentType.MUSIC) {
            if (aSelectedItem.getMediaType() == MediaType.TRACK) {
                Track track = new Track(aSelectedItem.getId(), aSelectedItem.getTitle(), aSelectedItem.getAlbumName(), aSelectedItem.getArtistName(), aSelectedItem.getImageUrl(),
                        aSelectedItem.getBigImageUrl(), aSelectedItem.getImages(), aSelectedItem.getAlbumId(),
                        TabType.downloads.toString());
                AudioCacheManager.saveOffline(hostActivity, aSelectedItem, track);
                AppUtils2.logSaveOfflineEvent(hostActivity, LongPressMenuSource.LongPressMenuSong.toString(), aSelectedItem);
            } else if (aSelectedItem.getMediaType() == MediaType.ALBUM || aSelectedItem.getMediaType() == MediaType.PLAYLIST) {
                dataManager.playMedia(aSelectedItem, PlayerOption.OPTION_SAVE_OFFLINE, this);
                if (aSelectedItem.getMediaType() == MediaType.ALBUM) {
                    AppUtils2.logSaveOfflineEvent(hostActivity, LongPressMenuSource.LongPressMenuAlbum.toString(), aSelectedItem);
                } else {
                    AppUtils2.logSaveOfflineEvent(hostActivity, LongPressMenuSource.LongPressMenuPlaylist.toString(), aSelectedItem);
                }
            }
        } else {
            AudioCacheManager.saveOffline(hostActivity, aSelectedItem, null);
            AppUtils2.logSaveOfflineEvent(hostActivity, LongPressMenuSource.LongPressMenuVideo.toString(), aSelectedItem);
        }
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem aSelectedItem, int playPosition) {
    }

    /**
     * Music items open a FragmentCallbacks page that is added over the browse container and put on
     * the back stack, so Back pops it. Anything else is passed to PlayerService.startVideoActivity
     * in an Intent with no target set.
     */
    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem aSelectedItem, int playPosition) {
        AppLogger.logInfo("MyCollectionActivity", "Show Details: " + aSelectedItem.getId());
        if (aSelectedItem.getMediaContentType() == MediaContentType.MUSIC) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            FragmentCallbacks mediaDetailsActivity = new FragmentCallbacks();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_MEDIA_ITEM", aSelectedItem);
            args.putString("flurry_source_section", aSelectedItem.getSourceSection());
            mediaDetailsActivity.setArguments(args);
            fragmentTransaction.add(R.id.home_browse_by_fragmant_container, mediaDetailsActivity, "MediaDetailsActivitycollection");
            fragmentTransaction.addToBackStack("MediaDetailsActivitycollection");
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, at the cost of losing it if that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            Intent videoActivity = new Intent();
            videoActivity.putExtra("extra_media_item_video", aSelectedItem);
            videoActivity.putExtra("flurry_source_section", TabType.downloads.toString());
            videoActivity.putExtra("ixtania_source_section", TabType.downloads.toString());
            videoActivity.putExtra("flurry_source_section", TabType.downloads.toString());
            PlayerService.startVideoActivity(hostActivity, videoActivity);
        }
    }

    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem aSelectedItem, int playPosition) {

    }

    /**
     * Builds a placeholder item that takes only the album id and source section from the selection
     * and is marked as video. It then opens a VideoAlbumFragment for it, titled with the album
     * name; failures while adding the fragment are reported through AppLogger.
     */
    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem aSelectedItem, int playPosition) {
        Fragment fragmentCallbacks = new VideoAlbumFragment();
        MediaItem album = new MediaItem(0, "", "", "", "", "", MediaType.TRACK.toString(), 0, aSelectedItem.getAlbumId(), FavoritesFragment.getFavoriteSourceSection(aSelectedItem));
        album.setAlbumId(aSelectedItem.getAlbumId());
        album.setMediaContentType(MediaContentType.VIDEO);
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MEDIA_ITEM", album);
        args.putString("title", aSelectedItem.getAlbumName());
        args.putString("flurry_source_section", TabType.downloads.toString());
        try {
            fragmentCallbacks.setArguments(args);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.home_browse_by_fragmant_container, fragmentCallbacks, "VideoAlbumFragment");
            fragmentTransaction.addToBackStack("VideoAlbumFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the toolbar title again each time the fragment starts, not only when the view is first
     * created.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppUtils2.prepareTitle(hostActivity, getResources().getString(R.string.my_collection_title));
        ((MainActivity) getActivity()).setToolbarTitle(AppUtils2.buildTitle(hostActivity, getResources().getString(R.string.my_collection_title)), "");
    }

    /**
     * Shows the loading dialog only for request type 200098; onFailure hides it for the same type,
     * and onSuccess hides it for any type.
     */
    @Override
    public void onStart(int requestType) {
        if (requestType == 200098) {
            showLoadingDialog(com.ixtania.myplay.activity.R.string.application_dialog_loading_content);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the MyCollectionResponse under its result key and sets each item's content type from
     * its media type: album, playlist, track and artist become music, and video or any other type
     * becomes video. isVideoTab ends as the tag of the last item, so a list ending in a video item
     * fills page 1 and one ending in music fills page 0. With no items the flag keeps its earlier
     * value and the Bundle stays empty.
     */
    @Override
    public void onSuccess(int requestType, Map<String, Object> resultMap) {
        try {
            AppLogger.logInfo("MyCollectionActivity", "Success Loading My Collection ");
            MyCollectionResponse collectionResponse = (MyCollectionResponse) resultMap.get("result_key_my_collection");
            List<MediaItem> covertedList = new ArrayList<MediaItem>();
            List<CollectionItem> mItems = collectionResponse.getItems();
            Bundle arguments = new Bundle();
            if (mItems != null) {
                for (MediaItem mediaItem : mItems) {
                    if (mediaItem.getMediaType() == MediaType.VIDEO) {
                        isVideoTab = true;
                        mediaItem.setMediaContentType(MediaContentType.VIDEO);
                    } else if (mediaItem.getMediaType() == MediaType.ALBUM || mediaItem.getMediaType() == MediaType.PLAYLIST || mediaItem.getMediaType() == MediaType.TRACK || mediaItem.getMediaType() == MediaType.ARTIST) {
                        mediaItem.setMediaContentType(MediaContentType.MUSIC);
                        isVideoTab = false;
                    } else {
                        isVideoTab = true;
                        mediaItem.setMediaContentType(MediaContentType.VIDEO);
                    }
                }

                // Items are passed on under the key getOrCreateFragment reads, with the same
                // section description and title that getItem uses.
                arguments.putSerializable("fragment_argument_media_items", (Serializable) mItems);
                arguments.putString("flurry_sub_section_description", SubSection.MyCollection.toString());
                arguments.putString("title", getString(R.string.my_collection_title));
            }

            // If the chosen page has not been built yet, the cache gives null, and
            // getOrCreateFragment then creates a new page instead of filling one.
            if (isVideoTab) {
                collectionFragment = (BaseMediaListFragment) pagerAdapter.getCachedFragment(1);
            } else {
                collectionFragment = (BaseMediaListFragment) pagerAdapter.getCachedFragment(0);
            }
            getOrCreateFragment(arguments);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        // The dialog is hidden in a Runnable posted to this thread's looper, so it runs after the
        // current message, and it runs even when the parsing above threw.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                hideLoadingDialog();
            }
        });
    }


    /**
     * Back goes to the player bar first: if its content is open, the bar may consume the press
     * itself, or else its content is closed. Otherwise, unless the bar is animating, the
     * activity's back stack is popped, or this fragment is removed when the stack is empty.
     * Returns false when there is no player bar, while it animates, or on an exception.
     */
    @Override
    public boolean handleBackPress() {

        try {
            if (((MainActivity) getActivity()).playerBarFragment != null &&
                    ((MainActivity) getActivity()).playerBarFragment.isContentOpened()) {

                if (!((MainActivity) getActivity()).playerBarFragment.consumeBackPress()) {
                    ((MainActivity) getActivity()).playerBarFragment.closeContent();
                }

                return true;

            } else if (((MainActivity) getActivity()).playerBarFragment != null &&
                    !((MainActivity) getActivity()).playerBarFragment.isContentAnimating()) {

                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(this);
                    fragmentTransaction.commit();
                }
                return true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
            return false;
        }
        return false;
    }

    /**
     * Two-page adapter that records each page it builds in fragmentCache, so the outer fragment
     * can reach a page by position.
     */
    private class CollectionPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * The titles are read when the adapter is created, which needs the outer fragment attached
         * so getString can reach resources.
         */
        private final String[] tabTitles = new String[]{
                getString(R.string.collection_mp3_tab),
                getString(R.string.collection_mp4_tab)
        };
        SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Sets isVideoTab for the position and clears collectionFragment, so getOrCreateFragment
         * creates a new page with an empty item list. It caches that page under the position and
         * then requests that tab's collection.
         */
        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            String tab = "audio";
            if (position == 0) {
                isVideoTab = false;
            } else if (position == 1) {
                isVideoTab = true;
                tab = "video";
            }

            collectionFragment = null;

            Bundle mBundle = new Bundle();
            List<MediaItem> mediaItems = new ArrayList<MediaItem>();
            mBundle.putSerializable("fragment_argument_media_items", (Serializable) mediaItems);
            mBundle.putString("flurry_sub_section_description", SubSection.MyCollection.toString());
            mBundle.putString("title", getString(R.string.my_collection_title));
            androidx.fragment.app.Fragment fragment = getOrCreateFragment(mBundle);
            fragmentCache.put(position, fragment);

            trackTabSwitch(tab);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Returns null for a position that has not been built yet.
         */
        private Fragment getCachedFragment(int pos) {
            return fragmentCache.get(pos, null);
        }
    }
}
