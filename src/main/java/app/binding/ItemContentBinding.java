/*
 * Binds an item layout whose root is a ConstraintLayout. The public constructor has mapBindings
 * fill a ten-slot view array, and the private one casts the slots, clears tags, binds an optional
 * blur view and tags the root view with itself. The h, o and p overrides share mDirtyFlags under
 * the instance lock: p sets it to 1 and calls v, o reports whether it is nonzero, and h resets it
 * to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class ItemContentBinding extends ConstraintRootBaseBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings fills; slots 0 to 2 have no entry
     * here, so they are not located through these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llMain, 3);
        sparseIntArray.put(R.id.tvTitle, 4);
        sparseIntArray.put(R.id.tvSubTitle, 5);
        sparseIntArray.put(R.id.tvConentTitle, 6);
        sparseIntArray.put(R.id.ivUserImage3, 7);
        sparseIntArray.put(R.id.ivUserImage2, 8);
        sparseIntArray.put(R.id.ivUserImage1, 9);
    }

    public ItemContentBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private ItemContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (ConstraintLayout) objArr[0]);
        // -1 sets every bit, so the binding starts fully dirty; p at the end of the constructor
        // then overwrites it with 1.
        this.mDirtyFlags = -1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[9];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) objArr[8];
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) objArr[7];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[3];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[6];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) objArr[5];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) objArr[4];
        this.root.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[1];
        relativeLayout.setTag(null);
        Object blurView = objArr[2];
        // Slot 2 can be null, so the blur view is bound only when the layout contains it.
        if (blurView != null) {
            BlurViewBinder2.bind((View) blurView);
        }
        // Registers this binding as the root view's dataBinding tag, so the view can be mapped
        // back to this object.
        view.setTag(R.id.dataBinding, this);
        p();
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        v();
    }
}
