/*
 * Runs a live channel screen: a video player at the top and, under it, a scrolling list of
 * channels whose scroll shrinks the player, slides it upward and fades the title. onCreate builds
 * the views and asks for the first page of channels, and onSuccess fills the adapter and picks a
 * channel. That channel comes from the Cast receiver, the intent's content_id or the first row.
 * playChannelAt turns the chosen row into a MediaItem and Video, then loadCurrentVideo builds a
 * Cast MediaInfo and sends it to the receiver if a session is connected, or to the local
 * ExoTvVideoPlayer otherwise. Cast session and remote-media listeners keep the controls in step,
 * and the selected channel is copied to HomeActivity.instance so a later screen can adopt a
 * running cast. Rotation swaps between a portrait layout and a full-screen landscape layout, and
 * play time feeds analytics through JSON records.
 */
package com.ixtania.myplay.activity.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Video;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerBarController;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.widgets.CustomMediaRouteActionProvider;
import com.ixtania.myplay.activity.ui.widgets.CustomMediaRouteButton;
import com.ixtania.myplay.activity.ui.widgets.GlymphTextView;
import com.ixtania.myplay.activity.ui.widgets.VideoActivityView;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ExoTvVideoPlayer;
import com.ixtania.myplay.activity.util.HidingScrollListener;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.LocaleUtils;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.ResizeTransformer;
import com.ixtania.myplay.activity.util.SocialAuthManager;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinearTvActivity extends SecondaryActivity implements View.OnClickListener, ResponseListener {
    public static String lastSection;
    /**
     * Set to this screen in onCreate and cleared in onDestroy, so other code can reach the live
     * screen statically; it is null whenever no instance is between those two calls.
     */
    public static LinearTvActivity activeInstance;
    @SuppressLint("InlinedApi")
    private static final int portraitOrientation = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    @SuppressLint("InlinedApi")
    private static final int landscapeOrientation = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * Analytics record of the channel now streaming on the Cast receiver. updatePlaybackState
     * creates it on PLAYING, and reportPlaybackAnalytics sends it and sets it back to null. Being
     * static, it outlives this activity, so a stream started here can still be reported after the
     * screen closes.
     */
    public static JSONObject pendingPlaybackJson = null;

    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity
     * (the main thread). All delayed work in this class is posted here: ad loads, tickers, the
     * icon refresh and the post-disconnect replay.
     */
    private Handler uiHandler = new Handler();
    private Video currentVideo;
    /**
     * Set while the teardown in the session listener's onDisconnected runs and cleared 500 ms
     * later. The session ended, resume-failed and start-failed callbacks can fire back to back,
     * and this flag keeps the teardown and the local replay from running more than once.
     */
    private boolean isCastDisconnecting = false;
    /**
     * True while the landscape full-screen layout is shown; changed only through setFullScreenFlag
     * from toggleFullScreenLayout. Scroll handling and the toolbar overlay read it.
     */
    boolean fullScreen = false;
    /**
     * The Cast-related router, selector, listener and callback fields are typed Object and read
     * back through casting getters such as getRouteSelector. They stay null when
     * initializeCastManager returns early because Cast is not supported.
     */
    private Object routeSelector;
    private Object mediaRouter;
    private DataManager appDataManager;
    private Object sessionManagerListener;
    private Object routeCallback;
    private OrientationEventListener orientationListener;

    private Toolbar actionBarToolbar;
    private View bottomShadowView;
    private TextView titleTextView, descTextView;
    private LinearLayout titleLayout;
    private ProgressBar videoProgressBar;
    /**
     * State of the orientation listener after a forced rotation; null means the listener has
     * nothing left to watch for.
     */
    private OrientationMode orientationMode;
    private ExoTvVideoPlayer videoPlayerController;
    AppCompatActivity hostActivity;
    private RelativeLayout backgroundImageLayout;
    /**
     * Twice the player_margin dimension: the total number of pixels the player can still grow in
     * height while the list scrolls, split 3:2 into width and height by onProgressChanged.
     */
    private int playerMarginTotal;
    private ResizeTransformer playerSizer;
    private View bgImageView;
    private HidingScrollListener scrollListener;
    /**
     * How far the player and background may slide up, in pixels. It is half the gap between the
     * top area, 1.2 times the screen width, and playerHeight, two-thirds of the width. For a width
     * of 1080 this gives (1296 - 720) / 2 = 288.
     */
    private int maxTranslateY;
    private int screenWidth, playerHeight;
    private LinearTvAdapter linearTvAdapter;
    private GlymphTextView fullScreenButton, shareButton;
    private View blankItemView;
    private View bannerAdPortView;
    private RelativeLayout bannerAdPortContainer;

    private RelativeLayout bannerAdPortLayout;
    private RelativeLayout bannerAdLandContainer;
    private RelativeLayout bannerAdLandLayout;
    /**
     * The banner load still waiting on uiHandler. It is kept so a newer loadBannerAd call can
     * cancel it before scheduling its own.
     */
    private Runnable pendingBannerTask;
    private View moreListProgress;
    private PlayerService musicPlayerService;
    private PowerManager.WakeLock wakeLock;
    private NoisyAudioReceiver noisyReceiver;

    //Cast Variables
    public Object castSession;
    public Object castContext;
    public ImageButton playPauseButton;
    public Object castMediaClient;
    private Object remoteMediaListener;
    private Object castMediaInfo;
    private CastDevice connectedCastDevice;
    public boolean isPaused = false;
    boolean isTitleMode = false, isSectionMode = false;
    /**
     * Four-second countdown that hides the player controls after the last touch; restartHideTimer
     * cancels and starts it again on each play or pause press.
     */
    private CountDownTimer hideControlsTimer;
    /**
     * Index into the adapter's items list, not an adapter position, of the channel in use. -1
     * means no channel has been chosen yet, and several cast paths test for that value.
     */
    private int currentItemIndex = -1;
    /**
     * Receiver item id taken from the Cast media custom data, used to match a channel in the list;
     * empty when the receiver holds no live-channel item.
     */
    private String pendingItemId;
    /**
     * Stream position and duration read from the receiver in onSessionEnding, while the session
     * can still answer.
     */
    protected long castApproxDuration, castStreamDuration;
    private CastConnectListener castConnectListener;

    /**
     * The pending delayed play/pause icon refresh from scheduleStateUpdate; only one is kept, and
     * onDestroy removes it.
     */
    private Runnable stateUpdateRunnable;

    /**
     * Records whether local video was playing when the screen paused, so onResume resumes it only
     * in that case; resumePlayback also sets it.
     */
    private boolean resumeWasPlaying = false;
    /**
     * Bucket id sent with every page request; fetchPlayerMetadata is called with pageNumber + 1
     * and this id.
     */
    private String bucketId = "51";
    /**
     * Count of non-empty pages received so far. It stays 0 until the first page arrives, and
     * onSuccess uses that value to run the first-page channel choice once.
     */
    private int pageNumber = 0;
    /**
     * Cleared when a page comes back empty, missing or failing, which stops loadMoreItems from
     * asking again.
     */
    private boolean hasMorePages = true;
    /**
     * Set while a next-page request is in flight so scrolling to the end does not send duplicates;
     * onSuccess clears it.
     */
    private boolean isFetchingMore = false;
    private MediaItem currentMediaItem;
    private boolean isUrlRequestPending = false;
    /**
     * Number of channel rows that fit below the player, measured after the first layout in
     * initViews; -1 until then. The adapter pads its row count up to this value.
     */
    private int posterTileCount = -1;

    /**
     * Player width, height and vertical translation saved on entering the landscape layout and put
     * back when the display returns to portrait.
     */
    private int savedWidth = 0;
    private int savedHeight = 0;
    private float savedTranslation = 0;

    //Analytics
    private long viewStartTime = 0;
    private String screenName = "Lineartv";
    private long totalPlayedMillis = 0;
    /**
     * Set when playChannelAt starts a channel; buildPlaybackJson derives the buffer seconds from
     * it.
     */
    private long streamStartTime = 0;
    /**
     * Content id last seen by updatePlayTracking, so stream-start analytics fire once per channel
     * and the play total restarts at 0 on a change.
     */
    private long lastPlayedItemId = -1;
    /**
     * JSON text of the record built for the current local channel; recordPlayDuration parses it
     * and adds the duration.
     */
    private String analyticsJson = null;
    /**
     * Guards stopMusicTv so a started play session is closed only once.
     */
    private boolean isPlaybackStarted = false;
    /**
     * Time the receiver entered buffering, 0 when not buffering; turned into whole seconds of
     * buffer time on the next PLAYING state.
     */
    private long bufferingStartTime = 0;
    /**
     * Three-state flag: null until syncPlayerService first sees the music service active, then
     * true if music was already paused or false if this screen paused it. onDestroy resumes music
     * only for false.
     */
    private Boolean wasPausedBeforeDestroy = null;
    /**
     * Receiver position saved on PAUSED and cleared on PLAYING; together with playedSeconds it
     * decides whether playback resumed after a pause.
     */
    int stopPosition = 0;
    int playedSeconds = 0;

    // Counts the seconds the cast playback stays paused
    Runnable secondTicker = new Runnable() {
        @Override
        public void run() {
            playedSeconds++;
            // Removing before posting keeps a single tick pending at a time, even if the ticker is
            // posted again from updatePlaybackState while a tick is queued.
            uiHandler.removeCallbacks(secondTicker);
            uiHandler.postDelayed(secondTicker, 1000);
        }
    };

    /**
     * Each run stores play time so far, then updatePlayTracking posts this same runnable 5 seconds
     * later, giving a repeating 5-second loop until finishPlaybackTracking removes it.
     */
    Runnable analyticsTicker = new Runnable() {
        @Override
        public void run() {
            recordPlayDuration();
            updatePlayTracking();
        }
    };

    /**
     * Callback run after the remote media listener is registered, from both the immediate connect
     * path and the session listener's connect path.
     */
    public interface CastConnectListener {
        void onCastConnected();
    }

    /**
     * Does nothing while no channel is selected. While the title block below the player is still
     * visible in the portrait layout, the toolbar shows the section name so the title is not shown
     * twice; once it has faded out, or in full screen, the toolbar carries the channel title and
     * description instead.
     */
    private void updateTitleText() {
        if (currentMediaItem != null) {
            titleTextView.setText(currentMediaItem.getTitle());
            descTextView.setText(currentMediaItem.getDescription());
            if (titleLayout.getAlpha() != 0 && !fullScreen) {
                setActionBarTitle(getString(R.string.home_section_linear_tv), "");
            } else {
                setActionBarTitle(titleTextView.getText().toString().trim(), descTextView.getText().toString().trim());
            }
        }
    }

    /**
     * Used by initializeCastManager when a Cast session already exists as the screen opens. It
     * registers the remote listener on the current client but, unlike the listener's own connect
     * path, does not send the current channel to the receiver.
     */
    private void onCastApplicationConnected() {
        try {
            castMediaClient = getCastSession().getRemoteMediaClient();
            remoteMediaListener = new CastMediaListener();
            registerRemoteListener();
            AppLogger.logVerbose("LinearTvActivity", "Cast ::::::::::::::::::::: onApplicationConnected");
            if (HomeActivity.instance != null && HomeActivity.instance.getPlayerBarFragment() != null) {
                HomeActivity.instance.getPlayerBarFragment().updateCastIconColor();
            }
            if (castConnectListener != null) {
                castConnectListener.onCastConnected();
            }

            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: setUpRemoteMedia");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initializeCastManager() {
        AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: InitilizeCastManager");
        // Without Cast support the router, selector and context stay null; onResume, onPause and
        // onCreateOptionsMenu check the same condition before using them.
        if (!AppUtils2.isCastSupported(this)) {
            return;
        }
        mediaRouter = MediaRouter.getInstance(getApplicationContext());
        routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(getResources().getString(R.string.crome_cast_app_id)))
                .build();
        routeCallback = new CastRouteCallback();

        try {
            // Getting the shared CastContext can throw on devices without working Play services.
            // The catch turns Cast off in the preferences and nulls castContext, so
            // unregisterCastListener skips the listener removal later. This method reads
            // appDataManager, which initViews sets, so it has to run after initViews.
            castContext = CastContext.getSharedInstance(this);
            getCastContext().getSessionManager().addSessionManagerListener(getSessionManagerListener(), CastSession.class);

            // Adopts a session that is already connected when the screen opens, so the remote
            // listener is in place before any new session event arrives.
            castSession = getCastContext().getSessionManager().getCurrentCastSession();

            if (castSession != null) {
                onCastApplicationConnected();
            }

        } catch (Exception e) {
            e.printStackTrace();
            appDataManager.getPreferences().setCastEnabled(false);
            castContext = null;
        }
    }

    /**
     * Creates the listener once and then returns the same object, so removeSessionManagerListener
     * in unregisterCastListener gets exactly the instance that was added.
     */
    private SessionManagerListener getSessionManagerListener() {
        if (this.sessionManagerListener != null) {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: mSessionManagerListener1");
            return (SessionManagerListener) this.sessionManagerListener;
        }
        sessionManagerListener = new SessionManagerListener<CastSession>() {
            // Shared end of onSessionStarted and onSessionResumed. The current channel is sent to
            // the receiver only when one was prepared, that is, castMediaInfo is built, a media
            // item is set and currentItemIndex is not -1.
            private void onApplicationConnected(CastSession session) {
                castMediaClient = session.getRemoteMediaClient();
                remoteMediaListener = new CastMediaListener();
                registerRemoteListener();
                AppLogger.logInfo("LinearTvActivity", "Cast ::::::::::::::::::::: onApplicationConnected");
                if (HomeActivity.instance != null && HomeActivity.instance.getPlayerBarFragment() != null) {
                    HomeActivity.instance.getPlayerBarFragment().updateCastIconColor();
                }
                if (castConnectListener != null) {
                    castConnectListener.onCastConnected();
                }
                if ((castMediaInfo != null) && (currentMediaItem != null) && (currentItemIndex != -1)) {
                    loadCurrentVideo();
                }
            }

            private void onDisconnected() {
                // Ended, resume-failed and start-failed each call this, so a second call within
                // the 500 ms window only logs and returns.
                if (isCastDisconnecting) {
                    AppLogger.logInfo("LinearTvActivity", "Cast ::::::::::::::::::::: onDisconnected Already");
                    return;
                }
                isCastDisconnecting = true;
                if (castMediaClient != null && remoteMediaListener != null) {
                    unregisterRemoteListener();
                }
                AppLogger.logInfo("LinearTvActivity", "Cast ::::::::::::::::::::: onDisconnected");
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.onCastSessionEnded();
                    HomeActivity.instance.setCastMode(false);
                }
                // The pending cast analytics record is sent before the views reset, while it still
                // describes the stream that just ended.
                reportPlaybackAnalytics(LinearTvActivity.this);
                updateCastingView();
                restartHideTimer();
                // After 500 ms the channel moves back to local playback. currentMediaItem is
                // nulled first, otherwise playChannelAt would find the same id, show the
                // already-playing toast and stop. If the saved index is outside the adapter's
                // rows, startLocalPlayback asks for the stream of the current item instead.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCastDisconnecting = false;
                        if ((currentItemIndex >= 0) && (linearTvAdapter.getItemCount() > currentItemIndex)) {
                            currentMediaItem = null;
                            playChannelAt(currentItemIndex);
                        } else {
                            startLocalPlayback();
                        }
                    }
                }, 500);
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionEnded");
                onDisconnected();
            }

            @Override
            public void onSessionEnding(CastSession session) {
                if (session != null && session.getRemoteMediaClient() != null) {
                    RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                    castApproxDuration = remoteMediaClient.getApproximateStreamPosition();
                    castStreamDuration = remoteMediaClient.getStreamDuration();
                    String msg = "onSessionEnding :: " + session.getSessionId() + " ::: StreamDuration:" + remoteMediaClient.getStreamDuration() + " :: ApproxDuration:" + remoteMediaClient.getApproximateStreamPosition();
                    AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionEnding");
                }
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionResumeFailed");
                onDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                try {
                    castMediaClient = session.getRemoteMediaClient();
                    castSession = session;
                    AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionResumed");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionResumed Exce");
                }
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionID) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionResuming");
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionStartFailed");
                onDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionID) {
                try {
                    castMediaClient = session.getRemoteMediaClient();
                    castSession = session;
                    AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionStarted");
                    resumeCastSessionItem();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionStarted Exception");
                }
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStarting(CastSession session) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionStarting");
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSessionSuspended");
            }
        };
        AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: mSessionManagerListener");
        return (SessionManagerListener) this.sessionManagerListener;
    }

    private RemoteMediaClient.Listener getCastMediaListener() {
        return (RemoteMediaClient.Listener) remoteMediaListener;
    }

    /**
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while a channel is watched. Each call makes a
     * new lock, which is why onResume calls this only when wakeLock is null. onPause and
     * releaseVideoPlayer release it.
     */
    private void acquireWakeLock() {
        try {
            PowerManager pm = (PowerManager) hostActivity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Music:Tv wake lock");
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is nulled only after a successful release; if release throws, the old lock stays
     * referenced and onResume will not take a new one.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
                wakeLock = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The local player reports playback through a listener created from
     * MusicService.playerService. If that static is null the inner-class creation throws, the
     * exception is reported, and videoPlayerController stays null.
     */
    private void initVideoPlayer() {
        try {
            RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.rlTopPortion);
            StyledPlayerView videoSurface = (StyledPlayerView) findViewById(R.id.videoview_video_surface_view);
            videoPlayerController = new ExoTvVideoPlayer(MusicService.playerService.new PlaybackListener(false));
            videoPlayerController.initialize(videoSurface, hostActivity, videoLayout);
            videoSurface.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Portrait keeps both system bars visible but lets the layout draw behind them; landscape
     * hides the navigation bar with immersive flags. A square display changes nothing.
     */
    private void applySystemUiForOrientation() {
        if (AppUtils2.supportsImmersiveMode()) {
            int newVis = getWindow().getDecorView().getSystemUiVisibility();
            newVis |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Hides status and navigation bars and lays the content out behind them; used for the
     * landscape layout and whenever controls toggle in landscape.
     */
    private void enableImmersiveMode() {
        if (AppUtils2.supportsImmersiveMode()) {
            int newVis = getWindow().getDecorView().getSystemUiVisibility();
            newVis |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(vis);
            logImmersiveState();
        }
    }

    /**
     * Errors, including a null client when no session exists, are printed and ignored, so this is
     * harmless to call from onDestroy in any state.
     */
    public void unregisterRemoteListener() {
        try {
            getRemoteMediaClient().removeListener(getCastMediaListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the listener object already stored in remoteMediaListener, so callers assign it first.
     */
    public void registerRemoteListener() {
        try {
            getRemoteMediaClient().addListener(getCastMediaListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterCastListener() {
        try {
            if (getCastContext() != null) {
                getCastContext().getSessionManager().removeSessionManagerListener(getSessionManagerListener(), CastSession.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives remote player changes for the current Cast client and turns them into control and
     * analytics updates here and in the home player bar.
     */
    private class CastMediaListener implements RemoteMediaClient.Listener {
        @Override
        public void onStatusUpdated() {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onStatusUpdated " + isRemotePlaying());
            PlayerService service = MusicService.playerService;
            // The home player bar is told about the cast state only when the music service is idle
            // and not on an audio item, so a playing song keeps its own bar state.
            boolean isMusicPlaying = service != null && (service.isActive() || MusicService.playerService.isAudioItem());
            if (isRemotePlaying()) {
                updateCastingView();
            }
            AppLogger.logInfo("onQueueStatusUpdated", "LinearTv:Cast loadRemoteMedia1 onStatusUpdated:::");
            if (HomeActivity.instance != null && HomeActivity.instance.castStatusPending) {
                HomeActivity.instance.castStatusPending = false;
            }
            // Reads the receiver state on every status change; this is where cast pause, play and
            // buffering feed the icon and analytics.
            updatePlaybackState();
            if ((HomeActivity.instance != null) && (HomeActivity.instance.playerBar != null) && !isMusicPlaying
                    && (HomeActivity.instance.isCastingMedia() || hasRemoteItem())) {
                HomeActivity.instance.playerBar.updateCastState();
            }
            AppLogger.logInfo("CastMediaClientListener", "CastMediaClientListener ::::: :: isMusicPlaying:" + isMusicPlaying);
        }

        @Override
        public void onMetadataUpdated() {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onMetadataUpdated");
            AppLogger.logInfo("CastMediaClientListener", "CastMediaClientListener ::::: onMetadataUpdated");

            // Unlike onStatusUpdated, metadata changes refresh the player bar without checking the
            // music service.
            if ((HomeActivity.instance != null) && (HomeActivity.instance.playerBar != null)
                    && (HomeActivity.instance.isCastingMedia() || hasRemoteItem())) {
                HomeActivity.instance.playerBar.updateCastState();
            }
        }

        @Override
        public void onQueueStatusUpdated() {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onQueueStatusUpdated " + isRemotePlaying());
            AppLogger.logInfo("CastMediaClientListener", "CastMediaClientListener ::::: onQueueStatusUpdated");
        }

        @Override
        public void onPreloadStatusUpdated() {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onPreloadStatusUpdated " + isRemotePlaying());
            AppLogger.logInfo("CastMediaClientListener", "CastMediaClientListener ::::: onPreloadStatusUpdated");
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            AppLogger.logInfo("MainActivity", "LinearTv:Cast ::: onSendingRemoteMediaRequest");
        }

        @Override
        public void onAdBreakStatusUpdated() {
        }
    }

    /**
     * Sizes the layout from the screen width. With a width of 1080 px and a player_margin of 16
     * px, the top area and background are 1296 px tall, playerMarginTotal is 32, the player box is
     * 1048 x 698, the title block is 1296 - 1048 = 248 px, and playerHeight is 720. The method
     * also builds the adapter, hide timer, banner and local player, and requests the first page.
     */
    private void initViews() {
        // Inflated once with no parent; these two views are handed to the adapter as the only
        // blank and banner rows.
        bannerAdPortView = LayoutInflater.from(this).inflate(R.layout.list_item_linear_tv_banner, null, false);
        blankItemView = LayoutInflater.from(this).inflate(R.layout.list_item_linear_tv_blank_view, null, false);
        appDataManager = DataManager.getInstance(hostActivity);
        moreListProgress = findViewById(R.id.pbMoreList);
        shareButton = (GlymphTextView) findViewById(R.id.btn_video_share);
        shareButton.setOnClickListener(this);
        fullScreenButton = (GlymphTextView) findViewById(R.id.btn_full_screen);
        fullScreenButton.setOnClickListener(this);
        playPauseButton = (ImageButton) findViewById(R.id.button_video_player_play_pause);
        videoProgressBar = (ProgressBar) findViewById(R.id.pbVideo);
        playPauseButton.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.tvTvName);
        descTextView = (TextView) findViewById(R.id.tvTvDesc);
        titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        bgImageView = (View) findViewById(R.id.ivBg);
        bgImageView.setAlpha(0.0f);
        bottomShadowView = (View) findViewById(R.id.ivBottomShadow);
        bottomShadowView.setAlpha(0.0f);
        int leftMarginOfBar = (int) getResources().getDimension(R.dimen.margin_8dp);
        playerMarginTotal = (int) getResources().getDimension(R.dimen.player_margin) * 2;
        RecyclerView linearTvRecycleView = (RecyclerView) findViewById(R.id.recyclerViewLinearTv);
        int screenWidth = AppUtils2.getScreenWidth(this);
        // The blank first row is as tall as the top area minus the status bar plus one padding, so
        // the first channel row starts just below the player area.
        int blankHeight = (int) (screenWidth * 1.2) - AppUtils2.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.content_padding_8);

        RelativeLayout ltBlankViewRelativeLayout = (RelativeLayout) blankItemView.findViewById(R.id.rlBlankView);
        ltBlankViewRelativeLayout.getLayoutParams().height = blankHeight;
        backgroundImageLayout = (RelativeLayout) findViewById(R.id.rlBackgroundImage);
        backgroundImageLayout.getLayoutParams().height = (int) (screenWidth * 1.2);
        backgroundImageLayout.getLayoutParams().width = screenWidth;
        RelativeLayout topPortionRelativeLayout = (RelativeLayout) findViewById(R.id.rlTopPortion);
        topPortionRelativeLayout.getLayoutParams().height = (int) (screenWidth * 1.2);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlPlayer);
        this.screenWidth = screenWidth;
        playerHeight = screenWidth * 2 / 3;
        int availableMarginSpace = screenWidth - playerMarginTotal;
        layout.getLayoutParams().height = availableMarginSpace * 2 / 3;
        layout.getLayoutParams().width = availableMarginSpace;
        titleLayout.getLayoutParams().height = (int) (screenWidth * 1.2) - (availableMarginSpace);
        maxTranslateY = (int) ((int) ((int) (screenWidth * 1.2) - playerHeight) / 2);
        playerSizer = new ResizeTransformer(layout, (View) layout.getParent(), this.screenWidth, playerHeight);
        // Width minus two content paddings and two bar margins; the poster width equals this
        // height.
        int smallPosterHeight = AppUtils2.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.content_padding_8) * (1 + 1) - (leftMarginOfBar * (1 + 1));
        int smallPosterWidth = smallPosterHeight / 1;
        linearTvRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        linearTvAdapter = new LinearTvAdapter(this, smallPosterWidth);
        linearTvRecycleView.setAdapter(linearTvAdapter);
        linearTvRecycleView.setClipToPadding(false);
        setupScrollListener();

        // Ticks are ignored. On finish the controls are hidden only if the touch shadow is showing
        // and no Cast session is connected, since cast controls stay up.
        hideControlsTimer = new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if ((playPauseButton != null) && (findViewById(R.id.ivShadowForTouch).getVisibility() == View.VISIBLE) && !isCastConnected()) {
                    updateControlsVisibility(false);
                }
                cancelHideTimer();
            }
        };
        applyBottomShadow(getResources().getColor(R.color.white));
        initVideoPlayer();
        // The response arrives in onSuccess with the bucket view item. pageNumber is 0 here, so
        // page 1 is requested.
        appDataManager.fetchPlayerMetadata(this, pageNumber + 1, bucketId, screenName);
        setupBannerAdPortrait();
        final ImageView posterTempView = (ImageView) findViewById(R.id.iv_poster_temp);
        // Posted so it runs after layout, when the template poster has its height. With a screen
        // height of 2340, playerHeight 720 and tiles 200 px tall, (2340 - 720) / 200 gives 8 rows.
        // The adapter was built before this runs, so only later addItems calls see the measured
        // count.
        posterTempView.post(new Runnable() {
            @Override
            public void run() {
                int tileHeight = posterTempView.getLayoutParams().height;
                int remainingHeight = AppUtils2.getScreenHeight(LinearTvActivity.this) - playerHeight;
                posterTileCount = (int) (remainingHeight / tileHeight);
            }
        });
    }

    /**
     * The portrait banner lives inside the prebuilt banner row view, so it is looked up there and
     * not in the activity layout.
     */
    private void setupBannerAdPortrait() {
        if (AppLogger.canPlayOffline(this) && AppLogger.shouldShowAdsForNewUsers(this)) {
            bannerAdPortContainer = (RelativeLayout) bannerAdPortView.findViewById(R.id.rlBannerAdPort);
            bannerAdPortLayout = (RelativeLayout) bannerAdPortView.findViewById(R.id.rl_ad_banner_port);
            loadBannerAd(bannerAdPortLayout, AdPlacement.LinearTv_Portrait_Banner, false);
        }
    }

    private void setupBannerAdLandscape() {
        if (AppLogger.canPlayOffline(this) && AppLogger.shouldShowAdsForNewUsers(this)) {
            bannerAdLandContainer = (RelativeLayout) findViewById(R.id.rlBannerAdLand1);
            bannerAdLandLayout = (RelativeLayout) findViewById(R.id.rl_ad_banner_Land1);
            loadBannerAd(bannerAdLandLayout, AdPlacement.LinearTv_Landscape_Banner, true);
        }
    }

    /**
     * Any banner load still queued is cancelled first, even when this call then returns because
     * the layout already holds an ad. A new load waits 500 ms on uiHandler. When ads are not
     * allowed, the ad layout is hidden instead.
     */
    private void loadBannerAd(RelativeLayout adLayout, AdPlacement placement, boolean isLandscape) {
        DfpAdManager adManager = DfpAdManager.getInstance(getActivity());
        if (AppLogger.canPlayOffline(this) && AppLogger.shouldShowAdsForNewUsers(this)) {
            if (pendingBannerTask != null) {
                uiHandler.removeCallbacks(pendingBannerTask);
            }
            if (adLayout.getChildCount() > 0) {
                return;
            }
            pendingBannerTask = new BannerAdLoader(this, adLayout, isLandscape, adManager, placement);
            uiHandler.postDelayed(pendingBannerTask, 500);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested runnable that carries everything one delayed banner load needs, so
     * pendingBannerTask can be cancelled as a single object.
     */
    private static class BannerAdLoader implements Runnable {
        private final LinearTvActivity activity;
        private final RelativeLayout adLayout;
        private final boolean isLandscape;
        private final DfpAdManager adManager;
        private final AdPlacement placement;

        BannerAdLoader(LinearTvActivity activity, RelativeLayout adLayout, boolean isLandscape, DfpAdManager adManager,
                AdPlacement placement) {
            this.activity = activity;
            this.adLayout = adLayout;
            this.isLandscape = isLandscape;
            this.adManager = adManager;
            this.placement = placement;
        }

        @Override
        public void run() {
            adManager.loadBanner(activity, adLayout, placement);
        }
    }

    /**
     * Removes the ad views and hides the container only if an ad is present; emptying the layout
     * lets a later loadBannerAd fill it again.
     */
    final void clearBannerAdPortrait() {
        try {
            bannerAdPortContainer = (RelativeLayout) bannerAdPortView.findViewById(R.id.rlBannerAdPort);
            bannerAdPortLayout = (RelativeLayout) bannerAdPortView.findViewById(R.id.rl_ad_banner_port);
            if (bannerAdPortLayout.getChildCount() > 0) {
                bannerAdPortLayout.removeAllViewsInLayout();
                bannerAdPortLayout.removeAllViews();
                bannerAdPortContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape counterpart of clearBannerAdPortrait, looking the views up in the activity layout.
     */
    final void clearBannerAdLandscape() {
        try {
            bannerAdLandContainer = (RelativeLayout) findViewById(R.id.rlBannerAdLand1);
            bannerAdLandLayout = (RelativeLayout) findViewById(R.id.rl_ad_banner_Land1);
            if (bannerAdLandLayout.getChildCount() > 0) {
                bannerAdLandLayout.removeAllViewsInLayout();
                bannerAdLandLayout.removeAllViews();
                bannerAdLandContainer.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The bit test ORs IMMERSIVE_STICKY into the flags and compares: the two values are equal only
     * when the bit is already set. Only logs.
     */
    public void logImmersiveState() {
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        if ((systemUiVisibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == systemUiVisibility) {
            AppLogger.logInfo("LinearTvActivity", "Turning immersive mode mode off. ");
        } else {
            AppLogger.logInfo("LinearTvActivity", "Turning immersive mode mode on.");
        }
    }

    /**
     * Listener rate 3 is SensorManager.SENSOR_DELAY_NORMAL. After a forced rotation it works in
     * two steps: it first waits for the device to physically reach the forced orientation, then
     * waits for the user to turn it back, and then hands control back to the sensor. For example,
     * enterFullScreen sets WATCH_FOR_LANDSCAPE_CHANGES, a tilt to 90 degrees moves the state to
     * SWITCH_FROM_LANDSCAPE_TO_STANDARD, and a return to 10 degrees unlocks.
     */
    private void setupOrientationListener(boolean shouldEnable) {
        orientationListener = new OrientationEventListener(this, 3) {
            @Override
            public void onOrientationChanged(int orientation) {
                if ((orientationMode != null) && (orientationMode == OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES) && (
                        (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300))) {
                    orientationMode = OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if ((orientationMode != null) && (orientationMode == OrientationMode.SWITCH_FROM_LANDSCAPE_TO_STANDARD)
                        && (orientation <= 40 || orientation >= 320)) {
                    // With auto-rotate off the forced orientation stays, and so do the state and
                    // the enabled listener.
                    if (AppUtils2.isAutoRotateEnabled(LinearTvActivity.this)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        orientationMode = null;
                        orientationListener.disable();
                    }
                } else if ((orientationMode != null) && (orientationMode == OrientationMode.WATCH_FOR_POTRAIT_CHANGES) && (
                        (orientation >= 300 && orientation <= 359) || (orientation >= 0 && orientation <= 45))) {
                    orientationMode = OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if ((orientationMode != null) && (orientationMode == OrientationMode.SWITCH_FROM_POTRAIT_TO_STANDARD) && ((orientation <= 300
                        && orientation >= 240) || (orientation <= 130 && orientation >= 60))) {
                    if (AppUtils2.isAutoRotateEnabled(LinearTvActivity.this)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        orientationMode = null;
                        orientationListener.disable();
                    }
                }
            }
        };
        if (shouldEnable) {
            orientationListener.enable();
        }
    }

    /**
     * Routes the toolbar's navigation icon through onBackPressed, so leaving full screen works
     * from the icon as well.
     */
    private void setupToolbarNavigation() {
        try {
            Toolbar toolbarActionbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decided from the current display size rather than the configuration, for example 1080 x 2340
     * is portrait and 2340 x 1080 is landscape; equal sides give ORIENTATION_SQUARE.
     */
    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if (getOrient.getWidth() == getOrient.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else if (getOrient.getWidth() < getOrient.getHeight()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        return orientation;
    }

    /**
     * Any earlier listener is removed first so repeated setup does not stack two listeners
     * resizing the player at once.
     */
    private void setupScrollListener() {
        final RelativeLayout playerContainerLayout = (RelativeLayout) findViewById(R.id.rlPlayer);
        RecyclerView linearTvRecycleView = (RecyclerView) findViewById(R.id.recyclerViewLinearTv);
        final int statusBarHeight = AppUtils2.getStatusBarHeight(this);
        if (scrollListener != null)
            linearTvRecycleView.removeOnScrollListener(scrollListener);
        scrollListener = new HidingScrollListener(this, playerHeight, playerContainerLayout.getLayoutParams().height) {

            @Override
            public void onProgressChanged(int percentageMoved) {

                if (isFullScreen()) {
                    return;
                }
                int resizeHeight = playerMarginTotal * percentageMoved / 100;
                int resizeWidth = resizeHeight * 3 / 2;
                String msg = "onMoved::::::" + resizeHeight + " Width:" + resizeWidth + " :: percentage:" + percentageMoved;
                playerSizer.resizeBy(resizeWidth, resizeHeight);
                int translateY = (int) ((maxTranslateY - statusBarHeight) * percentageMoved / 100);
                if (translateY > (maxTranslateY - statusBarHeight)) {
                    translateY = maxTranslateY - statusBarHeight;
                }
                msg = "onMoved: transite:" + translateY;
                playerSizer.setTranslationY2(-translateY);
                backgroundImageLayout.setTranslationY(-translateY);

                // A negative percentage leaves the background alphas untouched and keeps the title
                // fully opaque.
                float alpha = 1f;
                if (percentageMoved == 0) {
                    bgImageView.setAlpha(percentageMoved);
                    bottomShadowView.setAlpha(percentageMoved);
                } else if (percentageMoved > 0) {
                    alpha = Float.parseFloat("" + percentageMoved) / 100f;
                    msg = "onMoved: Alpha:" + alpha;
                    bgImageView.setAlpha(alpha);
                    bottomShadowView.setAlpha(alpha);
                    alpha = alpha * 3f;
                    alpha = 1f - alpha;
                    if (alpha < 0) {
                        alpha = 0;
                    }
                }
                titleLayout.setAlpha(alpha);
                // isTitleMode and isSectionMode make the toolbar text change only when the title
                // crosses zero alpha, not on every scroll step.
                if (alpha == 0 && !isTitleMode) {
                    setActionBarTitle(titleTextView.getText().toString().trim(), descTextView.getText().toString().trim());
                    isTitleMode = true;
                    isSectionMode = false;
                } else if (alpha != 0 && !isSectionMode) {
                    setActionBarTitle(getString(R.string.home_section_linear_tv), "");
                    isSectionMode = true;
                    isTitleMode = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                String msg = "onScrolled :::::: dx " + dx + " dy:" + dy + " :: isLandScapeModeOpen:" + isFullScreen() + " Total Scrolled:"
                        + scrollListener.getScrollOffset();
                // In full screen, scroll events are dropped before the base class sees them, so
                // the list cannot resize or move the full-screen player.
                if (isFullScreen()) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isFullScreen()) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        linearTvRecycleView.addOnScrollListener(scrollListener);
    }

    /**
     * Writes into the custom action bar view's header and sub-header; below Jelly Bean nothing
     * happens. An empty subtitle hides its line.
     */
    private void setActionBarTitle(String title, String subTitle) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            TextView titleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.header);
            TextView subTitleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.header_sub);
            if (titleTextView != null) {
                titleTextView.setText(title);
                titleTextView.invalidate();
                titleTextView.requestLayout();
            }
            if (subTitleTextView != null) {
                if (TextUtils.isEmpty(subTitle)) {
                    subTitleTextView.setVisibility(View.GONE);
                } else {
                    subTitleTextView.setText(subTitle);
                    subTitleTextView.setVisibility(View.VISIBLE);
                }
                subTitleTextView.invalidate();
            }
            getSupportActionBar().getCustomView().invalidate();
            getSupportActionBar().getCustomView().requestLayout();
        }
    }

    /**
     * Rows: position 0 is the blank spacer (type 3), position 1 the banner (type 2), and each
     * later position p shows items[p - 2]. itemCount is padded up to posterTileCount, so with 5
     * channels and 8 tiles there are 8 + 2 = 10 rows, and rows 7 to 9 bind as empty placeholders.
     */
    public class LinearTvAdapter extends RecyclerView.Adapter {
        private Activity context;
        private String imageTag;
        private List<HomeListingContent> items = new ArrayList<HomeListingContent>();
        private int itemCount = 0;
        private int minItemCount = 7;
        private ImageLoader imageLoader;

        /**
         * items is still empty and posterTileCount is -1 when initViews builds the adapter, so it
         * starts with itemCount 0, which is two header rows.
         */
        public LinearTvAdapter(Activity context, int imageWidth) {
            this.context = context;
            itemCount = items.size();
            minItemCount = posterTileCount;
            if (itemCount < minItemCount) {
                itemCount = minItemCount;
            }
            imageLoader = ImageLoader.getInstance(context);
            imageTag = ImageLoader.DEFAULT_TAG;
        }

        @Override
        public int getItemCount() {
            // The two extra rows are the blank spacer and the banner ahead of the channels.
            return (itemCount + 2);
        }

        public List<HomeListingContent> getItems() {
            return items;
        }

        private HomeListingContent getContentAt(int position) {
            return items.get(position);
        }

        private String getPosterUrl(HomeListingContent homeContentItem) {
            return homeContentItem.getImageUrl();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 3;
            } else if (position == 1) {
                return 2;
            }
            return 1;
        }

        /**
         * True for list indexes 1 to size - 1; index 0 and anything past the list give false.
         */
        public boolean isValidPosition(int position) {
            if (position > 0) {
                try {
                    if (position < items.size()) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Appends a copy of the page to the existing channels, so page order is kept, then pads
         * itemCount to the current posterTileCount and rebinds all rows.
         */
        public void addItems(List<HomeListingContent> list) {
            items.addAll(new ArrayList<HomeListingContent>(list));
            itemCount = items.size();
            minItemCount = posterTileCount;
            if (itemCount < minItemCount) {
                itemCount = minItemCount;
            }
            notifyDataSetChanged();
        }

        private class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class BlankViewHolder extends RecyclerView.ViewHolder {
            public BlankViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class VideoItemViewHolder extends RecyclerView.ViewHolder {
            View mainLayout;
            TextView titleView, subtitleView;
            ImageView posterView;
            View dividerView;

            public VideoItemViewHolder(View itemView) {
                super(itemView);
                mainLayout = itemView.findViewById(R.id.llMain);
                titleView = (TextView) itemView.findViewById(R.id.tvTitle);
                subtitleView = (TextView) itemView.findViewById(R.id.tvSubTitle);
                posterView = (ImageView) itemView.findViewById(R.id.iv_poster);
                dividerView = itemView.findViewById(R.id.viewDivider);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
            if (vHolder instanceof VideoItemViewHolder) {
                bindItemView((VideoItemViewHolder) vHolder, position);
            }
            // Binding the last row, padding included, asks for the next page; loadMoreItems
            // decides whether a request actually goes out.
            int finalCount = getItemCount();
            if (finalCount > 0 && position == finalCount - 1) {
                loadMoreItems();
            }
        }

        /**
         * Banner and blank types return the single prebuilt views each time, which fits because
         * positions 1 and 0 are the only rows of those types.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_linear_tv_new, parent, false);
                return new VideoItemViewHolder(contentView);
            } else if (viewType == 2) {
                return new BannerViewHolder(bannerAdPortView);
            } else {
                return new BlankViewHolder(blankItemView);
            }
        }

        /**
         * Padding rows past the list make getContentAt throw an index error, and the catch at the
         * end turns that row into an empty, unclickable placeholder.
         */
        private void bindItemView(VideoItemViewHolder holder, int position) {
            final int index = position - 2;
            try {
                final HomeListingContent content = getContentAt(index);
                content.setPageSource(PageSource.video_bucket_more.toString());
                content.setSource("video_more");

                if (content != null) {
                    // The row whose content id equals the selected channel gets the theme's
                    // selection color; every other row, and every row while nothing is selected,
                    // gets the normal background.
                    if (currentMediaItem != null) {
                        if (currentMediaItem.getId() == content.getContentId()) {
                            holder.mainLayout.setBackgroundColor(AppUtils2.getThemeColor(context, R.attr.video_select_color, R.color.white));
                        } else {
                            holder.mainLayout.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.white));
                        }
                    } else {
                        holder.mainLayout.setBackgroundColor(AppUtils2.getThemeColor(getActivity(), R.attr.bgColor, R.color.white));
                    }
                    holder.titleView.setText(content.getTitle());
                    holder.subtitleView.setText(content.getSubtitle());
                    holder.posterView.setVisibility(View.VISIBLE);
                    holder.dividerView.setVisibility(View.VISIBLE);
                    try {
                        String imageURL = getPosterUrl(content);
                        // The bitmap is cleared before loading so a recycled row does not show the
                        // previous poster while the new one loads; an empty URL loads just the
                        // default tile.
                        holder.posterView.setImageBitmap(null);
                        if ((context != null) && (!TextUtils.isEmpty(imageURL))) {
                            imageLoader.loadImage(new ImageLoader.ImageLoadCallback() {

                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError() {
                                }
                            }, imageURL, holder.posterView, R.drawable.background_home_tile_video_default, imageTag);
                        } else {
                            imageLoader.loadImage(null, null, holder.posterView, R.drawable.background_home_tile_video_default, imageTag);
                        }
                    } catch (Error e) {
                        AppLogger.logDebug(getClass() + ":" + 701, e.toString());
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Offline taps show the dialog and stop; if showing the dialog itself
                            // throws, the exception is reported and the tap goes on to
                            // playChannelAt.
                            if (!AppUtils2.isOnline()) {
                                try {
                                    AppUtils2.showOfflineDialog(context, false);
                                    return;
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                            playChannelAt(index);
                            // The tracked position is one-based, so the first channel row is
                            // reported as 1.
                            CommonAnalytics.trackArtworkTapped(SourceManager.getLastSource(), content.getLabel(), "Music TV", index + 1);
                        }
                    });
                }
            } catch (Exception e) {
                holder.titleView.setText("");
                holder.subtitleView.setText("");
                holder.posterView.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
                holder.dividerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The branch follows the real display orientation, not the fullScreen flag. Portrait puts back
     * the saved player geometry, ads and bar colors. Landscape saves the geometry first, then
     * sizes the player to screen width plus navigation bar height at 3:2; for example 2340 + 126 =
     * 2466 gives a height of 1644.
     */
    public void toggleFullScreenLayout() {
        if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            clearBannerAdLandscape();
            setupBannerAdPortrait();
            playerSizer.setDimensions(savedWidth, savedHeight);
            playerSizer.setTranslationY2(savedTranslation);
            RelativeLayout topPortionRelativeLayout = (RelativeLayout) findViewById(R.id.rlTopPortion);
            topPortionRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
            fullScreenButton.setImageResource(R.string.icon_full_screen_white);
            applySystemUiForOrientation();
            if ((Build.VERSION.SDK_INT >= 21)) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.myTextPrimaryColor));
                hostActivity.getWindow().setStatusBarColor(hostActivity.getResources().getColor(R.color.myPrimaryDarkColornew));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            findViewById(R.id.statusBarBackgroundLinearLayout).getLayoutParams().height = AppUtils2.getStatusBarHeight(this);
            setFullScreenFlag(false);
            updateTitleText();
            actionBarToolbar.setVisibility(View.VISIBLE);
            // Rebinding is delayed 100 ms so the rows refresh after the portrait layout has
            // settled.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    linearTvAdapter.notifyDataSetChanged();
                }
            }, 100);
        } else {
            clearBannerAdPortrait();
            setupBannerAdLandscape();
            RelativeLayout topPortionRelativeLayout = (RelativeLayout) findViewById(R.id.rlTopPortion);
            topPortionRelativeLayout.setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams layoutParams = null;
            // Geometry is saved before setSize; saving after it would store the full-screen size
            // and the return to portrait would not shrink the player.
            savedTranslation = playerSizer.getTranslationY2();
            layoutParams = playerSizer.getLayoutParams();
            savedWidth = layoutParams.width;
            savedHeight = layoutParams.height;
            setFullScreenFlag(true);
            int fullScreenWidth = AppUtils2.getScreenWidth(this) + AppUtils2.getNavigationBarHeight(this);
            int fullScreenHeight = (fullScreenWidth * 2) / 3;
            playerSizer.setTranslationY2(0);
            playerSizer.setSize(fullScreenWidth, fullScreenHeight);
            fullScreenButton.setImageResource(R.string.icon_small_screen_white);
            enableImmersiveMode();
            if ((Build.VERSION.SDK_INT >= 21)) {
                // A color of 0 makes both system bars fully transparent over the black full-screen
                // area.
                hostActivity.getWindow().setNavigationBarColor(0);
                hostActivity.getWindow().setStatusBarColor(0);
            }
            findViewById(R.id.statusBarBackgroundLinearLayout).getLayoutParams().height = 0;
            updateTitleText();
            RecyclerView linearTvRecycleView = (RecyclerView) findViewById(R.id.recyclerViewLinearTv);
            linearTvRecycleView.invalidate();
            linearTvRecycleView.requestLayout();
            // If the touch shadow is already hidden, the controls are hidden as well so the
            // landscape picture starts without an overlay.
            if (findViewById(R.id.ivShadowForTouch).getVisibility() != View.VISIBLE)
                updateControlsVisibility(false);
        }
    }

    /**
     * Steps of the orientation listener: the WATCH states wait for the device to reach the forced
     * orientation, and the SWITCH states wait for it to turn away so the lock can be released.
     */
    private enum OrientationMode {
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES,
        SWITCH_FROM_POTRAIT_TO_STANDARD
    }

    /**
     * playChannelAt and onBackPressed call this with null to close out the previous channel.
     * stopMusicTv ends its play tracking, and the button is left showing the repeat icon with the
     * repeat tag set, so the next press restarts from the beginning. Controls are shown
     * afterwards.
     */
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        try {
            AppUtils2.setVideoPlaying(true);
            stopMusicTv(true, videoPlayerController.getCurrentPosition());
            if (playPauseButton != null) {
                updatePlayPauseIcon(false, true);
            }
            setRepeatFlag(false);
            updatePlayPauseIcon(true, false);
            setRepeatFlag(true);
            updateControlsVisibility(true);

        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    public void onPlaybackPrepared() {
    }

    public void onPlaybackStopped() {
    }

    public void onPlaybackIdle() {
    }

    /**
     * Swaps the video surface for a static default image, for example when no picture is
     * available.
     */
    public void setVideoVisible(boolean isVideoVisible) {
        AppLogger.logInfo("updateVideoVisibility", "updateVideoVisibility ::: " + isVideoVisible);
        View videoLay = (StyledPlayerView) findViewById(R.id.videoview_video_surface_view);
        View placeholder = findViewById(R.id.view_logo);
        if (isVideoVisible) {
            videoLay.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);

        } else {
            videoLay.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);
            ((ImageView) placeholder).setImageResource(R.drawable.background_home_tile_video_default);
        }
    }

    /**
     * Pauses only when local video is actually playing, since the click on a paused player would
     * start it; the noisy-audio receiver uses this when headphones are unplugged.
     */
    public void performPlayPauseClick() {
        if (videoPlayerController.isPlaying()) {
            playPauseButton.performClick();
        }
    }

    public void clickPlayPause() {
        playPauseButton.performClick();
    }

    /** A channel plays, here or on the cast device. */
    public boolean isVideoPlaying() {
        return (videoPlayerController != null && videoPlayerController.isPlaying()) || isRemotePlaying();
    }

    /** The picture is ready: the system bars and the video frame follow the orientation again. */
    public void onLayoutChanged() {
        applySystemUiForOrientation();
        findViewById(R.id.videoview_video_surface_view).requestLayout();
    }

    /**
     * Next-page guard list: online, at least 12 adapter rows with padding counted, more pages
     * expected, the first page already received (pageNumber above 0), and no request in flight. 10
     * channels plus the two header rows give exactly 12 and pass.
     */
    public void loadMoreItems() {
        if (!AppUtils2.isOnline()) {
            return;
        }
        if (linearTvAdapter == null || linearTvAdapter.getItemCount() < 12)
            return;

        if (hasMorePages) {
            if (pageNumber == 0) {
                return;
            }
            if (isFetchingMore) {
                return;
            }
            isFetchingMore = true;
            AppUtils2.makeToast(hostActivity, getString(R.string.fetching_more), Toast.LENGTH_SHORT).show();
            appDataManager.fetchPlayerMetadata(this, pageNumber + 1, bucketId, screenName);
        }
    }

    @Override
    public void onStart(int apiStatusCode) {
        try {
            // The spinner shows only for the first page request; later pages show a toast from
            // loadMoreItems instead.
            if (apiStatusCode == 200453 && pageNumber == 0) {
                moreListProgress.setVisibility(View.VISIBLE);
            } else if (apiStatusCode == 200068) {
                isUrlRequestPending = true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int methodID, Map<String, Object> response) {

        if (methodID == 200453) {
            try {
                if (linearTvAdapter == null) {
                    return;
                }
                moreListProgress.setVisibility(View.GONE);
                // The receiver's current live-channel id is read before the page is scanned so a
                // matching row can be found in the same loop.
                pendingItemId = getCurrentItemIdFromCast();
                BucketViewItem bucket = (BucketViewItem) response.get("response");
                if (bucket != null) {
                    List<HomeListingContent> content = bucket.getItems();
                    if ((content != null) && (content.size()) > 0) {
                        HomeListingContent mCurrentContentToCast = null;
                        for (HomeListingContent content1 : content) {
                            content1.setBucket_name(bucket.getBucketName());
                            content1.setSource("music_tv");
                            content1.setPageSource(PageSource.musicTv.toString());
                            String title = content1.getVideoDetails();
                            // Details containing a pipe keep the text after the first pipe as
                            // alternate details, so "a|b|c" stores "b".
                            if (!TextUtils.isEmpty(title) && title.contains("|")) {
                                String[] arr = title.split("\\|");
                                if (arr.length > 1) {
                                    content1.setAlternateDetails(arr[1]);
                                }
                            }
                            // If several rows share the receiver's id, the last one in the page is
                            // kept.
                            if (!TextUtils.isEmpty(pendingItemId) && pendingItemId.equals("" + content1.getContentId())) {
                                mCurrentContentToCast = content1;
                            }
                        }
                        // A content id passed in the intent extras selects the starting channel;
                        // -1 means none was passed.
                        long contentId = -1;
                        Bundle data = getIntent().getExtras();
                        if (data != null) {
                            if (data.containsKey("content_id")) {
                                contentId = data.getLong("content_id");
                            }
                        }
                        linearTvAdapter.addItems(content);
                        // The starting channel is chosen only for the first page. A receiver
                        // already playing a live-channel item that is in this page is adopted
                        // without a local reload. Otherwise the intent's channel plays, or the
                        // first row if that channel is not in the page.
                        if (pageNumber == 0) {
                            if (isCastConnected() && isRemotePlaying() && hasRemoteItem()) {
                                if (mCurrentContentToCast != null) {
                                    currentVideo = new Video(mCurrentContentToCast.getVideoDetails(), 0, MediaType.TRACK.toString().toLowerCase(), 0, 0,
                                            0, 0);
                                    resumeCastSessionItem();
                                }
                            } else {
                                boolean foundContent = false;
                                if (contentId > -1) {
                                    foundContent = playChannelById(contentId);
                                }
                                if (!foundContent) {
                                    currentMediaItem = null;
                                    playChannelAt(0);
                                }
                            }
                            // The orientation lock is lifted 500 ms after the first channel
                            // starts, leaving rotation to the sensor.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    restoreOrientation();
                                }
                            }, 500);
                        }
                        // Only a non-empty page advances the count; an empty page, a missing
                        // bucket or an exception marks the list as finished.
                        pageNumber++;
                    } else {
                        hasMorePages = false;
                    }
                } else {
                    hasMorePages = false;
                }

            } catch (Exception e) {
                hasMorePages = false;
                e.printStackTrace();
            }
            // Reset after every outcome of the page branch, including the catch, so loadMoreItems
            // can ask again.
            isFetchingMore = false;
        } else if (methodID == 200068) {
            updatePlayPauseIcon(false, false);
            playPauseButton.setVisibility(View.GONE);
            currentVideo = (Video) response.get("response_key_video_streaming_adp_ixtania");
            isUrlRequestPending = false;
            AppLogger.logInfo("isAPIcallingForURL", "isAPIcallingForURL:" + isUrlRequestPending + " Onsuccess");
            String requestContentId = (String) response.get("content_id");
            if (TextUtils.isEmpty(requestContentId) || !requestContentId.equals("" + currentMediaItem.getId()) || (currentVideo == null)) {
                AppLogger.logInfo("isAPIcallingForURL", "Video Change");
            } else {
                loadCurrentVideo();
            }
        }
    }

    /**
     * Hands the orientation back to the sensor unless it is already unspecified.
     */
    public void restoreOrientation() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onFailure(int methodID, ApiClient.ErrorType errorType, String errorMessage) {
    }

    /**
     * Repeat takes precedence; otherwise isPlay true shows the play icon, for a paused player, and
     * false shows the pause icon. For example (false, true) shows play.
     */
    public void updatePlayPauseIcon(boolean isRepeat, boolean isPlay) {
        int imageServer = isRepeat ? R.drawable.icon_widget_player_repeat_white : isPlay ? R.drawable.icon_play_new : R.drawable.icon_pause_new;
        playPauseButton.setImageResource(imageServer);
    }

    /**
     * The repeat state is kept only as a tag on the button; isRepeatEnabled and onClick read it
     * back from there.
     */
    public void setRepeatFlag(boolean isRepeat) {
        playPauseButton.setTag(R.string.TAG_IS_REPEAT, isRepeat);
    }

    public void setFullScreenFlag(boolean fullScreenFlag) {
        fullScreen = fullScreenFlag;
    }

    public void setPlayPauseVisibility(int visibility) {
        playPauseButton.setVisibility(visibility);
    }

    public void setProgressVisibility(int visibility) {
        if (null != videoProgressBar) {
            videoProgressBar.setVisibility(visibility);
        }
    }

    /**
     * Picks the icon before toggling visibility. When nothing is playing, the button shows repeat
     * or play. When the receiver holds a live-channel item, the icon follows the remote state and
     * the controls are forced visible, since a cast has no picture to uncover. In landscape
     * immersive mode is re-applied in both cases.
     */
    public void updateControlsVisibility(boolean shouldShow) {
        try {
            if (!isCastingActive()) {
                if (isRepeatEnabled()) {
                    updatePlayPauseIcon(true, false);
                } else {
                    updatePlayPauseIcon(false, true);
                }
            } else if (hasRemoteItem()) {
                updatePlayPauseIcon(false, !isRemotePlaying());
                shouldShow = true;
            }
            if (shouldShow) {
                setPlayPauseVisibility(View.VISIBLE);
                if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE)
                    enableImmersiveMode();
                setOverlayVisibility(View.VISIBLE);
            } else {
                setPlayPauseVisibility(View.GONE);
                if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE)
                    enableImmersiveMode();
                setOverlayVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOverlayVisibility(int visibility) {
        fullScreenButton.setVisibility(visibility);
        shareButton.setVisibility(visibility);
        findViewById(R.id.ivShadowForTouch).setVisibility(visibility);
        // The toolbar fades with the controls only in full screen; in portrait it stays visible.
        if (fullScreen) {
            actionBarToolbar.setVisibility(visibility);
        }
    }

    public MediaInfo getCurrentMediaInfo() {
        return (MediaInfo) castMediaInfo;
    }

    @Override
    public void onBackPressed() {
        // In full screen the first back press only rotates back to portrait. Otherwise a selected
        // channel's tracking is closed before the activity finishes.
        if (isFullScreen()) {
            exitFullScreen();
            return;
        }
        if (currentItemIndex != -1 && currentMediaItem != null) {
            onVideoPrepared(null);
            updateControlsVisibility(false);
        }
        super.onBackPressed();
    }

    /**
     * The play/pause button has three roles, checked in order: restart from the start when the
     * repeat tag is set, pause when something is playing, and resume otherwise. Each press
     * restarts the hide timer.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_full_screen) {
            if (isFullScreen()) {
                exitFullScreen();
            } else {
                AnalyticsTracker.trackEvent(AnalyticsCategory.LinearTV.toString(), AnalyticsAction.FullPlayer.toString(), null, 0);
                enterFullScreen();
            }
        } else if (id == R.id.btn_video_share) {
            if (currentMediaItem != null) {
                AnalyticsTracker.trackEvent(AnalyticsCategory.LinearTV.toString(), AnalyticsAction.Share.toString(), null, 0);
                // The title is lower-cased and its spaces become hyphens, so a channel "News 24"
                // with id 7 ends in the path segments news-24 and 7.
                String linearTvUrl = "https://www.streamapp.example/live-tv/" + currentMediaItem.getTitle().trim().toLowerCase() + "/" + currentMediaItem.getId() + "/";
                linearTvUrl = linearTvUrl.replaceAll(" ", "-");
                String msgText = "Check out this, " + linearTvUrl + ": " + currentMediaItem.getTitle()
                        + " on StreamApp. Get the app on www.streamapp.example now.";
                AppUtils2.shareText(getActivity(), "", msgText, null, null, null);
            } else {
                AppLogger.logInfo("onClick", "Share Click: Media Item Not available");
            }
        } else if (id == R.id.button_video_player_play_pause) {
            if (videoPlayerController != null && ((playPauseButton.getTag(R.string.TAG_IS_REPEAT) != null) && ((Boolean) playPauseButton.getTag(R.string.TAG_IS_REPEAT)))) {
                if (!AppUtils2.isOnline()) {
                    try {
                        AppUtils2.showOfflineDialog(hostActivity, false);
                        return;
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
                // Repeat restarts at 0; the stream is reloaded only when the local player was
                // released and playback is allowed with a Video available.
                videoPlayerController.seekTo(0);
                if (AppUtils2.canPlayVideo() && (currentVideo != null)) {
                    setVideoVisible(true);
                    setRepeatFlag(false);
                    if (!videoPlayerController.hasPlayer()) {
                        loadCurrentVideo();
                    }
                }
                updatePlayPauseIcon(false, false);
                onPlaybackPrepared();
                setRepeatFlag(false);
            } else if (isCastingActive()) {
                if (hasRemoteItem()) {
                    pauseCastPlayback();
                } else {
                    finishPlaybackTracking();
                    videoPlayerController.togglePlayPause();
                }
                updatePlayPauseIcon(false, true);
            } else if (!isCastingActive()) {
                if (!AppUtils2.isOnline()) {
                    try {
                        AppUtils2.showOfflineDialog(hostActivity, false);
                        return;
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
                resumePlayback();
                updatePlayPauseIcon(false, false);
                // After resuming, music playing in the music service is paused so the two do not
                // play together.
                syncPlayerService();
            }
            restartHideTimer();
        }
    }

    /**
     * True only when the receiver's item is marked as a live-channel item; other media on the
     * receiver counts as no item.
     */
    public boolean hasRemoteItem() {
        String itemId = getCurrentItemIdFromCast();
        return !TextUtils.isEmpty(itemId);
    }

    /**
     * Copies the selected channel, its Video and its MediaInfo into HomeActivity, where
     * resumeCastSessionItem in a later instance reads them back when the ids match.
     */
    private void syncHomeActivityState() {
        if (HomeActivity.instance != null) {
            HomeActivity.instance.linearTvIndex = currentItemIndex;
            HomeActivity.instance.linearTvMediaItem = currentMediaItem;
            HomeActivity.instance.linearTvVideo = currentVideo;
            HomeActivity.instance.linearTvMediaInfo = castMediaInfo;
        }
    }

    public void resumePlayback() {
        resumeWasPlaying = true;
        if (videoPlayerController != null) {
            setVideoVisible(true);
            if (isCastConnected()) {
                if ((currentVideo != null) && (castMediaInfo != null)) {
                    // On a receiver the channel is loaded again from position 0 with autoplay
                    // rather than resumed from a paused position.
                    loadRemoteMedia(0, true);
                }
            } else {
                videoPlayerController.resume();
            }
            // A fixed portrait lock is relaxed to sensor so the user can rotate into full screen
            // while the video plays.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            setRepeatFlag(false);
            updatePlayPauseIcon(false, false);
        }
        onPlaybackPrepared();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void cancelHideTimer() {
        if (hideControlsTimer != null) {
            hideControlsTimer.cancel();
        }
    }

    public void restartHideTimer() {
        cancelHideTimer();
        if (hideControlsTimer != null) {
            hideControlsTimer.start();
        }
    }

    public CastContext getCastContext() {
        return (CastContext) castContext;
    }

    private MediaRouter.Callback getRouteCallback() {
        return (MediaRouter.Callback) routeCallback;
    }

    private MediaRouter getMediaRouter() {
        return (MediaRouter) mediaRouter;
    }

    private MediaRouteSelector getRouteSelector() {
        return (MediaRouteSelector) routeSelector;
    }

    private class CastRouteCallback extends MediaRouter.Callback {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            connectedCastDevice = CastDevice.getFromBundle(info.getExtras());
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            String msg = "onRouteUnselected: info=" + info;
            connectedCastDevice = null;
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return (RemoteMediaClient) castMediaClient;
    }

    /**
     * Removing a child shifts the next one into index i, so i is stepped back to check that slot
     * again; with two matching headers at 2 and 3, both are removed.
     */
    private void resetActionBarTitle() {
        for (int i = 0; i < actionBarToolbar.getChildCount(); i++) {
            View v = actionBarToolbar.getChildAt(i);
            if ((v instanceof LinearLayout) && (v.getId() == R.id.ll_media_detail_header)) {
                actionBarToolbar.removeViewAt(i);
                i--;
            }
        }
        setToolbarTitle(getString(R.string.home_section_linear_tv), "");
    }

    /**
     * The gradient runs from fully transparent (0) at the top to bgColor at the bottom, fading the
     * player area into the list.
     */
    private void applyBottomShadow(int bgColor) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, bgColor});
        gradient.setCornerRadius(0f);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            bottomShadowView.setBackground(gradient);
        } else {
            bottomShadowView.setBackgroundDrawable(gradient);
        }
    }

    private Activity getActivity() {
        return this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so resources here resolve in
        // the chosen app language.
        Context context = LocaleUtils.wrapContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logInfo("LinearTv ", "LinearTv onConfigurationChanged ::::::::: " + newConfig.orientation);
        // Landscape switches the layout only when full screen is not already shown; any other
        // orientation toggles every time, and toggleFullScreenLayout picks the branch from the
        // display.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen()) {
                toggleFullScreenLayout();
            }
        } else {
            toggleFullScreenLayout();
        }
    }

    /**
     * The toolbar is set up before initViews, whose title handling uses the custom action bar
     * view. initViews runs before initializeCastManager, because Cast callbacks registered there
     * touch views, the adapter and appDataManager created in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear_tv);
        activeInstance = null;
        activeInstance = this;
        musicPlayerService = MusicService.playerService;
        hostActivity = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        HomeActivity.setCurrentSection(LanguageConfig.LINEAR_TV);
        initToolbar();
        Drawable drawable = getResources().getDrawable(R.drawable.back_material_btn);
        // The drawable is mutated before tinting so the white filter does not change other users
        // of the same back arrow resource.
        drawable.mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        setupToolbarNavigation();
        actionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        actionBarToolbar.setBackgroundColor(Color.TRANSPARENT);
        resetActionBarTitle();
        AppUtils2.setupScreen(this);
        SourceManager.addSource("music_tv");
        initViews();
        acquireWakeLock();
        initializeCastManager();
        if (PlayerBarController.getInstance() != null) {
            PlayerBarController.getInstance().setSection(LanguageConfig.LINEAR_TV, true);
        }
        // Audio-becoming-noisy broadcasts, such as unplugged headphones, pause local video; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        noisyReceiver = new NoisyAudioReceiver();
        registerReceiver(noisyReceiver, filter);
    }

    private class NoisyAudioReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && videoPlayerController != null) {
                performPlayPauseClick();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (AppUtils2.isCastSupported(this)) {
            try {
                menuInflater.inflate(R.menu.menu_search_actionbar1, menu);
                final MediaRouteActionProvider actionProvider = (CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.media_route_menu_item));
                // The cast button lists only routes that match the app's receiver id from
                // initializeCastManager.
                actionProvider.setRouteSelector(getRouteSelector());
                // The button is colored 500 ms later so the action provider has time to create it.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((actionProvider != null) && (actionProvider.getMediaRouteButton() != null)) {
                            ((CustomMediaRouteButton) actionProvider.getMediaRouteButton()).setColor(R.color.white);
                        }
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu items unhandled here; toolbar navigation goes through
        // setupToolbarNavigation.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerController != null) {
            // The local player reports a stopped state before its timers, receivers and listeners
            // are removed.
            videoPlayerController.updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        }
        try {
            if (noisyReceiver != null)
                unregisterReceiver(noisyReceiver);
            noisyReceiver = null;
        } catch (Exception e) {
        }
        try {
            if (stateUpdateRunnable != null) {
                uiHandler.removeCallbacks(stateUpdateRunnable);
                stateUpdateRunnable = null;
            }
        } catch (Exception e2) {
            AppLogger.reportException(e2);
        }
        uiHandler.removeCallbacks(secondTicker);
        uiHandler.removeCallbacks(analyticsTicker);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        unregisterRemoteListener();
        SourceManager.removeLastSource();
        // The section stays on live channels while the receiver plays, so a cast that outlives
        // this screen keeps its section.
        if (!isRemotePlaying()) {
            HomeActivity.setCurrentSection(LanguageConfig.DEFAULT);
        }
        activeInstance = null;
        unregisterCastListener();
        pausePlayerService();
        // Music paused by this screen is restarted here only when it was playing before, the cast
        // is not playing, the service is paused and not about to start, and the player bar is not
        // dragged open.
        if (!isRemotePlaying() && (HomeActivity.instance != null) && (HomeActivity.instance.playerBar != null)) {
            if (musicPlayerService != null && !musicPlayerService.isPendingStart()
                    && musicPlayerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED
                    && HomeActivity.instance.getPlayerBarFragment() != null
                    && !HomeActivity.instance.getPlayerBarFragment().isDraggableOpened()) {
                if ((wasPausedBeforeDestroy != null) && !wasPausedBeforeDestroy) {
                    musicPlayerService.playTrack();
                    wasPausedBeforeDestroy = false;
                }
            }
        }
        releaseVideoPlayer();
    }

    /**
     * Releases the wake lock before the player, so the lock is dropped even when the player
     * release throws.
     */
    private boolean releaseVideoPlayer() {
        try {
            releaseWakeLock();
            videoPlayerController.releasePlayer();
            AppLogger.logInfo("New Video", "New Video Play: 3");
        } catch (Exception e) {
            AppLogger.reportException(e);
            AppLogger.logInfo("New Video", "New Video Play: 5");
        }
        AppLogger.logInfo("New Video", "New Video Play: 6");
        return false;
    }

    void pausePlayerService() {
        // When the music service reports play as blocked, its paused-from-video mark is cleared.
        if ((musicPlayerService != null) && musicPlayerService.isPlayBlocked()) {
            musicPlayerService.setPausedFromVideo(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (AppUtils2.isCastSupported(this)) {
                // Route discovery stops while the screen is hidden and restarts in onResume.
                getMediaRouter().removeCallback(getRouteCallback());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        isPaused = true;
        releaseWakeLock();
        IxtaniaMusicApp.activityPaused();
        // Local video is paused on leaving, and whether it was playing is kept for onResume;
        // playback on a receiver is left untouched.
        if ((videoPlayerController != null) && !isCastConnected()) {
            resumeWasPlaying = videoPlayerController.isPlaying();
            videoPlayerController.togglePlayPause();
        }
        if (MusicService.playerService != null) {
            MusicService.playerService.refreshPlayerState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocialAuthManager.getInstance(getBaseContext()).onActivityResumed();
        try {
            if (AppUtils2.isCastSupported(this)) {
                getMediaRouter().addCallback(getRouteSelector(), getRouteCallback(), MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        isPaused = false;
        if (wakeLock == null) {
            acquireWakeLock();
        }
        IxtaniaMusicApp.activityResumed();
        // Resumes only what onPause saw playing, then clears the flag so a later resume does not
        // restart a video the user paused.
        if ((videoPlayerController != null) && resumeWasPlaying) {
            videoPlayerController.resume();
            resumeWasPlaying = false;
        }
        if (MusicService.playerService != null) {
            MusicService.playerService.refreshPlayerState();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SocialAuthManager.getInstance(getBaseContext()).onActivityStopped();
    }

    public boolean isProgressHidden() {
        return !(findViewById(R.id.pbVideo).getVisibility() == View.VISIBLE);
    }

    /**
     * A missing tag counts as false, so a button that never had a repeat state set is not in
     * repeat mode.
     */
    private boolean isRepeatEnabled() {
        return (playPauseButton != null) && (playPauseButton.getTag(R.string.TAG_IS_REPEAT) != null) && ((Boolean) playPauseButton.getTag(R.string.TAG_IS_REPEAT));
    }

    /**
     * Maps receiver states onto the screen. Buffering reports any pending record and notes when
     * buffering began. Playing refreshes the icon, reloads after a pause and starts a stream
     * record. Paused saves the position and starts counting paused seconds. Idle only logs.
     */
    private void updatePlaybackState() {
        final int state = getRemoteMediaClient().getPlayerState();
        int idleReason = getRemoteMediaClient().getIdleReason();
        int playPosition = (int) getRemoteMediaClient().getApproximateStreamPosition();
        switch (state) {

            case MediaStatus.PLAYER_STATE_BUFFERING:
                AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState PLAYER_STATE_BUFFERING");
                reportPlaybackAnalytics(this);
                if (bufferingStartTime == 0) {
                    bufferingStartTime = System.currentTimeMillis();
                }
                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                uiHandler.removeCallbacks(secondTicker);
                AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState PLAYER_STATE_PLAYING:: " + playPosition + " :: stopPos:" +
                        stopPosition
                        + " :: seek:" + playedSeconds);
                scheduleStateUpdate(false);
                // Both counters are above 0 only after a pause that lasted at least one tick, so a
                // fresh start does not reload.
                if ((playedSeconds > 0) && (stopPosition > 0)) {
                    seekToResumePosition(playedSeconds);
                }
                try {
                    // A new record starts only when none exists or it belongs to another channel,
                    // so each channel sends its stream-start event once per record.
                    if (pendingPlaybackJson == null || pendingPlaybackJson.getLong(CommonAnalytics.contentId) != currentMediaItem.getId()) {
                        pendingPlaybackJson = buildPlaybackJson();
                        pendingPlaybackJson.put(CommonAnalytics.startTime, System.currentTimeMillis());
                        if (bufferingStartTime != 0) {
                            // Buffer time is whole seconds since buffering began; 3500 ms gives 3.
                            // The start mark is then cleared for the next buffering.
                            pendingPlaybackJson.put(CommonAnalytics.bufferTime, (int) ((System.currentTimeMillis() - bufferingStartTime) / 1000));
                            bufferingStartTime = 0;
                        }
                        CommonAnalytics.trackStreamStart(getApplicationContext(), CommonAnalytics.musicTv, String.valueOf(currentMediaItem.getId()));
                        IxtaniaAnalytics.sendMediaStreamStartEvent(String.valueOf(currentMediaItem.getId()), "", "108", "", "1",
                                pendingPlaybackJson.getInt(CommonAnalytics.bufferTime), pendingPlaybackJson.getString(CommonAnalytics.source));
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                stopPosition = 0;
                playedSeconds = 0;
                syncPlayerService();
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                playedSeconds = 0;
                stopPosition = playPosition;
                // The icon refresh passes true, so after 200 ms the button shows play for the
                // paused receiver.
                scheduleStateUpdate(true);
                uiHandler.postDelayed(secondTicker, 1000);
                AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState PLAYER_STATE_PAUSED:: " + playPosition);
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState IDLE_REASON_FINISHED");
                } else if (idleReason == MediaStatus.IDLE_REASON_NONE) {
                    AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState IDLE_REASON_NONE");
                }
                break;

            default:
                AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState Default: " + state);
        }
    }

    /**
     * The requested position is stepped back 2 seconds when above 2, so 10 becomes 8; that value
     * is only logged, and the live channel is reloaded from 0 on the receiver.
     */
    private void seekToResumePosition(long seekPosition) {
        if (seekPosition > 2) {
            seekPosition -= 2;
        }
        try {
            if (getRemoteMediaClient().hasMediaSession()) {
                AppLogger.logVerbose("LinearTvActivity", "LinearTv updatePlaybackState seekPosition:: " + (stopPosition + seekPosition));
                if (castMediaInfo != null) {
                    loadRemoteMedia(0, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlayTracking() {
        if (uiHandler != null) {
            // Reposted on every run, which keeps the 5-second loop going.
            uiHandler.postDelayed(analyticsTicker, 5000);
        }

        if (currentMediaItem != null) {
            // A channel change restarts the play total at 0 and builds the JSON that later
            // duration records are written into.
            if (lastPlayedItemId != currentMediaItem.getId()) {
                totalPlayedMillis = 0;
                try {
                    JSONObject json = buildPlaybackJson();
                    analyticsJson = json.toString();
                    CommonAnalytics.trackStreamStart(getApplicationContext(), CommonAnalytics.musicTv, String.valueOf(currentMediaItem.getId()));
                    IxtaniaAnalytics.sendMediaStreamStartEvent(String.valueOf(currentMediaItem.getId()), "", "108", "", "1",
                            json.getInt(CommonAnalytics.bufferTime), json.getString(CommonAnalytics.source));
                } catch (JSONException e) {
                    AppLogger.reportException(e);
                }
            }
            lastPlayedItemId = currentMediaItem.getId();
        }
        // Each run starts a new measuring slice, so recordPlayDuration only adds time since the
        // last tick.
        viewStartTime = System.currentTimeMillis();
    }

    /**
     * Starts the tracking loop and marks playback as started so stopMusicTv will close it.
     */
    public void startPlayTracking() {
        viewStartTime = System.currentTimeMillis();
        updatePlayTracking();
        isPlaybackStarted = true;
    }

    public void stopMusicTv(boolean abandonAudio, int bufferTime) {
        // Runs once per started playback; further calls return until startPlayTracking sets the
        // flag again.
        if (!isPlaybackStarted) {
            return;
        }
        isPlaybackStarted = false;
        finishPlaybackTracking();
        AppLogger.logNotice(" :::::::::::::: stop Music TV ::::::::::::::: ");
        appDataManager.sendStreamEvent();
    }

    @Override
    protected void onUserLeaveHint() {
        SocialAuthManager.getInstance(getBaseContext()).onUserLeaveHint(true, this);
        super.onUserLeaveHint();
    }

    /**
     * Forcing landscape rotates the screen, which reaches onConfigurationChanged and switches the
     * layout; the listener then watches for the user to turn back so the lock can be released.
     */
    public void enterFullScreen() {
        setRequestedOrientation(landscapeOrientation);
        orientationMode = OrientationMode.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null) {
            setupOrientationListener(true);
        } else {
            orientationListener.enable();
        }
    }

    public void exitFullScreen() {
        setRequestedOrientation(portraitOrientation);
        orientationMode = OrientationMode.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null) {
            setupOrientationListener(true);
        } else {
            orientationListener.enable();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    public boolean isCastSessionReady() {
        final boolean flag[] = {false};
        if (!AppUtils2.isCastSupported(this)) {
            return false;
        }
        try {
            // Called on the main thread, runOnUiThread runs the check at once, so flag[0] holds
            // the result when it is returned. A null HomeActivity.instance or client ends up in
            // the catch and gives false.
            HomeActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getRemoteMediaClient().getMediaStatus() != null) {
                        flag[0] = true;
                    }
                }
            });
            return flag[0];
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return false;
    }

    public boolean isRemotePlaying() {
        if (!AppUtils2.isCastSupported(this)) {
            return false;
        }
        try {
            // Any exception from a missing session or client counts as not playing.
            return isCastConnected() && getCastSession().getRemoteMediaClient().isPlaying();
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isCastConnected() {
        if (!AppUtils2.isCastSupported(this)) {
            return false;
        }
        try {
            // Reads the session from the shared CastContext on each call instead of the
            // castSession field, so it reflects sessions the listener has not handled yet.
            Session session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            return session != null && session.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private CastSession getCastSession() {
        return (CastSession) castSession;
    }

    /**
     * Reads itemId and is_linear_tv from the receiver media's custom data.
     * {"itemId":42,"is_linear_tv":"1"} gives "42"; another flag value, a missing key or no media
     * status gives an empty string.
     */
    public String getCurrentItemIdFromCast() {
        try {
            if (castMediaClient == null) {
                return "";
            }
            if (!isCastSessionReady()) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        try {
            JSONObject data = getRemoteMediaClient().getMediaStatus().getMediaInfo().getCustomData();
            String id = data.get("itemId").toString();
            String isLinearTv = data.get("is_linear_tv").toString();
            boolean flag = !TextUtils.isEmpty(isLinearTv) && isLinearTv.equals("1");
            if (flag) {
                return id;
            }
        } catch (Exception e) {
        }
        return "";
    }

    private void updateCastingView() {
        View castingView = findViewById(R.id.rlCasting);
        View logoView = findViewById(R.id.view_logo_casting);
        // While the receiver plays, the local player is paused and the casting logo is shown over
        // the player area with the controls up; otherwise both casting views are hidden.
        boolean isActive = isCastConnected() && isRemotePlaying();
        if (isActive) {
            castingView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            if (videoPlayerController.isPlaying()) {
                videoPlayerController.togglePlayPause();
                updatePlayPauseIcon(false, false);
            }
            updateControlsVisibility(true);
        } else {
            castingView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
        }
    }

    private void pauseCastPlayback() {
        // Sends pause only when a channel is fully prepared and the client has a media session.
        if ((castMediaInfo != null) && (currentMediaItem != null) && (currentItemIndex != -1)
                && ((RemoteMediaClient) castMediaClient).hasMediaSession()) {
            ((RemoteMediaClient) castMediaClient).pause();
        }
    }

    /**
     * True when something is actually playing: the receiver if a session is connected, otherwise
     * the local player.
     */
    private boolean isCastingActive() {
        return isCastConnected() ? isRemotePlaying() : videoPlayerController.isPlaying();
    }

    /**
     * Adopts the live channel already playing on the receiver. The fastest path is the state saved
     * in HomeActivity when its id matches the receiver's item.
     */
    private void resumeCastSessionItem() {
        pendingItemId = getCurrentItemIdFromCast();
        if (TextUtils.isEmpty(pendingItemId)) {
            return;
        }
        if (HomeActivity.instance != null) {
            MediaItem savedMediaItem = HomeActivity.instance.linearTvMediaItem;
            if (savedMediaItem != null && pendingItemId.equals("" + savedMediaItem.getId())) {
                currentMediaItem = savedMediaItem;
                currentItemIndex = HomeActivity.instance.linearTvIndex;
                castMediaInfo = HomeActivity.instance.linearTvMediaInfo;
                currentVideo = HomeActivity.instance.linearTvVideo;
                updateTitleText();
                updateCastingView();
                syncPlayerService();
            }
            if (linearTvAdapter != null) {
                linearTvAdapter.notifyDataSetChanged();
            }
        }
        // When the saved state did not match, the channel list is searched on the main thread,
        // where the list and these fields are changed. The first matching content id wins.
        if (currentItemIndex == -1) {
            BackgroundExecutor.init();
            // Looks up the cast item in the loaded channels on the main thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<HomeListingContent> items = linearTvAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        HomeListingContent content = items.get(i);
                        if (!pendingItemId.equals("" + content.getContentId())) {
                            continue;
                        }
                        // currentItemIndex is the list index of the match, and a MediaInfo is
                        // built only if a Video is already known.
                        currentItemIndex = i;
                        currentMediaItem = AppUtils2.toMediaItem(content);
                        if (currentVideo != null) {
                            castMediaInfo = AppUtils2.buildMediaInfo(currentItemIndex, currentMediaItem.getTitle(), currentMediaItem.getDescription(),
                                    0, currentVideo.getVideoUrl(), AppUtils2.getCastExtra(), currentMediaItem.getImageUrl(),
                                    currentMediaItem.getId(), hostActivity, currentVideo.getThumbnailUrl());
                        }
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.castQueueItem = null;
                        }
                        syncHomeActivityState();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTitleText();
                                updateCastingView();
                                syncPlayerService();
                                if (linearTvAdapter != null) {
                                    linearTvAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    }
                }
            });
        }
    }

    /**
     * An empty stored video quality is replaced by "high" and saved. The stream request for the
     * current item is answered through this class's response listener.
     */
    private void startLocalPlayback() {
        DataManager dataManager = appDataManager;
        UserPreferences preferences = dataManager.getPreferences();
        updateTitleText();
        int bandwidth = VideoActivityView.getNetworkBandwidth(hostActivity);
        String network = AppUtils2.getNetworkType(getApplicationContext());
        String videoQuality = preferences.getVideoQuality();
        if (TextUtils.isEmpty(videoQuality)) {
            videoQuality = "high";
            preferences.setVideoQuality("high");
        }
        dataManager.fetchItemInfo(currentMediaItem, bandwidth, network, videoQuality, this, null);
    }

    /**
     * Searches the loaded channels for the first row with this content id. On a hit,
     * currentMediaItem is cleared so playChannelAt does not treat it as already playing.
     */
    private boolean playChannelById(long contentId) {
        int position = -1;
        try {
            List<HomeListingContent> items = linearTvAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getContentId() == contentId) {
                    position = i;
                    break;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            position = -1;
        }
        if (position > -1) {
            currentMediaItem = null;
            playChannelAt(position);
            return true;
        }
        return false;
    }

    /**
     * Marks music as paused for video and pauses the music service when it is prepared or playing.
     * wasPausedBeforeDestroy records only the first state seen, so onDestroy knows whether this
     * screen is the one that stopped the music.
     */
    private void syncPlayerService() {
        if (musicPlayerService != null) {
            musicPlayerService.setPausedFromVideo(true);
            if (musicPlayerService.isInitializedOrPrepared() ||
                    (musicPlayerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) ||
                    (musicPlayerService.getPlaybackState() == PlayerService.PlaybackState.PREPARED)) {
                if (musicPlayerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED) {
                    if (wasPausedBeforeDestroy == null) {
                        wasPausedBeforeDestroy = true;
                    }
                } else {
                    if (wasPausedBeforeDestroy == null) {
                        wasPausedBeforeDestroy = false;
                    }
                    musicPlayerService.pausePlayback();
                }
            }
        }
    }

    private void playChannelAt(int position) {
        // -1 is treated as the first channel.
        if (position == -1) {
            position = 0;
        }
        HomeListingContent content = linearTvAdapter.getContentAt(position);
        // Choosing the channel that already plays shows a toast and reloads nothing.
        if ((currentMediaItem != null) && (content != null) && (currentMediaItem.getId() == content.getContentId())) {
            AppUtils2.makeToast(this, getResources().getString(R.string.txt_video_already_playing), Toast.LENGTH_SHORT).show();
            return;
        }
        // A previous channel has its tracking closed before the new one replaces the index and
        // item.
        if ((currentItemIndex != -1) && (currentMediaItem != null)) {
            onVideoPrepared(null);
        }
        AnalyticsTracker.trackEvent(AnalyticsCategory.LinearTV.toString(), AnalyticsAction.Channels.toString(), content.getTitle(), 0);
        currentItemIndex = position;
        UserPreferences preferences = appDataManager.getPreferences();
        currentMediaItem = AppUtils2.toMediaItem(content);
        updateTitleText();
        if (TextUtils.isEmpty(preferences.getVideoQuality())) {
            preferences.setVideoQuality("high");
        }
        updatePlayPauseIcon(false, false);
        playPauseButton.setVisibility(View.GONE);
        // The stream Video is built straight from the row's video details, so playback starts
        // without a separate URL request.
        currentVideo = new Video(content.getVideoDetails(), 0, MediaType.TRACK.toString().toLowerCase(), 0, 0, 0, 0);
        isUrlRequestPending = false;
        AppLogger.logInfo("isAPIcallingForURL", "isAPIcallingForURL:" + isUrlRequestPending + " Onsuccess");
        final String requestContentId = String.valueOf(currentMediaItem.getId());
        if (TextUtils.isEmpty(requestContentId) || !requestContentId.equals("" + currentMediaItem.getId()) || (currentVideo == null)) {
            AppLogger.logInfo("isAPIcallingForURL", "Video Change");
        } else {
            // Marks the channel switch for buffer-time analytics, rebinds rows to move the
            // highlight, then starts the stream.
            streamStartTime = System.currentTimeMillis();
            linearTvAdapter.notifyDataSetChanged();
            loadCurrentVideo();
        }
    }

    /**
     * Music is paused and any local player is released before the new channel starts. The video
     * URL falls back when empty, and a new MediaInfo is built on each call, so a later cast load
     * carries the current channel. A connected session gets the media from position 0; otherwise
     * the local player prepares the URL and starts.
     */
    private void loadCurrentVideo() {
        syncPlayerService();
        if (videoPlayerController != null) {
            videoPlayerController.releasePlayer();
        }
        String url = currentVideo.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            url = currentVideo.getFallbackUrl();
        }
        castMediaInfo = AppUtils2.buildMediaInfo(currentItemIndex, currentMediaItem.getTitle(), currentMediaItem.getDescription(),
                0, url, AppUtils2.getCastExtra(), currentMediaItem.getImageUrl(), currentMediaItem.getId(),
                hostActivity, currentVideo.getThumbnailUrl());
        updateCastingView();
        HomeActivity.setCurrentSection(LanguageConfig.LINEAR_TV);
        if (isCastConnected()) {
            if (HomeActivity.instance != null) {
                HomeActivity.instance.castQueueItem = null;
            }
            syncHomeActivityState();
            loadRemoteMedia(0, true);
        } else if (videoPlayerController != null) {
            videoPlayerController.preparePlayer(url, true);
        }
    }

    /**
     * position is the start point in milliseconds; without a session or client nothing is sent.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (castSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = getCastSession().getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.load(getCurrentMediaInfo(), autoPlay, position);
    }

    private void finishPlaybackTracking() {
        if (uiHandler != null) {
            // The 5-second loop stops before the last slice is stored, so no tick can add time
            // after this point.
            uiHandler.removeCallbacks(analyticsTicker);
        }
        recordPlayDuration();
    }

    /**
     * Adds the current slice only while local video plays: with 10000 ms stored and a slice
     * started 5000 ms ago, the total becomes 15000 and the stored JSON gets a duration of 15
     * seconds. It also pauses music again through syncPlayerService.
     */
    private void recordPlayDuration() {
        if ((videoPlayerController != null) && videoPlayerController.isPlaying()) {
            long elapsed = System.currentTimeMillis() - viewStartTime;
            totalPlayedMillis += elapsed;
            try {
                JSONObject json = new JSONObject(analyticsJson);
                json.put(CommonAnalytics.duration, (int) (totalPlayedMillis / 1000));
                appDataManager.getPreferences().setVideoPlayDuration(json.toString());
                AppLogger.logNotice("VideoPlayDuration :::::::::::: " + appDataManager.getPreferences().getVideoPlayDuration());
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
        syncPlayerService();
        AppLogger.logNotice("VideoPlayDuration :::::::::::: " + totalPlayedMillis);
    }

    /**
     * Only the newest request survives the 200 ms wait, so quick state changes end in a single
     * icon update.
     */
    private void scheduleStateUpdate(final boolean isPlaying) {
        if (stateUpdateRunnable != null) {
            uiHandler.removeCallbacks(stateUpdateRunnable);
        }
        stateUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    updatePlayPauseIcon(false, isPlaying);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        };
        uiHandler.postDelayed(stateUpdateRunnable, 200);
    }

    /**
     * Sends the pending cast stream record with its duration in whole seconds since its start
     * time: a start 95000 ms ago gives 95. The record is cleared after any attempt, so each is
     * reported at most once.
     */
    public static final void reportPlaybackAnalytics(Context context) {
        if (pendingPlaybackJson == null) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(CommonAnalytics.source, pendingPlaybackJson.getString(CommonAnalytics.source));
            map.put(CommonAnalytics.lastSource, pendingPlaybackJson.getString(CommonAnalytics.lastSource));
            map.put(CommonAnalytics.contentId, pendingPlaybackJson.getLong(CommonAnalytics.contentId));
            map.put(CommonAnalytics.contentType, pendingPlaybackJson.getString(CommonAnalytics.contentType));
            map.put(CommonAnalytics.description, pendingPlaybackJson.getString(CommonAnalytics.description));
            map.put(CommonAnalytics.subscriptionStatus, pendingPlaybackJson.getString(CommonAnalytics.subscriptionStatus));
            // Connection type and device id are copied only when present, matching
            // buildPlaybackJson, which omits them when empty.
            if (pendingPlaybackJson.has(CommonAnalytics.connectionType)) {
                map.put(CommonAnalytics.connectionType, pendingPlaybackJson.getString(CommonAnalytics.connectionType));
            }
            map.put(CommonAnalytics.loginStatus, pendingPlaybackJson.getString(CommonAnalytics.loginStatus));
            map.put(CommonAnalytics.playMode, pendingPlaybackJson.getString(CommonAnalytics.playMode));
            if (pendingPlaybackJson.has(CommonAnalytics.deviceId)) {
                map.put(CommonAnalytics.deviceId, pendingPlaybackJson.getString(CommonAnalytics.deviceId));
            }
            map.put(CommonAnalytics.deviceBrand, pendingPlaybackJson.getString(CommonAnalytics.deviceBrand));
            map.put(CommonAnalytics.type, pendingPlaybackJson.getString(CommonAnalytics.type));
            map.put(CommonAnalytics.duration, (int) ((System.currentTimeMillis() - pendingPlaybackJson.getLong(CommonAnalytics.startTime)) / 1000));
            CommonAnalytics.trackCustomEvent(context.getApplicationContext(), CommonAnalytics.stream, map);
            IxtaniaAnalytics.sendMediaStreamEvent(String.valueOf(pendingPlaybackJson.getLong(CommonAnalytics.contentId)), "", "108", "",
                    "1", (Integer) map.get(CommonAnalytics.duration), pendingPlaybackJson.getInt(CommonAnalytics.bufferTime),
                    pendingPlaybackJson.getString(CommonAnalytics.source));
        } catch (JSONException e) {
            AppLogger.reportException(e);
        }
        pendingPlaybackJson = null;
    }

    /**
     * Builds the analytics fields for the current channel from the source trail, the item, the
     * preferences and the device. Subscription is checked in order: free trial, then PRO, then
     * Free.
     */
    private JSONObject buildPlaybackJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CommonAnalytics.source, CommonAnalytics.joinUniqueStrings(SourceManager.getAllSources()));
            json.put(CommonAnalytics.lastSource, SourceManager.getLastSource());
            json.put(CommonAnalytics.contentId, currentMediaItem.getId());
            json.put(CommonAnalytics.contentType, currentMediaItem.getContentType());
            json.put(CommonAnalytics.description, currentMediaItem.getDescription());
            json.put(CommonAnalytics.title, currentMediaItem.getTitle());
            json.put(CommonAnalytics.audioQuality, CommonAnalytics.getAudioQualityLabel(UserPreferences.getInstance(IxtaniaMusicApp.getAppContext()).getStreamingQuality()));
            UserPreferences preferences = appDataManager.getPreferences();
            String subscription = (preferences != null) & preferences.isFreeTrial() ? "Free Trial" : preferences !=
                    null && preferences.isPro() ? ("PRO") : "Free";
            json.put(CommonAnalytics.subscriptionStatus, subscription);
            String connection = AppUtils2.getNetworkType(getApplicationContext());
            if (!TextUtils.isEmpty(connection)) {
                json.put(CommonAnalytics.connectionType, connection);
            }
            boolean hasPreferences = preferences != null;
            if (preferences.isLoggedIn() & hasPreferences) {
                json.put(CommonAnalytics.loginStatus, CommonAnalytics.loggedIn);
            } else {
                json.put(CommonAnalytics.loginStatus, CommonAnalytics.loggedOut);
            }
            json.put(CommonAnalytics.playMode, CommonAnalytics.online);
            if (!TextUtils.isEmpty(appDataManager.getDeviceInfo().getDeviceId())) {
                json.put(CommonAnalytics.deviceId, appDataManager.getDeviceInfo().getDeviceId());
            }
            json.put(CommonAnalytics.deviceBrand, Build.MANUFACTURER);
            json.put(CommonAnalytics.type, CommonAnalytics.musicTv);
            // Buffer time here is measured from the channel switch in playChannelAt
            // (streamStartTime). If no switch has happened yet, streamStartTime is 0 and 0 is
            // reported.
            json.put(CommonAnalytics.bufferTime, streamStartTime > 0 ? (int) ((System.currentTimeMillis() - streamStartTime) / 1000) : 0);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return json;
    }
}
