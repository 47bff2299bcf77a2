package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Handler
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.ui.PlayerView
import com.google.android.gms.auth.api.phone.RHPZ.JJfY
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.gone
import app.util2.visible
import kotlinx.coroutines.launch
import playback.PlayerControlListener
import subtitles.SubtitleManager
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil

class MusicVideoDetailsFragment : BaseFragment(), SubtitleManager.VideoSubtitleUpdateListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityListener,
    OnUserSubscriptionUpdate, PlayerControlListener, BaseActivity.ServiceListener,SimilarVideoFragment.SimilarVideoListener,OnParentItemClickListener {
    var isFullScreen = false
    var currentTrackIndex = 0
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var isLandscape = false
    var touchStartX = 0f
    var touchStartY = 0f
    var horizontalOffset: Long = 0
    var currentVolume = 0
    var initialVolume = 0
    var maxVolume = 0
    var displayHeight = 0
    var audioManager: AudioManager? = null
    var selectedIndex = 0
    var brightnessLevel = 0
    var isDragging = false
    var introStart: Long = 0
    var backPressedCallback: androidx.activity.e_2? = null
    var portraitHeight = 0
    var playerPosition: Long = 0
    var isInPipMode = false
    var isBrightnessSwipe = false
    val playableList: ArrayList<PlayableContentModel>
    var startBrightness = 0
    val controlsHideDelay: Long
    var currentTitle: String = ""
    var controlsHandler: Handler

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.orientation
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                CommonUtils.log("ActionTouch", "ACTION_DOWN")
                // The left half of the screen controls brightness and the right half controls
                // volume. A touch exactly on the midline keeps whatever flags the previous gesture
                // left.
                if (event.x < screenWidth / 2) {
                    CommonUtils.log("ActionTouch", "ACTION_DOWN 10")
                    isBrightnessSwipe = true
                    isLandscape = false
                } else if (event.x > screenWidth / 2) {
                    CommonUtils.log("ActionTouch", "ACTION_DOWN 9")
                    isBrightnessSwipe = false
                    isLandscape = true
                }
                if (event.y < screenHeight / 4 + 100) {
                } else if (event.y > screenHeight / 2) {
                }
                // The offset is reset so that each gesture starts from zero.
                horizontalOffset = 0

                val seconds = TimeUnit.MILLISECONDS.toSeconds(horizontalOffset) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(horizontalOffset)
                )

                val minutes = TimeUnit.MILLISECONDS.toMinutes(horizontalOffset) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(horizontalOffset)
                )

                String.format("%02d:%02d", minutes, seconds)
                touchStartX = event.x
                touchStartY = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                CommonUtils.log("ActionTouch", "ACTION_MOVE")
                // Swipe gestures are handled only when initialVolume is 2; any other value lets
                // the move event through without changing anything.
                if (initialVolume == 2) {
                    CommonUtils.log("ActionTouch", "ACTION_MOVE 1")
                    horizontalOffset = ceil((event.x - touchStartX).toDouble()).toLong()
                    currentVolume = ceil((event.y - touchStartY).toDouble()).toInt()

                    val absScrollDirection: Int = abs(currentVolume)
                    requireView().findViewById<RelativeLayout>(R.id.rlCenterControll).visibility =
                        View.INVISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlBottomControll).visibility =
                        View.INVISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.head).visibility = View.INVISIBLE
                    // The larger axis of the drag decides the gesture. Only a mostly vertical drag
                    // changes brightness or volume, and only when the display is rotated 90 or 270
                    // degrees.
                    if (abs(currentVolume) > abs(horizontalOffset)) {

                        CommonUtils.log("ActionTouch", "ACTION_MOVE 2")

                        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                            if (isBrightnessSwipe) {
                                CommonUtils.log("ActionTouch", "ACTION_MOVE 4")
                                requireActivity().contentResolver
                                // A vertical drag moves brightness at 0.05 units per pixel on a
                                // 1..250 scale. A drag up is negative, so brightness goes up. The
                                // floor of 1 keeps the window from going fully dark.
                                startBrightness = (startBrightness - currentVolume * 0.05).toInt()
                                if (startBrightness > 250) {
                                    startBrightness = 250
                                } else if (startBrightness < 1)
                                    startBrightness = 1
                                val percentage = ceil(
                                    ((startBrightness / 250.0) * 100.0)
                                )
                                requireView().findViewById<LinearLayout>(R.id.brightness_slider_container).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ProgressBar>(R.id.brightness_slider)
                                .setProgress(
                                    percentage.toInt()
                                )

                                // A value of exactly 30 or exactly 80 matches no branch, so the
                                // icon and title stay as the last move set them.
                                if (percentage < 30) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_minimum)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_minimum)
                                    currentTrackIndex = 1
                                    currentTitle = "low"
                                } else if (percentage > 30 && percentage < 80) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_medium)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_medium)
                                    currentTrackIndex = 1
                                    currentTitle = "high"
                                } else if (percentage > 80) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_maximum)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_maximum)
                                    currentTrackIndex = 1
                                    currentTitle = "high"
                                }

                                requireView().findViewById<TextView>(R.id.brigtness_perc_center_text)
                                .setText(" " + percentage.toInt())
                                val layoutParams =
                                    requireActivity().window.attributes
                                // The 1..250 level becomes the 0..1 fraction that
                                // WindowManager.LayoutParams.screenBrightness expects, so 250
                                // gives about 0.98.
                                layoutParams.screenBrightness = startBrightness / 0xff.toFloat()
                                requireActivity().window.attributes = layoutParams
                            } else if (isLandscape) {
                                // maxVolume holds the current stream volume here, not the maximum.
                                // It is read again on every move event, so each move applies its
                                // offset from the touch-down point to the live level.
                                maxVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                                val maxVolume1 =
                                    audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                                // A swipe over 70% of displayHeight moves the volume across the
                                // whole stream range. For example, with a max of 15 and a height
                                // of 1000, a drag of 140 px gives 15 / 700 * 140 = 3 steps. An
                                // upward drag is negative, so the volume rises.
                                val multiply: Int = (maxVolume1 / (displayHeight * 0.7) * currentVolume).toInt()
                                var finalOutput = maxVolume - multiply
                                // The result is clamped to 0..maxVolume1 before it reaches
                                // AudioManager.
                                if (finalOutput <= maxVolume1) {
                                    if (finalOutput < 1) {
                                        finalOutput = 0
                                    }
                                } else {
                                    finalOutput = maxVolume1
                                }
                                audioManager?.setStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    finalOutput,
                                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                                )
                                selectedIndex = finalOutput
                                val percentage = ceil(finalOutput / maxVolume1.toDouble() * 100.0)
                                requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                .setText(" " + percentage.toInt())

                                if (percentage < 1) {
                                    requireView().findViewById<ImageView>(R.id.volIcon)
                                    .setImageResource(R.drawable.volume_mute)
                                    requireView().findViewById<ImageView>(R.id.vol_image)
                                    .setImageResource(R.drawable.volume_mute)
                                    requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                    .setVisibility(View.GONE)
                                    isDragging = true
                                    currentTrackIndex = 2
                                    currentTitle = "Up"
                                } else if (percentage >= 1) {
                                    requireView().findViewById<ImageView>(R.id.volIcon)
                                    .setImageResource(R.drawable.volume)
                                    requireView().findViewById<ImageView>(R.id.vol_image)
                                    .setImageResource(R.drawable.volume)
                                    requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                    .setVisibility(View.VISIBLE)
                                    isDragging = false
                                    currentTrackIndex = 2
                                    currentTitle = JJfY.qKMFHEGAJnqrv
                                }

                                requireView().findViewById<LinearLayout>(R.id.volume_slider_container)
                                .setVisibility(View.VISIBLE)
                                requireView().findViewById<ProgressBar>(R.id.volume_slider)
                                .setProgress(percentage.toInt())
                                brightnessLevel = percentage.toInt()
                            }
                        }
                    } else if (abs(horizontalOffset) > abs(currentVolume)) {
                        CommonUtils.log("ActionTouch", "ACTION_MOVE 3")
                        currentTrackIndex = 0
                        currentTitle = ""
                    }
                }
                true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                CommonUtils.log("ActionTouch", "ACTION_UP 111")
                requireView().findViewById<LinearLayout>(R.id.brightness_center_text).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vol_center_text).visibility = View.GONE
                // When initialVolume is 2, the controls hidden during the swipe are restored. When
                // it is 1, only the unlock control is shown.
                if (initialVolume == 2) {
                    requireView().findViewById<AppCompatImageView>(R.id.bottomGradient)?.visible()
                    requireView().findViewById<RelativeLayout>(R.id.rlCenterControll)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlBottomControll)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.head)?.visibility =
                        View.VISIBLE
                } else if (initialVolume == 1) {
                    if (requireView().findViewById<RelativeLayout>(R.id.rlUnLock)?.visibility == View.GONE) {
                        requireView().findViewById<RelativeLayout>(R.id.rlUnLock)?.visibility =
                            View.VISIBLE
                    }
                }
                // Earlier delayed callbacks are removed so that only the timer from the latest
                // release runs after controlsHideDelay.
                controlsHandler.removeCallbacksAndMessages(null)
                controlsHandler = Handler()
                controlsHandler.postDelayed({
                    requireActivity()
                    BaseActivity.controlListener = this
                    requireView().findViewById<LinearLayout>(R.id.videoPlayerContent)?.setOnClickListener {
                        CommonUtils.log("devLog", "content")
                    }

                }, controlsHideDelay)

                // currentTrackIndex records which swipe kind the move events last applied: 1 for
                // brightness, 2 for volume. It and the title are cleared below so the next gesture
                // starts clean.
                if (currentTrackIndex == 1)    // Swipe for Brightness
                {
                    val title = currentTitle
                    scope.launch {
                        sendBrightnessSwipeEvent(title)
                    }
                } else if (currentTrackIndex == 2)   // Swipe for Volume
                {
                    val title = currentTitle
                    // The volume event is sent only when there is playable content.
                    if (playableList.size > 0) {
                        scope.launch {
                            sendVolumeSwipeEvent(title)
                        }
                    }
                }
                currentTrackIndex = 0
                currentTitle = ""
                true
            }

            else -> true
        }

    }
    override fun onUserSubscriptionUpdateCall(isSubscribed: Int, contentId: String) {
        // Status codes 6 and 7 trigger a subscription check; every other code toggles playback.
        if (isSubscribed != 6 && isSubscribed != 7) {
            togglePlayback()
        } else {
            checkSubscription()
        }
    }
    /**
     * The previous and next buttons are shown or hidden together.
     */
    fun setPrevNextVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.exo_previous_btn).visible()
            requireView().findViewById<ImageView>(R.id.exo_next_btn).visible()
        } else{
            requireView().findViewById<ImageView>(R.id.exo_previous_btn).gone()
            requireView().findViewById<ImageView>(R.id.exo_next_btn).gone()
        }
    }

    fun insertNativeAds(recommendationList: ArrayList<PlaylistModel.Data.Body.Row>?): ArrayList<PlaylistModel.Data.Body.Row>? {
        // The list is changed in place and the same reference is returned; an empty list, a null
        // list or no network returns the input untouched.
        if (!recommendationList.isNullOrEmpty() && CommonUtils.isNetworkAvailable()) {
            val mMaxAd = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.displayAd
            if (mMaxAd) {
                var mFrequency: Int = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.firstAdPositionAfterRows
                val mAdFrequency: Int = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.repeatFrequencyAfterRows
                var flagFistAdAdd = true
                val mAdUnitIdArray=
                    arrayListOf("/000000000/NATIVE_AD_UNIT_1",
                        "/000000000/NATIVE_AD_UNIT_2",
                        "/000000000/NATIVE_AD_UNIT_3",
                        "/000000000/NATIVE_AD_UNIT_4",
                        "/000000000/NATIVE_AD_UNIT_5")
                val mAdUnitIdArraySize = mAdUnitIdArray.size
                var sequentialAdId = 0
                val iterator = recommendationList.listIterator()
                var counter = 0
                while (iterator.hasNext()) {
                    // The first ad goes after firstAdPositionAfterRows rows; counter then restarts
                    // at 0 and later ads follow every repeatFrequencyAfterRows rows. A frequency
                    // of 0 would make the modulo throw.
                    if (counter > 0 && counter % mFrequency == 0) {
                        if(flagFistAdAdd){
                            flagFistAdAdd = false
                            counter = 0
                            mFrequency = mAdFrequency
                        }

                        val adItem = PlaylistModel.Data.Body.Row()
                        adItem.itype = 1012
                        // Ad unit ids go out in order; once all five are used, index 0 is used
                        // again and the index moves to 1, so the ids cycle 0..4, 0, 1, 2, and so
                        // on.
                        if (mAdUnitIdArraySize > sequentialAdId) {
                            adItem.adUnitId = mAdUnitIdArray[sequentialAdId]
                            sequentialAdId += 1
                        } else {
                            sequentialAdId = 1
                            adItem.adUnitId = mAdUnitIdArray[0]
                        }
                        // ListIterator.add puts the ad before the row that next() returns, so the
                        // loop never visits the ad and counter counts content rows only. With
                        // first position 3 and repeat 5, ads land after rows 3, 8, 13 and so on.
                        iterator.add(adItem)
                    }
                    val model = iterator.next()
                    counter++
                }
            }
        }
        return recommendationList
    }

    fun handleFullScreenEnterExit() {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.orientation

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        CommonUtils.log(
            "pipMode",
            "MusicVideoDetailsFragment-handleFullScreenEnterExit-isInPipMode-$isInPipMode-playerPosition-${playerPosition}-video_player_view!=null-${
                requireView().findViewById<PlayerView>(
                    R.id.video_player_view
                ) != null
            }-screenHeightInPotratitMode-$portraitHeight-orientation-$rotation"
        )
        // Toggling works from the current rotation. In portrait, the player goes to sensor
        // landscape and fills the screen. Otherwise it goes back to portrait, with the player
        // height set to portraitHeight.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            requireView().findViewById<AppCompatImageView>(R.id.centerGradient).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.llBottomView).visibility = View.GONE
            // The orientation is requested before the layout is resized, so the MATCH_PARENT sizes
            // below take effect on the landscape layout pass.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            var rootView = requireActivity().currentFocus
            rootView?.requestLayout()
            val player: ViewGroup.LayoutParams =
                requireView().findViewById<PlayerView>(R.id.video_player_view)!!.layoutParams

            player.width = ViewGroup.LayoutParams.MATCH_PARENT
            player.height = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<PlayerView>(R.id.video_player_view).requestLayout()
            isFullScreen = true
            enterFullScreen()
        } else {

            requireView().findViewById<AppCompatImageView>(R.id.centerGradient).visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.llBottomView).visibility = View.VISIBLE
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val screenHeightInPotratitMode = portraitHeight
            val player: ViewGroup.LayoutParams =
                requireView().findViewById<PlayerView>(R.id.video_player_view)!!.layoutParams
            player.width = ViewGroup.LayoutParams.MATCH_PARENT
            // portraitHeight must hold the player's portrait height before fullscreen is left. If
            // it is 0, the player collapses to no height.
            player.height =  screenHeightInPotratitMode
            requireView().findViewById<PlayerView>(R.id.video_player_view).requestLayout()
            isFullScreen = false
            // FORCE_NOT_FULLSCREEN is added before FULLSCREEN is cleared; entering fullscreen
            // reverses this pair.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            var rootView = requireActivity().currentFocus
            rootView?.requestLayout()
            restoreFullScreenState()
        }
    }
}
