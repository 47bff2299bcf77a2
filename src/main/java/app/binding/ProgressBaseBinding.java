/*
 * Base binding that keeps one included ResourceBindingBase and passes 1 rather than 0 as the
 * superclass's third argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends VariableFreeBinding {
    public final ResourceBindingBase includedBinding;

    public ProgressBaseBinding(Object obj, View view, ResourceBindingBase resourceBindingBase) {
        super(obj, view, 1);
        this.includedBinding = resourceBindingBase;
    }
}
