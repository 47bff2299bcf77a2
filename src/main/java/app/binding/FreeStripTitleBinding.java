/*
 * Holds the views of a title strip layout; viewIdMap puts seven child ids in slots 1 to 7. The
 * constructor calls u with a count of 8, casts element 0 to the LinearLayoutCompat root, clears
 * its tag, stores this binding under R.id.dataBinding and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class FreeStripTitleBinding extends CompatLinearBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
        sparseIntArray.put(R.id.rlFreeStrip, 2);
        sparseIntArray.put(R.id.ivfreeStrips, 3);
        sparseIntArray.put(R.id.tvTitlePlaceHolder, 4);
        sparseIntArray.put(R.id.tvTitle, 5);
        sparseIntArray.put(R.id.tvSubTitle, 6);
        sparseIntArray.put(R.id.tvSubTitle2, 7);
    }

    /**
     * h resets dirtyFlags to 0 under the lock, after which o returns false until p or the
     * constructor sets it again.
     */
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

    public FreeStripTitleBinding(View view, DataBindingComponent bindingComponent) {
        // 8 is one more than the highest slot, 7, in viewIdMap.
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 8, null, viewIdMap)[0]);

        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
