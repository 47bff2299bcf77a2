package com.PageIndicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for MagicIndicator's pager binding (R8 name {@code j}; the library is not served):
 * {@code a(indicator, pager)} makes the indicator follow the pager's scrolling and selection.
 */
public final class j {

    private j() {
    }

    public static void a(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
