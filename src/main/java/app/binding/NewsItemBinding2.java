/*
 * Binds a news row with one image, a title and a subtitle, holding no variables. The public
 * constructor maps four slots: ids fill slots 1 to 3, and slot 0 is the LinearLayoutCompat root
 * whose tag is cleared. AbstractBareBinding receives only the component and the root, so unlike
 * the row bases no layout is passed to it. The constructor ends by linking itself to the root and
 * calling invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class NewsItemBinding2 extends AbstractBareBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle1, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle1, 3);
    }

    public long dirtyFlags = -1;

    public NewsItemBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private NewsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views not kept as fields, cast for type checking
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
        final AppCompatTextView tvSubTitle1 = (AppCompatTextView)bindings[3];
        final AppCompatTextView tvTitle1 = (AppCompatTextView)bindings[2];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the starting -1 and the 1 set by invalidateAll;
            // only executeBindings brings it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
