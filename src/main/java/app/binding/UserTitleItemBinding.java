/*
 * Binds the user title item layout. The public constructor maps the view tree into four slots, and
 * the private one passes slot 0 to BaseHeaderRootBinding as the root layout, clears its tag, tags
 * the root with this binding and invalidates it. The dirty flag is nonzero from then until
 * executeBindings runs and resets it, which is what hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class UserTitleItemBinding extends BaseHeaderRootBinding {
  public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public UserTitleItemBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        // Four slots: 0 for the root layout and 1 to 3 for ivUserImage, tvTitle and tvSubTitle
        // from viewIdIndex.
        this(root, component, ViewDataBinding.mapBindings(component, root, 4, null, viewIdIndex));
    }
  
    private UserTitleItemBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
                                 @NonNull Object[] bindings) {
        super(component, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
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
        viewIdIndex.put(R.id.tvTitle, 2);
        viewIdIndex.put(R.id.tvSubTitle, 3);
    }
  
}
