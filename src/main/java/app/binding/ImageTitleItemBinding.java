/*
 * Holds the views of a layout with three mapped children, ivUserImage, tvTitle and tvSubTitle, in
 * slots 1 to 3. The constructor calls u with a count of 4, casts element 0 to the
 * LinearLayoutCompat root handed to LinearLayoutBinding, clears its tag, stores this binding under
 * R.id.dataBinding and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class ImageTitleItemBinding extends LinearLayoutBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
        sparseIntArray.put(R.id.tvTitle, 2);
        sparseIntArray.put(R.id.tvSubTitle, 3);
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

    public ImageTitleItemBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 4, null, viewIdMap)[0]);

        // Starts non-zero at -1, so o is true from here; p below replaces it with 1.
        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
