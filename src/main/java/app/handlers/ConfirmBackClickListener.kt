/*
 * A single click listener serves many screens and dialogs. The constructor stores a target object
 * and an integer actionId. onClick switches on actionId, casts target to the type that case
 * expects, and forwards the click to it. Because the id and the target type must match, a wrong
 * pairing or a null target makes the cast throw at click time. The listener keeps no state beyond
 * its two constructor values, though some cases change state on their targets or on shared
 * companion or singleton objects.
 */
package app.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.p0_2
import app.analytics2.EventManager
import app.analytics.event.PlayerToggledEvent
import app.data.preference.SharedPrefHelper
import app.util2.DateUtils2
import com.facebook.login.DeviceAuthDialog
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment
import com.ixtania.music.ui.main.view.fragment.BatteryOptimizationPermissionDialog
import com.ixtania.music.ui.main.view.fragment.DeleteContentFromQueueDialog
import com.ixtania.music.ui.main.view.fragment.DownloadsSetting
import com.ixtania.music.ui.main.view.fragment.EventDetailFragment
import com.ixtania.music.ui.main.view.fragment.LogoutDialog
import com.ixtania.music.ui.main.view.fragment.MoviePauseDialog
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerViewFragment
import com.ixtania.music.ui.main.view.fragment.VideoPlayBackSettingStreamQuality
import com.ixtania.music.ui.main.view.fragment.WatchlistThreeDotDialog
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.music.utils.customview.emojiratingbar.EmojiRatingBar
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * Ids 0 to 17 each expect one specific target type, and any other id expects an EmojiRatingBar.
 * The caller must pass a matching target, because every branch casts without checking.
 */
class ConfirmBackClickListener(val target: Any?, val actionId: Int) :
    View.OnClickListener {
    /**
     * argView is passed on only to the static onViewClicked helpers in cases 6, 7, 10, 11, 16 and
     * 17, and every other case ignores it.
     */
    override fun onClick(argView: View?) {
        when (actionId) {
            0 -> {
                (target as DeviceAuthDialog).c1()
            }
            1 -> {
                (target as BaseActivity).onConfirmClick(true)
            }
            2 -> {
                (target as LoginMainActivity).onCloseClick()
            }
            3 -> {
                val activity = target as PaymentConfirmationActivity
                val intent = Intent()
                intent.putExtra("result", "success")
                // setResult must come before finish so the result code 1001 and the extra
                // result=success reach the calling activity.
                activity.setResult(1001, intent)
                activity.finish()
            }
            4 -> {
                val fragment = target as AlbumDetailFragment
                // The animation is wrapped so that a detached fragment (requireContext throws) or
                // a missing view (the !! throws) only skips the animation, and play-all still runs
                // below.
                try {
                    val context = fragment.requireContext()
                    val playAll = fragment.`_$_findCachedViewById`(R.id.llPlayAll) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(context, playAll!!)
                } catch (e: Exception) {
                }
                // playlistModel is read from the companion object, so it is shared across fragment
                // instances. Play starts only when rows is non-null with at least one element, and
                // a null model or empty rows leaves only the animation.
                val model = AlbumDetailFragment.playlistModel
                val rows = model?.data?.body?.rows
                if (rows != null && rows.isNotEmpty()) {
                    // The progress bar is shown before playAll starts, so it is visible while
                    // playback is prepared.
                    fragment.setProgressBarVisible(true)
                    AlbumDetailFragment.playAll(fragment)
                }
            }
            5 -> {
                (target as AudioBookDetailsFragment).backPress()
            }
            6 -> {
                BatteryOptimizationPermissionDialog.onViewClicked(target as BatteryOptimizationPermissionDialog, argView)
            }
            7 -> {
                DeleteContentFromQueueDialog.onViewClicked(target as DeleteContentFromQueueDialog, argView)
            }
            8 -> {
                (target as DownloadsSetting).backPress()
            }
            9 -> {
                (target as EventDetailFragment).backPress()
            }
            10 -> {
                LogoutDialog.onViewClicked(target as LogoutDialog, argView)
            }
            11 -> {
                MoviePauseDialog.onViewClicked(target as MoviePauseDialog, argView)
            }
            12 -> {
                val fragment = target as PaytmInsiderDetailsFragment
                // This follows the same guarded-animation pattern as case 4, but playAllArtist
                // below runs unconditionally, with no data check.
                try {
                    val context = fragment.requireContext()
                    val playAllArtist = fragment.`_$_findCachedViewById`(R.id.llPlayAllArtist) as LinearLayoutCompat?
                    CommonUtils.animateViewDefault(context, playAllArtist!!)
                } catch (e: Exception) {
                }
                fragment.playAllArtist()
            }
            13 -> {
                val fragment = target as PodcastDetailsFragment
                // applyToggle receives the value from before the flip. For example, if isToggled
                // is false, applyToggle(false) runs and isToggled then becomes true.
                fragment.applyToggle(fragment.isToggled)
                fragment.isToggled = !fragment.isToggled
            }
            14 -> {
                val str1: String
                val str2: String
                val str3: String
                val str4: String
                // The source label joins name and section with an underscore, so sourceName "Home"
                // and sourceSection "Top" give "Home_Top".
                str1 = MainActivity.sourceName + "_" + MainActivity.sourceSection
                str2 = MainActivity.sourcePosition.toString()
                str3 = "Profile"
                str4 = ""
                // The first four arguments are empty strings, followed by "Profile", the source
                // label and the position as text. The event is logged before backPress leaves the
                // screen.
                CommonUtils.logAnalyticsEvent(str4, str4, str4, str4, str3, str1, str2)
                (target as ProfileFragment).backPress()
            }
            15 -> {
                val fragment = target as SwipablePlayerViewFragment
                // All the work happens only when the fragment is attached to a MainActivity, and
                // otherwise the click does nothing.
                if (fragment.getActivity() != null && fragment.getActivity() is MainActivity) {
                    // When the activity reports player state 1, a click is simulated on
                    // ivPlayPause. If the view is missing, the safe call skips it silently.
                    if ((fragment.getActivity() as MainActivity).getPlayerState() == 1) {
                        val pLayPause =
                            fragment.`_$_findCachedViewById`(R.id.ivPlayPause) as FontAwesomeImageView?
                        pLayPause?.performClick()
                    }
                    // The isShorts=true argument is set on ShortsFragment before it is added, so
                    // it is present when the fragment is created.
                    val bundle = Bundle()
                    bundle.putBoolean("isShorts", true)
                    val shortFragment: Fragment = ShortsFragment()
                    shortFragment.setArguments(bundle)
                    (fragment.getActivity() as MainActivity).addFragment(shortFragment)
                    val tab =
                        (fragment.getActivity() as MainActivity).findCachedViewById(R.id.tabMenu) as CustomTabView?
                    if (tab != null) {
                        // Tab index 5 is selected only if tabMenu is found in the activity's view
                        // cache.
                        tab.selectTab(5)
                    }
                    // params begins with what p0_2.u returns for the From_Type/To_Type pairs and
                    // is then extended with a timestamp and the user id.
                    val params = p0_2.u("From_Type", "audio", "To_Type", "shorts")
                    params["time_stamp"] = DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    // The shared SharedPrefHelper is created on first use, so every later read
                    // goes through that single instance.
                    if (SharedPrefHelper.instance == null) {
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
                    // Concatenating with an empty string turns the id into text before it is
                    // stored in params.
                    params["user_id"] = "" + prefHelper.getUserId()
                    // EventManager uses the same create-on-first-use pattern as SharedPrefHelper
                    // above.
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    val eventManager = EventManager.instance as EventManager
                    eventManager.sendEvent(PlayerToggledEvent(params))
                }
            }
            16 -> {
                VideoPlayBackSettingStreamQuality.onViewClicked(target as VideoPlayBackSettingStreamQuality, argView)
            }
            17 -> {
                WatchlistThreeDotDialog.onViewClicked(target as WatchlistThreeDotDialog, argView)
            }
            else -> {
                // Any actionId outside 0 to 17, including negative values, lands here. The awful
                // icon and button are marked selected before onRatingChanged is notified.
                val ratingBar = target as EmojiRatingBar
                val awfulIcon = ratingBar.ivAwful
                val awfulButton = ratingBar.btnAwful
                EmojiRatingBar.markSelected(
                    awfulIcon,
                    awfulButton
                )
                ratingBar.onRatingChanged()
            }
        }
    }
}
