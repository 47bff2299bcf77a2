/*
 * Binds a layout whose outer view is a LinearLayoutCompat holding a circular user image and three
 * text views. The public constructor collects the views with mapBindings and hands the array to
 * the private constructor, which casts each slot, registers the binding on the root view and marks
 * it dirty. mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class ItemCircleUserBinding extends LinearContainerThirdBinding {


    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the outer view, so
     * the ids fill slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserImage, 1);
        sViewsWithIds.put(R.id.tvTitlePlaceHolder, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubTitle, 4);
    }

    public long mDirtyFlags;


    public ItemCircleUserBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // Asks for 5 slots, one more than the highest index 4 in sViewsWithIds, and passes null
        // because this layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemCircleUserBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.mDirtyFlags = -1L;

        LinearLayoutCompat mboundView0;
        final CircleImageView ivUserImage;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvTitle;
        final TextView tvTitlePlaceHolder;
        // Each cast throws ClassCastException if the inflated layout puts a different view type in
        // that slot.
        mboundView0 = (LinearLayoutCompat)bindings[0];
        ivUserImage = (CircleImageView)bindings[1];
        tvSubTitle = (AppCompatTextView)bindings[4];
        tvTitle = (AppCompatTextView)bindings[3];
        tvTitlePlaceHolder = (TextView)bindings[2];








        mboundView0.setTag((java.lang.Object)null);

        // Stores this binding under the keyed dataBinding tag, which leaves the plain tag cleared
        // just above free.
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags goes from -1 to 1 here, so hasPendingBindings is true until the scheduled
        // pass resets it to 0.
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
            // Only resets the flags; no view is written, so the views keep whatever values callers
            // set on them directly.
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
