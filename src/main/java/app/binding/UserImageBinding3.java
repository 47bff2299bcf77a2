/*
 * Binds a LinearLayoutCompat-rooted item holding a user image and a title. viewIdMap gives the two
 * child ids slots 1 and 2, mapBindings fills a three-slot array, and slot 0 is passed to
 * AbstractLinearCompatBinding as the root. dirtyFlags, guarded by the instance lock, is set to 1
 * by p() before it calls v(), tested by o() and zeroed by h().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserImageBinding3 extends AbstractLinearCompatBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdMap = sparsearray;
        sparsearray.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
    }

    public UserImageBinding3(View view, DataBindingComponent bindingComponent) {
        // 3 covers slots 0 to 2: the root plus the two mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private UserImageBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (LinearLayoutCompat) objects[0]);
        dirtyFlags = -1L;

        ShapeableImageView ivUserImage = (ShapeableImageView) objects[1];

        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objects[0];
        // Clears the root's plain tag; the keyed tag set below is kept.
        linearLayoutCompat.setTag(null);

        AppCompatTextView tvTitle = (AppCompatTextView) objects[2];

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
