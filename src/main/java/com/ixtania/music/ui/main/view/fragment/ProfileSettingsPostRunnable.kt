/*
 * Reads the measured height of the general settings block, then posts a ProfileRowRunnable with
 * that height, positionY and 1 to the settings title's queue.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.async.ProfileRowRunnable
import com.ixtania.myplay.activity.R

class ProfileSettingsPostRunnable(val profile: ProfileFragment, val positionY: Int) :
    Runnable {
    override fun run() {
        val measureNotifPref = profile.requireView().findViewById<RelativeLayout>(R.id.llGeneralSettings)
        // measuredHeight is 0 if the layout has not been measured when run executes.
        val height = measureNotifPref.measuredHeight
        profile.requireView().findViewById<AppCompatTextView>(R.id.tvSettings).post(
            ProfileRowRunnable(profile, positionY, height, 1))
    }
}
