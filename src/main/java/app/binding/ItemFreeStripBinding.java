/*
 * Binds a list item whose outer view is a RelativeLayout holding a user image, a title block with
 * two subtitles and a free-strip image. Unlike the sibling bindings there is a single public
 * constructor: it calls the superclass first with only the component and root, then collects the
 * views with mapBindings and casts them. It ends by clearing the outer view's plain tag,
 * registering the binding on the root and calling invalidateAll, so mDirtyFlags is 1 on return.
 * hasPendingBindings, executeBindings and invalidateAll only read, clear or set that flag.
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

public final class ItemFreeStripBinding extends ItemBaseBinding {


    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Ids take slots 1 to 8; slot 0 is left for the outer RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.ivUserImage, 2);
        sViewsWithIds.put(R.id.tvTitlePlaceHolder, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubTitle, 5);
        sViewsWithIds.put(R.id.tvSubTitle2, 6);
        sViewsWithIds.put(R.id.rlFreeStrip, 7);
        sViewsWithIds.put(R.id.ivfreeStrips, 8);
    }

    public long mDirtyFlags;


    public ItemFreeStripBinding(final View root, final DataBindingComponent bindingComponent)
    {
        // No root view is passed to the superclass here, unlike the other item bindings.
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;

        // Mapping happens after the super call because Java requires super first and there is no
        // private constructor to receive a prepared array; 9 slots cover index 0 plus ids 1 to 8.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        android.widget.RelativeLayout mboundView0;
        final RelativeLayout rlFreeStrip;
        final ImageView ivfreeStrips;
        final LinearLayoutCompat llMain;
        final ShapeableImageView ivUserImage;
        final TextView tvTitlePlaceHolder;
        final AppCompatTextView tvSubTitle;
        final AppCompatTextView tvSubTitle2;
        final AppCompatTextView tvTitle;
        // A slot holding a different view type makes its cast throw ClassCastException.
        mboundView0 = (android.widget.RelativeLayout)bindings[0];
        ivUserImage = (ShapeableImageView)bindings[2];
        ivfreeStrips = (ImageView)bindings[8];
        llMain = (LinearLayoutCompat)bindings[1];
        rlFreeStrip = (RelativeLayout)bindings[7];
        tvSubTitle = (AppCompatTextView)bindings[5];
        tvSubTitle2 = (AppCompatTextView)bindings[6];
        tvTitle = (AppCompatTextView)bindings[4];
        tvTitlePlaceHolder = (TextView)bindings[3];








        mboundView0.setTag((java.lang.Object)null);

        // Keyed under dataBinding, separate from the plain tag cleared just above.
        root.setTag(R.id.dataBinding, this);
        // Moves mDirtyFlags from -1 to 1 and schedules a rebind.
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
            // Only the flag is reset; no view changes in this pass.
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
