/*
 * Loads and shows one IMA SDK video ad at a time inside the video player screen, and hides or
 * restores that screen's controls around it. initDFPAdComponent builds a loader, then requestAds
 * asks for an ad, and the ads manager's LOADED event either shows it at once or marks it ready for
 * a later PlayAd or PlayDFPVideoAd call. The flags isdfpadload, showdfpVideoAd, isAdPlaying,
 * isAdLoading and currentLyPlyedad carry state between these SDK callbacks and the public methods.
 * When all ads complete, clearAD restores the fragment and initAD may start the next load, so
 * load, show and clear repeat in a cycle.
 */
package com.ixtania.myplay.activity.ui.widgets;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.media.ads.AdVideoView;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Video;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.MusicPlayer;

public class VideoAdHandler {

    /**
     * Created in requestAds and set back to null in clearAD and closePlayingAd. While it is
     * non-null, initDFPAdComponent does nothing, so it also marks that a loader setup already
     * exists.
     */
    AdVideoView videoPlayer;
    VideoActivityView fragment;
    Activity activity;

    public VideoAdHandler(VideoActivityView fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    // Container that holds the ad video player and the ad UI.
    private ViewGroup mAdUIContainer;
    // Factory class for creating SDK objects.
    private ImaSdkFactory mSdkFactory;
    // The AdsLoader instance exposes the requestAds method.
    private AdsLoader mAdsLoader;
    // AdsManager exposes methods to control ad playback and listen to ad events.
    private AdsManager mAdsManager;
    // Where the SDK draws the ad; the loader is made with it.
    private AdDisplayContainer adDisplayContainer;

    /**
     * Values stored in currentLyPlyedad. ifAdRunning, clearAD and pause/resume compare against
     * AD_TYPE_DFP.
     */
    public int AD_TYPE_DFP = 3;
    public int AD_TYPE_NONE = 0;

    /**
     * Set to AD_TYPE_DFP only inside the delayed runnable in showDFPVideoAd, after
     * mAdsManager.start(). clearAD resets it to AD_TYPE_NONE.
     */
    public int currentLyPlyedad = 0;

    /**
     * True from the LOADED event until an ad error, clearAD, or the end of showDFPVideoAd clears
     * it.
     */
    boolean isdfpadload = false;

    public boolean isAdPlaying = false;

    public boolean isAdLoading = false;

    private boolean showfbVideoAd = false;
    /**
     * A pending request to show the ad. PlayDFPVideoAd sets it when the ad is not ready yet, and
     * the LOADED event uses it and clears it.
     */
    private boolean showdfpVideoAd = false;

    /**
     * Static, so the count is shared by every handler instance. It goes up once each time
     * showDFPVideoAd schedules an ad to start.
     */
    public static int videoAdCount;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, and
     * showDFPVideoAd posts its delayed start there.
     */
    Handler handler = new Handler();

    /**
     * Runs only when videoPlayer is null. It wires the loader and manager listeners before
     * requestAds, so the loaded callback cannot be missed. Any exception is reported, not thrown.
     */
    private void initDFPAdComponent() {

        AppLogger.logNotice(" :::::::::::::::::::::::::::::initDFPAdComponent:::::::::::::::::::::::::::::::::: ");
        try {

            if (videoPlayer == null) {

                if (mAdUIContainer == null) {

                    // The container is looked up once and cached for later calls and for clearAD.
                    mAdUIContainer = (ViewGroup) fragment.findViewById(R.id.rl_dfp_ad);
                }

                // Drops any ad player left from an earlier cycle before a new one is added in
                // requestAds.
                mAdUIContainer.removeAllViews();
                isdfpadload = false;
                // Create an AdsLoader.
                mSdkFactory = ImaSdkFactory.getInstance();
                adDisplayContainer = mSdkFactory.createAdDisplayContainer();
                mAdsLoader = mSdkFactory.createAdsLoader(activity, mSdkFactory.createImaSdkSettings(), adDisplayContainer);
                // This loader-level error means no ads manager exists, so only the loaded flag is
                // reset and the UI is left alone.
                mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {

                    public void onAdError(AdErrorEvent event) {

                        AppLogger.logNotice(" :::::::::::::::::::::::::::::onAdError1:::::::::::::::::::::::::::::::::: " + event.getError().getMessage());

                        isdfpadload = false;
                    }
                });
                mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {

                    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
                        mAdsManager = event.getAdsManager();
                        mAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {

                            public void onAdError(AdErrorEvent event) {

                                AppLogger.logNotice(" :::::::::::::::::::::::::::::onAdError:::::::::::::::::::::::::::::::::: " + event.getError().getMessage());

                                isdfpadload = false;

                                // A manager error resets the screen only if an ad is on show.
                                // Otherwise the flag reset is enough.
                                if (isAdPlaying)
                                    clearAD();
                            }
                        });
                        mAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
                            String LOGTAG = "VideoADHandler237";

                            public void onAdEvent(AdEvent event) {

                                String message = "Event: " + event.getType();

                                AppLogger.logNotice(" :::::::::::::::::::::::::::::onAdEvent:::::::::::::::::::::::::::::::::: ");

                                switch (event.getType()) {
                                    case LOADED:

                                        // If PlayDFPVideoAd asked for the ad while it was loading,
                                        // it is shown now. Either way the pending request is
                                        // cleared.
                                        isdfpadload = true;
                                        if (showdfpVideoAd)
                                            showDFPVideoAd();

                                        showdfpVideoAd = false;

                                        break;
                                    case CONTENT_PAUSE_REQUESTED:

                                        // Pause and resume go to the ad's own AdVideoView created
                                        // in requestAds, not to the fragment's content player.
                                        if (videoPlayer != null)
                                            videoPlayer.pause();
                                        break;
                                    case CONTENT_RESUME_REQUESTED:

                                        if (videoPlayer != null)
                                            videoPlayer.resumePlayback();
                                        break;
                                    case ALL_ADS_COMPLETED:

                                        // Order matters here. clearAD sets videoPlayer to null
                                        // when currentLyPlyedad is AD_TYPE_DFP, and initAD then
                                        // needs that null to build a new loader. If videoPlayer
                                        // were still set, initDFPAdComponent would skip and no
                                        // next ad would load.
                                        if (mAdsManager != null) {
                                            mAdsManager.destroy();
                                            mAdsManager = null;
                                        }

                                        clearAD();

                                        initAD();

                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // init must run before showDFPVideoAd calls start on this manager.
                        mAdsManager.init();
                    }
                });

                requestAds();
            }

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Divides by density and truncates. For example, 301 px at density 1.5 gives 200.67, which
     * becomes 200.
     */
    private int pxToDP(int px) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        //If you want to convert DP to PX, just reverse the calculation
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Builds an invisible AdVideoView inside the ad container and hands that container to the SDK
     * as the ad surface, then sends the request.
     */
    private void requestAds() {

        AppLogger.logNotice(" :::::::::::::::::::::::::::::requestAds:::::::::::::::::::::::::::::::::: ");
        videoPlayer = new AdVideoView(activity);
        mAdUIContainer.addView(videoPlayer);
        videoPlayer.setVisibility(View.INVISIBLE);
        adDisplayContainer.setAdContainer(mAdUIContainer);
        // Create the ads request.
        AdsRequest request = mSdkFactory.createAdsRequest();
        // The ad tag URL comes from a string resource.
        request.setAdTagUrl(activity.getResources().getString(R.string.ad_tag_url));

        request.setContentProgressProvider(new ContentProgressProvider() {
            public VideoProgressUpdate getContentProgress() {

                // Reports "not ready" while the player is gone or its duration is still 0 or
                // unknown, so the SDK does not get a bogus position.
                if (videoPlayer == null || videoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                return new VideoProgressUpdate(videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
            }
        });

        // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
        if (mAdsLoader != null)
            mAdsLoader.requestAds(request);
    }

    /**
     * Whenever isdfpadload is true, PlayDFPVideoAd runs whatever the video-ads setting returns.
     * Otherwise clearAD restores the screen.
     */
    public void PlayAd() {

        if (fragment.mApplicationConfigurations.isVideoAdsEnabled() && isdfpadload) {
            PlayDFPVideoAd();

        } else if (isdfpadload) {
            PlayDFPVideoAd();

        } else {

            clearAD();
        }


    }

    /**
     * Covers three cases: no player, so it builds one and shows on LOADED; a loaded ad, so it
     * shows now; or still loading, so it marks the ad to show on LOADED.
     */
    public void PlayDFPVideoAd() {

        if (videoPlayer == null) {
            showdfpVideoAd = true;
            initDFPAdComponent();

        } else {

            if (isdfpadload) {

                // While the fragment is loading the next item, the show is skipped and
                // showdfpVideoAd stays unset, so the ad waits for another call.
                if (!fragment.isLoadingNext) {

                    showDFPVideoAd();

                }

            } else {

                showdfpVideoAd = true;
            }
        }
    }

    /**
     * Removes the portrait or the landscape ad layout, chosen by the fragment's current
     * orientation.
     */
    public void checkforead() {

        if (fragment.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {

            fragment.removeDFPAdsPort();

        } else {

            fragment.removeDFPAdsPortLand();

        }
    }

    public void clearAD() {

        try {
            AppLogger.logNotice(" ::::::::::::::::clearAD::::::::::::: ");

            // The ad views and player are torn down only if a DFP ad was started. The state reset
            // below always runs.
            if (currentLyPlyedad == AD_TYPE_DFP) {
                AppLogger.logNotice(" ::::::::::::::::clearAD_DFP::::::::::::: ");

                mAdUIContainer.removeAllViews();
                mAdUIContainer.setVisibility(View.INVISIBLE);

                isdfpadload = false;

                if (videoPlayer != null) {
                    videoPlayer.stopPlayback();
                    videoPlayer = null;
                }

            }

            currentLyPlyedad = AD_TYPE_NONE;

            // The fragment's controls, banner and title are restored only while its draggable
            // panel is open.
            if (fragment.isDraggableOpened()) {

                checkforead();

                fragment.findViewById(R.id.view_logo).setVisibility(View.VISIBLE);
                fragment.findViewById(R.id.rl_full_screen_btn).setVisibility(View.GONE);
                fragment.updateVideoVisibility(true);
                isAdPlaying = false;
                isAdLoading = false;
                fragment.isAdPlayedBeforeTrack = true;
                fragment.adCompletion(false);

                fragment.loadAdBanner(true);

                fragment.setSeekBarVisibility(false);

                // The title is refreshed only when the loaded track details belong to the current
                // media item.
                if (fragment.mMediaTrackDetails != null && fragment.mMediaTrackDetails.getId() == fragment.mMediaItem.getId()) {
                    fragment.setTitleText(fragment.mMediaTrackDetails.getTitle(), fragment.mMediaTrackDetails.getAlbumName(), fragment.mMediaTrackDetails.getSingers(), fragment.mMediaTrackDetails.getMusicDirector());
                }

                if (fragment.video != null && !fragment.isAPIcallingForURL) {

                    fragment.populateUserControls(fragment.video);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless an ad is loaded or playing. Unlike clearAD, it also releases the loader,
     * then calls initAD to build a fresh one.
     */
    void closePlayingAd() {

        if (!isAdloaded())
            return;

        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            videoPlayer = null;
        }

        isAdLoading = false;
        isAdPlaying = false;

        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }

        if (mAdsLoader != null) {
            mAdsLoader.release();
            mAdsLoader = null;
        }

        initAD();

    }

    public Activity getActivity() {

        return activity;
    }

    public boolean ifAdRunning() {

        if (currentLyPlyedad == AD_TYPE_DFP)
            return true;

        return false;

    }

    /**
     * A new ad pipeline is built only when both AppLogger checks pass. Otherwise no ad loads until
     * something calls initDFPAdComponent another way.
     */
    void initAD() {

        if (AppLogger.canPlayOffline(getActivity()) && AppLogger.shouldShowAdsForNewUsers(getActivity())) {

            initDFPAdComponent();

        }
    }

    public boolean isAdloaded() {

        // True for an ad that is ready but not shown, or for one that is showing.
        return isdfpadload || isAdPlaying;

    }

    /**
     * Has effect only after the delayed start has set currentLyPlyedad. Before that, the pause
     * request is ignored.
     */
    public void pauseDfpAD() {

        if (currentLyPlyedad == AD_TYPE_DFP) {

            if (mAdsManager != null)
                mAdsManager.pause();
        }
    }

    public void resumedfpAD() {

        if (currentLyPlyedad == AD_TYPE_DFP) {

            if (mAdsManager != null)
                mAdsManager.resume();
        }
    }

    /**
     * Needs both the player and the manager. If either is missing, it clears the screen and calls
     * initAD to rebuild.
     */
    public void showDFPVideoAd() {

        AppLogger.logNotice(" :::::::::::::::::::::::::::::showDFPVideoAd:::::::::::::::::::::::::::::::::: ");

        try {

            if (videoPlayer != null && mAdsManager != null) {

                // Only show the ad while the home screen is not paused.
                if (HomeActivity.currentInstance != null ? !HomeActivity.currentInstance.isActivityPaused : true) {

                    try {

                        mAdUIContainer.setVisibility(View.VISIBLE);

                        if (videoPlayer.isEnabled()) {


                            // Starts the ad 10 ms later. The runnable checks the player and
                            // manager again because clearAD may have set them to null in the
                            // meantime.
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    if (videoPlayer != null && mAdsManager != null) {

                                        videoPlayer.setVisibility(View.VISIBLE);
                                        mAdsManager.start();

                                        currentLyPlyedad = AD_TYPE_DFP;
                                    }

                                }
                            }, 10);

                            // Counted when the start is scheduled, before the ad actually begins.
                            videoAdCount++;

                            fragment.hideNextPogressLoader();

                            if (fragment.player1 != null && fragment.player1 instanceof MusicPlayer) {

                                MusicPlayer musicPlayer = fragment.player1;
                                musicPlayer.pausePlayer();
                            }

                            fragment.findViewById(R.id.rl_full_screen_btn).setVisibility(View.INVISIBLE);
                            fragment.rlTotalPlayAndFavorite.setVisibility(View.INVISIBLE);

                            fragment.videoControllersBar.setVisibility(View.GONE);
                            fragment.updateVideoVisibility(false);

                            fragment.findViewById(R.id.view_logo).setVisibility(View.GONE);

                            fragment.hideLoadingDialog();

                            fragment.findViewById(R.id.ivVideoPlayAd).setVisibility(View.GONE);
                            fragment.findViewById(R.id.bCloseVideoAdDFP).setVisibility(View.GONE);
                            fragment.setVideoControllerBarVisibility(View.INVISIBLE);
                            isAdLoading = false;
                            isAdPlaying = true;
                            fragment.invalidateVideoView();

                            fragment.header_view_added_to_queue.findViewById(R.id.video_player_cache_state_progress).setVisibility(View.GONE);

                            fragment.setSeekBarVisibility(false);

                            fragment.changeDFPAdsVisibility();
                            fragment.pauseMusicPlayer();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cleared even when the player was disabled or the UI updates threw an
                    // exception, so a later show needs a new LOADED event.
                    isdfpadload = false;
                }

            } else {
                clearAD();
                initAD();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
