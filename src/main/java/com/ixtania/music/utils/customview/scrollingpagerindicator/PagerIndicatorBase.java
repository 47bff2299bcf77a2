package com.ixtania.music.utils.customview.scrollingpagerindicator;

/**
 * Base of the classes that attach a ScrollingPagerIndicator to a pager of type T; the attacher for
 * ViewPager extends it and holds its own state.
 */
public abstract class PagerIndicatorBase<T> {
}
