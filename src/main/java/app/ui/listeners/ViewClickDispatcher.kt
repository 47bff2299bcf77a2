package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.media3.ui.PlayerControlView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.ChooseMusicLanguageActivity
import com.ixtania.music.ui.main.view.activity.SaveLanguageClickListener
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.fragment.BottomSheet
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.DeleteDownloadedContentDialog
import com.ixtania.music.ui.main.view.fragment.EarnCoinAllTabFragement
import com.ixtania.music.ui.main.view.fragment.FavoritedSongsDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterSelectLanguage
import com.ixtania.music.ui.main.view.fragment.MoviePauseDialog
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDownloadFragment
import com.ixtania.music.ui.main.view.fragment.MyOrderListFragment
import com.ixtania.music.ui.main.view.fragment.PauseAllDialog
import com.ixtania.music.ui.main.view.fragment.PaytmSuccessPermissionDialog
import com.ixtania.music.ui.main.view.fragment.SettingsFragment
import com.ixtania.music.ui.main.view.fragment.SimilarSongsFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileVoiceAssistantSettingsFragment
import com.ixtania.music.ui.main.view.fragment.WatchlistThreeDotDialog
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.emojiratingbar.EmojiRatingBar
import com.ixtania.myplay.activity.R

import com.truecaller.android.sdk.c_2

import app.data.preference.SharedPrefHelper
import app.analytics2.EventManager
import app.analytics.event.LanguageSelectedEvent
import app.analytics.event.MoviesLanguageSelectedEvent
import app.analytics.event.VideoPlayerLockTappedEvent
import app.tasks.callHidden
import app.util2.toContentTypeName
import app.util2.toEventString
import app.util2.toPrefString

import `in`.dortarix.hypersdk.core.InflateView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single [View.OnClickListener] shared by several screens; [type] selects which click
 * handler runs and [target] is the screen or view it runs on.
 */
class ViewClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the class that its kind expects, so a target of any other class
     * throws ClassCastException on the first click and not when the listener is built.
     */
    override fun onClick(view: View) {
        // Type is read on every click and never changes. Kinds 0 to 25 each have their own branch,
        // and every other value, negatives included, falls to the final PopupMenu branch.
        when (type) {
            // the fullscreen button's own handler (its private onFullscreenButtonClicked), as ClickDispatcher kind 0
            0 -> callHidden(target as PlayerControlView, "onFullscreenButtonClicked", View::class.java to view)
            1 -> {
                val exoPlayer = target as VideoPlayerActivity
                // Both values are saved before any change so that the catch block can put them
                // back if any step fails.
                val previousPipPosition = exoPlayer.pipPosition
                val previousIndex = exoPlayer.currentIndex
                try {
                    // The !! throws when currentPlayer is null. The catch below then logs it and
                    // restores the earlier state, so the click does nothing.
                    val nextWindowIndex = exoPlayer.currentPlayer?.nextMediaItemIndex!!
                    CommonUtils.logDebugMessage("rlNextEpisode","currentPlayer?.nextWindowIndex:$nextWindowIndex")



                    // The picture-in-picture position is reset before either branch runs, so both
                    // paths start playback from 0.
                    exoPlayer.pipPosition=0

                    // In media3 the next index is C.INDEX_UNSET (-1) when there is no next item,
                    // for example on the last item with repeat off. In that case the activity's
                    // own nextEpisodeIndex is used instead of the player's timeline.
                    if(exoPlayer.currentPlayer?.nextMediaItemIndex!!<0){
                        exoPlayer.pipPosition=0
                        exoPlayer.currentIndex=exoPlayer.nextEpisodeIndex
                        // The button is hidden only when the index is strictly greater than the
                        // size. With 5 items, an index of 5 leaves rlNextEpisode visible and an
                        // index of 6 hides it.
                        if(exoPlayer.currentIndex >exoPlayer.playlist.size)
                            exoPlayer.getChildView<RelativeLayout>(R.id.rlNextEpisode)?.visibility = View.GONE

                        // playNextEpisode runs only after currentIndex has been assigned, so it
                        // reads the index chosen just above.
                        exoPlayer.playNextEpisode()
                    }else {
                        // Here the player's timeline has a following item, for example current 2
                        // and next 3, so that index becomes currentIndex.
                        exoPlayer.currentIndex = exoPlayer.currentPlayer?.nextMediaItemIndex!!

                        exoPlayer.pipPosition=0
                        exoPlayer.playNextEpisode()
                    }
                }catch (e:Exception){
                    // This restores the snapshot, so a failed switch leaves both fields as they
                    // were before the click.
                    exoPlayer.pipPosition = previousPipPosition
                    exoPlayer.currentIndex = previousIndex
                    CommonUtils.logDebugMessage("rlNextEpisode", "next episode not played: $e")
                }
            }
            // A new SaveLanguageClickListener is built on every click and given the same view.
            2 -> SaveLanguageClickListener(target as ChooseMusicLanguageActivity).onClick(view)
            3 -> {
                val enterMobileNumberActivity = target as EnterMobileNumberActivity
                // Calling finish does not stop this method, so the sheet changes below still run
                // on the finishing activity.
                CommonUtils.finishActivityWithAnimation(enterMobileNumberActivity)
                enterMobileNumberActivity.sheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                // The peek height is converted to pixels from the dimen_400 resource and is set
                // after the state is set to expanded.
                enterMobileNumberActivity.sheetBehavior.peekHeight =
                    enterMobileNumberActivity.resources.getDimensionPixelSize(
                        R.dimen.dimen_400
                    )
            }
            4 -> {
                val loginMainActivity = target as LoginMainActivity
                // A fixed privacy-policy address is passed to the error-dialog helper, together
                // with the activity as its host.
                CommonUtils.showErrorDialog(
                    loginMainActivity,
                    "https://www.streaming-app.example/privacy-policy/"
                )
            }
            5 -> {
                val paymentConfirmationActivity = target as PaymentConfirmationActivity
                val intent = Intent()
                intent.putExtra("result", "success")
                // The result is set before finish so that it is delivered. The caller receives
                // result code 1001 and an Intent whose "result" extra is "success".
                paymentConfirmationActivity.setResult(1001, intent)
                paymentConfirmationActivity.finish()
            }
            // Kinds 6, 8, 11, 12, 13, 17, 18 and 23 hand both the cast target and the clicked view
            // to a static helper on the target's class.
            6 -> BottomSheet.onSheetViewClick(target as BottomSheet, view)
            // Kinds 7, 9, 10, 15, 19, 20 and 22 do nothing but call backPress on the cast
            // fragment.
            7 -> {
                val chartDetailFragment = target as ChartDetailFragment
                chartDetailFragment.backPress()
            }
            8 -> DeleteDownloadedContentDialog.onDeleteClicked(target as DeleteDownloadedContentDialog, view)
            9 -> {
                val earnCoinAllTabFragement = target as EarnCoinAllTabFragement
                earnCoinAllTabFragement.backPress()
            }
            10 -> {
                val favoritedSongsDetailFragment = target as FavoritedSongsDetailFragment
                favoritedSongsDetailFragment.backPress()
            }
            11 -> MoodRadioFilterSelectLanguage.onLanguageFilterClick(target as MoodRadioFilterSelectLanguage, view)
            12 -> MoviePauseDialog.onPauseDialogClick(target as MoviePauseDialog, view)
            13 -> MusicPlayerThreeDotsBottomSheetFragment.onThreeDotsItemClick(target as MusicPlayerThreeDotsBottomSheetFragment, view)
            14 -> {
                val musicVideoDetailsFragment = target as MusicVideoDetailsFragment
                // initialVolume is set to 1 before the controls are hidden.
                musicVideoDetailsFragment.initialVolume = 1
                // requireView throws IllegalStateException if the fragment has no view yet, and
                // each lookup below calls it again.
                musicVideoDetailsFragment.requireView()
                    .findViewById<RelativeLayout>(R.id.rlCenterControll).visibility = View.INVISIBLE
                musicVideoDetailsFragment.requireView()
                    .findViewById<LinearLayout>(R.id.brightness_slider_container).visibility = View.INVISIBLE
                musicVideoDetailsFragment.requireView()
                    .findViewById<LinearLayout>(R.id.volume_slider_container).visibility = View.INVISIBLE
                musicVideoDetailsFragment.requireView()
                    .findViewById<RelativeLayout>(R.id.rlBottomControll).visibility = View.INVISIBLE

                musicVideoDetailsFragment.requireView()
                    .findViewById<RelativeLayout>(R.id.head).visibility = View.INVISIBLE
                // After the hides above, rlUnLock is the only one of these views left visible
                // while the player is locked.
                musicVideoDetailsFragment.requireView().findViewById<RelativeLayout>(R.id.rlUnLock)
                    .visibility = View.VISIBLE
                musicVideoDetailsFragment.requireView()
                    .findViewById<RelativeLayout>(R.id.rlUnLock)
                    .visibility = View.VISIBLE
                val lockProperties = HashMap<String, String>()
                lockProperties.put("Action", "lock")
                // Precondition: the static playableItemPosition must be a valid index into this
                // fragment's playableList. If any link in the chain is null, Kotlin's toString on
                // null gives "null", so toContentTypeName receives "null".
                lockProperties["content_type_streaming"] =
                    ("" + musicVideoDetailsFragment.playableList[MusicVideoDetailsFragment.playableItemPosition].data?.head?.headData?.type.toString()).toContentTypeName()

                lockProperties["player_type"] = "Full Player"

                // The map is turned into JSON only for the debug log. The event itself is sent
                // with the HashMap.
                CommonUtils.logDebugMessage("videoPlaylock", Gson().toJson(lockProperties))

                EventManager.getInstance().sendEvent(VideoPlayerLockTappedEvent(lockProperties))
            }
            15 -> {
                val musicVideoDownloadFragment = target as MusicVideoDownloadFragment
                musicVideoDownloadFragment.backPress()
            }
            16 -> {
                val myOrderListFragment = target as MyOrderListFragment
                // A new EarnCoinAllTabFragement is added into fl_container, with this fragment
                // passed as the host.
                myOrderListFragment.addFragment(
                    R.id.fl_container, myOrderListFragment,
                    EarnCoinAllTabFragement(), false
                )
            }
            17 -> PauseAllDialog.onCancelClick(target as PauseAllDialog, view)
            18 -> PaytmSuccessPermissionDialog.onPermissionDialogClick(target as PaytmSuccessPermissionDialog, view)
            19 -> {
                val settingsFragment = target as SettingsFragment
                settingsFragment.backPress()
            }
            20 -> {
                val settingsFragment = target as SimilarSongsFragment
                settingsFragment.backPress()
            }
            21 -> {
                val userProfileEditProfileFragment = target as UserProfileEditProfileFragment
                // The fragment is refreshed first, and then its bottom sheet is expanded with the
                // same dimen_400 peek height used by kind 3.
                CommonUtils.refreshFragment(userProfileEditProfileFragment)
                userProfileEditProfileFragment.sheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                userProfileEditProfileFragment.sheetBehavior.peekHeight =
                    userProfileEditProfileFragment.resources.getDimensionPixelSize(
                        R.dimen.dimen_400
                    )
            }
            22 -> {
                val userProfileVoiceAssistantSettingsFragment =
                    target as UserProfileVoiceAssistantSettingsFragment
                userProfileVoiceAssistantSettingsFragment.backPress()
            }
            23 -> WatchlistThreeDotDialog.onWatchlistOptionClick(target as WatchlistThreeDotDialog, view)
            24 -> {
                val emojiRatingBar = target as EmojiRatingBar
                // The static selectEmoji is called with the okay icon and the okay button, and
                // then updateRating runs. Keeping this order means the rating is updated after the
                // selection is made.
                EmojiRatingBar.selectEmoji(
                    emojiRatingBar.ivOkay,
                    emojiRatingBar.btnOkay
                )
                emojiRatingBar.updateRating()
            }
            // Kind 25 needs an Activity target and does not receive the clicked view. The else
            // branch needs a PopupMenu target and passes it the view.
            25 -> c_2.a(target as Activity)
            else -> InflateView.a(target as PopupMenu, view)
        }
    }
}
