/*
 * Binds a user card whose LinearLayoutCompat root is stored by UserCardBindingBase as rootLayout.
 * The constructor maps 5 slots, with the root at 0 and four id-mapped views at 1 to 4. It then
 * clears the root tag, registers the binding on the root and calls invalidateAll. executeBindings
 * only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class UserCardBinding extends UserCardBindingBase {
    public static final SparseIntArray viewsWithIds;
    /**
     * -1 sets every bit, so a fresh instance counts as pending before invalidateAll narrows the
     * value to 1.
     */
    public long dirtyFlags = -1L;

    public UserCardBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 5, null, viewsWithIds));
    }

    private UserCardBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (LinearLayoutCompat) bindings[0]);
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
            // Returns true from construction until executeBindings runs, since both -1 and 1 are
            // nonzero.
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
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
    }
}
