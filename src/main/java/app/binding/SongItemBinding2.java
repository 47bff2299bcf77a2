/*
 * Binds a song row with image, title placeholder, title and subtitle at indices 1 to 4. The
 * constructor passes u a count of 5 and gives index 0, cast to LinearLayoutCompat, to the
 * superclass as the root. It then clears the root's plain tag, stores this binding under
 * R.id.dataBinding and calls p. Under this object's lock, p sets the flag to 1 and then calls v, h
 * sets it to 0, and o reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SongItemBinding2 extends CompatRowBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
    }
    public long mDirtyFlags = -1L;

    public SongItemBinding2(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 5, null, sViewsWithIds)[0]);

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
