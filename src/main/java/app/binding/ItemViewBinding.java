/*
 * Binds a LinearLayout item row. mapBindings fills five slots, and slot 0 becomes
 * LinearItemBaseBinding's root. The constructor tags the view with this binding before
 * invalidateAll sets dirtyFlags to 1 and requests a rebind. Under the instance lock,
 * hasPendingBindings reports a nonzero flag, and executeBindings resets it to 0 without writing
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class ItemViewBinding extends LinearItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public ItemViewBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, ((LinearLayout) bindingComponents[0]));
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
        // itemView, ivUserImage, tvTitle and tvSubTitle take slots 1 to 4, and no field keeps
        // them.
        viewIds.put(R.id.itemView, 1);
        viewIds.put(R.id.ivUserImage, 2);
        viewIds.put(R.id.tvTitle, 3);
        viewIds.put(R.id.tvSubTitle, 4);
    }
}
