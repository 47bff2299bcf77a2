/*
 * Binds a date row. The constructor has mapBindings collect five view slots and passes slot 0, the
 * LinearLayoutCompat root, and slot 2, the view1 element, to LinearDividerBinding. It then tags
 * the view with this binding and marks the binding dirty. dirtyFlags, guarded by the instance
 * lock, records whether a rebind is pending, and executeBindings only clears it without writing
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class DateBinding extends LinearDividerBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public DateBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private DateBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, ((LinearLayoutCompat) bindingComponents[0]), ((View) bindingComponents[2]));
        this.dirtyFlags = -1;
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        // ivUserImage, tvDay and tvMonth get slots 1, 3 and 4, but none of them is passed to the
        // superclass.
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.view1, 2);
        viewIds.put(R.id.tvDay, 3);
        viewIds.put(R.id.tvMonth, 4);
    }
}
