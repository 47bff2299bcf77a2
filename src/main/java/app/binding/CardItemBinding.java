/*
 * Holds the views of a card layout by slot. viewIdMap gives ten child ids slots 1 to 10. The
 * constructor passes the map to u, casts element 0 of the result to the root LinearLayoutCompat,
 * clears the root's tag, stores this binding under R.id.dataBinding and calls p. The three
 * overrides share dirtyFlags under the instance lock: p sets it to 1, h clears it and o reports
 * whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class CardItemBinding extends CompatLinearListBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cardMain, 1);
        sparseIntArray.put(R.id.rootParent, 2);
        sparseIntArray.put(R.id.tvName1, 3);
        sparseIntArray.put(R.id.tvName2, 4);
        sparseIntArray.put(R.id.ivLeftImage, 5);
        sparseIntArray.put(R.id.ivUserImage, 6);
        sparseIntArray.put(R.id.ivRightImage, 7);
        sparseIntArray.put(R.id.tvTitlePlaceHolder, 8);
        sparseIntArray.put(R.id.tvTitle, 9);
        sparseIntArray.put(R.id.tvSubTitle, 10);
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

    public CardItemBinding(View view, DataBindingComponent bindingComponent) {
        // The count 11 is one more than the highest slot in viewIdMap, 10; slot 0 has no map entry
        // and is the element cast to the root.
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 11, null, viewIdMap)[0]);

        // -1 is non-zero, so o already reports true here; p below overwrites it with 1.
        dirtyFlags = -1L;

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
