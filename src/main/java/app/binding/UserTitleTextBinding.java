/*
 * Binds a row with a user image, a placeholder and two texts, with no variables. mapBindings gives
 * five slots: the root LinearLayoutCompat in slot 0 for PlainContainerBinding and four views by
 * ID. Types are checked by casting, the root tag is cleared and the binding is stored on the view
 * before invalidateAll. dirtyFlags is the only state and is touched only under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserTitleTextBinding extends PlainContainerBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slot numbers here must stay below the count of 5 passed to mapBindings.
        viewIdIndexes.put(R.id.ivUserImage, 1);
        viewIdIndexes.put(R.id.tvTitlePlaceHolder, 2);
        viewIdIndexes.put(R.id.tvTitle, 3);
        viewIdIndexes.put(R.id.tvSubTitle, 4);
    }

    public long dirtyFlags = -1;

    public UserTitleTextBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private UserTitleTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast only to check their types
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[4];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];
        TextView tvTitlePlaceHolder = (TextView) bindings[2];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables exist, so there is nothing to push to views; clearing the flags is the
            // whole rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
