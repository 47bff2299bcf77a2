/*
 * Binds a layout with a LinearLayoutCompat root, a RelativeLayout rootParent, a ConstraintLayout
 * around the user image, two title and subtitle pairs and a placeholder title. Its nine views come
 * from an Object array whose slots 1 to 8 are assigned in viewIds, slot 0 being the root passed to
 * CompatRootBinding. The single dirtyFlags field is written by p and h and read by o, each inside
 * a block synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class UserImageTitleBinding2 extends CompatRootBinding {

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
     * Begins at -1, already dirty as far as o() is concerned, and becomes 1 when the constructor
     * calls p().
     */
    public long dirtyFlags = -1;

    public UserImageTitleBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 plus the eight ids in viewIds, with no included layouts.
        this(root, bindingComponent, UserImageTitleBinding2.u(bindingComponent, root, 9, null, viewIds));
    }

    private UserImageTitleBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
            ShapeableImageView ivUserImage = (ShapeableImageView)bindings[3];
            ConstraintLayout ivUserImageCl = (ConstraintLayout)bindings[2];
            LinearLayoutCompat rootLayout = (LinearLayoutCompat)bindings[0];
            RelativeLayout rootParent = (RelativeLayout)bindings[1];
            AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[8];
            TextView tvSubTitle2 = (TextView)bindings[4];
            AppCompatTextView tvTitle = (AppCompatTextView)bindings[7];
            // The second title and subtitle sit in slots 5 and 4, ahead of tvTitle and tvSubTitle
            // in slots 7 and 8.
            TextView tvTitle2 = (TextView)bindings[5];
            TextView tvTitlePlaceHolder = (TextView)bindings[6];
        linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the root is tagged, so the binding's flags are marked once the views are
        // registered.
        p();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rootParent, 1);
        viewIds.put(R.id.ivUserImageCl, 2);
        viewIds.put(R.id.ivUserImage, 3);
        viewIds.put(R.id.tvSubTitle2, 4);
        viewIds.put(R.id.tvTitle2, 5);
        viewIds.put(R.id.tvTitlePlaceHolder, 6);
        viewIds.put(R.id.tvTitle, 7);
        viewIds.put(R.id.tvSubTitle, 8);
    }
}
