/*
 * Binds the tick row. tvTitle is mapped to index 1 and ivTick to 2, and the public constructor
 * gets an array from u with a count of 3 and forwards it to the private one. That constructor
 * passes index 2 as the image, 0 as the container and 1 as the title, then clears the container's
 * tag, tags the view with this binding and calls p. The dirty flag follows the same lock-guarded
 * set, clear and test pattern as the other item bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TickRowBinding extends TickItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivTick, 2);
    }
    public long mDirtyFlags = -1L;

    public TickRowBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, u(bindingComponent, view, 3,
                null, sViewsWithIds));
    }

    private TickRowBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[0], (TextView) bindings[1]);

        this.container.setTag(null);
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
