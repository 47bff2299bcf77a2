/*
 * Binds the header-with-subtitle layout. Views are mapped into an eight-slot array, slot 0 becomes
 * the base class's root layout, and a blur helper is attached to the view in slot 2 when that view
 * exists. Dirty-flag handling matches the other item bindings: construction and invalidateAll set
 * a nonzero flag and request a rebind, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class HeaderSubtitleBinding extends BaseBannerRootBinding {
  public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public HeaderSubtitleBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        // Eight slots cover the id table's indices 3 to 7 plus slots 0 to 2, which the table does
        // not assign.
        this(root, component, ViewDataBinding.mapBindings(component, root, 8, null, viewIdIndex));
    }
  
    private HeaderSubtitleBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
                                  @NonNull Object[] bindings) {
        super(component, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]);
        this.dirtyFlags = -1L;
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        Object headerBlur = bindings[2];
        // Slot 2 can be null when the mapped tree has no view for it, so the blur binder runs only
        // on a view that is present.
        if(headerBlur != null) BlurViewBinder.bindBlurView((View) headerBlur);
    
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
        viewIdIndex.put(R.id.llTop, 3);
        viewIdIndex.put(R.id.tvHeaderSubTitle, 4);
        viewIdIndex.put(R.id.ivUserImage, 5);
        viewIdIndex.put(R.id.tvTitle, 6);
        viewIdIndex.put(R.id.tvSubTitle, 7);
    }
  
}
