package com.ixtania.myplay.activity.ui.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.TrackTrivia;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DfpAdManager;
import com.ixtania.myplay.activity.datamanager.InterstitialAdHolder;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.player.LoadCallback;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayQueue;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.AdvertisingActivity;
import com.ixtania.myplay.activity.ui.CommentsActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.OnApplicationStartsActivity;
import com.ixtania.myplay.activity.ui.dialogs.TrendDialog;
import com.ixtania.myplay.activity.ui.dialogs.TriviaDialog;
import com.ixtania.myplay.activity.ui.inappprompts.AdPromptManager;
import com.ixtania.myplay.activity.ui.widgets.CustomAlertDialog;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsButton;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsParam;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppRater;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.DonutProgressNew;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.PeriodicTimer;
import com.ixtania.myplay.activity.util.SourceManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment responsible of Bottom Player Bar.
 */
public class PlayerBarFragment extends SessionAwareFragment implements View.OnClickListener,
        PlayerService.PlayerLoadListener, PeriodicTimer.Listener,
        ResponseListener, PlayerService.LiveStationListener, PlayerService.PlayerListener, DfpAdManager.InterstitialListener {
    
    public static int requestCodeThird = 1002;
    public static int requestCodeFourth = 1003;
    /**
     * Content type sent with favourite add and remove calls: podcastTrackType when the track's
     * content type is the string "110", songType for every other track and for the user-action
     * record after a successful add.
     */
    public static String songType = "song";
    public static String podcastTrackType = "podcast_track";
    public static int requestCodeFirst = 1000;
    public static int requestCodeSecond = 1001;
    /**
     * Static, so shared by every instance; onResume clears it when it finds it set.
     */
    public static boolean resumeFlag;
    /**
     * Static flag set by the first SERVER_ERROR that reaches onErrorHappened; while it stays set,
     * later SERVER_ERRORs skip that branch.
     */
    public static boolean serverErrorShown;
    /**
     * Static artwork cache shared by every instance. artworkCallback and applyBlurredBackground
     * record the URL or key and the blurred drawable they last applied, the blur tasks null both
     * when a blur fails, and getLastArtworkDrawable hands the drawable out.
     */
    static String lastArtworkUrl = "";
    static Drawable lastArtworkDrawable;
    /**
     * URL most recently given to loadBlurredArtwork. artworkCallback copies it into lastArtworkUrl
     * on success and passes it as the key of the LocalArtworkBlurTask; onDestroy nulls it.
     */
    static String currentArtworkUrl;
    /**
     * Raised in onCreate and lowered in onDestroyView, so it counts instances between those two
     * callbacks across the whole process.
     */
    static int activeInstanceCount;
    
    /**
     * Static id of the artist radio, mirrored into FullMusicPlayerFragment by setRadioId. In
     * TOP_ARTISTS_RADIO mode, favourite calls and user-action records send it instead of the track
     * id, and FavoriteStateReceiver matches ARTIST_OLD items against it.
     */
    private static long radioId;
    private static int radioFavoriteState;
    /**
     * Static section id, mirrored into FullMusicPlayerFragment and persisted through
     * UserPreferences by setSourceSectionId; FavoriteStateReceiver sets it to 1 or 0 outside MUSIC
     * mode.
     */
    private static int sourceSectionId;
    /**
     * Load timing for one track: resetVariablesWhenSongChange stores the id and the start time,
     * and onTrackPrepared turns them into trackPlayTime for the same id, then zeros both. Example:
     * a start at 10 000 ms and preparation at 10 850 ms give 850; a prepared track with another id
     * logs nothing.
     */
    private static long startedTrackId;
    private static long trackStartTime;
    private static long trackPlayTime;
    public MediaItem mediaItem;
    /**
     * True from onCreateView until onPause; onServiceConnected rebuilds the artwork only while it
     * is true.
     */
    boolean viewCreated;
    /**
     * Latest live-station details from onLiveStationLoaded; cleared on every track change and at
     * the end of each track.
     */
    LiveStationDetails liveStationDetails;
    
    /**
     * Trivia dialog opened by adTimerRunnable. An open one is dismissed before a new one is built,
     * and also when a track or the whole queue finishes.
     */
    TriviaDialog playbackDialog;
    /**
     * The shared service, taken from MusicService.playerService in onServiceConnected and cleared
     * in onServiceDisconnected and onDestroy. Most methods test it for null, but
     * updateProgressBar, hideSeekBar, updateAllUi and the play branch of togglePlayPause use it
     * directly, so they must run only while it is set.
     */
    public PlayerService playerService = null;
    /**
     * Track captured as current before the queue is rebuilt, so appendToQueue and playNowNew can
     * make the same track current again afterwards.
     */
    Track lastPlayingTrack = null;
    private TrackReloadReceiver reloadReceiver;
    /**
     * Created and registered once in onResume; unregistered and nulled in onStop.
     */
    private PlayerStateReceiver playerStateReceiver;
    private DfpAdManager dfpAdManager;
    /**
     * The open full player, or null. isFullPlayerShown and isFullPlayerExpanded read false while
     * it is null, and closeFullMusicPlayer only drops this reference.
     */
    private FullMusicPlayerFragment fullMusicPlayer;
    /**
     * Performance trace started in resetVariablesWhenSongChange when isPlaybackStarted is false
     * and stopped in onTrackPrepared; it is null when no trace was started.
     */
    private Trace loadTrace;

    
    private TrendDialog trendDialog;
    /**
     * Key of the artwork the last blur task produced, written on the worker thread.
     * refreshBlurImage skips reloading a streamed track whose artwork URL equals it, and a failed
     * artwork load clears it.
     */
    private String blurUrl;
    private LocalArtworkBlurTask localBlurTask;
    /**
     * Full-size blurred artwork from the last blur task; it is passed on to the full player and
     * returned by getBlurBitmap, and resetBackground drops it.
     */
    private Bitmap blurBitmap;
    /**
     * Cropped blurred strip that applyBlurredBackground uses as the bar's background.
     */
    private Drawable playerBarBackground;
    private HeadsetPlugReceiver headsetReceiver;
    private View rootView;
    private QueueUpdateReceiver queueUpdateReceiver;
    /**
     * Edge in pixels for artwork decoding; initViews sets it to two thirds of the display width.
     */
    private int artworkSize;
    private RelativeLayout handleView;
    /**
     * Built once by startArtworkRotation, then paused and resumed rather than rebuilt, so the spin
     * keeps its angle.
     */
    private ObjectAnimator rotationAnimator;
    private FragmentActivity hostActivity;
    private DataManager dataManager;
    private UserPreferences userPreferences;
    private PeriodicTimer timer;
    private DonutProgressNew progressView;
    private ImageView playPauseButton;
    private LocalBroadcastManager broadcastManager;
    private FavoriteStateReceiver favoriteStateReceiver;
    /**
     * Response code that onSuccess treats as an accepted favourite add or removal; any other code
     * shows the error toast instead.
     */
    private int favoriteSuccessCode = 1;
    /**
     * Favourite button made unclickable while its request is in flight. enableFavoriteButton
     * restores it and drops the reference, so a second call does nothing.
     */
    private View favoriteButton;
    /**
     * Trivia from the operation 200053 answer, handed to the TriviaDialog that the timer shows.
     */
    private TrackTrivia trackTrivia = null;
    /**
     * True from onPause until onResume. The trivia timer does not open its dialog while it is set,
     * and isInForeground reports false.
     */
    private boolean paused;
    /**
     * Bound to the looper of the thread that constructs the fragment. The trivia timer, the
     * eligibility check, delayed detail requests and interstitial work all run through it, and
     * resetTimer removes the timer's pending posts from it.
     */
    private Handler handler = new Handler();
    private MediaTrackDetails trackDetails = null;
    /**
     * Told of the current track by onTrackStartedUi outside MUSIC and discovery modes;
     * addQueueTrackListener ignores duplicates.
     */
    private List<QueueTrackListener> trackListeners = new ArrayList<>();
    /**
     * Told of live-station details, or of their absence, by onLiveStationLoaded. onDestroy sets
     * the list to null, after which adding and removing do nothing.
     */
    private List<PlayerBarListener> playerListeners = new ArrayList<>();
    /**
     * Set when playNowNew receives exactly one track. addToQueue drops the track with the same id
     * from its copy of the list and clears this field, so the track just played is not queued
     * again.
     */
    public Track pendingTrack = null;
    /**
     * Start position for the next playNow, set by playNowAt. playTracksFromStart and the
     * replace-queue branch of playNowNew reset it to 0 once they have used it.
     */
    int pendingIndex = 0;
    /**
     * True from a track change or skip until the track is prepared or finishes, the queue ends, or
     * an error arrives; skipToNext refuses to skip while it is set.
     */
    boolean playerLoading = false;
    /**
     * Receives the artwork ImageLoader decoded for loadBlurredArtwork. On success it shows the
     * bitmap in the round view on the UI thread, has the service refresh its notification and
     * starts a LocalArtworkBlurTask on the background executor. On failure it shows the default
     * tile and clears blurUrl, so the next refresh tries again.
     */
    ImageLoader.ImageLoadCallback2 artworkCallback = new ImageLoader.ImageLoadCallback2() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap) {
            // Set before the try, so the cache key moves to the new URL even when the view update
            // below throws.
            lastArtworkUrl = currentArtworkUrl;
            try {
                if (rootView != null) {
                    final CircleImageView artworkView = (CircleImageView) rootView.findViewById(R.id.ivArtworkNew);
                    // Views may only be changed on the UI thread, so the bitmap is set through
                    // runOnUiThread; the view itself is looked up here, on the calling thread.
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            artworkView.setImageBitmap(bitmap);
                        }
                    });
                    if (playerService != null) {
                        AppLogger.logInfo("Notification", "Notification Img Url:::::: PlayerBarFragment");
                        playerService.refreshNotification();
                    }
                }
                // The blur runs off the UI thread; the task keeps this bitmap and the URL as its
                // key for applyBlurredBackground and blurUrl.
                localBlurTask = new LocalArtworkBlurTask(bitmap, currentArtworkUrl);
                BackgroundExecutor.execute(localBlurTask);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        @Override
        public void onBitmapFailed(Drawable defaultBitmap) {
            // Clearing blurUrl makes refreshBlurImage try this URL again on the next track start.
            blurUrl = null;
            CircleImageView imageView = (CircleImageView) rootView.findViewById(R.id.ivArtworkNew);
            imageView.setImageResource(R.drawable.background_home_tile_album_default);
            AppLogger.logInfo("Bitmap", "Error BlurImgBitmap");
        }
    };
    /**
     * Trivia timer state: adTimerStarted keeps checkPlaybackEligibility from starting a second
     * timer, and adElapsed counts seconds toward adTimerLimit.
     */
    private boolean adTimerStarted = false;
    private int adElapsed = 0;
    private int adTimerLimit = 15;
    /**
     * Ticks once a second while the current details have trivia. Below the limit it counts up and
     * reposts itself 1000 ms later. At 15 it either waits 2000 ms while an overlay covers the full
     * player, or makes one attempt to show the TriviaDialog and stops. Example: started at 0, it
     * runs at 0, 1, ... 14 s to reach 15, and the run at about 15 s makes the attempt.
     */
    private Runnable adTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // With no details the runnable ends without reposting, which stops the count.
            if (trackDetails != null) {
                try {
                    boolean hasAd = trackDetails.hasTrivia();
                    if (hasAd) {
                        if (adElapsed < adTimerLimit) {
                            AppLogger.logInfo("currentTotalSecond", "currentTotalSecond:" + adElapsed);
                            adElapsed += 1;
                            handler.postDelayed(adTimerRunnable, 1000);
                        } else if (adElapsed == 15) {
                            // An overlay over the full player postpones the dialog, polling every
                            // 2000 ms without counting further.
                            if (FullMusicPlayerFragment.isOverlayShown) {
                                handler.postDelayed(adTimerRunnable, 2000);
                            } else {
                                // The dialog needs active MUSIC playback, no drawer content open
                                // and the bar not paused; offline mode and disabled trivia also
                                // keep it closed.
                                if (hasAd && playerService != null && playerService.isActive() && playerService != null && playerService.getPlayMode() == PlayerMode.MUSIC && !isDrawerContentShown() && !paused) {
                                    if (!userPreferences.isOfflineMode()) {
                                        if (playbackDialog != null && playbackDialog.isShowing()) {
                                            playbackDialog.dismiss();
                                        }
                                        if (hasAd && userPreferences.isTriviaEnabled()) {
                                            // A dialog needs an activity that is not finishing,
                                            // and OnApplicationStartsActivity.appStarted must be
                                            // set.
                                            if (OnApplicationStartsActivity.appStarted && hostActivity != null && !hostActivity.isFinishing()) {
                                                playbackDialog = new TriviaDialog(hostActivity, trackTrivia, playerService.getCurrentTrack());
                                                playbackDialog.setCancelable(true);
                                                playbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                playbackDialog.show();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            resetTimer();
                        }
                    }
                } catch (Exception e) {
                    // Any failure is reported and stops the timer, so it cannot keep ticking in a
                    // broken state.
                    AppLogger.reportException(e);
                    resetTimer();
                }
            }
        }
    };
    /**
     * Posted 2000 ms after new details arrive (see restartEligibilityCheck); exceptions from the
     * check are printed rather than thrown on the handler's looper.
     */
    Runnable eligibilityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                checkPlaybackEligibility();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Answers the package's _castActOpen broadcast by opening the full player. It acts only when
     * the service is casting audio to the same device (not video or linear TV), the queue has
     * tracks and the full player is not already shown. It is registered in onCreate and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver castReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (playerService != null && playerService.isSameCastDevice() && !playerService.isVideoPlaying() && !playerService.isLinearTvPlaying()) {
                
                List<Track> list = playerService.getQueueTracks();
                
                if (!isFullPlayerShown() && list != null && !list.isEmpty()) {
                    openFullMusicPlayer(false);
                }
            }
        }
    };
    /**
     * Toast texts loaded from resources in onCreate: the plural one for several songs added, the
     * single one for one song, and the already-queued message.
     */
    private String pluralQueueMessage;
    private String singleQueueMessage;
    private String alreadyQueuedMessage;
    /**
     * Registered in onStart through registerMediaCallback and removed in onStop; at most one
     * exists at a time.
     */
    private MediaSessionCallback mediaCallback = null;
    /**
     * Interstitial stored by onInterstitialLoaded and cleared by onInterstitialClosed.
     * interstitialShown is set when showPendingInterstitial showed it, so the close resumes
     * playback only in that case.
     */
    private InterstitialAdHolder interstitialAd = null;
    private boolean interstitialShown = false;
    /**
     * Content type sent with favourite and user-action calls for the artist radio in
     * TOP_ARTISTS_RADIO mode.
     */
    private String onDemandSource = "ondemandradio";
    // action to repeat once the request with code 1145 comes back successfully
    private int pendingAction = 0;
    /**
     * Arguments that onActivityResult passes to the action pendingAction names: 1 playNow, 2
     * addToQueue, 3 playNext, 4 playRadio, 5 playStation. playNextNew also reads
     * pendingSourceSection as its section.
     */
    private List<Track> pendingTracks = null;
    private String pendingSourceName = null;
    private String pendingSourceSection = null;
    private PlayerMode pendingPlayMode = null;
    /**
     * The translated advertisement label, worked out in the first onResume and kept after that.
     */
    private String adLabel;
    /**
     * Discovery descriptor. onServiceConnected copies it to the service when it is set here, or
     * takes the service's copy when it is not; showDiscoverDialog opens only when it has a name.
     */
    private Discover discover;
    /**
     * The host's support fragment manager, set in onCreate; isDrawerContentShown needs it.
     */
    private FragmentManager fragmentManager;
    
    /**
     * The show is posted to the handler. The second null check covers an interstitial that
     * onInterstitialClosed cleared between posting and running. Setting interstitialShown
     * afterwards tells onInterstitialClosed to resume the player.
     */
    private void showPendingInterstitial() {
        if (interstitialAd != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (interstitialAd != null) {
                            interstitialAd.show();
                            interstitialShown = true;
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }
    }
    
    /**
     * Returns false for every input, so the guards in playNowNew, addToQueue, playNextNew,
     * playRadioNew and playStation never return early; the code argument uses the same numbers as
     * pendingAction.
     */
    private boolean shouldBlockPlayback(int code, List<Track> tracks, String sourceName, String sourceSection, PlayerMode mode) {
        return false;
    }
    
    /**
     * Runs after every favourite answer, success or failure; nulling the field makes repeated
     * calls harmless.
     */
    private void enableFavoriteButton() {
        if (favoriteButton != null) {
            favoriteButton.setClickable(true);
            favoriteButton = null;
        }
    }

    /**
     * Keeps the service's queue copy of the track in step with the favourite flag; the service
     * must be set.
     */
    private void updateFavoriteInPlayer(boolean isFavorite, Track trackFromCache) {
        playerService.updateFavoriteInQueue(isFavorite, trackFromCache.getId());
    }

    
    /**
     * Sets the play/pause button and the artwork spin from the service's playback state. The
     * button is unselected while PLAYING and selected in every other state; onClick passes that
     * flag to togglePlayPause, where true means play. Online streamed tracks spin while PLAYING
     * unless, outside live radio, a cast session exists that is not playing. Offline or local
     * tracks spin whenever PLAYING. Without a service or a current track nothing changes.
     */
    private void updatePlayPauseIcon() {
        if (playerService == null) {
            return;
        }
        Track currentTrack = playerService.getCurrentTrack();
        if (currentTrack == null) {
            return;
        }
        PlayerMode playerMode = getPlayMode();
        AppLogger.logInfo("PlayerbarFragment", "PlayerbarFragment updatePlayPauseIcon::::" + playerMode.name() + " State::" + playerService.getPlaybackState());
        boolean animate = false;
        if (!userPreferences.isOfflineMode() && !currentTrack.isLocal()) {
            if (playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                boolean rotate = true;
                if (playerMode != PlayerMode.LIVE_STATION_RADIO) {
                    PlayerService service = MusicService.playerService;
                    // A connected cast session that has not started yet keeps the artwork still,
                    // while the button already shows pause.
                    if (service != null && service.hasCastSession() && !MusicService.playerService.isCastPlaying()) {
                        rotate = false;
                    }
                }
                playPauseButton.setSelected(false);
                animate = rotate;
            } else if (playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED && !playerService.hasPrevious() || playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
                playPauseButton.setSelected(true);
            } else {
                playPauseButton.setSelected(true);
            }
        } else {
            if (playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                playPauseButton.setSelected(false);
                animate = true;
            } else if (playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED && !playerService.hasPrevious() || playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
                playPauseButton.setSelected(true);
            } else {
                playPauseButton.setSelected(true);
            }
        }
        // The spin follows the chosen state; a running animator is paused rather than cleared, so
        // resuming later keeps the angle.
        if (animate) {
            startArtworkRotation();
        } else {
            pauseArtworkRotation();
        }
    }

    /**
     * Shows the horizontal indeterminate bar only while the service reports INTIALIZED, meaning a
     * track is being set up, and hides it in every other state.
     */
    private void updateProgressBar() {
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pbPlayHorizontal);
        // Below Lollipop, the indeterminate drawable is coloured with a SRC_IN colour filter using
        // the player progress colour.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.player_progress_bar_color), PorterDuff.Mode.SRC_IN);
        }
        // Reads MusicService.playerService directly, so the running service must exist whenever
        // playerService is set.
        if (playerService.isPlaybackStarted()) {
            progressBar.setVisibility(View.INVISIBLE);
            if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (playerService != null) {
                if (MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Appends tracks to the service queue. In TOP_ARTISTS_RADIO, discovery or live-station mode,
     * the old queue is stopped and cleared first, so the tracks start a fresh queue. Afterwards
     * lastPlayingTrack, if set, is made current again, so appending does not move playback.
     */
    private void appendToQueue(List<Track> tracks) {
        if (playerService.getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || playerService.getPlayMode() == PlayerMode.DISCOVERY_MUSIC || playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
            stopAndClearQueue();
            playerService.clearQueue3();
        }
        playerService.appendToQueue(tracks);
        updateQueueState(true);
        if (lastPlayingTrack != null) {
            playerService.setCurrentTrack(lastPlayingTrack);
        }
    }

    /**
     * Only in MUSIC mode: a pending check is cancelled and the trivia timer reset before a new
     * check is posted 2000 ms later, so each new set of details restarts the count from 0.
     */
    private void restartEligibilityCheck() {
        if (getPlayMode() == PlayerMode.MUSIC) {
            handler.removeCallbacks(eligibilityRunnable);
            resetTimer();
            handler.postDelayed(eligibilityRunnable, 2000);
        }
    }

    /**
     * Plays tracks from pendingIndex. While isPlaybackStarted is true in a radio or discovery
     * mode, it only shows a toast; while it is true in any other mode, the tracks go to
     * playTracksAt. Otherwise non-MUSIC queues are stopped (and cleared unless updateOnly),
     * progress is reset and playerLoading set. The queue then loads asynchronously, and playNow
     * runs at the saved index once it has loaded.
     */
    private void playTracksFromStart(final List<Track> tracks, boolean updateOnly) {
        try {
            if (playerService.isPlaybackStarted() && (playerService.getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO || playerService.getPlayMode() == PlayerMode.DISCOVERY_MUSIC)) {
                AppUtils2.makeToast(getActivity(), "You are playing On Demand Radio/Discovery Songs.", Toast.LENGTH_SHORT).show();
            } else {
                if (playerService.isPlaybackStarted()) {
                    playerService.playTracksAt(tracks, pendingIndex);
                    pendingIndex = 0;
                } else {
                    if (playerService.getPlayMode() != PlayerMode.MUSIC) {
                        if (getQueueSize() > 0) {
                            AppLogger.logInfo("playNowNew()","helperPlayNow Called :: Display PlayList Dialog ::: Play Mode:"+getPlayMode());
                        } else {
                            AppLogger.logInfo("playNowNew()","helperPlayNow Called :: Do Not Display Dialog ::: Play Mode:"+getPlayMode());
                        }
                        stopAndClearQueue();
                        // updateOnly is true when prepareNewQueue has already reset the queue, so
                        // the clear is skipped.
                        if (!updateOnly) {
                            playerService.clearQueue3();
                        }
                    }
                    disableProgressBar();
                    clearPlayer();
                    playerLoading = true;
                    // The index is copied to a final local and the field is reset before the
                    // asynchronous load, so the callback uses this call's index and later calls
                    // start at 0. Example: a pendingIndex of 3 plays from 3 and leaves the field
                    // at 0.
                    final int index = pendingIndex;
                    pendingIndex = 0;
                    AppLogger.logInfo("PlayerbarFragment", "PlayNow Click isPlayerLoading:::" + playerLoading + " :: " + index);
                    
                    playerService.playQueueAt(tracks, index, new LoadCallback() {
                        @Override
                        public void onStopped() {
                            
                        }

                        @Override
                        public void onLoaded() {
                            if (playerService != null) {
                                playerService.playNow(tracks, index);

                            }
                            // Once playback starts, refreshIfIdle shows or hides the mini player
                            // for the new state.
                            refreshIfIdle();
                        }
                    });
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Stores the details as JSON only in TOP_ARTISTS_RADIO mode and stores an empty string
     * otherwise; restoreRadioDetails reads it back when the service reconnects.
     */
    private void saveRadioDetails() {
        if (trackDetails != null && getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO) {
            userPreferences.saveRadioDetails(JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(trackDetails));
        } else {
            userPreferences.saveRadioDetails("");
        }
    }

    /**
     * Stamps the track with the current source trail from SourceManager. When a track whose source
     * page is recently_downloaded is played while the last source is my_music, recently_downloaded
     * is appended to a copy of the trail. The track must not be null, because the else branch uses
     * it directly.
     */
    private void addSongSourceSection(Track trackLast) {
        List<String> sources = new ArrayList<String>();
        
        if (trackLast != null && !TextUtils.isEmpty(trackLast.getSourcePage()) && !TextUtils.isEmpty(SourceManager.getLastSource()) && trackLast.getSourcePage().equals("recently_downloaded") && SourceManager.getLastSource().equals("my_music")) {
            sources.addAll(SourceManager.getAllSources());
            sources.add("recently_downloaded");
            trackLast.setSources(sources);
        } else {
            trackLast.setSources(SourceManager.getAllSources());
        }
    }

    private void showAdPromptIfNeeded() {
        // The prompt opens only when AudioCacheManager reports it is due for this host.
        if (AudioCacheManager.shouldShowSavePrompt(hostActivity)) {
            AdPromptManager adPromptManager = new AdPromptManager(hostActivity);
            adPromptManager.showPrompt(true);
        }
    }

    /**
     * Gets details for the started track by the cheapest route and feeds them through onSuccess as
     * if they were network answers. Local tracks get none. Cached audio with stored JSON is parsed
     * as a 200 response. Details already held for this id, or attached to the track, are wrapped
     * under response_key_media_details. Otherwise DataManager is asked 500 ms later, with this
     * fragment as listener.
     */
    private void fetchTrackDetails(final Track trackFromCache) {
        try {
            boolean isCallSkipped = false;
            if (trackFromCache.isLocal()) return;
            dataManager.reset();
            
            
            // Stored details JSON for the track, empty when none is cached; it is used only when
            // the audio itself is cached too.
            final String trackCacheKey = AudioCacheManager2.getTrackDetailsJson(hostActivity, "" + trackFromCache.getId());
            if (AudioCacheManager2.getCacheState(getActivity(), "" + trackFromCache.getId()) == AudioCacheHolder.CacheState.CACHED && !TextUtils.isEmpty(trackCacheKey)) {
                
                
                final MediaItem requestItem = new MediaItem(trackFromCache.getId(), null, null, null, null, null, MediaType.TRACK.toString(), 0, trackFromCache.getAlbumId(), trackFromCache.getSourceTag());
                
                requestItem.setAlbumId(trackFromCache.getAlbumId());
                // The request object here only supplies its operation id and parses the stored
                // JSON, so no network call is made.
                TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", requestItem, null, null);
                ApiClient.ApiResponse apiResponse = new ApiClient.ApiResponse();
                apiResponse.response = trackCacheKey;
                apiResponse.statusCode = 200;
                onSuccess(request.getOperationId(), request.parseResponse(apiResponse));
                // Marks the cached route as taken, so the network and in-memory routes below are
                // skipped.
                isCallSkipped = true;
            }
            if (!isCallSkipped) {
                final MediaItem requestItem = new MediaItem(trackFromCache.getId(), null, null, null, null, null, MediaType.TRACK.toString(), 0, trackFromCache.getAlbumId(), trackFromCache.getSourceTag());
                requestItem.setAlbumId(trackFromCache.getAlbumId());
                requestItem.setCategory(trackFromCache.getCategory());
                
                // Details already loaded for this same id are replayed instead of being requested
                // again.
                if (trackDetails != null && trackDetails.getId() == trackFromCache.getId()) {
                    TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", requestItem, null, null);
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("response_key_media_details", trackDetails);
                    onSuccess(request.getOperationId(), data);
                } else {
                    if (trackFromCache.details != null) {
                        TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", requestItem, null, null);
                        Map<String, Object> data = new HashMap<String, Object>();
                        data.put("response_key_media_details", trackFromCache.details);
                        onSuccess(request.getOperationId(), data);
                    } else {
                        // The network request is posted 500 ms later, and its answer arrives in
                        // onSuccess or onFailure.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    dataManager.playMedia(requestItem, null, PlayerBarFragment.this);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Registers the service's cast listener and enables the donut; disableProgressBar undoes the
     * enabling.
     */
    private void startProgressUpdater() {
        AppLogger.logInfo("PlayerBarFragment", "startProgressUpdater");
        if (playerService != null) {
            playerService.registerCastListener3();
            
        }
        progressView.setEnabled(true);
        
    }
    
    /**
     * Check whether mini player is visible.
     *
     * @return true, if is mini player visible
     */
    private boolean isMiniPlayerVisible() {
        return hostActivity != null && hostActivity.findViewById(R.id.mini_music_player).getVisibility() == View.VISIBLE;
    }
    
    /**
     * Start the artworkView rotation if not already started.
     */
    private void startArtworkRotation() {
        if (hostActivity == null || rootView == null) {
            return;
        }
        pauseArtworkRotation();
        CircleImageView artworkView = (CircleImageView) rootView.findViewById(R.id.ivArtworkNew);
        
        if (rotationAnimator == null) {
            // Built once: 0 to 360 degrees in 5000 ms, repeated forever with a linear interpolator
            // so the speed stays even, which gives one full turn every five seconds.
            rotationAnimator = ObjectAnimator.ofFloat(artworkView, "rotation", 0f, 360f);
            rotationAnimator.setDuration(5000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        // Where pausing is supported, pauseArtworkRotation has just paused a running animator, so
        // resume continues from the same angle. An animator that was never started is started, and
        // one still running is left alone.
        if (rotationAnimator.isPaused()) {
            rotationAnimator.resume();
        } else if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
        
    }

    /**
     * Starts the trivia timer at most once per track. Trivia must be enabled and present in the
     * details, the timer not yet started, the service active in MUSIC mode and offline mode off.
     * It then zeroes adElapsed, asks DataManager for the current track's stats with this fragment
     * as listener, and posts the first tick. Null details make the first line throw, which is
     * reported and ends the check.
     */
    private void checkPlaybackEligibility() {
        
        try {
            boolean adPlayback = userPreferences.isTriviaEnabled() && trackDetails.hasTrivia();
            if (!adTimerStarted && adPlayback) {
                if (playerService != null && playerService.isActive() && playerService.getPlayMode() == PlayerMode.MUSIC) {
                    if (!userPreferences.isOfflineMode()) {
                        handler.removeCallbacks(adTimerRunnable);
                        adElapsed = 0;
                        adTimerStarted = true;
                        Track track = playerService.getCurrentTrack();
                        if (track != null) {
                            if (adPlayback) {
                                dataManager.fetchTrackStats(track, this);
                            }
                            handler.post(adTimerRunnable);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }
    
    /**
     * Stops the service's progress updates and disables the donut; nothing happens without a
     * service.
     */
    private void disableProgressBar() {
        if (playerService != null) {
            playerService.stopProgressUpdater();
            progressView.setEnabled(false);
        }
    }

    /**
     * Where animator pause is supported and the animator exists, a running animator is paused and
     * the method returns, keeping the angle; an idle animator also returns unchanged. Otherwise,
     * including before the animator exists, clearAnimation is called on the view.
     */
    private void pauseArtworkRotation() {
        if (hostActivity == null || rootView == null) {
            return;
        }
        CircleImageView artworkView = (CircleImageView) rootView.findViewById(R.id.ivArtworkNew);
        
        if (AppUtils2.supportsAnimatorPause()) {
            if (rotationAnimator != null) {
                if (rotationAnimator.isRunning()) {
                    rotationAnimator.pause();
                }
                return;
            }
        }
        artworkView.clearAnimation();
        
    }
    
    /**
     * Full refresh when the service connects. Progress stops, and the live-radio updater stops
     * outside live-station mode. Progress restarts in active MUSIC playback, then the icon,
     * loading bar, seek bar and mini player are brought up to date. playerService must be set.
     */
    private void updateAllUi() {
        disableProgressBar();
        AppLogger.logNotice("----mLiveRadioUpdater.detail==null---8 ");
        if (playerService.getPlayMode() != PlayerMode.LIVE_STATION_RADIO) {
            stopDataRefresh();
        }
        if (playerService != null && playerService.isActive() && playerService.getPlayMode() == PlayerMode.MUSIC) {
            startProgressUpdater();
        }
        clearPlayerProgress();
        updatePlayPauseIcon();
        hideProgressPlaceholder();
        updateProgressBar();
        hideSeekBar();
        updateQueueState(false);
        hideMiniPlayerIfNeeded();
        updateTrackPlayCount();
    }

    public void removePlayerListener(PlayerBarListener listener) {
        if (playerListeners != null) {
            playerListeners.remove(listener);
        }
    }

    /**
     * Does nothing after onDestroy nulls the list; unlike addQueueTrackListener, duplicates are
     * not filtered.
     */
    public void addPlayerListener(PlayerBarListener listener) {
        if (playerListeners != null) {
            playerListeners.add(listener);
        }
    }

    /**
     * A listener already present is not added again.
     */
    public void addQueueTrackListener(QueueTrackListener listener) {
        if (trackListeners != null && !trackListeners.contains(listener)) {
            trackListeners.add(listener);
        }
    }

    public void removeQueueTrackListener(QueueTrackListener listener) {
        trackListeners.remove(listener);
    }

    /**
     * Registers at most one callback, and only once the host activity has a MediaControllerCompat.
     * If there is none yet, the field stays null and a later call tries again.
     */
    public void registerMediaCallback() {
        if (mediaCallback == null) {
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
            if (controller != null) {
                mediaCallback = new MediaSessionCallback();
                controller.registerCallback(mediaCallback);
            }
        }
    }

    /**
     * The field is cleared even when no controller exists any more, so registerMediaCallback can
     * build a new callback.
     */
    private void unregisterMediaCallback() {
        if (mediaCallback != null) {
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
            if (controller != null) {
                controller.unregisterCallback(mediaCallback);
            }
            mediaCallback = null;
        }
    }

    /**
     * Called from onDestroyView; resets DataManager.
     */
    private void releaseTrackTrivia() {
        dataManager.reset();
    }

    /**
     * Records the URL as current, then asks ImageLoader for a square decode of artworkSize,
     * delivered to artworkCallback; an empty or null URL shows the default tile at once.
     */
    private void loadBlurredArtwork(String artworkUrl) {
        currentArtworkUrl = artworkUrl;
        if (!TextUtils.isEmpty(artworkUrl)) {
            ImageLoader.getInstance(hostActivity).loadBitmap(artworkUrl, artworkSize, artworkSize, artworkCallback);
        } else {
            try {
                final CircleImageView artworkView = (CircleImageView) rootView.findViewById(R.id.ivArtworkNew);
                artworkView.setImageResource(R.drawable.background_home_tile_album_default);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }
    
    /**
     * Falls back to a black bar: the dragView background becomes black, the blurred drawable and
     * bitmap are dropped here and in the full player, and memory is freed.
     */
    private void resetBackground() {
        try {
            RelativeLayout rlDragView = (RelativeLayout) rootView.findViewById(R.id.dragView);
            rlDragView.setBackgroundColor(android.graphics.Color.BLACK);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        playerBarBackground = null;
        blurBitmap = null;
        if (fullMusicPlayer != null) {
            fullMusicPlayer.resetBackground();
        }
        AppUtils2.freeMemory();
    }
    
    private void updateTrackPlayCount() {
        if (playerService != null && !playerService.isPlaybackStarted() && playerService.getCurrentTrack() != null) {
            playerService.getCurrentTrack().isLocal();
        }
    }

    /**
     * Zeros the donut but leaves its enabled state alone; clearPlayerProgress also enables it.
     */
    private void clearPlayer() {
        AppLogger.logInfo("PlayerBarFragment", "CLEAR PLAYER");
        progressView.setProgress(0);
        
    }

    private void clearPlayerProgress() {
        AppLogger.logInfo("PlayerBarFragment", "CLEAR PLAYER");
        progressView.setProgress(0);
        progressView.setEnabled(true);
    }

    private void hideProgressPlaceholder() {
        
    }

    private void updateQueueState(boolean changed) {
    }

    private void hideSeekBar() {
        
        if (playerService.getPlayMode() == PlayerMode.MUSIC) {
            if (progressView.getVisibility() != View.INVISIBLE) {
                progressView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (progressView.getVisibility() != View.INVISIBLE) {
                progressView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Plays when downloadNow is true (the button showed play), when there is no service, or when
     * the service is not active; otherwise it pauses. In offline mode only cached or local tracks
     * play. For any other track, requireNetwork shows the offline message, and a missing current
     * track returns without action. The play branch uses playerService directly.
     */
    private void togglePlayPause(boolean downloadNow) {
        if (downloadNow || playerService == null || !playerService.isActive()) {
            if (userPreferences.isOfflineMode()) {
                Track track = playerService.getCurrentTrack();
                if (track == null) {
                    
                    return;
                }
                if (AudioCacheManager2.getCacheState(hostActivity, "" + track.getId()) == AudioCacheHolder.CacheState.CACHED) {
                    playerService.playTrack();
                    
                } else {
                    if (track.isLocal()) {
                        playerService.playTrack();
                    } else {
                        requireNetwork(1018);
                        
                    }
                }
            } else {
                playerService.playTrack();
            }
        } else {
            playerService.pausePlayback();
            
        }
    }

    
    /**
     * Routes an API answer to the full player when one exists, or else to this fragment's
     * onSuccess. Nothing happens without a current track, and exceptions are printed.
     */
    public void dispatchSuccess(int id, Map<String, Object> data) {
        
        try {
            if (fullMusicPlayer != null && playerService.getCurrentTrack() != null) {
                fullMusicPlayer.onSuccess(id, data);
            } else {
                if (playerService.getCurrentTrack() != null) {
                    onSuccess(id, data);
                } 
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Acts only when the service is in a state other than IDLE: remote playback, local playback
     * and live radio are stopped and the donut is zeroed. Callers that need the queue emptied call
     * clearQueue3 as well.
     */
    public void stopAndClearQueue() {
        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
            PlayerService.stopRemotePlayback();
            playerService.stopPlayback();
            playerService.stopLiveRadio();
            clearPlayer();
        }
    }

    /**
     * Stops local playback and live radio and zeros the donut in any state, without the remote
     * stop that stopAndClearQueue adds.
     */
    public void resetPlayerQueue() {
        if (playerService != null) {
            playerService.stopPlayback();
            playerService.stopLiveRadio();
            clearPlayer();
        }
    }

    /**
     * Opens AdvertisingActivity only for a host that is not finishing, while the app is in the
     * foreground and no advertising screen is open (its static activeActivity is null), so
     * repeated calls open at most one.
     */
    private void openAdvertisingActivity() {
        try {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                if (!IxtaniaMusicApp.isAppInForeground()) {
                    
                    return;
                }
                if (AdvertisingActivity.activeActivity != null) {
                    
                    return;
                }
                Intent advertisingIntent = new Intent(hostActivity, AdvertisingActivity.class);
                startActivity(advertisingIntent);
                
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Finishes the open advertising screen, if one exists and is not already finishing.
     */
    private void finishAdvertisingActivity() {
        try {
            Activity advertisingActivity = AdvertisingActivity.activeActivity;
            if (advertisingActivity != null && !advertisingActivity.isFinishing()) {
                AdvertisingActivity.activeActivity.finish();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Skips to the next playable track. While a track is being set up or playerLoading is set, it
     * shows a wait toast and does nothing else. In offline mode it scans forward for the first
     * local or cached track and seeks to it, or shows the offline message when there is none.
     * Online, it advances and plays. The analytics events are sent whenever the wait check passes,
     * even if nothing was skipped.
     */
    private void skipToNext() {
        PlayerService service = MusicService.playerService;
        // && binds before ||, so either an INTIALIZED service or playerLoading alone blocks the
        // skip.
        if (service != null && service.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED || playerLoading) {
            AppUtils2.makeToast(hostActivity, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The guard requires a track after the current one, and the body moves forward through
        // the queue.
        if (playerService != null && !playerService.isPreparing() && getCurrentQueueIndex() < getQueueSize() - 1) {
            if (userPreferences.isOfflineMode()) {
                List<Track> queueTracks = getQueueTracks();
                int nextIndex = getCurrentQueueIndex() + 1;
                // Example: a queue of 5, current index 1, offline. Index 2 is neither local nor
                // cached and index 3 is cached, so nextIndex ends at 3. If no index up to 4
                // qualifies, nextIndex becomes -1.
                while (true) {
                    if (nextIndex >= queueTracks.size()) {
                        nextIndex = -1;
                        break;
                    }
                    Track track = queueTracks.get(nextIndex);
                    if (track != null) {
                        AudioCacheHolder.CacheState cacheState = AudioCacheManager2.getCacheState(hostActivity.getApplicationContext(),
                                "" + track.getId());
                        if (track.isLocal() || cacheState == AudioCacheHolder.CacheState.CACHED) {
                            break;
                        }
                    }
                    nextIndex++;
                }
                if (nextIndex != -1) {
                    playerService.seekToQueueIndex(nextIndex);
                    // playerLoading blocks further skips until the track is prepared.
                    playerLoading = true;
                } else if (playerService != null && isPlayerActive()) {
                    AppUtils2.showOfflineMessage(getActivity());
                }
            } else if (playerService.nextTrack() != null) {
                playerService.playTrack();
                playerLoading = true;
            }
        }
        AppLogger.logInfo("PlayerbarFragment", "NextClick isPlayerLoading:::" + playerLoading);
        AnalyticsTracker.trackEvent(AnalyticsEvent.NextFromMiniPlayer.toString());
        AnalyticsTracker.logGoogleEvent(AnalyticsCategory.Player.toString(),
                AnalyticsAction.SkipToNext.toString(), "", 0L);
    }
    
    /**
     * Removes local tracks whose files no longer exist, both through the service and from the list
     * getQueueTracks returned, and broadcasts action_local_song_deleted with each removed
     * position. Afterwards an empty queue stops playback, a removed current track makes the
     * service seek, and a queue-updated broadcast tells other screens.
     */
    public void removeDeletedLocalTracks() {
        List<Track> queueTracks = getQueueTracks();
        if (queueTracks != null) {
            boolean isCurrentRemoved = false;
            for (int i = 0; i < queueTracks.size(); i++) {
                if (queueTracks.get(i).isLocal()) {
                    String filePath = queueTracks.get(i).getFilePath();
                    if (!new File(filePath).exists()) {
                        if (i == getCurrentQueueIndex()) {
                            isCurrentRemoved = true;
                        }
                        playerService.removeTrack(i);
                        queueTracks.remove(i);
                        Intent intent = new Intent("action_local_song_deleted");
                        intent.putExtra("position", i);
                        getActivity().sendBroadcast(intent);
                        // Stepping back re-checks the position the following track has shifted
                        // into. Example: with missing files at 2 and 3, removing 2 moves the old 3
                        // to 2, which the next pass checks.
                        i--;
                    }
                }
            }
            if (getQueueSize() == 0) {
                stopAndClearQueue();
            } else if (isCurrentRemoved) {
                if (playerService != null) {
                    // The seek target is read from getPlaybackMode, the value other methods here
                    // also use as the current index.
                    playerService.seekToQueueIndex(MusicService.playerService.getPlaybackMode());
                }
            }
            getActivity().sendBroadcast(new Intent("com.ixtania.myplay.activity.player.player_queue_updated"));
        }
    }

    /**
     * Takes the tracks with the given ids (deleted downloads) out of the queue, as
     * removeDeletedLocalTracks does for missing local files.
     */
    public void removeDeletedTracks(List<Long> deletedIds) {
        List<Track> queueTracks = getQueueTracks();
        if (queueTracks == null || deletedIds == null) {
            return;
        }
        boolean isCurrentRemoved = false;
        for (int i = 0; i < queueTracks.size(); i++) {
            if (deletedIds.contains(queueTracks.get(i).getId())) {
                // |= keeps the flag once any removed position was the current one; i-- re-checks
                // the shifted position, as in removeDeletedLocalTracks.
                isCurrentRemoved |= i == getCurrentQueueIndex();
                playerService.removeTrack(i);
                queueTracks.remove(i);
                i--;
            }
        }
        if (getQueueSize() == 0) {
            stopAndClearQueue();
        } else if (isCurrentRemoved && playerService != null) {
            playerService.seekToQueueIndex(MusicService.playerService.getPlaybackMode());
        }
        getActivity().sendBroadcast(new Intent("com.ixtania.myplay.activity.player.player_queue_updated"));
    }
    
    
    /**
     * Stores the details and tells the bar listeners: the current station when details exist in
     * live-station mode, a clear when they are null. Any exception also sends a clear. After the
     * listeners, the full player receives the details in every case.
     */
    @Override
    public void onLiveStationLoaded(LiveStationDetails details) {
        try {
            liveStationDetails = details;
            if (details != null) {
                if (getPlayMode() == PlayerMode.LIVE_STATION_RADIO && playerService != null) {
                    for (PlayerBarListener listener : playerListeners) {
                        if (listener != null) {
                            listener.onLiveStationDetails(details.getCurrentStation());
                        }
                    }
                } 
            } else {
                for (PlayerBarListener listener : playerListeners) {
                    if (listener != null) {
                        listener.onLiveStationCleared();
                    }
                }
            }
        } catch (Exception e) {
            if (playerListeners != null) {
                for (PlayerBarListener listener : playerListeners) {
                    if (listener != null) {
                        listener.onLiveStationCleared();
                    }
                }
            }
            AppLogger.reportException(e);
        }
        if (fullMusicPlayer != null) {
            fullMusicPlayer.onLiveStationLoaded(details);
        }
        
    }

    /**
     * Opens the full player without the ad flag when it is not already shown.
     */
    public void openFullPlayerIfClosed(int code) {
        
        if (!isFullPlayerShown()) {
            openFullMusicPlayer(false);
        }
    }
    
    /**
     * Re-evaluates the mini player whenever the service holds any state other than IDLE.
     */
    public void refreshIfIdle() {
        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
            hideMiniPlayerIfNeeded();
            
        }
    }
    
    
    @Override
    public void onTrackProgress(Track track, int progress) {
    }
    
    /**
     * Called when the service switches track: resets per-track state and redraws the bar through
     * updateUiWhenLoading, then has the home screen update its bottom bar. A null track returns
     * after the log line, which reads the service, so the service must be set.
     */
    @Override
    public void onCurrentTrackChanged(Track track) {
        AppLogger.logNotice("Test :::::::::::::::::: onStartLoadingTrack ::::::::::::::::::" + playerService.getPlayMode());
        if (track == null) {
            return;
        }
        try {
            AppLogger.logNotice("Test :::::::::::::::::: onStartLoadingTrack :::::::::::::::::: 1");
            updateUiWhenLoading(track);
        } catch (Exception exception) {
            AppLogger.logNotice("Test :::::::::::::::::: onStartLoadingTrack :::::::::::::::::: 11");
            AppLogger.reportException(exception);
        }
        
        if (HomeActivity.instance != null) {
            HomeActivity.instance.updateBottomBar();
        }
        
    }

    /**
     * Drops the previous track's details, marks loading and starts timing for onTrackPrepared. A
     * Firebase trace, named offline_play for cached tracks and online_play otherwise, starts only
     * when isPlaybackStarted is false; otherwise any earlier trace reference is dropped.
     */
    private void resetVariablesWhenSongChange(Track track) {
        trackDetails = null;
        liveStationDetails = null;
        playerLoading = true;
        AppLogger.logInfo("PlayerbarFragment", "resetVariablesWhenSongChange isPlayerLoading:::" + playerLoading);
        startedTrackId = track.getId();
        trackPlayTime = 0L;
        trackStartTime = System.currentTimeMillis();
        if (playerService != null && !playerService.isPlaybackStarted()) {
            if (track.isCached()) {
                loadTrace = FirebasePerformance.getInstance().newTrace("offline_play");
            } else {
                loadTrace = FirebasePerformance.getInstance().newTrace("online_play");
            }
            AppLogger.logNotice(" ::: Trace Start ::: " + loadTrace);
            loadTrace.start();
        } else {
            loadTrace = null;
        }
    }

    /**
     * Redraw for a track that has just started loading: tells the home screen, resets per-track
     * state, disables and clears progress, stops the live-radio updater, and redraws the icon and
     * the loading bar.
     */
    private void updateUiWhenLoading(Track track) {
        AppLogger.logNotice("Test :::::::::::::::::: updateUIWhenPlayerLoading ::::::::::::::::::" + playerService.getPlayMode());
        if (HomeActivity.instance != null) {
            HomeActivity.instance.updatePlayerBarState();
        }
        resetVariablesWhenSongChange(track);
        disableProgressBar();
        stopDataRefresh();
        clearPlayerProgress();
        updatePlayPauseIcon();
        updateProgressBar();
        hideProgressPlaceholder();
        hideSeekBar();
        updateQueueState(false);
        // The mini player is re-evaluated only while it is hidden.
        if (!isMiniPlayerVisible()) {
            hideMiniPlayerIfNeeded();
        }
    }

    /**
     * Clears video and overlays first, then returns if a full player already exists. With
     * adIsPlaying while isPlaybackStarted is true, it only shows the advertisement toast.
     * Otherwise the current PlayerAwareFragment is told, the container is shown, and a new
     * FullMusicPlayerFragment replaces its content; the home screen is told afterwards.
     */
    public void openFullMusicPlayer(boolean adIsPlaying) {
        playerService.setPausedFromVideo(false);
        resumeSongIfPaused2();
        collapseFullPlayerAndStopPlayer();
        AppLogger.logNotice("FullPlayer :::::::::::::::: openFullMusicPlayer " + (fullMusicPlayer != null));
        if (fullMusicPlayer != null) {
            return;
        }
        if (adIsPlaying) {
            if (playerService != null && playerService.isPlaybackStarted()) {
                AppUtils2.makeToast(getActivity(), getString(R.string.txt_playing_advertisement), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (HomeActivity.instance != null && HomeActivity.instance.getCurrentFragment() != null && HomeActivity.instance.getCurrentFragment() instanceof PlayerAwareFragment) {
            ((PlayerAwareFragment) HomeActivity.instance.getCurrentFragment()).onFullPlayerOpening();
        }
        closeFullMusicPlayer();
        hostActivity.findViewById(R.id.full_music_player).setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fullMusicPlayer = new FullMusicPlayerFragment();
        fullMusicPlayer.setAdPlaying(adIsPlaying);
        
        transaction.replace(R.id.full_music_player, fullMusicPlayer);
        // The back-stack entry lets a back press remove the full player;
        // closeFullPlayerIfOpenAndGoBack and hideMiniPlayerIfNeeded close it through
        // onBackPressed.
        transaction.addToBackStack(null);
        transaction.commit();
        AppLogger.logNotice("FullPlayer :::::::::::::::: openFullMusicPlayer      1");
        if (HomeActivity.instance != null) {
            HomeActivity.instance.onFullPlayerOpened();
        }
        
    }

    /**
     * Dismisses home overlays, stops video or linear TV playback and closes the draggable panel if
     * it is open; the service's closingPanel is true only while closeDraggablePanal runs. Without
     * the home screen nothing happens.
     */
    private void collapseFullPlayerAndStopPlayer() {
        if (HomeActivity.instance != null) {
            HomeActivity.instance.dismissOverlays();
            HomeActivity.instance.updatePlayerBarState();
            PlayerService service = MusicService.playerService;
            if (service != null && (service.isVideoPlaying() || MusicService.playerService.isLinearTvPlaying())) {
                PlayerService.stopRemotePlayback();
                HomeActivity.instance.setVideoPlaying(false);
            }
            if (MusicService.playerService != null && HomeActivity.instance.getDraggablePanel() != null
                    && !HomeActivity.instance.getDraggablePanel().isDraggableClosed()) {
                MusicService.playerService.closingPanel = true;
                HomeActivity.instance.getDraggablePanel().closeDraggablePanal();
                MusicService.playerService.closingPanel = false;
            }
            HomeActivity.instance.pendingFragment = null;
        }
    }

    
    /**
     * Shows the discovery tip dialog: the tip must be enabled and due, and discover must have a
     * name. An open dialog is dismissed first, and the pending flag is cleared before showing, so
     * the tip is not repeated.
     */
    private void showDiscoverDialog() {
        try {
            if (!getActivity().isFinishing()) {
                if (!userPreferences.isDiscoverTipEnabled()) {
                    return;
                }
                if (!userPreferences.shouldShowDiscoverTip()) {
                    return;
                }
                if (discover != null && !TextUtils.isEmpty(discover.getName())) {
                    if (trendDialog != null && trendDialog.isShowing()) {
                        trendDialog.dismiss();
                    }
                    trendDialog = new TrendDialog(hostActivity, playerService.getCurrentTrack());
                    trendDialog.setCancelable(true);
                    trendDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    userPreferences.setDiscoverTipPending(false);
                    trendDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps each track's sources, loads the queue at index 0 and, once it has loaded, starts the
     * station in the given mode; nothing happens without a service.
     */
    private void startStation(final List<Track> tracks, final PlayerMode mode) {
        if (playerService != null) {
            for (Track track : tracks) {
                addSongSourceSection(track);
            }
            playerService.playQueueAt(tracks, 0, new LoadCallback() {
                @Override
                public void onStopped() {
                }

                @Override
                public void onLoaded() {
                    playerService.playStation(tracks, mode);
                }
            });
        }
    }

    /**
     * When the full player is not expanded, the reference is dropped so openFullMusicPlayer builds
     * a fresh fragment instead of returning early; then whichever full player exists is expanded.
     */
    public void reopenFullMusicPlayer() {
        
        if (!isFullPlayerExpanded()) {
            fullMusicPlayer = null;
            openFullMusicPlayer(false);
        }
        if (fullMusicPlayer != null) {
            fullMusicPlayer.expand();
        }
    }
    
    /**
     * Only forgets the reference; the fragment itself stays until its back-stack entry is popped.
     */
    public void closeFullMusicPlayer() {
        AppLogger.logNotice("FullPlayer :::::::::::::::: closeFullMusicPlayer");
        if (fullMusicPlayer != null) {
            fullMusicPlayer = null;
            AppLogger.logNotice("FullPlayer :::::::::::::::: closeFullMusicPlayer   1");
        }
    }
    
    public void refreshQueueDisplay() {
        updateQueueState(true);
        if (fullMusicPlayer != null) {
            fullMusicPlayer.refreshQueueList();
            
        }
        
    }
    
    public void hideFullMusicPlayer() {
        if (fullMusicPlayer != null) {
            fullMusicPlayer.hide();
        }
    }
    
    /**
     * Lets an open draggable panel resume its paused playback; a closed panel is left alone.
     */
    public void resumeSongIfPaused2() {
        if (HomeActivity.instance != null) {
            if (HomeActivity.instance.getDraggablePanel() != null) {
                if (!HomeActivity.instance.getDraggablePanel().isDraggableClosed()) {
                    HomeActivity.instance.getDraggablePanel().resumeSongIfPaused();
                }
            }
        }
    }
    
    public void reloadPlayerService() {
        if (playerService != null) {
            playerService.replayTrack();
        }
    }

    public void refreshPlayerService() {
        if (playerService != null) {
            playerService.refreshMediaSession();
        }
    }

    
    /**
     * Called when the service has prepared a track. For the track timed by
     * resetVariablesWhenSongChange, it logs playback start with a source label: Live Radio in
     * live-station mode, else Local, MP3 when the file path contains mp3, Offline when cached, and
     * HLS otherwise. Then it stops the load trace, clears the timing and the loading flag, and
     * redraws through onTrackStartedUi.
     */
    @Override
    public void onTrackPrepared(final Track track) {
        AppLogger.logInfo("PlayerBarFragment", "Starts playing track: " + track.getId());
        AppLogger.logNotice("Test :::::::::::::::::: onStartPlayingTrack ::::::::::::::::::" + playerService.getPlayMode());
        
        if (startedTrackId == track.getId()) {
            String source = "";
            if (playerService != null && playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
                source = "Live Radio";
            } else {
                if (track.isLocal()) {
                    source = "Local";
                } else if (!TextUtils.isEmpty(track.getFilePath()) && track.getFilePath().contains("mp3")) {
                    source = "MP3";
                } else if (track.isCached()) {
                    source = "Offline";
                } else {
                    source = "HLS";
                }
            }
            // Example: loading began at 12 000 ms and preparation ended at 12 900 ms, so 900 ms is
            // logged.
            trackPlayTime = System.currentTimeMillis() - trackStartTime;
            AnalyticsTracker.logPlaybackStart(getActivity(), source, trackPlayTime, track.getTitle());
        }
        
        AppLogger.logNotice(" ::: Trace Stop ::: " + loadTrace);
        if (loadTrace != null) {
            loadTrace.stop();
        }
        startedTrackId = 0;
        trackStartTime = 0;
        playerLoading = false;
        AppLogger.logInfo("PlayerbarFragment", "StartPlaying isPlayerLoading:::" + playerLoading);
        // With a cast session, the seek bar and the placeholders are refreshed before the common
        // redraw.
        if (playerService.hasCastSession()) {
            hideSeekBar();
            updateQueueState(false);
            hideProgressPlaceholder();
        }
        onTrackStartedUi(track);
    }
    
    
    /**
     * Redraw once a track plays. In MUSIC mode, progress is enabled, details are fetched and the
     * artwork is refreshed. In other modes, details are fetched except for live stations, queue
     * listeners hear of the track except in discovery mode, and discovery mode shows the tip
     * dialog. The artwork is then loaded directly and the service is told the track started.
     */
    private void onTrackStartedUi(Track track) {
        if (track == null) {
            return;
        }
        if (HomeActivity.instance != null) {
            HomeActivity.instance.updatePlayerBarState();
        }
        updatePlayPauseIcon();
        updateProgressBar();
        PlayerMode playerMode = getPlayMode();
        if (playerMode == PlayerMode.MUSIC) {
            startProgressUpdater();
            fetchTrackDetails(track);
            refreshBlurImage();
            updateTrackPlayCount();
        } else {
            if (playerMode != PlayerMode.LIVE_STATION_RADIO) {
                fetchTrackDetails(track);
            }
            if (playerMode != PlayerMode.DISCOVERY_MUSIC) {
                for (PlayerBarFragment.QueueTrackListener listener : trackListeners) {
                    if (listener != null) {
                        listener.onQueueTrackChanged(playerService.getCurrentTrack2());
                    }
                }
            }
            if (playerMode == PlayerMode.DISCOVERY_MUSIC) {
                showDiscoverDialog();
            }
            setRadioBlurImage(track);
            notifyTrackStarted(track);
        }
    }
    
    /**
     * Reloads the artwork and the blurred background for the current track. Local tracks always
     * get a RemoteArtworkBlurTask that decodes from the file path, keyed by currentArtworkUrl.
     * Streamed tracks reload only when blurUrl differs: with blurUrl "a", artwork "a" is skipped
     * and artwork "b" is loaded. An empty queue or any exception resets to the black background.
     */
    public void refreshBlurImage() {
        AppUtils2.freeMemory();
        if (playerService != null && playerService.getQueueSize() > 0) {
            try {
                Track track = playerService.getCurrentTrack();
                if (track.isLocal()) {
                    BackgroundExecutor.execute(new RemoteArtworkBlurTask(track.getFilePath(), currentArtworkUrl));
                } else {
                    String artworkUrl = resolveArtworkKey(track);
                    if (blurUrl == null || blurUrl != null && !blurUrl.equals(artworkUrl)) {
                        AppLogger.logInfo("setBlurImage", "setBlurImage");
                        loadBlurredArtwork(artworkUrl);
                    }
                }
            } catch (Exception e) {
                resetBackground();
            }
        } else {
            resetBackground();
        }
    }

    private String getTrackArtworkKey(Track track) {
        return resolveArtworkKey(track);
    }

    /**
     * When the held details belong to this track and the track has no images of its own, the
     * artwork comes from the details' image URLs through AdUnitResolver; otherwise it is the
     * track's own image URL.
     */
    private String resolveArtworkKey(Track track) {
        if (trackDetails != null && track.getId() == trackDetails.getId() && track.getImages() == null) {
            return AdUnitResolver.resolve(trackDetails.getImageUrls());
        }
        return track.getImageUrl();
    }

    /**
     * Tracks outside MUSIC mode load their artwork directly, without the blurUrl check that
     * refreshBlurImage applies.
     */
    private void setRadioBlurImage(Track track) {
        AppLogger.logInfo("setRadioBlurImage", "setRadioBlurImage");
        AppUtils2.freeMemory();
        try {
            loadBlurredArtwork(resolveArtworkKey(track));
        } catch (Exception e) {
            AppLogger.reportException(e);
            resetBackground();
        }
    }

    /**
     * In TOP_ARTISTS_RADIO mode, reloads the details saved by saveRadioDetails; an empty or
     * unparsable value leaves trackDetails as it was.
     */
    private void restoreRadioDetails() {
        if (getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO) {
            UserPreferences userPrefs = UserPreferences.getInstance(getActivity());
            String details = userPrefs.getRadioDetails();
            if (!TextUtils.isEmpty(details)) {
                try {
                    trackDetails = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).fromJson(details, MediaTrackDetails.class);
                } catch (Exception e) {
                }
            }
        }
    }

    
    public static long getRadioId() {
        return radioId;
    }

    
    public static int getSourceSectionId() {
        return sourceSectionId;
    }

    
    /**
     * Keeps the full player's static copy in step.
     */
    public static void setRadioId(long id) {
        radioId = id;
        FullMusicPlayerFragment.setRadioId(id);
    }
    
    /**
     * Stored in three places: this static, the full player's static and UserPreferences.
     */
    public static void setSourceSectionId(int id) {
        sourceSectionId = id;
        
        FullMusicPlayerFragment.setSourceSectionId(id);
        UserPreferences.getInstance(IxtaniaMusicApp.getContext()).setSourceSectionId(sourceSectionId);
        
    }
    
    /**
     * Load time of the last timed track in milliseconds, as computed in onTrackPrepared.
     */
    public static long getTrackPlayTime() {
        return trackPlayTime;
    }
    
    
    private void onViewsReady() {
    }

    
    /**
     * Looks up the views, hides the mini player, wires the handle's tap to onClick and its long
     * press to the home screen's player trigger, sets the donut's maximum and sizes the artwork.
     * Example: a display 1080 px wide gives diff 360 and artworkSize 720.
     */
    private void initViews(View rootView) {
        handleView = (RelativeLayout) rootView.findViewById(R.id.main_player_bar_handle);
        hostActivity.findViewById(R.id.mini_music_player).setVisibility(View.GONE);
        if (HomeActivity.instance != null) {
            HomeActivity.instance.setMiniPlayerVisible(false);
        }
        handleView.setOnClickListener(this);
        handleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.onMusicPlayerTriggered();
                }
                return true;
            }
        });
        progressView = (DonutProgressNew) rootView.findViewById(R.id.main_player_bar_progress_bar_seek_bar_handle);
        playPauseButton = (ImageView) rootView.findViewById(R.id.main_player_bar_button_play_handle);
        
        // Progress values are read against a maximum of 99.
        progressView.setMax(99);
        int columnWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
        int horizontalSpacing = -(columnWidth / 35);
        int diff = columnWidth / 3;
        artworkSize = (columnWidth - diff);
        AppLogger.logInfo("Spacing", "Spacing:" + horizontalSpacing);
    }
    
    
    /**
     * Hides the full player only when it is both shown and expanded.
     */
    public void closeFullPlayerIfOpen() {
        if (isFullPlayerShown() && isFullPlayerExpanded()) {
            hideFullMusicPlayer();
        }
    }

    
    /**
     * In MUSIC or discovery mode, takes the details attached to the service's current track as
     * this fragment's details, replacing what was held even when they are null.
     */
    private void refreshMediaTrackDetails() {
        boolean hasDetails = false;
        if ((getPlayMode() == PlayerMode.MUSIC) || (getPlayMode() == PlayerMode.DISCOVERY_MUSIC)) {
            if (MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null) {
                trackDetails = MusicService.playerService.getCurrentTrack().details;
            }
            hasDetails = trackDetails != null && trackDetails.isValid();
            if (!hasDetails && playerService != null && playerService.getCurrentTrack().isValid()) {
                hasDetails = true;
            }
            if (!hasDetails && playerService != null && playerService.getCurrentTrack() != null
                    && playerService.getCurrentTrack().details != null) {
                playerService.getCurrentTrack().details.isValid();
            }
        }
    }

    /**
     * Shows the save prompt when it is due, then has the service switch to the given queue index.
     */
    private void showAdPromptAndPlay(int index) {
        showAdPromptIfNeeded();
        if (playerService != null) {
            playerService.switchToIndex(index);
        }
    }

    public void playFromQueue(int index) {
        showAdPromptAndPlay(index);
    }

    public void refreshPlayerState() {
        if (playerService != null) {
            playerService.refreshPlayerState();
        }
    }

    /**
     * Progress is applied on the UI thread, and only in MUSIC mode; other modes leave the donut as
     * it is.
     */
    @Override
    public void onProgressChanged(final int progress, String label) {
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressView != null) {
                        if (playerService != null && playerService.getPlayMode() == PlayerMode.MUSIC) {
                            progressView.setProgress(progress);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offline with offline mode off opens the offline dialog; otherwise the tracks go to
     * playNextNew.
     */
    public void playNext(List<Track> tracks, String sourceName) {
        if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
            ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
        } else {
            playNextNew(tracks, sourceName);
        }
    }

    /**
     * Clears loading and opens the offline dialog for NO_CONNECTIVITY, unless the home screen
     * already showed one. It marks the first SERVER_ERROR in the static flag, then redraws the
     * icon and the loading bar.
     */
    @Override
    public void onErrorHappened(PlayerService.PlayerError error) {
        AppLogger.logInfo("PlayerBarFragment", "An Error occured while playing: " + error.toString() + " :: " + serverErrorShown);
        playerLoading = false;
        if (error == PlayerService.PlayerError.NO_CONNECTIVITY && !HomeActivity.offlineDialogShown) {
            ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
        }
        if (error == PlayerService.PlayerError.SERVER_ERROR && !serverErrorShown) {
            serverErrorShown = true;
            AppLogger.logInfo("PlayerBarFragment", "An Error occured while playing: 1");
        }
        updatePlayPauseIcon();
        updateProgressBar();
    }

    /**
     * Places tracks after the current one. Radio and discovery queues are stopped and cleared
     * first. With a MUSIC queue the tracks are added, and the state decides what plays: INTIALIZED
     * plays the first new track at index 1, COMPLETED_QUEUE or STOPPED plays it at the current
     * index plus 1, PAUSED or IDLE simply resumes, and other states such as PLAYING continue.
     * Without a MUSIC queue, the saved discovery list is restored and the tracks are added.
     * Exceptions are swallowed.
     */
    public void playNextNew(List<Track> tracks, String sourceName) {
        String sourceSection = pendingSourceSection;
        if (shouldBlockPlayback(3, tracks, null, sourceSection, null)) {
            return;
        }
        showAdPromptIfNeeded();
        try {
            if (!AppUtils2.isEmpty(tracks)) {
                if (playerService.getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || playerService.getPlayMode() == PlayerMode.DISCOVERY_MUSIC || playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
                    stopAndClearQueue();
                    playerService.clearQueue3();
                }
                for (Track track : tracks) {
                    addSongSourceSection(track);
                }
                List<Track> queueTracks = getQueueTracks();
                if (!AppUtils2.isEmpty(queueTracks) && getPlayMode() == PlayerMode.MUSIC) {
                    AppLogger.logNotice(" ::::::::::::: playNextNew 1");
                    AppLogger.logNotice(" ::::::::::::: playNextNew 2");
                    try {
                        if (tracks.size() > 0) {
                            userPreferences.incrementQueuedSongs(tracks.size(), false);
                            AppLogger.logNotice(" ::::::::::::: playNextNew 3");
                            AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT).show();
                            playerService.addTracksToQueue(tracks);
                            // currentIndex comes from getPlaybackMode. Example: index 3 with the
                            // queue finished puts the first new track at 4 and plays it.
                            int currentIndex = playerService.getPlaybackMode();
                            if (playerService.getPlaybackState() != PlayerService.PlaybackState.PAUSED && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                                if (playerService.getPlaybackState() != PlayerService.PlaybackState.COMPLETED_QUEUE && playerService.getPlaybackState() != PlayerService.PlaybackState.STOPPED) {
                                    if (playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                                        if (queueTracks.size() > 0) {
                                            playerService.playTrackAt(tracks.get(0), 1);
                                        } else {
                                            playerService.playTrackAt(tracks.get(0), 0);
                                        }
                                        playerService.playTrack();
                                    }
                                } else {
                                    playerService.playTrackAt(tracks.get(0), currentIndex + 1);
                                    playerService.playTrack();
                                }
                            } else {
                                playerService.playTrack();
                            }
                            AppLogger.logNotice(" ::::::::::::: playNextNew 4");
                        } else {
                            Toast.makeText(hostActivity, alreadyQueuedMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppLogger.logError(getClass().getName() + ":861", e.toString());
                    }
                } else {
                    playDiscoveryQueue(null);
                    playerService.addTracksToQueue(tracks);
                }
                updateQueueState(true);
            }
        } catch (Exception e) {
        }
    }

    public void onNextClicked() {
        collapseFullPlayerAndStopPlayer();
        skipToNext();
    }

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    /**
     * While isPlaybackStarted is true, the tracks and the source go to the service through
     * deferPlaybackForAd in MUSIC mode instead of playing now; playMusicTracks comes back here.
     * Otherwise connectivity is checked and playNowNew runs.
     */
    public void playNow(List<Track> tracks, String sourceName, String sourceSection) {
        if (playerService != null && playerService.isPlaybackStarted()) {
            playerService.deferPlaybackForAd(tracks, PlayerMode.MUSIC);
            playerService.setPendingSource(sourceName, sourceSection);
            return;
        }
        try {
            if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
                ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
            } else {
                AppLogger.logInfo("MediaTilesAdapter", "Play button click: PlayNow 7");
                playNowNew(tracks, sourceName, sourceSection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProgressDisplay() {
        hideProgressPlaceholder();
        if (fullMusicPlayer != null) {
            fullMusicPlayer.updateProgressVisibility();
        }
    }

    /**
     * Closes the trivia dialog, clears loading, disables progress in MUSIC mode, redraws the icon
     * and drops the finished track's details. The track must not be null.
     */
    @Override
    public void onFinishedPlayingTrack(Track track) {
        if (playbackDialog != null && playbackDialog.isShowing()) {
            playbackDialog.dismiss();
        }
        playerLoading = false;
        AppLogger.logInfo("PlayerbarFragment", "FinishPlaying isPlayerLoading:::" + playerLoading);
        AppLogger.logInfo("PlayerBarFragment", "Finished playing track: " + track.getId());
        if (playerService.getPlayMode() == PlayerMode.MUSIC) {
            disableProgressBar();
        }
        updatePlayPauseIcon();
        liveStationDetails = null;
        trackDetails = null;
    }

    /**
     * The index is stored for playTracksFromStart and for the replace-queue branch of playNowNew.
     */
    public void playNowAt(List<Track> tracks, String sourceName, String sourceSection, int index) {
        pendingIndex = index;
        playNow(tracks, sourceName, sourceSection);
    }

    public void showMiniPlayer() {
        showMiniPlayer(false);
    }

    /**
     * -1 without a service.
     */
    public int getCurrentQueueIndex() {
        if (playerService != null) {
            return playerService.getCurrentQueueIndex();
        }
        return -1;
    }

    /**
     * Plays tracks now; non-MUSIC modes are stopped first. With several tracks: if the one at
     * pendingIndex is the current track, the queue is replaced around it and playback continues;
     * otherwise a new queue is prepared and played from pendingIndex. With one track: if it is
     * already current, it resumes or shows the now-playing toast; if it is already queued, the
     * service switches to it; otherwise a new queue is prepared and played. Analytics record the
     * titles and the section, and exceptions are logged.
     */
    public void playNowNew(final List<Track> tracks, String sourceName, String sourceSection) {
        if (shouldBlockPlayback(1, tracks, sourceName, sourceSection, null)) {
            return;
        }
        showAdPromptIfNeeded();
        if (playerService == null) {
            return;
        }
        AppLogger.logInfo("MediaTilesAdapter", "State:::::::::::: " + playerService.getPlaybackState().toString());
        if (!AppUtils2.isEmpty(tracks)) {
            AppLogger.logInfo("MediaTilesAdapter", "Play button click: PlayNow 9");
            try {
                if (tracks.size() == 1) {
                    // A single track is remembered so that a following addToQueue does not queue
                    // it a second time.
                    pendingTrack = tracks.get(0);
                }
                try {
                    if (playerService.getPlayMode() != PlayerMode.MUSIC) {
                        if (playerService.isPlaybackStarted()) {
                            playerService.stopLiveRadio();
                        }
                        stopAndClearQueue();
                    }
                } catch (Exception e) {
                }
                AppLogger.logInfo("MediaTilesAdapter", "Play button click: PlayNow 10");
                if (tracks.size() > 1) {
                    StringBuilder builder = new StringBuilder();
                    lastPlayingTrack = playerService.getCurrentTrack();
                    for (Track track : tracks) {
                        builder.append(track.getTitle());
                        builder.append(",");
                        addSongSourceSection(track);
                    }
                    if (tracks.size() > 0) {
                        // pendingIndex must be below tracks.size(); playNowAt sets it, and it is 0
                        // otherwise.
                        Track track = tracks.get(pendingIndex);
                        if (playerService != null && lastPlayingTrack != null && track.getId() == lastPlayingTrack.getId()) {
                            pendingIndex = 0;
                            playerService.clearQueue3();
                            // The load uses index -1. Once it has loaded, the queue is replaced
                            // and lastPlayingTrack is made current again, so the same track keeps
                            // its place. It then resumes when not PLAYING, or refreshes the
                            // session and shows now playing.
                            playerService.playQueueAt(tracks, -1, new LoadCallback() {
                                @Override
                                public void onStopped() {
                                }

                                @Override
                                public void onLoaded() {
                                    PlayerService service = playerService;
                                    if (service != null) {
                                        service.replaceQueue(tracks);
                                        playerService.setCurrentTrack(lastPlayingTrack);
                                        PlayerService.PlaybackState state = playerService.getPlaybackState();
                                        if (state != PlayerService.PlaybackState.PLAYING) {
                                            playerService.playTrack();
                                            AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT).show();
                                        } else if (playerService.isActive() && playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                                            playerService.refreshMediaSession();
                                            String nowPlaying = getString(R.string.queue_bottom_text_now_playing);
                                            AppUtils2.translate(getActivity(), nowPlaying);
                                            AppUtils2.makeToast(getActivity(), nowPlaying, Toast.LENGTH_SHORT).show();
                                        }
                                        try {
                                            hostActivity.findViewById(R.id.progressbar).setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        refreshIfIdle();
                                    }
                                }
                            });
                        } else {
                            if (!playerService.isPlaybackStarted()) {
                                stopAndClearQueue();
                            }
                            // prepareNewQueue answers through onStopped, which clears the
                            // service's pendingCallback before playTracksFromStart runs with
                            // updateOnly true; onLoaded does nothing here.
                            playerService.prepareNewQueue(new LoadCallback() {
                                @Override
                                public void onStopped() {
                                    MusicService service = (MusicService) playerService;
                                    if (service != null) {
                                        service.pendingCallback = null;
                                    }
                                    playTracksFromStart(tracks, true);
                                    Toast toast = AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT);
                                    if (toast != null) {
                                        toast.show();
                                    }
                                }

                                @Override
                                public void onLoaded() {
                                }
                            });
                        }
                        // Analytics are sent only when both names are known.
                        if (sourceName != null && sourceSection != null) {
                            Map<String, String> params = new HashMap<>();
                            params.put(AnalyticsParam.SourceSection.toString(), sourceSection);
                            params.put(AnalyticsParam.SongsAddedToQueue.toString(), builder.toString());
                            AnalyticsTracker.logEventWithParams(sourceName, params);
                        }
                    }
                    AppLogger.logInfo("MediaTilesAdapter", "Play button click: PlayNow 12");
                } else {
                    if (playerService.getPlayMode() != PlayerMode.MUSIC) {
                        playerService.clearQueue3();
                    }
                    // lastPlayingTrack is refreshed here, so the comparisons below use the
                    // service's current track.
                    Track track = lastPlayingTrack = playerService.getCurrentTrack();
                    if (playerService != null && track != null && tracks.size() == 1 && tracks.get(0).getId() == lastPlayingTrack.getId()) {
                        PlayerService.PlaybackState state = playerService.getPlaybackState();
                        if (state != PlayerService.PlaybackState.PLAYING) {
                            playerService.playTrack();
                        } else if (playerService.isActive() && playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            String nowPlaying = getString(R.string.queue_bottom_text_now_playing);
                            AppUtils2.translate(getActivity(), nowPlaying);
                            AppUtils2.makeToast(getActivity(), nowPlaying, Toast.LENGTH_SHORT).show();
                        }
                        try {
                            hostActivity.findViewById(R.id.progressbar).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // A single track already in the queue (found by Track.equals) is switched to
                    // instead of rebuilding the queue.
                    if (tracks.size() == 1) {
                        addSongSourceSection(tracks.get(0));
                        int indexOf = getQueueTracks().indexOf(tracks.get(0));
                        if (indexOf >= 0) {
                            playerService.switchToIndex(indexOf);
                            return;
                        }
                    }
                    if (playerService != null && lastPlayingTrack != null && tracks.get(0).getId() == lastPlayingTrack.getId()) {
                        playerService.clearQueue3();
                        appendToQueue(tracks);
                        playerService.setCurrentTrack(lastPlayingTrack);
                        PlayerService.PlaybackState state = playerService.getPlaybackState();
                        if (state != PlayerService.PlaybackState.PLAYING) {
                            playerService.playTrack();
                        } else if (playerService.isActive() && playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
                            String nowPlaying = getString(R.string.queue_bottom_text_now_playing);
                            AppUtils2.translate(getActivity(), nowPlaying);
                            AppUtils2.makeToast(getActivity(), nowPlaying, Toast.LENGTH_SHORT).show();
                        }
                        try {
                            hostActivity.findViewById(R.id.progressbar).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!playerService.isPlaybackStarted()) {
                            stopAndClearQueue();
                        }
                        // Same preparation path as for several tracks, but without clearing
                        // pendingCallback.
                        playerService.prepareNewQueue(new LoadCallback() {
                            @Override
                            public void onStopped() {
                                playTracksFromStart(tracks, true);
                            }

                            @Override
                            public void onLoaded() {
                            }
                        });
                        // Records the single title with the source; a null sourceSection goes into
                        // the map as is.
                        Map<String, String> params = new HashMap<>();
                        params.put(AnalyticsParam.SourceSection.toString(), sourceSection);
                        params.put(AnalyticsParam.SongsAddedToQueue.toString(), tracks.get(0).getTitle());
                        AnalyticsTracker.logEventWithParams(sourceName, params);
                        AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(PlayerBarFragment.class.getName() + ":252", e.toString());
            }
        }
    }

    /**
     * Acts only when the home screen and its layout exist, no overlay is open, home is not closing
     * and the mini player is not yet visible. It then shows the mini player for a non-empty queue
     * unless it is suppressed, with force overriding the suppression, and hides it otherwise.
     */
    public void showMiniPlayer(boolean force) {
        try {
            MainActivity home = HomeActivity.instance;
            if (home != null && home.mainLayout != null && !home.isOverlayOpen() && !HomeActivity.instance.isClosing()) {
                if (hostActivity != null
                        && hostActivity.findViewById(R.id.mini_music_player).getVisibility() != View.VISIBLE) {
                    if (getQueueSize() > 0 && (!HomeActivity.instance.isMiniPlayerSuppressed() || force)) {
                        hostActivity.findViewById(R.id.mini_music_player).setVisibility(View.VISIBLE);
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.setMiniPlayerVisible(true);
                        }
                    } else {
                        hideMiniPlayer();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null without a service.
     */
    public List<Track> getQueueTracks() {
        if (playerService != null) {
            return playerService.getQueueTracks();
        }
        return null;
    }

    /**
     * A true answer from deferPlaybackForAd means the service took the tracks; otherwise
     * connectivity is checked and playRadioNew runs.
     */
    public void playRadio(List<Track> tracks, PlayerMode mode) {
        if (playerService != null && playerService.deferPlaybackForAd(tracks, mode)) {
            return;
        }
        if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
            ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
        } else {
            playRadioNew(tracks, mode);
        }
    }

    public int getQueueSize() {
        if (playerService != null) {
            return playerService.getQueueSize();
        }
        return 0;
    }

    /**
     * Tags the tracks with their sources, loads them at index 0 and starts radio in the given mode
     * once they have loaded. Live-station tracks from recently_played gain
     * Recently_played_radio_live. In other modes, if the first track's tag is an ARTIST item from
     * recently_played, every track gains Recently_played_radio_era.
     */
    public void startRadio(final List<Track> tracks, final PlayerMode mode) {
        if (playerService != null) {
            if (mode == PlayerMode.LIVE_STATION_RADIO) {
                for (Track track : tracks) {
                    addSongSourceSection(track);
                    // Adds to the source list that addSongSourceSection has just set.
                    if (!TextUtils.isEmpty(track.getSourcePage()) && track.getSourcePage().equals("recently_played")) {
                        track.getSources().add("Recently_played_radio_live");
                    }
                }
            } else {
                String source = null;
                // The first track decides the era tag for the whole list, so tracks must not be
                // empty.
                Track track = tracks.get(0);
                if (track != null && track.getTag() != null && track.getTag() instanceof MediaItem) {
                    MediaItem item = (MediaItem) track.getTag();
                    if (item.getMediaType() == MediaType.ARTIST && !TextUtils.isEmpty(item.getSourcePage())
                            && item.getSourcePage().equals("recently_played")) {
                        source = "Recently_played_radio_era";
                    }
                }
                for (Track radioTrack : tracks) {
                    addSongSourceSection(radioTrack);
                    if (!TextUtils.isEmpty(source)) {
                        radioTrack.getSources().add(source);
                    }
                }
            }
            playerService.playQueueAt(tracks, 0, new LoadCallback() {
                @Override
                public void onStopped() {
                }

                @Override
                public void onLoaded() {
                    if (playerService != null) {
                        playerService.playRadio(tracks, mode);
                    }
                }
            });
        }
    }

    public void refreshPlayerBar() {
        try {
            hideMiniPlayerIfNeeded();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Starts radio: live radio is stopped while isPlaybackStarted is true, then progress is
     * disabled and playback stopped. A new queue is prepared, and startRadio runs from onStopped
     * after pendingCallback is cleared. An empty list does nothing.
     */
    public void playRadioNew(final List<Track> tracks, final PlayerMode mode) {
        if (shouldBlockPlayback(4, tracks, null, null, mode)) {
            return;
        }
        showAdPromptIfNeeded();
        try {
            if (!AppUtils2.isEmpty(tracks)) {
                if (playerService.isPlaybackStarted()) {
                    playerService.stopLiveRadio();
                }
                disableProgressBar();
                resetPlayerQueue();
                playerService.prepareNewQueue(new LoadCallback() {
                    @Override
                    public void onStopped() {
                        MusicService service = (MusicService) playerService;
                        if (service != null) {
                            service.pendingCallback = null;
                            startRadio(tracks, mode);
                        }
                    }

                    @Override
                    public void onLoaded() {
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public Drawable getLastArtworkDrawable() {
        return lastArtworkDrawable;
    }

    public FullMusicPlayerFragment getFullMusicPlayer() {
        return fullMusicPlayer;
    }

    /**
     * An expanded full player is hidden and false is returned. Otherwise the reference is dropped
     * and the host handles the back press, which also pops the full player's back-stack entry when
     * one is there. The drawer toggle is then resynced and true is returned.
     */
    public boolean handleBackPressed() {
        if (isFullPlayerExpanded()) {
            hideFullMusicPlayer();
            return false;
        }
        closeFullMusicPlayer();
        hostActivity.onBackPressed();
        Intent intent = new Intent();
        intent.setAction("playerdraweropen");
        intent.putExtra("isDrawerOpen", false);
        try {
            ((MainActivity) hostActivity).drawerToggle.syncState();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return true;
    }

    public boolean isInterstitialShown() {
        return interstitialShown;
    }

    /**
     * For each id, finds its first position in the current queue and removes it; when that
     * position equals getPlaybackMode, playback stops before the removal. After the loop, an empty
     * queue stops everything and calls refreshIfIdle, a removed current track makes the service
     * seek, and a queue-updated broadcast goes out. Returns null in every case.
     */
    public Track removeTracks(ArrayList<Long> trackIds) {
        try {
            if (playerService != null) {
                Iterator<Long> iterator = trackIds.iterator();
                boolean isCurrentRemoved = false;
                while (iterator.hasNext()) {
                    long trackId = iterator.next().longValue();
                    // The queue is read afresh for each id, since earlier removals shift later
                    // positions.
                    List<Track> queueTracks = getQueueTracks();
                    int index = -1;
                    if (queueTracks != null) {
                        for (int i = 0; i < queueTracks.size(); i++) {
                            if (queueTracks.get(i).getId() == trackId) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index > -1) {
                        if (playerService.getPlaybackMode() == index) {
                            playerService.stopPlayback();
                            playerService.removeTrack(index);
                            isCurrentRemoved = true;
                        } else {
                            playerService.removeTrack(index);
                        }
                    }
                }
                if (trackIds.size() > 0) {
                    if (playerService.getQueueSize() == 0) {
                        stopAndClearQueue();
                        refreshIfIdle();
                    } else if (isCurrentRemoved) {
                        playerService.seekToQueueIndex(playerService.getPlaybackMode());
                    }
                    hostActivity.sendBroadcast(new Intent("com.ixtania.myplay.activity.player.player_queue_updated"));
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return null;
    }

    public Track getCurrentTrack() {
        if (playerService != null) {
            return playerService.getCurrentTrack2();
        }
        return null;
    }

    /**
     * Restores the discovery list saved in preferences, appends the given tracks and plays from
     * the saved index, then broadcasts action_discovery_closed. Returns true only when a non-empty
     * saved list was played; with nothing saved, the wait toast is skipped too.
     */
    public boolean playDiscoveryQueue(List<Track> tracks) {
        boolean empty = TextUtils.isEmpty(userPreferences.getSavedDiscovery());
        boolean started = false;
        if (!empty) {
            // Shows a wait message while the saved list is restored.
            AppUtils2.makeToast(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            List<Track> discoveryTracks = dataManager.getDiscoveryTracks(userPreferences);
            if (discoveryTracks.size() > 0) {
                if (tracks != null) {
                    discoveryTracks.addAll(tracks);
                }
                playNowAt(discoveryTracks, null, null, userPreferences.getSavedDiscoveryIndex());
                hostActivity.sendBroadcast(new Intent("action_discovery_closed"));
                started = true;
            }
        }
        return started;
    }

    /**
     * MUSIC without a service.
     */
    public PlayerMode getPlayMode() {
        if (playerService != null) {
            return playerService.getPlayMode();
        }
        return PlayerMode.MUSIC;
    }

    @Override
    public void onPlayStateChanged(Track track) {
        updatePlayPauseIcon();
    }

    /**
     * IDLE without a service.
     */
    public PlayerService.PlaybackState getPlayerState() {
        if (playerService != null) {
            return playerService.getPlaybackState();
        }
        return PlayerService.PlaybackState.IDLE;
    }

    /**
     * Hides the mini player only when it is visible, and tells the home screen.
     */
    public void hideMiniPlayer() {
        try {
            if (hostActivity != null && hostActivity.findViewById(R.id.mini_music_player).getVisibility() == View.VISIBLE) {
                hostActivity.findViewById(R.id.mini_music_player).setVisibility(View.GONE);
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.setMiniPlayerVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the mini player in line with the queue. In CommentsActivity it is hidden outright.
     * With tracks queued, when the draggable panel is maximised and either open or covered by an
     * overlay, the full player is backed out and the mini player hidden; otherwise the home bar is
     * shown unless suppressed. With an empty queue, the full player is backed out and the mini
     * player hidden.
     */
    public void hideMiniPlayerIfNeeded() {
        try {
            if (getActivity() instanceof CommentsActivity) {
                hostActivity.findViewById(R.id.mini_music_player).setVisibility(View.GONE);
                return;
            }
            if (HomeActivity.instance != null && HomeActivity.instance.findViewById(R.id.mini_music_player).getVisibility() == View.VISIBLE) {
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.setMiniPlayerVisible(true);
                }
            }
            if (getQueueSize() > 0) {
                if (HomeActivity.instance == null) {
                    if (hostActivity != null && hostActivity instanceof HomeActivity) {
                        // Fills in the static home reference from this host when it is a
                        // HomeActivity and none is set.
                        HomeActivity.instance = (HomeActivity) hostActivity;
                    }
                }
                HomeActivity home = HomeActivity.instance;
                if (home != null && home.getDraggablePanel() != null && HomeActivity.instance.getDraggablePanel().isDraggablePanelMaximize()
                        && (HomeActivity.instance.getDraggablePanel().isDraggableOpened() || HomeActivity.instance.isOverlayOpen())) {
                    if (isFullPlayerShown()) {
                        if (isFullPlayerExpanded()) {
                            hideFullMusicPlayer();
                        }
                        // Going back pops the full player's back-stack entry added in
                        // openFullMusicPlayer.
                        hostActivity.onBackPressed();
                    }
                    hideMiniPlayer();
                } else {
                    if (HomeActivity.instance != null) {
                        if (HomeActivity.instance.isMiniPlayerSuppressed()) {
                            HomeActivity.instance.setPlayerBarShown(false);
                        } else {
                            HomeActivity.instance.setPlayerBarShown(true);
                        }
                    }
                }
                AppLogger.logInfo("hidePanel", "hideShowMiniPlayer showPanel");
            } else if (getQueueSize() == 0) {
                if (isFullPlayerShown()) {
                    if (isFullPlayerExpanded()) {
                        hideFullMusicPlayer();
                    }
                    hostActivity.onBackPressed();
                }
                getPlayMode();
                hideMiniPlayer();
                AppLogger.logInfo("hidePanel", "hideShowMiniPlayer hidePanel");
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Also passed to an open full player.
     */
    public void setDiscover(Discover discover) {
        this.discover = discover;
        if (fullMusicPlayer != null) {
            fullMusicPlayer.setDiscover(discover);
        }
    }

    /**
     * The same conditions openAdvertisingActivity checks before opening an advertising screen.
     */
    public boolean canShowAdvertising() {
        try {
            return hostActivity != null && !hostActivity.isFinishing() && IxtaniaMusicApp.isAppInForeground() && AdvertisingActivity.activeActivity == null;
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return true;
    }

    /**
     * Resumes the service only when this fragment showed the interstitial; both fields are reset
     * either way.
     */
    @Override
    public void onInterstitialClosed() {
        interstitialAd = null;
        AppLogger.logInfo("DFP ::", "Interstitial :::::::: onClosed PlayerBarFragment : " + interstitialShown);
        if (interstitialShown) {
            PlayerService service = MusicService.playerService;
            if (service != null) {
                service.resumeAfterAd();
            }
        }
        interstitialShown = false;
    }

    /**
     * fragmentManager must be set, which onCreate does.
     */
    public boolean isDrawerContentShown() {
        return fragmentManager.findFragmentByTag("drawer_content_action_button_fragment_tag") != null;
    }

    public boolean isFullPlayerOpen() {
        try {
            return isFullPlayerShown();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFullPlayerExpanded() {
        if (fullMusicPlayer != null) {
            return fullMusicPlayer.isExpanded();
        }
        return false;
    }

    /**
     * False when no full player exists.
     */
    public boolean isFullPlayerShown() {
        if (fullMusicPlayer != null) {
            return fullMusicPlayer.isShown;
        }
        return false;
    }

    /**
     * Returns true after showing the offline message when offline, so callers go on only on false.
     */
    public boolean requireNetwork(int code) {
        if (!AppUtils2.isOnline()) {
            AppUtils2.showOfflineMessage(getActivity());
            return true;
        }
        return false;
    }

    public void notifyTrackStarted(Track track) {
        if (playerService != null) {
            playerService.onTrackStarted(track);
        }
    }

    public boolean hasInterstitial() {
        return interstitialAd != null;
    }

    /**
     * The field is read once into a local, so a clear from onInterstitialClosed cannot change what
     * the null check and isLoaded see.
     */
    public boolean isInterstitialLoaded() {
        boolean loaded = false;
        try {
            InterstitialAdHolder interstitialAd = this.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                loaded = true;
            }
            return loaded;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Retries by playing the current track.
     */
    @Override
    public void onRetryPlay(int code) {
        playerService.playTrack();
    }

    /**
     * Declines the interstitial when the host is gone or finishing, the app is in the background
     * or an advertising screen is open; in those cases only the service's resume is scheduled.
     * Otherwise showPendingInterstitial shows a loaded interstitial, if one is held.
     */
    public void onInterstitialRequested() {
        try {
            if (hostActivity == null || hostActivity.isFinishing() || !IxtaniaMusicApp.isAppInForeground() || AdvertisingActivity.activeActivity != null) {
                if (MusicService.playerService != null) {
                    // resumeAfterAd is posted to this fragment's handler, so it runs on that
                    // handler's thread whichever thread calls this.
                    final PlayerService service = MusicService.playerService;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            service.resumeAfterAd();
                        }
                    });
                }
                return;
            }
            showPendingInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False when no full player exists.
     */
    public boolean isFullPlayerActive() {
        if (fullMusicPlayer != null) {
            return fullMusicPlayer.isActive();
        }
        return false;
    }

    /**
     * Goes through onClick with the bar's own button, so the same state checks and the same
     * selected flag apply.
     */
    public void clickPlayPause() {
        collapseFullPlayerAndStopPlayer();
        onClick(playPauseButton);
    }

    /**
     * Stops the service's live-radio updater.
     */
    public void stopDataRefresh() {
        if (playerService != null) {
            playerService.stopLiveRadioUpdater();
        }
    }

    public boolean isServiceConnected() {
        return playerService != null;
    }

    /**
     * Called when an ad starts: marks an ad as running, tells the home screen, stops the trivia
     * timer, enables progress, redraws, and opens the advertising screen.
     */
    @Override
    public void onAdStarted(ActiveSession session) {
        AppUtils2.setAdRunning(true);
        if (HomeActivity.instance != null) {
            HomeActivity.instance.updatePlayerBarState();
        }
        resetTimer();
        startProgressUpdater();
        updatePlayPauseIcon();
        updateProgressBar();
        if (getPlayMode() == PlayerMode.MUSIC) {
            updateTrackPlayCount();
        }
        openAdvertisingActivity();
    }

    /**
     * Queues tracks. While isPlaybackStarted is true outside MUSIC mode, they go to the service
     * through deferPlaybackForAd, as in playNow. The list is copied, so removing pendingTrack
     * leaves the caller's list alone: with pendingTrack id 5 and tracks 5, 6, 7, only 6 and 7 are
     * queued and pendingTrack is cleared. Then, online or in offline mode, the copy is loaded at 0
     * and addToQueueNew runs once it has loaded.
     */
    public void addToQueue(List<Track> tracks, final String sourceName, final String sourceSection) {
        if (shouldBlockPlayback(2, tracks, sourceName, sourceSection, null)) {
            return;
        }
        if (playerService != null && playerService.isPlaybackStarted()) {
            PlayerMode mode = playerService.getPlayMode();
            if (mode != PlayerMode.MUSIC) {
                playerService.deferPlaybackForAd(tracks, PlayerMode.MUSIC);
                playerService.setPendingSource(sourceName, sourceSection);
                return;
            }
        }
        final List<Track> queueTracks = new ArrayList<>(tracks);
        if (pendingTrack != null) {
            Track found = null;
            for (Track track : queueTracks) {
                if (track.getId() == pendingTrack.getId()) {
                    found = track;
                    break;
                }
            }
            if (found != null) {
                queueTracks.remove(found);
            }
            pendingTrack = null;
        }
        if (!AppUtils2.isOnline() && !userPreferences.isOfflineMode()) {
            ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
        } else {
            PlayerService service = playerService;
            if (service != null) {
                service.playQueueAt(queueTracks, 0, new LoadCallback() {
                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onLoaded() {
                        addToQueueNew(queueTracks, sourceName, sourceSection, false, false);
                    }
                });
            }
        }
    }

    public boolean isPlayerActive() {
        if (playerService != null) {
            return playerService.isActive();
        }
        return false;
    }

    /**
     * After an ad: progress is disabled, the icon redrawn and the advertising screen finished.
     */
    @Override
    public void onAdCompletion() {
        AppLogger.logNotice("-------------onAdCompletion--------------");
        disableProgressBar();
        updatePlayPauseIcon();
        updateTrackPlayCount();
        finishAdvertisingActivity();
    }

    /**
     * Adds tracks to the queue. With a MUSIC queue, analytics list only titles not yet queued,
     * appendToQueue adds the tracks, and the state decides what plays. COMPLETED_QUEUE plays the
     * first new track at the current index plus 1, INTIALIZED or STOPPED plays it at the old queue
     * size, PAUSED or IDLE resumes, and PLAYING continues. Without a MUSIC queue, the saved
     * discovery list is played with the tracks, or they play from the start; the toast picks the
     * single or plural message. The mini player is re-evaluated last.
     */
    public void addToQueueNew(List<Track> tracks, String sourceName, String sourceSection, boolean firstFlag, boolean secondFlag) {
        showAdPromptIfNeeded();
        if (!AppUtils2.isEmpty(tracks)) {
            for (Track track : tracks) {
                addSongSourceSection(track);
            }
            List<Track> queueTracks = getQueueTracks();
            StringBuilder builder = new StringBuilder();
            if (!AppUtils2.isEmpty(queueTracks) && getPlayMode() == PlayerMode.MUSIC) {
                lastPlayingTrack = playerService.getCurrentTrack();
                int currentIndex = playerService.getPlaybackMode();
                AppLogger.logNotice(" ::::::::::::: addToQueue 2");
                for (Track track : tracks) {
                    if (!queueTracks.contains(track)) {
                        builder.append(track.getTitle());
                        builder.append(",");
                    }
                }
                try {
                    if (tracks.size() > 0) {
                        userPreferences.incrementQueuedSongs(tracks.size(), false);
                        if (!TextUtils.isEmpty(builder.toString())) {
                            Map<String, String> params = new HashMap<>();
                            params.put(AnalyticsParam.SourceSection.toString(), sourceSection);
                            params.put(AnalyticsParam.SongsAddedToQueue.toString(), builder.toString());
                            AnalyticsTracker.logEventWithParams(sourceName, params);
                        }
                        AppLogger.logNotice(" ::::::::::::: addToQueue 3");
                        AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT).show();
                        // The size is taken before appending, so it is the position of the first
                        // new track. Example: with 4 queued and STOPPED, the first new track plays
                        // at 4.
                        int size = queueTracks.size();
                        appendToQueue(tracks);
                        if (playerService.getPlaybackState() != PlayerService.PlaybackState.PAUSED && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            if (playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
                                playerService.playTrackAt(tracks.get(0), currentIndex + 1);
                                playerService.playTrack();
                            } else if (playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED || playerService.getPlaybackState() == PlayerService.PlaybackState.STOPPED) {
                                playerService.playTrackAt(tracks.get(0), size);
                                playerService.playTrack();
                            }
                        } else {
                            playerService.playTrack();
                        }
                        AppLogger.logNotice(" ::::::::::::: addToQueue 4");
                    }
                } catch (Exception e) {
                    AppLogger.logError(PlayerBarFragment.class.getName() + ":314", e.toString());
                }
            } else {
                if (!playDiscoveryQueue(tracks)) {
                    playTracksFromStart(tracks, false);
                }
                try {
                    if (tracks.size() > 1) {
                        AppUtils2.makeToast(hostActivity, pluralQueueMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils2.makeToast(hostActivity, singleQueueMessage, Toast.LENGTH_SHORT).show();
                    }
                    for (Track track : tracks) {
                        builder.append(track.getTitle());
                        builder.append(",");
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put(AnalyticsParam.SourceSection.toString(), sourceSection);
                    params.put(AnalyticsParam.SongsAddedToQueue.toString(), builder.toString());
                    AnalyticsTracker.logEventWithParams(sourceName, params);
                } catch (Exception e) {
                    AppLogger.logError(PlayerBarFragment.class.getName() + ":278", e.toString());
                }
            }
            hideMiniPlayerIfNeeded();
        }
    }

    public boolean isPlayerPrepared() {
        if (playerService != null) {
            return playerService.isPrepared();
        }
        return false;
    }

    /**
     * Cancels pending ticks and clears the started flag, so checkPlaybackEligibility can start the
     * timer again.
     */
    public void resetTimer() {
        adElapsed = 0;
        adTimerStarted = false;
        handler.removeCallbacks(adTimerRunnable);
    }

    public boolean isRestricted() {
        return false;
    }

    /**
     * The dialog's OK asks for READ_EXTERNAL_STORAGE with request code 10001;
     * onRequestPermissionsResult answers a grant by playing. The dialog cannot be cancelled, and
     * the icon is redrawn whether or not it showed.
     */
    public void showStoragePermissionDialog() {
        try {
            if (!getActivity().isFinishing()) {
                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setTitle("Permission Required");
                dialog.setMessage(getString(R.string.permission_storage_title) + ": "
                        + getString(R.string.permission_storage_message));
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(23)
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
                        PlayerBarFragment.this.requestPermissions(permissions, 10001);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        updatePlayPauseIcon();
    }

    /**
     * Applies a blur task's result on the UI thread. It crops the top of the blurred bitmap to the
     * bar's share of the screen height for the dragView background, shows the sharp artwork in the
     * round view, and records the drawable and key in the static cache. Example: a 150 px bar, a
     * 600 px high blur and an 1800 px display crop 150 × 600 / 1800 = 50 px; multiplying first
     * keeps integer division from losing precision.
     */
    void applyBlurredBackground(final Bitmap artwork, final Drawable blurred, final String key) {
        // blurred must be a BitmapDrawable; both blur tasks build one.
        final Bitmap blurredBitmap = ((BitmapDrawable) blurred).getBitmap();
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Display defaultDisplay = hostActivity.getWindowManager().getDefaultDisplay();
                    int height = hostActivity.getResources()
                            .getDimensionPixelSize(R.dimen.main_player_bar_height)
                            * blurredBitmap.getHeight() / defaultDisplay.getHeight();
                    Bitmap cropped = Bitmap.createBitmap(blurredBitmap, 0, 0, blurredBitmap.getWidth(), height);
                    playerBarBackground = new BitmapDrawable(cropped);
                    RelativeLayout layout = (RelativeLayout) hostActivity.findViewById(R.id.dragView);
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15) {
                        layout.setBackground(playerBarBackground);
                    } else {
                        layout.setBackgroundDrawable(playerBarBackground);
                    }
                    try {
                        ((CircleImageView) rootView.findViewById(R.id.ivArtworkNew)).setImageBitmap(artwork);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    lastArtworkDrawable = blurred;
                    lastArtworkUrl = key;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        });
    }

    /**
     * At the end of the queue, the trivia dialog is closed, loading cleared, the service marked
     * not playing and the donut reset.
     */
    @Override
    public void onFinishedPlayingQueue() {
        if (playbackDialog != null && playbackDialog.isShowing()) {
            playbackDialog.dismiss();
        }
        playerLoading = false;
        AppLogger.logInfo("PlayerBarFragment", "Done with the party, finished playing the queue.");
        if (playerService != null) {
            playerService.setPlaying(false);
        }
        clearPlayerProgress();
    }

    /**
     * A RESULT_OK for request 1145 repeats the recorded action with the stored arguments; any
     * other result or request code only reaches the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logNotice("PlayerBarFragment.onActivityResult :: requestCode = [" + requestCode
                + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1145 && resultCode == Activity.RESULT_OK) {
            if (pendingAction == 1) {
                playNow(pendingTracks, pendingSourceName, pendingSourceSection);
            } else if (pendingAction == 2) {
                addToQueue(pendingTracks, pendingSourceName, pendingSourceSection);
            } else if (pendingAction == 3) {
                playNext(pendingTracks, pendingSourceSection);
            } else if (pendingAction == 4) {
                playRadio(pendingTracks, pendingPlayMode);
            } else if (pendingAction == 5) {
                playStation(pendingTracks, pendingPlayMode);
            }
        }
    }

    /**
     * Runs before onCreate, which needs hostActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
        dataManager = DataManager.getInstance(hostActivity);
        userPreferences = dataManager.getPreferences();
    }

    /**
     * Handles bar taps. While isPlaybackStarted is true, taps during INTIALIZED are ignored,
     * handle taps open the full player, play taps act only from PAUSED, and any other tap shows
     * the advertisement message. Otherwise the handle opens the full player, the play button
     * replays a finished queue or toggles, and the favourite button adds or removes the current
     * track or the artist radio.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (playerService != null && playerService.isPlaybackStarted()) {
            if (playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                return;
            }
            int id = view.getId();
            if (id != R.id.main_player_bar_button_play && id != R.id.main_player_bar_button_play_handle) {
                if (id != R.id.rlExpandHandle && id != R.id.main_player_bar_handle) {
                    AppUtils2.makeToast(getActivity(), getString(R.string.txt_playing_advertisement), Toast.LENGTH_SHORT).show();
                } else {
                    openFullMusicPlayer(false);
                }
            } else {
                try {
                    if (playerService != null && !playerService.isPreparing()) {
                        // Resumes from PAUSED; during an ad, other states show the advertisement
                        // message instead.
                        if (playerService.getPlaybackState() == PlayerService.PlaybackState.PAUSED) {
                            togglePlayPause(view.isSelected());
                            updatePlayPauseIcon();
                            hostActivity.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                        } else {
                            AppUtils2.makeToast(getActivity(), getString(R.string.txt_playing_advertisement), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
            return;
        }
        int id = view.getId();
        if (id == R.id.rlExpandHandle || id == R.id.main_player_bar_handle) {
            openFullMusicPlayer(false);
        } else if (id == R.id.main_player_bar_button_play_handle) {
            try {
                // Taps while a track is being set up, or while the service is in transition, are
                // ignored.
                if (playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) {
                    return;
                }
                if (playerService != null && !playerService.isPreparing()) {
                    if (playerService.isInTransition()) {
                        return;
                    }
                    // A finished queue replays from the start instead of toggling.
                    if (playerService.getPlaybackState() == PlayerService.PlaybackState.COMPLETED_QUEUE) {
                        playerService.replayQueue();
                    } else {
                        togglePlayPause(view.isSelected());
                    }
                    updatePlayPauseIcon();
                    PlayerService service = MusicService.playerService;
                    // A cast session that has not started playing yet gets a wait toast.
                    if (service != null && service.hasCastSession() && !MusicService.playerService.isCastPlaying()) {
                        AppUtils2.makeToast(hostActivity, hostActivity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    }
                    hostActivity.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        } else if (id == R.id.main_player_bar_button_add_to_favorites) {
            // Local tracks cannot be favourited, so the tap is ignored.
            if (playerService != null && playerService.getCurrentTrack() != null && playerService.getCurrentTrack().isLocal()) {
                return;
            }
            if (!requireNetwork(1010)) {
                if (dataManager.isNetworkAvailable()) {
                    try {
                        if (playerService != null) {
                            // The button stays unclickable until the answer arrives; onSuccess,
                            // onFailure and the catch below re-enable it.
                            view.setClickable(false);
                            favoriteButton = view;
                            Track track = playerService.getCurrentTrack();
                            // A selected button marks a favourite, so the tap removes it;
                            // otherwise the tap adds one.
                            if (view.isSelected()) {
                                if (trackDetails == null && track != null) {
                                    trackDetails = MusicService.playerService.getCurrentTrack().details;
                                }
                                if (trackDetails != null) {
                                    // The flags flip before the server answers: this branch clears
                                    // them and the other branch sets them.
                                    playerService.getCurrentTrack().setFavorite(false);
                                    MusicService.playerService.getCurrentTrack().setFavorite(false);
                                }
                                if (getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO) {
                                    dataManager.setFavoriteStatus(String.valueOf(radioId), onDemandSource, this);
                                } else {
                                    // A content type of "110" is sent as podcastTrackType, and
                                    // anything else as songType.
                                    String type = track.getContentType().equals("110") ? podcastTrackType : songType;
                                    dataManager.setFavoriteStatus(String.valueOf(track.getId()), type, this);
                                }
                            } else {
                                if (trackDetails == null && track != null) {
                                    trackDetails = MusicService.playerService.getCurrentTrack().details;
                                }
                                if (trackDetails != null) {
                                    playerService.getCurrentTrack().setFavorite(true);
                                    MusicService.playerService.getCurrentTrack().setFavorite(true);
                                }
                                if (getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO && getActivity() != null) {
                                    dataManager.addFavourite(String.valueOf(radioId), onDemandSource, this);
                                    AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(),
                                            onDemandSource, String.valueOf(radioId));
                                } else if (track != null && getActivity() != null) {
                                    String type = songType;
                                    if (track.getContentType().equals("110")) {
                                        type = podcastTrackType;
                                    }
                                    dataManager.addFavourite(String.valueOf(track.getId()), type, this);
                                    AppsFlyerHelper.trackFavourite(getActivity().getApplicationContext(),
                                            type, String.valueOf(track.getId()));
                                }
                                new AppRater(hostActivity).checkRating(true);
                            }
                            // The analytics event records the title and id, the mode and the
                            // mini-player source.
                            Map<String, String> params = new HashMap<>();
                            PlayerMode mode = playerService.getPlayMode();
                            params.put(AnalyticsParam.TitleContentID.toString(),
                                    playerService.getCurrentTrack().getTitle() + "_" + playerService.getCurrentTrack().getId());
                            params.put(AnalyticsParam.Type.toString(), mode.toString());
                            if (id == R.id.main_player_bar_button_add_to_favorites) {
                                params.put(AnalyticsParam.Source.toString(), SourcePage.MiniPlayer.toString());
                            }
                            AnalyticsTracker.logEventWithParams(AnalyticsButton.FavoriteButton.toString(), params);
                        }
                    } catch (Exception e) {
                        AppLogger.logError(PlayerBarFragment.class.getName() + ":1345", e.toString());
                        enableFavoriteButton();
                    }
                } else {
                    ((MainActivity) hostActivity).showOfflineModeDialog(new MainActivity.OfflineModeCallback() {});
                }
            }
        }
    }

    /**
     * Needs hostActivity from onAttach. Counts the instance, builds the receivers, loads the queue
     * messages, and registers the queue-update and cast receivers with the host; onDestroyView
     * unregisters both. The favourite and reload receivers are registered on the local broadcast
     * manager in onStart.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dfpAdManager = DfpAdManager.getInstance(getActivity());
        activeInstanceCount++;
        fragmentManager = hostActivity.getSupportFragmentManager();
        // music stream
        hostActivity.setVolumeControlStream(3);
        broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
        favoriteStateReceiver = new FavoriteStateReceiver(this);
        reloadReceiver = new TrackReloadReceiver();
        Resources resources = getResources();
        singleQueueMessage = resources.getString(R.string.main_player_bar_message_song_added_to_queue);
        pluralQueueMessage = resources.getString(R.string.main_player_bar_message_songs_added_to_queue);
        alreadyQueuedMessage = resources.getString(R.string.main_player_bar_message_song_already_in_queue);
        AppUtils2.translate(hostActivity, resources.getString(R.string.live_radio_blue_title));
        AppUtils2.translate(hostActivity, resources.getString(R.string.radio_top_artist_radio));
        headsetReceiver = new HeadsetPlugReceiver();
        // Registered in onStart and unregistered in onStop.
        try {
            if (queueUpdateReceiver == null) {
                queueUpdateReceiver = new QueueUpdateReceiver();
                IntentFilter queueFilter = new IntentFilter();
                queueFilter.addAction("com.ixtania.myplay.activity.player.player_queue_updated");
                queueFilter.addAction("TrackRemoved");
                getActivity().registerReceiver(queueUpdateReceiver, queueFilter);
            }
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.freeMemory();
        }
        IntentFilter castFilter = new IntentFilter(hostActivity.getPackageName() + "_castActOpen");
        hostActivity.registerReceiver(castReceiver, castFilter);
    }

    /**
     * Inflates the bar and sets viewCreated, so a later onServiceConnected redraws the artwork.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppUtils2.freeMemory();
        try {
            ((MainActivity) hostActivity).getSupportActionBar().setShowHideAnimationEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userPreferences = UserPreferences.getInstance(getActivity());
        rootView = inflater.inflate(R.layout.playerbar_new_sopported_lang_new, container, false);
        viewCreated = true;
        initViews(rootView);
        onViewsReady();
        return rootView;
    }

    /**
     * Detaches from the service and unbinds the view's drawables, then nulls views, host, service
     * and helpers so the destroyed fragment keeps none of them. Adding and removing bar listeners
     * does nothing afterwards, because playerListeners is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onServiceDisconnected(null);
        if (rootView != null) {
            try {
                int sdkVersion = Integer.parseInt("" + Build.VERSION.SDK_INT);
                AppUtils2.unbindDrawables(rootView, sdkVersion);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
        playerBarBackground = null;
        playbackDialog = null;
        playPauseButton = null;
        hostActivity = null;
        dataManager = null;
        progressView = null;
        rootView = null;
        AppLogger.logNotice("PlayerBar PlayerService ::::::::::::::::: 1");
        playerService = null;
        fragmentManager = null;
        playerService = null;
        broadcastManager = null;
        handleView = null;
        lastPlayingTrack = null;
        pendingTrack = null;
        trackDetails = null;
        headsetReceiver = null;
        currentArtworkUrl = null;
        blurUrl = null;
        playerListeners = null;
        trendDialog = null;
    }

    /**
     * Resets DataManager, uncounts the instance and removes this fragment's service callbacks,
     * then unregisters the receivers registered in onCreate. Each receiver is nulled once
     * unregistered, so a second call skips it.
     */
    @Override
    public void onDestroyView() {
        releaseTrackTrivia();
        activeInstanceCount--;
        if (playerService != null) {
            playerService.removePlayerStateListener(this);
            playerService.removeLiveStationListener(this);
        }
        try {
            if (castReceiver != null) {
                hostActivity.unregisterReceiver(castReceiver);
                castReceiver = null;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        try {
            if (queueUpdateReceiver != null) {
                hostActivity.unregisterReceiver(queueUpdateReceiver);
                queueUpdateReceiver = null;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        super.onDestroyView();
    }

    /**
     * Failed favourite adds (200201) and removals (200202), as the log lines name them, re-enable
     * the button and close the loading dialog; 200014 only closes the dialog, and 200015 is
     * logged.
     */
    @Override
    public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
        if (operationId == 200015) {
            AppLogger.logVerbose("PlayerBarFragment", "Failed loading media details: " + errorType.toString() + " " + errorMessage);
        } else if (operationId == 200201) {
            AppLogger.logVerbose("PlayerBarFragment", "Failed Adding to Favorites");
            enableFavoriteButton();
            hideLoadingDialog();
        } else if (operationId == 200202) {
            AppLogger.logVerbose("PlayerBarFragment", "Failed Removing from favorites");
            enableFavoriteButton();
            hideLoadingDialog();
        } else if (operationId == 200014) {
            hideLoadingDialog();
        }
    }

    /**
     * Stops and drops the timer built in onResume and removes the load listener that onResume adds
     * back; the timer must exist, so onResume must have run.
     */
    @Override
    public void onPause() {
        paused = true;
        viewCreated = false;
        timer.setListener(null);
        timer.cancel();
        timer = null;
        if (playerService != null) {
            playerService.removeLoadListener(this);
        }
        super.onPause();
    }

    /**
     * For request 10001, each granted entry (0 is PackageManager.PERMISSION_GRANTED) starts
     * playback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            for (int i = 0; i < grantResults.length; i++) {
                AppLogger.logNotice(" :::>>>> " + grantResults[i]);
                if (grantResults[i] == 0) {
                    if (playerService != null) {
                        playerService.playTrack();
                    }
                }
            }
        }
    }

    /**
     * Builds a PeriodicTimer(200) with this fragment as listener, registers playerStateReceiver
     * once and re-adds the load listener. When the host's skipResume is set, the method returns
     * before restarting the progress updater.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        timer = new PeriodicTimer(200);
        timer.setListener(this);
        if (adLabel == null) {
            adLabel = AppUtils2.translateText(hostActivity, "Advertisement");
        }
        try {
            if (playerStateReceiver == null) {
                playerStateReceiver = new PlayerStateReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ixtania.myplay.activity.intent.action.play_state_changed");
                filter.addAction("com.ixtania.myplay.activity.intent.action.video_player_start");
                filter.addAction("com.ixtania.myplay.activity.intent.action.video_player_end");
                hostActivity.registerReceiver(playerStateReceiver, filter);
            }
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.freeMemory();
        }
        if (playerService != null) {
            playerService.addLoadListener(this);
        }
        if (((MainActivity) hostActivity).skipResume) {
            return;
        }
        try {
            if (resumeFlag) {
                resumeFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startProgressUpdater();
    }

    /**
     * Takes the service from MusicService.playerService; onStart calls this with nulls when the
     * service already exists. Listeners are registered, the UI is redrawn (the artwork only when a
     * view exists), discover is exchanged and radio details are restored. While isPlaybackStarted
     * is true and no interstitial is shown, the advertising screen opens after 1000 ms; otherwise
     * any open one is finished. A PLAYING service has its media session refreshed after 1000 ms.
     */
    public void onServiceConnected(ComponentName name, IBinder binder) {
        AppLogger.logNotice("PlayerBar PlayerService ::::::::::::::::: 01");
        playerService = MusicService.playerService;
        playerService.addPlayerStateListener(this);
        playerService.addLoadListener(this);
        playerService.setLiveStationListener(this);
        playerService.addLoadListener(this);
        AppLogger.logVerbose("PlayerBarFragment", "Player bar connected to service.");
        if (viewCreated) {
            refreshBlurImage();
        }
        updateAllUi();
        PlayerService service = MusicService.playerService;
        if (service != null && discover != null) {
            service.discover = discover;
        } else if (service != null && discover == null) {
            discover = service.discover;
        }
        restoreRadioDetails();
        if (playerService.isPlaybackStarted() && !interstitialShown) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openAdvertisingActivity();
                }
            }, 1000L);
        } else {
            finishAdvertisingActivity();
        }
        if (playerService != null && playerService.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPlayerService();
                }
            }, 1000L);
        }
    }

    /**
     * Removes the load listener and forgets the service; a failed removal is printed.
     */
    public void onServiceDisconnected(ComponentName name) {
        AppLogger.logVerbose("PlayerBarFragment", "Player bar disconnected from service.");
        try {
            playerService.removeLoadListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.logNotice("PlayerBar PlayerService ::::::::::::::::: 0");
        playerService = null;
    }

    /**
     * Registers the headset receiver and the media callback, connects at once when the service
     * already exists, and registers the favourite and reload receivers with the local broadcast
     * manager; onStop undoes each. Errors free memory, and exceptions are ignored.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            hostActivity.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            registerMediaCallback();
            AppLogger.logNotice("PlayerBar PlayerService ::::::::::::::::: 00");
            if (MusicService.playerService != null) {
                onServiceConnected(null, null);
            }
            IntentFilter favoriteFilter = new IntentFilter("action_media_item__favorite_state_changed");
            broadcastManager.registerReceiver(favoriteStateReceiver, favoriteFilter);
            IntentFilter reloadFilter = new IntentFilter("action_media_detail_reloaded");
            broadcastManager.registerReceiver(reloadReceiver, reloadFilter);
        } catch (Exception e) {
        } catch (Error e) {
            AppUtils2.freeMemory();
        }
    }

    @Override
    public void onStart(int operationId) {
    }

    /**
     * Undoes onStart's registrations and the playerStateReceiver from onResume, then ends the
     * analytics session.
     */
    @Override
    public void onStop() {
        unregisterMediaCallback();
        broadcastManager.unregisterReceiver(favoriteStateReceiver);
        broadcastManager.unregisterReceiver(reloadReceiver);
        try {
            hostActivity.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
        }
        try {
            if (playerStateReceiver != null) {
                hostActivity.unregisterReceiver(playerStateReceiver);
                playerStateReceiver = null;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        super.onStop();
        AnalyticsTracker.endSession(hostActivity);
    }

    /**
     * Handles API answers, including the ones fetchTrackDetails replays. The host's progress bar
     * is hidden first. Operation 200015 brings details, 200202 a favourite removal and 200053
     * trivia; 200423 goes to the full player, and 200201, a favourite add, is handled after the
     * main block. The loading dialog is closed last.
     */
    @Override
    @SuppressLint("NewApi")
    public void onSuccess(int operationId, Map<String, Object> responseObjects) {
        if (operationId == 200201 || operationId == 200202) {
            enableFavoriteButton();
        }
        try {
            hostActivity.findViewById(R.id.progressbar).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (operationId == 200015) {
                AppLogger.logVerbose("PlayerBarFragment", "Success loading media details");
                // Details that arrive after the queue has emptied stop playback instead.
                if (playerService != null && getQueueSize() == 0) {
                    stopAndClearQueue();
                    return;
                }
                try {
                    trackDetails = (MediaTrackDetails) responseObjects.get("response_key_media_details");
                    saveRadioDetails();
                    // Details attach to the current track only when it has none and the ids match;
                    // the service is then told.
                    if (playerService.getCurrentTrack() != null && playerService.getCurrentTrack().details == null
                            && playerService.getCurrentTrack().getId() == trackDetails.getId()) {
                        playerService.getCurrentTrack().details = trackDetails;
                        playerService.notifyDetailsChanged();
                    }
                    if (trackDetails != null) {
                        // Album name and id, and the images, are filled from the details only
                        // where the track lacks them.
                        if (playerService.getCurrentTrack() != null && TextUtils.isEmpty(playerService.getCurrentTrack().getAlbumName())) {
                            playerService.getCurrentTrack().setAlbumName(trackDetails.getAlbumName());
                            playerService.getCurrentTrack().setAlbumId(trackDetails.getAlbumId());
                        }
                        if (TextUtils.isEmpty(AdUnitResolver.resolve(playerService.getCurrentTrack().getImages()))
                                && !TextUtils.isEmpty(AdUnitResolver.resolve(trackDetails.getImageUrls()))) {
                            playerService.getCurrentTrack().setImages(trackDetails.getImages());
                        }
                        if (fullMusicPlayer != null && playerService.getCurrentTrack() != null) {
                            fullMusicPlayer.updateTrack(playerService.getCurrentTrack());
                        }
                        refreshMediaTrackDetails();
                        // New details restart the 2000 ms trivia check.
                        restartEligibilityCheck();
                        if (playerService != null) {
                            playerService.refreshMediaSession();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError("PlayerBarFragment:2955", e.toString());
                } catch (Error e) {
                    AppLogger.logError("PlayerBarFragment:2955", e.toString());
                }
            } else if (operationId == 200202) {
                // Removal: on the success code the message is toasted, the count is decremented
                // when details exist, the flags are cleared on the track and in the queue, and the
                // change is broadcast with the count for other screens; any other code shows the
                // removal error.
                BaseIxtaniaResponse response = (BaseIxtaniaResponse) responseObjects.get("result_key_remove_from_favorite");
                Track track = playerService.getCurrentTrack();
                if (!isRemoving()) {
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        if (response.getCode() == favoriteSuccessCode) {
                            AppUtils2.makeToast(hostActivity, response.getMessage(), Toast.LENGTH_LONG).show();
                            MediaType type = MediaType.TRACK;
                            MediaItem item = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(),
                                    getTrackArtworkKey(track), track.getBigImageUrl(), type.toString().toLowerCase(), 0,
                                    0, track.getCount(), track.getAlbumId(), track.sourcesection);
                            if (trackDetails != null) {
                                AppboyEvents.logUnfavorite(getActivity(), AppboyEvents.PLAYER_SOURCE,
                                        track.getMediaType() != MediaType.ALBUM && track.getMediaType() != MediaType.PLAYLIST
                                                ? track.getMediaType() : type, trackDetails, track.getTag());
                            }
                            if (trackDetails != null) {
                                trackDetails.setFavoriteCount(trackDetails.getFavoriteCount() - 1);
                            }
                            playerService.getCurrentTrack().setFavorite(false);
                            updateFavoriteInPlayer(false, playerService.getCurrentTrack());
                            Intent intent = new Intent("action_media_item__favorite_state_changed");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_media_item", item);
                            bundle.putBoolean("extra_media_item_favorite_is_favorite", false);
                            if (trackDetails != null) {
                                bundle.putInt("extra_media_item_favorite_count", trackDetails.getFavoriteCount());
                            }
                            intent.putExtras(bundle);
                            broadcastManager.sendBroadcast(intent);
                        } else if (track != null && track.getTitle() != null) {
                            AppUtils2.makeToast(hostActivity, getResources()
                                    .getString(R.string.favorite_error_removing, track.getTitle()), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (operationId == 200053) {
                trackTrivia = (TrackTrivia) responseObjects.get("result_key_object_track_trivia");
            } else if (operationId != 200201 && operationId != 200014) {
                try {
                    if (operationId == 200423 && fullMusicPlayer != null && playerService.getCurrentTrack() != null) {
                        fullMusicPlayer.onSuccess(operationId, responseObjects);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A failure here returns before the favourite-add handling and before
            // hideLoadingDialog.
            return;
        }
        // Add: on the success code the message is toasted and media details are logged with a
        // radio type. When the details match the track, the count is raised, the flags set and the
        // change broadcast. Finally a favorite user action is recorded for the radio or for the
        // track.
        if (operationId == 200201) {
            try {
                BaseIxtaniaResponse response = (BaseIxtaniaResponse) responseObjects.get("result_key_add_to_favorite");
                Track track = playerService.getCurrentTrack();
                if (!isDetached() && !isRemoving()) {
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        if (response.getCode() == favoriteSuccessCode) {
                            AppUtils2.makeToast(hostActivity, response.getMessage(), Toast.LENGTH_LONG).show();
                            if (trackDetails != null) {
                                // Radio type from the source tag: mood_radio gives radio_mood;
                                // radio or Recently Played gives radio_era with an era item and
                                // radio_artist with an ARTIST_OLD item; other tags leave it null.
                                String radioType = null;
                                if (track.getSourceTag().equals("mood_radio")) {
                                    radioType = "radio_mood";
                                } else if (track.getSourceTag().equals("radio")) {
                                    MediaItem item = (MediaItem) track.getTag();
                                    if (item != null && item.isEra()) {
                                        radioType = "radio_era";
                                    } else if (item != null && item.getMediaType() == MediaType.ARTIST_OLD) {
                                        radioType = "radio_artist";
                                    }
                                } else if (track.getTag() != null && track.getSourceTag().equals("Recently Played")) {
                                    MediaItem item = (MediaItem) track.getTag();
                                    if (item != null && item.isEra()) {
                                        radioType = "radio_era";
                                    } else if (item != null && item.getMediaType() == MediaType.ARTIST_OLD) {
                                        radioType = "radio_artist";
                                    }
                                }
                                AppboyEvents.logMediaDetails(getActivity(), AppboyEvents.PLAYER_SOURCE, MediaType.TRACK, trackDetails, null, radioType);
                            }
                            if (trackDetails != null && trackDetails.getId() == track.getId()) {
                                MediaItem item = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(),
                                        getTrackArtworkKey(track), track.getBigImageUrl(), MediaType.TRACK.toString().toLowerCase(), 0, 0,
                                        track.getCount(), track.getAlbumId(), track.getSourceTag());
                                item.setTrackFlag(track.getTrackFlag());
                                try {
                                    trackDetails.setFavoriteCount(trackDetails.getFavoriteCount() + 1);
                                    trackDetails.setFavorite(true);
                                    playerService.getCurrentTrack().setFavorite(true);
                                    updateFavoriteInPlayer(true, playerService.getCurrentTrack());
                                } catch (Exception e) {
                                    AppLogger.logError(getClass().getName() + ":3029", e.toString());
                                }
                                Intent intent = new Intent("action_media_item__favorite_state_changed");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra_media_item", item);
                                bundle.putBoolean("extra_media_item_favorite_is_favorite", true);
                                if (trackDetails != null) {
                                    bundle.putInt("extra_media_item_favorite_count", trackDetails.getFavoriteCount());
                                }
                                intent.putExtras(bundle);
                                broadcastManager.sendBroadcast(intent);
                            }
                            if (getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO) {
                                dataManager.trackUserAction("" + radioId, onDemandSource, "favorite", this);
                            } else {
                                dataManager.trackUserAction("" + track.getId(), songType, "favorite", this);
                            }
                        } else if (track != null && track.getTitle() != null) {
                            AppUtils2.makeToast(hostActivity, getResources()
                                    .getString(R.string.favorite_error_saving, track.getTitle()), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // The loading dialog closes after every answer that reached this point.
        try {
            hideLoadingDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the Splash_Ad_Audio_Player interstitial only when ads and interstitials are
     * allowed; the request is posted to the handler, which skips it when one is already loaded.
     */
    public void loadInterstitial() {
        if (AppLogger.isAdEnabled(getContext()) && AppLogger.isInterstitialAllowed(getContext())) {
            dfpAdManager.setInterstitialListener(this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isInterstitialLoaded()) {
                        AppLogger.logInfo("DFP ::", "Interstitial :::::::: Already AdLoaded");
                        return;
                    }
                    try {
                        dfpAdManager.loadInterstitial(getContext(), AdPlacement.Splash_Ad_Audio_Player);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }
    }

    /**
     * Stores the interstitial; onInterstitialRequested shows it later.
     */
    @Override
    public void onInterstitialLoaded(InterstitialAdHolder interstitialAd) {
        try {
            AppLogger.logInfo("Placement", "2 Splash DFP:: " + System.currentTimeMillis());
            AppLogger.logNotice(" :::::::::::::::: onAdLoaded :::::::::::::::::1 " + IxtaniaMusicApp.isAppInForeground());
            this.interstitialAd = interstitialAd;
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    public void refreshFullPlayer() {
        if (fullMusicPlayer != null) {
            fullMusicPlayer.refresh();
        }
    }

    public void dismissFullPlayer() {
        closeFullPlayerIfOpenAndGoBack();
    }

    /**
     * Going back pops the full player's back-stack entry, but only when the full player is shown.
     */
    private void closeFullPlayerIfOpenAndGoBack() {
        if (isFullPlayerShown()) {
            hostActivity.onBackPressed();
        }
    }

    /**
     * Closes the full player and returns false in every case.
     */
    public boolean closeFullPlayer() {
        dismissFullPlayer();
        return false;
    }

    /**
     * Starts a station like playRadioNew does, but through startStation, and stops the live-radio
     * updater first; handing the tracks to the service during an ad comes before all of that.
     */
    public void playStation(final List<Track> tracks, final PlayerMode mode) {
        if (shouldBlockPlayback(5, tracks, null, null, mode)) {
            return;
        }
        if (playerService != null && playerService.deferPlaybackForAd(tracks, mode)) {
            return;
        }
        stopDataRefresh();
        showAdPromptIfNeeded();
        try {
            if (!AppUtils2.isEmpty(tracks)) {
                if (playerService.isPlaybackStarted()) {
                    playerService.stopLiveRadio();
                }
                disableProgressBar();
                resetPlayerQueue();
                playerService.prepareNewQueue(new LoadCallback() {
                    @Override
                    public void onStopped() {
                        MusicService service = (MusicService) playerService;
                        if (service != null) {
                            service.pendingCallback = null;
                            startStation(tracks, mode);
                        }
                    }

                    @Override
                    public void onLoaded() {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Told of live-station changes by onLiveStationLoaded.
     */
    public interface PlayerBarListener {
        void onLiveStationDetails(LiveStationDetails streamDetails);
        void onLiveStationCleared();
    }

    /**
     * Told of the current track in modes other than MUSIC and discovery.
     */
    public interface QueueTrackListener {
        void onQueueTrackChanged(Track currentTrack);
    }

    /**
     * A screen that follows the playing (the offline screen's rows): the player service's events
     * under the names such a screen gives them.
     */
    public interface PlayingEventListener extends PlayerService.PlayerListener {
        void onTrackLoad();

        void onTrackPlay();

        void onTrackFinish();

        void onStartLoadingTrack(Track track);

        void onTrackLoadingBufferUpdated(Track track, int percent);

        void onStartPlayingTrack(Track track);

        void onFinishPlayingTrack(Track track);

        void onFinishPlayingQueue();

        void onSleepModePauseTrack(Track track);

        void onStartPlayingAd(com.ixtania.myplay.activity.data.dao.campaigns.Placement adCampaign);

        /**
         * Each default maps a service event to this interface's older name, so implementers
         * override only the named methods.
         */
        @Override
        default void onTrackPrepared(Track track) {
            onStartLoadingTrack(track);
        }

        @Override
        default void onTrackLoaded(Track track) {
            onTrackLoad();
        }

        @Override
        default void onPlayStarted() {
            onTrackPlay();
        }

        @Override
        default void onTrackStarted(Track track) {
            onStartPlayingTrack(track);
        }

        /**
         * A finished track fires the specific callback before the general one.
         */
        @Override
        default void onFinishedPlayingTrack(Track track) {
            onFinishPlayingTrack(track);
            onTrackFinish();
        }

        @Override
        default void onFinishedPlayingQueue() {
            onFinishPlayingQueue();
        }

        @Override
        default void onPausedByTimer(Track track) {
            onSleepModePauseTrack(track);
        }

        /**
         * The service callback carries no campaign, so null is passed.
         */
        @Override
        default void onAdStarted() {
            onStartPlayingAd(null);
        }
    }

    /**
     * The listener currently registered with the service through setPlayingEventListener.
     */
    private PlayingEventListener playingEventListener;

    /** The screen that follows the playing now (null: none); it hears the player service's events. */
    public void setPlayingEventListener(PlayingEventListener listener) {
        // The old listener is detached before the new one is attached, so this setter keeps one
        // registered at a time; without a service, the listener is only stored.
        if (playerService != null && playingEventListener != null) {
            playerService.removePlayerStateListener(playingEventListener);
        }
        playingEventListener = listener;
        if (playerService != null && listener != null) {
            playerService.addPlayerStateListener(listener);
        }
    }

    /**
     * Logs each playback state change; the other callbacks defer to the base class or do nothing.
     */
    private class MediaSessionCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            try {
                AppLogger.logNotice("PlayerBarFragment :: MediaBrowserListener ::: " + state.getState());
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);
        }
        
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
        
    }
    
    
    /**
     * Background task that refreshBlurImage uses for local tracks. It decodes the bitmap from url,
     * blurs a centre strip shaped like the screen for the bar and the whole image for the full
     * player, applies both through applyBlurredBackground and hands the full blur to the full
     * player.
     */
    private class RemoteArtworkBlurTask implements Runnable {
        
        String url, key;
        Bitmap artwork;
        Bitmap blurredArtwork;
        
        public RemoteArtworkBlurTask(String url, String key) {
            this.url = url;
            this.key = key;
        }
        
        /**
         * Crops a strip whose width keeps the screen's height-to-width ratio. Example: a 600 × 600
         * artwork on a 1080 × 1920 screen gives a rate of about 1.78, a width of 337 and a left
         * edge of (600 − 337) / 2 = 131. A failed strip blur leaves the strip sharp; a failed full
         * blur keeps the original on an Exception and leaves the field as it was on
         * OutOfMemoryError.
         */
        protected Drawable blur(String... params) {
            try {
                int left = artwork.getWidth();
                Display display = hostActivity.getWindowManager().getDefaultDisplay();
                float rate = (float) display.getHeight() / display.getWidth();
                int width = (int) (artwork.getWidth() / rate);
                Bitmap source = artwork;
                Bitmap newSource = Bitmap.createBitmap(source, (left - width) / 2, 0, width, source.getHeight());
                try {
                    newSource = AppUtils2.blur(newSource, 25, hostActivity);
                } catch (OutOfMemoryError | Exception e) {
                }
                try {
                    blurredArtwork = AppUtils2.blur(artwork, 25, hostActivity);
                } catch (OutOfMemoryError error) {
                } catch (Exception exception) {
                    blurredArtwork = artwork;
                }
                BitmapDrawable blurredBitmap = new BitmapDrawable(newSource);
                // blurUrl is written on the worker thread, and refreshBlurImage compares against
                // it.
                blurUrl = key;
                return blurredBitmap;
            } catch (Error error) {
                return null;
            }
            
        }
        
        @Override
        public void run() {
            try {
                // Decodes synchronously, so this must stay off the UI thread.
                artwork = ImageLoader.getInstance(hostActivity).loadBitmap(url);
                Drawable drawable = blur();
                if (drawable != null && hostActivity != null) {
                    applyBlurredBackground(artwork, drawable, key);
                    
                } else {
                    
                    // A failed blur clears the static artwork cache.
                    lastArtworkUrl = null;
                    lastArtworkDrawable = null;
                }
                // The full blur is handed on even when the strip failed, possibly as null.
                blurBitmap = blurredArtwork;
                if (fullMusicPlayer != null) {
                    fullMusicPlayer.setBlurBitmap(blurBitmap, key);
                    
                }
            } catch (Exception e) {
            }
        }
        
    }
    
    /**
     * Same steps as RemoteArtworkBlurTask, but starting from the bitmap artworkCallback has
     * already decoded.
     */
    private class LocalArtworkBlurTask implements Runnable {
        
        String key;
        Bitmap artwork;
        Bitmap blurred;
        
        public LocalArtworkBlurTask(Bitmap artwork, String key) {
            this.artwork = artwork;
            this.key = key;
        }
        
        protected Drawable blur(String... params) {
            Bitmap newSource;
            try {
                
                int left = artwork.getWidth();
                @SuppressWarnings("deprecation")
                Display display = hostActivity.getWindowManager().getDefaultDisplay();
                float rate = ((float) display.getHeight() / (display.getWidth()));
                int width = (int) ((float) artwork.getWidth() / rate);
                Bitmap source = artwork;
                newSource = Bitmap.createBitmap(source, (left - width) / 2, 0, width, source.getHeight());
                try {
                    newSource = AppUtils2.blur(newSource, 25, hostActivity);
                } catch (OutOfMemoryError | Exception e) {
                }
                
                try {
                    blurred = AppUtils2.blur(artwork, 25, hostActivity);
                    
                } catch (OutOfMemoryError error) {
                } catch (Exception exception) {
                    blurred = artwork;
                }
                
                BitmapDrawable blurredBitmap = new BitmapDrawable(newSource);
                blurUrl = key;
                return blurredBitmap;
            } catch (Error error) {
                return null;
            }
            
        }
        
        @Override
        public void run() {
            try {
                Drawable drawable = blur();
                if (drawable != null && hostActivity != null) {
                    applyBlurredBackground(artwork, drawable, key);
                    
                } else {
                    
                    lastArtworkUrl = null;
                    lastArtworkDrawable = null;
                }
                blurBitmap = blurred;
                if (fullMusicPlayer != null) {
                    fullMusicPlayer.setBlurBitmap(blurBitmap, key);
                    
                }
                
            } catch (Error error) {
                // Errors and exceptions are reported rather than thrown on the executor.
                AppLogger.reportError(error);
            } catch (Exception error) {
                AppLogger.reportException(error);
            }
            
        }
    }
    
    /**
     * Handles action_media_detail_reloaded from the local broadcast manager: rebuilds a Track from
     * the details, updates the matching entry in the service's queue, and replaces this fragment's
     * details only when the ids match.
     */
    public class TrackReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                MediaTrackDetails trackDetails = (MediaTrackDetails) intent.getSerializableExtra("response_key_media_details");
                if (trackDetails != null) {
                    Track track = new Track(trackDetails.getId(), trackDetails.getTitle(), trackDetails.getAlbumName(),
                            trackDetails.getArtistName(), trackDetails.getImageUrl(), trackDetails.getBigImageUrl(), trackDetails.getImages(),
                            trackDetails.getAlbumId(), trackDetails.source);
                    try {
                        if (MusicService.playerService != null) {
                            MusicService.playerService.getPlayQueue().updateTrack(track);
                            
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (PlayerBarFragment.this.trackDetails != null && trackDetails.getId() == PlayerBarFragment.this.trackDetails.getId()) {
                        PlayerBarFragment.this.trackDetails = trackDetails;
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }
    
    
    /**
     * Reacts to headset plug changes: unplugging (state 0) redraws the icon and shows a toast, and
     * plugging in (1) is logged.
     */
    private class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                
                
                // The sticky broadcast delivered on registration is skipped, so only real changes
                // act.
                if (!isInitialStickyBroadcast()) {
                    int headSetState = intent.getIntExtra("state", -1);
                    switch (headSetState) {
                        case 0:
                            AppLogger.logVerbose("PlayerBarFragment", "Headset unplugged");
                            try {
                                updatePlayPauseIcon();
                                Toast.makeText(context,"Headset unplugged",Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                            break;
                        case 1:
                            AppLogger.logVerbose("PlayerBarFragment", "Headset plugged");
                            break;
                    }
                }
            }
        }
    }
    
    /**
     * Static and holding the fragment weakly, so the registered receiver keeps no destroyed
     * fragment alive. The cached details JSON is updated even when the fragment is gone.
     */
    private static final class FavoriteStateReceiver extends BroadcastReceiver {
        private final WeakReference<PlayerBarFragment> fragmentRef;
        
        FavoriteStateReceiver(PlayerBarFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Edits the cached track-details JSON: user_fav, under catalog.content or under response
         * when there is no catalog key, is set to 1 or 0 only if it is already present, and the
         * whole document is written back.
         */
        private void saveFavoriteState(Context context, MediaItem mediaItem, boolean isFavorite) {
            try {
                String cachedDetails = AudioCacheManager2.getTrackDetailsJson(context, "" + mediaItem.getId());
                if (!TextUtils.isEmpty(cachedDetails)) {
                    JSONObject response = new JSONObject(cachedDetails);
                    JSONObject content;
                    if (response.has("catalog")) {
                        content = response.getJSONObject("catalog").getJSONObject("content");
                    } else {
                        content = response.getJSONObject("response");
                    }
                    if (content.has("user_fav")) {
                        content.put("user_fav", isFavorite ? 1 : 0);
                    }
                    AudioCacheManager2.updateTrackDetails(context, "" + mediaItem.getId(), null, response.toString(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("action_media_item__favorite_state_changed".equalsIgnoreCase(intent.getAction())) {
                    Bundle data = intent.getExtras();
                    MediaItem mediaItem = (MediaItem) data.getSerializable("extra_media_item");
                    boolean isFavorite = data.getBoolean("extra_media_item_favorite_is_favorite");
                    int favoriteCount = data.getInt("extra_media_item_favorite_count");
                    saveFavoriteState(context, mediaItem, isFavorite);
                    PlayerBarFragment fragment = fragmentRef.get();
                    if (fragment == null) {
                        return;
                    }
                    // ARTIST_OLD items are matched against the artist radio id; others against the
                    // held details' id, or 0 without details.
                    long radioId = mediaItem.getMediaType() == MediaType.ARTIST_OLD ? PlayerBarFragment.radioId
                            : (fragment.trackDetails != null ? fragment.trackDetails.getId() : 0L);
                    if (fragment.trackDetails != null && radioId == mediaItem.getId()) {
                        fragment.getResources();
                        // A broadcast without a count gives 0, so a count is derived from the held
                        // one: with 41 stored, a favourite gives 42 and an unfavourite gives 40.
                        if (favoriteCount == 0) {
                            if (isFavorite) {
                                favoriteCount = fragment.trackDetails.getFavoriteCount() + 1;
                            } else {
                                favoriteCount = fragment.trackDetails.getFavoriteCount() - 1;
                            }
                        }
                        fragment.trackDetails.setFavoriteCount(favoriteCount);
                        if (isFavorite) {
                            fragment.trackDetails.setFavorite(true);
                            // Outside MUSIC mode, the source section id becomes 1 when a non-era
                            // item is favourited and 0 when an item is unfavourited.
                            if (fragment.getPlayMode() != PlayerMode.MUSIC && !mediaItem.isEra()) {
                                PlayerBarFragment.setSourceSectionId(1);
                            }
                            try {
                                if (MusicService.playerService != null) {
                                    MusicService.playerService.getCurrentTrack().setFavorite(true);
                                    if (MusicService.playerService.getCurrentTrack().details != null) {
                                        MusicService.playerService.getCurrentTrack().details.setFavorite(true);
                                        
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            fragment.trackDetails.setFavorite(false);
                            if (fragment.getPlayMode() != PlayerMode.MUSIC) {
                                PlayerBarFragment.setSourceSectionId(0);
                            }
                            try {
                                if (MusicService.playerService != null) {
                                    MusicService.playerService.getCurrentTrack().setFavorite(false);
                                    if (MusicService.playerService.getCurrentTrack().details != null) {
                                        MusicService.playerService.getCurrentTrack().details.setFavorite(false);
                                    }
                                    
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Built from the item so that indexOf can look it up in the queue by
                    // Track.equals.
                    Track trackFromCache = new Track(mediaItem.getId(), mediaItem.getTitle(), mediaItem.getAlbumName(),
                            mediaItem.getArtistName(), mediaItem.getImageUrl(),
                            mediaItem.getBigImageUrl(), mediaItem.getImages(),
                            mediaItem.getAlbumId(),
                            mediaItem.getSource());
                    // Requires the fragment's playerService to be set.
                    PlayQueue queue = fragment.playerService.getPlayQueue();
                    if (fragment.getQueueTracks() != null && fragment.getQueueTracks().indexOf(trackFromCache) != -1) {
                        Track queuedTrack = queue.getTrack(fragment.getQueueTracks().indexOf(trackFromCache));
                        if (isFavorite) {
                            queuedTrack.setFavorite(true);
                            if (queuedTrack.details != null) {
                                queuedTrack.details.setFavorite(true);
                            }
                            
                        } else {
                            queuedTrack.setFavorite(false);
                            if (queuedTrack.details != null) {
                                queuedTrack.details.setFavorite(false);
                            }
                            
                        }
                    }
                    // The queue is saved after every such broadcast, whether or not a queued track
                    // changed.
                    queue.save();
                }
                
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
        
    }
    
    /**
     * track_deleted or queue_updated extras refresh the queue display; clearQueue re-evaluates the
     * mini player.
     */
    private class QueueUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && (intent.hasExtra("track_deleted") && intent.getBooleanExtra("track_deleted", false)
                    || intent.hasExtra("queue_updated") && intent.getBooleanExtra("queue_updated", false))) {
                refreshQueueDisplay();
            } else if (intent != null && intent.hasExtra("clearQueue") && intent.getBooleanExtra("clearQueue", false)) {
                hideMiniPlayerIfNeeded();
            }
        }
    }
    
    /**
     * play_state_changed redraws the icon for PLAYING, PAUSED or STOPPED; video start and end
     * refresh the bar and the home bottom bar.
     */
    private class PlayerStateReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.play_state_changed")) {
                if (getPlayerState() == PlayerService.PlaybackState.PLAYING) {
                    updatePlayPauseIcon();
                } else if (getPlayerState() == PlayerService.PlaybackState.PAUSED || getPlayerState() == PlayerService.PlaybackState.STOPPED) {
                    updatePlayPauseIcon();
                }
            } else if (intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_player_start") || intent.getAction().equals("com.ixtania.myplay.activity.intent.action.video_player_end")) {
                refreshPlayerBar();
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.updateBottomBar();
                    
                }
                
            }
        }
        
    }

    // ---- members the player service and the hosts call ----

    /** A track is loading; cleared when the player reports an error. */
    public static boolean isLoading;

    /** Where the on-demand radio playing was started (kept from the saved player state). */
    private static String radioSource;

    /** The source of the on-demand radio the player restored. */
    public static void restoreRadioSource(String source) {
        // Static, so shared by every instance.
        radioSource = source;
    }

    public static String getRadioSource() {
        return radioSource;
    }

    /** How far the playing item has played, in milliseconds. */
    public static int getPlayedDuration() {
        // 0 without a service.
        PlayerService service = MusicService.playerService;
        return service != null ? service.getPlaybackPosition() : 0;
    }

    /** The bar's screen is in front and the app is on screen. */
    public boolean isInForeground() {
        // False while paused, after onDestroy has nulled the host, or when the app is in the
        // background.
        return !paused && hostActivity != null && IxtaniaMusicApp.isAppInForeground();
    }

    /** Music plays now. */
    public boolean isPlaying() {
        return playerService != null && playerService.isActive();
    }

    /** The player is connected and has something to play. */
    public boolean isPlayerReady() {
        return playerService != null && getQueueSize() > 0;
    }

    /** Closes the loading dialog the host shows while an answer is awaited. */
    public void hideLoadingDialog() {
        // Only MainActivity hosts have a loading dialog to close.
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).hideLoadingDialog();
        }
    }

    /**
     * An ad may take the next track's place: an interstitial is asked for, unless one is ready
     * or the app cannot show one now.
     */
    public void showInterstitialAd() {
        // Requests the Splash_Ad_Audio_Player interstitial when none is held and one can be shown
        // now; onInterstitialLoaded stores the result.
        if (interstitialAd == null && canShowAdvertising() && dfpAdManager != null) {
            dfpAdManager.setInterstitialListener(this);
            dfpAdManager.loadInterstitial(hostActivity, AdPlacement.Splash_Ad_Audio_Player);
        }
    }

    /** The interstitial took the next track's place: it is shown now. */
    @Override
    public void onAdStarted() {
        // Shows the interstitial or schedules the resume, then runs the ad-start redraw; the cast
        // to ActiveSession selects the other overload instead of calling this method again.
        onInterstitialRequested();
        onAdStarted((ActiveSession) null);
    }

    /** The radio, discovery or music tracks held back while the ad played start now. */
    public void playRadioTracks(List<Track> tracks, PlayerMode mode) {
        playRadio(tracks, mode);
    }

    public void playDiscoveryTracks(List<Track> tracks, PlayerMode mode) {
        playStation(tracks, mode);
    }

    public void playMusicTracks(List<Track> tracks, String sourceName, String sourceSection) {
        playNow(tracks, sourceName, sourceSection);
    }

    /** Folds the full player back into the bar. */
    public void collapse() {
        if (isFullPlayerExpanded()) {
            hideFullMusicPlayer();
        }
    }

    /** The full player is open over the screen. */
    public boolean isExpanded() {
        return isFullPlayerExpanded();
    }

    /** An overlay (lyrics, trivia, options) covers the full player. */
    public boolean isOverlayOpen() {
        return FullMusicPlayerFragment.isOverlayShown;
    }

    /** A cast session started or ended: the bar shows the player as it now plays. */
    public void updateCastState() {
        updatePlayPauseIcon();
        updateProgressBar();
        refreshFullPlayer();
    }

    /** The cast button's colour follows whether a cast session is connected. */
    public void updateCastIconColor() {
        if (hostActivity != null) {
            hostActivity.invalidateOptionsMenu();
        }
    }

    /** The video panel over the bar is open. */
    public boolean isDraggableOpened() {
        return HomeActivity.instance != null && HomeActivity.instance.getDraggablePanel() != null
                && HomeActivity.instance.getDraggablePanel().isDraggableOpened();
    }

    /**
     * Whether the full player is between open and folded: it opens and folds at once (no slide),
     * so never.
     */
    public boolean isAnimating() {
        return false;
    }

    /** Whether the home's video panel is open full over the screens. */
    public boolean isVideoFullScreen() {
        com.ixtania.myplay.activity.ui.HomeActivity home = com.ixtania.myplay.activity.ui.HomeActivity.instance;
        return home != null && home.getVideoPanel() != null && home.getVideoPanel().isDraggablePanelMaximize();
    }

    /** The queue is shown with the full player, so it is open while the full player is. */
    public boolean isQueueOpen() {
        return isFullPlayerExpanded();
    }

    /** A panel opened inside the full player (options, lyrics ...) covers it. */
    public boolean isOverlayVisible() {
        // Also true while the full player's child back stack has entries.
        return FullMusicPlayerFragment.isOverlayShown || (fullMusicPlayer != null && fullMusicPlayer.isAdded()
                && fullMusicPlayer.getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    /** The older screens' names for the bar's states: the full player (its "content") is open. */
    public boolean isContentOpened() {
        return isExpanded();
    }

    public void closeContent() {
        collapse();
    }

    public boolean isContentAnimating() {
        return isAnimating();
    }

    /** The bar is never dragged: the full player opens and folds at once. */
    public boolean isDragging() {
        return isAnimating();
    }

    public boolean isOverlayShown() {
        return isOverlayVisible();
    }

    /** The home's video panel fills the screen: the screens below leave the back press to it. */
    public boolean isFullScreen() {
        return isVideoFullScreen();
    }

    public boolean isLocked() {
        return isVideoFullScreen();
    }

    public boolean collapsedPanel1() {
        return isVideoFullScreen();
    }

    public boolean consumeBackPress() {
        return handleBackPress();
    }

    /** Closes every panel open inside the full player; true when there was one. */
    public boolean removeAllFragments() {
        boolean removed = false;
        // popBackStack is asynchronous, so executePendingTransactions applies each pop before
        // handleBackPress reads the count again; otherwise the loop would keep seeing the same
        // count.
        while (handleBackPress()) {
            fullMusicPlayer.getChildFragmentManager().executePendingTransactions();
            removed = true;
        }
        return removed;
    }

    public void addTracksToQueue(List<Track> tracks, String sourceName, String sourceSection) {
        addToQueue(tracks, sourceName, sourceSection);
    }

    public void playNowFromPosition(List<Track> tracks, String sourceName, String sourceSection, int index) {
        playNowAt(tracks, sourceName, sourceSection, index);
    }

    public static void setRadioContentId(long id) {
        setRadioId(id);
    }

    /** Whether the artist radio now playing is among the user's favourites (1) or not (0). */
    public static void setRadioFavoriteState(int state) {
        radioFavoriteState = state;
    }

    /**
     * The full player takes a back press for itself while a panel is open inside it: the panel
     * closes and true is answered; false when there is none.
     */
    public boolean handleBackPress() {
        // isAdded is checked first because getChildFragmentManager throws for a fragment that is
        // not attached.
        if (fullMusicPlayer != null && fullMusicPlayer.isAdded()
                && fullMusicPlayer.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fullMusicPlayer.getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
