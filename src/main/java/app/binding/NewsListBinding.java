/*
 * Binds a row holding two news entries, each with an image, a title and a subtitle, and no binding
 * variables. mapBindings fills seven slots: slot 0 is the LinearLayoutCompat root, slots 1 to 3
 * hold the first entry and slots 4 to 6 the second. After clearing the root's plain tag, the
 * constructor links itself to the root view and calls invalidateAll. From then on, dirtyFlags
 * under the lock tracks whether executeBindings has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class NewsListBinding extends AbstractBareBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle1, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle1, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivNews2, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle2, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 6);
    }

    public long dirtyFlags = -1;

    public NewsListBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: the root at slot 0 plus six mapped ids, the last of which is at slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private NewsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views not kept as fields, cast for type checking
        final ShapeableImageView ivNews2 = (ShapeableImageView)bindings[4];
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
        final AppCompatTextView tvSubTitle1 = (AppCompatTextView)bindings[3];
        final AppCompatTextView tvSubTitle2 = (AppCompatTextView)bindings[6];
        final AppCompatTextView tvTitle1 = (AppCompatTextView)bindings[2];
        final AppCompatTextView tvTitle2 = (AppCompatTextView)bindings[5];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clears the pending state; with no variables there is nothing to write to the
                // views.
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
