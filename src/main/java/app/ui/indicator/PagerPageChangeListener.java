/*
 * Keeps a dot indicator in step with a ViewPager. Scroll offsets move the dots continuously, but
 * page selections reset the dot count and position only while scrolling is idle. The pager and
 * adapter are read through the attacher, so both must be set before a settled selection arrives.
 */
package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.music.utils.customview.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * ViewPager.OnPageChangeListener implementation.
 */
public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ScrollingPagerIndicator indicator;
    public boolean settled;
    public final ViewPagerIndicatorAttacher attacher;

    public PagerPageChangeListener(ViewPagerIndicatorAttacher attacher, ScrollingPagerIndicator indicator) {
        this.attacher = attacher;
        this.indicator = indicator;
        // Starts true so that a selection arriving before any scroll-state event still resets the
        // dots.
        settled = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        settled = (state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clamp the offset to [0, 1]
        if (positionOffset < 0.0F) {
            // Example: -0.2 becomes 0.0 and 1.3 becomes 1.0 before reaching setOffset.
            positionOffset = 0.0F;
        } else if (positionOffset > 1.0F) {
            positionOffset = 1.0F;
        }
        indicator.setOffset(positionOffset, position);
    }

    @Override
    public void onPageSelected(int position) {
        if (settled) {
            indicator.setDotCount(attacher.adapter.getCount());
            indicator.setCurrentPosition(attacher.viewPager.getCurrentItem());
        }
    }
}
