/*
 * Binds a row layout with a title and subtitle that has nothing to write into its views.
 * Construction maps 6 slots, keeps the LinearLayoutCompat root, clears its tag, attaches this
 * binding to the root view and marks it dirty. A later pass only resets dirtyFlags, and
 * hasPendingBindings reports whether that flag is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TitleSubtitleItemBinding extends ListRowBaseBinding {

    /**
     * Five ids take slots 1 to 5, and with the root in slot 0 that gives the 6 slots requested.
     * Only slot 0 is kept.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * The -1 starting value is overwritten with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvLang, 5);
    }

    public TitleSubtitleItemBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap)[0]);
        this.rootLayout.setTag(null);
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
        // Called outside the lock and after the flag is set, so the pass it schedules finds
        // pending work.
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
