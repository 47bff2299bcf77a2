/*
 * Binds a user title row. mapBindings fills five slots, and only slot 0, the LinearLayoutCompat
 * root, goes to LinearRootBinding2. The constructor clears that root's tag, tags the view with
 * this binding and calls invalidateAll. dirtyFlags starts at -1, becomes 1 there and returns to 0
 * in executeBindings, each step under the instance lock; hasPendingBindings is true while it is
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class UserTitleBinding extends LinearRootBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public UserTitleBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private UserTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, ((LinearLayoutCompat) bindingComponents[0]));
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
        // Slots 1 to 4 are filled, but no field keeps them.
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.tvTitlePlaceHolder, 2);
        viewIds.put(R.id.tvTitle, 3);
        viewIds.put(R.id.tvSubTitle, 4);
    }
}
