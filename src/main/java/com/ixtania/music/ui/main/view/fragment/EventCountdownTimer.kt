/*
 * Counts down to an event on an EventDetailFragment, ticking once a second from EventTiming's
 * remaining millis. Each tick splits the remaining time into days, hours and minutes and writes
 * them into the fragment's view, but only while the fragment is visible. When the timer finishes
 * it hides the countdown row, shows the join button and sets the fragment as that button's click
 * listener. Like any CountDownTimer, it does nothing until its owner calls start.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.myplay.activity.R
import countdown.EventTiming

class EventCountdownTimer(
    timing: EventTiming,
    private val fragment: EventDetailFragment
) : CountDownTimer(
    timing.remainingMillis, 1000
) {
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isVisible) {

            // Worked example: 90,061,000 ms is 90,061 s, which is 1,501 min and 25 total hours, so
            // the display shows 01 day, 01 hour and 01 minute.
            var a1 = millisUntilFinished / 1000
            val t0 = a1 / 60
            val total_hours = t0 / 60
            val days = total_hours / 24
            val hours = total_hours % 24
            val sec = a1 % 60
            val mins = t0 % 60
            // Under one day the days field and its label are hidden, and nothing in this timer
            // shows them again.
            if (days >= 1) {
                fragment.view?.findViewById<TextView>(R.id.tvTimeDays)?.text =
                    String.format("%02d", days)
                fragment.view?.findViewById<TextView>(R.id.tvHours)?.text =
                    String.format("%02d", hours)
                fragment.view?.findViewById<TextView>(R.id.tvMin)?.text =
                    String.format("%02d", mins)
            } else {
                fragment.view?.findViewById<TextView>(R.id.tvHours)?.text =
                    String.format("%02d", hours)
                fragment.view?.findViewById<TextView>(R.id.tvMin)?.text =
                    String.format("%02d", mins)
                fragment.view?.findViewById<TextView>(R.id.tvTimeDays)?.visibility =
                    View.GONE
                fragment.view?.findViewById<TextView>(R.id.tvDaysLabel)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Unlike onTick, this does not check visibility, so it updates the views whenever the fragment
     * still has a view.
     */
    override fun onFinish() {

        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llCountdown)?.visibility =
            View.GONE
        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llEventJoinButton)?.visibility =
            View.VISIBLE
        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llEventJoinButton)
            ?.setOnClickListener(fragment)

    }
}
