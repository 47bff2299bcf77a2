/*
 * Binds a rating row whose LinearLayoutCompat root becomes rootLayout in RatingBindingBase. The
 * 12-slot array covers the root at slot 0 and eleven id-mapped views at slots 1 to 11.
 * Construction clears the root tag, attaches the binding to the root and calls invalidateAll.
 * executeBindings just returns dirtyFlags to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class RatingItemBinding2 extends RatingBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public RatingItemBinding2(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // 12 is one more than the highest mapped index, 11, so every id in the table below has a
        // slot.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 12, null, viewsWithIds));
    }

    private RatingItemBinding2(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        // Last step, so the first rebind is requested only after the fields and the root tag are
        // in place.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // Filled once when the class loads and shared by all instances; each entry maps a view id
        // to its slot in the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.rootParent, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.rlRating, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivStar, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.txtRating, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 6);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 7);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.llRent, 8);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivRent, 9);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.txtRent, 10);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvNumber, 11);
    }
}
