/*
 * Binds a row with two user images, a placeholder and two texts, with no variables. Six slots are
 * mapped: slot 0 goes to the parent as a LinearLayoutCompat and slots 1 to 5 are found by ID. The
 * private constructor checks each view's type, clears the root tag, stores the binding under
 * R.id.dataBinding and requests a rebind, whose executeBindings only clears dirtyFlags.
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

public final class UserImageTitleBinding extends RowContainerBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ivUserImage, 1);
        viewIdIndexes.put(R.id.ivUserImage2, 2);
        viewIdIndexes.put(R.id.tvTitlePlaceHolder, 3);
        viewIdIndexes.put(R.id.tvTitle, 4);
        viewIdIndexes.put(R.id.tvSubTitle, 5);
    }

    public long dirtyFlags = -1;

    public UserImageTitleBinding(View root, DataBindingComponent bindingComponent) {
        // 6 is the slot count: slot 0 plus the five IDs listed above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private UserImageTitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast only to check their types
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        ShapeableImageView ivUserImage2 = (ShapeableImageView) bindings[2];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[4];
        // Cast to the plain TextView type, which also accepts an AppCompatTextView, unlike the
        // title casts.
        TextView tvTitlePlaceHolder = (TextView) bindings[3];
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
        // The lock pairs with invalidateAll and executeBindings so this check does not race their
        // writes to the 64-bit flag.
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
