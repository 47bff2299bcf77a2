/*
 * Binds a LinearLayoutCompat-rooted layout holding one mapped view, ivUserImage. Pending rebinds
 * are tracked through a single dirty-flag word that invalidateAll sets and executeBindings resets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class UserImageBinding4 extends CompatContainerBinding {
    public long dirtyFlags = -1L;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ivUserImage, 1);
    }

    public UserImageBinding4(View view, DataBindingComponent dataBindingComponent) {
        // Two slots: the root at 0 and ivUserImage at 1. Only the root is kept, and it is passed
        // to the superclass.
        super(dataBindingComponent, view, ((LinearLayoutCompat) ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, VIEW_IDS)[0]));
        this.rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag without writing to any view marks the rebind as done.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
