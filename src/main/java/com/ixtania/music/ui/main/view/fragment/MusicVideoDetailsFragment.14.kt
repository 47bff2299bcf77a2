package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import app.ui.adapter.RecommendationAdapter
import analytics.EventTracker
import broadcast.BroadcastSender
import callback.ContentClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import config.TracksViewModel
import app.download.DialogCallbacks
import app.download.DownloadHelper
import resource.ColorResolver
import app.util2.AdUnitProvider
import app.util2.ViewUtils

class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    BaseActivity.PlayerStateListener,
    OnUserSubscriptionUpdate, ContentClickListener,
    BaseActivity.ActivityEventListener,
    SimilarVideoFragment.OnSimilarVideoListener,
    OnParentItemClickListener {

    var downloadChecker: DialogCallbacks? = null
    var screenWidth = 0
    var screenHeight = 0
    var screenSize: Point? = null
    var displayHeight = 0
    var audioManager: AudioManager? = null
    var lastEventTime = 0L
    var portraitHeight = 0
    var tracksViewModel: TracksViewModel? = null
    var playerPosition = 0L

    companion object {
        var playerView: PlayerView? = null
        var isCastActive = false
    }

    var adsConfig: AdsConfigModel.Ft? = null
    var adsConfig2: AdsConfigModel.Nonft? = null
    var isInPipMode = false
    lateinit var pageTitle: String
    lateinit var contentId: String
    var childPosition: Int = 0
    lateinit var currentContentId: String
    var downloadedAudios: ArrayList<DownloadedAudio>? = null
    lateinit var contentName: String
    val broadcastAction: String
    val layoutId: Int
    val eventListener: PipControlReceiver
    override fun onViewCreated(view: View) {
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).onVideoScreenOpened()
            (activity as MainActivity).updateVideoPlayerLayout()
        }
        // Companion state is shared by every instance of this fragment, so opening this screen
        // sets the flag for all of them.
        isCastActive = true
        if (arguments != null) {
            if (requireArguments().containsKey("playerType")) {
                // toString turns a null string into the text "null", so contentName is never left
                // uninitialised once the key is present.
                contentName = requireArguments().getString("playerType").toString()
            }
            if (requireArguments().containsKey("video_start_position")) {
                playerPosition = requireArguments().getLong("video_start_position")
            }
        }
        (activity as MainActivity).setVideoScreenVisible(true)
        // The screen name is set on the shared ad provider, so it changes for all later ad
        // requests until another screen sets it.
        AdUnitProvider.currentScreenName = "MusicVideo Player"
        playerView = requireView().findViewById(R.id.video_player_view)
        BaseFragment.mMediaRouteButton = view.findViewById<MediaRouteButton>(R.id.media_route_button)
        BaseFragment.mMediaRouteButton?.setRemoteIndicatorDrawable(
            ColorResolver.getDrawable(
                requireContext(),
                R.drawable.cast_button_bg
            )
        )
        // Sends a "tvshow" broadcast with status "stop" through the application context, so it is
        // delivered even if the fragment's own context changes.
        val newIntent = Intent("tvshow")
        newIntent.putExtra(
            "music_video_status",
            "stop"
        )
        newIntent.let {
            IxtaniaMusicApp.instance?.applicationContext?.let { it1 ->
                BroadcastSender.getInstance(it1).sendBroadcast(it
                )
            }
        }
        pageTitle = CommonUtils.getAdsConfigFromCache().video_prompt.video_id
        CastButtonFactory.setUpMediaRouteButton(
            getApplicationContext(),
            BaseFragment.mMediaRouteButton!!
        )
        // The receiver application id is set on the shared CastContext before the route button is
        // used to start a session.
        val castContext = CastContext.getSharedInstance()
        castContext?.setReceiverApplicationId(
            getString(R.string.chormecast_app_id)
        )
        (activity as MainActivity).setPlayerState(5)
        (activity as MainActivity).callListenToEvent()
        // Lazily create the shared event tracker
        var eventTracker = EventTracker.instance
        // The tracker is created once and stored on EventTracker.instance, so later screens reuse
        // the same object.
        if (eventTracker == null) {
            eventTracker = EventTracker()
            EventTracker.instance = eventTracker
        }
        tracksViewModel = TracksViewModel(eventTracker, this)
        // Multiplies before dividing so integer division keeps precision, e.g. a status bar of 80
        // px gives 80 * 9 / 16 = 45 px.
        portraitHeight = CommonUtils.getStatusBarHeight(
            requireContext()
        ) * 9 / 16
        CommonUtils.logDebugMessage(
            "pipMode",
            "MusicVideoDetailsFragment-initializeComponent-isInPipMode-" + isInPipMode + "-playerPosition-" + playerPosition + "-video_player_view!=null-" + (requireView().findViewById<View?>(
                R.id.video_player_view
            ) != null) + "-screenHeightInPotratitMode-" + portraitHeight
        )
        if (requireView().findViewById<View>(R.id.video_player_view) != null) {
            val playerViewLayoutParams =
                requireView().findViewById<View>(R.id.video_player_view).layoutParams
            // The player view is sized to the portrait height here; layout changes take effect
            // only after requestLayout.
            playerViewLayoutParams.height = portraitHeight
            requireView().findViewById<View>(R.id.video_player_view)?.requestLayout()
        }
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
            View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        // The detail root stays hidden while the shimmer placeholder is shown.
        if (requireView().findViewById<RelativeLayout>(R.id.videoDetailroot) != null) {
            requireView().findViewById<RelativeLayout>(R.id.videoDetailroot).visibility =
                View.GONE
        }

        // From API 33 a runtime-registered receiver must declare whether it is exported. The
        // control action receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                eventListener,
                IntentFilter(broadcastAction),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                eventListener,
                IntentFilter(broadcastAction)
            )
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        val screenReceiver = ScreenStateReceiver(this)
        // Screen on, off and user-present are system broadcasts, so this receiver can stay not
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                screenReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(screenReceiver, filter)
        }

        (requireActivity() as MainActivity).updateVideoPlayerLayout()
        // A missing "id" becomes the text "null" rather than a null value.
        contentId = requireArguments().getString("id").toString()
        // getBoolean returns false when the key is absent, so the list is set up only when the
        // flag is explicitly true.
        if (requireArguments().getBoolean("isPlayFromBanner")) {
            // This runs with the raw "id" argument, before any child_position override further
            // down.
            setUpVideoListViewModel(contentId, false)
        }

        // The list is read only when the key is present. Otherwise downloadedAudios stays null.
        if (requireArguments() != null && requireArguments().containsKey("extra_list")) {
            downloadedAudios =
                requireArguments().getSerializable("extra_list") as ArrayList<DownloadedAudio>
            CommonUtils.logDebugMessage(
                "musicvideoList", "musicvideoList" + downloadedAudios
            )
        }
        if (requireArguments() != null && requireArguments().containsKey("child_position")) {
            childPosition = requireArguments().getInt("child_position")
            if (CommonUtils.isPremiumUser()) {
                // For premium users the id comes from the list entry at childPosition, so
                // extra_list must already be read above; the non-premium path always uses the
                // configured prompt video id instead.
                contentId = downloadedAudios?.get(childPosition)?.contentId!!
            } else {
                contentId = CommonUtils.getAdsConfigFromCache().video_prompt.video_id
            }
        }
        // Captured only after the child_position override, so it holds the id that will actually
        // be loaded, not the raw "id" argument.
        currentContentId = contentId
        downloadChecker =
            DownloadHelper.getInstance(
                requireContext()
            )

        loadVideoDetail()

        if (!CommonUtils.isPremiumUser()) {
            // The payment nudge banner is shown only when the config enables it and the country
            // code is "IN", compared without regard to case.
            if (CommonUtils.getAdsConfigFromCache().enablePaymentNudge && AdUnitProvider.countryCode
                    .equals("IN", ignoreCase = true)
            ) {
                ViewUtils.show(requireView().findViewById<ImageView>(R.id.iv_banner))
            }
            // Wi-Fi connections use the ft banner config; every other connection uses the nonft
            // config.
            if (CommonUtils.isWifiConnected()) {
                adsConfig =
                    CommonUtils.getAdsConfigFromCache().nudge_music_video_banner.ft
                // An empty or missing image URL hides the banner, so the non-null assertion below
                // runs only after a non-empty URL has been seen.
                if (!TextUtils.isEmpty(adsConfig?.image_url)) {
                    val bannerContext = requireContext()
                    val bannerView = requireView().findViewById<ImageView>(R.id.iv_banner)
                    val imageUrl = adsConfig?.image_url!!
                    // An image load failure is only logged, and the banner keeps whatever it
                    // showed before.
                    try {
                        Glide.with(bannerContext).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bannerView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ViewUtils.hide(requireView().findViewById<ImageView>(R.id.iv_banner))
                }
            } else {
                adsConfig2 =
                    CommonUtils.getAdsConfigFromCache().nudge_music_video_banner.nonft
                if (!TextUtils.isEmpty(adsConfig2?.image_url)) {
                    val bannerContext = requireContext()
                    val bannerView = requireView().findViewById<ImageView>(R.id.iv_banner)
                    val imageUrl = adsConfig2?.image_url!!
                    try {
                        Glide.with(bannerContext).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bannerView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ViewUtils.hide(requireView().findViewById<ImageView>(R.id.iv_banner))
                }
            }
        }

        // The click listener is attached even when the banner is hidden or the user is premium.
        requireView().findViewById<ImageView>(R.id.iv_banner)
            .setOnClickListener(
                MusicVideoClickListener(this, 1)
            )

        requireView().findViewById<LinearLayoutCompat>(R.id.llWatchlist)
            ?.setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(R.id.rlShare)
            ?.setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img_cast_menu_dots)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.exo_next_btn)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.exo_previous_btn)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMusicVideoBack)
            .setOnClickListener(MusicVideoDetailsClickListener(this, 1))
        screenSize = Point()
        // Stores the current window size in pixels; both axes are read back from the same Point.
        requireActivity().window.windowManager.defaultDisplay.getSize(screenSize)
        screenWidth = screenSize?.x!!
        screenHeight = screenSize?.y!!
        val outMetrics = DisplayMetrics()
        val disp = requireActivity().windowManager.defaultDisplay
        // displayHeight comes from the display metrics, kept apart from screenHeight taken by
        // getSize above.
        disp.getMetrics(outMetrics)
        displayHeight = outMetrics.heightPixels
        requireView().findViewById<RelativeLayout>(R.id.surfaceView).setOnTouchListener(this)
        audioManager =
            requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(MusicVideoKeyListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlSimilarVideos)
            .setOnClickListener(
                MusicVideoClickListener2(this, 1)
            )
        // All padding values are zero here.
        CommonUtils.setViewGroupPadding(
            requireView().findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView), requireContext(),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            0
        )

    }
}
