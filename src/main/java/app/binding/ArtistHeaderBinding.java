/*
 * Wraps an inflated header layout as a data-binding object that holds no variables. The public
 * constructor has mapBindings collect views into a ten-slot array, and the private one casts those
 * slots, clears tags, binds the included view when there is one, registers itself on the root and
 * marks itself dirty. The dirtyFlags field is guarded by the instance lock: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ArtistHeaderBinding extends HeaderRowBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings, here slots 3 to 9. Slots 0
     * to 2 are not listed, so they rely on mapBindings finding those views another way, and slot 2
     * may stay null.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llTop, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivHeader, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvHeaderSubTitle, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvHeaderTitle, 6);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivUserImage, 7);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvTitle, 8);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 9);
    }

    public long dirtyFlags = -1;

    public ArtistHeaderBinding(View root, DataBindingComponent bindingComponent) {
        // The size 10 must stay above the highest slot in viewIdMap, which is 9, or reading
        // bindings[9] in the private constructor would go past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ArtistHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0]);
        // views not kept as fields, cast for type checking
        final CircleImageView ivHeader = (CircleImageView)bindings[4];
        final ShapeableImageView ivUserImage = (ShapeableImageView)bindings[7];
        final LinearLayoutCompat llTop = (LinearLayoutCompat)bindings[3];
        final AppCompatTextView tvHeaderSubTitle = (AppCompatTextView)bindings[5];
        final AppCompatTextView tvHeaderTitle = (AppCompatTextView)bindings[6];
        final AppCompatTextView tvSubTitle = (AppCompatTextView)bindings[9];
        final AppCompatTextView tvTitle = (AppCompatTextView)bindings[8];
        this.rootLayout.setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // included layout, bound only when present
        final Object included = bindings[2];
        // An absent include leaves slot 2 null, so BlurViewBinder is skipped rather than handed
        // null.
        if (included != null) {
            BlurViewBinder.bindBlurView((View) included);
        }
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
