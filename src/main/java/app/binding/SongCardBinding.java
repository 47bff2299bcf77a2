/*
 * Binds the song card layout. The public constructor maps the view tree into an eight-slot array,
 * and the private one gives slot 0 to BaseRowBinding as the root LinearLayoutCompat and clears
 * that view's tag. The binding then tags itself on the root and calls invalidateAll, which sets
 * the dirty flag and requests a rebind; executeBindings only zeroes the flag and writes no view
 * values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class SongCardBinding extends BaseRowBinding {
  public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public SongCardBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        // Eight slots: 0 for the root layout and 1 to 7 for the seven ids in viewIdIndex, the
        // highest being tvLanguageView at 7.
        this(root, component, ViewDataBinding.mapBindings(component, root, 8, null, viewIdIndex));
    }
  
    private SongCardBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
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
        viewIdIndex.put(R.id.tvTitlePlaceHolder, 2);
        viewIdIndex.put(R.id.tvTime, 3);
        viewIdIndex.put(R.id.llDetail, 4);
        viewIdIndex.put(R.id.tvTitle, 5);
        viewIdIndex.put(R.id.tvSubTitle, 6);
        viewIdIndex.put(R.id.tvLanguageView, 7);
    }
  
}
