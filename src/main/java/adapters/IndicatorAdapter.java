package adapters;

import androidx.viewpager.widget.PagerAdapter;

/**
 * androidx's PagerAdapter under the name the pager indicator's attacher holds it by; the page
 * listener reads its getCount() for the dot count.
 */
public abstract class IndicatorAdapter extends PagerAdapter {
}
