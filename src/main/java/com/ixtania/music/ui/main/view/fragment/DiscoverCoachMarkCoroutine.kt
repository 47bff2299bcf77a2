/*
 * Shows a pull-to-refresh coach-mark dialog on the discover tab at most twice, counting showings
 * in shared preferences under "coach_mark", and then calls onCoachMarkDone. It waits three seconds
 * and gives up if the fragment has been detached by then. The dialog appears only when the
 * fragment is visible, the first tab is selected, the stored count is below 2 and the cached ads
 * config enables the coach mark. Handler posts cancel the dialog after four seconds, and the
 * coroutine waits a little longer so that onCoachMarkDone comes after that cancel.
 */
package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.delay

internal suspend fun DiscoverMainTabFragment.showCoachMarkDialog() {
    delay(3000)
    if (!isAdded) // fragment is not attached to activity
        return

    val coachMarkShowTimes =
        SharedPrefHelper.getInstance()!!.getSharedPref()?.getInt("coach_mark", 0)
    val showPullToRefreshCoachMark =
        CommonUtils.getAdsConfigFromCache().pull_to_refresh_coachmark
    // Example: a stored count of 1 passes, and mCoach becomes 2; a stored count of 2 skips the
    // dialog for good.
    if (coachMarkShowTimes != null && isVisible && requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition == 0 && coachMarkShowTimes < 2 && showPullToRefreshCoachMark!!) {
        val mCoach = coachMarkShowTimes + 1
        dialog = Dialog(requireContext(), R.style.FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.coachmark_pull_to_refresh)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvCoachMarkTitle)
        val btnTryNow = dialog.findViewById<TextView>(R.id.tvCancel)
        val btnCancel = dialog.findViewById<LinearLayoutCompat>(R.id.btnClose)
        tvTitle.setText(R.string.pull_to_refresh)
        btnTryNow.setText(R.string.login_str_38)
        // The close button starts login and schedules a cancel four seconds later. The final check
        // cancels any still-showing dialog, so it closes whatever the login outcome, but only
        // while a context exists.
        btnCancel.setOnClickListener {
            startLoginUser()
            Handler().postDelayed({
                if (context != null) {
                    if (mCoach == 2) {
                        if (isLoggedIn()) {
                            if (dialog.isShowing) {
                                dialog.cancel()
                            }
                        }
                    }
                    if (dialog.isShowing) {
                        dialog.cancel()
                    }
                }
            }, 4000)
        }
        // Auto-dismiss on the main looper, four seconds after it is scheduled.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                if (mCoach == 2) {
                    if (isLoggedIn()) {
                        if (dialog.isShowing) {
                            dialog.cancel()
                        }
                    }
                }
                if (dialog.isShowing) {
                    dialog.cancel()
                }
            }
        }, 4000)
        dialog.show()

        // The count is written only after the dialog is shown; apply saves it asynchronously.
        SharedPrefHelper.getInstance()!!.getSharedPref()?.edit()
            ?.putInt("coach_mark", coachMarkShowTimes + 1)?.apply()
    }
    // When no dialog is showing, the coach mark is finished at once, provided the fragment is
    // visible.
    if(!dialog.isShowing) {
        if (isVisible) {
            onCoachMarkDone()
        }
        return
    }
    // Waiting 4.3 seconds outlasts the 4-second auto-dismiss, so onCoachMarkDone normally runs
    // after the dialog has closed.
    delay(4300)
    if(isVisible) {
        onCoachMarkDone()
    }

}
