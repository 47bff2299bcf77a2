/*
 * Binds a radio list item made of a RelativeLayout holding a main image and a radio icon image.
 * The public constructor maps 3 slots and passes them to the private constructor, which gives slot
 * 0 to the superclass, casts the two image slots, registers the binding on the root and calls
 * invalidateAll. mDirtyFlags is the only state, set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemRadioBinding extends RelativeContainerBinding2 {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // imageMain takes slot 1 and imageRadio slot 2; slot 0 is the outer RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageMain, 1);
        sViewsWithIds.put(R.id.imageRadio, 2);
    }

    public long mDirtyFlags;



    public ItemRadioBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // 3 slots: the outer view plus the two ids; null because nothing is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemRadioBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1L;

        RelativeLayout mboundView0;
        final ShapeableImageView imageMain;
        final ImageView imageRadio;
        mboundView0 = (RelativeLayout)bindings[0];
        imageMain = (ShapeableImageView)bindings[1];
        imageRadio = (ImageView)bindings[2];








        // Clears the outer view's plain tag; the binding is kept under the keyed dataBinding tag
        // set next.
        mboundView0.setTag((java.lang.Object)null);

        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 1 rather than -1 and schedules the first pass.
        invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; only the dirty flag is reset.
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
