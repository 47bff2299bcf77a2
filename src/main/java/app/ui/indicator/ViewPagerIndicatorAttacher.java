/*
 * Bundles the pager, its adapter, the page listener and the data observer. All four fields start
 * null, and PagerPageChangeListener reads viewPager and adapter from here.
 */
package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.music.utils.customview.scrollingpagerindicator.PagerIndicatorBase;

import adapters.IndicatorAdapter;

/** Utility class for attaching a ScrollingPagerIndicator to a ViewPager. */
public final class ViewPagerIndicatorAttacher extends PagerIndicatorBase<ViewPager> {

  public ViewPager viewPager;
  public IndicatorAdapter adapter;
  public PagerPageChangeListener pageListener;
  public IndicatorDataObserver dataObserver;
}
