/*
 * Holds a layout with one mapped child, ivUserImage in slot 1. The constructor calls u with a
 * count of 2, casts element 0 to the LinearLayoutCompat root for CompatLinearViewBinding, clears
 * its tag, stores this binding under R.id.dataBinding and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class UserImageLinearBinding extends CompatLinearViewBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
    }

    public long dirtyFlags;

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        v();
    }

    public UserImageLinearBinding(View view, DataBindingComponent bindingComponent) {
        // The count 2 is one more than the only slot, 1; element 0 has no map entry and becomes
        // the root.
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 2, null, viewIdMap)[0]);

        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
