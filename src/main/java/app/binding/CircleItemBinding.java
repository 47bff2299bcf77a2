/*
 * Binds a layout whose slot 0 is a CardView and slot 1 a RelativeLayout. The public constructor
 * maps the tree into eight slots. The private one casts them, clears the mapping tags on both
 * containers, passes any view at slot 2 to BlurViewBinder.bindBlurView and registers itself on the
 * root view. The dirty-flag methods write no views; they only set, clear and report a
 * pending-rebind mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.ixtania.myplay.activity.R;

public final class CircleItemBinding extends RelativeItemBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, every bit set; the constructor's invalidateAll call sets it to 1, and
     * executeBindings brings it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.llMain, 3);
        viewIdMap.put(R.id.ivUshape, 4);
        viewIdMap.put(R.id.ivUserImage, 5);
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.tvSubTitle, 7);
    }

    // Maps the layout's views once and hands them to the private constructor.
    public CircleItemBinding(View root, DataBindingComponent component) {
        // Eight slots because the highest slot in the id map is 7; slots 0 to 2 are filled without
        // the map.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }

    private CircleItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base's root field gets the RelativeLayout at slot 1, not the CardView at slot 0.
        super(component, root,
                (RelativeLayout) bindings[1]);
        CircleImageView ivUserImage = (CircleImageView) bindings[5];
        AppCompatImageView ivUshape = (AppCompatImageView) bindings[4];
        LinearLayoutCompat llMain = (LinearLayoutCompat) bindings[3];
        RelativeLayout rootView = (RelativeLayout) bindings[1];
        AppCompatTextView tvSubTitle = (AppCompatTextView) bindings[7];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[6];
        CardView rootParent = (CardView) bindings[0];
        rootParent.setTag(null);
        {
            Object existingTag = bindings[2];
            if (existingTag != null) {
                BlurViewBinder.bindBlurView((View) existingTag);
            }
        }
        this.root.setTag(null);
        // Here root is the constructor's View argument, which shadows the inherited root field
        // cleared on the line above.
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
