package com.ixtania.myplay.activity.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Video;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.MusicPlayer;
import com.ixtania.myplay.activity.util.cast.VideoPlayEventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video panel over the home screen. It plays the chosen video and then the list it came
 * with, one at a time; the panel opens full, shrinks to a corner window (a tap opens it again)
 * and closes. A video ad may run before each video ({@link VideoAdHandler}); music is paused
 * while a video or its ad plays and is resumed only on {@link #resumeSongIfPaused}.
 */
public class VideoActivityView extends FrameLayout implements ResponseListener, MusicPlayer.Listener {

    private static final String TAG = "VideoActivityView";

    private static final int PANEL_CLOSED = 0;
    private static final int PANEL_MINIMIZED = 1;
    private static final int PANEL_MAXIMIZED = 2;
    private static final long PANEL_ANIMATION_MS = 250;
    private static final float MINIMIZED_SCALE = 0.5f;
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final int REQUEST_STREAM = 200068;
    private static final int REQUEST_DETAILS = 200029;

    public VideoAdHandler adHandler;
    public UserPreferences mApplicationConfigurations;
    public MediaItem mMediaItem;
    public MediaTrackDetails mMediaTrackDetails;
    /** The stream of the current item, once the stream request has answered. */
    public Video video;
    public MusicPlayer player1;
    public boolean isAPIcallingForURL;
    public boolean isLoadingNext;
    /** An ad has had its turn before the current item, so the item plays without another. */
    public boolean isAdPlayedBeforeTrack;
    public View rlTotalPlayAndFavorite;
    public View videoControllersBar;
    public View header_view_added_to_queue;
    /**
     * The panel's own controls, which the full-screen page clicks for its buttons. The panel has
     * no favourite or share control, so those two stay null and the page's buttons do nothing.
     */
    public View nextButton;
    public View previousButton;
    public View ivFavButton;
    public View iv_media_share;

    private final ArrayList<MediaItem> videoList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int videoIndex;
    private long startPosition;
    private boolean fallbackTried;
    private int panelState = PANEL_CLOSED;
    private boolean panelSettling;
    private boolean musicPausedForVideo;

    private View window;
    private StyledPlayerView playerView;
    private ProgressBar loadingProgress;
    private SeekBar seekBar;
    private ImageView playPauseButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView upNextView;
    private RelativeLayout bannerPort;
    private RelativeLayout bannerLand;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player1 != null && player1.isPrepared()) {
                long duration = player1.getDuration();
                if (duration > 0) {
                    seekBar.setMax((int) (duration / 1000));
                    seekBar.setProgress((int) (player1.getCurrentPosition() / 1000));
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_activity, this, true);
        window = findViewById(R.id.video_panel_window);
        playerView = findViewById(R.id.video_player_view);
        loadingProgress = findViewById(R.id.video_loading_progress);
        seekBar = findViewById(R.id.video_seek_bar);
        playPauseButton = findViewById(R.id.video_play_pause);
        titleView = findViewById(R.id.video_title);
        subtitleView = findViewById(R.id.video_subtitle);
        upNextView = findViewById(R.id.video_up_next);
        bannerPort = findViewById(R.id.video_banner_port);
        bannerLand = findViewById(R.id.video_banner_land);
        videoControllersBar = findViewById(R.id.video_controllers_bar);
        rlTotalPlayAndFavorite = findViewById(R.id.video_play_and_favorite);
        header_view_added_to_queue = findViewById(R.id.video_header);
        nextButton = findViewById(R.id.video_next);
        previousButton = findViewById(R.id.video_previous);
        if (isInEditMode()) {
            return;
        }
        mApplicationConfigurations = DataManager.getInstance(context).getPreferences();
        adHandler = new VideoAdHandler(this, getHostActivity());

        playPauseButton.setOnClickListener(v -> playButtonPerform());
        findViewById(R.id.video_next).setOnClickListener(v -> nextPlayButtonPerform());
        findViewById(R.id.video_previous).setOnClickListener(v -> previousPlayButtonPerform());
        findViewById(R.id.rl_full_screen_btn).setOnClickListener(v -> toggleFullScreen());
        window.setOnClickListener(v -> {
            if (panelState == PANEL_MINIMIZED) {
                openDraggableView();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player1 != null && player1.isPrepared()) {
                    player1.seekTo(progress * 1000L);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private AppCompatActivity getHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- what to play ----

    /**
     * Plays the item in the extras ("extra_media_item_video"). A list given with it
     * ("extra_video_list", "extra_video_index") becomes the list played after it; otherwise the item
     * joins the list there is. "extra_media_pos_video" is where in the video to start, in ms.
     */
    @SuppressWarnings("unchecked")
    public void createVideoView(Bundle extras) {
        if (extras == null || !(extras.getSerializable("extra_media_item_video") instanceof MediaItem)) {
            return;
        }
        MediaItem item = (MediaItem) extras.getSerializable("extra_media_item_video");
        Object list = extras.getSerializable("extra_video_list");
        if (list instanceof List && !((List<?>) list).isEmpty()) {
            videoList.clear();
            videoList.addAll((List<MediaItem>) list);
            videoIndex = Math.max(0, Math.min(extras.getInt("extra_video_index", 0), videoList.size() - 1));
        } else {
            videoIndex = indexOf(item);
            if (videoIndex < 0) {
                videoList.add(item);
                videoIndex = videoList.size() - 1;
            }
        }
        startPosition = extras.getInt("extra_media_pos_video", 0);
        loadVideo(item);
    }

    private int indexOf(MediaItem item) {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    /** Asks for the item's stream and details; the stream is played (after an ad, if one is due) when it comes. */
    private void loadVideo(MediaItem item) {
        stopCurrentVideo();
        mMediaItem = item;
        video = null;
        mMediaTrackDetails = null;
        fallbackTried = false;
        isAdPlayedBeforeTrack = false;
        isAPIcallingForURL = true;
        setTitleText(item.getTitle(), item.getAlbumName(), item.getSingers(), item.getMusicDirector());
        loadingProgress.setVisibility(View.VISIBLE);
        setSeekBarVisibility(false);
        updateVideoList();
        pauseMusicPlayer();

        DataManager dataManager = DataManager.getInstance(getContext());
        String quality = mApplicationConfigurations.getVideoQuality();
        dataManager.fetchItemInfo(item, getNetworkBandwidth(getHostActivity()), AppUtils2.getNetworkType(getContext()),
                TextUtils.isEmpty(quality) ? "high" : quality, this, null);
        dataManager.fetchMediaDetailsByType(item.getId(), MediaType.VIDEO, "video_player", null, this);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, Map<String, Object> data) {
        if (mMediaItem == null) {
            return;
        }
        if (requestId == REQUEST_STREAM) {
            // An answer for an item the user has already left is dropped.
            if (!String.valueOf(mMediaItem.getId()).equals(data.get("content_id"))
                    || !(data.get("response_key_video_streaming_adp_ixtania") instanceof Video)) {
                return;
            }
            video = (Video) data.get("response_key_video_streaming_adp_ixtania");
            isAPIcallingForURL = false;
            if (!isAdPlayedBeforeTrack && isDraggableOpened()) {
                // Plays a loaded ad first; without one the handler clears and the video starts.
                adHandler.PlayAd();
            } else {
                populateUserControls(video);
            }
        } else if (requestId == REQUEST_DETAILS && data.get("response_key_media_details") instanceof MediaTrackDetails) {
            MediaTrackDetails details = (MediaTrackDetails) data.get("response_key_media_details");
            if (details.getId() == mMediaItem.getId()) {
                mMediaTrackDetails = details;
                if (!adHandler.isAdPlaying) {
                    setTitleText(details.getTitle(), details.getAlbumName(), details.getSingers(), details.getMusicDirector());
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        if (requestId == REQUEST_STREAM) {
            isAPIcallingForURL = false;
            isLoadingNext = false;
            hideLoadingDialog();
            AppLogger.logInfo(TAG, "no stream: " + errorMessage);
        }
    }

    /** Plays the stream with the panel's controls shown. */
    public void populateUserControls(Video stream) {
        String url = stream.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            url = stream.getFallbackUrl();
            fallbackTried = true;
        }
        if (TextUtils.isEmpty(url)) {
            hideLoadingDialog();
            return;
        }
        if (player1 == null) {
            player1 = new MusicPlayer(getContext(), playerView, this);
        }
        adCompletion(false);
        updateVideoVisibility(true);
        setVideoControllerBarVisibility(View.VISIBLE);
        pauseMusicPlayer();
        player1.play(url);
        playPauseButton.setImageResource(R.drawable.ic_pause);
        getVideoEventTracker().startTracking(String.valueOf(mMediaItem.getId()), mMediaItem.getTitle(), System.currentTimeMillis());
    }

    @Override
    public void onPlayerReady() {
        hideLoadingDialog();
        hideNextPogressLoader();
        if (startPosition > 0) {
            player1.seekTo(startPosition);
            startPosition = 0;
        }
        setSeekBarVisibility(true);
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    @Override
    public void onPlayerCompleted() {
        stopTracking();
        if (videoIndex + 1 < videoList.size()) {
            nextPlayButtonPerform();
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play_circle_filled);
        }
    }

    @Override
    public void onPlayerError(Exception error) {
        AppLogger.reportException(error);
        if (!fallbackTried && video != null && !TextUtils.isEmpty(video.getFallbackUrl())) {
            fallbackTried = true;
            player1.play(video.getFallbackUrl());
            return;
        }
        hideLoadingDialog();
        hideNextPogressLoader();
    }

    private void stopTracking() {
        if (mMediaItem != null && player1 != null) {
            getVideoEventTracker().stopTracking(false, (int) (player1.getCurrentPosition() / 1000), String.valueOf(mMediaItem.getId()));
        }
    }

    private void stopCurrentVideo() {
        handler.removeCallbacks(progressUpdater);
        stopTracking();
        if (player1 != null) {
            player1.pausePlayer();
        }
    }

    // ---- controls ----

    public boolean isVideoPlaying() {
        return player1 != null && player1.isPlaying();
    }

    public boolean isVideoPlayerAvailable() {
        return player1 != null && player1.isPrepared();
    }

    /** The host page came back: the seek bar follows the video again. */
    public void onResume() {
        if (player1 != null && player1.isPrepared()) {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /** The host page went to the background: a playing video pauses and the seek bar stops. */
    public void onPause() {
        handler.removeCallbacks(progressUpdater);
        if (player1 != null && player1.isPlaying() && !adHandler.isAdPlaying) {
            playButtonPerform();
        }
    }

    /** The video fills the screen (landscape). */
    public boolean isLandScapeModeOpen() {
        return getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void pressPlayPauseButton() {
        playButtonPerform();
    }

    /** The videos that play after this one (the list next and previous move through). */
    public ArrayList<MediaItem> getSimilarVideoList() {
        return videoList;
    }

    public boolean isLoadingNextVideo() {
        return isLoadingNext;
    }

    /** Pauses a playing video, or goes on with a paused one (pausing the music again). */
    public void playButtonPerform() {
        if (player1 == null || adHandler.isAdPlaying) {
            return;
        }
        if (player1.isPlaying()) {
            player1.pausePlayer();
            playPauseButton.setImageResource(R.drawable.ic_play_circle_filled);
        } else {
            pauseMusicPlayer();
            player1.resumePlayer();
            playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }

    public void nextPlayButtonPerform() {
        if (videoIndex + 1 >= videoList.size()) {
            return;
        }
        if (adHandler.isAdPlaying) {
            adHandler.closePlayingAd();
        }
        videoIndex++;
        isLoadingNext = true;
        startPosition = 0;
        loadVideo(videoList.get(videoIndex));
    }

    public void previousPlayButtonPerform() {
        if (videoIndex <= 0) {
            return;
        }
        if (adHandler.isAdPlaying) {
            adHandler.closePlayingAd();
        }
        videoIndex--;
        isLoadingNext = true;
        startPosition = 0;
        loadVideo(videoList.get(videoIndex));
    }

    public void clearPreviousVideoList() {
        videoList.clear();
        videoIndex = 0;
        updateVideoList();
    }

    /** Adds the videos not yet in the list after the ones there. */
    public void addToVideoList(ArrayList<MediaItem> videos) {
        for (MediaItem item : videos) {
            if (indexOf(item) < 0) {
                videoList.add(item);
            }
        }
        updateVideoList();
    }

    /** Shows which video comes next. */
    public void updateVideoList() {
        if (videoIndex + 1 < videoList.size()) {
            upNextView.setText(getContext().getString(R.string.video_up_next, videoList.get(videoIndex + 1).getTitle()));
            upNextView.setVisibility(View.VISIBLE);
        } else {
            upNextView.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title, String album, String singers, String musicDirector) {
        titleView.setText(title);
        StringBuilder subtitle = new StringBuilder();
        for (String part : new String[]{album, singers, musicDirector}) {
            if (!TextUtils.isEmpty(part)) {
                if (subtitle.length() > 0) {
                    subtitle.append(" | ");
                }
                subtitle.append(part);
            }
        }
        subtitleView.setText(subtitle);
    }

    public void hideLoadingDialog() {
        loadingProgress.setVisibility(View.GONE);
    }

    public void hideNextPogressLoader() {
        isLoadingNext = false;
        loadingProgress.setVisibility(View.GONE);
    }

    public void setSeekBarVisibility(boolean visible) {
        seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVideoControllerBarVisibility(int visibility) {
        videoControllersBar.setVisibility(visibility);
    }

    public void updateVideoVisibility(boolean visible) {
        playerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void invalidateVideoView() {
        playerView.invalidate();
        playerView.requestLayout();
    }

    /** The ad's turn is over (false) or it still has the screen (true): the video's own controls follow. */
    public void adCompletion(boolean adShowing) {
        int visibility = adShowing ? View.INVISIBLE : View.VISIBLE;
        videoControllersBar.setVisibility(visibility);
        rlTotalPlayAndFavorite.setVisibility(visibility);
        if (!adShowing) {
            findViewById(R.id.ivVideoPlayAd).setVisibility(View.GONE);
            findViewById(R.id.bCloseVideoAdDFP).setVisibility(View.GONE);
        }
    }

    // ---- music ----

    /** Pauses the music while the video (or its ad) plays, remembering to resume it. */
    public void pauseMusicPlayer() {
        PlayerService service = MusicService.playerService;
        if (service != null && service.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
            service.pausePlayback();
            musicPausedForVideo = true;
        }
    }

    /** Resumes the music the video paused, pausing the video. */
    public void resumeSongIfPaused() {
        PlayerService service = MusicService.playerService;
        if (!musicPausedForVideo || service == null) {
            return;
        }
        musicPausedForVideo = false;
        if (player1 != null && player1.isPlaying()) {
            player1.pausePlayer();
            playPauseButton.setImageResource(R.drawable.ic_play_circle_filled);
        }
        service.resumePlayback();
    }

    public VideoPlayEventTracker getVideoEventTracker() {
        return VideoPlayEventTracker.getInstance(getContext().getApplicationContext());
    }

    // ---- banners ----

    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public void removeDFPAdsPort() {
        DfpAdManager.destroyBannerAd(VideoActivityView.class, bannerPort);
        bannerPort.removeAllViews();
        bannerPort.setVisibility(View.GONE);
    }

    public void removeDFPAdsPortLand() {
        DfpAdManager.destroyBannerAd(VideoActivityView.class, bannerLand);
        bannerLand.removeAllViews();
        bannerLand.setVisibility(View.GONE);
    }

    /** Loads a banner under the video in the container of the screen's orientation, or hides both. */
    public void loadAdBanner(boolean show) {
        Activity activity = getHostActivity();
        if (!show || activity == null || !AppLogger.shouldShowAdsForNewUsers(activity)) {
            bannerPort.setVisibility(View.GONE);
            bannerLand.setVisibility(View.GONE);
            return;
        }
        RelativeLayout container = getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ? bannerPort : bannerLand;
        container.setVisibility(View.VISIBLE);
        DfpAdManager.getInstance(activity).loadBanner(activity, container, AdPlacement.Video_Home_Banner);
    }

    /** Banners give way while a video ad plays. */
    public void changeDFPAdsVisibility() {
        boolean hide = adHandler.isAdPlaying;
        bannerPort.setVisibility(hide || bannerPort.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        bannerLand.setVisibility(hide || bannerLand.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    // ---- the panel ----

    public boolean isDraggableOpened() {
        return panelState != PANEL_CLOSED;
    }

    public boolean isDraggableClosed() {
        return panelState == PANEL_CLOSED;
    }

    public boolean isDraggablePanelMaximize() {
        return panelState == PANEL_MAXIMIZED;
    }

    /** The panel is still moving between full and corner size. */
    public boolean isPanelSettling() {
        return panelSettling;
    }

    /** Shows the panel full size; the first opening starts loading a video ad. */
    public void openDraggableView() {
        boolean wasClosed = panelState == PANEL_CLOSED;
        setVisibility(View.VISIBLE);
        animateWindow(1f, PANEL_MAXIMIZED);
        if (wasClosed && !adHandler.isAdloaded()) {
            adHandler.initAD();
        }
    }

    /** Shrinks the panel to a window in the bottom corner; the video goes on. */
    public void minimizeDraggablePanel() {
        if (panelState == PANEL_CLOSED) {
            return;
        }
        window.setPivotX(window.getWidth());
        window.setPivotY(window.getHeight());
        animateWindow(MINIMIZED_SCALE, PANEL_MINIMIZED);
    }

    private void animateWindow(float scale, final int state) {
        panelSettling = true;
        window.animate().scaleX(scale).scaleY(scale).setDuration(PANEL_ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        panelSettling = false;
                    }
                }).start();
        panelState = state;
        boolean full = state == PANEL_MAXIMIZED;
        videoControllersBar.setVisibility(full && !adHandler.isAdPlaying ? View.VISIBLE : View.GONE);
        header_view_added_to_queue.setVisibility(full ? View.VISIBLE : View.GONE);
    }

    /** Stops the video and its ad and hides the panel; the music stays as it is. */
    public void closeDraggablePanal() {
        stopCurrentVideo();
        if (player1 != null) {
            player1.release();
            player1 = null;
        }
        adHandler.clearAD();
        removeDFPAdsPort();
        removeDFPAdsPortLand();
        mMediaItem = null;
        video = null;
        isAPIcallingForURL = false;
        isLoadingNext = false;
        panelState = PANEL_CLOSED;
        panelSettling = false;
        window.animate().cancel();
        window.setScaleX(1f);
        window.setScaleY(1f);
        shrinkToPortrait();
        setVisibility(View.GONE);
    }

    private void toggleFullScreen() {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Leaves the full-screen (landscape) video for the portrait panel. */
    public void shrinkToPortrait() {
        Activity activity = getHostActivity();
        if (activity != null && getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The estimated download speed of the network in use, in kbps; 0 when none is known. */
    public static int getNetworkBandwidth(AppCompatActivity activity) {
        if (activity == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null ? capabilities.getLinkDownstreamBandwidthKbps() : 0;
    }
}
