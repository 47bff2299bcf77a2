/*
 * Routes clicks from many screens through one listener class. Each instance holds a target object
 * and an integer kind, and onClick switches on kind to cast the target to the matching screen
 * type. It then either forwards the click to a static handler on that type or runs a short inline
 * action. The pairing of kind and target type exists only in the when branches, so a caller that
 * mismatches them gets a ClassCastException from the cast. The inline branches read and write
 * fields of the target itself, and a few also change static fields on fragment classes; the
 * longest branch opens the detail page a playing track came from.
 */
package app.ui.listeners

import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.DeleteWatchlistItemDialog
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterSelectMood
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoThreeDotFragment
import com.ixtania.music.ui.main.view.fragment.PaymentFailFragment
import com.ixtania.music.ui.main.view.fragment.PlayAllPlaylistCoroutine
import com.ixtania.music.ui.main.view.fragment.PlaylistDeleteBottomsheet
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PostNotificationPermissionDialog
import com.ixtania.music.ui.main.view.fragment.SearchBottomSheet
import com.ixtania.music.ui.main.view.fragment.SharePlaylistDialog
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment
import com.ixtania.music.ui.main.view.fragment.TicketConformationFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileEditProfileFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.emojiratingbar.EmojiRatingBar
import com.ixtania.myplay.activity.R
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import com.elrarel.library.view.popup.PickerPopup
import js.e_2

/** Dispatches a view click to the handler selected by [kind], acting on [target]. */
class ClickDispatcher4(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Runs on each click. The clicked view v is passed on only by the delegating branches; the
     * inline branches ignore it and act on target alone.
     */
    override fun onClick(v: View) {
        // Kinds 0 to 22 have explicit branches; any other value, including a negative one, reaches
        // else.
        when (kind) {
            0 -> ViewClickHandler.handleClick(target as ViewClickHandler, v)
            1 -> {
                val dialog = target as android.app.Dialog
                dialog.dismiss()
            }
            2 -> {
                // Toggles the stream between muted and the stored volume
                val videoPlayerActivity = target as VideoPlayerActivity
                // isLocked acts as the muted flag here. When it is true, the slider is restored
                // from currentVolume2 and the music stream from currentVolume. When it is false,
                // both go to zero and the icon switches to the mute drawable. Any exception,
                // including one from the audioManager !! when it is null, is caught and dropped
                // after the flag and widgets have already changed.
                try {
                    if (videoPlayerActivity.isLocked) {
                        videoPlayerActivity.isLocked = false
                        val volSlider = videoPlayerActivity.getChildView(R.id.volume_slider) as ProgressBar
                        volSlider.progress = videoPlayerActivity.currentVolume2
                        (videoPlayerActivity.getChildView(R.id.volIcon) as ImageView).setImageResource(R.drawable.volume)
                        // FLAG_REMOVE_SOUND_AND_VIBRATE stops the system from playing its own
                        // feedback sound or vibration for this volume change.
                        videoPlayerActivity.audioManager!!.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            videoPlayerActivity.currentVolume,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                        )
                    } else {
                        videoPlayerActivity.isLocked = true
                        val volSlider = videoPlayerActivity.getChildView(R.id.volume_slider) as ProgressBar
                        volSlider.progress = 0
                        (videoPlayerActivity.getChildView(R.id.volIcon) as ImageView).setImageResource(R.drawable.volume_mute)
                        videoPlayerActivity.audioManager!!.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            0,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                        )
                    }
                } catch (e: Exception) {
                }
            }
            3 -> (target as BaseActivity).onActionClick()
            4 -> {
                val enterMobileNumberActivity = target as EnterMobileNumberActivity
                enterMobileNumberActivity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            5 -> {
                val loginMainActivity = target as LoginMainActivity
                // The finish request comes first, and the sheet state and peek height updates
                // follow in the same call, so they apply to an activity that is already finishing.
                CommonUtils.finishActivityWithAnimation(loginMainActivity)
                loginMainActivity.sheetBehavior.setState(3)
                loginMainActivity.sheetBehavior.setPeekHeight(loginMainActivity.getResources().getDimensionPixelSize(R.dimen.dimen_400))
            }
            6 -> (target as SplashActivity).onSplashActionClick()
            7 -> {
                // Gives clViewLessCard and clViewMoreCard opposite visibility values. Both come
                // from getCachedView, so a null result makes the cast throw.
                val paymentConfirmationActivity = target as PaymentConfirmationActivity
                (paymentConfirmationActivity.getCachedView(R.id.clViewLessCard) as ConstraintLayout).setVisibility(8)
                (paymentConfirmationActivity.getCachedView(R.id.clViewMoreCard) as ConstraintLayout).setVisibility(0)
            }
            8 -> {
                val chartDetailFragment = target as ChartDetailFragment
                // The press animation has its own try block, so a missing llPlayAll view or a
                // detached fragment does not stop the play-all check below.
                try {
                    CommonUtils.animateViewDefault(chartDetailFragment.requireContext(), chartDetailFragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlayAll)!!)
                } catch (e: Exception) {
                }
                // playlistModel is read through the class, so every ChartDetailFragment instance
                // shares it. Play-all starts only when canPlayAll() passes and that shared model
                // has at least one row. For example, zero rows skip the launch even when
                // canPlayAll() is true.
                if (chartDetailFragment.canPlayAll() && ChartDetailFragment.playlistModel != null && ChartDetailFragment.playlistModel?.data?.body?.rows != null && !ChartDetailFragment.playlistModel?.data?.body?.rows!!.isEmpty()) {
                    e_2.b(
                        chartDetailFragment.coroutineScope,
                        null,
                        PlayAllPlaylistCoroutine(chartDetailFragment, null),
                        3
                    )
                }
            }
            // Kinds 9 through 17 and 19 pass the clicked view together with the cast target to a
            // static handler on the target's class.
            9 -> DeleteWatchlistItemDialog.onDeleteClicked(target as DeleteWatchlistItemDialog, v)
            10 -> MoodRadioFilterSelectMood.onViewClicked(target as MoodRadioFilterSelectMood, v)
            11 -> MusicPlayerThreeDotsBottomSheetFragment.onViewClicked(target as MusicPlayerThreeDotsBottomSheetFragment, v)
            12 -> MusicVideoThreeDotFragment.onViewClicked(target as MusicVideoThreeDotFragment, v)
            13 -> {
                val paymentFailFragment = target as PaymentFailFragment
                // Adds a new TicketConformationFragment into fl_container, with the payment-fail
                // fragment passed as the current one.
                paymentFailFragment.addFragment(
                    R.id.fl_container,
                    paymentFailFragment,
                    TicketConformationFragment(),
                    false
                )
            }
            14 -> PlaylistDeleteBottomsheet.onViewClicked(target as PlaylistDeleteBottomsheet, v)
            15 -> PostNotificationPermissionDialog.onViewClicked(target as PostNotificationPermissionDialog, v)
            16 -> SearchBottomSheet.onViewClicked(target as SearchBottomSheet, v)
            17 -> SharePlaylistDialog.onViewClicked(target as SharePlaylistDialog, v)
            18 -> {
                val storyDisplayFragment = target as StoryDisplayFragment
                // Closes the story through the host activity's back handling instead of removing
                // the fragment directly, so whatever back behavior that activity has applies.
                storyDisplayFragment.requireActivity().onBackPressed()
            }
            19 -> SubscriptionDialogBottomsheetFragment.onViewClicked(target as SubscriptionDialogBottomsheetFragment, v)
            20 -> {
                // Opens the detail page the current track was played from
                val swipablePlayerViewFragment = target as SwipablePlayerViewFragment
                // When there is no track, the click does nothing. The branches below are checked
                // in order: playlist, chart, album or recommended list, then podcast, and the
                // first match returns. A track that matches none of them only gets the player
                // minimized.
                val track = swipablePlayerViewFragment.currentTrack
                if (track != null) {
                    try {
                        // Minimizing runs before any navigation and only when the host is a
                        // MainActivity. getActivity() is checked first because requireActivity()
                        // throws when the fragment is detached.
                        if (swipablePlayerViewFragment.getActivity() != null && swipablePlayerViewFragment.requireActivity() as? MainActivity != null) {
                            (swipablePlayerViewFragment.requireActivity() as MainActivity).minimizePlayer()
                        }
                        // !(a != b) is equality, so this branch is taken when sourcePage equals
                        // either playlist value. For example, PLAYLIST_DETAIL_ADAPTER.value fails
                        // the first test but passes the second.
                        if (!(track.sourcePage != DetailPages.PLAYLIST_DETAIL_PAGE.value) || !(track.sourcePage != DetailPages.PLAYLIST_DETAIL_ADAPTER.value)) {
                            val swipablePlayerViewFragment2 = target as SwipablePlayerViewFragment
                            // Casting target again yields the same fragment. A missing host or one
                            // that is not a BaseActivity ends the click silently here.
                            if (swipablePlayerViewFragment2.getActivity() == null || swipablePlayerViewFragment2.requireActivity() !is BaseActivity) return
                            // The returned model is not used in this branch; only the album branch
                            // reads it.
                            IxtaniaMusicApp.instance!!.getEventModel(track.id.toString())
                            val bundle = Bundle()
                            // TextUtils.isEmpty is true for null as well as "", so either value
                            // skips navigation and falls through to the no-playlist toast.
                            if (!TextUtils.isEmpty(track.parentId)) {
                                bundle.putString("image", track.image)
                                bundle.putString("id", track.parentId)
                                bundle.putString("playerType", track.playerType)
                                // Only the playlist branch sets isFromVerticalPlayer.
                                bundle.putBoolean("isFromVerticalPlayer", true)
                                // setArguments replaces the whole arguments bundle, so whatever
                                // newInstance(0) stored there is discarded.
                                val playlistDetailFragmentDynamic = PlaylistDetailFragmentDynamic.newInstance(0)
                                playlistDetailFragmentDynamic.setArguments(bundle)
                                (swipablePlayerViewFragment2.requireActivity() as BaseActivity).addFragment(R.id.fl_container, swipablePlayerViewFragment2, playlistDetailFragmentDynamic, false)
                                return
                            }
                            CommonUtils.showMessageToast(swipablePlayerViewFragment2.requireContext(), MessageModel(swipablePlayerViewFragment2.getString(R.string.no_playlist_found), MessageType.NEUTRAL, true), "SwipablePlayerViewFragment", WUdTibhAHwKtj.epRns)
                            return
                        }
                        // Uses the same equality test as the playlist branch, for the two chart
                        // source values. This branch also shows no_playlist_found when parentId is
                        // empty.
                        if (!(track.sourcePage != DetailPages.CHART_DETAIL_PAGE.value) || !(track.sourcePage != DetailPages.CHART_DETAIL_ADAPTER.value)) {
                            val swipablePlayerViewFragment3 = target as SwipablePlayerViewFragment
                            if (swipablePlayerViewFragment3.getActivity() == null || swipablePlayerViewFragment3.requireActivity() !is BaseActivity) return
                            IxtaniaMusicApp.instance!!.getEventModel(track.id.toString())
                            val bundle2 = Bundle()
                            if (!TextUtils.isEmpty(track.parentId)) {
                                bundle2.putString("image", track.image)
                                bundle2.putString("id", track.parentId)
                                bundle2.putString("playerType", track.playerType)
                                val chartDetailFragment2 = ChartDetailFragment()
                                // selectedPosition is static on ChartDetailFragment and is reset
                                // before the new instance is shown, so the chart opens at 0
                                // whatever an earlier chart left there.
                                ChartDetailFragment.selectedPosition = 0
                                chartDetailFragment2.setArguments(bundle2)
                                (swipablePlayerViewFragment3.requireActivity() as BaseActivity).addFragment(R.id.fl_container, swipablePlayerViewFragment3, chartDetailFragment2, false)
                                return
                            }
                            CommonUtils.showMessageToast(swipablePlayerViewFragment3.requireContext(), MessageModel(swipablePlayerViewFragment3.getString(R.string.no_playlist_found), MessageType.NEUTRAL, true), "SwipablePlayerViewFragment", "callPayApi")
                            return
                        }
                        // Three source values share the album path, including the recommended song
                        // list page.
                        if (!(track.sourcePage != DetailPages.ALBUM_DETAIL_PAGE.value) || !(track.sourcePage != DetailPages.ALBUM_DETAIL_ADAPTER.value) || !(track.sourcePage != DetailPages.RECOMMENDED_SONG_LIST_PAGE.value)) {
                            val swipablePlayerViewFragment4 = target as SwipablePlayerViewFragment
                            if (swipablePlayerViewFragment4.getActivity() == null || swipablePlayerViewFragment4.requireActivity() !is BaseActivity) return
                            // Here the album id comes from the event model's pid instead of the
                            // track. getListFromString turns pid into a list, and only its first
                            // entry is used.
                            val queItemModel3 = IxtaniaMusicApp.instance!!.getEventModel(track.id.toString())
                            val bundle3 = Bundle()
                            val pid = CommonUtils.getListFromString(queItemModel3.pid)
                            if (!pid.isEmpty()) {
                                // An empty first entry ends the click with no toast, while an
                                // empty list shows no_album_found. A first element that is not a
                                // String makes the cast throw into the catch below.
                                if (TextUtils.isEmpty(pid[0] as String)) return
                                bundle3.putString("image", track.image)
                                bundle3.putString("id", pid[0] as String)
                                bundle3.putString("playerType", track.playerType)
                                val albumDetailFragment = AlbumDetailFragment()
                                albumDetailFragment.setArguments(bundle3)
                                (swipablePlayerViewFragment4.requireActivity() as BaseActivity).addFragment(R.id.fl_container, swipablePlayerViewFragment4, albumDetailFragment, false)
                                return
                            }
                            CommonUtils.showMessageToast(swipablePlayerViewFragment4.requireContext(), MessageModel(swipablePlayerViewFragment4.getString(R.string.no_album_found), MessageType.NEUTRAL, true), "SwipablePlayerViewFragment", "callPayApi")
                            return
                        }
                        // equals with ignoreCase false compares case-sensitively, so the branch
                        // matches exactly one of the three fixed playerType codes.
                        val isPodcast = track.playerType.equals("109", false) ||
                            track.playerType.equals("110", false) ||
                            track.playerType.equals("111", false)
                        // This branch checks neither the host activity nor shows a toast. Without
                        // a parentId nothing happens, and a host that is not a BaseActivity makes
                        // the cast throw into the catch below.
                        if (isPodcast && !TextUtils.isEmpty(track.parentId)) {
                            val swipablePlayerViewFragment5 = target as SwipablePlayerViewFragment
                            val bundle4 = Bundle()
                            // The empty-string prefix turns each value into a String, so a null
                            // parentImage or playerType is stored as the text "null" and not as a
                            // missing key.
                            bundle4.putString("id", "" + track.parentId)
                            bundle4.putString("image", "" + track.parentImage)
                            bundle4.putString("playerType", "" + track.playerType)
                            val podcastDetailsFragment = PodcastDetailsFragment()
                            podcastDetailsFragment.setArguments(bundle4)
                            (swipablePlayerViewFragment5.requireActivity() as BaseActivity).addFragment(R.id.fl_container, swipablePlayerViewFragment5, podcastDetailsFragment, false)
                            return
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Passes a raw state value to the sheet behavior, where kind 4 uses a named
            // BottomSheetBehavior constant.
            21 -> (target as UserProfileEditProfileFragment).sheetBehavior.setState(5)
            22 -> {
                val emojiRatingBar = target as EmojiRatingBar
                // selectOption is static and receives the Great image and button. updateRating
                // runs after it so the rating includes the new selection.
                EmojiRatingBar.selectOption(emojiRatingBar.ivGreat, emojiRatingBar.btnGreat)
                emojiRatingBar.updateRating()
            }
            else -> PickerPopup.b(target as PickerPopup, v)
        }
    }
}
