/*
 * Binds a row with a user image, title, price and subtitle, with no variables. mapBindings returns
 * six slots: the LinearLayoutCompat root in slot 0 goes to ContainerBinding and the rest are found
 * by ID. Each slot is cast to check its type, the root tag is cleared and the binding is stored on
 * the view before the first rebind request. Rebinds change no views and only track dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserTitlePriceBinding extends ContainerBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // rootParent is a RelativeLayout found by ID in slot 1, separate from the
        // LinearLayoutCompat root in slot 0.
        viewIdIndexes.put(R.id.rootParent, 1);
        viewIdIndexes.put(R.id.ivUserImage, 2);
        viewIdIndexes.put(R.id.tvTitle, 3);
        viewIdIndexes.put(R.id.tvPrice, 4);
        viewIdIndexes.put(R.id.tvSubTitle, 5);
    }

    /**
     * Example: -1 after construction, 1 after invalidateAll, 0 after executeBindings. Only the
     * last makes hasPendingBindings return false.
     */
    public long dirtyFlags = -1;

    public UserTitlePriceBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private UserTitlePriceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast only to check their types
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[2];
        RelativeLayout rootParent = (RelativeLayout) bindings[1];
        AppCompatTextView tvPrice = (AppCompatTextView) bindings[4];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
