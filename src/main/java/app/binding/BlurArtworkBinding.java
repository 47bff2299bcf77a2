/*
 * Binds a blurred-artwork card: the public constructor collects twelve view slots through
 * mapBindings, and the private one casts slots 1 to 11 to their widget types and passes slot 0, a
 * RelativeLayout, to AbstractRelativeBlurBinding as layout. No data values are bound; mDirtyFlags
 * only records whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.music.utils.customview.blurview.CustomBlurView;

public final class BlurArtworkBinding extends AbstractRelativeBlurBinding {

    /**
     * -1 counts as pending until the constructor's invalidateAll sets 1; executeBindings returns
     * it to 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * Ids are registered out of slot order, which does not matter because each is looked up by id;
     * slots run 1 to 11, hence an array of 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 7);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvTitle, 6);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivUserImage, 5);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivfreeStrips, 11);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.rlFreeStrip, 10);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.tvDuration, 9);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.blurView, 8);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivbg1, 4);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivbg2, 3);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.ivbg3, 2);
        sViewsWithIds.put(com.ixtania.myplay.activity.R.id.consArtwork, 1);
    }

    public BlurArtworkBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 12,
                null, sViewsWithIds));
    }

    private BlurArtworkBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[0]);

        // Each cast throws ClassCastException if the inflated layout has a different widget type
        // under that id; an id absent from the layout leaves its slot null, which casts without
        // error.
        final CustomBlurView blurView = (CustomBlurView) bindings[8];

        final ConstraintLayout consArtwork = (ConstraintLayout) bindings[1];
        final ShapeableImageView ivUserImage = (ShapeableImageView) bindings[5];
        final ShapeableImageView ivbg1 = (ShapeableImageView) bindings[4];
        final ShapeableImageView ivbg2 = (ShapeableImageView) bindings[3];
        final ShapeableImageView ivbg3 = (ShapeableImageView) bindings[2];
        final ImageView ivfreeStrip = (ImageView) bindings[11];
        final RelativeLayout root = (RelativeLayout) bindings[0];

        final RelativeLayout rlFreeStrip = (RelativeLayout) bindings[10];
        final TextView tvDuration = (TextView) bindings[9];
        final AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[7];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[6];


        // layout is the field the super call set from slot 0, so this clears the plain tag of the
        // same view that root refers to; the keyed tag set next is stored separately.
        layout.setTag(null);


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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
