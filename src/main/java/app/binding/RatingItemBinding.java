/*
 * Binds a LinearLayoutCompat-rooted layout with three image views, a RelativeLayout and five text
 * views, handing six mapped views to MovieRowBinding and casting the rest locally. The public
 * constructor maps ten slots. The private one passes them on, clears the inherited root's mapping
 * tag and registers itself on the view. The flag methods only mark, clear and report a pending
 * rebind under this binding's lock.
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

public final class RatingItemBinding extends MovieRowBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1; the constructor's invalidateAll call sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivUserImage, 1);
        viewIdMap.put(R.id.tvTitlePlaceHolder, 2);
        viewIdMap.put(R.id.txtRent, 3);
        viewIdMap.put(R.id.rlRating, 4);
        viewIdMap.put(R.id.ivStar, 5);
        viewIdMap.put(R.id.txtRating, 6);
        viewIdMap.put(R.id.ivSubscription, 7);
        viewIdMap.put(R.id.tvTitle, 8);
        viewIdMap.put(R.id.tvSubTitle, 9);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public RatingItemBinding(View root, DataBindingComponent component) {
        // Ten slots: the nine ids take 1 to 9 and slot 0 is the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdMap));
    }

    private RatingItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // MovieRowBinding receives, in order, slot 7 ivSubscription, 1 ivUserImage, 0 the root, 9
        // tvSubTitle, 8 tvTitle and 6 txtRating; moving an id to another slot means updating these
        // indices too.
        super(component, root,
                (ImageView) bindings[7],
                (ShapeableImageView) bindings[1],
                (LinearLayoutCompat) bindings[0],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8],
                (TextView) bindings[6]);
        ImageView ivStar = (ImageView) bindings[5];
        ImageView ivSubscription = (ImageView) bindings[7];
        ShapeableImageView ivUserImage = (ShapeableImageView) bindings[1];
        LinearLayoutCompat rootView = (LinearLayoutCompat) bindings[0];
        RelativeLayout rlRating = (RelativeLayout) bindings[4];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[9];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[8];
        TextView tvTitlePlaceHolder = (TextView) bindings[2];
        TextView txtRating = (TextView) bindings[6];
        TextView txtRent = (TextView) bindings[3];
        // this.root is the inherited field; root on the next line is the constructor's View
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
