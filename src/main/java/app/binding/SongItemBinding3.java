/*
 * Binds a song row through AbstractBareBinding, which keeps no view fields: mapBindings fills four
 * slots, the image and two texts in slots 1 to 3 are cast, and the root LinearLayoutCompat at slot
 * 0 only has its plain tag cleared. mDirtyFlags tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

public final class SongItemBinding3 extends AbstractBareBinding {
    public long mDirtyFlags = -1L;

    /**
     * Uses the ids tvTitle1 and tvSubTitle1, which differ from the tvTitle and tvSubTitle ids the
     * other rows map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle1, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle1, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public SongItemBinding3(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 4,
                null, sViewsWithIds));
    }

    private SongItemBinding3(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only the component and view go up; the root is read from slot 0 afterwards and is not
        // stored.
        super(bindingComponent, view);

        final AppCompatImageView ivUserImage = (AppCompatImageView) bindings[1];
        final AppCompatTextView tvSubTitle1 = (AppCompatTextView) bindings[3];
        final AppCompatTextView tvTitle1 = (AppCompatTextView) bindings[2];

        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        root.setTag(null);

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Zeroes the flag under the lock, which is all a rebind does here.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
