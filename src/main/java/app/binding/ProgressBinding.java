/*
 * Binds a layout with one ProgressBar under a LinearLayoutCompat root, as a ResourceBindingBase,
 * the type QueueBinding casts its included slot to. The constructor maps two slots, clears the
 * root's mapping tag and registers itself on the view. The flag methods only mark, clear and
 * report a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class ProgressBinding extends ResourceBindingBase {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.pb_progress, 1);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public ProgressBinding(View root, DataBindingComponent component) {
        // Two slots: the root at 0 and pb_progress at 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    private ProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ProgressBar pbProgress = (ProgressBar) bindings[1];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules a later binding pass; it does not run executeBindings
        // immediately.
        requestRebind();
    }

}
