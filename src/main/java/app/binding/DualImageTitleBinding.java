/*
 * Binds a row with two images and title text. mapBindings fills six slots using viewIds, and only
 * slot 0, the LinearLayoutCompat root, reaches LinearRootOnlyBinding. The constructor then tags
 * the view with this binding and calls invalidateAll. dirtyFlags goes from -1 to 1 there and back
 * to 0 in executeBindings, each change under the instance lock, so hasPendingBindings is true only
 * between an invalidation and the next execute.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class DualImageTitleBinding extends LinearRootOnlyBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public DualImageTitleBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private DualImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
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
        // Slots 1 to 5 are filled, but no field keeps them.
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.ivUserImage2, 2);
        viewIds.put(R.id.tvTitlePlaceHolder, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.tvSubTitle, 5);
    }
}
