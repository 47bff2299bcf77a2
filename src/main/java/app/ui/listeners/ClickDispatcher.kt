/*
 * Routes clicks from many screens through one OnClickListener class. The constructor pairs a
 * target object with an integer kind, and onClick casts target to the type that kind expects
 * before running that screen's behaviour. A kind paired with the wrong target type throws
 * ClassCastException only when the view is clicked. Most kinds forward to a handler on the target,
 * while kinds 1, 7, 11, 18 and 21 carry their logic inline. Any kind outside 0 to 22 opens a
 * disclaimer URL from a target Activity.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerControlView
import app.analytics.event.VideoPlayerLockTappedEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.tasks.callHidden
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.CommentsModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.ui.main.view.fragment.SelreToFragment
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.DeleteWatchlistItemDialog
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterSelectMood
import com.ixtania.music.ui.main.view.fragment.MoviePauseDialog
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoThreeDotFragment
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import com.ixtania.music.ui.main.view.fragment.PauseAllDialog
import com.ixtania.music.ui.main.view.fragment.PaytmSuccessPermissionDialog
import com.ixtania.music.ui.main.view.fragment.PostNotificationPermissionDialog
import com.ixtania.music.ui.main.view.fragment.SettingsFragment
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileVoiceAssistantSettingsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.emojiratingbar.EmojiRatingBar
import com.ixtania.myplay.activity.R

// Shared click listener; kind selects which screen's handler runs for target.
class ClickDispatcher(val target: Any,val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind is a val read only here, so a given listener instance always runs the same branch.
        when (kind) {
            // the fullscreen button's own handler (its private onFullscreenButtonClicked)
            0 -> callHidden(target as PlayerControlView, "onFullscreenButtonClicked", View::class.java to view)
            1 -> {
                val activity = target as VideoPlayerActivity
                // Both values are captured before anything changes, so the catch block can roll
                // the episode state back.
                val previousPipPosition = activity.pipPosition
                val previousIndex = activity.currentIndex
                // Any failure while seeking or advancing is logged and the earlier episode state
                // restored, so the click can do nothing.
                try {
                    CommonUtils.logDebugMessage("asfasdfasfdsa", "10 " + activity.savedPosition)
                    // With no player the seek is skipped, but the skip-credit view is still hidden
                    // and the advance below still runs.
                    if (VideoPlayerActivity.exoPlayer != null) {
                        VideoPlayerActivity.exoPlayer!!.seekTo(activity.skipCreditEnd)
                    }
                    (activity.findCachedViewById(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                        View.INVISIBLE
                    // Only content type 5 advances to the next playlist item; other types stop
                    // after the seek and hiding the view.
                    if (activity.contentType == 5) {
                        // e.g. with currentIndex 2, a playlist of 4 gives t = 3 and advances,
                        // while a playlist of 3 fails the size check and nothing happens.
                        val t = activity.currentIndex + 1
                        // t is negative only when currentIndex is below -1, or is Int.MAX_VALUE
                        // and wraps; that case is just logged.
                        if (t < 0) {
                            CommonUtils.logDebugMessage("prepareNextSong", "t-1$t")
                        } else if (!activity.playlist.isNullOrEmpty() && activity.playlist!!.size > t) {
                            activity.currentIndex = t
                            (CommonUtils.logDebugMessage(
                                "prepareNextSong",
                                "f-1" + activity.currentIndex
                            ))
                            // pipPosition is cleared before playNextEpisode runs, so that method
                            // sees 0 rather than the previous episode's position.
                            activity.pipPosition = 0L
                            activity.playNextEpisode()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Restores only the two captured fields; a seek or view change that happened
                    // before the exception stays in effect.
                    activity.pipPosition = previousPipPosition
                    activity.currentIndex = previousIndex
                    CommonUtils.logDebugMessage("prepareNextSong", "skip credit failed: $e")
                }
            }
            2 -> {
                val activity = target as EnterMobileNumberActivity
                CommonUtils.finishActivityWithAnimation(activity)
                // Expands the bottom sheet and sets its peek height to the dimen_400 resource,
                // converted to pixels by getDimensionPixelSize.
                activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                activity.sheetBehavior.setPeekHeight(activity.resources.getDimensionPixelSize(R.dimen.dimen_400))
            }
            3 -> {
                // Hides the collapsed card and shows the expanded one.
                val activity = target as PaymentConfirmationActivity
                (activity.findCachedViewById(R.id.clViewMoreCard) as ConstraintLayout).visibility = View.GONE
                (activity.findCachedViewById(R.id.clViewLessCard) as ConstraintLayout).visibility = View.VISIBLE
            }
            // Kinds 4 and 5 call the target's backPress, and kinds 13 and 17 its handleViewClick;
            // none of them receives the clicked view.
            4 -> {
                (target as SelreToFragment).backPress()
            }
            5 -> {
                (target as ChartDetailFragment).backPress()
            }
            // This kind and kinds 8, 9, 10, 12, 14, 15 and 16 forward to a static onViewClicked on
            // the target's class, passing the target together with the clicked view.
            6 -> {
                DeleteWatchlistItemDialog.onViewClicked(target as DeleteWatchlistItemDialog, view)
            }
            7 -> {
                val fragment = target as DiscoverMainTabFragment
                // Premium users get no action at all from this click.
                var isPremium = CommonUtils.isPremiumUser()
                if (!isPremium) {
                    Log.e(
                        "TAG",
                        "CommonUtils.getFirebaseConfigAdsData().nudgeHomeHeaderBanner.enable_dortarix_sdk : " + CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.enable_dortarix_sdk
                    )
                    // The shared screen name is set before branching, so both the plan-page path
                    // and the subscription-dialog path see it.
                    AdUnitProvider.screenName = "Home Toolbar"
                    // Both config flags are compared with == true, so a null flag counts as
                    // disabled and leads to the dialog branch.
                    if (CommonUtils.getAdsConfigFromCache().dortarixSdkEnabled == true &&
                        true == CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.enable_dortarix_sdk
                    ) {
                        // Creates the shared preference helper on first use.
                        if (SharedPrefHelper.instance == null) {
                            SharedPrefHelper.instance = SharedPrefHelper()
                        }
                        // A null login result counts as logged out and opens the login screen.
                        if (SharedPrefHelper.instance!!.isLoggedIn() == true) {
                            val bundle = bundleOf("playTYPE" to "", "contentID" to "")
                            bundle.putString("callTYPE", "Subscription");
                            bundle.putString("planId", "");
                            val fragment3 = PlanPagesFragment()
                            // Logged-in users get a PlanPagesFragment added into fl_container from
                            // the discover fragment.
                            fragment.addFragment(R.id.fl_container, fragment, fragment3, false)
                        } else {
                            val intent = Intent(fragment.requireContext(), LoginMainActivity::class.java)
                            intent.putExtra("action", 78)
                            fragment.startActivity(intent)
                        }
                    } else {
                        // When the SDK path is disabled, a subscription dialog opens with
                        // nudge_home_header_banner as its source.
                        CommonUtils.showSubscriptionDialog(fragment.requireContext(),
                            PlanNames.SVOD.name, "", true, null,
                            "", null, "nudge_home_header_banner", "banner", null, "no"
                        )
                    }
                }
            }
            8 -> {
                MoodRadioFilterSelectMood.onViewClicked(target as MoodRadioFilterSelectMood, view)
            }
            9 -> {
                MoviePauseDialog.onViewClicked(target as MoviePauseDialog, view)
            }
            10 -> {
                MusicPlayerThreeDotsBottomSheetFragment.onViewClicked(target as MusicPlayerThreeDotsBottomSheetFragment, view)
            }
            11 -> {
                val fragment = target as MusicVideoDetailsFragment
                // Unlocking shows the centre, slider, bottom and header controls and hides the
                // rlUnLock overlay, then reports the unlock.
                fragment.initialVolume = 2;
                (fragment.`_$_findCachedViewById`(R.id.rlCenterControll) as RelativeLayout)
                    .setVisibility(RelativeLayout.VISIBLE)
                (fragment.`_$_findCachedViewById`(R.id.brightness_slider_container) as LinearLayout)
                    .setVisibility(LinearLayout.VISIBLE)
                (fragment.`_$_findCachedViewById`(R.id.volume_slider_container) as LinearLayout)
                    .setVisibility(LinearLayout.VISIBLE)
                (fragment.`_$_findCachedViewById`(R.id.rlBottomControll) as RelativeLayout)
                    .setVisibility(RelativeLayout.VISIBLE)
                (fragment.`_$_findCachedViewById`(R.id.head) as RelativeLayout)
                    .setVisibility(RelativeLayout.VISIBLE)
                (fragment.`_$_findCachedViewById`(R.id.rlUnLock) as RelativeLayout)
                    .setVisibility(RelativeLayout.INVISIBLE)
                // The same map is passed to both reporting calls below.
                val resMap = HashMap<String, String>()
                resMap["Action"] = "unlock"
                // The type comes from the item at the shared static playableItemPosition; a null
                // type becomes the text "null", and a bad position throws
                // IndexOutOfBoundsException.
                resMap["content_type_streaming"] =
                    SnackbarHelper.contentTypeName((fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.type).toString() + "")
                resMap["player_type"] = "Full Player"
                android.support.v4.media.session.e_2.j("videoPlayunlock", resMap, CommonUtils, "TAG")
                // Creates the shared event manager on first use.
                if (EventManager.Companion.instance == null) {
                    EventManager.Companion.instance = EventManager()
                }
                EventManager.Companion.instance!!.sendEvent(
                    VideoPlayerLockTappedEvent(resMap)
                )
            }
            12 -> {
                MusicVideoThreeDotFragment.onViewClicked(target as MusicVideoThreeDotFragment, view)
            }
            13 -> {
                (target as MyPlaylistDetailFragment).handleViewClick()
            }
            14 -> {
                PauseAllDialog.onViewClicked(target as PauseAllDialog, view)
            }
            15 -> {
                PaytmSuccessPermissionDialog.onViewClicked(target as PaytmSuccessPermissionDialog, view)
            }
            16 -> {
                PostNotificationPermissionDialog.onViewClicked(target as PostNotificationPermissionDialog, view)
            }
            17 -> {
                (target as SettingsFragment).handleViewClick()
            }
            18 -> {
                val fragment = target as StoryDisplayFragment
                // Builds the new comment from the text currently in the comment field.
                val commentsModel = CommentsModel()
                commentsModel.userComment = fragment.requireBinding().commentLayout.etComment.text.toString()
                // The profile URL is set only when the story has media, and only the first media
                // entry is used.
                if (!StoryDisplayFragment.storyModel?.media.isNullOrEmpty()) {
                    commentsModel.userProfileUrl = StoryDisplayFragment.storyModel?.media?.get(0)
                }
                // Safe calls skip the add silently when the story model or its comment list is
                // null.
                StoryDisplayFragment.storyModel?.commentsList?.add(commentsModel)
                val adapter = fragment.commentsAdapter
                if (adapter != null) {
                    // The non-null assertion throws if the comment list is null while an adapter
                    // exists.
                    adapter.setComments(StoryDisplayFragment.storyModel?.commentsList!!)
                    // Scrolls to the newly added last comment.
                    fragment.requireBinding().commentLayout.rvComments.smoothScrollToPosition(adapter.itemCount - 1)
                }
                // The field is cleared whether or not the comment was stored or shown.
                fragment.requireBinding().commentLayout.etComment.setText("")
            }
            19 -> {
                val fragment = target as SwipablePlayerViewFragment
                // Without a context, for example when the fragment is detached, the click does
                // nothing.
                if (fragment.context != null) {
                    AdUnitProvider.screenName = "Swipable Player Screen"
                    CommonUtils.showSubscriptionDialog(fragment.requireContext(),
                        PlanNames.SVOD.name, "", true, null,
                        "", null, "drawer_remove_ads"
                    )
                }
            }
            20 -> {
                val fragment = target as UserProfileEditProfileFragment
                // The keyboard is hidden before the bottom sheet expands to the dimen_400 peek
                // height.
                CommonUtils.hideKeyboard(fragment)
                fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                fragment.sheetBehavior.setPeekHeight(fragment.resources.getDimensionPixelSize(R.dimen.dimen_400))
            }
            21 -> {
                val fragment = target as UserProfileVoiceAssistantSettingsFragment
                // Toggles hidden_chat_view between visible and gone. beginDelayedTransition runs
                // before each visibility change so the change animates within the enclosing
                // container.
                if ((fragment.`_$_findCachedViewById`(R.id.hidden_chat_view) as LinearLayout).visibility == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(
                        fragment.`_$_findCachedViewById`(R.id.rlAmazonAlexa) as RelativeLayout,
                        AutoTransition()
                    )
                    (fragment.`_$_findCachedViewById`(R.id.hidden_chat_view) as LinearLayout).visibility = View.GONE
                } else {
                    TransitionManager.beginDelayedTransition(
                        fragment.`_$_findCachedViewById`(R.id.rlAmazonAlexa) as RelativeLayout,
                        AutoTransition()
                    )
                    (fragment.`_$_findCachedViewById`(R.id.hidden_chat_view) as LinearLayout).visibility = View.VISIBLE
                }
            }
            22 -> {
                val bar = target as EmojiRatingBar
                // Highlights the good option's icon and button, then recomputes the rating.
                EmojiRatingBar.highlightSelection(bar.ivGood, bar.btnGood)
                bar.updateRating()
            }
            else -> {
                // In the fallback, target must be an Activity; startActivity throws
                // ActivityNotFoundException when no app can handle the VIEW intent for
                // sdk_disclaimer_url.
                val activity = target as Activity
                activity.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.sdk_disclaimer_url)))
                )
            }
        }
    }
}
