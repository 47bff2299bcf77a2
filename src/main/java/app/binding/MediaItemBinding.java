/*
 * Binds a media item row whose root is a ConstraintLayout. mapBindings fills eight slots, but
 * AbstractBareBinding receives only the component and the view, so no child reference is kept. The
 * constructor clears the root's tag, tags the view with this binding and calls invalidateAll.
 * dirtyFlags then tracks a pending rebind under the instance lock until executeBindings sets it to
 * 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class MediaItemBinding extends AbstractBareBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public MediaItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 0 is cast to ConstraintLayout just after this call, so a root of a different type
        // throws ClassCastException there.
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIds.put(R.id.llMain, 1);
        viewIds.put(R.id.rlImageView, 2);
        viewIds.put(R.id.ivUserImage, 3);
        viewIds.put(R.id.tvTitle, 4);

        // ivE, tvSubTitle and ivDownload take slots 5 to 7 and, like slots 1 to 4, are kept by no
        // field.
        viewIds.put(R.id.ivE, 5);
        viewIds.put(R.id.tvSubTitle, 6);
        viewIds.put(R.id.ivDownload, 7);
    }
}
