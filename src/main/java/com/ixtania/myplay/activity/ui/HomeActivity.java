package com.ixtania.myplay.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ixtania.sdk.selreto.ui.fragments.BrandFragment;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.Video;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.widgets.VideoActivityView;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.Constants;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.cast.VideoPlayEventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older generation's home: the tabs (music, videos, radio, my music) under the bottom
 * navigation, the browse and detail screens stacked above them in
 * {@code R.id.home_browse_by_fragmant_container}, the player bar, and the video panel that plays
 * videos over the screens. The running home is reachable through {@link #instance} and its other
 * names while it exists.
 */
public class HomeActivity extends MainActivity implements com.ixtania.myplay.activity.ui.listeners.MediaItemListener,
        com.ixtania.myplay.activity.ui.listeners.ContentListener {

    private static final String TAG = "HomeActivity";
    private static final String TAB_TAG = "home_tab_";

    /** Receives a request to show or hide the cast mini player of the offline screen. */
    public interface CastMiniPlayerVisibilityHandler {
        void showCastMiniPlayer();

        void hideCastMiniPlayer();
    }

    // The running home under the names its callers use.
    public static HomeActivity instance;
    public static HomeActivity activeInstance;
    public static HomeActivity Instance;
    public static HomeActivity currentInstance;
    public static MainActivity mainActivity;
    public static MainActivity currentActivity;
    public static MainActivity currentMainActivity;

    public static DisplayMetrics metrics;
    public static DisplayMetrics displayMetrics;

    /** A video-in-audio link was handled by the details screen; reset when a new home starts. */
    public static boolean isVideoInAudioHandled;
    public static boolean isHomeThemeChanged;
    public static boolean offlineDialogShown;
    public static boolean videoInAlbumSet;

    private static int currentTab = LanguageConfig.startTabIndex;
    private static String currentSection = LanguageConfig.DEFAULT;
    private static String playLanguage;

    public PlayerService playerService;
    public PlayerBarFragment musicPlayer;

    public int bottomLayoutHeight;
    public int sectionButtonsHeight;
    /** The list positions of the item whose details were opened last. */
    public long currentPosition;
    public long position;

    public boolean isActivityPaused;
    public boolean castStatusPending;
    public MediaQueueItem castQueueItem;

    // The live channel the linear TV screen was casting, kept while that screen is closed.
    public int linearTvIndex = -1;
    public MediaItem linearTvMediaItem;
    public Video linearTvVideo;
    public Object linearTvMediaInfo;

    /** A screen waiting for the full player to close before it opens. */
    public Fragment pendingFragment;
    /** A video waiting for the player service before it plays. */
    public MediaItem pendingVideoItem;

    private VideoActivityView videoPanel;
    private CastMiniPlayerVisibilityHandler castMiniPlayerVisibilityHandler;
    private boolean castMode;
    private boolean videoCasting;
    private boolean playerBarShown = true;
    private boolean miniPlayerVisible;
    private boolean closing;
    private boolean promoEnabled = true;
    private float bottomBarOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register(this);
        isVideoInAudioHandled = false;
        metrics = getResources().getDisplayMetrics();
        displayMetrics = metrics;
        musicPlayer = playerBar;
        videoPanel = findViewById(R.id.home_video_panel);
        setupBottomNavigation();
        View bottom = findViewById(R.id.home_bottom_navigation);
        bottom.post(() -> bottomLayoutHeight = bottom.getHeight());
        int tab = getIntent().getIntExtra("home_tab", currentTab);
        selectTab(tab);
    }

    private static void register(HomeActivity home) {
        instance = home;
        activeInstance = home;
        Instance = home;
        currentInstance = home;
        mainActivity = home;
        currentActivity = home;
        currentMainActivity = home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityPaused = false;
        register(this);
    }

    @Override
    protected void onPause() {
        isActivityPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        closing = true;
        if (instance == this) {
            instance = null;
            activeInstance = null;
            Instance = null;
            currentInstance = null;
            mainActivity = null;
            currentActivity = null;
            currentMainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        closing = true;
        super.finish();
    }

    @Override
    protected int getContentContainerId() {
        return R.id.home_browse_by_fragmant_container;
    }

    @Override
    protected boolean showsBottomNavigation() {
        return true;
    }

    // ---- tabs ----

    private void setupBottomNavigation() {
        int[] ids = {R.id.home_tab_music, R.id.home_tab_videos, R.id.home_tab_radio, R.id.home_tab_my_music};
        for (int i = 0; i < ids.length; i++) {
            final int tab = i + 1;
            findViewById(ids[i]).setOnClickListener(v -> selectTab(tab));
        }
    }

    /** The tab shown under the browse screens: 1 music, 2 videos, 3 radio, 4 my music. */
    public static int getCurrentTab() {
        return currentTab;
    }

    /** The open tab, or 0 while a browse or detail screen covers the tabs. */
    public int getOpenTab() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0 ? 0 : currentTab;
    }

    /** Shows the tab's screen, made once and kept while another tab is shown. */
    public void selectTab(int tab) {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        clearBrowseScreens();
        currentTab = tab;
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 1; i <= 4; i++) {
            Fragment existing = fm.findFragmentByTag(TAB_TAG + i);
            if (existing != null && i != tab) {
                transaction.hide(existing);
            }
        }
        Fragment selected = fm.findFragmentByTag(TAB_TAG + tab);
        if (selected == null) {
            selected = fm.getFragmentFactory().instantiate(getClassLoader(), tabScreen(tab));
            transaction.add(R.id.main_fragmant_container, selected, TAB_TAG + tab);
        } else {
            transaction.show(selected);
        }
        transaction.commitNow();
        updateTabButtons();
        updateNavigation();
    }

    private static String tabScreen(int tab) {
        if (tab == LanguageConfig.secondTabIndex) {
            return "com.ixtania.myplay.activity.ui.fragments.VideoListingFragment";
        } else if (tab == LanguageConfig.thirdTabIndex) {
            return "com.ixtania.myplay.activity.ui.fragments.RadioListingFragment";
        } else if (tab == 4) {
            return "com.ixtania.myplay.activity.ui.fragments.MyMusicFragment";
        }
        return "com.ixtania.myplay.activity.ui.fragments.HomeContentFragment";
    }

    private void updateTabButtons() {
        int[] ids = {R.id.home_tab_music, R.id.home_tab_videos, R.id.home_tab_radio, R.id.home_tab_my_music};
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setSelected(i + 1 == currentTab);
        }
    }

    private void clearBrowseScreens() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        setVisible(R.id.home_browse_by_fragmant_container, false);
    }

    /** The screen on top: the last browse screen, else the tab's screen. */
    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment browse = fm.findFragmentById(R.id.home_browse_by_fragmant_container);
        if (browse != null) {
            return browse;
        }
        return fm.findFragmentByTag(TAB_TAG + currentTab);
    }

    /** Remembers a screen that a list adapter opened on its own. */
    public void setCurrentFragment(Fragment fragment) {
        pendingFragment = null;
        setVisible(R.id.home_browse_by_fragmant_container, true);
        updateNavigation();
    }

    @Override
    public void onBackPressed() {
        if (videoPanel != null && videoPanel.isDraggableOpened() && videoPanel.isDraggablePanelMaximize()) {
            videoPanel.minimizeDraggablePanel();
            return;
        }
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            setVisible(R.id.home_browse_by_fragmant_container, false);
            setDetailMode(false);
            resetActionBar();
            updateNavigation();
        }
    }

    // ---- opening screens ----

    private Fragment openBrowseScreen(String fragmentClass, Bundle args, String tag) {
        setDetailMode(true);
        updateNavigation();
        return openScreen(fragmentClass, args, tag);
    }

    /** Details of an album, playlist, track or podcast, in the media details screen. */
    public void openMediaDetails(MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(mediaItem, openLyrics, null, 0);
    }

    public void openMediaItem(MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(mediaItem, openLyrics);
    }

    public void showMediaDetails(MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(mediaItem, openLyrics);
    }

    public void openMediaDetails(HomeListingContent content, MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(mediaItem != null ? mediaItem : toMediaItem(content), openLyrics);
    }

    public void openListingContent(HomeListingContent content, MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(content, mediaItem, openLyrics);
    }

    public void openContentDetails(HomeListingContent content, MediaItem mediaItem, boolean openLyrics) {
        openMediaDetails(content, mediaItem, openLyrics);
    }

    private void openMediaDetails(MediaItem mediaItem, boolean openLyrics, List<MediaItem> list, int pos) {
        if (mediaItem == null) {
            return;
        }
        if (mediaItem.getMediaType() == MediaType.ARTIST || mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
            openArtistPage(mediaItem);
            return;
        }
        if (mediaItem.getMediaType() == MediaType.VIDEO_PLAYLIST) {
            openVideoPlaylist(mediaItem);
            return;
        }
        if (mediaItem.getMediaType() == MediaType.PODCAST_ALBUM) {
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_MEDIAITEM_DATA", mediaItem);
            openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.PodcastDetailFragment", args, "PodcastDetailFragment");
            return;
        }
        currentPosition = pos;
        position = pos;
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MEDIA_ITEM", mediaItem);
        args.putBoolean("open_lyrics", openLyrics);
        args.putString("flurry_source_section", mediaItem.getSourceSection());
        if (list != null && !list.isEmpty()) {
            args.putSerializable("EXTRA_MEDIA_ITEM_ARRAY", new ArrayList<>(list));
            args.putSerializable("EXTRA_MEDIA_ITEM_POS", pos);
        }
        openBrowseScreen("com.ixtania.myplay.activity.ui.FragmentCallbacks", args, "MediaDetailsActivity");
    }

    public void openArtistPage(MediaItem artist) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_MEDIAITEM_DATA", artist);
        openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.ArtistDetailFragment", args, "ArtistDetailFragment");
    }

    private void openVideoPlaylist(MediaItem item) {
        HomeListingContent content = new HomeListingContent();
        content.setContentId(item.getId());
        content.setTitle(item.getTitle());
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.VideoPlaylistDetailsFragment", args, "VideoPlaylistDetailsFragment");
    }

    /** A tile of a home row: videos play, artists open their page, the rest open details. */
    public void openContent(HomeListingContent content, List<HomeListingContent> items, int pos) {
        if (content == null) {
            return;
        }
        MediaItem item = toMediaItem(content);
        if (item.getMediaType() == MediaType.VIDEO) {
            List<MediaItem> videos = new ArrayList<>();
            int start = 0;
            if (items != null) {
                for (HomeListingContent c : items) {
                    if (c == content) {
                        start = videos.size();
                    }
                    videos.add(toMediaItem(c));
                }
            }
            if (videos.isEmpty()) {
                videos.add(item);
            }
            playVideos(new ArrayList<>(videos), start);
            return;
        }
        List<MediaItem> list = new ArrayList<>();
        if (items != null) {
            for (HomeListingContent c : items) {
                list.add(toMediaItem(c));
            }
        }
        openMediaDetails(item, false, list, pos);
    }

    public void onContentClicked(HomeListingContent content, List<HomeListingContent> items, int pos) {
        openContent(content, items, pos);
    }

    /** A podcast of the recently played row: its page, from the details it was played with. */
    public void openPodcastDetails(com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails details,
                                   ArrayList<HomeListingContent> contents, int pos) {
        if (details != null) {
            openMediaDetails(details.getPodcastInfo(), false);
        }
    }

    public void openItem(HomeListingContent content, List<HomeListingContent> items, int pos) {
        openContent(content, items, pos);
    }

    public void openVideo(HomeListingContent content, boolean autoPlay) {
        MediaItem item = toMediaItem(content);
        item.setMediaType(MediaType.VIDEO);
        item.setMediaContentType(MediaContentType.VIDEO);
        if (autoPlay) {
            playVideos(new ArrayList<>(Collections.singletonList(item)), 0);
        } else {
            openMediaDetails(item, false);
        }
    }

    /**
     * A brand hub page (the brand kit's fragment) over the home, under its type as tag; kept in the
     * back stack when asked, else it replaces whatever brand page was shown.
     */
    public void showSelreToScreen(BrandFragment fragment, String type, boolean fullScreen, String title,
                                  boolean keepInBackStack, String url) {
        if (fragment == null || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        setDetailMode(true);
        setVisible(R.id.home_browse_by_fragmant_container, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_browse_by_fragmant_container, fragment, type);
        if (keepInBackStack) {
            transaction.addToBackStack(type);
        }
        transaction.commit();
        updateNavigation();
    }

    /** A home row's "more": the whole row in the listing screen. */
    public void openListing(HomeListingData data, boolean isVideo, boolean fromHome) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_HOME_LISTING_DATA", data);
        args.putBoolean("is_video", isVideo);
        args.putBoolean("from_home", fromHome);
        openBrowseScreen(isVideo ? "com.ixtania.myplay.activity.ui.fragments.VideoListingFragment"
                : "com.ixtania.myplay.activity.ui.fragments.ListingFragment", args, "ListingFragment");
    }

    // ---- the rows' ContentListener: the screens hand the home their rows' taps ----

    @Override
    public void onContentClick(HomeListingContent content) {
        openContent(content, null, 0);
    }

    @Override
    public void onMoreClicked(HomeListingData listingData, String type) {
        openListing(listingData, false, true);
    }

    /** A row's listing was loaded to be shown whole: it opens in the listing screen. */
    @Override
    public void onListingLoaded(HomeListingData listingData) {
        openListing(listingData, false, true);
    }

    /** The content shown was switched: the new one opens. */
    @Override
    public void onContentChanged(HomeListingContent oldHomeListingContent, HomeListingContent newHomeListingContent,
                                 int eventfrom, int selectedListingType) {
        openContent(newHomeListingContent, null, 0);
    }

    /** A row handed on its tapped item. */
    @Override
    public void onDataReceived(Object data) {
        if (data instanceof HomeListingContent) {
            openContent((HomeListingContent) data, null, 0);
        } else if (data instanceof HomeListingData) {
            openListing((HomeListingData) data, false, true);
        }
    }

    /** The listing screen for a row, with the row under the key it reads. */
    @Override
    public com.ixtania.myplay.activity.ui.fragments.ListingFragment createListingFragment(HomeListingData listingData, String name) {
        com.ixtania.myplay.activity.ui.fragments.ListingFragment fragment = new com.ixtania.myplay.activity.ui.fragments.ListingFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_HOME_LISTING_DATA", listingData);
        args.putSerializable("EXTRA_HOME_LISTING_SECTION", name);
        fragment.setArguments(args);
        return fragment;
    }

    public void openListingDetail(HomeListingData data, boolean isVideo, boolean fromHome) {
        openListing(data, isVideo, fromHome);
    }

    public void openVideoListing(HomeListingData data, String source, boolean fromHome) {
        openListing(data, true, fromHome);
    }

    public void openDownloads() {
        openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.DownloadTabsFragment", null, "DownloadTabsFragment");
    }

    public void openMyDownloads() {
        openDownloads();
    }

    @Override
    protected void openOfflineMusic() {
        openDownloads();
    }

    public void openOnDeviceMusic() {
        openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.DownloadsOnDeviceFragment", null, "DownloadsOnDeviceFragment");
    }

    /** The user's playlists, opened on the given page (by me, favourites, ...). */
    public void openMyPlaylists(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        openBrowseScreen("com.ixtania.myplay.activity.ui.PlaylistsFragment", args, "PlaylistsFragment");
    }

    public void openSubscription() {
        openBrowseScreen("com.ixtania.myplay.activity.ui.fragments.MembershipDetailsFragment", null, "MembershipDetailsFragment");
    }

    // ---- playing ----

    /** Tracks for the player from the items, in order. */
    public static List<Track> toTracks(List<MediaItem> mediaItems) {
        List<Track> tracks = new ArrayList<>();
        if (mediaItems == null) {
            return tracks;
        }
        for (MediaItem item : mediaItems) {
            Track track = new Track(item.getId(), item.getTitle(), item.getAlbumName(), item.getArtistName(),
                    item.getImageUrl(), item.getBigImageUrl(), item.getImages(), item.getAlbumId(), item.getExtraData());
            track.setSource(item.getSource());
            track.setSourceSection(item.getSourceSection());
            track.setTag(item);
            tracks.add(track);
        }
        return tracks;
    }

    /** A track plays now; anything else opens its details. */
    public void playItem(MediaItem item) {
        if (item == null) {
            return;
        }
        if (item.getMediaType() == MediaType.VIDEO || item.getMediaContentType() == MediaContentType.VIDEO) {
            playVideos(new ArrayList<>(Collections.singletonList(item)), 0);
        } else if (item.getMediaType() == MediaType.TRACK && playerBar != null) {
            playerBar.playNow(toTracks(Collections.singletonList(item)), null, item.getSourceSection());
        } else {
            openMediaDetails(item, false);
        }
    }

    public void playPodcast(MediaItem item, boolean openDetails) {
        if (openDetails) {
            openMediaDetails(item, false);
        } else {
            playItem(item);
        }
    }

    public void playRadio(MediaItem item) {
        playRadio(item, MediaCategoryType.LIVE_STATIONS);
    }

    /** Live stations play as live radio; the other categories as the artist's radio. */
    public void playRadio(MediaItem item, MediaCategoryType category) {
        if (item == null || playerBar == null) {
            return;
        }
        PlayerMode mode = category == MediaCategoryType.LIVE_STATIONS ? PlayerMode.LIVE_STATION_RADIO : PlayerMode.TOP_ARTISTS_RADIO;
        playerBar.playRadio(toTracks(Collections.singletonList(item)), mode);
    }

    public void playLiveStation(MediaItem item, MediaCategoryType category) {
        playRadio(item, category);
    }

    public void startRadio(MediaItem item, MediaCategoryType category) {
        playRadio(item, category);
    }

    public void showArtistRadio(MediaItem item, MediaCategoryType category) {
        playRadio(item, category);
    }

    /** Before radio starts: a playing video gives way. */
    public void prepareForRadio() {
        pauseVideoPlayer();
    }

    // ---- the video panel ----

    public VideoActivityView getVideoPanel() {
        return videoPanel;
    }

    public VideoActivityView getDraggablePanel() {
        return videoPanel;
    }

    public VideoActivityView getVideoView() {
        return videoPanel;
    }

    public VideoActivityView getVideoActivityView() {
        return videoPanel;
    }

    public void playVideos(ArrayList<MediaItem> mediaItems, int index) {
        if (mediaItems == null || mediaItems.isEmpty() || videoPanel == null) {
            return;
        }
        int start = Math.max(0, Math.min(index, mediaItems.size() - 1));
        Bundle extras = new Bundle();
        extras.putSerializable("extra_media_item_video", mediaItems.get(start));
        extras.putSerializable("extra_video_list", mediaItems);
        extras.putInt("extra_video_index", start);
        videoPanel.clearPreviousVideoList();
        videoPanel.createVideoView(extras);
        videoPanel.openDraggableView();
        AppUtils2.setVideoPlaying(true);
    }

    public void playVideoList(ArrayList<MediaItem> mediaItems, int index) {
        playVideos(mediaItems, index);
    }

    public void playVideoInPlayer(List<MediaItem> mediaItems, int index) {
        playVideos(new ArrayList<>(mediaItems), index);
    }

    public void playVideo(MediaItem item) {
        playVideos(new ArrayList<>(Collections.singletonList(item)), 0);
    }

    /** The video again from the start of the list it came with. */
    public void playVideoFromPosition(MediaItem item) {
        playVideo(item);
    }

    @Override
    public boolean isVideoPlayerOpen() {
        return videoPanel != null && videoPanel.isDraggableOpened();
    }

    public boolean isVideoVisible() {
        return isVideoPlayerOpen() && videoPanel.getVisibility() == View.VISIBLE;
    }

    public boolean isVideoPlaying() {
        return videoPanel != null && videoPanel.isVideoPlaying();
    }

    public void setVideoPlaying(boolean playing) {
        AppUtils2.setVideoPlaying(playing);
    }

    public void pauseVideoPlayer() {
        if (videoPanel != null && videoPanel.isVideoPlaying()) {
            videoPanel.playButtonPerform();
        }
    }

    public void resetVideoPlayer() {
        if (videoPanel != null) {
            videoPanel.closeDraggablePanal();
        }
        AppUtils2.setVideoPlaying(false);
        pendingVideoItem = null;
    }

    public void shrinkToPotraitMode() {
        if (videoPanel != null) {
            videoPanel.shrinkToPortrait();
        }
    }

    public void setVideoCasting(boolean casting) {
        videoCasting = casting;
    }

    public VideoPlayEventTracker getVideoEventTracker() {
        return videoPanel != null ? videoPanel.getVideoEventTracker() : null;
    }

    public static int getCurrentPlayerType() {
        HomeActivity home = instance;
        if (home != null && LanguageConfig.LINEAR_TV.equals(currentSection)) {
            return Constants.CASTING_PLAYER_TYPE_LINEAR;
        }
        if (home != null && home.videoCasting) {
            return Constants.CASTING_PLAYER_TYPE_VIDEO;
        }
        return Constants.CASTING_PLAYER_TYPE_MUSIC;
    }

    // ---- casting ----

    public boolean isCastConnected() {
        try {
            CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            return session != null && session.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isCastingMedia() {
        return castMode && isCastConnected();
    }

    public void setCastMode(boolean cast) {
        castMode = cast;
        if (castMiniPlayerVisibilityHandler != null) {
            if (cast) {
                castMiniPlayerVisibilityHandler.showCastMiniPlayer();
            } else {
                castMiniPlayerVisibilityHandler.hideCastMiniPlayer();
            }
        }
    }

    public void onCastStarting() {
        castStatusPending = true;
        setCastMode(true);
    }

    public void onCastSessionEnded() {
        castStatusPending = false;
        castQueueItem = null;
        videoCasting = false;
        setCastMode(false);
    }

    public void setCastMiniPlayerVisibilityHandler(CastMiniPlayerVisibilityHandler handler) {
        castMiniPlayerVisibilityHandler = handler;
    }

    /** Offline tracks go to the cast device through the player, from the tapped one on. */
    public void castFromOfflineMusicScreen(List<MediaItem> mediaItems, int index) {
        if (playerBar == null || mediaItems == null || mediaItems.isEmpty()) {
            return;
        }
        List<Track> tracks = toTracks(mediaItems);
        playerBar.playNowAt(tracks, null, null, Math.max(0, Math.min(index, tracks.size() - 1)));
    }

    // ---- audio focus ----

    /** Losing focus pauses a playing video; regaining it leaves it paused. */
    public void onAudioFocusChanged(int focusChange) {
        if (focusChange < 0) {
            pauseVideoPlayer();
        }
    }

    public void onAudioBecomingNoisy(String action) {
        pauseVideoPlayer();
    }

    // ---- player bar ----

    public boolean isMiniPlayerSuppressed() {
        return !playerBarShown || isVideoPlayerOpen();
    }

    public void setMiniPlayerVisible(boolean visible) {
        miniPlayerVisible = visible;
        setVisible(R.id.mini_music_player, visible && playerBarShown);
    }

    public void setPlayerBarShown(boolean shown) {
        playerBarShown = shown;
        setVisible(R.id.mini_music_player, shown && miniPlayerVisible);
    }

    public void setPlayerVisible(boolean visible, boolean animate) {
        setPlayerBarShown(visible);
    }

    public void updatePlayerBarState() {
        setVisible(R.id.mini_music_player, playerBarShown && miniPlayerVisible && !isVideoPlayerOpen());
    }

    public static void resetPlayerLayout(FragmentActivity activity) {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setPlayerBarShown(true);
            ((HomeActivity) activity).updatePlayerBarState();
        }
    }

    /** The full player opened: the video panel steps aside. */
    public void onFullPlayerOpened() {
        if (videoPanel != null && videoPanel.isDraggableOpened()) {
            videoPanel.minimizeDraggablePanel();
        }
    }

    public void onMusicPlayerTriggered() {
        pauseVideoPlayer();
    }

    public void dismissOverlays() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public boolean isClosing() {
        return closing || isFinishing();
    }

    // ---- bottom navigation and header ----

    public void showBottomBar() {
        setBottomOffset(0);
        setNavigationVisible(true);
    }

    public void hideBottomBar() {
        setNavigationVisible(false);
    }

    public void showBottomNavigation() {
        showBottomBar();
    }

    public void hideBottomNavigation() {
        hideBottomBar();
    }

    public void hideBottomTabs() {
        hideBottomBar();
    }

    public void showBottomViews() {
        showBottomBar();
        updatePlayerBarState();
    }

    public void hideBottomViews() {
        hideBottomBar();
    }

    public void showBars() {
        showBottomViews();
        setMainToolbarVisible(true);
    }

    public void hideBars() {
        hideBottomViews();
    }

    public void updateBottomBar() {
        updateNavigation();
    }

    @Override
    public void updateBottomNavigation() {
        updateNavigation();
    }

    public void refreshBottomNavigation() {
        updateTabButtons();
        updateNavigation();
    }

    public void resetBottomBar() {
        setBottomOffset(0);
        updateNavigation();
    }

    public void setBottomNavigationState(boolean visible, boolean animate) {
        setNavigationVisible(visible);
    }

    public void updateBottomTabs(boolean visible, boolean animate) {
        setNavigationVisible(visible);
    }

    public boolean isLayoutVisible() {
        View bottom = findViewById(R.id.home_bottom_navigation);
        return bottom != null && bottom.getVisibility() == View.VISIBLE && bottomBarOffset == 0;
    }

    /** Slides the bottom bar with the list by the scrolled distance, within its height. */
    private void setBottomOffset(float offset) {
        View bottom = findViewById(R.id.home_bottom_navigation);
        if (bottom == null) {
            return;
        }
        bottomBarOffset = Math.max(0, Math.min(offset, bottom.getHeight()));
        bottom.setTranslationY(bottomBarOffset);
    }

    private void moveBottomBy(int dy) {
        setBottomOffset(bottomBarOffset + dy);
    }

    public static void moveBottomBar(FragmentActivity activity, int dy) {
        if (activity instanceof HomeActivity) {
            if (dy == 0) {
                ((HomeActivity) activity).setBottomOffset(0);
            } else {
                ((HomeActivity) activity).moveBottomBy(dy);
            }
        }
    }

    public static void onHomeScroll(FragmentActivity activity, int dy) {
        moveBottomBar(activity, dy);
    }

    public static void onListMoved(FragmentActivity activity, int dy) {
        moveBottomBar(activity, dy);
    }

    public static void onListScrolled(FragmentActivity activity, int dy) {
        moveBottomBar(activity, dy);
    }

    public static void translateToolBar(FragmentActivity activity, int dy) {
        moveBottomBar(activity, dy);
    }

    public void showViewsOnScroll() {
        setBottomOffset(0);
        setMainToolbarVisible(true);
    }

    public void hideViewsOnScroll() {
        View bottom = findViewById(R.id.home_bottom_navigation);
        setBottomOffset(bottom != null ? bottom.getHeight() : 0);
    }

    public static void showViewsOnScrollWithoutAnimation(FragmentActivity activity) {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showViewsOnScroll();
        }
    }

    public void showToolBar() {
        setMainToolbarVisible(true);
    }

    public static void showToolbar(FragmentActivity activity) {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showToolBar();
        }
    }

    public static void showHeader(FragmentActivity activity) {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setHomeHeaderVisible(true, false);
        }
    }

    public void setHomeHeaderVisible(boolean visible, boolean animate) {
        setVisible(R.id.home_header_tabs, visible);
        setMainToolbarVisible(visible);
    }

    public void showHomeToolbar(boolean visible, boolean animate) {
        setHomeHeaderVisible(visible, animate);
    }

    public void updateHeader(boolean visible, boolean animate) {
        setHomeHeaderVisible(visible, animate);
    }

    public void updateHomeChrome(boolean visible, boolean animate) {
        setHomeHeaderVisible(visible, animate);
    }

    public void setToolbarState(boolean visible, boolean animate) {
        setHomeHeaderVisible(visible, animate);
    }

    /** The divider under the toolbar and its shadow. */
    public void updateToolbarDeviderAndShadow(boolean divider, boolean shadow) {
        setVisible(R.id.toolbar_shadow, shadow || divider);
    }

    public void resetHomeHeader() {
        setHomeHeaderVisible(true, false);
    }

    public void refreshHeader() {
        updateNavigation();
    }

    public void enterDetailMode() {
        prepareForDetailScreen();
    }

    public void onInnerScreenOpened() {
        setDetailMode(true);
        updateNavigation();
    }

    public void refreshInnerScreenState() {
        updateNavigation();
    }

    // ---- screens reporting their state ----

    private static void onBrowseScreenShown() {
        HomeActivity home = instance;
        if (home != null) {
            home.setVisible(R.id.home_browse_by_fragmant_container, true);
            home.setDetailMode(true);
            home.updateNavigation();
        }
    }

    public static void onBrowseFragmentOpened() {
        onBrowseScreenShown();
    }

    public static void notifyDetailsOpened() {
        onBrowseScreenShown();
    }

    public static void onDetailsFragmentAdded() {
        onBrowseScreenShown();
    }

    public static void onDetailsShown() {
        onBrowseScreenShown();
    }

    public static void onMediaDetailsOpened() {
        onBrowseScreenShown();
    }

    public void onPlaylistsShown() {
        onBrowseScreenShown();
    }

    public void onHomeContentLoaded() {
        updateNavigation();
    }

    public void MediaContentLoaded() {
        onHomeContentLoaded();
    }

    public void onListingLoaded() {
        onHomeContentLoaded();
    }

    /** The signed-in state changed: the screens reload through the session broadcast. */
    public static void onUserStateChanged(FragmentActivity activity) {
        if (activity != null) {
            Intent intent = new Intent("notify_adapter");
            intent.setPackage(activity.getPackageName());
            intent.putExtra("is_login", true);
            activity.sendBroadcast(intent);
        }
    }

    public static void setCurrentSection(String section) {
        currentSection = section;
    }

    public static void setPlayLanguage(String language) {
        playLanguage = language;
    }

    /** Promotion tiles show unless turned off for this home. */
    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public boolean isPromoUnit() {
        return promoEnabled;
    }

    public boolean isPromoUnitEnabled() {
        return promoEnabled;
    }

    // ---- actions handed over by list rows ----

    public void followArtist(MediaItem artist, int pos) {
        toggleFollow(artist, pos);
    }

    /** Following is done on the artist's page, where its state is shown. */
    public void toggleFollow(MediaItem artist, int pos) {
        openArtistPage(artist);
    }

    public void addContentToQueue(HomeListingContent parent, HomeListingContent content, int pos, int count) {
        if (playerBar != null) {
            playerBar.addToQueue(toTracks(Collections.singletonList(toMediaItem(content))), null, parent != null ? parent.getTitle() : null);
        }
    }

    /** Videos are saved through the details screen of the playlist, which offers the download. */
    public void saveVideoPlaylistOffline(String playlistId) {
        MediaItem item = new MediaItem();
        try {
            item.setId(Long.parseLong(playlistId));
        } catch (NumberFormatException e) {
            AppLogger.logError(TAG, "playlist id " + playlistId);
            return;
        }
        item.setMediaType(MediaType.VIDEO_PLAYLIST);
        openVideoPlaylist(item);
    }

    // ---- an item's options menu (the popups of the home rows report here) ----

    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem item, int pos) {
        openMediaDetails(item, false);
    }

    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem item, int pos) {
        MediaItem album = new MediaItem();
        album.setId(item.getAlbumId());
        album.setTitle(item.getAlbumName());
        album.setMediaType(MediaType.ALBUM);
        album.setMediaContentType(MediaContentType.MUSIC);
        openMediaDetails(album, false);
    }

    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem item, int pos) {
        playVideo(item);
    }

    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem item, int pos) {
        playItem(item);
    }

    /** The home rows hold nothing of the user's to remove. */
    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem item, int pos) {
    }

    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem item, int pos) {
        if (playerBar != null) {
            playerBar.playNext(toTracks(Collections.singletonList(item)), item.getSourceSection());
        }
    }

    @Override
    public void onMediaItemOptionAddToQueueSelected(MediaItem item, int pos) {
        if (playerBar != null) {
            playerBar.addToQueue(toTracks(Collections.singletonList(item)), null, item.getSourceSection());
        }
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem item, int pos) {
        AppUtils2.shareText(this, item.getTitle(), item.getTitle(), null, null, null);
    }

    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem item, int pos) {
        openMediaDetails(item, false);
    }

    /**
     * A response a screen hands back to the home. 200422: the videos of a saved video playlist,
     * which go to the video panel (after the one playing, or from the first).
     */
    public void onSuccess(int requestId, java.util.HashMap<String, Object> responseObjects) {
        if (requestId != 200422 || responseObjects == null) {
            return;
        }
        ArrayList<MediaItem> videos = new ArrayList<>();
        for (Object value : responseObjects.values()) {
            if (value instanceof List) {
                for (Object o : (List<?>) value) {
                    if (o instanceof MediaItem) {
                        videos.add((MediaItem) o);
                    }
                }
            }
        }
        if (videos.isEmpty()) {
            return;
        }
        if (isVideoPlayerOpen()) {
            videoPanel.addToVideoList(videos);
        } else {
            playVideos(videos, 0);
        }
    }

    private static MediaItem toMediaItem(HomeListingContent content) {
        MediaItem item = new MediaItem();
        if (content == null) {
            return item;
        }
        item.setId(content.getContentId() != 0 ? content.getContentId() : content.getId());
        item.setTitle(content.getTitle());
        item.setImageUrl(content.getImage() != null ? content.getImage() : content.getImageUrl());
        MediaType type = MediaType.getMediaItemByName(content.getType());
        item.setMediaType(type != null ? type : MediaType.ALBUM);
        if (type == MediaType.VIDEO) {
            item.setMediaContentType(MediaContentType.VIDEO);
        } else if (type == MediaType.PODCAST || type == MediaType.PODCAST_ALBUM) {
            item.setMediaContentType(MediaContentType.PODCAST);
        } else {
            item.setMediaContentType(MediaContentType.MUSIC);
        }
        return item;
    }
}
