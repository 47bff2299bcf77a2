/*
 * Binds a single-image layout that has nothing to write into its views. Construction maps 2 slots,
 * keeps the LinearLayoutCompat root, attaches this binding to the root view and marks it dirty. A
 * later pass only clears dirtyFlags, and hasPendingBindings reports whether that flag is still
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class UserImageItemBinding2 extends SingleImageCompatBinding {

    /**
     * The image id takes slot 1 and the root takes slot 0, so mapBindings is asked for 2 slots.
     * Only the root is stored.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Begins at -1, but it is set to 1 by invalidateAll before construction returns.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public UserImageItemBinding2(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap)[0]);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view under the dataBinding id, so it can be found from
        // the view later.
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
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
