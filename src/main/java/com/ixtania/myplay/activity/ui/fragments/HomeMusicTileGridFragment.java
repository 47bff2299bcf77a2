/*
 * Shows a two-column, pull-to-refresh grid of music items for one category and keeps it filled
 * from paged server responses. The view is inflated once and reused. setUpData reads the category
 * and content type from the fragment arguments and picks an ad placement. initializeTiles builds
 * the MusicAdapter, seeds it with any items preloaded by OnApplicationStartsActivity, and opens a
 * deep-linked item named by the launching intent. The first onResume after onCreate, and every
 * swipe, call loadMoreResults, and the DataManager answers through onStart, onSuccess and
 * onFailure on this same object. onSuccess keeps the raw items in mediaItems_final, splits them by
 * the user's song, album and playlist filters, inserts ad placeholder items and interleaves
 * playlists into mediaitemMusic; setMediaItemsMusic then puts an optional promo unit at the head
 * before handing that list to the adapter.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient.ErrorType;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.CampaignsManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.campaigns.Placement;
import com.ixtania.myplay.activity.data.dao.campaigns.PlacementType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemPlaylist;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemsResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.MessageFromResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.ui.AlertActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.OnApplicationStartsActivity;
import com.ixtania.myplay.activity.ui.adapters.MusicAdapter;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.util.Analytics;
import com.ixtania.myplay.activity.util.FlurryConstants.IxtaniaSource;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the swipe-refresh listener and the ResponseListener passed to loadMoreResults, so
 * every page response comes back to onStart, onSuccess or onFailure on this instance and updates
 * the flags below. RefillmediaItems reruns the same arrangement on the items already held, without
 * a network call.
 */
public class HomeMusicTileGridFragment extends MainFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

    /**
     * Argument key for the MediaContentType; setUpData overwrites mediaContentType only when the
     * bundle holds a non-null value under this key.
     */
    public static final String FRAGMENT_ARGUMENT_MEDIA_CONTENT_TYPE = "fragment_argument_media_content_type";

    /**
     * Argument key for the MediaCategoryType; setUpData skips all argument reading, including the
     * placement lookup, unless the arguments bundle holds this key.
     */
    public static final String FRAGMENT_ARGUMENT_MEDIA_CATEGORY_TYPE = "fragment_argument_media_category_type";

    private static final String TAG = "MediaTileGridFragment";

    //grid , list setting of data
    protected static boolean isList = false;

    /**
     * Track details mapped by id, reset on every fragment creation.
     */
    private static Map<Long, MediaTrackDetails> mapTracks;

    /**
     * Gates the music-only behaviour: placement lookup, filtering, tile arrangement and timestamps
     * apply only when this is MUSIC.
     */
    private MediaContentType mediaContentType;
    public MusicAdapter mAdapter;
    private MediaItemListener mOnMediaItemOptionSelectedListener;
    /**
     * Computed in initializeTiles from the screen width and the icon size.
     */
    private int mTileSize = 0;
    /**
     * Number of tiles expected per load, 30 by default; setUpData recomputes it from the filter
     * counts, adding the ad count when a placement exists.
     */
    int itemsInList = 30;
    /**
     * Set in onCreate and cleared by the first onResume that has a view, so the automatic refresh
     * runs once per fragment creation.
     */
    private boolean onCreate = false;

    /**
     * Paging flag; initializeTiles, onSuccess and onFailure set it back to false.
     */
    boolean loadingMore = false;
    /**
     * Snapshot of getMediaItemCount, taken when the grid is built and again after each refresh.
     */
    int mediaItemsSize = 0;

    private CampaignsManager mCampaignsManager;
    /**
     * Raw items received from the server, in response order, with no ads or promo units; a refresh
     * replaces them and other successful responses append to them.
     */
    public List<MediaItem> mediaItems_final;
    /**
     * True from onRefresh until the next response or failure; it makes onSuccess replace the held
     * items instead of appending to them.
     */
    boolean isRefresh;
    /**
     * One-shot request to show progressInit on the next onStart(int) callback while nothing is
     * listed yet.
     */
    boolean isLoadingDisplay;
    /**
     * The list shown by the adapter: filtered items with ad placeholders and interleaved
     * playlists, plus a PromoUnit at index 0 when one is shown. Each arrangement rebuilds it as a
     * new list.
     */
    private ArrayList<Object> mediaitemMusic = new ArrayList<>();
    MediaItemsResponse mediaItemsResponse;
    SwipeRefreshLayout mListViewContainer;
    private View rootView;
    LinearLayout progressBar;

    RecyclerView recyclerView;

    /**
     * Null until setUpData reads it from the arguments, and replaced by the category carried in
     * each successful response.
     */
    MediaCategoryType mediaCategoryType;

    private DataManager mDataManager;

    boolean isSuccessCalled = false;

    UserPreferences mApplicationConfigurations;

    private final Object mTrackDetailMutext = new Object();

    public HomeMusicTileGridFragment() {
    }

    private ProgressBar progressInit;

    private void onCreateSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // The pull must travel a distance of 200 before onRefresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
    }

    /**
     * Requests page 1 with 30 items for the current category on every call, with isRefresh set so
     * onSuccess discards the held items and shows only this page. A DelayedRefreshTask holding
     * this fragment is posted to run one second later, whether or not the response has arrived by
     * then.
     */
    @Override
    public void onRefresh() {
        Logger.s(mediaCategoryType + " ::::::::::::::;; onRefresh");
        isRefresh = true;
        loadMoreResults(1, 30, mediaCategoryType, this);
        //When finished refreshing
        new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.s(mediaCategoryType + " ::::::::::::::;; onCreate");
        // The map is static, so replacing it here also empties it for any other live instance of
        // this fragment.
        mapTracks = new HashMap<>();

        mDataManager = DataManager.getInstance(getActivity());
        // A retained instance keeps rootView, the adapter and the loaded items across activity
        // recreation, which is what lets onCreateView reuse rootView.
        setRetainInstance(true);
        mApplicationConfigurations = UserPreferences.getInstance(getActivity());

        // Arms the one-time refresh that onResume performs.
        onCreate = true;
        Analytics.postCrashlitycsLog(getActivity(), HomeMusicTileGridFragment.class.getName());
    }


    /**
     * Inflates and sets up the layout only on the first call. Later calls return the same rootView
     * after detaching it from its previous parent, because a view that already has a parent cannot
     * be added to another container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.s(mediaCategoryType + " ::::::::::::::;; onCreateView");
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.fragment_layout_tile_grid_data, container, false);
                if(UserPreferences.getInstance(getActivity()).getUserSelectedLanguage() != 0){
                    Utils.traverseChild(rootView,getActivity());
                }
            } catch (Error e) {
                System.gc();
                System.runFinalization();
                System.gc();
                UserPreferences applicationConfigurations = UserPreferences.getInstance(getActivity());

                rootView = inflater.inflate(R.layout.fragment_layout_tile_grid_data, container, false);
                if(applicationConfigurations.getUserSelectedLanguage() != 0){
                    Utils.traverseChild(rootView,getActivity());
                }

            }

            // The fragment arguments, not a saved state, are what setUpData receives.
            Bundle arguments = getArguments();
            Logger.e("HomeMediaTileGridFragment", "onCreateView");
            mListViewContainer = (SwipeRefreshLayout) rootView
                    .findViewById(R.id.list_view_swipe_refrsh_container);
            onCreateSwipeToRefresh(mListViewContainer);

            setUpData(arguments);
        } else {
            Logger.e("HomeMediaTileGridFragment", "onCreateView else");
            if (Utils.getParentViewCustom(rootView) != null)
                ((ViewGroup) Utils.getParentViewCustom(rootView)).removeView(rootView);
        }

        return rootView;
    }

    private String backgroundLink;
    private PromoUnit mPromoUnit;
    Placement placement;
    /**
     * Expects rootView to be inflated already, since initializeTiles and the progress bar lookup
     * both read from it.
     */
    public void setUpData(Bundle savedInstanceState) {
        Logger.s(mediaCategoryType + " ::::::::::::::;; setUpData");

        // Without the category key, mCampaignsManager, mediaCategoryType and placement stay unset,
        // but initializeTiles still runs.
        if (savedInstanceState != null
                && savedInstanceState
                .containsKey(FRAGMENT_ARGUMENT_MEDIA_CATEGORY_TYPE)) {
            mCampaignsManager = CampaignsManager.getInstance(getActivity());
            mediaCategoryType = (MediaCategoryType) savedInstanceState
                    .getSerializable(FRAGMENT_ARGUMENT_MEDIA_CATEGORY_TYPE);
            if((MediaContentType) savedInstanceState
                    .getSerializable(FRAGMENT_ARGUMENT_MEDIA_CONTENT_TYPE) != null)
                mediaContentType = (MediaContentType) savedInstanceState
                        .getSerializable(FRAGMENT_ARGUMENT_MEDIA_CONTENT_TYPE);


            // Only music content looks up a placement. LATEST maps to MUSIC_NEW and POPULAR to
            // MUSIC_POPULAR; any other category leaves placement as it was.
            if(mediaContentType == MediaContentType.MUSIC){

                if(mediaCategoryType.equals(MediaCategoryType.LATEST)){
                    placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_NEW);
                }else if(mediaCategoryType.equals(MediaCategoryType.POPULAR)){
                    placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_POPULAR);
                }
                Logger.s(" ::::::::::::::::::- - setUpData 1 " + (placement == null));
            }
            // With a placement, the expected tile count includes the ad slots: 30 + 6 = 36 with no
            // filter set, or 10 + 2 = 12 with only songs switched on. backgroundLink is chosen for
            // the current display metrics and becomes the image of every ad placeholder built
            // later.
            if(placement != null) {
                itemsInList = getFilteredTileCount() + getFilteredTileAdCount();
                backgroundLink =  Utils.getDisplayProfile(HomeActivity.metrics,placement);
            }else{
                itemsInList = getFilteredTileCount();
            }

        }

        initializeTiles(rootView, savedInstanceState);
        // progressInit is the first-load spinner; onStart(int), onSuccess and onFailure toggle it.
        progressInit = (ProgressBar) rootView.findViewById(R.id.progress_bar);
    }

    /**
     * Called when grid views are to be initialized.
     *
     * @param view               the inflated view containing all the grid views.
     * @param savedInstanceState the fragment arguments
     */
    private void initializeTiles(View view, Bundle savedInstanceState) {

        Logger.s(mediaCategoryType + " ::::::::::::::;; initializeTiles");
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        progressBar = (LinearLayout) view.findViewById(R.id.loadingMoreProgressbar);
        recyclerView.setOnScrollListener(new TileScrollListener(this));


        int iconSize = getResources().getDimensionPixelSize(R.dimen.listview_iv_new_trend_card_icon_size);
        Logger.v(TAG, "The device build number is: " + Build.VERSION.SDK_INT);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = 0;
        // API levels below 13 read the width from getWidth, and later ones from getSize.
        if (Build.VERSION.SDK_INT < 13) {
            screenWidth = display.getWidth();
        } else {
            Point screenSize = new Point();
            display.getSize(screenSize);
            screenWidth = screenSize.x;
        }
        // Leaves room for two and a half icon widths and splits the rest across two columns. A
        // 1080 wide screen with a 48 icon gives (1080 - (48 + 72)) / 2 = 480.
        mTileSize = (int) ((screenWidth - ((iconSize) + (iconSize * 1.5))) / 2);

        Logger.i(TAG, "screenWidth: " + screenWidth + " mTileSize: " + mTileSize);

        // Each build of the grid starts from empty lists and drops the paging flag.
        mediaitemMusic = null;
        mediaItems_final = null;
        loadingMore = false;
        mediaitemMusic = new ArrayList<>();
        mediaitemMusic.clear();
        mediaItems_final = new ArrayList<>();
        mediaItems_final.clear();

        // Items preloaded at app start are copied and the static lists are then cleared, so they
        // seed only the first grid built after they were filled.
        if (OnApplicationStartsActivity.mediaitemMusic != null && OnApplicationStartsActivity.mediaitemMusic.size() > 0) {

            mediaitemMusic = new ArrayList<>(OnApplicationStartsActivity.mediaitemMusic);
            mediaItems_final = new ArrayList<>(OnApplicationStartsActivity.mediaItems_final);

            OnApplicationStartsActivity.mediaitemMusic.clear();
            OnApplicationStartsActivity.mediaItems_final.clear();

            checkMediaItems(mediaItems_final);
        }


        mediaItemsSize = getMediaItemCount();

        String str1 = "";
        MediaType mediaType = null;
        // content_type is read first and Category second, each mapping "0", "1" and "2" to TRACK,
        // ALBUM and PLAYLIST. When both are present, Category wins; any other value leaves
        // mediaType as it was.
        if (getActivity().getIntent().getStringExtra("content_type") != null) {
            if (getActivity().getIntent().getStringExtra("content_type").equals("0")) {
                mediaType = MediaType.TRACK;
            } else if (getActivity().getIntent().getStringExtra("content_type").equals("1")) {
                mediaType = MediaType.ALBUM;
            } else if (getActivity().getIntent().getStringExtra("content_type").equals("2")) {
                mediaType = MediaType.PLAYLIST;
            }
            Logger.s(" :::::: content_type :::::::::::::: " + getActivity().getIntent().getStringExtra("content_type"));
        }

        if (getActivity().getIntent().getStringExtra("Category") != null) {
            if (getActivity().getIntent().getStringExtra("Category").equals("0")) {
                mediaType = MediaType.TRACK;
            } else if (getActivity().getIntent().getStringExtra("Category").equals("1")) {
                mediaType = MediaType.ALBUM;
            } else if (getActivity().getIntent().getStringExtra("Category").equals("2")) {
                mediaType = MediaType.PLAYLIST;
            }
        }
        // The sub-section description goes to the adapter, and stays empty when the arguments lack
        // it.
        if (savedInstanceState != null
                && savedInstanceState
                .containsKey("flurry_sub_section_description")) {
            str1 = savedInstanceState
                    .getString("flurry_sub_section_description");
        }

        try {
            // Detaches any previous adapter before the new one is attached; a failure here is only
            // printed.
            recyclerView.setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("mediaitemMusic size", getMediaItemCount() + "");
        mediaItemsSize = getMediaItemCount();

        // The adapter starts on the list built above. Later arrangements build new lists and hand
        // them over through setMediaItemsMusic.
        mAdapter = new MusicAdapter(mediaitemMusic, getActivity(), mediaCategoryType, mediaContentType, mCampaignsManager, false, str1, recyclerView);
        mAdapter.setTrendVisibility(false);
        // Two spans per row. TileSpanSizeLookup decides each item's span, and SpaceItemDecoration
        // spaces the single-span tiles.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setSpanSizeLookup(new TileSpanSizeLookup(this));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.tile_card_spacing)));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setVisibility(View.VISIBLE);

        // Without an explicitly set listener, the hosting activity is cast to HomeActivity and
        // used. A failed cast is printed, and no listener is set here.
        if (mOnMediaItemOptionSelectedListener == null) {
            try {
                mAdapter.setOnMusicItemOptionSelectedListener((HomeActivity) getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            mAdapter.setOnMusicItemOptionSelectedListener(mOnMediaItemOptionSelectedListener);

        Logger.e("HomeMediaTileGridFragment", "mOnMediaItemOptionSelectedListener " + mOnMediaItemOptionSelectedListener);


        // Content id passed through the launching intent
        long content_id = 0;
        // Only the first present extra is parsed, checked in the order video, audio, then
        // video-in-audio. A value that is not a number turns into 0, which skips the deep link
        // below.
        try {
            if (getActivity().getIntent().getStringExtra("video_content_id") != null) {
                content_id = Long.parseLong(getActivity().getIntent().getStringExtra("video_content_id"));
            } else if (getActivity().getIntent().getStringExtra("audio_content_id") != null) {
                content_id = Long.parseLong(getActivity().getIntent().getStringExtra("audio_content_id"));
            } else if (getActivity().getIntent().getStringExtra("video_in_audio_content_id") != null) {
                content_id = Long.parseLong(getActivity().getIntent().getStringExtra("video_in_audio_content_id"));
            }
        }catch (Exception e){
            Logger.printStackTrace(e);
            content_id = 0;
        }

        // A non-zero id opens the details screen for a placeholder MediaItem that carries only the
        // id, the deep-link source and position -1.
        if (mediaitemMusic != null) {
            if (content_id != 0) {

                // Video links open as VIDEO content whatever mediaType holds.
                if (getActivity().getIntent().getStringExtra("video_content_id") != null) {
                    try {
                        MediaItem mediaItem = new MediaItem(content_id, "", "", "", "", "", "video", 0, 0, IxtaniaSource.ad_deeplink.toString());
                        mediaItem.setMediaContentType(MediaContentType.VIDEO);
                        getItemListener().onMediaItemOptionShowDetailsSelected(mediaItem, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (getActivity().getIntent().getStringExtra("audio_content_id") != null && AlertActivity.isMessage) {

                    try {
                        if (mediaType == null) {
                            mediaType = MediaType.TRACK;
                        }
                        MediaItem mediaItem = new MediaItem(content_id, "", "", "", "", "", mediaType.toString(), 0, 0, IxtaniaSource.ad_deeplink.toString());
                        mediaItem.setMediaContentType(MediaContentType.MUSIC);
                        getItemListener().onMediaItemOptionShowDetailsSelected(mediaItem, -1);
                    } catch (Exception e) {

                    }
                    AlertActivity.isMessage = false;
                } else if (getActivity().getIntent().getStringExtra("video_in_audio_content_id") != null) {
                    // A video-in-audio link is skipped once HomeActivity.videoInAlbumSet is true.
                    // Unlike the audio item, this MediaItem passes -1 as its eighth constructor
                    // argument.
                    if (!HomeActivity.videoInAlbumSet) {
                        if (mediaType == null) {
                            mediaType = MediaType.TRACK;
                        }

                        try {

                            MediaItem mediaItem = new MediaItem(content_id, "", "", "", "", "", mediaType.toString(), -1, 0, IxtaniaSource.ad_deeplink.toString());
                            mediaItem.setMediaContentType(MediaContentType.MUSIC);
                            getItemListener().onMediaItemOptionShowDetailsSelected(mediaItem, -1);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

    }




    public void onDestroy() {
        super.onDestroy();
        // Forwards the adapter's ad view to the matching CampaignsManager lifecycle call, keyed by
        // this class; onPause and onResume do the same, and nothing happens before the adapter
        // exists.
        if (mAdapter != null)
            CampaignsManager.dfpOnDestroy(HomeMusicTileGridFragment.class, mAdapter.adView);
    }

    public void onPause() {
        Logger.i("vmax::::::HomeActivity", "onPause");
        super.onPause();

        if (mAdapter != null)
            CampaignsManager.dfpOnPause(HomeMusicTileGridFragment.class, mAdapter.adView);
    }

    public void onResume() {
        Logger.i("vmax::::::HomeActivity", "onResume");
        super.onResume();

        Logger.s(mediaCategoryType + " ::::::::::::::;; onResume");

        // The first resume after onCreate that has a view refreshes with the spinner allowed, so
        // the grid fetches fresh data even when preloaded items seeded it.
        if (onCreate && rootView != null) {
            onCreate = false;
            isLoadingDisplay = true;
            onRefresh();

        }


        if (mAdapter != null)
            CampaignsManager.dfpOnResume(HomeMusicTileGridFragment.class, mAdapter.adView);
    }

    ;

    /**
     * Counts the raw items in mediaItems_final, not the arranged list, so ads and promo units are
     * excluded; returns 0 when the list is null.
     */
    final int getMediaItemCount() {
        return mediaItems_final != null ? mediaItems_final.size() : 0;
    }

    /**
     * The adapter receives this listener only in initializeTiles, so setting it afterwards affects
     * only the deep links, which read it through getItemListener.
     */
    public void setOnMediaItemOptionSelectedListener(
            MediaItemListener onMediaItemOptionSelectedListener) {

        this.mOnMediaItemOptionSelectedListener = onMediaItemOptionSelectedListener;

    }


    /**
     * Mutates the passed list in place before handing it to the adapter. A PromoUnit goes to index
     * 0 when the activity allows promo units: the stored mPromoUnit if one was set, otherwise, for
     * users who are neither pro nor trial, a placeholder PromoUnit with id -1. Any exception, such
     * as an activity that is not a HomeActivity or a missing adapter, is printed and swallowed.
     */
    public void setMediaItemsMusic(List<Object> mediaItemsMusic, boolean showProgress) {
        try {
            if (mPromoUnit != null && ((HomeActivity) getActivity()).isPromoUnit()) {
                // When the adapter's first item currently has view type 2, a PromoUnit already at
                // index 0 is replaced rather than joined by a second one; otherwise the promo is
                // inserted without that check.
                if (mAdapter.getItemCount() > 0 && mAdapter.getItemViewType(0) == 2) {
                    if (mediaItemsMusic.size() == 0) {
                        mediaItemsMusic.add(0, mPromoUnit);
                    } else {
                        if (mediaItemsMusic.get(0) instanceof PromoUnit) {
                            mediaItemsMusic.set(0, mPromoUnit);
                        } else {
                            mediaItemsMusic.add(0, mPromoUnit);
                        }
                    }
                } else {
                    mediaItemsMusic.add(0, mPromoUnit);
                }
            } else if (mPromoUnit == null && ((HomeActivity) getActivity()).isPromoUnit() && !CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())) {
                //showing default ad in case promo type response is null/blank
                PromoUnit promoUnit = new PromoUnit(-1, null, null, null, null, null, null);

                if (mAdapter.getItemCount() > 0 && mAdapter.getItemViewType(0) == 2) {
                    if (mediaItemsMusic.size() == 0) {
                        mediaItemsMusic.add(0, promoUnit);
                    } else {
                        if (mediaItemsMusic.get(0) instanceof PromoUnit) {
                            mediaItemsMusic.set(0, promoUnit);
                        } else {
                            mediaItemsMusic.add(0, promoUnit);
                        }
                    }
                } else {
                    mediaItemsMusic.add(0, promoUnit);
                }
            }

            mAdapter.setMediaItems(mediaItemsMusic);


            mAdapter.resetAd();
            mAdapter.refreshData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds mediaitemMusic from the held raw items under the current filter preferences and
     * shows it, without making a request. It relies on mCampaignsManager and mediaCategoryType,
     * which setUpData sets only when the category argument was present.
     */
    public void RefillmediaItems() {

        Logger.s(mediaCategoryType + " ::::::::::::::;; RefillmediaItems");

        if(mediaContentType == MediaContentType.MUSIC){

            if(mediaCategoryType.equals(MediaCategoryType.LATEST)){
                placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_NEW);
            }else if(mediaCategoryType.equals(MediaCategoryType.POPULAR)){
                placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_POPULAR);
            }else if(mediaCategoryType.equals(MediaCategoryType.MY_STREAM)){
            }
            Logger.s(" ::::::::::::::::::- - RefillmediaItems 1 " + (placement == null));
        }

        List<MediaItem> tempList = new ArrayList<MediaItem>();
        List<MediaItem> tempList_Playlist = new ArrayList<MediaItem>();
        for (MediaItem mdata : mediaItems_final) {

            // With no filter switched on, every item is kept and playlists are split from the
            // rest. With any filter on, only the enabled types among TRACK, ALBUM and PLAYLIST
            // survive, and all other items are dropped.
            if (!mApplicationConfigurations.getFilterSongsOption()
                    && !mApplicationConfigurations.getFilterAlbumsOption()
                    && !mApplicationConfigurations.getFilterPlaylistsOption()) {
                if (mdata.getMediaType() == MediaType.PLAYLIST) {
                    tempList_Playlist.add(mdata);
                } else {
                    tempList.add(mdata);
                }
            } else {
                if (mdata.getMediaType() == MediaType.TRACK
                        && mApplicationConfigurations.getFilterSongsOption()) {
                    tempList.add(mdata);
                } else if (mdata.getMediaType() == MediaType.ALBUM
                        && mApplicationConfigurations.getFilterAlbumsOption()) {
                    tempList.add(mdata);
                } else if (mdata.getMediaType() == MediaType.PLAYLIST
                        && mApplicationConfigurations.getFilterPlaylistsOption()) {
                    tempList_Playlist.add(mdata);
                }
            }
        }

        mediaitemMusic = new ArrayList<Object>();
        mediaitemMusic.clear();
        // Playlists-only mode bypasses arrangeTilePattern: playlists are shown alone with ad
        // placeholders mixed in. A missing playlist placement is replaced by an empty Placement,
        // so ads are still inserted for users who are neither pro nor trial.
        if (mApplicationConfigurations.getFilterPlaylistsOption()
                && !mApplicationConfigurations.getFilterSongsOption()
                && !mApplicationConfigurations.getFilterAlbumsOption()) {

            if(mediaCategoryType.equals(MediaCategoryType.POPULAR)) {
                placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_POP_PLAYLIST);
            }else{
                placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_NEW_PLAYLIST);
            }
            if(placement == null){
                placement = new Placement();
            }
            if (placement != null && !CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())) {

                // Ads start at index 3, or at 4 when the list's first entry is a PromoUnit,
                // leaving room for it.
                int  adIndex = 3;
                if( mediaitemMusic.size() > 0){
                    if(mediaitemMusic.get(0) instanceof PromoUnit){
                        adIndex = 4;
                    }
                }

                // The loop bound grows with each insertion, so ads land at 3, 9, 15 and so on: 10
                // playlists get ads at 3 and 9 and end as 12 entries. Each placeholder uses its
                // index as id, "no" for its text fields, backgroundLink for its images and the
                // track type, which is how isAd recognises it.
                for (int k = adIndex; k < tempList_Playlist.size(); k = k + 6) {
                    Logger.i("Hint", String.valueOf(k));
                    MediaItem adItAllMedia = new MediaItem(k, "no", "no", "no", backgroundLink, backgroundLink, "track", 0, 0, "");
                    adItAllMedia.setMediaContentType(mediaContentType);
                    tempList_Playlist.add(k, adItAllMedia);
                }
            }

            mediaitemMusic.addAll(tempList_Playlist);
        } else {
            arrangeTilePattern(tempList, tempList_Playlist);
        }

        setMediaItemsMusic(mediaitemMusic, true);

    }


    /**
     * Appends to mediaitemMusic, so the caller must hand it an emptied list. It consumes the
     * playlist list and the non-playlist list (or its copy with ads), removing entries as they are
     * placed.
     */
    private void arrangeTilePattern(List<MediaItem> tempList, List<MediaItem> tempList_Playlist) {
        Logger.s(mediaCategoryType + " ::::::::::::::;; arrangeTilePattern");

        List<MediaItem> mergedTempList = new ArrayList<MediaItem>(tempList);
        boolean isAdddd = false;
        int adCounter = 0;

        Logger.i("Hint Test", "arrange");
        // Ad placeholders go only to users who are neither pro nor trial, and only when a
        // placement exists.
        if (placement != null && !CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())) {
            Logger.i("Hint Test", "arrange2");
            // The size grows as ads are inserted, so each index counts the ads already placed. Ads
            // land at 3, 9, 15 and so on, and an index already holding an ad gets no second one;
            // six items become seven with an ad at index 3.
            for (int k = 0; k < mergedTempList.size(); k++) {
                if(!isAd(mergedTempList.get(k))) {
                    if (k > 0 && (k == 3 || (k > 6 && (k - 3) % 6 == 0))) {
                        MediaItem adItAllMedia = new MediaItem(k, "no", "no", "no", backgroundLink, backgroundLink, "album", 0, 0, "");
                        mergedTempList.add(k, adItAllMedia);

                        adCounter++;
                    }
                }
            }
            // Because && binds tighter than ||, a trailing ad is added when the size is over 6 and
            // (size - 4) % 6 == 5 (9, 15, 21 ...), or when size % 4 == 3 (3, 7, 11 ...). Six items
            // become seven after the ad at 3, and since 7 % 4 == 3 a trailing ad follows, giving
            // eight.
            if (mergedTempList.size() > 6 && (mergedTempList.size() - 4) % 6 == 5 || mergedTempList.size() % 4 == 3) {
                //add ad
                Logger.s("add ad last " + mergedTempList.size());
                mergedTempList.add(mergedTempList.size(), new MediaItem(mergedTempList.size(), "no", "no", "no", backgroundLink, backgroundLink, "album", 0, 0, ""));
                adCounter++;
            }

            if (adCounter != 0)
                isAdddd = true;
        }

        // Without any ad, the original list is used; it holds the same items as the copy.
        if (isAdddd) {
            tempList = mergedTempList;
        }

        // One round per five entries, rounded up: 13 entries give 3 rounds.
        int count = (tempList.size() + tempList_Playlist.size()) / 5;

        if ((tempList.size() + tempList_Playlist.size()) % 5 > 0)
            count++;

        // Each round places up to four non-playlist tiles, two at a time, then one playlist. If
        // the non-playlist list is empty once that playlist is placed, all remaining playlists
        // follow at once. For 10 tracks and 3 playlists the rounds give T1-T4 P1, T5-T8 P2, then
        // T9 T10 P3.
        for (int i = 0; i < count; i++) {

            Logger.i("filter", "i=" + i);
            Logger.i("filter", "tracks.size()=" + tempList.size() + "mediaitemMusic.size()=" + mediaitemMusic.size() + "playlists.size()="
                    + tempList_Playlist.size());
            if (tempList.size() > 0) {
                mediaitemMusic.add(tempList.get(0));
                if (tempList.size() > 1) {
                    mediaitemMusic.add(tempList.get(1));
                }

                tempList.remove(0);
                if (tempList.size() > 0) {
                    tempList.remove(0);
                }
            }

            if (tempList.size() > 0) {
                mediaitemMusic.add(tempList.get(0));
                if (tempList.size() > 1) {
                    mediaitemMusic.add(tempList.get(1));
                }

                tempList.remove(0);
                if (tempList.size() > 0) {
                    tempList.remove(0);
                }
            }

            if (tempList_Playlist.size() > 0) {
                mediaitemMusic.add(tempList_Playlist.get(0));
                tempList_Playlist.remove(0);
                if (tempList.size() == 0) {
                    for (MediaItem m : tempList_Playlist)
                        mediaitemMusic.add(m);
                    tempList_Playlist.clear();
                }
            }

            Logger.i("filter end", "tracks.size()=" + tempList.size() + "mediaitemMusic.size()=" + mediaitemMusic.size()
                    + "playlists.size()=" + tempList_Playlist.size());

        }
        // Non-playlist items still left after the rounds are appended in order.
        if (tempList.size() > 0) {

            while (tempList.size() > 0) {
                mediaitemMusic.add(tempList.get(0));
                if (tempList.size() > 1) {
                    mediaitemMusic.add(tempList.get(1));
                }

                tempList.remove(0);
                if (tempList.size() > 0) {
                    tempList.remove(0);
                }

            }
        }
        Logger.i("filter end***", "tracks.size()=" + tempList.size() + "mediaitemMusic.size()=" + mediaitemMusic.size() + "playlists.size()="
                + tempList_Playlist.size());
    }

    public void onStart() {
        super.onStart();
        Logger.s(mediaCategoryType + " ::::::::::::::;; onStart");
        // Analytics sessions follow the fragment's started lifetime, opened here and closed in
        // onStop.
        Analytics.startSession(getActivity(), this);

    }

    public void onStop() {
        super.onStop();
        Logger.s(mediaCategoryType + " ::::::::::::::;; onStop");
        Analytics.onEndSession(getActivity());
    }

    ;

    @Override
    public void onStart(int requestId) {
        try {
            Logger.s(mediaCategoryType.toString() + " Home Loading** ::::: Start ::::: " + System.currentTimeMillis() + "isRefresh:" + isRefresh);


            if (isLoadingDisplay && (mediaitemMusic == null || (mediaitemMusic != null && mediaitemMusic.size() == 0))) {
                isLoadingDisplay = false;
                progressInit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> resultData) {
        try {
            isSuccessCalled = true;


            if (requestId == 200014
                    || requestId == 200012
                    || requestId == 200013) {

                int responseCode = (Integer) resultData.get("response_key_object_response_code");

                Logger.s(mediaCategoryType.toString() + " Home Loading ::::: success ::::: " + System.currentTimeMillis() + " ::: " + responseCode);
                // A 304 code while not refreshing, with items already held, returns at once and
                // keeps the grid as it is; this return also skips the tail at the end of the
                // method.
                if (responseCode == 304 && !isRefresh && mediaItems_final.size() > 0) {
                    return;
                }
                // The category from the response replaces the field, so later refills and
                // placement lookups follow the category that was answered.
                mediaCategoryType = (MediaCategoryType) resultData
                        .get("result_key_object_media_category_type");
                mediaItemsResponse = (MediaItemsResponse) resultData
                        .get("response_key_object_media_items_response");
                if (resultData.containsKey("result_key_message")) {
                    MessageFromResponse messageFromResponse = (MessageFromResponse) resultData.get("result_key_message");
                    if (messageFromResponse.getShowMessage() == 1) {
                        Utils.makeText(getActivity(), messageFromResponse.getMessageText(), Toast.LENGTH_SHORT).show();
                    }
                }

                Logger.i(TAG, "Explicit loading MORE media items for LATEST");
                progressBar.setVisibility(View.GONE);


                List<MediaItem> more_media_items = mediaItemsResponse
                        .getContent();

                checkMediaItems(more_media_items);

                mediaitemMusic.clear();
                mediaitemMusic = new ArrayList<Object>();

                // A refresh empties the held items first, so page 1 replaces what was shown and
                // HomeActivity is told the content loaded. Other responses append after the items
                // already held; either way the whole list is rearranged.
                if (isRefresh) {
                    mediaitemMusic.clear();
                    mediaitemMusic = new ArrayList<Object>();

                    mediaItems_final.clear();
                    mediaItems_final = new ArrayList<>();
                    mediaItemsSize = getMediaItemCount();
                    loadingMore = false;
                    ((HomeActivity) getActivity()).MediaContentLoaded();

                }
                mediaItems_final.addAll(more_media_items);

                if (mediaContentType == MediaContentType.MUSIC) {
                    List<MediaItem> tempList = new ArrayList<MediaItem>();
                    List<MediaItem> tempList_Playlist = new ArrayList<MediaItem>();
                    for (MediaItem mdata : mediaItems_final) {

                        if (!mApplicationConfigurations.getFilterSongsOption()
                                && !mApplicationConfigurations.getFilterAlbumsOption()
                                && !mApplicationConfigurations.getFilterPlaylistsOption()) {
                            if (mdata.getMediaType() == MediaType.PLAYLIST) {
                                tempList_Playlist.add(mdata);
                            } else {
                                tempList.add(mdata);
                            }
                        } else {
                            if (mdata.getMediaType() == MediaType.TRACK
                                    && mApplicationConfigurations.getFilterSongsOption()) {
                                tempList.add(mdata);
                            } else if (mdata.getMediaType() == MediaType.ALBUM
                                    && mApplicationConfigurations.getFilterAlbumsOption()) {
                                tempList.add(mdata);
                            } else if (mdata.getMediaType() == MediaType.PLAYLIST
                                    && mApplicationConfigurations.getFilterPlaylistsOption()) {
                                tempList_Playlist.add(mdata);
                            }
                        }
                    }

                    // Playlists-only mode uses the same placement choice as RefillmediaItems, but
                    // copies the playlists into mediaitemMusic before inserting ads into it.
                    if (mApplicationConfigurations.getFilterPlaylistsOption()
                            && !mApplicationConfigurations.getFilterSongsOption()
                            && !mApplicationConfigurations.getFilterAlbumsOption()) {

                        if(mediaCategoryType.equals(MediaCategoryType.POPULAR)) {
                            placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_POP_PLAYLIST);
                        }else{
                            placement = mCampaignsManager.getPlacementOfType(PlacementType.MUSIC_NEW_PLAYLIST);
                        }
                        if(placement == null){
                            placement = new Placement();
                        }
                        mediaitemMusic.addAll(tempList_Playlist);
                        Logger.i("Hint Test", "1");
                        // A refresh starts ads at index 3; other responses start at 4 when the
                        // first entry is a PromoUnit. In both cases indices already holding an ad
                        // are skipped, and because the list grows, ads sit six positions apart.
                        if (isRefresh) {
                            Logger.i("Hint Test", "2");
                            if (placement != null && !CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())) {
                                Logger.i("Hint Test", "3ff");
                                for (int k = 3; k < mediaitemMusic.size(); k = k + 6) {

                                    Logger.i("Hint", String.valueOf(k));
                                    if(!isAd((MediaItem)mediaitemMusic.get(k))) {
                                        MediaItem adItAllMedia = new MediaItem(k, "no", "no", "no", backgroundLink, backgroundLink, "track", 0, 0, "");
                                        adItAllMedia.setMediaContentType(mediaContentType);
                                        mediaitemMusic.add(k, adItAllMedia);
                                    }

                                }
                            }
                        }else{
                            Logger.i("Hint Test", "3ff2");
                            if (placement != null && !CacheManager.isProUser(getActivity()) && !CacheManager.isTrialUser(getActivity())) {
                                Logger.i("Hint Test", "3ff3");
                                int  adIndex = 3;
                                if( mediaitemMusic.size() > 0){
                                    if(mediaitemMusic.get(0) instanceof PromoUnit){
                                        adIndex = 4;
                                    }
                                }

                                for (int k = adIndex; k < mediaitemMusic.size(); k = k + 6) {

                                    Logger.i("Hint", String.valueOf(k));

                                    if(!isAd((MediaItem)mediaitemMusic.get(k))) {
                                        MediaItem adItAllMedia = new MediaItem(k, "no", "no", "no", backgroundLink, backgroundLink, "track", 0, 0, "");
                                        adItAllMedia.setMediaContentType(mediaContentType);
                                        mediaitemMusic.add(k, adItAllMedia);
                                    }

                                }
                            }
                        }
                    } else {
                        arrangeTilePattern(tempList, tempList_Playlist);
                    }
                }
                // isRefresh is passed on as showProgress.
                setMediaItemsMusic(mediaitemMusic, isRefresh);

                loadingMore = false;
            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        // Also reached when the code above throws, because the exception is only logged, so a
        // failed parse still ends the refresh and hides the spinner.
        if (isRefresh) {
            isRefresh = false;
            mediaItemsSize = getMediaItemCount();
            loadingMore = false;
        }

        progressInit.setVisibility(View.GONE);

    }

    // The set listener, or the hosting activity when none was set
    private MediaItemListener getItemListener() {
        // The cast fails when the activity does not implement MediaItemListener; every caller in
        // this class wraps the call in a try.
        return mOnMediaItemOptionSelectedListener != null ? mOnMediaItemOptionSelectedListener : (MediaItemListener) getActivity();
    }

    // Ad placeholder tiles carry "no" as title, album and artist
    private boolean isAd(MediaItem item){
        // All three fields must be non-empty and equal "no" ignoring case; a null item or any
        // other field value counts as real content.
        if(item != null){
            String title = item.getTitle();
            String albumName = item.getAlbumName();
            String artistName = item.getArtistName();

            if(!TextUtils.isEmpty(title) && title.equalsIgnoreCase("no") && !TextUtils.isEmpty(albumName) && albumName.equalsIgnoreCase("no") && !TextUtils.isEmpty(artistName) && artistName.equalsIgnoreCase("no")){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(int requestId, ErrorType errorType, String errorMessage) {
        // Clears the refresh and paging flags and hides the spinner; the held items and the grid
        // are left as they were.
        Logger.e(TAG, "Failed to load media content " + errorMessage);
        isRefresh = false;
        loadingMore = false;
        progressInit.setVisibility(View.GONE);

    }

    public void onDestroyView() {
        super.onDestroyView();
    }


    final void checkMediaItems(int from, int to) {
    }

    final int getFilteredTileCount() {
        // Thirty tiles are expected without any filter; with filters, 10 per enabled type, so
        // songs plus playlists gives 20.
        int songCount = 30;
        if (mediaContentType == MediaContentType.MUSIC && (mApplicationConfigurations.getFilterSongsOption() || mApplicationConfigurations.getFilterAlbumsOption() || mApplicationConfigurations.getFilterPlaylistsOption())) {
            songCount = 0;
            songCount = mApplicationConfigurations.getFilterSongsOption() ? 10 : songCount;
            songCount = mApplicationConfigurations.getFilterAlbumsOption() ? songCount + 10 : songCount;
            songCount = mApplicationConfigurations.getFilterPlaylistsOption() ? songCount + 10 : songCount;
        }

        return songCount;
    }

    final int getFilteredTileAdCount() {
        // Ad slots that match getFilteredTileCount: 6 without filters, otherwise 2 per enabled
        // type, so songs plus playlists gives 4.
        int adsPlace = 6;
        if (mediaContentType == MediaContentType.MUSIC && (mApplicationConfigurations.getFilterSongsOption() || mApplicationConfigurations.getFilterAlbumsOption() || mApplicationConfigurations.getFilterPlaylistsOption())) {
            adsPlace = 0;
            adsPlace = mApplicationConfigurations.getFilterSongsOption() ? 2 : adsPlace;
            adsPlace = mApplicationConfigurations.getFilterAlbumsOption() ? adsPlace + 2 : adsPlace;
            adsPlace = mApplicationConfigurations.getFilterPlaylistsOption() ? adsPlace + 2 : adsPlace;
        }
        return adsPlace;
    }


    public void postAd() {
        // Clears the adapter's ad positions before asking it to post ads again; does nothing
        // before the adapter exists.
        if (mAdapter != null) {
            mAdapter.clearAdPositions();
            mAdapter.postAdForPosition();
        }
    }


    /**
     * For music, LATEST sends the stored latest timestamp and any other category sends the popular
     * one; other content types send null. Page number and size travel as strings, and the response
     * goes to the given listener.
     */
    public void loadMoreResults(int current_page, int page_size, MediaCategoryType mediaCategoryType, ResponseListener listener) {
        String profileDate = null;
        if (mediaContentType == MediaContentType.MUSIC) {
            UserPreferences applicationConfigurations = mDataManager.getUserPreferences();
            if (mediaCategoryType == MediaCategoryType.LATEST)
                profileDate = applicationConfigurations.getMusicLatestTimeStamp();
            else
                profileDate = applicationConfigurations.getMusicPopularTimeStamp();

        }
        mDataManager.getMediaItemsPaging(mediaContentType,
                mediaCategoryType, null, String.valueOf(current_page),
                String.valueOf(page_size), listener, profileDate);

    }

    /**
     * Re-renders the current list so the new promo unit shows at once. While detached, only the
     * field is stored, and the next call to setMediaItemsMusic picks it up.
     */
    public void setPromoUnit(PromoUnit mPromoUnit) {
        this.mPromoUnit = mPromoUnit;

        if (getActivity() != null)
            setMediaItemsMusic(mediaitemMusic, false);
    }



    private void checkMediaItems(List<MediaItem> list) {
    }

    public static final Track getTrarkBySongId(MediaItemPlaylist item) {
        // Builds a Track from a playlist entry, using its id and passing its title for three of
        // the text arguments.
        return new Track(item.id, item.title, item.title, item.title, "", "", null, 0, IxtaniaSource.music.toString());
    }

    // Space item decoration for the grid
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            GridLayoutManager.LayoutParams layoutParams =
                    (GridLayoutManager.LayoutParams) view.getLayoutParams();

            Logger.s("SpaceItemDecoration :::::::::::: "+position +" ::: "+layoutParams.getSpanSize()+" ::: "+ layoutParams.getSpanIndex());
            // Only single-span tiles get offsets. The left column gets the full gap on its left
            // and half on its right, the right column the reverse, and both get a top gap, so the
            // two halves add up to one full gap between columns. Items spanning both columns get
            // none.
            if(layoutParams.getSpanSize() == 1){
                if (layoutParams.getSpanIndex() == 0) {
                    outRect.left = space;
                    outRect.top = space;
                    outRect.right = space / 2;
                } else if (layoutParams.getSpanIndex() == 1) {
                    outRect.right = space;
                    outRect.top = space;
                    outRect.left = space / 2;
                }
            }
        }
    }


}
