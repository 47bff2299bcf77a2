/*
 * Binds a song item whose root LinearLayoutCompat at slot 0 holds a RelativeLayout parent, a
 * ConstraintLayout image frame and two pairs of title and subtitle views. The public constructor
 * maps nine slots with mapBindings; the private one passes the root to AbstractLinearCardBinding,
 * casts the rest, and tags the view with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public final class ConstraintSongItemBinding extends AbstractLinearCardBinding {
    public long mDirtyFlags = -1L;


    /**
     * Eight ids use slots 1 to 8 in no particular order; the slot number, not the put order,
     * decides where each view lands, so the array has 9 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle2, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 7);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle2, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 8);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitlePlaceHolder, 6);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImageCl, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rootParent, 1);
    }

    public ConstraintSongItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 9,


                null, sViewsWithIds));
    }

    private ConstraintSongItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (LinearLayoutCompat) bindings[0]);


        final ShapeableImageView ivUserImage = (ShapeableImageView) bindings[3];
        // The ivUserImageCl slot is cast to ConstraintLayout and the rootParent slot to
        // RelativeLayout; changing either view's type in the layout makes its cast throw.
        final ConstraintLayout ivUserImageCl = (ConstraintLayout) bindings[2];
        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        final RelativeLayout rootParent = (RelativeLayout) bindings[1];


        root.setTag(null);


        final AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[8];
        // tvSubTitle2 and tvTitle2 only need to be TextView, while tvTitle and tvSubTitle must be
        // AppCompatTextView.
        final TextView tvSubTitle2 = (TextView) bindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[7];
        final TextView tvTitle2 = (TextView) bindings[5];
        final TextView tvTitlePlaceHolder = (TextView) bindings[6];

        view.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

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

    /**
     * Writes 1 under the lock and then calls requestRebind outside it, so the lock is not held
     * while the rebind is requested.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
