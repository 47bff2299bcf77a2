/*
 * Binds an item layout with seven view slots. mapBindings walks the view tree into an array
 * indexed by viewIndices, and the private constructor type-checks the slots and links the root to
 * this binding. One dirty flag, guarded by this object's lock, tracks whether a rebind is pending.
 * executeBindings writes nothing to views, so a rebind only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemCastBinding extends BaseListRootBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    /**
     * Starts at -1, with every bit set, so the binding reads as pending until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    
    public ItemCastBinding(final View root, final DataBindingComponent bindingComponent) {
        // Seven slots: the root at 0 plus the six IDs registered in viewIndices.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, ItemCastBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemCastBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat)views[0]);
        // Each cast checks the type of the view in its slot; a view of another type makes
        // construction fail with ClassCastException.
        final ShapeableImageView userImage = (ShapeableImageView)views[3];
        final LinearLayoutCompat mainLayout = (LinearLayoutCompat)views[2];
        final RelativeLayout mainRelative = (RelativeLayout)views[1];
        final TextView cast = (TextView)views[4];
        final AppCompatTextView title = (AppCompatTextView)views[6];
        final TextView titlePlaceHolder = (TextView)views[5];
        this.rootLayout.setTag((Object)null);
        // The keyed R.id.dataBinding tag lets the library recover this binding from the root view.
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.rlMain, 1);
        viewIndices.put(R.id.llMain, 2);
        viewIndices.put(R.id.ivUserImage, 3);
        viewIndices.put(R.id.tvCast, 4);
        viewIndices.put(R.id.tvTitlePlaceHolder, 5);
        viewIndices.put(R.id.tvTitle, 6);
    }
}
