package androidx.recyclerview.widget;

import android.view.View;

/**
 * PagerSnapHelper under the name the shorts list uses: flings settle one page at a time. The
 * snap computations are PagerSnapHelper's; they need no attached RecyclerView.
 */
public class b0_2 extends SnapHelper {
    private final PagerSnapHelper pager = new PagerSnapHelper();

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return pager.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return pager.findSnapView(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return pager.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
