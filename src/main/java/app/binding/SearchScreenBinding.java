/*
 * Binds the search screen, a layout that includes the progress layout as a child binding. The
 * static block declares that include at slot 3 along with the view-id table. The public
 * constructor maps fifteen slots, and the private one passes the child binding and two
 * RelativeLayouts to BarLayoutBinding, attaches a blur helper and registers the child. Pending
 * state, invalidation and executeBindings each cover both this binding's own flag and the included
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

public final class SearchScreenBinding extends BarLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    
    public SearchScreenBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 15, includedLayouts, viewIdIndex));
    }
  
    private SearchScreenBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent component,
                                @NonNull Object[] bindings) {
        // Slot 3 holds the binding created for the included progress layout rather than a plain
        // view; slots 1 and 0 are the two RelativeLayouts the base class takes.
        super(component, root, (ResourceBindingBase) bindings[3], (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[0]);
        this.dirtyFlags = -1L;
        Object headBarBlur = bindings[2];
        // The headBarBlur view at slot 2 may be absent from the mapped tree, so the blur binder
        // runs only when it was found.
        if (headBarBlur != null) BlurViewBinder2.bind((View) headBarBlur);
        // Registering the included binding as contained links it to this one, so the library
        // routes its rebind requests through this binding.
        setContainedBinding(this.resourceBinding);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        resourceBinding.j();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending state counts too, so the screen reports pending work
        // while either binding has a flag set.
        if (resourceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the child here lets one rebind pass refresh both bindings.
        resourceBinding.invalidateAll();
        requestRebind();
    }

    static {
        String[] includeIds = {"layout_progress"};
        int[] layoutIds = {R.layout.layout_progress};
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The progress layout is included at binding index 3.
        includedLayouts.setIncludes(0, includeIds, new int[]{3}, layoutIds);
      
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.headBarBlur, 2);
        viewIdIndex.put(R.id.rlBack, 4);
        viewIdIndex.put(R.id.ivBack, 5);
        viewIdIndex.put(R.id.ivBackIcon, 6);
        viewIdIndex.put(R.id.tvActionBarHeading, 7);
        viewIdIndex.put(R.id.rlMenu, 8);
        viewIdIndex.put(R.id.ivMenu, 9);
        viewIdIndex.put(R.id.rlSearch, 10);
        viewIdIndex.put(R.id.llSearch, 11);
        viewIdIndex.put(R.id.et_Search, 12);
        viewIdIndex.put(R.id.rvRecomandedSong, 13);
        viewIdIndex.put(R.id.rvTab, 14);
    }
  
}
