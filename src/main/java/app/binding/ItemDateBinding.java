/*
 * Binds a five-slot item layout. The root LinearLayoutCompat and the view at slot 2 go to the
 * superclass, and the rest are type-checked by cast. The root is then tagged with this binding
 * before invalidateAll requests the first rebind. A single flag, read and written under this
 * object's lock, records whether that rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtania.myplay.activity.R;

public final class ItemDateBinding extends BaseDividerRootBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    public ItemDateBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ItemDateBinding.viewIndices));
    }
    
    // Views are indexed as registered in viewIndices; index 0 is the layout root.
    private ItemDateBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
        // Slot 2 is the view registered as view1; the superclass takes it as a plain View, so any
        // view type fits there.
        super(bindingComponent, root, (LinearLayoutCompat)views[0], (View)views[2]);
        final ShapeableImageView userImage = (ShapeableImageView)views[1];
        final TextView day = (TextView)views[3];
        final TextView month = (TextView)views[4];
        this.rootLayout.setTag((Object)null);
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
            // Setting 1 before requestRebind means hasPendingBindings already returns true when
            // the rebind is scheduled.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewIndices.put(R.id.ivUserImage, 1);
        viewIndices.put(R.id.view1, 2);
        viewIndices.put(R.id.tvDay, 3);
        viewIndices.put(R.id.tvMonth, 4);
    }
}
