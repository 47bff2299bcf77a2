/*
 * Binds a layout holding one user image with no variables. mapBindings fills two slots: slot 0 is
 * the root LinearLayoutCompat given to ListPanelBinding, and slot 1 is the image found by ID. The
 * constructor clears the root's tag, stores itself on the inflated view and requests the first
 * rebind; later rebinds only reset dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserImageBinding2 extends ListPanelBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ivUserImage, 1);
    }

    public long dirtyFlags = -1;

    /**
     * The parameter named adapter is the inflated layout root that mapBindings walks.
     */
    public UserImageBinding2(View adapter, DataBindingComponent bindingComponent) {
        this(adapter, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, adapter, 2, null, viewIdIndexes));
    }

    private UserImageBinding2(View adapter, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, adapter, (LinearLayoutCompat) bindings[0]);
        // view not kept as a field, cast only to check its type
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        // this.root is the inherited field; adapter is the view that receives the binding tag.
        this.root.setTag(null);
        adapter.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
