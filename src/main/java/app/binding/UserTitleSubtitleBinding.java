/*
 * Binds a row with a user image, a title and a subtitle, with no variables. It uses four slots:
 * the root LinearLayoutCompat in slot 0 for CardContainerBinding and three views by ID. The
 * constructor checks types, clears the root's tag, registers itself on the view and calls
 * invalidateAll; executeBindings then only sets dirtyFlags to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserTitleSubtitleBinding extends CardContainerBinding  {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ivUserImage, 1);
        viewIdIndexes.put(R.id.tvTitle, 2);
        viewIdIndexes.put(R.id.tvSubTitle, 3);
    }

    public long dirtyFlags = -1;

    public UserTitleSubtitleBinding(View root, DataBindingComponent bindingComponent) {
        // 4 is the slot count, one more than the highest index in viewIdIndexes.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    private UserTitleSubtitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast only to check their types
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[3];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[2];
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
        // Asks the binding library to schedule a rebind, which leads to executeBindings. The flag
        // is set first, so hasPendingBindings is already true.
        requestRebind();
    }
}
