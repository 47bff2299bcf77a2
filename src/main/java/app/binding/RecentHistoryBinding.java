/*
 * Binds a recent-history layout with a RelativeLayout root and nothing to write into its views.
 * The public constructor maps 5 slots, and the private constructor reads them. It keeps the root
 * from slot 0, clears the tag on a LinearLayout in slot 1, and passes a view from slot 2 to a
 * checker when that slot is filled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecentHistoryBinding extends RelativeRootBinding3 {

    /**
     * Only slots 3 and 4 come from ids. Slots 1 and 2 are not in this map, so mapBindings fills
     * them from view tags, and slot 2 can be empty, hence the null check below.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.shimmerLayout, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rvRecentHistory, 4);
    }

    public RecentHistoryBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private RecentHistoryBinding(View root, DataBindingComponent bindingComponent, Object[] objs) {
        super(bindingComponent,
                root,
                ((RelativeLayout) objs[0]));
        ((LinearLayout) objs[1])
                .setTag(null);
        // Slot 2 is read as a plain View, so the checker receives it without any narrower cast.
        View view1 = (View) objs[2];
        if (view1 != null) {
            MainFragmentViewChecker.requireMainViews(view1);
        }
        this.rootLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        // Runs last, after the root and the view in slot 1 have both had their tags cleared.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
