/*
 * Binds a LinearLayoutCompat row with a user image and a title, taking them from a three-slot
 * array whose slots 1 and 2 come from viewIds and passing slot 0 to CompatLinearBinding2 as the
 * root. dirtyFlags, guarded by the instance lock, is set by p, cleared by h and checked by o.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserImageTitleRowBinding extends CompatLinearBinding2 {

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        v();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static final SparseIntArray viewIds;
    /**
     * Set to -1 at construction, which o() already counts as dirty, then to 1 by the constructor's
     * p() call.
     */
    public long dirtyFlags = -1;

    public UserImageTitleRowBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, ivUserImage at 1 and tvTitle at 2.
        this(root, bindingComponent, UserImageTitleRowBinding.u(bindingComponent, root, 3, null, viewIds));
    }

    private UserImageTitleRowBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
            LinearLayoutCompat rootLayout = (LinearLayoutCompat)bindings[0];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[2];
        linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.tvTitle, 2);
    }
}
