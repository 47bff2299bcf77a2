/*
 * Base for bindings rooted in a LinearLayoutCompat; the root goes into linearLayout, and the
 * component, view and 0 go up to VariableFreeBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CompatLinearBinding2 extends VariableFreeBinding {

    public final LinearLayoutCompat linearLayout;

    public CompatLinearBinding2(Object bindingComponent, View view, LinearLayoutCompat linearLayout) {
        super(bindingComponent, view, 0);
        this.linearLayout = linearLayout;
    }
}
