/*
 * Binds the queue screen, whose layout includes layout_progress. The constructor passes u a count
 * of 7 and maps the returned array: 0 and 1 are the root and content RelativeLayouts, 2 the footer
 * FrameLayout, 3 and 4 views handed to BlurViewBinder2 and QueueMenuBinding when present, and 5
 * the included progress binding. Its dirty state spans two bindings: p marks both before v, h
 * clears its own flag and calls the include's j, and o is true if either side reports pending
 * work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class QueueFragmentBinding extends QueueBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout footerLayout;
    public long mDirtyFlags = -1L;

    static {
        // The include sits inside the view at index 2, the footer, and its binding goes to index 5
        // of the array, which the constructor casts to ResourceBindingBase.
        sIncludes.setIncludes(2, new String[]{"layout_progress"}, new int[]{5}, new int[]{com.ixtania.myplay.activity.R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.header, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rvQueue, 6);
    }

    public QueueFragmentBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, u(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    private QueueFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (ResourceBindingBase) views[5], (RelativeLayout) views[1], (RelativeLayout) views[0]);
        if (views[4] != null) {
            QueueMenuBinding.bind((View) views[4]);
        }
        if (views[3] != null) {
            BlurViewBinder2.bind((View) views[3]);
        }

        this.footerLayout = (FrameLayout) views[2];
        this.footerLayout.setTag(null);

        if (this.includedBinding != null) {
            this.setContainedBinding(includedBinding);
        }
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }


    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.includedBinding.j();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            // 2 here, not the 1 used by the single-layout bindings; o only tests for nonzero.
            mDirtyFlags = 2;
        }
        this.includedBinding.p();
        v();
    }
}
