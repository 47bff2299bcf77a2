/*
 * Binds a list-card layout that has nothing to write into its views. Construction maps 10 slots,
 * keeps the LinearLayoutCompat root, clears its tag, attaches this binding to the root view and
 * marks it dirty. Each later pass only resets dirtyFlags, and hasPendingBindings reports whether
 * that flag is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FreeStripItemBinding extends ListCardBaseBinding {

    /**
     * Nine view ids take slots 1 to 9. With the root in slot 0, mapBindings is asked for 10 slots,
     * and only slot 0 is kept.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any caller can
     * read it.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivPlay, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTime, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.rlFreeStrip, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivfreeStrips, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvLanguageView, 9);
    }

    public FreeStripItemBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap)[0]);
        this.rootLayout.setTag(null);
        // Leaves this binding on the root view under the dataBinding id, for later lookup from the
        // view.
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
