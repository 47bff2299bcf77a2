/*
 * Binds a song row with a ConstraintLayout root, extending AbstractBareBinding, which receives
 * only the component and root, so this class stores no views. The constructor maps 8 slots, clears
 * the tag on slot 0, registers itself on the root and schedules a rebind. executeBindings has
 * nothing to apply beyond clearing dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class MoreSongRowBinding extends AbstractBareBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public MoreSongRowBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewsWithIds));
    }

    private MoreSongRowBinding(View root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // invalidateAll sets the flag to exactly 1 rather than all bits, which is enough because
        // hasPendingBindings only tests for nonzero.
        this.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivStatus, 1);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivSong, 2);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivMore, 3);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivDownload, 4);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 5);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.ivE, 6);
        viewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 7);
    }
}
