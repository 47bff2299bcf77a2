/*
 * Holds a layout with one mapped child, ivUserImage in slot 1. The constructor calls u with a
 * count of 2, casts element 0 to the ConstraintLayout root, clears its tag, stores this binding
 * under R.id.dataBinding and calls p. The dirtyFlags write in p pairs with h and o under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class UserImageConstraintBinding extends ConstraintRootBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
    }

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

    public UserImageConstraintBinding(View view, DataBindingComponent bindingComponent) {
        // ConstraintRootBinding takes the view first and the component last, unlike the other
        // superclass calls here.
        super(view, (ConstraintLayout) u(bindingComponent, view, 2, null, viewIdMap)[0], bindingComponent);

        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
