/*
 * Binds a layout that holds one user image under a ConstraintLayout root. mapBindings fills two
 * slots; slot 0 goes to ConstraintRootBinding2, and ivUserImage's slot 1 is not kept. The
 * constructor tags the view with this binding and calls invalidateAll. dirtyFlags then stays 1,
 * which makes hasPendingBindings true, until executeBindings sets it to 0 under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class UserImageBinding extends ConstraintRootBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public UserImageBinding(View root, DataBindingComponent bindingComponent) {
        // Unlike the sibling bindings, this chain takes the view before the component, matching
        // ConstraintRootBinding2's argument order.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private UserImageBinding(View root, DataBindingComponent bindingComponent, Object[] bindingComponents) {
        super(root, ((ConstraintLayout) bindingComponents[0]), bindingComponent);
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
        viewIds.put(R.id.ivUserImage, 1);
    }
}
