/*
 * Binds a six-slot item layout whose root is a RelativeLayout that is used only to clear its tag.
 * The constructor casts the image, layout and two text views, tags the root with this binding and
 * calls invalidateAll. After that, one lock-guarded flag tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemUserBinding extends ItemBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    public ItemUserBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ItemUserBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemUserBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        // The superclass gets only the component and root view; no child view is stored in a
        // field.
        super(bindingComponent, root);
        final ShapeableImageView userImage = (ShapeableImageView)views[3];
        final LinearLayoutCompat mainLayout = (LinearLayoutCompat)views[2];
        // Slot 1, registered as rootParent, must hold a ShapeableImageView, or the cast throws
        // ClassCastException.
        final ShapeableImageView rootParent = (ShapeableImageView)views[1];
        final TextView subTitle = (TextView)views[5];
        final TextView title = (TextView)views[4];
        ((RelativeLayout)views[0]).setTag((Object)null);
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
        // Raising the flag before requestRebind keeps hasPendingBindings true until the scheduled
        // executeBindings clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.rootParent, 1);
        viewIndices.put(R.id.llMain, 2);
        viewIndices.put(R.id.ivUserImage, 3);
        viewIndices.put(R.id.tvTitle, 4);
        viewIndices.put(R.id.tvSubTitle, 5);
    }
}
