/*
 * Calls refresh on the indicator whenever the observed data changes or is invalidated. The
 * indicator reference is fixed at construction.
 */
package app.ui.indicator;

import android.database.DataSetObserver;

import com.ixtania.music.utils.customview.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * DataSetObserver to update the ScrollingPagerIndicator.
 */
public final class IndicatorDataObserver extends DataSetObserver {

    public final ScrollingPagerIndicator indicator;

    public IndicatorDataObserver(ScrollingPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.refresh();
    }

    @Override
    public void onInvalidated() {
        // Invalidation takes the same path as a change, so both redraw the dots.
        onChanged();
    }
}
