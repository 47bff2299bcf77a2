package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The profile's coach mark over its TV-login row (ProfileRowRunnable's profile kind, moved out;
 * ProfileSettingsPostRunnable posts it): [arg0] and [arg1] are pixel offsets (the settings row's
 * place and height) that set where its title stands.
 */
class ProfileCoachMarkRunnable(private val profile: ProfileFragment, private val arg0: Int, private val arg1: Int) : Runnable {
    override fun run() {
        with(profile) {
            val profileHeight = (`_$_findCachedViewById`(R.id.tvSettings) as AppCompatTextView).measuredHeight
            CommonUtils.logDebugMessage("afdsaf", "$arg0 $arg1 $profileHeight")
            // A detached or hidden fragment shows nothing, because requireContext() below
            // would throw once detached.
            if (isAdded && isVisible) {
                val profileCoachCount = SharedPrefHelper.getInstance().prefs?.getInt("profile_coach_mark", 0) ?: 0
                // The coach mark appears at most twice. The count is saved before the
                // dialog is built, so a show that is cancelled or times out still counts.
                if (profileCoachCount < 2) {
                    val incrementedCount = profileCoachCount + 1
                    SharedPrefHelper.getInstance().prefs?.edit()?.putInt("profile_coach_mark", incrementedCount)?.apply()
                    // With dimen_25 resolving to 50 px, arg0 100, arg1 40 and a tvSettings
                    // height of 60, the title's top margin is 250 px.
                    val totalPadding = resources.getDimensionPixelSize(R.dimen.dimen_25) + (arg0 + arg1 + profileHeight)
                    val coachMarkDialog = Dialog(requireContext(), R.style.FullScreenDialog)
                    coachMarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    coachMarkDialog.setCancelable(true)
                    coachMarkDialog.setContentView(R.layout.coachmark_profile_tv_login)
                    // These rows are hidden before the dialog shows. Nothing in this
                    // method makes them visible again.
                    `_$_findCachedViewById`(R.id.divider1)!!.visibility = View.INVISIBLE
                    `_$_findCachedViewById`(R.id.dividerTvLogin)!!.visibility = View.INVISIBLE
                    (`_$_findCachedViewById`(R.id.llTvLogin) as RelativeLayout).visibility = View.INVISIBLE
                    val title: TextView = coachMarkDialog.findViewById(R.id.tvCoachMarkTitle)
                    val video: LinearLayout = coachMarkDialog.findViewById(R.id.consMain)
                    video.setOnClickListener {
                        coachMarkDialog.dismiss()
                    }
                    (title.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, totalPadding, 0, 0)
                    coachMarkDialog.setOnCancelListener(ProfileCancelListener(this))

                    // The dialog closes itself after 4 s. Dismissing an already dismissed
                    // dialog does nothing. A tap or timeout dismisses rather than cancels,
                    // so ProfileCancelListener runs only on a back press or outside touch.
                    Handler(Looper.getMainLooper()).postDelayed({
                        coachMarkDialog.dismiss()
                    }, 4000L)
                    coachMarkDialog.show()

                }
            }
        }
    }
}
