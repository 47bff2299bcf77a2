/*
 * Binds an album grid cell. The static table gives five view IDs the indices 1 to 5, and the
 * constructor passes u a count of 6 with that table, casts index 0 of the returned array to
 * LinearLayoutCompat as the root, tags the view with this binding and calls p. p, h and o share
 * one dirty flag under this object's lock: p sets it and then calls v, h clears it, and o reports
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Album grid cell; its root is exposed by the superclass as root.
 */
public final class AlbumItemBinding extends CompatGridBinding {
    /**
     * Keys are view resource IDs and values their array indices; 0 is left for the root, so the
     * count passed to u is 6, one more than the highest index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 5);
    }
    /**
     * Starts at -1, every bit set; p replaces it with 1 and h with 0, and o treats any nonzero
     * value as pending.
     */
    public long mDirtyFlags = -1L;

    public AlbumItemBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (LinearLayoutCompat) u(bindingComponent, view, 6, null, sViewsWithIds)[0]);

        // The keyed tag set on the next line is separate from this plain tag, so clearing one
        // leaves the other.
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
