/*
 * Binds a list item whose outer view is a LinearLayoutCompat wrapping a card with two name labels,
 * left, centre and right images and a title block. The public constructor gathers the views with
 * mapBindings into an 11-slot array and hands it to the private constructor. That constructor
 * passes slot 0 to the superclass, casts the other slots, clears the outer view's plain tag,
 * registers the binding on the root and calls invalidateAll. After that, mDirtyFlags alone tracks
 * state: invalidateAll sets it to 1, hasPendingBindings reports any nonzero value, and
 * executeBindings sets it back to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class ItemDualImageBinding extends LinearContainerAltBinding {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Slot numbers run 1 to 10 in layout order; slot 0 is taken by the outer
        // LinearLayoutCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardMain, 1);
        sViewsWithIds.put(R.id.rootParent, 2);
        sViewsWithIds.put(R.id.tvName1, 3);
        sViewsWithIds.put(R.id.tvName2, 4);
        sViewsWithIds.put(R.id.ivLeftImage, 5);
        sViewsWithIds.put(R.id.ivUserImage, 6);
        sViewsWithIds.put(R.id.ivRightImage, 7);
        sViewsWithIds.put(R.id.tvTitlePlaceHolder, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvSubTitle, 10);
    }

    public long mDirtyFlags;


    public ItemDualImageBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // 11 slots covers index 0 plus the ten ids above; sIncludes is null as nothing is
        // included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemDualImageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        // The outer LinearLayoutCompat in slot 0 becomes the superclass root.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        this.mDirtyFlags = -1L;

        LinearLayoutCompat mboundView0;
        final CardView cardMain;
        final AppCompatImageView ivLeftImage;
        final AppCompatImageView ivRightImage;
        final AppCompatImageView ivUserImage;
        final RelativeLayout rootParent;
        final TextView tvName1;
        final TextView tvName2;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvTitle;
        final TextView tvTitlePlaceHolder;
        // A slot holding another view type makes its cast throw ClassCastException during
        // construction.
        mboundView0 = (LinearLayoutCompat)bindings[0];
        cardMain = (CardView)bindings[1];
        ivLeftImage = (AppCompatImageView)bindings[5];
        ivRightImage = (AppCompatImageView)bindings[7];
        ivUserImage = (AppCompatImageView)bindings[6];
        rootParent = (RelativeLayout)bindings[2];
        tvName1 = (TextView)bindings[3];
        tvName2 = (TextView)bindings[4];
        tvSubTitle = (AppCompatTextView)bindings[10];
        tvTitle = (AppCompatTextView)bindings[9];
        tvTitlePlaceHolder = (TextView)bindings[8];








        mboundView0.setTag((java.lang.Object)null);

        // The binding is stored under the keyed dataBinding tag, separate from the plain tag
        // cleared above.
        root.setTag(R.id.dataBinding, this);
        // Raises mDirtyFlags from -1 to 1 and schedules the first binding pass.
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
            // Clearing to 0 is all this pass does; no view is updated.
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
