package app.dispatch

import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment

/**
 * A task the screens post with its kind (no file of the first commit holds it): 15 shows the
 * renewal offer's banner MainActivityObserver filled; 16, on the music video page, hides the brightness and volume sliders once the controls' delay has passed.
 */
class DelayedActivityTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as com.ixtania.music.ui.main.view.activity.MainActivity).showNpayDiscountFomoBanner()
            16 -> (target as MusicVideoDetailsFragment).apply {
                if (isAdded && view != null) hideVolumeBrightnessSliders()
            }
        }
    }
}
