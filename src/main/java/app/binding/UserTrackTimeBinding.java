/*
 * Binds a user track row with a time label under a LinearLayoutCompat root, which
 * UserTrackBindingBase keeps as rootLayout. The constructor maps 7 slots, the root plus six
 * id-mapped views, then clears the root tag, registers the binding on the root and requests a
 * rebind. executeBindings has no variables and only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class UserTrackTimeBinding extends UserTrackBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public UserTrackTimeBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // Seven slots: index 0 for the root and 1 to 6 for the ids below, so the size must stay
        // above the largest index.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, viewsWithIds));
    }

    private UserTrackTimeBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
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
        // Outside the synchronized block, so requestRebind does not run while holding this
        // object's lock.
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTime, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvLanguageView, 6);
    }
}
