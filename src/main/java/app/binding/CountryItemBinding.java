/*
 * Holds the views of an item layout whose five child ids sit in slots 1 to 5 of viewIdMap. The
 * public constructor calls u with a count of 6 and hands the resulting array to the private one.
 * The private constructor casts element 0 to LinearLayout, clears its tag, stores this binding
 * under R.id.dataBinding and calls p. dirtyFlags is read or written only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class CountryItemBinding extends ItemBaseBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.itemView, 1);
        sparseIntArray.put(R.id.imageFlag, 2);
        sparseIntArray.put(R.id.txtCode, 3);
        sparseIntArray.put(R.id.txtName, 4);
        sparseIntArray.put(R.id.imageSelect, 5);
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

    public CountryItemBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, u(bindingComponent, view, 6, null, viewIdMap));
    }

    /**
     * Taking the array as a parameter lets element 0 be read after super, which receives only the
     * component and view.
     */
    private CountryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        LinearLayout llRoot;

        dirtyFlags = -1L;

        llRoot = (LinearLayout) bindings[0];
        llRoot.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
