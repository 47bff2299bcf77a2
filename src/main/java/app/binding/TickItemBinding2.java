/*
 * Holds the views of a tick row; viewIdMap maps tvTitle to slot 1 and ivTick to slot 2. The public
 * constructor calls u with a count of 3. The private constructor forwards the array's elements to
 * ImageTextBaseBinding, then clears the linearRoot tag, stores this binding under R.id.dataBinding
 * and calls p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtania.myplay.activity.R;

public final class TickItemBinding2 extends ImageTextBaseBinding {

    // Child view ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.ivTick, 2);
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

    public TickItemBinding2(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, u(bindingComponent, view, 3, null, viewIdMap));
    }

    private TickItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes its views in the order image, root, text. Element 2 (ivTick)
        // therefore comes first, element 0 second and element 1 (tvTitle) last.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[0], (TextView) bindings[1]);

        dirtyFlags = -1L;

        linearRoot.setTag(null);

        view.setTag(R.id.dataBinding, this);
        p();
    }
}
