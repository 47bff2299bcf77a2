/*
 * Binds a layout that is a single ShapeableImageView with no child ids, so the root is the only
 * mapped view. A dirty-flag word marks when a rebind is pending.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ShapeImageBinding extends ShapeableImageBaseBinding {
    public long dirtyFlags = -1L;

    public ShapeImageBinding(View view, DataBindingComponent dataBindingComponent) {
        // A count of 1 and a null id map leave only slot 0, the root, which must be a
        // ShapeableImageView.
        super(dataBindingComponent, view, ((ShapeableImageView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]));
        this.rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
