/*
 * Binds the equalizer animation item. One view ID is mapped to index 1, and the constructor passes
 * u a count of 2, clears the tag of the LinearLayoutCompat at index 0 without keeping it, tags the
 * view with this binding and calls p. The dirty flag shared by p, h and o is read and written
 * under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

public final class EqualizerAnimBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivEqualizerAnim, 1);
    }
    public long mDirtyFlags = -1L;

    public EqualizerAnimBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        ((LinearLayoutCompat) u(bindingComponent, view, 2, null, sViewsWithIds)[0]).setTag(null);
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }


    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        v();
    }
}
