/*
 * Binds a poll layout with three answer views and a submit view under a LinearLayoutCompat root.
 * Pending work is tracked in one dirty-flag word that invalidateAll raises and executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class PollBinding extends CompatLayoutBinding2 {
    public long dirtyFlags = -1L;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.rbYes, 1);
        VIEW_IDS.put(R.id.rbNo, 2);
        VIEW_IDS.put(R.id.rbDontKnow, 3);
        VIEW_IDS.put(R.id.btnSubmit, 4);
    }

    public PollBinding(View view, DataBindingComponent dataBindingComponent) {
        // Five slots: the root at 0, and rbYes through btnSubmit at 1 to 4 as set in VIEW_IDS.
        super(dataBindingComponent, view, ((LinearLayoutCompat) ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_IDS)[0]));
        this.rootView.setTag(null);
        // Tagging the view with this binding lets the binding be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a later executeBindings, which resets the flag to zero.
        requestRebind();
    }
}
