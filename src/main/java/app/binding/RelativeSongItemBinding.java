/*
 * Binds a song row made of a RelativeLayout and three text views: slot 0 of the five mapBindings
 * slots is the root LinearLayoutCompat given to BaseLinearBinding, and slots 1 to 4 are cast to
 * their types. mDirtyFlags only marks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

public final class RelativeSongItemBinding extends BaseLinearBinding {
    public long mDirtyFlags = -1L;


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvBtnPrice, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 1);
    }

    public RelativeSongItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5,
                null, sViewsWithIds));
    }

    private RelativeSongItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayoutCompat) bindings[0]);

        // The ivUserImage id is cast to RelativeLayout, so the layout must use a RelativeLayout
        // under that id or the cast throws.
        final RelativeLayout ivUserImage = (RelativeLayout) bindings[1];
        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];

        root.setTag(null);

        // All three text slots are plain TextView casts, so AppCompatTextView instances also pass.
        final TextView tvBtnPrice = (TextView) bindings[4];
        final TextView tvSubTitle = (TextView) bindings[3];
        final TextView tvTitle = (TextView) bindings[2];


        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * True from construction until executeBindings runs: -1 and then 1 are both nonzero, and only
     * executeBindings writes 0.
     */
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
