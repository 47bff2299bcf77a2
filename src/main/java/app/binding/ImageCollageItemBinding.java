/*
 * Binds a collage item layout that has nothing to write into its views. Construction maps 10
 * slots, keeps the LinearLayoutCompat root, clears its tag, attaches this binding to the root view
 * and marks it dirty. A later pass only resets dirtyFlags, and hasPendingBindings reports whether
 * that flag is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageCollageItemBinding extends ImageGridCompatBinding {

    /**
     * Nine ids take slots 1 to 9 and the root takes slot 0, which gives the 10 slots requested.
     * Only the root is kept; the three image views and the text views are not stored.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * The -1 starting value is replaced with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llContent, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvConentTitle, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.clImages, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage3, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage2, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage1, 9);
    }

    public ImageCollageItemBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap)[0]);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view under the dataBinding id, so it can be found from
        // the view later.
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
