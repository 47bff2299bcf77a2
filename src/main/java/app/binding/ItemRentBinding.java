/*
 * Binds a six-slot item layout whose root is a LinearLayoutCompat passed to the superclass; the
 * image, three text views and the rent text are cast from slots 1 to 5. Construction ends by
 * tagging the root with this binding and calling invalidateAll. Three synchronized methods then
 * keep one flag, which is 1 while a rebind is pending and 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemRentBinding extends BaseCardRootBinding {
    /**
     * Slot numbers here must match the casts in the constructor; for example, txtRent is slot 5
     * and is read as an AppCompatTextView.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    public ItemRentBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ItemRentBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemRentBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat)views[0]);
        final ShapeableImageView userImage = (ShapeableImageView)views[1];
        final AppCompatTextView subTitle = (AppCompatTextView)views[3];
        final AppCompatTextView subTitle2 = (AppCompatTextView)views[4];
        final AppCompatTextView title = (AppCompatTextView)views[2];
        final AppCompatTextView rentText = (AppCompatTextView)views[5];
        this.rootLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // There is no view to update, so this only resets the flag to 0 under the lock.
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
        // requestRebind runs after the lock is released.
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.ivUserImage, 1);
        viewIndices.put(R.id.tvTitle, 2);
        viewIndices.put(R.id.tvSubTitle, 3);
        viewIndices.put(R.id.tvSubTitle2, 4);
        viewIndices.put(R.id.txtRent, 5);
    }
}
