/*
 * Binds a card layout whose LinearLayoutCompat root is joined by a second LinearLayoutCompat, a
 * user image, a title and a subtitle, all read from a five-slot array ordered by viewIds, with
 * slot 0 going to CompatBaseBinding. dirtyFlags is set by p, cleared by h and read by o, each
 * under the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserTitleCardBinding extends CompatBaseBinding {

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
    public long dirtyFlags = -1;

    public UserTitleCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: the root at 0, rootParent at 1, then image, title and subtitle at 2 to 4.
        this(root, bindingComponent, UserTitleCardBinding.u(bindingComponent, root, 5, null, viewIds));
    }

    private UserTitleCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[2];
            LinearLayoutCompat rootLayout = (LinearLayoutCompat)bindings[0];
            LinearLayoutCompat rootParent = (LinearLayoutCompat)bindings[1];
            TextView tvSubTitle = (TextView)bindings[4];
            TextView tvTitle = (TextView)bindings[3];
        linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so dirtyFlags, initialised to -1, is set to 1 only after the views are
        // tagged.
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rootParent, 1);
        viewIds.put(R.id.ivUserImage, 2);
        viewIds.put(R.id.tvTitle, 3);
        viewIds.put(R.id.tvSubTitle, 4);
    }
}
