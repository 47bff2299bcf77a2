package payment

import androidx.viewpager.widget.ViewPager
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment

/**
 * Follows the plan page's banner: the slide shown (swiped or auto-slid) becomes the current page,
 * so the next auto-slide continues from it, and its dot is marked.
 */
class SliderPageChangeListener(private val fragment: PlanPagesFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
        fragment.updateDots(position)
    }
}
