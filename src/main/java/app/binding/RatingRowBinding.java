/*
 * Binds a layout with a LinearLayoutCompat root, an inner RelativeLayout, a rating block with a
 * star, an image and five text views. The public constructor maps ten slots. The private one
 * stores slot 0 as CompatItemBinding's root, casts the others, clears that root's mapping tag and
 * registers itself on the view. The dirty-flag methods write no views; they set, clear and read
 * one pending mark under this binding's lock.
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

public final class RatingRowBinding extends CompatItemBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rootParent, 1);
        viewIdMap.put(R.id.ivUserImage, 2);
        viewIdMap.put(R.id.rlRating, 3);
        viewIdMap.put(R.id.ivStar, 4);
        viewIdMap.put(R.id.txtRating, 5);
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.tvSubTitle, 7);
        viewIdMap.put(R.id.txtRent, 8);
        viewIdMap.put(R.id.tvNumber, 9);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public RatingRowBinding(View root, DataBindingComponent component) {
        // Ten slots: rootParent through tvNumber take 1 to 9 from the id map, and slot 0 is the
        // root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdMap));
    }

    private RatingRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (LinearLayoutCompat) bindings[0]);
        ImageView ivStar = (ImageView) bindings[4];
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[2];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        RelativeLayout rlRating = (RelativeLayout) bindings[3];
        RelativeLayout rootParent = (RelativeLayout) bindings[1];
        TextView tvNumber = (TextView) bindings[9];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[7];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[6];
        TextView txtRating = (TextView) bindings[5];
        // Cast as AppCompatTextView here, where RatingItemBinding casts its txtRent as a plain
        // TextView; the layout must supply that type.
        AppCompatTextView txtRent = (AppCompatTextView) bindings[8];
        // Clears the CompatItemBinding field; the root on the next line is the constructor's View
        // argument.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
