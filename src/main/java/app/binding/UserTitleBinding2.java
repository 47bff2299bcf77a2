/*
 * Binds a LinearLayoutCompat-rooted item with a user image, a title and a subtitle. It calls the
 * AbstractBareBinding constructor first and then maps the tree into a four-slot array, using slots
 * 1 to 3 from viewIdMap and slot 0 for the root. Pending work is tracked in dirtyFlags under the
 * instance lock: p() sets it and calls v(), o() tests it, and h() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserTitleBinding2 extends AbstractBareBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        sparsearray.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 3);
    }

    public UserTitleBinding2(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);
        dirtyFlags = -1L;

        // 4 is the highest slot, 3, plus one for the root.
        Object[] objects = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap);

        ShapeableImageView ivUserImage = (ShapeableImageView) objects[1];
        AppCompatTextView tvSubTitle = (AppCompatTextView) objects[3];
        AppCompatTextView tvTitle = (AppCompatTextView) objects[2];

        LinearLayoutCompat rootView = (LinearLayoutCompat) objects[0];
        // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        rootView.setTag(null);

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);

        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        v();
    }
}
