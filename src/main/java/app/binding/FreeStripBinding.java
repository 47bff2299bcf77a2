/*
 * Holds the views of a strip layout; viewIdMap puts eight child ids in slots 1 to 8. The
 * constructor passes the map to u with a count of 9, casts element 0 of the result to the
 * ConstraintLayout root, clears the root tag, stores this binding under R.id.dataBinding and calls
 * p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class FreeStripBinding extends ConstraintBaseBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
        sparseIntArray.put(R.id.rlFreeStrip, 2);
        sparseIntArray.put(R.id.ivfreeStrips, 3);
        sparseIntArray.put(R.id.relativeLayout2, 4);
        sparseIntArray.put(R.id.tvTitle, 5);
        sparseIntArray.put(R.id.ivE, 6);
        sparseIntArray.put(R.id.tvSubTitle, 7);
        sparseIntArray.put(R.id.ivAddSong, 8);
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

    /**
     * dirtyFlags is set to 1 inside the synchronized block, while v is called outside it.
     */
    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        v();
    }

    public FreeStripBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (ConstraintLayout) u(bindingComponent, view, 9, null, viewIdMap)[0]);

        // Any non-zero value makes o true; -1 holds only until p below replaces it with 1.
        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
