package app.ui.listeners

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.ui.PlayerControlView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.ChromeCustomTab
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.CommonDialog
import com.ixtania.music.ui.main.view.fragment.LibraryMusicAllFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterSelectTempo
import com.ixtania.music.ui.main.view.fragment.MusicPlayBackSetting
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoThreeDotFragment
import com.ixtania.music.ui.main.view.fragment.PlayAllPlaylistCoroutine
import com.ixtania.music.ui.main.view.fragment.PlaylistDeleteBottomsheet
import com.ixtania.music.ui.main.view.fragment.RedeemCoinFragment
import com.ixtania.music.ui.main.view.fragment.SharePlaylistDialog
import com.ixtania.music.ui.main.view.fragment.SimilarVideoFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider
import js.e_2

// Runs the click action selected by caseId on target.
class ViewClickDispatcher2(
    val target: Any,
    val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val controlView = target as PlayerControlView
                val player = controlView.player

                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = player.trackSelectionParameters
                    player.trackSelectionParameters =
                        parameters
                            .buildUpon()
                            .clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                            .build()
                }
            }
            1 -> ViewClickHandler.handleClick(target as ViewClickHandler, view)
            2-> {
                (target as VideoPlayerActivity).apply {
                    try {
                        CommonUtils.logDebugMessage(
                            logTag,
                            "initializePlayer:img_cast_menu_dots click "
                        )
                        mediaRouteButton.performClick()
                    } catch (e: Exception) {
                    }
                }
            }
            3 -> {
                target as ChromeCustomTab
                val i = target.builder.build()
                i.intent
                    .putExtra(
                        "android.support.customtabs.extra.TITLE_VISIBILITY",
                        0)

                i.launchUrl(target,
                    Uri.parse(
                        "https://payments.example/payment?auth=YOUR_AUTH_TOKEN&identity=000000000&product_id=1&country=in&platform_id=1&plan_type=TVOD-Premium&app_version=1.0&build_number=172&upilist=&hardware_id=0000000000000000&aff_code=&content_id=77408690&live_event_id=&extra_data=&utm_source=&utm_medium=&utm_campaign=&lang=en&amp_user_id=null&amp_device_id=0000000000000000"))
            }
            4 ->{
                (target as EnterEmailActivity).apply {
                    CommonUtils.showErrorDialog(this, "https://www.musicapp.example/privacy-policy/")
                }
            }
            5 -> {
                (target as LoginMainActivity).apply {
                    CommonUtils.finishActivityWithAnimation(this)
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    sheetBehavior.peekHeight = resources.getDimensionPixelSize(com.ixtania.myplay.activity.R.dimen.dimen_400);
                }
            }
            6-> {
                (target as SplashActivity).apply {
                    onActionClick();
                }
            }
            7->{
                (target as ChartDetailFragment).apply {
                    try {
                        CommonUtils.animateViewDefault(
                            requireContext(),
                            requireView().findViewById<LinearLayoutCompat>(R.id.llPlayAllActionBar)!!
                        )
                    } catch (e: Exception) {
                    }
                    if (canPlayAll()) {
                        if (ChartDetailFragment.playlistDynamicModel != null) {
                            val listOfData = ChartDetailFragment.playlistDynamicModel?.data?.body?.rows
                            if (!listOfData.isNullOrEmpty()) {
                                e_2.b(
                                    coroutineScope,
                                    null,
                                    PlayAllPlaylistCoroutine(this, null),
                                    3
                                )
                            }

                        }
                    }
                }
            }
            8 ->{
                (target as CommonDialog).apply {
                    CommonDialog.handleClick(this, view)
                }
            }
            9->{
                (target as LibraryMusicAllFragment).apply {
                    updateView(false)
                }
            }
            10->{
                (target as MoodRadioFilterSelectTempo).apply {
                    MoodRadioFilterSelectTempo.handleClick(this, view)
                }
            }
            11->{
                (target as MusicPlayBackSetting).apply {
                    backPress()
                }
            }
            12->{
                (target as MusicPlayerThreeDotsBottomSheetFragment).apply {
                    MusicPlayerThreeDotsBottomSheetFragment.handleClick(this, view)
                }
            }
            13-> {
                (target as MusicVideoThreeDotFragment).apply {
                    MusicVideoThreeDotFragment.handleClick(this, view)
                }
            }
            14->{
                (target as PlaylistDeleteBottomsheet).apply {
                    PlaylistDeleteBottomsheet.handleClick(this, view)
                }
            }
            15-> {
                (target as RedeemCoinFragment).apply {
                    backPress()
                }
            }
            16-> {
                (target as SharePlaylistDialog).apply {
                    SharePlaylistDialog.handleClick(this, view)
                }
            }
            17->{
                (target as SimilarVideoFragment).apply {
                    SimilarVideoFragment.handleClick(this, view)
                }
            }
            18->{
                (target as StoryDisplayFragment).apply {
                    val messageModel = MessageModel(
                        message = "Perform Share Action!!",
                        messageType = MessageType.NEUTRAL,
                        true
                    )
                    CommonUtils.showMessageToast(
                        context = requireContext(),
                        message =messageModel,
                        screenName = "StoryDisplayFragment",
                        functionName = "setUpUi"
                    )
                }
            }
            19->{
                (target as SubscriptionDialogBottomsheetFragment).apply {
                    SubscriptionDialogBottomsheetFragment.handleClick(this, view)
                }
            }else->{
            (target as SwipablePlayerViewFragment).apply {
                AdUnitProvider.screenName = "Swipable Player Screen"
                CommonUtils.showSubscriptionDialogDefault(
                    requireContext(),
                    PlanNames.SVOD.name,
                    "",
                    true,
                    null,
                    "",
                    null,
                    "nudge_player_banner",
                    "banner"
                )
            }
        }
        }
    }
}
