package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings here. Their layouts declare no variables and observe no fields, so a
 * variable is never taken and no field change needs a rebind (what the binding compiler writes
 * into each generated class for such layouts).
 *
 * Many of the bindings use ViewDataBinding's members under their R8 names; each is mapped to the
 * real one: h executeBindings, o hasPendingBindings, p invalidateAll, v requestRebind, u
 * mapBindings, j runs an included binding's pending work (executeBindingsOn). Every binding
 * overrides one name of each pair h/executeBindings, o/hasPendingBindings, p/invalidateAll.
 */
public abstract class VariableFreeBinding extends ViewDataBinding {

    protected VariableFreeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        h();
    }

    public void h() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return o();
    }

    public boolean o() {
        return hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        p();
    }

    public void p() {
        invalidateAll();
    }

    protected void v() {
        requestRebind();
    }

    public final void j() {
        executeBindingsOn(this);
    }

    protected static Object[] u(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }
}
