package pager;

import androidx.viewpager.widget.PagerAdapter;

/** The pager adapter base under the shrunk name the item pagers extend (androidx PagerAdapter). */
public abstract class BasePagerAdapter extends PagerAdapter {
}
