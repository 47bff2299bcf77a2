/*
 * Binds a header layout that embeds the row_itype_5 layout through an include, and keeps the
 * nested binding in step with its own state. The public constructor maps the views into 7 slots
 * and hands the array to the private constructor. That constructor takes the root from slot 0 and
 * the included binding from slot 1. Invalidation, execution and the pending check each act on this
 * binding and on the included one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class HeaderWithIncludeBinding extends LinearCompatBinding {

    /**
     * Declares one include under the root in slot 0, whose binding mapBindings places in slot 1.
     * Slots 2 to 6 then come from viewIdMap, for 7 in all.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1;
    /**
     * Binding of the included row, read from slot 1 and registered as contained during
     * construction.
     */
    public final CompatRootBaseBinding rowItypeBinding;

    static {
        includes = new IncludedLayouts(7);
        String[] layoutNames = new String[]{"row_itype_5"};
        includes.setIncludes(0, layoutNames, new int[]{1}, new int[]{com.ixtania.myplay.activity.R.layout.row_itype_5});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ixtania.myplay.activity.R.id.llHeaderTitle, 2);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvHeading, 3);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.tvSubTitle, 4);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.switchPublic, 5);
        viewIdMap.put(com.ixtania.myplay.activity.R.id.ivMore, 6);
    }

    public HeaderWithIncludeBinding(View root, DataBindingComponent bindingComponent) {
        // Runs mapBindings once and passes the whole array on, so the root and the include are
        // read from the same result.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private HeaderWithIncludeBinding(View root, DataBindingComponent bindingComponent, Object[] objs) {
        super(bindingComponent,
                root,
                ((LinearLayoutCompat) objs[0]));
        this.rootLayout.setTag(null);
        // Assigned before invalidateAll runs at the end of construction, because invalidateAll
        // dereferences this field.
        this.rowItypeBinding = ((CompatRootBaseBinding) objs[1]);
        // the included row binding reports back to this binding
        if (this.rowItypeBinding != null) {
            this.setContainedBinding(rowItypeBinding);
        }
        root.setTag(com.ixtania.myplay.activity.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.rowItypeBinding
                .j();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Marks the included row dirty as well, so hasPendingBindings stays true until both
        // bindings have been cleared.
        this.rowItypeBinding
                .invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.rowItypeBinding
                .hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
