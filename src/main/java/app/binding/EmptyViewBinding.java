/*
 * Binds an empty-state layout with a LinearLayout root, exposed through LinearRootBinding3 as
 * rootLayout. It maps a 4-slot array, clears the root's binding tag, stores itself on the root,
 * and requests a first rebind. With no variables, executeBindings just zeroes dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class EmptyViewBinding extends LinearRootBinding3 {
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings, even before invalidateAll sets the value to 1.
     */
    public long dirtyFlags = -1L;

    public EmptyViewBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, viewsWithIds));
    }

    private EmptyViewBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released, so the rebind request is not made while holding this
        // object's monitor.
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.layout_empty_view_ivEmpty, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.layout_empty_view_tvMessage, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvRefresh, 3);
    }
}
