/*
 * Holds the views of a layout whose three mapped children sit in slots 1 to 3. The constructor
 * calls u with a count of 4, casts element 0 to the LinearLayoutCompat root for LinearRootBinding,
 * clears the root tag, stores this binding under R.id.dataBinding and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class ImageTitleSubtitleBinding extends LinearRootBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
        sparseIntArray.put(R.id.tvTitle, 2);
        sparseIntArray.put(R.id.tvSubTitle, 3);
    }

    public long dirtyFlags;

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads dirtyFlags under the same lock that h and p use, so it sees their last write; both -1
     * and 1 count as true.
     */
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

    public ImageTitleSubtitleBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 4, null, viewIdMap)[0]);

        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
