/*
 * Turns one View.OnClickListener callback into one of many screen-specific click behaviours. The
 * integer action picks a branch in onClick, and that branch casts target to the type it expects,
 * so each dispatcher must be built with a matching pair, or the click throws ClassCastException.
 * Most branches only call one method on the target, such as backPress, dismiss or toggleDropdown.
 * The longer branches toggle video resize mode, start a plan payment, or launch a game web page.
 * Besides the target, the branches read static state held on VideoPlayerActivity,
 * PlaylistDetailFragmentDynamic and SongDetailFragment, and write the SharedPrefHelper singleton.
 */
package app.clicks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.AspectRatioFrameLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.CommonWebViewActivity as CommonWebViewWithToolbarActivity
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.VerifyEmailOtpClickListener
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.AudioBookFragment
import com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment
import com.ixtania.music.ui.main.view.fragment.GameDetailFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.QueueFragment
import com.ixtania.music.ui.main.view.fragment.ReviewOrderFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment
import com.ixtania.music.ui.main.view.fragment.VideoPlayBackSetting
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.customspinnerview.PowerSpinnerView
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import com.microsoft.clarity.models.ingest.analytics.fE.MJDOpgcFoZii
import app.repository.UserRepository
import app.viewmodel.UserViewModel
import app.util2.AdUnitProvider
import app.data.preference.SharedPrefHelper
import video.CustomVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Click listener shared by several screens; [action] selects which screen's handler runs on [target].
 */
class ViewClickDispatcher(val target: Any, val action:Int) : View.OnClickListener {

    /**
     * The clicked view may be null; only branches 1, 7 and 10 use it, and branch 10 passes it to
     * the animation with a non-null assertion inside its try.
     */
    override  fun onClick(view: View?){

        when (action) {
            // Action 0 toggles the shared static player view between zoom and fit, then updates
            // the button icon and shows a message to match.
            0 -> { val viewTarget = target as VideoPlayerActivity


                        val playerView = VideoPlayerActivity.playerView
                        val msg: String
                        // Media3's RESIZE_MODE_FIT is 0, so fit switches to zoom. Any other mode,
                        // or a null playerView, takes the else path, which still swaps the icon
                        // and shows a message even with no player to resize.
                        if (playerView != null && playerView.getResizeMode() == 0) {
                            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                            val ivSetting = viewTarget.findViewById<ImageView>(R.id.iv_miniMaximizeButton)
                            ivSetting.setImageResource(R.drawable.ic_minimize_icon)
                            msg = viewTarget.getString(R.string.videoplayer_str_2)
                        } else {
                            playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                            val ivSetting = viewTarget.findViewById<ImageView>(R.id.iv_miniMaximizeButton)
                            ivSetting.setImageResource(R.drawable.ic_maximize_icon)
                            msg = viewTarget.getString(R.string.videoplayer_str_1)
                        }
                        viewTarget.showResizeModeMessage(msg)


            }
            // A new VerifyEmailOtpClickListener is created on every click and handles the click
            // itself.
            1 -> VerifyEmailOtpClickListener(target as EmailOTPVarifyActivity).onClick(view)
            2 -> { val target = target as MobileOTPVarifyActivity
                // The exit animation helper runs first, then finish closes the OTP screen.
                CommonUtils.finishActivityWithAnimation(target)
                target.finish()

            }
            3 -> {
                val viewTarget = target as PlanPagesFragment

                // -1 means no plan is selected, so the first plan is used. planInfoList must be
                // non-null and hold that index, or this throws.
                if (viewTarget.selectedIndex == -1) viewTarget.selectedIndex = 0

                    val plan = viewTarget.planInfoList!![viewTarget.selectedIndex]
                    val ccId = plan.planPrice.toString()
                    val planId = plan.planId
                    val planDetailsId = plan.planDetailsId.toString()
                    val flag = "subscription"
                    val providerStatus = plan.planCurrency
                    // Builds the period label from duration and text. For example, duration 1 and
                    // text "Month" give "1 Month"; a null durationCall gives "null null".
                    val plan_type = plan.durationCall?.duration.toString() + " " + plan.durationCall?.text.toString()
                    val planname = plan.planName
                    val planprice = plan.planPrice
                    // "subscription" is passed as both the payment call type and the plan type,
                    // and contentId is empty because this is a plan purchase, not a single content
                    // item.
                    viewTarget.startPlanPayment(
                        planId = planId,
                        planDetailsId = planDetailsId,
                        paymentCallType = flag,
                        planType = flag,
                        contentId = "",
                        planCurrency = providerStatus,
                        periodGet = plan_type,
                        planName = planname,
                        planPrice = planprice
                    )
            }
            4 -> {
            val viewTarget = target as AudioBookFragment
                // Animation failures are swallowed so the tab switch below still happens.
                try {
                CommonUtils.animateViewDefault(viewTarget.requireContext(), viewTarget.btnExplore)
            } catch (e: Exception) {
            }
            // The bundle tells MainActivity.openTab(1, …) that this is a tab selection named
            // "Audio Book".
            val selectionBundle = Bundle()
            selectionBundle.putBoolean("isTabSelection", true)
            selectionBundle.putString("tabName", "Audio Book")

            (viewTarget.activity as MainActivity).openTab(1, selectionBundle)
        }
            5-> {
                val viewTarget = target as CategoryDetailFragment
                viewTarget.backPress()
            }
            6 -> {  val viewTarget = target as GameDetailFragment

                try {
                    CommonUtils.animateViewDefault(viewTarget.requireContext(),viewTarget.binding.llPlayNow)
                    // Strips the "gamelist-" prefix, so "gamelist-42" becomes "42". If any part of
                    // the chain is null, the assertion throws; the outer catch absorbs it and the
                    // click does nothing.
                    val gameId = viewTarget.gameListModel?.data?.head?.data?.id!!.replace("gamelist-", "")
                    // The play-now event is sent on the IO dispatcher in a new scope that is never
                    // awaited, so the web page opens without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewTarget.sendPlayNowEvent(gameId)
                    }
                    // On tab 2 the preference flag is set true and play-now stays inactive. On any
                    // other tab the bottom navigation is hidden and play-now is marked active.
                    if ((viewTarget.activity as MainActivity).getSelectedTab() == 2) {
                        SharedPrefHelper.getInstance().flag = true
                        viewTarget.isPlayNowActive = false
                    } else {
                        SharedPrefHelper.getInstance().flag = false
                        (viewTarget.requireActivity() as MainActivity).hideBottomNav()
                        viewTarget.isPlayNowActive = true
                    }
                    (viewTarget.requireActivity() as MainActivity).updateUserState()
                    (viewTarget.activity as MainActivity).updateMiniPlayer()
                    // The web view activity receives webUrl under both "extra_url" and "flag", and
                    // the head item's type as a string under "orderId".
                    val intent = Intent()
                    intent.setClass(viewTarget.requireContext(), CommonWebViewWithToolbarActivity::class.java)
                    intent.putExtra("extra_url", viewTarget.webUrl)
                    intent.putExtra("extra_page_detail_name", viewTarget.gameListModel?.data?.head?.data?.title)
                    intent.putExtra("id", gameId)
                    intent.putExtra("mode", viewTarget.gameListModel?.data?.head?.data?.mode)
                    intent.putExtra("orderId", viewTarget.gameListModel?.data?.head?.data!!.type.toString())
                    intent.putExtra("flag", viewTarget.webUrl)
                    AdUnitProvider.shouldRefreshAd = true
                    // Request code 130 routes the result back to this fragment's onActivityResult.
                    viewTarget.startActivityForResult(intent, 130)
                } catch (e: java.lang.Exception) {
                }

            }
            7 -> {

                // The fragment's static handler decides what the clicked view does.
                MusicPlayerThreeDotsBottomSheetFragment.handleClick(target as MusicPlayerThreeDotsBottomSheetFragment,
                    view
                )
            }
            8 -> { val viewTarget = target as MyMixDetailFragment

                viewTarget.backPress()
            }
            9-> { val viewTarget = target as PaytmInsiderDetailsFragment

                viewTarget.backPress()
            }
            10 ->{
                val viewTarget = target as PlaylistDetailFragmentDynamic

                try {
                    CommonUtils.animateViewDefault(viewTarget.requireActivity(), view!!)
                } catch (e: java.lang.Exception) {
                }
                CommonUtils.log(viewTarget.logTag, "initializeComponent: llPlayAll click")
                // A null or empty row list returns before the progress bar is shown, so no spinner
                // is left running with nothing to play.
                if (PlaylistDetailFragmentDynamic.playlistModel?.data?.body?.rows.isNullOrEmpty() == true) {
                    return
                }
                // The progress bar is shown before playback starts.
                viewTarget.setProgressBarVisible(true)
                viewTarget.playAllContent()

            }
            11-> { val viewTarget = target as QueueFragment

                // If the fragment is detached, activity is null and the click does nothing.
                viewTarget.activity?.onBackPressed()
            }
            12->  { val viewTarget = target as ReviewOrderFragment

                viewTarget.backPress()
            }
            13-> { val viewTarget = target as SongDetailFragment

                // Asserts that the static song detail has an artist list; if it is null, the click
                // throws.
                viewTarget.showArtists(viewTarget.getString(R.string.song_details_str_1),
                    SongDetailFragment.songDetail?.data?.body?.artist!!
                )
            }
            14 -> {
                // Action 14 closes any Dialog.
                val viewTarget = target as Dialog

                viewTarget.dismiss()
            }
            15 -> { val viewTarget = target as VideoPlayBackSetting

                viewTarget.backPress()
            }
            // Opens or closes the spinner's dropdown depending on its current state.
            16 -> { (target as PowerSpinnerView).toggleDropdown()
            }
            else-> { val viewTarget = target as CustomVideoView



                // Any action not matched above, including negatives and values over 16, pauses a
                // CustomVideoView.
                viewTarget.pause()
            }
        }


    }
}
