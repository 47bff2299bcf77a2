/*
 * Binds a rating list item: a LinearLayoutCompat outer view around a RelativeLayout with a user
 * image, a rating badge of star icon and rating text, title and subtitle, a rent label and a
 * number label. The public constructor maps 10 slots and hands them to the private constructor.
 * That constructor passes slot 0 to the superclass, casts the other slots, clears the outer view's
 * plain tag, registers the binding on the root and invalidates it. mDirtyFlags then drives the
 * binding lifecycle: invalidateAll sets it to 1, hasPendingBindings reports any nonzero value and
 * executeBindings resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemRatingBinding extends LinearContainerBinding {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Ids fill slots 1 to 9; slot 0 stays for the outer LinearLayoutCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootParent, 1);
        sViewsWithIds.put(R.id.ivUserImage, 2);
        sViewsWithIds.put(R.id.rlRating, 3);
        sViewsWithIds.put(R.id.ivStar, 4);
        sViewsWithIds.put(R.id.txtRating, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.txtRent, 8);
        sViewsWithIds.put(R.id.tvNumber, 9);
    }

    public long mDirtyFlags;


    public ItemRatingBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // 10 slots = index 0 plus nine ids; sIncludes is null since no layout is included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemRatingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        // The outer LinearLayoutCompat in slot 0 becomes the superclass root.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.mDirtyFlags = -1L;

        LinearLayoutCompat mboundView0;
        final ImageView ivStar;
        final ShapeableImageView ivUserImage;
        final RelativeLayout rlRating;
        final RelativeLayout rootParent;
        final TextView tvNumber;
        final AppCompatTextView txtRent;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvTitle;
        final TextView txtRating;
        // Each cast throws ClassCastException if the inflated layout holds a different view type
        // in that slot.
        mboundView0 = (LinearLayoutCompat)bindings[0];
        ivStar = (ImageView)bindings[4];
        ivUserImage = (ShapeableImageView)bindings[2];
        rlRating = (RelativeLayout)bindings[3];
        rootParent = (RelativeLayout)bindings[1];
        tvNumber = (TextView)bindings[9];
        txtRent = (AppCompatTextView)bindings[8];
        tvSubTitle = (AppCompatTextView)bindings[7];
        tvTitle = (AppCompatTextView)bindings[6];
        txtRating = (TextView)bindings[5];








        mboundView0.setTag((java.lang.Object)null);

        // Stored under the keyed dataBinding tag, separate from the plain tag cleared above.
        root.setTag(R.id.dataBinding, this);
        // Turns mDirtyFlags from -1 into 1 and schedules a rebind, so a pass is pending after
        // construction.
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
            // The pass writes to no view; it only marks the binding clean.
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The write happens under the lock that guards the reads; the rebind request follows
            // outside the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
