/*
 * On each timer tick, moves work off the Timer thread by posting sliderRunnable to the fragment's
 * handler; both must be non-null.
 */
package app.payment.plan

import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import java.util.TimerTask

class PollTimerTask(private val fragment: PlanPagesFragment) : TimerTask() {
    override fun run() {
        fragment.handler!!.post(fragment.sliderRunnable!!)
    }
}
