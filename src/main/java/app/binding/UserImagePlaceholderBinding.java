/*
 * Binds a LinearLayoutCompat row holding a user image, a placeholder title and title and subtitle
 * texts, reading them from a five-slot view array ordered by viewIds and giving slot 0 to
 * CompatContentBinding as its root. One dirtyFlags field, guarded by the instance lock, is set by
 * p, cleared by h and read by o.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserImagePlaceholderBinding extends CompatContentBinding {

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
     * Starts at -1, which o() already treats as dirty, and becomes 1 when the constructor calls
     * p().
     */
    public long dirtyFlags = -1;

    public UserImagePlaceholderBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: 0 is the root and 1 to 4 come from the four ids in viewIds; no includes are
        // used.
        this(root, bindingComponent, UserImagePlaceholderBinding.u(bindingComponent, root, 5, null, viewIds));
    }

    private UserImagePlaceholderBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[1];
            LinearLayoutCompat rootLayout = (LinearLayoutCompat)bindings[0];
            AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[4];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[3];
            TextView tvTitlePlaceHolder = (TextView)bindings[2];
        linearLayout.setTag(null);
        // The tag under R.id.dataBinding lets the binding be retrieved from its root view.
        root.setTag(R.id.dataBinding, this);
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivUserImage, 1);
        viewIds.put(R.id.tvTitlePlaceHolder, 2);
        viewIds.put(R.id.tvTitle, 3);
        viewIds.put(R.id.tvSubTitle, 4);
    }
}
