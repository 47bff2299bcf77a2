/*
 * Holds a ResourceBindingBase and left and right RelativeLayouts for a bar layout. It passes 1 to
 * VariableFreeBinding, where the row bases in this package pass 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BarLayoutBinding extends VariableFreeBinding {
    public final ResourceBindingBase resourceBinding;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;

    public BarLayoutBinding(Object bindingComponent, View root, ResourceBindingBase resourceBinding, RelativeLayout leftLayout, RelativeLayout rightLayout) {
        super(bindingComponent, root, 1);
        this.resourceBinding = resourceBinding;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
