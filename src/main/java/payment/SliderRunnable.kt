package payment

import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment

/**
 * One auto-slide step of the plan page's banner: moves the pager to the next of [totalSlides]
 * slides, back to the first after the last. Posted on the fragment's handler by PollTimerTask.
 */
class SliderRunnable(private val fragment: PlanPagesFragment, private val totalSlides: Int) : Runnable {
    override fun run() {
        if (totalSlides <= 0) return
        fragment.currentPage = (fragment.currentPage + 1) % totalSlides
        fragment.planPager?.setCurrentItem(fragment.currentPage, true)
    }
}
