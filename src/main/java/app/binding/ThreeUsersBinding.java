/*
 * Binds a row of three user entries, each an image and a name, under a LinearLayoutCompat root. It
 * extends AbstractBareBinding, so no view fields are stored. The constructor maps 7 slots, clears
 * slot 0's tag, registers itself on the root and requests a rebind. executeBindings only zeroes
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class ThreeUsersBinding extends AbstractBareBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public ThreeUsersBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // Seven slots cover the root at 0 plus the six ids below, which alternate image and name
        // for entries 1 to 3 at slots 1 to 6.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, viewsWithIds));
    }

    private ThreeUsersBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        // Called last, so hasPendingBindings reports true and a first bind is scheduled for the
        // new instance.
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
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage1, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvName1, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage2, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvName2, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage3, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvName3, 6);
    }
}
