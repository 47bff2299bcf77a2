/*
 * Binds a two-entry news item layout. The public constructor maps the view tree into a seven-slot
 * array, and the private one passes only the component and root to ItemBaseBinding, then clears
 * the tag on the slot-0 layout. executeBindings writes no view values and only resets the dirty
 * flag, which invalidateAll sets before requesting a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class NewsItemBinding3 extends ItemBaseBinding {
  public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public NewsItemBinding3(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        // Seven slots: slot 0 for the root layout and slots 1 to 6 for the six ids in viewIdIndex;
        // a new id at index 7 would need this count raised to 8.
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, null, viewIdIndex));
    }
  
    private NewsItemBinding3(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
                             @NonNull Object[] bindings) {
        super(component, root);
        this.dirtyFlags = -1L;
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
    
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.ivUserImage, 1);
        viewIdIndex.put(R.id.tvTitle1, 2);
        viewIdIndex.put(R.id.tvSubTitle1, 3);
        viewIdIndex.put(R.id.ivNews2, 4);
        viewIdIndex.put(R.id.tvTitle2, 5);
        viewIdIndex.put(R.id.tvSubTitle2, 6);
    }
  
}
