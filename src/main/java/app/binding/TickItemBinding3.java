/*
 * Binds a checkable tick row into CheckableItemBaseBinding. mapBindings fills three slots: slot 0
 * is the LinearLayoutCompat container, slot 1 is tvTitle and slot 2 is ivTick. The constructor
 * tags the view with this binding and calls invalidateAll. dirtyFlags changes only under the
 * instance lock; it is 1 from an invalidation until executeBindings resets it to 0, and
 * hasPendingBindings reports which.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class TickItemBinding3 extends CheckableItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public TickItemBinding3(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TickItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 2 becomes icon and slot 1 becomes label, matching the base constructor's icon,
        // container, label order.
        super(bindingComponent, root, ((AppCompatImageView) bindingComponents[2]), ((LinearLayoutCompat) bindingComponents[0]), ((TextView) bindingComponents[1]));
        this.dirtyFlags = -1;
        this.container.setTag(null);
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
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.ivTick, 2);
    }
}
