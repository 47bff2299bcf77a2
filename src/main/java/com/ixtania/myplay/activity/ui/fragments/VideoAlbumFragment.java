/*
 * Shows the videos of one album in a child list fragment and sets up the activity's toolbar and
 * chrome for it. onCreate hides the home tabs, search, drawer and bottom bar. onCreateView shows a
 * loading state with an empty child list. The first onStart reads the arguments and asks
 * DataManager for the album's related videos. With from_playlist set, it first calls playMedia for
 * the given track. onSuccess turns a track reply into an album id and a follow-up fetch, and turns
 * the related videos into the list and, when needed, the title. onCreateView and onDestroyView
 * push and pop a SourceManager entry.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.listeners.MediaItemListener;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.LongPressMenuSource;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoAlbumFragment extends BaseFragment implements ResponseListener, MediaItemListener {

    View rootView;
    Activity activity;
    private DataManager mediaManager;
    private FragmentManager childFragmentManager;
    /**
     * Null until the first onStart reads the arguments. It then stops later starts from fetching
     * again, and a track reply fills in its album id.
     */
    private MediaItem albumItem = null;
    /**
     * Created by the first showMediaItems call, which showInitialState makes with an empty list.
     * Later calls only update its items.
     */
    private BaseMediaListFragment mediaListFragment;
    /**
     * Taken from the arguments, or else from the album name of the first video or of a track
     * reply. setupToolbar displays it.
     */
    String title;

    public Toolbar toolbar;

    /**
     * Shows the indicator and makes room for the mini player when its stored state is non-zero.
     * Then creates the child list with no items and the current title, which is null on first
     * creation because onStart reads the arguments later.
     */
    private void showInitialState() {
        rootView.findViewById(R.id.main_search_results_loading_indicator).setVisibility(View.VISIBLE);
        try {

            if (UserPreferences.getInstance(activity).getMiniPlayerState() != 0)
                AppUtils2.adjustForMiniPlayer(rootView, getActivity());
            Bundle arguments = new Bundle();
            ArrayList<MediaItem> initalList = new ArrayList<MediaItem>();
            arguments.putSerializable("fragment_argument_media_items", initalList);
            arguments.putString("flurry_sub_section_description", "");
            arguments.putString("title", title);

            showMediaItems(arguments);


        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the main toolbar and installs this fragment's toolbar with the title, the divider and
     * a back arrow that calls handleBackPress. Each call rewrites the title, so it is rerun
     * whenever title changes.
     */
    private void setupToolbar(View view) {
        ((MainActivity) getActivity()).hideMainToolbar();
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_actionbar_fragment);
        toolbar.setTitle(title);
        LanguageTextView title_text = (LanguageTextView) toolbar.findViewById(R.id.header);
        LanguageTextView title_sub_text = (LanguageTextView) toolbar.findViewById(R.id.header_sub);
        title_text.setText(title);
        title_sub_text.setVisibility(View.GONE);
        toolbar.findViewById(R.id.ll_texts).setVisibility(View.VISIBLE);
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back_material_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        AppUtils2.styleToolbar(getActivity(), toolbar);
        ((MainActivity) getActivity()).setFragmentToolbar(toolbar);
    }


    /**
     * The first call attaches the child list with these arguments. Later calls read only the media
     * list from the arguments and take the title from the field, setting it only when the child
     * has none yet.
     */
    public void showMediaItems(Bundle mediaItemsArgs) {



        if (mediaListFragment == null) {
            mediaListFragment = new BaseMediaListFragment();
            mediaListFragment.setArguments(mediaItemsArgs);
            mediaListFragment.setMediaItemListener(this);
            mediaListFragment.setIsVideo(true);
            mediaListFragment.setShowLoadMore(false);
            mediaListFragment.setShowPlayAll(false);
            try {


                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.main_fragmant_container, mediaListFragment);

                // Committing with allowed state loss lets the child be attached even after the
                // activity has saved its state.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }

        } else {
            List<MediaItem> mediaItems = (List<MediaItem>) mediaItemsArgs.getSerializable("fragment_argument_media_items");
            if (TextUtils.isEmpty(mediaListFragment.title)) {
                mediaListFragment.title = title;
                mediaListFragment.refreshHeader(false, true);
            }
            mediaListFragment.setMediaItems(mediaItems);
        }
    }

    public void refreshOnResume() {

    }

    /**
     * Ignores both flags and rebuilds the toolbar from the current title.
     */
    public void refreshToolbar(boolean show_tool, boolean isShare) {
        setupToolbar(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any view exists and casts the host to MainActivity, so the host must be one.
        // The bottom bar is hidden only under HomeActivity.
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).closeSearch();
        ((MainActivity) getActivity()).hideHomeTabs();
        ((MainActivity) getActivity()).setDrawerEnabled(false);
        if (getActivity() != null && getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).hideBottomBar();
        AnalyticsTracker.trackScreen(getActivity(), VideoAlbumFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity, DataManager and child fragment manager are stored before showInitialState,
        // which uses the activity and the child manager.
        rootView = inflater.inflate(R.layout.fragment_view_video_album, container, false);
        activity = getActivity();
        mediaManager = DataManager.getInstance(activity);
        childFragmentManager = this.getChildFragmentManager();
        showInitialState();

        // Pushed here and popped in onDestroyView, so each view creation and destruction stays
        // paired in SourceManager.
        SourceManager.addSource("video_album");

        setupToolbar(rootView);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        SourceManager.removeLastSource();
        super.onDestroyView();
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        // A failed request with id 200042 hides both the loading dialog and the indicator. Other
        // ids change nothing here.
        if (requestId == 200042) {
            hideLoadingDialog();
            rootView.findViewById(R.id.main_search_results_loading_indicator).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionPlayNextSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionPlayNowSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionRemoveSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem, int position) {
        AppLogger.logInfo("VideoAlbumFragment", "Save Offline: " + mediaItem.getId());

        AudioCacheManager.saveOffline(activity, mediaItem, null);
        AppUtils2.trackSaveOffline(this.activity, LongPressMenuSource.LongPressMenuVideo.toString(),mediaItem);
    }

    @Override
    public void onMediaItemOptionShareSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionShowDetailsSelected(MediaItem item, int position) {

        // Opens the video player for the item, tagged with the video-album source sections. A
        // failure is reported, not thrown.
        try {
            Intent intent = new Intent();
            intent.putExtra("extra_media_item_video", item);
            intent.putExtra("flurry_source_section", SearchTabType.VideoAlbum.toString());
            intent.putExtra("ixtania_source_section", PageSource.videoalbum.toString());
            PlayerService.startVideoActivity(activity,intent);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    public void onMediaItemOptionShowVideoSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem, int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onStart() {

        super.onStart();

        // Runs until arguments are found. Without arguments, albumItem stays null and the next
        // start checks again.
        if (albumItem == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                albumItem = (MediaItem) bundle.getSerializable("EXTRA_MEDIA_ITEM");
                title = bundle.getString("title");
                // From a playlist, playMedia is called for the track first, and the album fetch
                // follows in onSuccess once a track reply gives the album id. Otherwise related
                // videos for albumItem are fetched at once.
                if (bundle.getBoolean("from_playlist", false)) {
                    MediaItem playItem = (MediaItem) bundle.getSerializable("playlist_track");
                    mediaManager.playMedia(playItem, null, this);
                } else {
                    mediaManager.fetchSimilarTracks(null, albumItem, this);
                }
            }
        }

        try {

            // With a known title, the screen title and toolbar are refreshed on every start.
            if (title != null && activity != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                AppUtils2.prepareTitle(activity, title);
                mainActivity.setScreenTitle(AppUtils2.getDisplayTitle(activity, title), "");

                setupToolbar(rootView);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        AnalyticsTracker.flushEvents();
    }


    @Override
    public void onStart(int i) {

        try {

            // Rebuilds the toolbar only when a title and activity are known.
            if (title != null && activity != null) {
                setupToolbar(rootView);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> response) {
        // Handles the related-videos reply. It hides the indicator, and if no title came from the
        // arguments, uses the first video's album name and rebuilds the toolbar. An empty list
        // leaves the title empty.
        if (requestId == 200042) {
            rootView.findViewById(R.id.main_search_results_loading_indicator).setVisibility(View.GONE);
            try {


                List<MediaItem> mediaItems = (List<MediaItem>) response.get("response_key_related_video");
                Bundle arguments = new Bundle();
                arguments.putSerializable("fragment_argument_media_items", (Serializable) mediaItems);
                arguments.putString("flurry_sub_section_description", "");

                if (TextUtils.isEmpty(title)) {
                    if (mediaItems.size() > 0) {

                        title = mediaItems.get(0).getAlbumName();
                        setupToolbar(rootView);
                    }
                }
                arguments.putString("title", title);
                // showInitialState has already created the child list, so this normally takes the
                // update branch of showMediaItems.
                showMediaItems(arguments);


            } catch (Exception e) {
                AppLogger.logDebug(VideoAlbumFragment.class.getName() + ":542", e.toString());
            }

        } else {
            try {
                // A track reply sets albumItem's album id, requests the related videos for that
                // album and takes the title from the album name. Replies that are not tracks are
                // ignored.
                if (requestId == 200015) {
                    MediaItem mediaItem = (MediaItem) response.get("response_key_media_item");
                    if (mediaItem.getMediaType() == MediaType.TRACK) {
                        MediaTrackDetails mediaDetails = (MediaTrackDetails) response.get("response_key_media_details");
                        albumItem.setAlbumId(mediaDetails.getAlbumId());
                        mediaManager.fetchSimilarTracks(null, albumItem, this);
                        title = mediaDetails.getAlbumName();
                        setupToolbar(rootView);
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Returns true when it handles back. It closes open player-bar content, or, when the player
     * bar is not full screen, pops the activity's back stack or removes this fragment if the stack
     * is empty. Returns false without a player bar, when it is full screen, or on an exception.
     */
    @Override
    public boolean handleBackPress() {

        try {
            if (((MainActivity) getActivity()).playerBarFragment != null && ((MainActivity) getActivity()).playerBarFragment.isContentOpened()) {
                if (!((MainActivity) getActivity()).playerBarFragment.isAnimating())
                    ((MainActivity) getActivity()).playerBarFragment.closeContent();

                // Back is consumed even while the player bar is animating, so a press during the
                // animation does nothing.
                return true;
            } else if (((MainActivity) getActivity()).playerBarFragment != null && (!((MainActivity) getActivity()).playerBarFragment.isFullScreen())) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();

                    return true;
                } else {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.remove(VideoAlbumFragment.this);
                    transaction.commit();

                    return true;
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

        return false;
    }

}
