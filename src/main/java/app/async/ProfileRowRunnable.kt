/*
 * Runs one of two deferred jobs picked by kind; target is cast to the type its branch needs, and
 * the two ints mean different things in each branch. Kind 0 maps an AudioManager adjust direction
 * in arg0 onto volume calls of an s4_2's g. It uses the variants that also take arg1 when g.S(34)
 * is true. Any other kind shows a profile coach-mark dialog on a ProfileFragment while a stored
 * counter is below 2. The dialog title sits below an offset built from arg0, arg1 and the measured
 * height of tvSettings.
 */
package app.async

import android.app.Dialog
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.util.Log
import com.ixtania.music.ui.main.view.fragment.ProfileCancelListener
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.data.preference.SharedPrefHelper
import app.async.s4_2

/**
 * For kind 0, arg0 is an adjust direction and arg1 is passed to g's calls that take an extra int;
 * otherwise both are pixel offsets added into the title margin.
 */
class ProfileRowRunnable (val target: Any, val arg0: Int, val arg1: Int, val kind: Int) : Runnable {
    override fun run() {
        val kind = this.kind
        val arg1 = this.arg1
        val arg0 = this.arg0
        val target = this.target
        when (kind) {
            0 -> {
                with(target as s4_2) {
                    // When both checks are false, the direction is dropped without any log.
                    if (g.S(26) || g.S(34)) {
                        // Directions other than the five handled below are logged and ignored.
                        when (arg0) {
                            AudioManager.ADJUST_MUTE -> {
                                if (g.S(34)) {
                                    g.w(arg1, true)
                                } else {
                                    g.T(true)
                                }
                            }
                            AudioManager.ADJUST_LOWER -> {
                                if (g.S(34)) {
                                    g.M(arg1)
                                } else {
                                    g.x()
                                }
                            }
                            AudioManager.ADJUST_RAISE -> {
                                if (g.S(34)) {
                                    g.y(arg1)
                                } else {
                                    g.Y()
                                }
                            }
                            AudioManager.ADJUST_UNMUTE -> {
                                if (g.S(34)) {
                                    g.w(arg1, false)
                                } else {
                                    g.T(false)
                                }
                            }
                            AudioManager.ADJUST_TOGGLE_MUTE -> {
                                if (g.S(34)) {
                                    // Toggle reads the current mute state from g.k1() and requests
                                    // the opposite, with or without arg1.
                                    g.w(arg1, !g.k1())
                                } else {
                                    g.T(!g.k1())
                                }
                            }
                            else -> Log.w("VolumeProviderCompat", "onAdjustVolume: Ignoring unknown direction: $arg0")
                        }
                    }
                }
            }
            else -> {
                with(target as ProfileFragment) {
                    // measuredHeight reads 0 if tvSettings has not been measured yet, which
                    // shrinks the offset.
                    val profileHeight = (`_$_findCachedViewById`(R.id.tvSettings) as AppCompatTextView).measuredHeight
                    CommonUtils.logDebugMessage("afdsaf", "$arg0 $arg1 $profileHeight")
                    // If the fragment is not both added and visible, nothing is shown and the
                    // counter is left unchanged.
                    if (isAdded && isVisible) {
                        val profileCoachCount = SharedPrefHelper.getInstance().prefs?.getInt("profile_coach_mark", 0) ?: 0
                        // The counter is bumped before the dialog shows, so it appears for stored
                        // values 0 and 1, at most twice. apply() writes the new value in the
                        // background.
                        if (profileCoachCount < 2) {
                            val incrementedCount = profileCoachCount + 1
                            SharedPrefHelper.getInstance().prefs?.edit()?.putInt("profile_coach_mark", incrementedCount)?.apply()
                            // Worked example: if dimen_25 is 40 px, arg0 is 100, arg1 is 20 and
                            // the height is 50, the title's top margin is 210 px.
                            val totalPadding = resources.getDimensionPixelSize(R.dimen.dimen_25) + (arg0 + arg1 + profileHeight)
                            val coachMarkDialog = Dialog(requireContext(), R.style.FullScreenDialog)
                            coachMarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            coachMarkDialog.setCancelable(true)
                            coachMarkDialog.setContentView(R.layout.coachmark_profile_tv_login)
                            `_$_findCachedViewById`(R.id.divider1)!!.visibility = View.INVISIBLE
                            `_$_findCachedViewById`(R.id.dividerTvLogin)!!.visibility = View.INVISIBLE
                            (`_$_findCachedViewById`(R.id.llTvLogin) as RelativeLayout).visibility = View.INVISIBLE
                            val title: TextView = coachMarkDialog.findViewById(R.id.tvCoachMarkTitle)
                            val video: LinearLayout = coachMarkDialog.findViewById(R.id.consMain)
                            // Tapping consMain dismisses the dialog; that path does not invoke the
                            // cancel listener.
                            video.setOnClickListener {
                                coachMarkDialog.dismiss()
                            }
                            (title.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, totalPadding, 0, 0)
                            // ProfileCancelListener runs only when the dialog is cancelled, such
                            // as by back press. It does not run on dismiss from the tap or the
                            // timer.
                            coachMarkDialog.setOnCancelListener(ProfileCancelListener(this))

                            // The dialog closes on its own after 4000 ms on the main looper;
                            // dismiss on a dialog that is already dismissed has no effect.
                            Handler(Looper.getMainLooper()).postDelayed({
                                coachMarkDialog.dismiss()
                            }, 4000L)
                            coachMarkDialog.show()

                        }
                    }
                }
            }
        }
    }

}
