/*
 * Binds an image item whose root is a ConstraintLayout, mapping two slots: the root at 0 and the
 * ivImage view at 1. Construction clears the root tag, registers the binding on the root and
 * schedules a rebind. executeBindings only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ImageItemBinding extends ConstraintItemBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public ImageItemBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, viewsWithIds));
    }

    private ImageItemBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        // The component is passed last here because ConstraintItemBindingBase takes its arguments
        // in that order, unlike the other bases.
        super(root, (ConstraintLayout) bindings[0], _bindingComponent);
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
            // Nonzero means a rebind is still owed, for example 1 right after invalidateAll or -1
            // on a fresh instance.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivImage, 1);
    }
}
