/*
 * Binds a playlist row whose root is a RelativeLayout. llMain, the image and the title take
 * indices 1 to 3, and the constructor passes u a count of 4, hands index 0 to the superclass as
 * the root, then clears its tag, tags the view with this binding and calls p. The one dirty flag
 * is set to 1 by p before v runs, cleared by h and tested by o, each under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PlaylistItemBinding extends RelativeContainerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.llMain, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
    }
    public long mDirtyFlags = -1L;

    public PlaylistItemBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (RelativeLayout) u(bindingComponent, view, 4, null, sViewsWithIds)[0]);

        this.root.setTag(null);
        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        p();
    }


    @Override
    public final void h() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        v();
    }
}
