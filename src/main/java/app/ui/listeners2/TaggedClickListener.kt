/*
 * Dispatches a view click to one of many screens, dialogs, fragments or a PIN entry view, choosing
 * the behaviour by an integer action code fixed when the listener is built. TaggedClickListener
 * keeps only the target object and that code. onClick casts the target to the type that code
 * expects and calls into it, so a code paired with the wrong target type fails with a
 * ClassCastException at click time, not at construction. Many codes delegate to the target's own
 * handleClick, while others replace fragments, start activities, log analytics or change shared
 * static state such as BaseActivity.lastClickAction. Any code not matched by 0 to 26 falls through
 * to the Pinview branch.
 */
package app.ui.listeners2

import app.analytics2.EventManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.player.download.TrackSelectionDialog
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.LogoClickTracker
import com.ixtania.music.ui.main.view.activity.CommonWebViewActivity as CommonWebViewWithToolbarActivity
import com.ixtania.music.ui.main.view.activity.EnterEmailActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.PaymentWebViewActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import com.ixtania.music.ui.main.view.fragment.AddToPlaylistMenuFragment
import com.ixtania.music.ui.main.view.fragment.BottomSheet
import com.ixtania.music.ui.main.view.fragment.ClearAllRecentSearchDialog
import com.ixtania.music.ui.main.view.fragment.CommonThreeDotsMenuFragment
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.EarnCoinDetailFragment
import com.ixtania.music.ui.main.view.fragment.ForceUpdateFragment
import com.ixtania.music.ui.main.view.fragment.LibraryMusicAllFragment
import com.ixtania.music.ui.main.view.fragment.LocalDeviceSongsDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterSelectTempo
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment
import com.ixtania.music.ui.main.view.fragment.MyOrderListFragment
import com.ixtania.music.ui.main.view.fragment.OrderConformationFragment
import com.ixtania.music.ui.main.view.fragment.RedeemCoinFragment
import com.ixtania.music.ui.main.view.fragment.StoryBottomSheetCloseListener
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment
import com.ixtania.music.ui.main.view.fragment.VideoDownloadAllFragment
import com.ixtania.music.ui.main.view.fragment.VideoWatchlistFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import app.analytics.event.StoryPageCtaClickedEvent
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.main.view.fragment.openOfferView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import viewUtils.CancelableDialog

/**
 * Holds no state besides target and action, so one instance may be set on several views. The
 * clicked view is passed on only in the handleClick cases and in the Play Store case 13.
 */
class TaggedClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The when is closed by its else, so every click runs exactly one branch. Branches that catch
     * exceptions catch only around their own risky steps, and the casts at the top of each branch
     * sit outside those guards.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as CancelableDialog).cancel()
            // run only scopes dismiss to the dialog, and its result is not used.
            1 -> (target as TrackSelectionDialog).run {
                dismiss()
            }
            2 -> {
                val player = target as VideoPlayerActivity
                try {
                    // Stays false both when any link in the nested chain is null and when the link
                    // is empty, so both cases hide the subtitle row.
                    var isSubtitleAvailable = false
                    player.currentContent?.data?.head?.headData?.misc?.sl?.subtitle?.link?.let {
                        isSubtitleAvailable = !TextUtils.isEmpty(it)
                    }
                    // The row visibility and label are set before the sheet opens. getChildView
                    // may yield null, and the safe casts then skip that view.
                    if (!isSubtitleAvailable) {
                        (player.getChildView(R.id.rlSubtitle) as RelativeLayout?)?.visibility = View.GONE
                        (player.getChildView(R.id.tvAudioSubtitle) as TextView?)?.text =
                            player.getString(R.string.movie_str_9)
                    } else {
                        (player.getChildView(R.id.rlSubtitle) as RelativeLayout?)?.visibility = View.VISIBLE
                        (player.getChildView(R.id.tvAudioSubtitle) as TextView?)?.text =
                            player.getString(R.string.video_player_str_16)
                    }
                    // The sheet gets a fixed three-item list: English selected with langId 1, then
                    // Hindi with 2 and Gujarati with 3, each with an empty link. This list does
                    // not depend on the subtitle link checked above.
                    val eng = PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem()
                    val subSubtitle = ArrayList<PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem>()
                    eng.selected = true
                    eng.lang = "English"
                    eng.link = ""
                    eng.langId = 1
                    subSubtitle.add(eng)
                    val hindi = PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem()
                    hindi.selected = false
                    hindi.lang = "Hindi"
                    hindi.link = ""
                    hindi.langId = 2
                    subSubtitle.add(hindi)
                    val gujarati = PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem()
                    gujarati.selected = false
                    gujarati.lang = "Gujarati"
                    gujarati.link = ""
                    gujarati.langId = 3
                    subSubtitle.add(gujarati)

                    // The new sheet replaces any earlier one held in player.audioSubtitleSheet.
                    // The player is registered as subtitle listener before show is called. Any
                    // exception here or above is swallowed, and the click then does nothing
                    // further.
                    player.audioSubtitleSheet = AudioSubtitleSelectBottomSheetFragment(
                        player.currentContent,
                        subSubtitle
                    )
                    player.audioSubtitleSheet?.addSubTitleListener(player)
                    player.audioSubtitleSheet?.show(
                        player.supportFragmentManager,
                        "DemoBottomSheetFragment"
                    )
                } catch (_: Exception) {
                }
            }
            // Counts logo taps on the target fragment. With the count starting at 0, taps one to
            // six raise it to 6, and the seventh shows the user id and resets it.
            3 -> {
                val baseFragment = target as BaseFragment
                // After more than five taps the user id is shown as a message
                if (baseFragment.clickCount > 5) {
                    val userId = SharedPrefHelper.getInstance().getUserId().toString()
                    CommonUtils.showMessageToast(
                        baseFragment.requireContext(),
                        MessageModel(
                            userId,
                            MessageType.NEUTRAL,
                            true
                        ),
                        "BaseFragment",
                        "onViewCreated"
                    )
                    // The tap that shows the id resets the count without touching logoHandler, so
                    // a logoRunnable already pending still runs.
                    baseFragment.clickCount = 0
                } else {
                    // Each counted tap removes the pending logoRunnable and posts it again 20000
                    // ms later. At most one run is pending, and it fires 20 seconds after the
                    // latest counted tap. The handler is created on the main looper the first time
                    // it is needed.
                    baseFragment.clickCount++
                    if (baseFragment.logoHandler != null) {
                        baseFragment.logoHandler?.removeCallbacks(baseFragment.logoRunnable)
                        baseFragment.logoHandler?.postDelayed(baseFragment.logoRunnable, 20000L)
                    } else {
                        baseFragment.logoHandler = Handler(Looper.getMainLooper())
                        baseFragment.logoHandler?.postDelayed(baseFragment.logoRunnable, 20000L)
                    }
                }
                // lastClickAction is a static value shared across screens. The tracker runs only
                // when the last recorded action was not "LogoClick", so a run of consecutive logo
                // taps is tracked once until the value changes. LogoClickTracker().track() is
                // passed along with a scope on Dispatchers.IO.
                if (BaseActivity.lastClickAction != "LogoClick") {
                    BaseActivity.lastClickAction = "LogoClick"
                    js.e_2.a(CoroutineScope(Dispatchers.IO)) { LogoClickTracker().track() }
                }
            }
            4 -> {
                val activity = target as CommonWebViewWithToolbarActivity
                activity.closeWebView()
            }
            5 -> {
                val activity = target as EnterEmailActivity
                // Shows the error dialog with a fixed address string; no state of the activity is
                // read.
                CommonUtils.showErrorDialog(activity, "https://www.musicstream.example/conditions/")
            }
            6 -> {
                val activity = target as LoginMainActivity
                activity.sheetBehavior.setState(5)
            }
            7 -> {
                val activity = target as SplashActivity
                activity.proceedToHome()
                activity.loadPreferences()
            }
            8 -> {
                val activity = target as PaymentFailureActivity
                activity.finish()
            }
            9 -> (target as AddToPlaylistMenuFragment).handleClick(view)
            10 -> (target as ClearAllRecentSearchDialog).handleClick(view)
            11 -> (target as CommonThreeDotsMenuFragment).handleClick(view)
            12 -> {
                val fragment = target as EarnCoinAllTabFragement
                // Each click builds a new MyOrderListFragment and swaps it into fl_container, with
                // the target passed as the current fragment. Cases 14 and 21 use the same pattern
                // with the same false flag.
                fragment.replaceFragment(
                    R.id.fl_container,
                    fragment,
                    MyOrderListFragment(),
                    false
                )
            }
            13 -> (target as ForceUpdateFragment).openPlayStoreAndTrack(view)
            14 -> {
                val fragment = target as LibraryMusicAllFragment
                fragment.replaceFragment(
                    R.id.fl_container,
                    fragment,
                    LocalDeviceSongsDetailFragment(),
                    false
                )
                // Only the fifth and sixth arguments carry data. The fifth is built from
                // MainActivity's static sourceScreen and sourceTab, so "Home" and "Music" would
                // give "Home_Music_All". It is logged after the fragment swap is requested.
                CommonUtils.logAnalyticsEvent(
                    "",
                    "",
                    "",
                    "",
                    MainActivity.sourceScreen + "_" + MainActivity.sourceTab + "_All",
                    "my_device",
                    ""
                )
            }
            15 -> (target as MoodRadioFilterBottomSheetFragment).handleClick(view)
            16 -> (target as MoodRadioFilterSelectTempo).handleClick(view)
            17 -> (target as MusicPlayerThreeDotsBottomSheetFragment).handleClick(view)
            18 -> {
                val fragment = target as MusicVideoDetailsFragment
                // Seeks back to the fragment's bufferStartTime, and does nothing when exoPlayer is
                // null.
                fragment.exoPlayer?.seekTo(fragment.bufferStartTime)
            }
            19 -> {
                val fragment = target as MyMixDetailFragment
                try {
                    // The button animation is cosmetic. A missing llBuyPlan view makes the !!
                    // throw, the catch swallows it, and the login or payment step below still
                    // runs.
                    val btnAnim = fragment.`_$_findCachedViewById`(R.id.llBuyPlan) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(fragment.requireContext(), btnAnim!!)
                } catch (_: Exception) {
                }
                // A logged-out user is sent to login whatever the connection state. Only a
                // logged-in user is checked for a connection: online, the payment screen opens for
                // a result with request code 1000; offline, a negative toast is shown instead.
                if (!SharedPrefHelper.getInstance().isLoggedIn()) {
                    fragment.requireActivity().let { activity ->
                        val intent = Intent(activity, LoginMainActivity::class.java)
                        intent.putExtra("action", 6)
                        intent.putExtra("isForAudio", true)
                        fragment.startActivity(intent)
                    }
                } else if (ConnectionUtil(fragment.activity).isConnected) {
                    fragment.startActivityForResult(
                        Intent(fragment.requireContext(), PaymentWebViewActivity::class.java),
                        1000
                    )
                } else {
                    CommonUtils.showMessageToast(
                        fragment.requireContext(),
                        MessageModel(
                            fragment.getString(R.string.toast_str_35),
                            fragment.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        ),
                        "SubscriptionDialogBottomsheetFragment",
                        "callPayApi"
                    )
                }
            }
            20 -> {
                val fragment = target as OrderConformationFragment
                fragment.backPress()
            }
            21 -> {
                val fragment = target as RedeemCoinFragment
                try {
                    // This is the same guarded animation as case 19. The swap to a new
                    // EarnCoinDetailFragment happens whether or not the animation ran.
                    val btnAnim = fragment.`_$_findCachedViewById`(R.id.btnEarnCoin) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(fragment.requireContext(), btnAnim!!)
                } catch (_: Exception) {
                }
                fragment.replaceFragment(
                    R.id.fl_container,
                    fragment,
                    EarnCoinDetailFragment(),
                    false
                )
            }
            22 -> {
                val fragment = target as StoryDisplayFragment
                // The offer view opens and the bottom sheet is shown before any analytics work, so
                // a failure while building the event below does not undo them. The sheet's tag is
                // the first media entry of the current child, which is null when any link in that
                // chain is null.
                CommonUtils.logDebugMessage("StoryView", "binding.llOfferView-click")
                fragment.openOfferView()
                val bottomSheetFragment = BottomSheet()
                bottomSheetFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    StoryDisplayFragment.currentStory?.child?.get(fragment.currentIndex)?.media?.get(0)
                )
                // The close listener is attached after show and wraps the story fragment.
                bottomSheetFragment.setOnBottomSheetCloseListener(
                    StoryBottomSheetCloseListener(fragment)
                )
                // Every value is force-unwrapped, so a null anywhere throws NullPointerException.
                // The catch then returns and no StoryPageCtaClickedEvent is sent, while the sheet
                // stays open. title and name both hold the first English name.
                val storyPageCtaClicked = HashMap<String, String>()
                try {
                    storyPageCtaClicked["story_id"] = StoryDisplayFragment.currentStory?.id!!
                    storyPageCtaClicked["title"] = StoryDisplayFragment.currentStory?.name?.get(0)?.en!!
                    storyPageCtaClicked["name"] = StoryDisplayFragment.currentStory?.name?.get(0)?.en!!
                    storyPageCtaClicked["type of the story page"] = StoryDisplayFragment.currentStory?.type!!
                    storyPageCtaClicked["poll_id"] = StoryDisplayFragment.currentStory?.child?.get(fragment.currentIndex)?.poll!!
                    storyPageCtaClicked["option_selected"] = StoryDisplayFragment.currentStory?.child?.get(fragment.currentIndex)?.media?.get(0)!!
                } catch (_: NullPointerException) {
                    return
                }
                EventManager.getInstance().sendEvent(StoryPageCtaClickedEvent(storyPageCtaClicked))
            }
            23 -> (target as SubscriptionDialogBottomsheetFragment).handleClick(view)
            24 -> {
                val fragment = target as TvShowDetailsFragment
                fragment.backPress()
            }
            25 -> {
                // Cases 25 and 26 differ only in the animated button id. After the guarded
                // animation, the host activity is cast to MainActivity and tab 2 is selected. A
                // host of another type throws ClassCastException, since that cast is outside the
                // try.
                val fragment = target as VideoDownloadAllFragment
                try {
                    val btnAnim = fragment.`_$_findCachedViewById`(R.id.btnDownload) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(fragment.requireContext(), btnAnim!!)
                } catch (_: Exception) {
                }
                (fragment.activity as MainActivity).selectTab(2)
            }
            26 -> {
                // This follows the same flow as case 25, using btnExplore as the animated button.
                val fragment = target as VideoWatchlistFragment
                try {
                    val btnAnim = fragment.`_$_findCachedViewById`(R.id.btnExplore) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(fragment.requireContext(), btnAnim!!)
                } catch (_: Exception) {
                }
                (fragment.activity as MainActivity).selectTab(2)
            }
            else -> {
                // Reached for any code outside 0 to 26, negative ones included.
                val view2 = target as Pinview
                val editTexts = view2.editTexts
                var hasEmptyField = false
                // Focus the first empty field, or the last field when all are filled
                for (it in editTexts) {
                    // With fields holding "1", "", "3", the loop stops at the second field,
                    // focuses it and calls notifyChanged. Later empty fields are not visited, and
                    // notifyChanged runs only on this path.
                    if (it.length() == 0) {
                        it.requestFocus()
                        view2.notifyChanged()
                        hasEmptyField = true
                        break
                    }
                }
                // The size check keeps an empty editTexts list from being indexed at -1. With no
                // fields, nothing gets focus.
                if (!hasEmptyField && editTexts.size > 0) {
                    editTexts[editTexts.size - 1].requestFocus()
                }
                // The click is forwarded with the Pinview itself as the view, not the view that
                // was clicked. It runs after focus has moved, and is skipped when no listener is
                // set.
                val onClickListener = view2.clickListener
                if (onClickListener != null) {
                    onClickListener.onClick(view2)
                }
            }
        }
    }
}
