/*
 * Binds a small item layout with a LinearLayoutCompat root, an image and a title into a three-slot
 * view array, then marks itself dirty. The h, o and p overrides share mDirtyFlags under the
 * instance lock: p sets 1 and calls v, o tests for nonzero, and h clears it.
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

public final class UserImageItemBinding extends LinearRootBaseBinding {
    /**
     * Only slots 1 and 2 are listed; slot 0 is the root, which is not looked up by id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivUserImage, 1);
        sparseIntArray.put(R.id.tvTitle, 2);
    }

    public UserImageItemBinding(View view, DataBindingComponent dataBindingComponent) {
        // 3 is the slot count: root, image and title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private UserImageItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (LinearLayoutCompat) objArr[0]);
        // Every bit is set at creation; p replaces it with 1.
        this.mDirtyFlags = -1;
        ShapeableImageView shapeableImageView = (ShapeableImageView) objArr[1];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[2];
        this.root.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        view.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        v();
    }
}
