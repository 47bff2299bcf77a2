/*
 * Binds a layout with left and right RelativeLayouts, a header, a RecyclerView and an included
 * progress layout, which arrives at slot 4 as a nested binding rather than a view. The private
 * constructor passes the header at slot 3 to QueueMenuBinding.bind and slot 2 to
 * BlurViewBinder2.bind when present, then adopts the nested binding. The dirty-flag methods reach
 * the nested binding too: invalidateAll invalidates it, hasPendingBindings checks it, and
 * executeBindings calls into it after clearing its own flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;

public final class QueueBinding extends BaseContentBinding {

    /**
     * Six slots; the include inside slot 0 is named layout_progress, fills slot 4 and is inflated
     * from R.layout.layout_progress.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts
            = new ViewDataBinding.IncludedLayouts(6);
    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(0, new String[]{"layout_progress"}, new int[]{4}, new int[]{R.layout.layout_progress});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header, 3);
        viewIdMap.put(R.id.rvQueue, 5);
    }

    public long dirtyFlags = -1L;

    // Maps the layout's views once and hands them to the private constructor.
    public QueueBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIdMap));
    }

    private QueueBinding(DataBindingComponent component, View root, Object[] bindings) {
        // rightLayout comes from slot 0 and leftLayout from slot 1, so these arguments run in
        // reverse slot order.
        super(component, root, (ResourceBindingBase) bindings[4],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[0]);
        {
            Object existingTag = bindings[3];
            if (existingTag != null) {
                QueueMenuBinding.bind((View) existingTag);
            }
        }
        ResourceBindingBase resource = (ResourceBindingBase) bindings[4];
        {
            Object existingTag = bindings[2];
            if (existingTag != null) {
                BlurViewBinder2.bind((View) existingTag);
            }
        }
        RelativeLayout leftLayout = (RelativeLayout) bindings[1];
        RelativeLayout rightLayout = (RelativeLayout) bindings[0];
        RecyclerView rvQueue = (RecyclerView) bindings[5];
        // the included progress layout is contained in this binding
        ViewDataBinding binding = this.resource;
        // Skipped when slot 4 held no binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        this.resource.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.resource.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 here rather than the 1 the single-layout bindings use; any nonzero value counts as
            // pending.
            dirtyFlags = 2;
        }
        this.resource.invalidateAll();
        requestRebind();
    }

}
