/*
 * Binds a video list screen. mapBindings fills six slots: slot 1 becomes RelativeRootBinding's
 * root, slot 0's tag is cleared, and slot 2, when present, goes to BlurViewBinder2. The
 * constructor then tags the view with this binding and calls invalidateAll. dirtyFlags, guarded by
 * the instance lock, stays 1 until executeBindings sets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class VideoListBinding extends RelativeRootBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public VideoListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 1, not slot 0, is the root passed up, and both slots are cast to RelativeLayout.
        super(bindingComponent, root, ((RelativeLayout) bindingComponents[1]));
        this.dirtyFlags = -1;
        ((RelativeLayout) bindingComponents[0]).setTag(null);
        // the included blur header is optional
        Object obj = bindingComponents[2];
        if (obj != null) {
            BlurViewBinder2.bind((View) obj);
        }
        this.root.setTag(null);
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
        // Only slots 3 to 5 are keyed here, and no field keeps them.
        viewIds.put(R.id.rvMoreVIdeo, 3);
        viewIds.put(R.id.img_back, 4);
        viewIds.put(R.id.tvHeading, 5);
    }
}
